/*
 * Gives started services a common base: binding hands back no binder, and getDisplayMetrics fills
 * a new DisplayMetrics with the default display's size and density on each call.
 */
package com.quanobex.anywhere.floating.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Started, not bound, service base that measures the default display.
 */
public abstract class BaseAnywhereService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
