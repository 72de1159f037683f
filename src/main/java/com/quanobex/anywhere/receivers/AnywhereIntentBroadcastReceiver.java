/*
 * Runs a shortcut when its broadcast arrives. The intent carries the shortcut's JSON and a source
 * label. onReceive parses the JSON as the base ShortcutData only to read the type and logs two
 * analytics events, one keyed by type and one by source. It then calls onType, which parses the
 * JSON again as the concrete subclass and calls one of this class's handlers. Each handler starts
 * an activity from the application context, except a text marked to send immediately, which goes
 * through SmsManager.
 */
package com.quanobex.anywhere.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.quanobex.anywhere.App;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.data.CallShortcutData;
import com.quanobex.anywhere.model.data.CameraPhotoShortcutData;
import com.quanobex.anywhere.model.data.CameraVideoShortcutData;
import com.quanobex.anywhere.model.data.LaunchAppShortcutData;
import com.quanobex.anywhere.model.data.NewCalendarEventShortcutData;
import com.quanobex.anywhere.model.data.NewContactShortcutData;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.model.data.TextShortcutData;
import com.quanobex.anywhere.model.data.ViewContactShortcutData;
import com.quanobex.anywhere.model.data.WebPageShortcutData;
import com.quanobex.anywhere.utils.GsonHelper;

import java.util.ArrayList;

public class AnywhereIntentBroadcastReceiver extends BroadcastReceiver implements ShortcutData.OnDataTypeCallback {
    /**
     * Set at the start of each onReceive. The handlers read it, so it must be assigned before
     * data.onType runs.
     */
    private Context mApplicationContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mApplicationContext = context.getApplicationContext();
        // The source label is used for analytics only and does not affect which handler runs.
        String json = intent.getStringExtra(IntentExtras.EXTRA_JSON);
        String from = intent.getStringExtra(IntentExtras.EXTRA_FROM);
        // The base-class parse reads only the type tag. Subclass fields stay unread until onType
        // parses the JSON again.
        ShortcutData data = GsonHelper.getGsonInstance().fromJson(json, ShortcutData.class);
        // The first event groups clicks by type, with action set to the type and label set to the
        // source.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("shortcut-click-by-type")
                .setAction(data.getType())
                .setLabel(from);
        App.getInstance(context).getDefaultTracker().send(eventBuilder.build());

        // The same click is logged a second time with action and label swapped, so reports can
        // group it by source.
        eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("shortcut-click-by-from")
                .setAction(from)
                .setLabel(data.getType());
        App.getInstance(context).getDefaultTracker().send(eventBuilder.build());

        // This is the same JSON string, so the handler receives every field of the concrete
        // subclass.
        data.onType(this, json);
    }

    // Events
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCall(CallShortcutData callIntentData) {
        // ACTION_CALL starts the call directly, with no dialer step in between.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(callIntentData.getUri());
        // Activities started from a non-activity context such as the application context need
        // FLAG_ACTIVITY_NEW_TASK. Without it, startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onText(TextShortcutData textIntentData) {
        // When the flag is false, the message is not sent from here but prefilled in the messaging
        // view.
        if (textIntentData.isSendImmediately()) {
            String message = textIntentData.getText();
            String destinationAddress = textIntentData.getPhoneNumber();
            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits text that is too long for one SMS into parts.
            // sendMultipartTextMessage then sends the parts as one message.
            ArrayList<String> parts = smsManager.divideMessage(message);
            // With null sent and delivery intents, no result comes back. The toast below appears
            // once the message is handed off, not once it is confirmed as sent.
            smsManager.sendMultipartTextMessage(destinationAddress, null, parts, null, null);
            Toast.makeText(mApplicationContext, "Message Sent!", Toast.LENGTH_LONG).show();
        } else {
            // The sms: Uri picks the recipient, and the "sms_body" extra supplies the text to
            // prefill, which is null if setMessage was never called.
            Intent intent = new Intent(Intent.ACTION_VIEW, textIntentData.getUri());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sms_body", textIntentData.getText());
            mApplicationContext.startActivity(intent);
        }
    }

    @Override
    public void onCamera(CameraPhotoShortcutData cameraPhotoIntentData) {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onVideo(CameraVideoShortcutData cameraVideoIntentData) {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_VIDEO_CAMERA);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onAppLaunch(LaunchAppShortcutData data) {
        // Returns null when the package has no launch intent, for example when it is no longer
        // installed.
        Intent intent = mApplicationContext.getPackageManager().getLaunchIntentForPackage(data.getPackageName());
        // The target app may have been uninstalled since the shortcut was created
        if (intent == null) {
            return;
        }
        // setFlags replaces any flags already on the returned intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onNewContact(NewContactShortcutData data) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        // Inserting with the raw-contact content type opens a form for a new contact.
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onNewCalendarEvent(NewCalendarEventShortcutData data) {
        // ACTION_INSERT on the events Uri opens the form for creating a new calendar event.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onViewContact(ViewContactShortcutData data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The stored string is used as the full Uri to view, whatever the constructor parameter
        // was called.
        Uri uri = Uri.parse(data.getContactUri());
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    @Override
    public void onViewWebPage(WebPageShortcutData data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL comes from setUrl, and whichever app handles its scheme opens it.
        Uri uri = Uri.parse(data.getUrl());
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }
}
