// Stand-in for Facebook BiddingKit: a received bid: price, payload, placement, and its win/loss notices.
package com.facebook.biddingkit.gen;

public class BidWithNotification {
    private final String placementId;
    private final double price;
    private final String payload;
    /** "win", "loss" or null while not notified. */
    public String notification;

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
        notification = "win";
    }

    public void notifyLoss() {
        notification = "loss";
    }
}
