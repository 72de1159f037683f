/*
 * Sets a view's background from a drawable resource, choosing calls by Android version:
 * setBackground from Jelly Bean on, and a getDrawable that applies the view context's theme from
 * Lollipop on. Older devices get the older calls.
 */
package com.quanobex.anywhere.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtil {

    public static void setBackgroundDrawable(View v, int drawableRes){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            v.setBackground(getDrawable(v, drawableRes));
        }else {
            v.setBackgroundDrawable(getDrawable(v, drawableRes));
        }
    }

    public static Drawable getDrawable(View v, int resId) {
        Resources r = v.getResources();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? r.getDrawable(resId, v.getContext().getTheme()) :
                r.getDrawable(resId);
    }
}
