/*
 * Process-wide static configuration for the SDK: server address, credentials, consent flags,
 * intervals and audience data. init reads settings through SharedPrefs, falling back to the
 * built-in server, and records the locale language, image cache directory and package name. The
 * request builders join a server and a path into an OkHttp URL with package, device id and key
 * query parameters and send the secret as a header. They read AdContextHolder.context, so
 * AdContextHolder.init must run first. resolveIconUrl makes relative icon paths absolute against a
 * server.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The SDK's configuration and consent state, shared by the whole process.
 */
public final class AppConfig {
    /** Address of the ad-config server (setting CONFIG_SERVER, see SharedPrefs). */
    public static String configServer = "adconfig.example";
    /**
     * Filled from the APP_KEY setting in init.
     */
    public static String secret;
    public static String key;
    public static String deviceId;
    public static String accountToken;
    public static String pubId = "";
    public static String defaultPubId = "";
    public static String appId = "";
    public static String ip;
    public static String ipFeature;
    public static String host;
    public static String lang;
    public static String userType;
    public static String privacyUrl;
    public static String imageCacheDir;
    public static long totalMemory;

    public static int isEu;
    public static boolean agreePolicy;
    public static boolean confirmGdpr;
    public static boolean forceGdpr;
    public static boolean autoShowGdpr = true;
    public static boolean notifyOnConfirm = true;
    public static boolean consentEnabled;
    public static boolean consentGranted;
    public static boolean agePolicy;
    public static int agreeChildren = 20;

    public static String category;
    public static String serversUrl;
    public static String pubAccount;
    public static String appFeature;
    public static String icon;
    public static List<ControlRule> controlRules = new ArrayList<>();
    public static LogServiceConfig logService;
    public static long pushInterval = 3600;
    public static long startInterval = 3600;
    public static long geoInterval = 3600;
    public static long onResumeInterval = 7200;
    public static Map<String, String> channelMap = new HashMap<>();
    public static long firstStartTime;
    public static String adjustPurchaseToken;
    public static String adjustSkuToken;
    public static int sysLogCtrl;
    public static Map<String, AppInfoItem> appInfoMap = new HashMap<>();
    public static boolean debugMode;
    public static String lastAppVersion;
    public static String weightConfig;

    public static List<String> pkgNames = new ArrayList<>();
    public static String categoryTags;
    public static String ageRange;
    public static String topSex;
    public static String tags;
    public static String categories;

    /** Reads the settings that point the SDK at its servers. */
    public static void init(Context ctx) {
        // An empty or missing setting keeps the current configServer, so a server set earlier
        // survives.
        String server = SharedPrefs.getString(ctx, "CONFIG_SERVER");
        if (!TextUtils.isEmpty(server)) {
            configServer = server;
        }
        // host copies configServer only here, so later changes to configServer do not reach it.
        host = configServer;
        secret = SharedPrefs.getString(ctx, "APP_KEY");
        privacyUrl = SharedPrefs.getString(ctx, "PRIVACY_URL");
        // Only the language part of the default locale, such as en, without the country.
        lang = java.util.Locale.getDefault().getLanguage();
        // Ends with a slash so file names can be appended directly.
        imageCacheDir = ctx.getCacheDir().getAbsolutePath() + "/brarevia_images/";
        // The check keeps repeated init calls from adding the package twice.
        if (!pkgNames.contains(ctx.getPackageName())) {
            pkgNames.add(ctx.getPackageName());
        }
    }

    public static void setWeightConfig(String weights) {
        weightConfig = weights;
    }

    public static String baseUrl(String server) {
        return server.contains("://") ? server : "https://" + server;
    }

    public static HttpRequest buildRequest(String server, String path, String secret, String deviceId, String key) {
        // HttpUrl.get throws IllegalArgumentException when base plus path is not a valid http or
        // https URL; the builder encodes the query values.
        HttpUrl url = HttpUrl.get(baseUrl(server) + path).newBuilder()
                .addQueryParameter("pkg", AdContextHolder.context.getPackageName())
                .addQueryParameter("did", deviceId)
                .addQueryParameter("key", key)
                .build();
        // A null secret is sent as an empty header value.
        return new HttpRequest.Builder().setUrl(url).addHeader("x-app-key", secret == null ? "" : secret).build();
    }

    /** The ad configuration request: {version, cfg, campaign, task}, encrypted. */
    public static HttpRequest buildAdConfigRequest(String server, String secret, String deviceId, String key) {
        return buildRequest(server, "/adconfig", secret, deviceId, key);
    }

    /** The app-info request: {infos:[...]}, encrypted. */
    public static HttpRequest buildAppInfoRequest(String server, String secret, String deviceId, String key) {
        return buildRequest(server, "/appinfo", secret, deviceId, key);
    }

    public static String resolveIconUrl(String server, String icon) {
        // An icon that already has a scheme is returned unchanged.
        if (icon.contains("://")) {
            return icon;
        }
        return Uri.parse(baseUrl(server)).buildUpon().appendEncodedPath(icon.startsWith("/") ? icon.substring(1) : icon).toString();
    }
}
