// Stand-in for Facebook BiddingKit: a received bid: price, payload, placement, and its win/loss notices.
package com.facebook.biddingkit.gen;

import java.util.ArrayList;
import java.util.List;

public class BidWithNotification {
    private final String placementId;
    private final double price;
    private final String payload;
    /** The notices sent for this bid, "win" or "loss", in order. */
    public final List<String> notices = new ArrayList<>();

    public BidWithNotification(String placementId, double price, String payload) {
        this.placementId = placementId;
        this.price = price;
        this.payload = payload;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getPrice() {
        return price;
    }

    public String getPayload() {
        return payload;
    }

    public void notifyWin() {
        notices.add("win");
    }

    public void notifyLoss() {
        notices.add("loss");
    }
}
