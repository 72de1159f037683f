/*
 * Lets callers start the floating service from any Context, passing it straight to
 * AnywhereService.startFloatingService.
 */
package com.quanobex.anywhere.global;

import android.content.Context;

import com.quanobex.anywhere.floating.service.AnywhereService;

/**
 * Starts the floating button service.
 */
public class AnywhereStarter {
    public static void onStartAnywhere(Context context) {
        AnywhereService.startFloatingService(context);
    }
}
