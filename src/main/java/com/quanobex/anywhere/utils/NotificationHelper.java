/*
 * Builds the ongoing notification for the app's button, marking the button enabled in preferences
 * as a side effect. Tapping it broadcasts a visibility-update intent that carries whether the
 * button is floating. Text, sound and priority depend on that flag and on whether the tour is
 * done. The first shortcuts in the ordered Realm results become action buttons, each firing its
 * own broadcast.
 */
package com.quanobex.anywhere.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.AnywhereMode;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.model.AnywhereIntent;

import io.realm.RealmResults;

public class NotificationHelper {

    /**
     * A fixed id, so each notify call using it replaces the one notification instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1024;

    public static Notification getNotification(Context context, boolean isFloating) {
        Pref.enableButton();

        boolean isTourDone = Pref.isTourDone();

        Intent resultIntent = new Intent(IntentActions.ACTION_UPDATE_VISIBILITY);
        resultIntent.putExtra("floating", isFloating);
        // REQUEST_CODE (512) keeps this PendingIntent apart from the action intents, which use
        // codes 0 and 1. FLAG_UPDATE_CURRENT refreshes the floating extra when the PendingIntent
        // is reused.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, AnywhereMode.REQUEST_CODE, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Sound plays only before the tour is done and when not floating; otherwise null is passed
        // and no sound is set.
        Uri soundUri = (!isTourDone && !isFloating) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null;

        int priority;
        // Floating gives HIGH when the user chose lock-screen display and MIN otherwise; not
        // floating gives MAX until the tour is done, then HIGH.
        if (isFloating) {
            priority = (Pref.showOnLockScreenAlways()) ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_MIN;
        } else {
            priority = (isTourDone) ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_MAX;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setShowWhen(false)
                .setContentTitle("Anywhere")
                .setContentText(isFloating ? "Swipe for shortcuts" : "Tap to reveal button")
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .setSound(soundUri)
                .setPriority(priority)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.ic_more_horiz_white_24dp);

        // Add up to two shortcuts as notification actions
        RealmResults<AnywhereIntent> realmResults = ShortcutRealmProvider.getIntentsOrdered();
        // With an empty result min yields 0 and no actions are added; with five shortcuts only
        // indices 0 and 1 are used.
        int shortcutCount = Math.min(2, realmResults.size());
        for (int i = 0; i < shortcutCount; i++) {
            AnywhereIntent anywhereIntent = realmResults.get(i);
            String action_title = anywhereIntent.getTitle();
            int action_icon = anywhereIntent.getDefaultIcon();
            // The request code i, either 0 or 1, keeps the two action PendingIntents apart, even
            // when their intents match in everything but extras.
            PendingIntent action_pending_intent = PendingIntent.getBroadcast(context, i,
                    anywhereIntent.getBroadcastIntent("notification-action"), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action action = new NotificationCompat.Action(action_icon,
                    action_title, action_pending_intent);
            builder.addAction(action);
        }

        return builder.build();
    }

}
