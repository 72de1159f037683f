package com.quanobex.anywhere.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.quanobex.anywhere.ui.BaseActivity;

public class OverlayPermissionManager {
    /**
     * Opens the system screen where the user lets this app draw over other apps. Below M the
     * permission is granted at install, so nothing is opened.
     */
    public static void onOverlayPermissionNeeded(BaseActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
