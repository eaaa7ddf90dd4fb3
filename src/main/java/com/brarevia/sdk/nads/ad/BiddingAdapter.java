package com.brarevia.sdk.nads.ad;

import com.brarevia.sdk.nads.model.BidResponseAdBean;

/**
 * An adapter whose ad is bought by bidding: the SDK compares its best bid with the other ads'
 * scores and calls win or loss.
 */
public interface BiddingAdapter {
    boolean isFbidPriceSuccess();

    BidResponseAdBean getMaxBidResponseAdBean();

    void win(BidResponseAdBean bean);

    void loss(BidResponseAdBean bean);
}
