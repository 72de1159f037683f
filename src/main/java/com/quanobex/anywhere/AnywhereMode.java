/*
 * Keeps the floating mode as an int in Prefs under "floatMode" and lets callers react to it.
 * setMode and the show/hide helpers write the value, and onMode reads it back and calls the
 * matching listener method. When no mode was ever stored, onMode falls back to MODE_FLOATING.
 */
package com.quanobex.anywhere;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.global.IntentActions;

public class AnywhereMode {

    private static final String KEY_MODE = "floatMode";
    public static final int MODE_FLOATING = 2;
    public static final int MODE_FLOATING_HIDDEN = 4;
    public static final int MODE_NOTIFICATION_ACTIVITY = 8;
    public static final int REQUEST_CODE = 512;
    public static final int MODE_DEFAULT = MODE_FLOATING;

    public static void setMode(int mode) {
        Prefs.putInt(KEY_MODE, mode);
    }

    public static void onMode(AnywhereModeListener listener) {
        int mode = Prefs.getInt(KEY_MODE, MODE_DEFAULT);
        // Only exact values match, so MODE_NOTIFICATION_ACTIVITY (8) or a combined value such as 6
        // reaches no listener method.
        switch (mode) {
            case MODE_FLOATING:
                listener.onFloating();
                break;
            case MODE_FLOATING_HIDDEN:
                listener.onFloatingHidden();
                break;
        }
    }

    public static void onHideButton(Context context) {
        // The mode is stored before the DELETE broadcast goes out, so a receiver that reads it
        // sees MODE_FLOATING_HIDDEN.
        setMode(MODE_FLOATING_HIDDEN);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(IntentActions.COM_QUANOBEX_ANYWHERE_DELETE));
    }

    public static void onShowButton(Context context) {
        // This only stores the mode; unlike onHideButton it sends no broadcast.
        setMode(AnywhereMode.MODE_FLOATING);
    }

}
