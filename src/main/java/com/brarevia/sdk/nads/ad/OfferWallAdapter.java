/*
 * Offer wall adapters show for a page when ShowOfferWallTask runs.
 */
package com.brarevia.sdk.nads.ad;

public abstract class OfferWallAdapter extends AdAdapter {
    public abstract void show(String page);
}
