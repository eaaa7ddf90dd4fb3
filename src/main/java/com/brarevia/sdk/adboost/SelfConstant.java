package com.brarevia.sdk.adboost;

/**
 * Settings of the house ads (fineadboost).
 */
public final class SelfConstant {
    /** Where the page templates are: shipped in the app's assets. */
    public static String upZipTemplatePath = "android_asset/brarevia";
    /** Whether house-ad events go to the analytics. */
    public static boolean hasDataAgent = true;
    /** Whether offers show coins instead of a plain start label. */
    public static boolean showCoins = true;
    /** App coins per offer coin. */
    public static float exchange = 1f;
    public static String currencyUnit = "coins";
}
