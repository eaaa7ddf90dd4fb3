// Stand-in for Facebook Audience Network: test devices and the mixed-audience flag.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    public static final Set<String> testDevices = new HashSet<>();
    public static boolean mixedAudience;

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void setMixedAudience(boolean mixed) {
        mixedAudience = mixed;
    }
}
