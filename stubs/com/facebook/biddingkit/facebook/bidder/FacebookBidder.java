// Stand-in for Facebook BiddingKit: the Facebook bidder. The auction is not reachable here: a bid is offered only where the app's own test sets a price for the placement (setBidPrice); otherwise the request fails with no bid. Answers come on the main thread.
package com.facebook.biddingkit.facebook.bidder;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.HashMap;
import java.util.Map;

public class FacebookBidder implements BidderWithNotifier {
    public static final Map<String, Double> bidPrices = new HashMap<>();
    private static int bidCount;

    public static void setBidPrice(String placementId, double price) {
        bidPrices.put(placementId, price);
    }

    private final Builder builder;

    private FacebookBidder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void retrieveBidWithNotificationCompleted(final BidResponseCallback callback) {
        final Double price = bidPrices.get(builder.placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (price == null) {
                callback.handleBidResponseFailure("No bid");
            } else {
                bidCount++;
                callback.handleBidResponse(new BidWithNotification(builder.placementId, price,
                        builder.placementId + ":" + builder.bidToken + ":" + bidCount));
            }
        });
    }

    public static class Builder {
        final String placementId;
        final String bidToken;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidToken) {
            this.placementId = placementId;
            this.bidToken = bidToken;
        }

        public Builder setPlatformId(String platformId) {
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public BidderWithNotifier buildWithNotifier() {
            return new FacebookBidder(this);
        }
    }
}
