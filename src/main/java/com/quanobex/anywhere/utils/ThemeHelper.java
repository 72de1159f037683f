/*
 * Records the dark or light theme choice by passing the flag to Pref.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;

public class ThemeHelper {
    public static void setTheme(Context context, boolean isDark){
        Pref.setTheme(isDark);
    }
}
