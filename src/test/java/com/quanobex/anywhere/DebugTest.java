package com.quanobex.anywhere;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.support.v4.content.LocalBroadcastManager;
import com.quanobex.anywhere.floating.service.AnywhereService;
import com.quanobex.anywhere.model.data.CameraPhotoShortcutData;
import com.quanobex.anywhere.utils.Pref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test public void t() throws Exception {
        Pref.setTourDone();
        Shortcuts.save("Take Picture", new CameraPhotoShortcutData(), 0);
        AnywhereService s = Robolectric.buildService(AnywhereService.class).create().get();
        View button = ReflectionHelpers.getField(s, "mAnywhereButton");
        View frame = ReflectionHelpers.getField(s, "mFrameLayout");
        View card = ReflectionHelpers.getField(s, "mCardView");
        System.out.println("button vis " + button.getVisibility() + " attached " + button.isAttachedToWindow() + " size " + button.getWidth() + "x" + button.getHeight() + " root " + button.getRootView());
        System.out.println("frame " + frame.isAttachedToWindow() + " " + frame.getWidth());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("button size " + button.getWidth() + "x" + button.getHeight() + " x=" + ((WindowManager.LayoutParams) button.getLayoutParams()).x+ " y=" + ((WindowManager.LayoutParams) button.getLayoutParams()).y);
        System.out.println("foreground " + Shadows.shadowOf(s).getLastForegroundNotification());
        button.performClick();
        Screen.play(button.getRootView(), 1500);
        System.out.println("card vis " + card.getVisibility() + " frame vis " + frame.getVisibility());
        android.support.v7.widget.RecyclerView rv = card.findViewById(R.id.recyclerView);
        System.out.println("rv adapter " + rv.getAdapter() + " count " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
    }
}
