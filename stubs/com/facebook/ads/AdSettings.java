// Stand-in for Facebook Audience Network: test-device and mixed-audience settings (accepted; nothing here reads them).
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }

    public static void setMixedAudience(boolean mixed) {
    }
}
