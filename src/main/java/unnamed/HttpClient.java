/*
 * Sends OkHttp requests asynchronously on one shared client. enqueue and post both build an OkHttp
 * Request and hand it to execute. execute posts the outcome to a Callback through a main-looper
 * Handler, so callbacks run on the main thread. Any non-2xx status is reported as a failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The SDK's HTTP client: asynchronous calls whose answers go to a Callback on the main thread.
 */
public final class HttpClient {
    /**
     * Single shared client with 15-second connect and read timeouts for every call.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void enqueue(HttpRequest request, Callback callback) {
        Request.Builder builder = new Request.Builder().url(request.url).headers(request.headers);
        // The request is built with a null body, which suits bodyless methods such as GET. OkHttp
        // rejects a null body for methods like POST.
        execute(request, builder.method(request.method, null).build(), callback);
    }

    public static void post(String url, Map<String, String> headers, String body, Callback callback) {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder().setUrl(okhttp3.HttpUrl.get(url));
        // Every header in the map is copied onto the request. A null map throws here.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        HttpRequest request = requestBuilder.build();
        Request okRequest = new Request.Builder().url(request.url).headers(request.headers)
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8"))).build();
        execute(request, okRequest, callback);
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(final HttpRequest request, Request okRequest, final Callback callback) {
        client.newCall(okRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts reach onFailure on the main thread. With no callback
                // they are dropped.
                if (callback != null) mainHandler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response okResponse) throws IOException {
                if (callback == null) {
                    // The response is closed even when nobody listens, so its connection is
                    // released.
                    okResponse.close();
                    return;
                }
                if (!okResponse.isSuccessful()) {
                    okResponse.close();
                    // A non-2xx status becomes an IOException whose message is the code. For
                    // example, a 404 gives "HTTP 404" to onFailure.
                    IOException e = new IOException("HTTP " + okResponse.code());
                    mainHandler.post(() -> callback.onFailure(request, e));
                    return;
                }
                // The body is read fully into memory before the close below. A response without a
                // body gives an empty array.
                Response response = new Response(okResponse.code(), okResponse.body() == null ? new byte[0] : okResponse.body().bytes());
                okResponse.close();
                // Because the bytes are already copied, the callback can run later on the main
                // thread after the OkHttp response is closed.
                mainHandler.post(() -> callback.onResponse(response));
            }
        });
    }
}
