package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.ad.BiddingAdapter;
import com.brarevia.sdk.nads.model.BidResponseAdBean;

/**
 * Reports a lost bid for this response to its bidding adapter.
 */
public class ReportBidLossTask implements Runnable {

    public final BiddingAdapter adapter;
    public final BidResponseAdBean bidResponse;

    public ReportBidLossTask(AdManager manager, BiddingAdapter adapter, BidResponseAdBean bidResponseAdBean) {
        this.adapter = adapter;
        bidResponse = bidResponseAdBean;
    }

    @Override
    public void run() {
        adapter.loss(bidResponse);
    }
}
