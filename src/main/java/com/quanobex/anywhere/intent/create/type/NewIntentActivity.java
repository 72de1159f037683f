/*
 * Lets the user pick a kind of intent and turns the choice into a saved AnywhereIntent.
 * onTypeSelected either opens a follow-up screen or, for camera photo and video, saves at once
 * with default data. The contact screen's result comes back through the Aftermath delegate to
 * onContactResult, which saves the returned type, JSON and title. Saving writes to the default
 * Realm, finishes this activity and sends a local ACTION_UPDATE_VISIBILITY broadcast.
 */
package com.quanobex.anywhere.intent.create.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.intent.create.contact.RequestCodes;
import com.quanobex.anywhere.model.v2.IntentData;
import com.quanobex.anywhere.shortcut.create.BaseCreateActivity;
import com.quanobex.anywhere.intent.create.NewIntentPagerAdapter;
import com.quanobex.anywhere.shortcut.create.AppLaunchIntentActivity;
import com.quanobex.anywhere.intent.create.contact.NewContactIntentActivity;
import com.quanobex.anywhere.intent.create.soon.IntentComingSoonActivity;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.model.IntentType;
import com.quanobex.anywhere.model.v2.CameraPhotoIntentData;
import com.quanobex.anywhere.model.v2.CameraVideoIntentData;

import io.realm.Realm;

import org.michaelevans.aftermath.OnActivityResult;

public class NewIntentActivity extends BaseCreateActivity {

    public IntentType mIntentType;
    NewIntentPagerAdapter mAdapter;

    AnywhereIntent mAnywhereIntent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_intent_choose_type;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // Clears the flags on the launching intent, including the FLAG_ACTIVITY_NEW_TASK set by
        // startNewTask, so later reads of getIntent() see none.
        getIntent().setFlags(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The generated Aftermath delegate routes NEW_INTENT results here. Any result other than
     * RESULT_OK, such as a cancel, is ignored and nothing is saved.
     */
    @OnActivityResult(RequestCodes.NEW_INTENT)
    public void onContactResult(int result, Intent data) {
        switch (result) {
            case RESULT_OK:
                // On RESULT_OK, data must be non-null; each extra is passed through as-is, so a
                // missing extra is saved as a null field.
                String intentType = data.getStringExtra(IntentExtras.EXTRA_TYPE);
                String json = data.getStringExtra(IntentExtras.EXTRA_JSON);
                String title = data.getStringExtra(IntentExtras.EXTRA_TITLE);
                onSaveIntent(intentType, json, title);
                break;
        }
    }

    /**
     * Gives the record a clock-based id and stores it in one transaction before closing the Realm;
     * copyToRealmOrUpdate replaces a stored row with the same id, so two saves in the same
     * millisecond keep only the later one.
     */
    private void onSaveIntent(String intentType, String json, String title) {
        mAnywhereIntent = new AnywhereIntent();
        mAnywhereIntent.setTitle(title);
        mAnywhereIntent.setType(intentType);
        mAnywhereIntent.setDataJSON(json);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(mAnywhereIntent);
        realm.commitTransaction();
        realm.close();
        // finish() only schedules closing, so the broadcast below still runs, and it goes out
        // after the commit, when the new row is already stored.
        finish();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentActions.ACTION_UPDATE_VISIBILITY));
    }


    /**
     * CallNumber and SMSIntent open the contact screen, LaunchApp opens AppLaunchIntentActivity,
     * Navigate and CustomIntent open the placeholder screen, and both camera types save at once
     * with a default data object and the enum's title, which also finishes this activity.
     */
    public void onTypeSelected(IntentType intentType) {
        mIntentType = intentType;
        switch (mIntentType) {
            case CallNumber:
            case SMSIntent:
                NewContactIntentActivity.startNewTask(this, intentType);
                break;
            case LaunchApp:
                AppLaunchIntentActivity.startNewTask(this);
                break;

            case Navigate:
            case CustomIntent:
                IntentComingSoonActivity.startNewTask(this, intentType);
                break;

            case CameraPhotoIntent:
                CameraPhotoIntentData photoData = new CameraPhotoIntentData();
                onSaveIntent(IntentData.TYPE_CAM_PHOTO, photoData.toJson(), IntentType.CameraPhotoIntent.getTitle());
                break;

            case CameraVideoIntent:
                CameraVideoIntentData videoData = new CameraVideoIntentData();
                onSaveIntent(IntentData.TYPE_CAM_VIDEO, videoData.toJson(), IntentType.CameraVideoIntent.getTitle());
                break;
        }
    }


    /**
     * Needs a support action bar to exist, since getSupportActionBar returns null otherwise and
     * these calls would throw.
     */
    private void initToolbar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an Activity, such as a
     * service.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, NewIntentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
