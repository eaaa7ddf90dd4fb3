/*
 * Shows an offer wall adapter's ad for a page when run.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.ad.AdAdapter;
import com.brarevia.sdk.nads.ad.OfferWallAdapter;

import unnamed.Logger;

public class ShowOfferWallTask implements Runnable {

    public final AdAdapter adapter;
    public final String page;
    public ShowOfferWallTask(AdAdapter adapter, String page) {
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            ((OfferWallAdapter)adapter).show(page);
        } catch(Exception exception) {
            // A ClassCastException when the adapter is not an OfferWallAdapter is only logged,
            // like any other failure.
            Logger.error(exception);
        }
    }
}
