/*
 * Runs the third tutorial page: onViewCreated hides its header and two subheaders, and onAnimate
 * records the floating button's portrait position and then fades the three texts in. Unlike the
 * second page, it takes the position when the page is animated rather than from a layout listener,
 * and it starts nothing when the fades end. The fades rely on onViewCreated having hidden the
 * views first, since each listener only makes its view visible.
 */
package com.quanobex.anywhere.tutorial;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.melnykov.fab.FloatingActionButton;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.utils.PixelCalc;
import com.quanobex.anywhere.utils.Pref;

public class TutorialFragment3rd extends BaseFragment {

    /**
     * These fields are valid only between the binder's bind and unbind calls, and onAnimate reads
     * all four of them.
     */
    @Bind(R.id.header)
    TextView mHeader;
    @Bind(R.id.subheader)
    TextView mSubHeader;
    @Bind(R.id.subheader2)
    TextView mSubHeader2;
    @Bind(R.id.fab_something)
    FloatingActionButton mFabSomething;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tutorial_3rd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE keeps each text's space in the layout, so the button position saved in
        // onAnimate still matches once the texts appear.
        mHeader.setVisibility(View.INVISIBLE);
        mSubHeader.setVisibility(View.INVISIBLE);
        mSubHeader2.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onAnimate() {
        super.onAnimate();
        // The position is read when onAnimate runs, not after a layout pass, so the button must
        // already be laid out. It overwrites the second page's portrait location with the same
        // 56 dp Y offset.
        Pref.saveFloatLocation(Configuration.ORIENTATION_PORTRAIT, (int) mFabSomething.getX(), (int) (mFabSomething.getY() + PixelCalc.convertDpToPixel(56, getActivity())));


        // Offsets of 500, 2000 and 3000 ms from this call set the order: header, subheader, then
        // the last subheader. The last gap is one second, shorter than the two-second gaps on the
        // second page.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        anim.setStartOffset(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each listener only switches its view to VISIBLE when its fade starts; the end
                // and repeat callbacks do nothing.
                mHeader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mHeader.startAnimation(anim);

        Animation anim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        anim2.setStartOffset(2000);
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSubHeader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSubHeader.startAnimation(anim2);

        Animation mSubHeader2Anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        mSubHeader2Anim.setStartOffset(3000);
        mSubHeader2Anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSubHeader2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mSubHeader2.startAnimation(mSubHeader2Anim);

    }
}
