package com.brarevia.sdk.nads.ad;

public abstract class VideoAdAdapter extends AdAdapter {
    /** Whether a finished video reports onRewarded. */
    public boolean needRewarded = true;

    public abstract void show(String page);
}
