/*
 * Action strings for intents: AnywhereService registers local receivers for the theme change,
 * DELETE and UPDATE_VIS actions and broadcasts SHOW after revealing the button.
 */
package com.quanobex.anywhere.constants;

public class IntentActions {
    public static final String ACTION_THEME_CHANGED = "com.quanobex.anywhere.THEME_CHANGED";
    public static final String COM_QUANOBEX_ANYWHERE_DELETE = "com.quanobex.anywhere.DELETE";
    public static final String COM_QUANOBEX_ANYWHERE_CLICK = "com.quanobex.anywhere.CLICK";
    public static final String COM_QUANOBEX_ANYWHERE_SHOW = "com.quanobex.anywhere.SHOW";
    public static final String SEND_SMS_IMMEDIATELY = "com.quanobex.anywhere.SEND_SMS";
    public static final String ACTION_UPDATE_VISIBILITY = "com.quanobex.anywhere.UPDATE_VIS";
}
