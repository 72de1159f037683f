/*
 * Every flavor check in this class goes through isFlavor.
 */
package com.quanobex.anywhere;

public class FlavorHelper {

    private static final String FLAV_PROD = "prod";
    private static final String FLAV_DEV = "dev";

    public static boolean isDevFlavor() {
        return isFlavor(FLAV_DEV);
    }

    @SuppressWarnings("unused")
    private static boolean isProdFlavor() {
        return isFlavor(FLAV_PROD);
    }

    /**
     * Exact, case-sensitive match against the flavor name compiled into BuildConfig.
     */
    private static boolean isFlavor(String flavor) {
        return BuildConfig.FLAVOR.contentEquals(flavor);
    }
}
