package com.quanobex.anywhere;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host (README): the App is created, MainActivity is launched from the
 * launcher intent, and each screen it opens is saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.class.getPackage().getName());
        Activity screen = save(Robolectric.buildActivity(MainActivity.class, launch), "target/start-main.png");
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            save(Robolectric.buildActivity(type, next), "target/start-next.png");
        }
    }

    private static Activity save(ActivityController<? extends Activity> controller, String path) throws Exception {
        // The window gains focus once shown, as on a device; eight seconds let its texts fade in.
        Activity activity = controller.setup().windowFocusChanged(true).get();
        Bitmap bitmap = Screen.play(activity.getWindow().getDecorView(), 8000);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + activity.getClass().getSimpleName() + " to " + path);
        return activity;
    }
}
