/*
 * Creates the full-screen overlay window that hosts the floating card. It sets a dark gradient
 * background, padding converted from dp, and a window type that draws over other apps. It places a
 * hidden "remove" view at the top centre and adds the layout to the WindowManager before returning
 * it. The layout starts GONE, so nothing shows until a caller makes it visible, for example
 * through FrameLayoutAnimator.
 */
package com.quanobex.anywhere.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.utils.PixelCalc;
import com.quanobex.anywhere.utils.ViewUtil;

public class FrameLayoutInit {


    public static FrameLayout init(Context context, WindowManager manager) {
        final FrameLayout layout = new FrameLayout(context);
        ViewUtil.setBackgroundDrawable(layout, R.drawable.gradient_black);
        // Padding is given in dp (24 at the sides, 40 at the top, 56 at the bottom) and truncated
        // to whole pixels.
        int dimenPaddingSides = (int)PixelCalc.convertDpToPixel(24,context);
        int dimenPaddingBottom =  (int)PixelCalc.convertDpToPixel(56,context);
        int dimenPaddingTop=  (int)PixelCalc.convertDpToPixel(40,context);
        layout.setPadding(dimenPaddingSides, dimenPaddingTop, dimenPaddingSides, dimenPaddingBottom);
        layout.setVisibility(View.GONE);
        // TYPE_PHONE puts the window above normal apps, which needs the draw-over-other-apps
        // permission. FLAG_WATCH_OUTSIDE_TOUCH asks to be told about touches outside the window.
        WindowManager.LayoutParams mFrameParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        mFrameParams.gravity = Gravity.LEFT | Gravity.TOP;
        // These window params must be set before WindowManager.addView, which reads them back from
        // the layout.
        layout.setLayoutParams(mFrameParams);
        final View view = LayoutInflater.from(context).inflate(R.layout.include_text_remove, null);
        // The remove view is added hidden, centred horizontally at the top of the padded area.
        view.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);

        layout.addView(view);

        manager.addView(layout, layout.getLayoutParams());

        return layout;
    }
}
