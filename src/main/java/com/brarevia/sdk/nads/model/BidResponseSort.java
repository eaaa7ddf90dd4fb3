/*
 * Sorts descending by price. For example, prices 1.2, 3.5 and 2.0 become 3.5, 2.0, 1.2.
 */
package com.brarevia.sdk.nads.model;

import java.util.Comparator;

/**
 * Highest price first.
 */
public class BidResponseSort implements Comparator<BidResponseAdBean> {
    @Override
    public int compare(BidResponseAdBean a, BidResponseAdBean b) {
        return Double.compare(b.getPrice(), a.getPrice());
    }
}
