/*
 * Fetches the device's geo data from the config server with a GET to /geo. It copies ip, ipfeature
 * and is_eu into AppConfig and into AdContextHolder.storage, then notifies the callback on the
 * main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

/**
 * Asks the config server where the device is: {ip, ipfeature, is_eu}. The answer is stored; the
 * callback runs on the main thread afterwards, also when the request fails.
 */
public final class GeoUpdater {
    public static void update(final GdprCallback callback) {
        // With no network the method returns at once, and the callback is never called.
        if (!NetworkUtils.isNetworkAvailable(AdContextHolder.context)) {
            return;
        }
        HttpRequest request = new HttpRequest.Builder().setUrl(HttpUrl.get(AppConfig.baseUrl(AppConfig.configServer) + "/geo")).build();
        HttpClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(HttpRequest request, IOException e) {
                Logger.error("geo request failed", e);
                done(callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject geo = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
                    // Missing keys give an empty string from optString and 0 from optInt. These
                    // defaults overwrite the earlier values.
                    AppConfig.ip = geo.optString("ip");
                    AppConfig.ipFeature = geo.optString("ipfeature");
                    AppConfig.isEu = geo.optInt("is_eu");
                    AdContextHolder.storage.putString("ip", AppConfig.ip);
                    AdContextHolder.storage.putString("ipfeature", AppConfig.ipFeature);
                    AdContextHolder.storage.putInt("is_eu", AppConfig.isEu);
                } catch (Exception e) {
                    // A body that is not JSON is only logged. The callback still runs below.
                    Logger.error("geo data error", e);
                }
                done(callback);
            }
        });
    }

    public static void done(final GdprCallback callback) {
        if (callback != null) {
            // A new main-looper Handler makes onCall run on the main thread, whichever thread
            // finished the request. A null callback is ignored.
            new Handler(Looper.getMainLooper()).post(callback::onCall);
        }
    }
}
