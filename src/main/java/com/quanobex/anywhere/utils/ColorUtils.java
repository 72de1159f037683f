/*
 * Resolves color resources to ARGB ints and builds two parallel 17-entry palettes, one of darker
 * Material shades and one of lighter ones, both ending in white. Every palette entry goes through
 * getColor, which picks the theme-aware Resources call on Android M and later and the
 * single-argument call on earlier versions. The same index in both arrays names the same hue, so a
 * caller can pair a light color with its dark one.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

import com.quanobex.anywhere.R;

public class ColorUtils {
    /**
     * On Android M and above the color is resolved against the context's current theme; earlier
     * versions only offer the overload without a theme.
     */
    @ColorInt
    public static int getColor(Context context, @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(resId, context.getTheme());
        }

        return context.getResources().getColor(resId);
    }

    /**
     * Returns a new array on each call, in hue order from red through grey, with white at index
     * 16; most entries are the 600 shade, while yellow, amber, orange and grey use 800.
     */
    public static int[] getDarkColors(Context context){
        int[] colors = {
                getColor(context, R.color.material_red600),
                getColor(context, R.color.material_pink600),
                getColor(context, R.color.material_purple600),
                getColor(context, R.color.material_deeppurple600),
                getColor(context, R.color.material_indigo600),
                getColor(context, R.color.material_blue600),
                getColor(context, R.color.material_lightblue600),
                getColor(context, R.color.material_teal600),
                getColor(context, R.color.material_green600),
                getColor(context, R.color.material_lightgreen600),
                getColor(context, R.color.material_yellow800),
                getColor(context, R.color.material_amber800),
                getColor(context, R.color.material_orange800),
                getColor(context, R.color.material_deeporange600),
                getColor(context, R.color.material_brown600),
                getColor(context, R.color.material_grey800),
                getColor(context, R.color.white),
        };
        return colors;
    }

    /**
     * The 200 shades follow the dark palette's hue order, grey included, so each index pairs a
     * light color with its dark one, ending in white at index 16.
     */
    public static int[] getLightColors(Context context) {
        // Filled by index rather than by an initializer; its 17 slots match the dark array's
        // length, which keeps each index pointing at the same hue in both palettes.
        int[] colors = new int[17];
        colors[0] = getColor(context, R.color.material_red200);
        colors[1] = getColor(context, R.color.material_pink200);
        colors[2] = getColor(context, R.color.material_purple200);
        colors[3] = getColor(context, R.color.material_deeppurple200);
        colors[4] = getColor(context, R.color.material_indigo200);
        colors[5] = getColor(context, R.color.material_blue200);
        colors[6] = getColor(context, R.color.material_lightblue200);
        colors[7] = getColor(context, R.color.material_teal200);
        colors[8] = getColor(context, R.color.material_green200);
        colors[9] = getColor(context, R.color.material_lightgreen200);
        colors[10] = getColor(context, R.color.material_yellow200);
        colors[11] = getColor(context, R.color.material_amber200);
        colors[12] = getColor(context, R.color.material_orange200);
        colors[13] = getColor(context, R.color.material_deeporange200);
        colors[14] = getColor(context, R.color.material_brown200);
        colors[15] = getColor(context, R.color.material_grey200);
        colors[16] = getColor(context, R.color.white);
        return colors;
    }
}
