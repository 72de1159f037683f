/*
 * Key names for values put into and read from intent extras; the sender and the receiver must use
 * the same key.
 */
package com.quanobex.anywhere.global;

public class IntentExtras {

    // intent specific extras
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_JSON = "json";
    public static final String EXTRA_EDIT_INTENT = "editIntent";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TYPE = "intentType";
}
