package com.quanobex.anywhere;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Test helpers: what a screen does for the user, frames that play animations, and taps. */
public final class Screen {
    /** Plays a window's animations by drawing a frame every 100 ms. */
    public static Bitmap play(View root, long millis) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (long time = 0; time < millis; time += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The drawing time is the one the window would hand its views.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Taps a view, then runs what the tap posted (ButterKnife takes further taps only after that). */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
