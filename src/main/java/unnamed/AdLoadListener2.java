package unnamed;

/**
 * Told by the house-ad manager that its ads have loaded and can be asked for.
 */
public interface AdLoadListener2 {
    void onSuccess();
}
