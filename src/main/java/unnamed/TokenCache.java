package unnamed;

/**
 * Credentials kept in the SDK storage.
 */
public final class TokenCache {
    public static Object get(String key) {
        return AdContextHolder.storage.getObject(key);
    }

    public static void put(String key, Object value) {
        AdContextHolder.storage.putObject(key, value);
    }
}
