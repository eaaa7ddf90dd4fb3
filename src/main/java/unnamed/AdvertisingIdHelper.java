/*
 * Reads the Google Play services advertising ID through reflection, so there is no compile-time
 * dependency on that library. Off the main thread the callback runs synchronously on the caller's
 * thread. On the main thread the lookup runs in an AsyncTask and the result is delivered back on
 * the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

public class AdvertisingIdHelper {
    
    public static abstract interface IdCallback {
        abstract void onResult(String advertisingId);
    }
    
    /**
     * Returns null on any failure, for example when the identifier class is not on the classpath.
     */
    public static String getAdvertisingId(Context context) {
        try {
            Object adInfo = ReflectUtils.invokeStatic("com.google.android.gms.ads.identifier.AdvertisingIdClient",
                    "getAdvertisingIdInfo",
                    new Class<?>[] { Context.class }, context);
            return (String) ReflectUtils.invoke(adInfo, "getId", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static void fetchAdvertisingId(final Context context, final IdCallback callback) {
        // The lookup blocks, so on the main thread it is moved to a background task.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Non-main thread
            callback.onResult(getAdvertisingId(context));
        } else {
            // Main thread
            new AsyncTask<Context, Void, String>() {

                @Override
                public String doInBackground(Context... contexts) {
                    return getAdvertisingId(contexts[0]);
                }

                @Override
                public void onPostExecute(String advertisingId) {
                    callback.onResult(advertisingId);
                }

            }.execute(context);
        }
    }
}
