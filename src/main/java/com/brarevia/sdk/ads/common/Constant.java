package com.brarevia.sdk.ads.common;

public final class Constant {
    /** Facebook test device hash; empty for real ads. */
    public static String fbTestId = "";
    /** Set when the user's age is under 13. */
    public static boolean childDirected = false;
    public static String mobvistaRewardID = "";
}
