// Stand-in for Google Play Billing Library: what a purchase flow buys (sku and its type).
package com.android.billingclient.api;

public class BillingFlowParams {
    /**
     * Play Billing exposes the sku and type through getSku and getSkuType; this stub has no
     * getters.
     */
    final String sku;
    final String skuType;

    BillingFlowParams(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sku;
        private String skuType;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku, skuType);
        }
    }
}
