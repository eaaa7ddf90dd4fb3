/*
 * Keeps the application context and its key-value store in static fields; init replaces both only
 * when a different application context arrives, so repeated calls keep the same store.
 */
package unnamed;

import android.content.Context;

/**
 * The SDK's application context and its key-value storage.
 */
public final class AdContextHolder {
    public static Context context;
    public static KeyValueStore storage;

    public static void init(Context ctx) {
        if (context != ctx.getApplicationContext()) {
            context = ctx.getApplicationContext();
            storage = new KeyValueStore(context, "brarevia_sdk");
        }
    }
}
