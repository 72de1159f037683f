/*
 * Stores a display mode in preferences and hands it to a listener. setMode writes the value, and
 * onMode reads it back, using MODE_FLOATING when nothing has been stored. onHideButton saves the
 * hidden mode and then sends a local delete broadcast. onShowButton only saves the floating mode
 * and sends nothing.
 */
package com.quanobex.anywhere.global;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pixplicity.easyprefs.library.Prefs;

public class AnywhereMode {
    public static final int REQUEST_CODE = 512;
    public static final int REQUEST_CODE_2 = 1024;
    private static final String KEY_MODE = "floatMode";
    public static final int MODE_FLOATING = 2;
    public static final int MODE_DEFAULT = MODE_FLOATING;
    public static final int MODE_NOTIFICATION_ACTIVITY = 8;
    public static final int MODE_FLOATING_HIDDEN = 4;

    public static void setMode(int mode) {
        Prefs.putInt(KEY_MODE, mode);
    }

    public static void onMode(AnywhereModeListener listener) {
        int mode = Prefs.getInt(KEY_MODE, MODE_DEFAULT);
        // Only these two values reach the listener; MODE_NOTIFICATION_ACTIVITY or any other stored
        // number calls neither callback.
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
        setMode(MODE_FLOATING_HIDDEN);
        Intent i = new Intent(IntentActions.COM_QUANOBEX_ANYWHERE_DELETE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    public static void onShowButton(Context context) {
        setMode(MODE_FLOATING);

    }
}
