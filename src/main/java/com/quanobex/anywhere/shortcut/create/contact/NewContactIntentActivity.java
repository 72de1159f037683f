/*
 * Hosts a pager of steps that build a call, text message or view-contact shortcut and returns it
 * to the caller. The type comes from the launch intent. The public callbacks store the title and
 * shortcut data and advance or finish. Call and view-contact finish after the contact step, while
 * a text message goes on to a second page. Back steps the pager back, and permission results rerun
 * the first page's pending action.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import butterknife.Bind;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.model.data.CallShortcutData;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.model.data.TextShortcutData;
import com.quanobex.anywhere.model.data.ViewContactShortcutData;
import com.quanobex.anywhere.shortcut.create.BaseCreateActivity;
import com.quanobex.anywhere.ui.BaseActivity;
import com.quanobex.anywhere.ui.views.LockedViewPager;
import com.quanobex.anywhere.utils.GsonHelper;

import icepick.State;

public class NewContactIntentActivity extends BaseCreateActivity {

    @Bind(R.id.viewPager) LockedViewPager mViewPager;
    @State public ShortcutType mShortcutType;

    @State protected String mTitle;

    @State protected ShortcutData mShortcutData;
    /**
     * Created on first resume and kept for the activity's life, so later resumes reuse the same
     * adapter.
     */
    NewIntentPagerAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_intent_contact;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // startNewTask puts the type under EXTRA_TYPE, which is where this line reads it.
        mShortcutType = (ShortcutType) getIntent().getExtras().getSerializable(IntentExtras.EXTRA_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mAdapter == null) {
            mAdapter = new NewIntentPagerAdapter(this, mShortcutType);
        }

        // Set only once, so later resumes keep the pager's adapter and its current step.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks to the previous step with animation, for example from the message page
        // 1 to page 0, and leaves the activity only from the first page.
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onContactsPermission(String[] permissions, int[] grantResults) {
        // The grant is rechecked with the system rather than read from grantResults; the first
        // page, index 0, is cast to the contact fragment and asked to pick a contact.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ((NewIntentContactFragment) mAdapter.getFragment(getSupportFragmentManager(), mViewPager.getId(), 0)).onSelectContact();
        }
    }

    public void onCallPermission(String[] permissions, int[] grantResults) {
        // Same pattern for the call permission: once it is granted, the contact page's onDone runs
        // again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            ((NewIntentContactFragment) mAdapter.getFragment(getSupportFragmentManager(), mViewPager.getId(), 0)).onDone();
        }
    }

    public static void startNewTask(BaseActivity activity, ShortcutType shortcut) {

        Intent newCallIntentActivity = new Intent(activity, NewContactIntentActivity.class);
        newCallIntentActivity.putExtra(IntentExtras.EXTRA_TYPE, shortcut);
        activity.startActivityForResult(newCallIntentActivity, RequestCodes.NEW_INTENT);
    }

    public void onContactFragmentDone() {
        // Call and view-contact need nothing beyond the contact; a text message still needs its
        // body, so it moves to page 1.
        switch (mShortcutType) {
            case CallNumber:
                onDone();
                break;
            case ViewContact:
                onDone();
                break;
            case TextMessage:
                mViewPager.setCurrentItem(1, true);
                break;
        }
    }

    /**
     * Uses the enum's getType value as the type extra and serialises the collected data to JSON
     * for the caller.
     */
    private void onDone() {
        final Intent newIntent = new Intent();
        newIntent.putExtra(IntentExtras.EXTRA_TITLE, mTitle);
        newIntent.putExtra(IntentExtras.EXTRA_TYPE, mShortcutType.getType());
        newIntent.putExtra(IntentExtras.EXTRA_JSON, GsonHelper.getGsonInstance().toJson(mShortcutData));

        setResult(RESULT_OK, newIntent);
        finish();
    }

    public void onTextFragmentDone() {
        onDone();
    }

    public void onNewCallIntent(String displayName, String callString) {
        // Each contact callback replaces the previous data and title, so only the latest selection
        // reaches onDone.
        mShortcutData = new CallShortcutData(callString);
        mTitle = displayName;
    }

    public void onNewSMSIntent(String displayName, String callString) {
        mShortcutData = new TextShortcutData(callString);
        mTitle = displayName;
    }

    public void onStep2SMS(boolean sendImmediately, String smsBody) {
        ((TextShortcutData) mShortcutData).setMessage(sendImmediately, smsBody);
    }

    public void onNewContactViewIntent(String displayName, String lookupUri) {
        mShortcutData = new ViewContactShortcutData(lookupUri);
        mTitle = displayName;
    }
}
