/*
 * Holds fixed string constants for billing: a license key, a product SKU and a merchant ID.
 */
package com.quanobex.anywhere.utils;

public class BillingUtil {

    public static final String LICENSE_KEY =  "YOUR_LICENSE_KEY";
    public static final String SKU_ANYWHERE_PRO = "com.quanobex.anywhere.pro";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
}
