/*
 * When run, posts the non-floating notification under the shared id, then calls enableButton on
 * the Pref class in the app's root package; the context is kept in a field until the runnable
 * executes.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

final class NotificationRunnable implements Runnable {

    final Context context;

    NotificationRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NotificationHelper.NOTIFICATION_ID,
                NotificationHelper.getNotification(context, false));
        com.quanobex.anywhere.Pref.enableButton();
    }

}
