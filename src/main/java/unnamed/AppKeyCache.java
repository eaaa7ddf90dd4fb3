package unnamed;

/**
 * The log service app key, read once from the manifest.
 */
public final class AppKeyCache {
    public static String appKey;
}
