package unnamed;

/**
 * Told by the house-ad manager that its ads have loaded and can be asked for.
 */
public interface HouseAdsLoadListener {
    void onSuccess();
}
