/*
 * Runs a saved shortcut of each type and checks what it starts. run saves the data and calls
 * onStart on the saved record, as the card does. It then idles the main looper so any posted work
 * runs, and pops the next activity the application started, giving null if there was none. The
 * other tests check that a message sent at once goes through SmsManager with a toast and starts no
 * activity. They also check that an uninstalled app starts nothing while the run is still
 * reported.
 */
package com.quanobex.anywhere.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.SmsManager;

import com.quanobex.anywhere.App;
import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.Shortcuts;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A saved shortcut of each type starts what it asks for. */
@RunWith(RobolectricTestRunner.class)
public class AnywhereIntentBroadcastReceiverTest {

    /**
     * Robolectric's application, into which every started intent, toast and analytics hit is
     * recorded.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Runs a saved shortcut as the card does, and returns what it started. */
    private Intent run(ShortcutData data) {
        // Each call saves another record under the same title at position 0; only the record just
        // returned is run.
        Shortcuts.save("Shortcut", data, 0).onStart(mApp);
        // onStart may post its work to the main thread, so the looper is drained before asking
        // what started.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(mApp).getNextStartedActivity();
    }

    @Test public void eachTypeStartsWhatItAsksFor() {
        Intent call = run(new CallShortcutData("555-0101"));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // A call shortcut dials directly with ACTION_CALL and a tel: URI built from the stored
        // number.
        assertEquals("tel:555-0101", call.getDataString());

        TextShortcutData text = new TextShortcutData("555-0102");
        // false keeps the message as a draft: the messaging app opens with the body filled in
        // rather than sending.
        text.setMessage(false, "On my way");
        Intent sms = run(text);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:555-0102", sms.getDataString());
        // The body travels in the sms_body extra that messaging apps read.
        assertEquals("On my way", sms.getStringExtra("sms_body"));

        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, run(new CameraPhotoShortcutData()).getAction());
        assertEquals(MediaStore.INTENT_ACTION_VIDEO_CAMERA, run(new CameraVideoShortcutData()).getAction());

        Intent app = run(new LaunchAppShortcutData("com.quanobex.anywhere"));
        // Launching this app's own package resolves to MainActivity through the package manager's
        // launch intent.
        assertEquals(MainActivity.class.getName(), app.getComponent().getClassName());

        Intent contact = run(new NewContactShortcutData());
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        // New contact uses ACTION_INSERT with the raw-contacts MIME type, not a URI.
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, contact.getType());

        Intent event = run(new NewCalendarEventShortcutData());
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        // New calendar event uses ACTION_INSERT on the events content URI instead of a MIME type.
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());

        Intent view = run(new ViewContactShortcutData("content://com.android.contacts/contacts/lookup/abc/7"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The stored contact URI is used unchanged as the view intent's data.
        assertEquals("content://com.android.contacts/contacts/lookup/abc/7", view.getDataString());

        WebPageShortcutData web = new WebPageShortcutData();
        web.setUrl("https://example.org/");
        Intent page = run(web);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/", page.getDataString());
    }

    @Test public void textSentAtOnceGoesThroughSmsManager() {
        TextShortcutData text = new TextShortcutData("555-0103");
        text.setMessage(true, "Running late");
        // The host has no SMS service to pick a subscription: the phone's one SIM is given here.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);

        // Sending at once starts no activity; the message is handed to SmsManager instead.
        assertNull(run(text));

        assertEquals("555-0103", Shadows.shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        // A short message is sent as a single part of a multipart send.
        assertEquals(Arrays.asList("Running late"), Shadows.shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts());
        assertEquals("Message Sent!", ShadowToast.getTextOfLatestToast());
    }

    @Test public void appThatIsGoneStartsNothingAndEachRunIsReported() {
        // A package that is not installed has no launch intent, so nothing is started.
        assertNull(run(new LaunchAppShortcutData("org.example.uninstalled")));

        List<Map<String, String>> hits = App.getInstance(mApp).getDefaultTracker().getSentHits();
        // One run gives two events. The second swaps the first's action and label, so runs can be
        // counted by type and by where they came from.
        assertEquals(2, hits.size());
        assertEquals("shortcut-click-by-type", hits.get(0).get("category"));
        assertEquals("app", hits.get(0).get("action"));
        assertEquals("floating-button", hits.get(0).get("label"));
        assertEquals("shortcut-click-by-from", hits.get(1).get("category"));
        assertEquals("floating-button", hits.get(1).get("action"));
        assertEquals("app", hits.get(1).get("label"));
    }
}
