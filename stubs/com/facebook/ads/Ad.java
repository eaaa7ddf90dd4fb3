// Stand-in for Facebook Audience Network: an ad object.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
