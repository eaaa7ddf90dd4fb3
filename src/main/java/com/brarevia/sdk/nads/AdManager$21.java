package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.ad.BiddingAdapter;
import com.brarevia.sdk.nads.model.BidResponseAdBean;

/**
 * Reports a won bid for this response to its bidding adapter.
 */
public class AdManager$21 implements Runnable {

    public final BiddingAdapter adapter;
    public final BidResponseAdBean bidResponse;

    public AdManager$21(AdManager manager, BiddingAdapter adapter, BidResponseAdBean bidResponseAdBean) {
        this.adapter = adapter;
        bidResponse = bidResponseAdBean;
    }

    @Override
    public void run() {
        adapter.win(bidResponse);
    }
}
