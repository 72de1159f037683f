package com.quanobex.anywhere.utils;

import android.content.Context;

public class PixelCalc {
    /**
     * Density-independent pixels to screen pixels, e.g. 56dp at density 2 gives 112px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
