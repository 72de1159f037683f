/*
 * Runs the main activity under Robolectric in two states. On a fresh install it must start the
 * tutorial. Once the tour is marked done it must start nothing and list the saved shortcuts by
 * their order value rather than by the order they were saved in.
 */
package com.quanobex.anywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quanobex.anywhere.model.data.CameraPhotoShortcutData;
import com.quanobex.anywhere.model.data.NewContactShortcutData;
import com.quanobex.anywhere.tutorial.TutorialActivity;
import com.quanobex.anywhere.utils.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** The app starts on the launcher's intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test public void freshInstallOpensTheTutorial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity returns the intent the activity started during setup. On a fresh
        // install it must be the tutorial.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test public void afterTheTourSavedShortcutsAreListedInOrder() {
        Pref.setTourDone();
        Shortcuts.save("Take Picture", new CameraPhotoShortcutData(), 1);
        // The shortcuts are saved out of order. The last argument, not the save sequence, must
        // decide the list, so New Contact with 0 comes before Take Picture with 1.
        Shortcuts.save("New Contact", new NewContactShortcutData(), 0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Null means setup started no other screen, so the tutorial was skipped once the tour was
        // done.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        RecyclerView list = (RecyclerView) activity.findViewById(R.color.material_green400);
        assertEquals(Arrays.asList("New Contact", "Take Picture"), Shortcuts.rows(list));
    }
}
