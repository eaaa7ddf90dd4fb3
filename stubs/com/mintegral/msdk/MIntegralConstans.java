// Stand-in for the Mintegral SDK: SDK switches.
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean IS_DOWANLOAD_FINSH_PLAY = false;
}
