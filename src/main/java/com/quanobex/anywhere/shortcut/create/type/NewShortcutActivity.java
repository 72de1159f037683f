/*
 * Hosts the shortcut-type list and turns a chosen ShortcutType into a stored AnywhereIntent.
 * onTypeSelected records the type, then either saves a fixed shortcut at once or starts another
 * activity to collect details. A result that comes back under NEW_INTENT reaches onContactResult,
 * which logs an analytics event labelled with mShortcutType and saves the returned type, JSON and
 * title. Saving writes to Realm, finishes the activity and broadcasts ACTION_UPDATE_VISIBILITY.
 * The state helper keeps mShortcutType, so a result that arrives after recreation can still be
 * labelled.
 */
package com.quanobex.anywhere.shortcut.create.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;

import com.google.android.gms.analytics.HitBuilders;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.model.data.CameraPhotoShortcutData;
import com.quanobex.anywhere.model.data.CameraVideoShortcutData;
import com.quanobex.anywhere.model.data.NewCalendarEventShortcutData;
import com.quanobex.anywhere.model.data.NewContactShortcutData;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.shortcut.create.AppLaunchIntentActivity;
import com.quanobex.anywhere.shortcut.create.BaseCreateActivity;
import com.quanobex.anywhere.shortcut.create.WebPageShortcutActivity;
import com.quanobex.anywhere.shortcut.create.contact.NewContactIntentActivity;
import com.quanobex.anywhere.shortcut.create.contact.NewIntentPagerAdapter;
import com.quanobex.anywhere.shortcut.create.contact.RequestCodes;
import com.quanobex.anywhere.shortcut.create.soon.IntentComingSoonActivity;
import com.quanobex.anywhere.utils.ShortcutRealmProvider;

import icepick.State;

import io.realm.Realm;

import org.michaelevans.aftermath.OnActivityResult;

public class NewShortcutActivity extends BaseCreateActivity {

    /**
     * Last type selected. onContactResult calls getType on it, so it must be set before any result
     * arrives.
     */
    @State
    public ShortcutType mShortcutType;
    NewIntentPagerAdapter mAdapter;
    /**
     * Most recent shortcut built by onSaveIntent; each save replaces it.
     */
    AnywhereIntent mAnywhereIntent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_intent_choose_type;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();


        // Clears the flags on the intent this activity keeps, among them the
        // FLAG_ACTIVITY_NEW_TASK that startNewTask sets, so later getIntent() calls see 0.
        getIntent().setFlags(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives only results for NEW_INTENT, the code the Aftermath delegate matches.
     */
    @OnActivityResult(RequestCodes.NEW_INTENT)
    public void onContactResult(int resultCode, Intent data) {
        // The event is built before the switch so that both branches send it. Its value is 1 for a
        // saved shortcut and 0 otherwise; a cancelled picker returns RESULT_CANCELED and gives 0.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("create_shortcut")
                .setAction("button")
                .setLabel(mShortcutType.getType());

        switch (resultCode) {
            case RESULT_OK:
                eventBuilder.setValue(1);
                // With RESULT_OK, data must be non-null. A missing extra arrives here as null and
                // is passed on as null.
                String intentType = data.getStringExtra(IntentExtras.EXTRA_TYPE);
                String dataJSON = data.getStringExtra(IntentExtras.EXTRA_JSON);
                String title = data.getStringExtra(IntentExtras.EXTRA_TITLE);
                onSaveIntent(intentType, dataJSON, title);
                break;
            default:
                eventBuilder.setValue(0);
                break;
        }
        mApp.getDefaultTracker().send(eventBuilder.build());
    }

    /**
     * Builds a new AnywhereIntent and writes it in one Realm transaction. Its order is the value
     * of getShortcutCount read before the write, so if that returns 3, the new shortcut gets order
     * 3.
     */
    private void onSaveIntent(String type, String json, String title) {
        final Realm realm = Realm.getDefaultInstance();
        mAnywhereIntent = new AnywhereIntent();
        mAnywhereIntent.setTitle(title);
        mAnywhereIntent.setType(type);
        mAnywhereIntent.setDataJSON(json);
        mAnywhereIntent.setOrder(ShortcutRealmProvider.getShortcutCount());
        realm.beginTransaction();
        // copyToRealmOrUpdate replaces a stored object with the same primary key instead of
        // failing on a duplicate.
        realm.copyToRealmOrUpdate(mAnywhereIntent);
        realm.commitTransaction();
        // Closing the instance leaves mAnywhereIntent as the unmanaged object the copy was made
        // from.
        realm.close();

        // finish only schedules the close, so the broadcast below still goes out from this
        // context.
        finish();
        // Sent through LocalBroadcastManager, so only receivers in this app process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentActions.ACTION_UPDATE_VISIBILITY));
    }


    /**
     * Saves the shortcut right away or opens an activity to pick its details,
     * depending on the type selected.
     *
     * @param type The selected ShortcutType
     */
    public void onTypeSelected(ShortcutType type) {
        // Stored before the dispatch so onContactResult can label its event when a picker activity
        // returns.
        mShortcutType = type;
        switch (mShortcutType) {
            case CallNumber:
            case TextMessage:
            case ViewContact:
                // Pick the contact first
                NewContactIntentActivity.startNewTask(this, type);
                break;
            case CustomIntent:
                IntentComingSoonActivity.startNewTask(this, type);
                break;
            case LaunchApp:
                // The user should pick the app
                AppLaunchIntentActivity.startNewTask(this);
                break;
            // The camera, calendar-event and new-contact types need no more input. Each saves at
            // once with default data JSON and the enum's title, then finishes.
            case CameraPhotoIntent:
                onSaveIntent(ShortcutData.TYPE_CAM_PHOTO, new CameraPhotoShortcutData().toJson(), ShortcutType.CameraPhotoIntent.getTitle());
                break;
            case CameraVideoIntent:
                onSaveIntent(ShortcutData.TYPE_CAM_VIDEO, new CameraVideoShortcutData().toJson(), ShortcutType.CameraVideoIntent.getTitle());
                break;
            case Navigate:
                IntentComingSoonActivity.startNewTask(this, type);
                break;
            case CalendarEvent:
                onSaveIntent(ShortcutData.TYPE_NEW_CAL_EVENT, new NewCalendarEventShortcutData().toJson(), ShortcutType.CalendarEvent.getTitle());
                break;
            case NewContact:
                onSaveIntent(ShortcutData.TYPE_NEW_CONTACT, new NewContactShortcutData().toJson(), ShortcutType.NewContact.getTitle());
                break;
            case WebViewIntent:
                WebPageShortcutActivity.start(this);
                break;
            // Types not listed do nothing, though mShortcutType has already changed.
            default:
                break;
        }
    }

    /**
     * Needs a support action bar from the layout; it shows the up arrow and hides the title.
     */
    private void initToolbar() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a service, start this screen.
     */
    public static void startNewTask(Context c) {
        Intent i = new Intent(c, NewShortcutActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }
}
