/*
 * Keeps one shared billing client: setup connects it and, once the connection reports OK, asks for
 * owned subscriptions and in-app products and reports them to the PurchaseView. purchase launches
 * a subscription flow and stores its callback. The client calls onPurchasesUpdated back because
 * this object is its listener, and that method runs the stored callback only on an OK result with
 * a purchase list. dispose ends the connection, after which queryPurchases and purchase do nothing
 * until setup runs again.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Play Billing for the VIP subscriptions: on connect it tells the PurchaseView whether a
 * subscription is owned (and of each owned in-app product); a finished purchase is told the same
 * way, then to the caller of purchase.
 */
public class BillingManager implements PurchasesUpdatedListener {
    public static final String SKU_VIP_WEEK = "vip_week";
    public static final String SKU_VIP_MONTH = "vip_month";
    public static final String SKU_VIP_YEAR = "vip_year";

    public static BillingManager instance;
    public BillingClient billingClient;
    public PurchaseView listener;
    public Runnable onPurchased;

    public static BillingManager getInstance() {
        // Created on the first call; each later call returns the same object, so every caller
        // shares one client, listener and callback.
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    public void setup(Activity activity) {
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void setListener(PurchaseView listener) {
        this.listener = listener;
    }

    /** Handles the result of the purchase screen; null before setup and after dispose. */
    public BillingClient getBillingHelper() {
        return billingClient;
    }

    public final void queryPurchases() {
        // Without a listener there is nowhere to report, so a listener set after the connection
        // finishes hears nothing until this method is called again.
        if (billingClient == null || listener == null) return;
        Purchase.PurchasesResult subs = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (subs.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Any owned subscription counts: with vip_week owned the list holds one purchase and
            // the state becomes true, while an empty list gives false.
            listener.updateSubState(!subs.getPurchasesList().isEmpty());
        }
        Purchase.PurchasesResult inApp = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (inApp.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : inApp.getPurchasesList()) {
                listener.updatePurchaseState(purchase.getSku(), true);
            }
        }
    }

    /** Starts buying a VIP subscription; onPurchased runs once it is bought. */
    public void purchase(Activity activity, String sku, Runnable onPurchased) {
        if (billingClient == null) return;
        this.onPurchased = onPurchased;
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setSku(sku).setType(BillingClient.SkuType.SUBS).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The callback is taken and cleared before the result check, so a cancelled or failed flow
        // drops it and no later result can run it.
        Runnable callback = onPurchased;
        onPurchased = null;
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        if (listener != null) listener.updateSubState(true);
        if (callback != null) callback.run();
    }

    public void dispose() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
