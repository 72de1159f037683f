/*
 * Tells which build flavor is running by comparing the characters of BuildConfig.FLAVOR with a
 * fixed name; only the dev check is public.
 */
package com.quanobex.anywhere.utils;

import com.quanobex.anywhere.BuildConfig;

public class FlavorHelper {

    private static final String FLAV_DEV = "dev";
    private static final String FLAV_PROD = "prod";

    public static boolean isDevFlavor() {
        return isFlavor(FLAV_DEV);
    }

    private static boolean isProdFlavor() {
        return isFlavor(FLAV_PROD);
    }


    private static boolean isFlavor(String flavor) {
        return BuildConfig.FLAVOR.contentEquals(flavor);
    }
}
