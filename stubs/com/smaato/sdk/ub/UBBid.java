// Stand-in for the Smaato NextGen SDK (unified bidding): a prebid's price.
package com.smaato.sdk.ub;

public class UBBid {
    public final String adSpaceId;
    public final double bidPrice;

    public UBBid(String adSpaceId, double bidPrice) {
        this.adSpaceId = adSpaceId;
        this.bidPrice = bidPrice;
    }
}
