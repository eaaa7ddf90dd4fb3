// Stand-in for Google Play Billing Library's BillingClient. Owned products are kept in the app's
// private preferences (none at first: the user has paid for nothing). A purchase flow starts the
// Play Store's purchase screen for a result; only a result handed back by that screen
// (handleActivityResult: RESULT_OK, RESPONSE_CODE 0, INAPP_PURCHASE_DATA {"productId","purchaseToken"})
// makes a product owned. Without the Play Store the flow answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ERROR = 6;
    }

    static final int PURCHASE_REQUEST_CODE = 10001;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private BillingFlowParams pendingFlow;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored here; the library's build() throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /** Connects; the listener hears of it on the main thread, after the caller's code has run. */
    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports OK and never calls onBillingServiceDisconnected; nothing connects to
        // Google Play here.
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
        pendingFlow = null;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("play_billing_purchases", Context.MODE_PRIVATE);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            // A client that is not ready gets ERROR here and in launchBillingFlow, where the
            // library answers SERVICE_DISCONNECTED.
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.ERROR), null);
        }
        List<Purchase> owned = new ArrayList<>();
        // Owned products come from the app's own preferences, stored as sku, newline and token;
        // only the sku part is returned, not data from Google Play.
        for (String entry : store().getStringSet(skuType, Collections.emptySet())) {
            int split = entry.indexOf('\n');
            owned.add(new Purchase(entry.substring(0, split)));
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), owned);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.ERROR);
        Intent intent = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .putExtra("sku", params.sku)
                .putExtra("type", params.skuType);
        try {
            activity.startActivityForResult(intent, PURCHASE_REQUEST_CODE);
            pendingFlow = params;
            return new BillingResult(BillingResponseCode.OK);
        } catch (ActivityNotFoundException e) {
            BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
            mainHandler.post(() -> listener.onPurchasesUpdated(result, null));
            return result;
        }
    }

    /** The purchase screen's result; false when the result is not one of ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The library has no such method and takes purchase results itself; here the activity has
        // to pass its results in, or a flow never completes.
        if (requestCode != PURCHASE_REQUEST_CODE || pendingFlow == null) return false;
        BillingFlowParams flow = pendingFlow;
        pendingFlow = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return true;
        }
        try {
            JSONObject purchaseData = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
            String sku = purchaseData.getString("productId");
            String token = purchaseData.getString("purchaseToken");
            if (data.getIntExtra("RESPONSE_CODE", BillingResponseCode.ERROR) != BillingResponseCode.OK
                    || !sku.equals(flow.sku)) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR), null);
                return true;
            }
            Set<String> owned = new HashSet<>(store().getStringSet(flow.skuType, Collections.emptySet()));
            owned.add(sku + "\n" + token);
            store().edit().putStringSet(flow.skuType, owned).apply();
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(sku));
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        } catch (Exception e) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR), null);
        }
        return true;
    }
}
