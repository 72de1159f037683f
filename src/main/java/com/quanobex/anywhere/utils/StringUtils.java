/*
 * Normalises possibly null strings: getValue maps null, the literal text "null" and empty input to
 * "" and trims anything else, so " a " gives "a" and "  " gives "". isEmpty is true whenever that
 * result is empty.
 */
package com.quanobex.anywhere.utils;

import android.text.TextUtils;

public class StringUtils {
    public static String getValue(String string) {
        String retVal = "";

        if (string != null && string.contentEquals("null")) {
            retVal = "";
        }

        if (string != null && !string.contentEquals("null") && !TextUtils.isEmpty(string)) {
            retVal = string.trim();
        }

        return retVal;
    }

    public static boolean isEmpty(String value) {
        boolean retVal = TextUtils.isEmpty(getValue(value));
        if (!retVal && value == null){
            retVal = true;
        }

        return retVal;
    }
}
