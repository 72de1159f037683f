/*
 * A service that places the floating button and a frame layout holding a card and a delete view
 * into the WindowManager, and keeps a foreground notification matching the button's state.
 * onCreate records the screen size, builds the views, and only then registers three local
 * broadcast receivers. onDestroy unregisters them before removing the views. Visibility is decided
 * by AnywhereMode: onUpdateVisibility moves the button to its restored position and shows it, or
 * hides it, and swaps the notification to match. As AnywhereButtonListener the service gives the
 * button its metrics and shows or hides the card and the delete area.
 */
package com.quanobex.anywhere.floating.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.quanobex.anywhere.App;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.constants.IntentActions;
import com.quanobex.anywhere.floating.button.AnywhereButton;
import com.quanobex.anywhere.floating.button.AnywhereButtonListener;
import com.quanobex.anywhere.floating.ui.CardAnimator;
import com.quanobex.anywhere.floating.ui.CardViewInit;
import com.quanobex.anywhere.floating.ui.FrameLayoutAnimator;
import com.quanobex.anywhere.floating.ui.FrameLayoutInit;
import com.quanobex.anywhere.floating.ui.OnDismissCardClick;
import com.quanobex.anywhere.global.AnywhereMode;
import com.quanobex.anywhere.global.AnywhereModeListener;
import com.quanobex.anywhere.utils.NotificationHelper;
import com.quanobex.anywhere.utils.PixelCalc;
import com.quanobex.anywhere.utils.Pref;

public class AnywhereService extends BaseAnywhereService implements AnywhereButtonListener {

    private AnywhereButton mAnywhereButton;
    private int mScreenOrientation;
    private FrameLayout mFrameLayout;
    private FrameLayout mCardView;
    private WindowManager mWindowManager;
    private App mApp;
    /**
     * Holds the delayed hidden-state notification; both the showing path and onDestroy clear it.
     */
    private final Handler mHandler = new Handler();

    private BroadcastReceiver mThemeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The button refreshes itself for the new theme, and the changed layout params are
            // then pushed to the WindowManager.
            mAnywhereButton.onThemeChanged();
            updateViewLayout();
        }
    };

    private BroadcastReceiver mStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The DELETE action does not stop anything by itself; it reruns the visibility check,
            // so AnywhereMode decides what happens.
            onUpdateVisibility();
        }
    };

    private BroadcastReceiver mVisibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onUpdateVisibility();
        }
    };

    /**
     * mAnywhereButton must already exist, which is why initViews calls this only after creating
     * and adding the button.
     */
    private void onUpdateVisibility() {
        AnywhereMode.onMode(new AnywhereModeListener() {
            @Override
            public void onFloating() {

                // The analytics event is sent only when the button goes from not visible to
                // visible, so a repeated show is not counted.
                if (mAnywhereButton.getVisibility() != View.VISIBLE) {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("service")
                            .setAction("button")
                            .setLabel("show");
                    mApp.getDefaultTracker().send(eventBuilder.build());
                }

                // The position is applied and pushed to the window before the button becomes
                // visible, so it appears at the restored spot, with the default coordinates used
                // when none are stored.
                mAnywhereButton.updateButtonLocation(
                        Pref.getFloatLocationX(getOrientation(), getDefaultButtonX()),
                        Pref.getFloatLocationY(getOrientation(), getDefaultButtonY()));
                updateViewLayout();

                mAnywhereButton.setVisibility(View.VISIBLE);
                // Drops a hidden-state notification still waiting to be posted.
                mHandler.removeCallbacksAndMessages(null);

                // Stopping and then restarting with the same NOTIFICATION_ID swaps in the
                // notification for the shown state.
                stopForeground(true);
                startForeground(NotificationHelper.NOTIFICATION_ID, NotificationHelper.getNotification(getBaseContext(), true));

                LocalBroadcastManager.getInstance(AnywhereService.this).sendBroadcast(new Intent(IntentActions.COM_QUANOBEX_ANYWHERE_SHOW));
            }

            @Override
            public void onFloatingHidden() {
                mAnywhereButton.setVisibility(View.GONE);
                stopForeground(true);
                if (Pref.isTourDone()) {
                    startForeground(NotificationHelper.NOTIFICATION_ID, NotificationHelper.getNotification(getBaseContext(), false));
                } else {
                    // Until the tour is done, the hidden-state notification is posted 2000 ms
                    // later through mHandler. If the button is shown within that time, the pending
                    // post is dropped.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startForeground(NotificationHelper.NOTIFICATION_ID, NotificationHelper.getNotification(getBaseContext(), false));
                        }
                    }, 2000);
                }
            }
        });
        mAnywhereButton.requestLayout();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mApp = App.getInstance(this);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // The orientation is read first, because the switch below needs it to decide how to store
        // the screen size.
        mScreenOrientation = getResources().getConfiguration().orientation;

        final DisplayMetrics metrics = getDisplayMetrics();

        // Density DENSITY_MEDIUM or lower forces the small button on every create, overriding any
        // stored choice.
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            //disable large button on low-density screens
            Pref.setButtonSize(false);
        }

        final int pixelWidth = getWidth();
        final int pixelHeight = getHeight();

        // The size is stored in portrait terms. A landscape display reporting 1920 by 1080 is
        // saved as width 1080 and height 1920, matching what the location conversion expects.
        switch (mScreenOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Pref.setScreenSize(pixelHeight, pixelWidth);
                break;
            default:
                Pref.setScreenSize(pixelWidth, pixelHeight);
                break;
        }

        // The views are built before the receivers are registered, so no broadcast can reach a
        // receiver while mAnywhereButton is still null.
        initViews();

        IntentFilter themeIntentFilter = new IntentFilter(IntentActions.ACTION_THEME_CHANGED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mThemeChangedReceiver, themeIntentFilter);

        IntentFilter stopIntentFilter = new IntentFilter(IntentActions.COM_QUANOBEX_ANYWHERE_DELETE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mStopReceiver, stopIntentFilter);

        IntentFilter visibilityIntentFilter = new IntentFilter(IntentActions.ACTION_UPDATE_VISIBILITY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mVisibilityReceiver, visibilityIntentFilter);
    }

    @Override
    public void onDestroy() {

        // The receivers go first, so no broadcast can touch the views after they have been removed
        // from the window.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVisibilityReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mStopReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mThemeChangedReceiver);

        mWindowManager.removeView(mAnywhereButton);
        mWindowManager.removeView(mFrameLayout);

        mWindowManager = null;

        // Clearing the handler keeps a delayed startForeground from running after the service has
        // been destroyed.
        mHandler.removeCallbacksAndMessages(null);
        stopForeground(true);

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // The restart goes through a one-shot PendingIntent for this same service class, set on an
        // ELAPSED_REALTIME alarm 1000 ms ahead. That alarm type does not wake the device, so a
        // sleeping device delivers it later.
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        restartService.setPackage(getPackageName());
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1, restartService,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePI);

    }

    @Override
    public int getDefaultButtonX() {
        // This centres the button horizontally; with a width of 1080 and a button 150 wide it
        // gives 540 - 75 = 465.
        return getDisplayMetrics().widthPixels / 2 - mAnywhereButton.getWidth() / 2;
    }

    @Override
    public int getDefaultButtonY() {
        // This places the button 56 dp above the bottom edge: if 56 dp is 112 px, a height of 1920
        // and a button 150 tall give 1920 - 150 - 112 = 1658.
        return getDisplayMetrics().heightPixels - mAnywhereButton.getHeight() - (int) PixelCalc.convertDpToPixel(56, getApplicationContext());
    }

    @Override
    public boolean isCardHidden() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden.
        return mCardView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void updateViewLayout() {
        // This works only once the button has been added to the WindowManager in initViews.
        mWindowManager.updateViewLayout(mAnywhereButton, mAnywhereButton.getLayoutParams());
    }

    @Override
    public void onShowCard() {
        // The frame is shown first, because the card lives inside it.
        FrameLayoutAnimator.onShowFrameLayout(mFrameLayout);
        CardAnimator.onShowCard(mCardView, new OnDismissCardClick() {
            @Override
            public void onDismissCardClick() {
                mAnywhereButton.onButtonClicked(true);
            }
        });
    }

    @Override
    public void onHideCard() {
        // Unlike onShowCard, hiding runs no animation and takes effect at once.
        mCardView.setVisibility(View.GONE);
        mFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onShowFrameLayoutAndDelete(boolean show) {
        if (show) {
            getFrameLayout().setVisibility(View.VISIBLE);
            getDeleteView().setVisibility(View.VISIBLE);
        } else {
            getFrameLayout().setVisibility(View.GONE);
            getDeleteView().setVisibility(View.GONE);
        }
    }

    @Override
    public View getFrameLayout() {
        return mFrameLayout;
    }

    @Override
    public View getDeleteView() {
        // The delete view is looked up in the frame layout by id on every call rather than cached.
        return mFrameLayout.findViewById(R.id.delete);
    }

    @Override
    public void onButtonRemoved() {
        AnywhereMode.onHideButton(this);
    }

    /**
     * This comes from the current display metrics, so it follows rotation, unlike the
     * portrait-oriented size stored in onCreate.
     */
    @Override
    public int getWidth() {
        return getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return getDisplayMetrics().heightPixels;
    }

    @Override
    public int getOrientation() {
        return mScreenOrientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // mScreenOrientation is updated before the button is told, so any getOrientation call the
        // button makes sees the new value.
        mScreenOrientation = newConfig.orientation;

        mAnywhereButton.onConfigurationChanged();
    }

    private void initViews() {
        // The frame layout comes first because CardViewInit places the card inside it. The button
        // is added next, notified of the addition, and only then shown or hidden by
        // onUpdateVisibility.
        mFrameLayout = FrameLayoutInit.init(this, mWindowManager);
        mCardView = CardViewInit.init(getBaseContext(), mFrameLayout, new OnDismissCardClick() {
            @Override
            public void onDismissCardClick() {
                mAnywhereButton.onButtonClicked(true);
            }
        });
        mAnywhereButton = new AnywhereButton(this, this);

        mWindowManager.addView(mAnywhereButton, mAnywhereButton.getCastLayoutParams());

        mAnywhereButton.onButtonAddedToWindowManager();

        onUpdateVisibility();
    }

    public static void startFloatingService(Context context) {
        // startService delivers to the running instance if one exists, so onCreate and initViews
        // run only when the service is not already running.
        context.startService(new Intent(context, AnywhereService.class));
    }
}
