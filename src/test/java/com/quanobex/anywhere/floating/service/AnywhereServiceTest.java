/*
 * Drives the floating-button service under Robolectric and checks what the user sees of it.
 * startService creates the service and sorts the views it added to the window manager into the
 * button and the card frame. idle plays both windows forward, and touch, drag and tap feed input
 * to the button, so every helper except setUp needs startService first. setUp marks the tour done
 * and records the SHOW and DELETE local broadcasts in mLocal for the tests to inspect. The tests
 * cover the card and its rows, hiding through the delete target, restoring from the notification,
 * saved positions and snapping, theme changes, the restart alarm, the rate row and the boot
 * receiver's conditions.
 */
package com.quanobex.anywhere.floating.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.App;
import com.quanobex.anywhere.Screen;
import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.Shortcuts;
import com.quanobex.anywhere.floating.button.AnywhereButton;
import com.quanobex.anywhere.model.data.CallShortcutData;
import com.quanobex.anywhere.model.data.CameraPhotoShortcutData;
import com.quanobex.anywhere.model.data.NewContactShortcutData;
import com.quanobex.anywhere.receivers.BootOrUpdateReceiver;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.utils.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The floating button service, its card, the notification and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class AnywhereServiceTest {

    private Application mApp;
    private AnywhereService mService;
    /**
     * Set by startService from the window manager's views. It stays null until then, so idle,
     * touch and drag fail if called first.
     */
    private AnywhereButton mButton;
    /**
     * Takes every added view that is not the button. If several are added, the last one iterated
     * is kept.
     */
    private View mFrame;
    /**
     * Holds the actions of SHOW and DELETE local broadcasts in arrival order, filled by the
     * receiver registered in setUp.
     */
    private final List<String> mLocal = new ArrayList<>();

    @Before public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Because the tour is already done, the first boot call in the receiver test can fail only
        // on the overlay permission.
        Pref.setTourDone();
        BroadcastReceiver recorder = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                mLocal.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("com.quanobex.anywhere.SHOW");
        filter.addAction("com.quanobex.anywhere.DELETE");
        // The receiver is registered with LocalBroadcastManager, so it sees only in-process local
        // broadcasts and no system ones.
        LocalBroadcastManager.getInstance(mApp).registerReceiver(recorder, filter);
    }

    private void startService() {
        // Only create() runs and no start command is sent. The button and frame are expected among
        // the window manager's views right after creation.
        mService = Robolectric.buildService(AnywhereService.class).create().get();
        // The shadow of the window manager lists the views the service added to it.
        ShadowWindowManagerImpl windows = Shadow.extract(mApp.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof AnywhereButton) mButton = (AnywhereButton) view;
            else mFrame = view;
        }
        // Lets any start-up animation and posted work settle before a test acts.
        idle(100);
    }

    /**
     * Plays the button's root window and the frame forward by the same time, so animations and
     * posted work in either can finish.
     */
    private void idle(long millis) {
        Screen.play(mButton.getRootView(), millis);
        Screen.play(mFrame, millis);
    }

    private WindowManager.LayoutParams place() {
        // The button's window layout params; x and y are its place on screen.
        return mButton.getCastLayoutParams();
    }

    private void touch(int action, int x, int y) {
        // Both the down time and the event time are the current uptime, and the trailing 0 is the
        // meta state.
        mButton.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void drag(int toX, int toY) throws InterruptedException {
        drag(toX, toY, 0);
    }

    /** Drags the button to a place, held there for holdMillis of wall-clock time (what the hold time is read against). */
    private void drag(int toX, int toY, long holdMillis) throws InterruptedException {
        // The press point (100, 100) is arbitrary; only the offsets added in the moves below
        // count.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        Thread.sleep(holdMillis);
        // Adding target minus current place to the press point makes the button end at (toX, toY)
        // from any start. For example, at place x 30 and toX 60, the pointer moves from 100 to
        // 130.
        touch(MotionEvent.ACTION_MOVE, 100 + toX - place().x, 100 + toY - place().y);
        // Idling between move and up lets the drag and the delete-target handling run before
        // release.
        idle(100);
        touch(MotionEvent.ACTION_UP, 100 + toX - place().x, 100 + toY - place().y);
    }

    /** Taps the button; the button ignores taps for 200 ms of wall-clock time after closing the card. */
    private void tap() throws InterruptedException {
        Thread.sleep(200);
        mButton.performClick();
        // 1500 ms is enough for the card to finish showing or hiding before anything is asserted.
        idle(1500);
    }

    private RecyclerView card() {
        // Looks up the shortcut list inside the card frame.
        return (RecyclerView) mFrame.findViewById(R.id.recyclerView);
    }

    private Notification foreground() {
        return Shadows.shadowOf(mService).getLastForegroundNotification();
    }

    @Test public void buttonOpensTheCardWhoseShortcutsRunAndWhoseButtonsOpenTheScreens() throws Exception {
        Shortcuts.save("Call Jo", new CallShortcutData("555"), 0);
        Shortcuts.save("Take Picture", new CameraPhotoShortcutData(), 1);
        Shortcuts.save("New Contact", new NewContactShortcutData(), 2);
        Pref.setTitle("My card");
        startService();

        Notification notification = foreground();
        assertEquals("Swipe for shortcuts", Shadows.shadowOf(notification).getContentText());
        // Three shortcuts are saved but only two become notification actions, headed by the
        // order-0 shortcut.
        assertEquals(2, notification.actions.length);
        assertEquals("Call Jo", notification.actions[0].title);

        tap();
        View cardView = mFrame.findViewById(R.id.title).getRootView();
        assertEquals(View.VISIBLE, mFrame.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("My card", ((TextView) mFrame.findViewById(R.id.title)).getText().toString());
        // The card lays shortcuts out in a grid of two columns.
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) card().getLayoutManager()).getSpanCount());
        // The count equals the three saved shortcuts with no extra row. Compare the rate test,
        // where a fourth-day launch adds one.
        assertEquals(3, card().getAdapter().getItemCount());

        Shortcuts.row(card(), 0).performClick();
        // Running a row sends a global broadcast, not a local one, with action anywhere and the
        // shortcut's JSON under the json extra. get(0) is the first broadcast the app sent.
        Intent run = Shadows.shadowOf(mApp).getBroadcastIntents().get(0);
        assertEquals("anywhere", run.getAction());
        assertEquals(new CallShortcutData("555").toJson(), run.getStringExtra("json"));
        idle(1000);
        // Running a shortcut hides the card on its own, with no second tap.
        assertEquals(View.GONE, mFrame.getVisibility());

        tap();
        mFrame.findViewById(R.id.add).performClick();
        // The add button opens the shortcut type picker and then closes the card.
        assertEquals(NewShortcutActivity.class.getName(), Shadows.shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        idle(1000);
        assertEquals(View.GONE, mFrame.getVisibility());

        tap();
        mFrame.findViewById(R.id.edit).performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        idle(1000);

        // A second tap closes the card and the button goes back to its place.
        Pref.saveFloatLocation(Configuration.ORIENTATION_PORTRAIT, 30, 40);
        tap();
        assertEquals(View.VISIBLE, mFrame.getVisibility());
        tap();
        assertEquals(View.GONE, mFrame.getVisibility());
        // After the close, the button sits at the portrait place saved before the card opened.
        assertEquals(30, place().x);
        assertEquals(40, place().y);
    }

    @Test public void droppedOnTheDeleteTargetTheButtonHidesAndTheNotificationShowsItAgain() throws Exception {
        startService();
        // Drops any broadcasts sent during start-up, so only this drag's DELETE and the later SHOW
        // are checked.
        mLocal.clear();
        Pref.resetDeleteThreshold();

        // The delete target sits at the top centre of the screen; it shows only once the button
        // has been held for the delete hold time.
        int top = mFrame.getWidth() / 2 - mButton.getWidth() / 2;
        // For example, a 1080-wide frame and a 168-wide button give top 540 - 84 = 456, where the
        // button is centred.
        drag(top, 0);
        idle(500);
        // Dropped there without the hold, the button is not deleted; it just saves that spot as
        // its portrait place.
        assertEquals(View.VISIBLE, mButton.getVisibility());
        assertEquals(top, Pref.getFloatLocationX(Configuration.ORIENTATION_PORTRAIT, -1));

        // Moves the button away first, so the held drag starts somewhere else and must cross the
        // screen to the target.
        drag(top, 200);
        // Held 600 ms, so the delete target shows before the drop.
        drag(top, 0, 600);
        idle(2500);
        assertEquals(View.GONE, mButton.getVisibility());
        // Hiding is stored in floatMode as 4, which the reveal below sets back to 2.
        assertEquals(4, Prefs.getInt("floatMode", 0));
        assertTrue(mLocal.contains("com.quanobex.anywhere.DELETE"));
        Notification hidden = foreground();
        assertEquals("Tap to reveal button", Shadows.shadowOf(hidden).getContentText());

        // Fires the hidden notification's tap action, as the user would.
        hidden.contentIntent.send();
        idle(100);
        assertEquals(2, Prefs.getInt("floatMode", 0));
        assertEquals(View.VISIBLE, mButton.getVisibility());
        assertTrue(mLocal.contains("com.quanobex.anywhere.SHOW"));
        // Once revealed, the notification is back to its normal text.
        assertEquals("Swipe for shortcuts", Shadows.shadowOf(foreground()).getContentText());
    }

    @Test public void bootOrUpdateStartsTheServiceOnlyAfterTheTourWithOverlaysAllowed() {
        BootOrUpdateReceiver receiver = new BootOrUpdateReceiver();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);

        // Overlays are not yet allowed, so nothing starts even though the tour is done.
        receiver.onReceive(mApp, boot);
        assertNull(Shadows.shadowOf(mApp).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // Overlays are allowed but the tour flag is cleared straight in the prefs, so nothing
        // starts yet.
        Prefs.putBoolean("tourDone", false);
        receiver.onReceive(mApp, boot);
        assertNull(Shadows.shadowOf(mApp).getNextStartedService());

        Pref.setTourDone();
        // Both conditions hold, so the receiver starts the service.
        receiver.onReceive(mApp, boot);
        assertEquals(AnywhereService.class.getName(), Shadows.shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }

    @Test public void positionIsKeptPerOrientation() {
        Pref.setScreenSize(1080, 1920);
        Pref.saveFloatLocation(Configuration.ORIENTATION_LANDSCAPE, 960, 540);

        assertEquals(960, Pref.getFloatLocationX(Configuration.ORIENTATION_LANDSCAPE, 0));
        assertEquals(540, Pref.getFloatLocationY(Configuration.ORIENTATION_LANDSCAPE, 0));
        // No portrait place was saved, so the portrait place is derived from the landscape one. On
        // a 1080 by 1920 screen, (960, 540) comes out as (540, 960).
        assertEquals(540, Pref.getFloatLocationX(Configuration.ORIENTATION_PORTRAIT, 0));
        assertEquals(960, Pref.getFloatLocationY(Configuration.ORIENTATION_PORTRAIT, 0));
    }

    @Test public void draggedButtonSavesItsPlaceAndWithMagnetizeSnapsToTheNearestEdge() throws Exception {
        startService();
        drag(60, 200);
        idle(500);
        // Without magnetize the button stays exactly where it was dropped, and that spot is saved.
        assertEquals(60, Pref.getFloatLocationX(Configuration.ORIENTATION_PORTRAIT, -1));
        assertEquals(200, Pref.getFloatLocationY(Configuration.ORIENTATION_PORTRAIT, -1));

        Pref.setMagnetize(true);
        drag(20, 200);
        idle(500);
        // With magnetize on, a drop at x 20 snaps to the left edge. The snapped x is what gets
        // saved, and y is kept.
        assertEquals(0, place().x);
        assertEquals(0, Pref.getFloatLocationX(Configuration.ORIENTATION_PORTRAIT, -1));
        assertEquals(200, Pref.getFloatLocationY(Configuration.ORIENTATION_PORTRAIT, -1));

        drag(150, 400);
        idle(500);
        // Here the bottom edge is nearest, so y is set to the service height less the button
        // height less 24, whatever the drop y.
        assertEquals(mService.getHeight() - mButton.getHeight() - 24, place().y);
    }

    @Test public void themeChangeRestylesTheButtonAndARemovedTaskSchedulesARestart() {
        startService();
        // Before any theme change the button's normal colour is opaque white.
        assertEquals(0xFFFFFFFF, mButton.getColorNormal());

        Pref.setTheme(true);
        Pref.setButtonColor(0xFF3F51B5);
        // The restyle is triggered only by this local broadcast; changing the prefs alone is not
        // checked.
        LocalBroadcastManager.getInstance(mApp).sendBroadcast(new Intent("com.quanobex.anywhere.THEME_CHANGED"));
        idle(100);
        assertEquals(0xFF3F51B5, mButton.getColorNormal());

        // Removing the task must schedule an alarm whose pending intent restarts the service.
        mService.onTaskRemoved(new Intent());
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        Intent restart = Shadows.shadowOf(Shadows.shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AnywhereService.class.getName(), restart.getComponent().getClassName());
    }

    @Test public void rateUsRowShowsThreeDaysAfterTheFirstLaunchAndOpensTheStore() throws Exception {
        Shortcuts.save("Take Picture", new CameraPhotoShortcutData(), 0);
        // The first launch is set four days back, past the three days after which the rate row
        // shows.
        Prefs.putLong("firstLaunch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        // A later start keeps the first launch time.
        Pref.init((App) mApp);
        startService();

        tap();
        // The count is one saved shortcut plus the rate row, which comes after it at position 1.
        assertEquals(2, card().getAdapter().getItemCount());
        TextView rate = Shortcuts.row(card(), 1);
        assertEquals("Rate Anywhere Now!", rate.getText().toString());
        rate.performClick();
        Intent store = Shadows.shadowOf(mApp).getNextStartedActivity();
        // Tapping the rate row opens the store page for this app's package.
        assertEquals("market://details?id=com.quanobex.anywhere", store.getDataString());
    }
}
