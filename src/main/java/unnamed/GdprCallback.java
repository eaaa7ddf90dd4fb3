/*
 * Single no-argument callback. GeoUpdater.done posts onCall to the main thread.
 */
package unnamed;

public interface GdprCallback {
    void onCall();
}
