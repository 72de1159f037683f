/*
 * First tutorial page, which asks for the overlay permission. onViewCreated hides the header,
 * subheader, both texts and the button, and onAnimate later fades them in on a staggered schedule,
 * each view made visible only when its own fade starts. Tapping the button hands the request to
 * OverlayPermissionManager together with the hosting activity.
 */
package com.quanobex.anywhere.tutorial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.utils.OverlayPermissionManager;

public class TutorialFragment1st extends BaseFragment {

    @Bind(R.id.fab_permission)
    FloatingActionButton mFab;
    @Bind(R.id.header)
    TextView mHeader;
    @Bind(R.id.subheader)
    TextView mSubHeader;
    @Bind(R.id.text1)
    TextView mText1;
    @Bind(R.id.text2)
    TextView mText2;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tutorial_1st;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hide all the views initially
        mHeader.setVisibility(View.GONE);
        mSubHeader.setVisibility(View.GONE);
        mText1.setVisibility(View.GONE);
        mText2.setVisibility(View.GONE);
        // GONE rather than INVISIBLE, so these views take no layout space. Each stays hidden until
        // onAnimate's matching fade starts.
        mFab.setVisibility(View.GONE);
    }

    @OnClick(R.id.fab_permission)
    public void onPermissionRequest() {
        OverlayPermissionManager.onOverlayPermissionNeeded(getBaseActivity());
    }


    @Override
    public void onAnimate() {
        // onAnimate can run more than once, for example when TutorialActivity regains focus on
        // this page. Each call loads fresh animations and replays all four fades from their
        // offsets.
        super.onAnimate();

        // Header
        Animation a1 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // Offsets count from the startAnimation calls below: header at 1500 ms, subheader at 3000,
        // first text and button at 4500, and second text at 5500, so the views appear about 1.5 s
        // apart and the last one 1 s after the button.
        a1.setStartOffset(1500);
        a1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Showing the view here, not earlier, keeps it hidden during its 1500 ms offset.
                mHeader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // All four animations are started together in this method; only their offsets stagger
        // them.
        mHeader.startAnimation(a1);

        // Sub Header
        Animation a2 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        a2.setStartOffset(3000);
        a2.setAnimationListener(new Animation.AnimationListener() {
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
        mSubHeader.startAnimation(a2);

        // Text 1
        Animation a3 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        a3.setStartOffset(4500);
        a3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mText1.setVisibility(View.VISIBLE);
                // The button appears together with the first text; show(true) also animates it in.
                mFab.setVisibility(View.VISIBLE);
                mFab.show(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mText1.startAnimation(a3);

        // Text 2
        Animation a4 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        a4.setStartOffset(5500);
        a4.setAnimationListener(new Animation.AnimationListener() {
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
        mText2.startAnimation(a4);
    }

}
