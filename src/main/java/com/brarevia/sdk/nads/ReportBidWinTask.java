/*
 * Runnable that reports one stored bid response as won by calling its bidding adapter's win
 * method, so the report can be queued and run later as a task.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.ad.BiddingAdapter;
import com.brarevia.sdk.nads.model.BidResponseAdBean;

public class ReportBidWinTask implements Runnable {

    /**
     * The adapter that placed the bid; win is called on it with bidResponse.
     */
    public final BiddingAdapter adapter;
    public final BidResponseAdBean bidResponse;

    public ReportBidWinTask(BiddingAdapter adapter, BidResponseAdBean bidResponse) {
        this.adapter = adapter;
        this.bidResponse = bidResponse;
    }

    @Override
    public void run() {
        adapter.win(bidResponse);
    }
}
