package com.brarevia.sdk.nads.ad;

import android.view.ViewGroup;

public abstract class NativeAdAdapter extends AdAdapter {
    /** The layout the native ad is placed in. */
    public ViewGroup adLayout;

    public abstract void bindView(String page);
}
