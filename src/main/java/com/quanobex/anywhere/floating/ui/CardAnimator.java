/*
 * Shows a floating card with an animation and then fills its shortcut grid. On Lollipop and newer,
 * a circular reveal grows from the card's bottom centre, and the grid is filled once the reveal
 * ends. On older releases the card is made visible at once and filled immediately. Both paths
 * finish in CardViewInit.initRecyclerView with the same card and dismiss listener.
 */
package com.quanobex.anywhere.floating.ui;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class CardAnimator {

    public static void onShowCard(final FrameLayout cardView, final OnDismissCardClick dismissCardListener) {
        final Context context = cardView.getContext();
        // ViewAnimationUtils.createCircularReveal exists only from Lollipop, so older devices take
        // the plain path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            onShowCardLollipop(cardView, dismissCardListener, context);
        } else {
            onShowCardKitKat(cardView, dismissCardListener, context);
        }
    }

    private static void onShowCardKitKat(FrameLayout cardView, OnDismissCardClick dismissCardListener, Context context) {
        cardView.setVisibility(View.VISIBLE);
        CardViewInit.initRecyclerView(context, cardView, dismissCardListener);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void onShowCardLollipop(final FrameLayout cardView, final OnDismissCardClick dismissCardListener, final Context context) {
        // The reveal starts at the bottom centre; a 600x400 card reveals from (300, 400).
        final int cx = cardView.getWidth() / 2;
        final int cy = cardView.getHeight();

        // The end radius is 1.5 times the longer side, so 900 for 600x400, which covers the
        // farthest corner at distance 500. The card must already be measured, since a zero size
        // gives a zero radius.
        final Animator anim = ViewAnimationUtils.createCircularReveal(cardView, cx, cy, 0, (int) (Math.max(cardView.getWidth(), cardView.getHeight()) * 1.5f));
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                cardView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the grid is filled even if
                // the reveal is cut short.
                CardViewInit.initRecyclerView(context, cardView, dismissCardListener);
            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }


            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(800);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }
}
