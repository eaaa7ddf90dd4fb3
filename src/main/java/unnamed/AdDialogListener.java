package unnamed;

/**
 * Answer to a request for one house ad: its package, title, description and icon path, or none.
 */
public interface AdDialogListener {
    void onAdEmpty();

    void onAdLoaded(String packageName, String title, String desc, String iconUrl);
}
