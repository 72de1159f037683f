/*
 * Fades a layout in over 400 ms. The layout is made visible first, then its alpha follows the
 * decelerating fraction from 0 to 1.
 */
package com.quanobex.anywhere.floating.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class FrameLayoutAnimator {

    public static void onShowFrameLayout(final FrameLayout layout) {
        layout.setVisibility(View.VISIBLE);
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The alpha drops to the animated fraction on the first frame, even if the layout
                // was already opaque.
                layout.setAlpha(animation.getAnimatedFraction());
            }
        });
        animator.start();
    }
}
