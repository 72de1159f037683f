/*
 * Runs the second tutorial page: it hides four text views once its view exists, records the
 * floating button's portrait position after a layout pass, and fades the texts in one by one when
 * onAnimate is called. onViewCreated must run before onAnimate, because the hidden state it sets
 * is what the fade-in listeners undo. When the header's fade ends, the page switches the app to
 * floating mode and starts it through AnywhereStarter with the hosting activity.
 */
package com.quanobex.anywhere.tutorial;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.melnykov.fab.FloatingActionButton;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.AnywhereMode;
import com.quanobex.anywhere.global.AnywhereStarter;
import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.utils.PixelCalc;
import com.quanobex.anywhere.utils.Pref;

public class TutorialFragment2nd extends BaseFragment {

    /**
     * The view binder fills each of these fields from the matching layout id and sets it back to
     * null in unbind, so the fields are usable only between those two calls.
     */
    @Bind(R.id.header)
    TextView mHeader;
    @Bind(R.id.subheader)
    TextView mSubHeader;
    @Bind(R.id.text2)
    TextView mText2;
    @Bind(R.id.subheader2)
    TextView mSubHeader2;
    @Bind(R.id.fab_something)
    FloatingActionButton mFabSomething;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tutorial_2nd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener waits for a layout pass so that getX and getY give the placed position
        // rather than zero. From API 16 on it removes itself after the first pass; on older
        // versions it stays registered and saves the location again on every layout.
        mFabSomething.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mFabSomething.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Stores the button X and its Y plus 56 dp converted to pixels as the portrait
                // location, both truncated to int. The third page writes the same location.
                Pref.saveFloatLocation(Configuration.ORIENTATION_PORTRAIT, (int) mFabSomething.getX(), (int) (mFabSomething.getY() + PixelCalc.convertDpToPixel(56, getActivity())));
            }
        });
        // INVISIBLE rather than GONE keeps each text's space in the layout, so the button and the
        // other views do not move when the texts appear.
        mHeader.setVisibility(View.INVISIBLE);
        mSubHeader.setVisibility(View.INVISIBLE);
        mText2.setVisibility(View.INVISIBLE);
        mSubHeader2.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onAnimate() {
        super.onAnimate();

        // The four fades share one resource but start after offsets of 500, 2000, 4000 and 6000 ms
        // from this call, so the header appears first, then the subheader, the second text and the
        // last subheader.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        anim.setStartOffset(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is restored in the listener rather than before startAnimation, so the
                // header stays hidden until its own fade reports a start.
                mHeader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only this first and earliest fade has an end action, so each onAnimate call
                // leads to one start, whatever the later fades do.
                AnywhereMode.setMode(AnywhereMode.MODE_FLOATING);
                AnywhereStarter.onStartAnywhere(getActivity());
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

        Animation anim3 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        anim3.setStartOffset(4000);
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mText2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText2.startAnimation(anim3);

        Animation mSubHeader2Anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        mSubHeader2Anim.setStartOffset(6000);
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

    /**
     * Replaces the header text with R.string.hello. mHeader must be bound, so the call needs to
     * come after bind and before unbind.
     */
    public void setAwesomeAsHello() {
        mHeader.setText(R.string.hello);
    }
}
