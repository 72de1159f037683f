/*
 * Sends the user to the store page for this app's package through a view intent on a market URI.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateUsHelper {
    /**
     * Opens this app's store listing.
     */
    public static void onRateUs(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed when the context is not an Activity, such as a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
