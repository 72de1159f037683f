/*
 * Key names for intent extras, so that the sender and the reader of a value use the same string.
 */
package com.quanobex.anywhere.constants;

public class IntentExtras {
    public static final String EXTRA_EDIT_INTENT = "editIntent";
    public static final String EXTRA_JSON = "json";
    public static final String EXTRA_TYPE = "intentType";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";
}
