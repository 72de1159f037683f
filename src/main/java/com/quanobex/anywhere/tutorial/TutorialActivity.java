package com.quanobex.anywhere.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import butterknife.Bind;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.ui.BaseActivity;
import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.ui.views.LockedViewPager;
import com.quanobex.anywhere.utils.Pref;

/**
 * Tutorial pager. Page 0 asks for the overlay permission, page 1 follows once it is granted,
 * DELETE leads to page 2 and then SHOW leads to page 3.
 */
public class TutorialActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    LockedViewPager mViewPager;

    private TutorialPagerAdapter mAdapter;


    /**
     * Called when the button has been dismissed; moves on to the third page
     * and starts listening for the notification
     */
    private BroadcastReceiver mButtonDismissedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mViewPager.setCurrentItem(TutorialPagerAdapter.ITEM_NOTIFICATION, true);
            BaseFragment fragment = mAdapter.getFragment(getSupportFragmentManager(),
                     mViewPager.getId(), TutorialPagerAdapter.ITEM_NOTIFICATION);
            fragment.onAnimate();

            // SHOW is listened for only after DELETE, so the final page cannot be reached before
            // page 2.
            IntentFilter i = new IntentFilter(IntentActions.COM_QUANOBEX_ANYWHERE_SHOW);
            LocalBroadcastManager.getInstance(TutorialActivity.this).registerReceiver(mNotificationDismissedReceiver, i);
            Pref.resetDeleteThreshold();
        }
    };

    /**
     * This method is the final step of the tutorial
     */
    private BroadcastReceiver mNotificationDismissedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops listening for DELETE so page 2 is not entered again after the final page.
            LocalBroadcastManager.getInstance(TutorialActivity.this).unregisterReceiver(mButtonDismissedReceiver);
            mViewPager.setCurrentItem(TutorialPagerAdapter.ITEM_CLICK, true);
            BaseFragment fragment = mAdapter.getFragment(getSupportFragmentManager(),
                    mViewPager.getId(), TutorialPagerAdapter.ITEM_CLICK);
            fragment.onAnimate();
            Pref.setTourDone();
        }
    };

    /**
     * Button has been tapped to call up Circle. Close the tutorial
     */
    private BroadcastReceiver mButtonCircleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Pref.setTourDoneCircle();
            finish();
        }
    };



    public static void start(MainActivity activity) {
        Intent i = new Intent(activity, TutorialActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The tour flag is true only between onResume and onPause.
        Pref.setIsInTour(true);

        // The listener added at the previous resume is dropped, so each page is reported once.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Tracker t = mApp.getDefaultTracker();
                // Each page is reported as a screen named by its position, e.g. "Tutorial-2" for
                // page 2.
                t.setScreenName("Tutorial-" + position);
                t.send(new HitBuilders.ScreenViewBuilder().build());

            }
        });


        // Resumed again on page 2 or 3, the screen keeps its page; a new one starts from page 1.
        boolean keepPage = mAdapter != null && mViewPager.getCurrentItem() >= TutorialPagerAdapter.ITEM_NOTIFICATION;
        // The adapter is created once and the pager keeps it across resumes.
        if (mAdapter == null) {
            mAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        }
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mAdapter);
        }
        // A kept page listens again for SHOW, which onPause dropped.
        // On M and later, page 1 is shown only once the overlay permission is granted; until then
        // the pager stays on page 0.
        if (keepPage) {
            IntentFilter show = new IntentFilter(IntentActions.COM_QUANOBEX_ANYWHERE_SHOW);
            LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationDismissedReceiver, show);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                onGoTo2ndFragment(true);
            }
        } else {
            // If less than M, we don't have to request permission
            onGoTo2ndFragment(false);
        }


        // If we detect a delete signal from the button, move on to the next tutorial
        IntentFilter i = new IntentFilter(IntentActions.COM_QUANOBEX_ANYWHERE_DELETE);
        LocalBroadcastManager.getInstance(TutorialActivity.this).registerReceiver(mButtonDismissedReceiver, i);

        // CIRCLE closes the tutorial from any page.
        IntentFilter j = new IntentFilter(IntentActions.MOVED_INTO_CIRCLE);
        LocalBroadcastManager.getInstance(TutorialActivity.this).registerReceiver(mButtonCircleReceiver, j);
    }

    private void onGoTo2ndFragment(final boolean isMarshmallow) {
        // After 300 ms, jumps to page 1 without a scroll animation, then starts that page's
        // animation.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(TutorialPagerAdapter.ITEM_BUTTON, false);
                animateSecondFragment(isMarshmallow);
            }
        }, 300);
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mButtonDismissedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationDismissedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mButtonCircleReceiver);

        // Enable the button when leaving from the second page
        if (mViewPager.getCurrentItem() == TutorialPagerAdapter.ITEM_BUTTON) {
            Pref.enableButton();
        }

        Pref.setIsInTour(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mButtonDismissedReceiver);
        super.onDestroy();
    }

    /**
     * Page 1 must be a TutorialFragment2nd, or this cast fails.
     */
    private void animateSecondFragment(boolean isMarshmallow) {
        TutorialFragment2nd fragment = (TutorialFragment2nd) mAdapter.getFragment(getSupportFragmentManager(),
                mViewPager.getId(), TutorialPagerAdapter.ITEM_BUTTON);

        // If users are on SDK less than M, display the header as "hello" instead
        if (!isMarshmallow) {
            fragment.setAwesomeAsHello();
        }
        fragment.onAnimate();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        // Up behaves like Back and closes the tutorial.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);

        }
        return b;
    }

    @Override
    protected void onAnimateActivityOnWindowFocusChanged() {
        super.onAnimateActivityOnWindowFocusChanged();
        // Page 0 plays its intro only when shown; restored on page 2 or 3, it has no view.
        if (mViewPager.getCurrentItem() == TutorialPagerAdapter.ITEM_PERMISSION) {
            BaseFragment fragment = mAdapter.getFragment(getSupportFragmentManager(),
                    mViewPager.getId(), TutorialPagerAdapter.ITEM_PERMISSION);
            fragment.onAnimate();
        }
    }

    private void initToolbar() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
    }
}
