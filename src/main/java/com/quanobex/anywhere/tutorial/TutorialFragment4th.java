/*
 * Runs the fourth tutorial page: it hides three texts and a circle image, stores the circle's
 * location once it has been laid out, and fades all four in during onAnimate. The location goes to
 * Pref as floats, combining the circle's own X with its parent's Y, without the dp offset or int
 * truncation the floating-button pages use. onViewCreated must run before onAnimate so that the
 * views start hidden and the listeners can reveal them.
 */
package com.quanobex.anywhere.tutorial;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.utils.Pref;

public class TutorialFragment4th extends BaseFragment {

    @Bind(R.id.header)
    TextView mHeader;
    @Bind(R.id.subheader)
    TextView mSubHeader;
    @Bind(R.id.subheader2)
    TextView mSubHeader2;
    @Bind(R.id.circle)
    ImageView mCircle;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tutorial_4th;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeader.setVisibility(View.INVISIBLE);
        mSubHeader.setVisibility(View.INVISIBLE);
        // The circle is hidden with INVISIBLE, not GONE, so it is still measured and placed, and
        // the layout listener below gets a real position.
        mCircle.setVisibility(View.INVISIBLE);
        mSubHeader2.setVisibility(View.INVISIBLE);

        // Waiting for a global layout gives positions that are not zero. The value is saved before
        // the listener removes itself, so on API 16 and later it is stored once; below that the
        // listener is never removed and the location is rewritten on each layout.
        mCircle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Y comes from the circle's parent, not the circle itself, so any offset of the
                // circle inside its parent is left out of the saved Y.
                Pref.setCircleLocation(mCircle.getX(), ((View) mCircle.getParent()).getY());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mCircle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onAnimate() {
        super.onAnimate();
        // Offsets of 500, 2000, 3000 and 4000 ms place the circle between the subheader and the
        // last subheader, so it appears just before the final text.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        anim.setStartOffset(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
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


        Animation anim4 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        anim4.setStartOffset(3000);
        anim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCircle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCircle.startAnimation(anim4);

        Animation mSubHeader2Anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        mSubHeader2Anim.setStartOffset(4000);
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
