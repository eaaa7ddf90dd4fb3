/*
 * On run, copies needRewarded onto the adapter before calling show, so the ad being shown already
 * carries this request's choice. An adapter that is not a VideoAdAdapter fails the cast, and the
 * exception is logged.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.ad.AdAdapter;
import com.brarevia.sdk.nads.ad.VideoAdAdapter;

import unnamed.Logger;

/**
 * Shows a video ad for the page. Errors are only logged.
 */
public class ShowVideoTask implements Runnable {

    public final boolean needRewarded;
    public final String page;
    public final AdAdapter adapter;
    public ShowVideoTask(AdAdapter adapter, boolean needRewarded, String page) {
        this.adapter = adapter;
        this.needRewarded = needRewarded;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            ((VideoAdAdapter)adapter).needRewarded = needRewarded;
            ((VideoAdAdapter)adapter).show(page);
        } catch(Exception exception) {
            Logger.error(exception);
        }
    }
}
