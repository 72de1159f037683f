package com.quanobex.anywhere.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.quanobex.anywhere.global.AnywhereStarter;
import com.quanobex.anywhere.utils.Pref;

/**
 * This will check the preferences and auto-launch anywhere service
 * if the tour is done and ready to go
 */
public class BootOrUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context) && Pref.isTourDone()) {
                 AnywhereStarter.onStartAnywhere(context);
            }
        } else if (Pref.isTourDone()) {
            AnywhereStarter.onStartAnywhere(context);
        }
    }
}
