// Stand-in for the Smaato NextGen SDK (unified bidding): prebids. The auction is not reachable here: a bid is offered only where the app's own test sets a price for the ad space (setBidPrice); otherwise the prebid answers no bid, on the main thread.
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBidding {
    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }

    public static final Map<String, Double> bidPrices = new HashMap<>();

    public static void setBidPrice(String adSpaceId, double price) {
        bidPrices.put(adSpaceId, price);
    }

    public static void prebidBanner(final String adSpaceId, UBBannerSize size, final PrebidListener listener) {
        final Double price = bidPrices.get(adSpaceId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (price == null) {
                listener.onPrebidResult(null, new UBBidRequestError(UBBidRequestError.Error.NO_BID));
            } else {
                listener.onPrebidResult(new UBBid(adSpaceId, price), null);
            }
        });
    }
}
