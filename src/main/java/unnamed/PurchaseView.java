package unnamed;

/** Told of purchase and subscription states. */
public interface PurchaseView {
    void updatePurchaseState(String sku, boolean purchased);

    void updateSubState(boolean have);
}
