/*
 * Resolves a color resource to an ARGB int, using the theme-aware Resources overload on Android M
 * and later and the older single-argument call on earlier versions.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

public class PbColorUtils {
    @ColorInt
    public static int getColor(Context context, @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(resId, context.getTheme());
        }

        return context.getResources().getColor(resId);
    }
}
