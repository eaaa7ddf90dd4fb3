/*
 * Banner adapters supply the view that BannerManager places in the activity.
 */
package com.brarevia.sdk.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter extends AdAdapter {
    public abstract View getBannerView();
}
