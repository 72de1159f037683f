/*
 * Action strings shared by intents and broadcasts, such as the DELETE action that AnywhereMode
 * sends through LocalBroadcastManager. Every value starts with the package name, which sets these
 * actions apart from those of other apps.
 */
package com.quanobex.anywhere.global;

public class IntentActions {

    public static final String SEND_SMS_IMMEDIATELY = "com.quanobex.anywhere.SEND_SMS";
    public static final String MOVED_INTO_CIRCLE = "com.quanobex.anywhere.CIRCLE";
    public static final String ACTION_UPDATE_VISIBILITY = "com.quanobex.anywhere.UPDATE_VIS";
    public static final String COM_QUANOBEX_ANYWHERE_CLICK = "com.quanobex.anywhere.CLICK";
    public static final String COM_QUANOBEX_ANYWHERE_DELETE = "com.quanobex.anywhere.DELETE";
    public static final String COM_QUANOBEX_ANYWHERE_SHOW = "com.quanobex.anywhere.SHOW";
    public static final String ACTION_THEME_CHANGED = "com.quanobex.anywhere.THEME_CHANGED";
}
