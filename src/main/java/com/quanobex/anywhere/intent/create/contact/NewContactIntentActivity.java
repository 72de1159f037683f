/*
 * Runs a paged flow that builds a call or text action from a picked contact and returns it to the
 * caller as an activity result. The caller starts it with startNewTask, which passes an
 * IntentType, and onResume installs a pager adapter for that type. The fragments report through
 * onNewCallIntent or onNewSMSIntent, which set mIntentData and mTitle. onContactFragmentDone then
 * either finishes at once for a call or moves to page 1 for a text, where onStep2SMS and
 * onTextFragmentDone complete it. onDone packs the title, the type and the JSON form of
 * mIntentData into the result.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import butterknife.Bind;

import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.ui.BaseActivity;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.shortcut.create.BaseCreateActivity;
import com.quanobex.anywhere.intent.create.NewIntentPagerAdapter;
import com.quanobex.anywhere.model.IntentType;
import com.quanobex.anywhere.model.v2.CallIntentData;
import com.quanobex.anywhere.model.v2.IntentData;
import com.quanobex.anywhere.model.v2.TextIntentData;
import com.quanobex.anywhere.utils.GsonHelper;
import com.quanobex.anywhere.views.LockedViewPager;

import icepick.State;

public class NewContactIntentActivity extends BaseCreateActivity {

    NewIntentPagerAdapter mAdapter;
    @Bind(R.color.material_green700)
    LockedViewPager mViewPager;

    @State protected String mTitle;

    public IntentType mIntentType;

    private IntentData mIntentData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_intent_contact;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // Fragments read mIntentType in onViewCreated, so it must be set here, before onResume
        // gives the pager its adapter; getExtras() is non-null only when launched through
        // startNewTask.
        mIntentType = (IntentType) getIntent().getExtras().getSerializable(IntentExtras.EXTRA_TYPE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks make one adapter per activity instance and attach it only once, instead
        // of on every resume.
        if(mAdapter == null) mAdapter = new NewIntentPagerAdapter(this, mIntentType);
        if(mViewPager.getAdapter() == null) mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back moves one page left with a smooth scroll, for example from page 1 to page 0; only
        // on page 0 does it leave the activity.
        if(mViewPager.getCurrentItem() > 0) mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        else super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow behaves like back, so it also pages backward first; the superclass
                // still receives the item afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar(){
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
    }


    public static void startNewTask(BaseActivity activity, IntentType intentType) {
        Intent intent = new Intent(activity, NewContactIntentActivity.class);
        intent.putExtra(IntentExtras.EXTRA_TYPE, intentType);
        // The result returns to the calling activity under RequestCodes.NEW_INTENT.
        activity.startActivityForResult(intent, RequestCodes.NEW_INTENT);
    }

    public void onContactFragmentDone(){
        // A call action needs only the contact, so it finishes now; a text action moves to page 1
        // for the message; any other type does nothing.
        switch (mIntentType){
            case CallNumber:
                onDone();
                break;
            case SMSIntent:
                mViewPager.setCurrentItem(1, true);
                break;

        }
    }


    private void onDone(){
        Intent i = new Intent();
        i.putExtra(IntentExtras.EXTRA_TITLE, mTitle);
        // The type's getType() value is stored, not the enum itself.
        i.putExtra(IntentExtras.EXTRA_TYPE, mIntentType.getType());
        i.putExtra(IntentExtras.EXTRA_JSON, GsonHelper.getGsonInstance().toJson(mIntentData));
        setResult(RESULT_OK, i);
        finish();
    }

    public void onTextFragmentDone() {
        onDone();
    }


    public void onNewCallIntent(String title, String phone) {
        mIntentData = new CallIntentData(phone);
        mTitle = title;
    }

    public void onNewSMSIntent(String title, String phone) {
        mIntentData = new TextIntentData(phone);
        mTitle = title;
    }

    /**
     * Expects onNewSMSIntent to have run first, so that mIntentData is a TextIntentData; the flag
     * and the message are added to it.
     */
    public void onStep2SMS(boolean autoSend, String message){
        ((TextIntentData) mIntentData).setMessage(autoSend, message);

    }
}
