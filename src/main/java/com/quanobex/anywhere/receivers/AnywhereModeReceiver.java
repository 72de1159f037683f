package com.quanobex.anywhere.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.analytics.HitBuilders;
import com.quanobex.anywhere.App;
import com.quanobex.anywhere.global.AnywhereMode;
import com.quanobex.anywhere.global.IntentActions;

/**
 * This fella will receive the broadcast from the notification indicating
 * a switch back to floating button mode.
 */
public class AnywhereModeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isFloating = intent.getBooleanExtra("floating", false);

        // Switch to floating button mode.
        AnywhereMode.onShowButton(context);

        // Send a broadcast to let the items know that this has changed
        Intent local = new Intent(IntentActions.ACTION_UPDATE_VISIBILITY);
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);

        // Track the button click
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("service")
                .setAction("notification")
                .setLabel(isFloating
                        ? "click-floating"
                        : "click-hiding ");
        App.getInstance(context).getDefaultTracker().send(eventBuilder.build());
    }
}
