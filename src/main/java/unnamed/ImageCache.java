package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;

/**
 * Downloaded icons, kept in AppConfig.imageCacheDir under the hash of their file name.
 */
public final class ImageCache {
    public static ImageCache instance;

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public File fileOf(String url) {
        String filename = url.substring(url.lastIndexOf('/') + 1);
        return new File(AppConfig.imageCacheDir, FileNameHasher.hash(filename));
    }

    public boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && AppConfig.imageCacheDir != null && fileOf(url).exists();
    }

    /** Downloads the image in the background unless it is cached. */
    public void preload(final String url) {
        if (TextUtils.isEmpty(url) || isCached(url)) {
            return;
        }
        HttpClient.client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Logger.error("image " + url, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                File file = fileOf(url);
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        });
    }
}
