package com.quanobex.anywhere.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.Screen;
import com.quanobex.anywhere.floating.service.AnywhereService;
import com.quanobex.anywhere.global.AnywhereMode;
import com.quanobex.anywhere.utils.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** The tutorial's pages, the broadcasts that move them and the flags each step sets. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /** The broadcast manager outlives a test: a new one keeps earlier tests' screens from hearing this one's broadcasts. */
    @Before public void newBroadcastManager() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    private static void send(TutorialActivity activity, String action) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void permissionButtonOpensTheOverlayScreenForThisPackage() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();

        Screen.click(activity.findViewById(R.id.fab_permission));

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals(Uri.parse("package:com.quanobex.anywhere"), opened.getData());
    }

    @Test public void pagesFollowPermissionDeleteShowAndCircle() {
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup().windowFocusChanged(true);
        TutorialActivity activity = controller.get();
        Screen.play(activity.getWindow().getDecorView(), 1000);
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertTrue(Pref.isInTour());

        // Back from the system screen with the permission granted: page 1, whose header fades in,
        // then the floating mode is set and the button's service starts.
        controller.pause();
        ShadowSettings.setCanDrawOverlays(true);
        controller.resume();
        Screen.play(activity.getWindow().getDecorView(), 2000);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(AnywhereMode.MODE_FLOATING, Prefs.getInt("floatMode", 0));
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AnywhereService.class.getName(), service.getComponent().getClassName());

        // Leaving page 1 enables the button.
        assertFalse(Pref.isButtonEnabled());
        controller.pause();
        assertTrue(Pref.isButtonEnabled());
        assertFalse(Pref.isInTour());
        // A tutorial left in the background does not take DELETE.
        send(activity, "com.quanobex.anywhere.DELETE");
        assertEquals(1, activity.mViewPager.getCurrentItem());
        controller.resume();
        Screen.play(activity.getWindow().getDecorView(), 500);

        // SHOW counts only after DELETE.
        send(activity, "com.quanobex.anywhere.SHOW");
        assertEquals(1, activity.mViewPager.getCurrentItem());

        send(activity, "com.quanobex.anywhere.DELETE");
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals(500, Pref.getDeleteThreshold());
        assertFalse(Pref.isTourDone());
        // Left and resumed, it stays on page 2, where SHOW still counts.
        controller.pause().resume();
        Screen.play(activity.getWindow().getDecorView(), 500);
        assertEquals(2, activity.mViewPager.getCurrentItem());

        send(activity, "com.quanobex.anywhere.SHOW");
        assertEquals(3, activity.mViewPager.getCurrentItem());
        assertTrue(Pref.isTourDone());
        assertFalse(Pref.isTourCircleDone());

        send(activity, "com.quanobex.anywhere.CIRCLE");
        assertTrue(Pref.isTourCircleDone());
        assertTrue(activity.isFinishing());
    }

    @Test public void deleteReachesOnlyTheLiveTutorialAfterRotationOrARestart() {
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup();
        // Turned, then left with Back and opened again by the main screen.
        controller.recreate();
        controller.get().finish();
        controller.pause().stop().destroy();
        TutorialActivity live = Robolectric.buildActivity(TutorialActivity.class).setup().get();

        send(live, "com.quanobex.anywhere.DELETE");
        assertEquals(2, live.mViewPager.getCurrentItem());
        assertEquals(500, Pref.getDeleteThreshold());
    }

    @Test public void turnedOnPage2ItOpensWithoutPlayingPage0sIntro() {
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup();
        // The host still ticks the fades of a page's removed views, so each page's fades play out first.
        Screen.play(controller.get().getWindow().getDecorView(), 6000);
        send(controller.get(), "com.quanobex.anywhere.DELETE");
        Screen.play(controller.get().getWindow().getDecorView(), 4000);

        controller.recreate();
        Screen.play(controller.get().getWindow().getDecorView(), 500);
        assertEquals(2, controller.get().mViewPager.getCurrentItem());
    }
}
