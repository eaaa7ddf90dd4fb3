/*
 * Posts log groups through the SLS SDK client and stores them in the SDK's local database whenever
 * posting is not possible. sendLog needs a configured client; without one it stores the group and
 * calls ensureInitialized. That tries a cached token, or else requestToken, a signed POST whose
 * reply goes through configureWithToken to configureClient. The flags initializing and
 * fetchingToken stop overlapping setup attempts and token requests from starting twice.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogEntity;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class LogApiClient {
    private static final String TAG = "Statistics LogApiClient";

    /**
     * The instance is built when this holder class is first used, normally through getInstance, so
     * AdContextHolder.context must already be set by then.
     */
    public static class InstanceHolder {
        public static LogApiClient instance = new LogApiClient();
    }

    /**
     * Stays null until configureClient succeeds; sendLog treats null as not set up, and a bad
     * token reply sets it back to null.
     */
    public LOGClient client = null;
    public LogSender sender;
    public String logSource = "sdkclient";
    public String topic = "android";
    public String project = "demo-loghub";
	public String endpoint = "ap-southeast-1.log.aliyuncs.com";
    public String certServer = "https://cert.logservice.example";

    // 是否启用debug
    public boolean debugLogEnabled = false;

    public TimeZone utcZone;
    public SimpleDateFormat isoDateFormat;

    /**
     * Each preference replaces its default only when non-empty. The SDK database is set up here so
     * saveRecordLocally can insert rows before any client exists.
     */
    public LogApiClient() {
        String project = SharedPrefs.getString(AdContextHolder.context, "LOG_PROJECT");
        if (!TextUtils.isEmpty(project)) {
            this.project = project;
        }
        // The servers may be set in the manifest too (LOG_ENDPOINT, LOG_CERT_SERVER).
        String endpoint = SharedPrefs.getString(AdContextHolder.context, "LOG_ENDPOINT");
        if (!TextUtils.isEmpty(endpoint)) {
            this.endpoint = endpoint;
        }
        String certServer = SharedPrefs.getString(AdContextHolder.context, "LOG_CERT_SERVER");
        if (!TextUtils.isEmpty(certServer)) {
            this.certServer = certServer;
        }

        SLSDatabaseManager.getInstance().setupDB(AdContextHolder.context);
		utcZone = TimeZone.getTimeZone("UTC");
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        isoDateFormat.setTimeZone(utcZone);
        debugLogEnabled = AdConfigManager.getInstance().isTestDeviceDebugMode(AdContextHolder.context);
    }
    
    public static LogApiClient getInstance() {
        return InstanceHolder.instance;
    }

    // 标志当前是否正在拉取token
    public boolean fetchingToken = false;

    /**
     * Reads preferences only while the shared cache is empty; an empty result makes requestToken
     * give up.
     */
    public final String getAppKey() {
        if (TextUtils.isEmpty(AppKeyCache.appKey)) {
            AppKeyCache.appKey = SharedPrefs.getString(AdContextHolder.context, "APP_KEY");
        }
        return AppKeyCache.appKey;
    }

    /**
     * While set, ensureInitialized returns at once; the exits on a missing key, a failed request,
     * a bad reply, an incomplete token and a finished client clear it.
     */
    public boolean initializing = false;
    /**
     * The method lock and the fetchingToken check allow one token request in flight; the flag is
     * cleared in the callbacks, not when this method returns.
     */
    public final synchronized void requestToken() {
        if (fetchingToken) return;
        if (Logger.isDebug()) Logger.debug(TAG + " [getToken]");
        long currentTimeStamp = System.currentTimeMillis();
        final String key = this.getAppKey();
        // Returns before fetchingToken is set and ends the setup, so a later call can try again.
        if (TextUtils.isEmpty(key)) {
            if (Logger.isDebug()) Logger.debug(TAG + " appkey is null!");
            initializing = false;
            return;
        }
        // The signature hashes nonce, whole seconds and app key joined by "&"; for example, nonce
        // n, 12345678 ms and key k hash "n&12345&k".
        String nonce = UUID.randomUUID().toString();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String str = nonce + "&" + ts + "&" + key;
        String sn = HashUtil.hash(str);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-auth-nonce", nonce);
        headers.put("x-auth-ts", ts);
        headers.put("x-auth-sn", sn);

        fetchingToken = true;
        HttpClient.post(certServer + "/getcert_v2?appkey=" + key, headers, "", new Callback() {
            @Override
            public void onFailure(HttpRequest request, IOException e) {
                Logger.error(TAG + " [getToken] Failed, " + e.getLocalizedMessage());
                initializing = false;
                fetchingToken = false;
            }

            @Override
            public void onResponse(Response response) {
                // Cleared before parsing, so a parse failure still lets a later call request a new
                // token.
                fetchingToken = false;
                
                try {
                    TokenParser parser = TokenParser.parse(response.body);
                    // The key id, the secret and the security token are read from the response.
                    AuthToken token = new AuthToken();
                    token.setAccessKeyId(parser.getAccessKeyId());
                    token.setAccessKeySecret(parser.getAccessKeySecret());
                    // optString gives an empty string rather than failing when the field is
                    // absent.
                    token.securityToken = parser.json.optString("SecurityToken");

                    if (Logger.isDebug()) {
                        Logger.debug(TAG + " [getToken] response received");
                    }

                    // Follows the same path as a cached token; configureClient stores a complete
                    // token in TokenCache for later starts.
                    configureWithToken(token);
                } catch (Exception ex) {
                    Logger.error(TAG + " [getToken] error, " + ex.getLocalizedMessage());
                    client = null;
                    initializing = false;
                }
            }
        });
    }

    /**
     * Does nothing while setup runs or once a client exists. An exception, such as a failed cast
     * of the cached value, only logs and clears initializing, so a later sendLog retries.
     */
    public final void ensureInitialized() {
        if (initializing) return;
        if (client == null) {
            initializing = true;
            if (Logger.isDebug()) {
                Logger.debug(TAG + " start init");
            }

            try {
                AuthToken token = (AuthToken) TokenCache.get("LOG_TOKEN");

                configureWithToken(token);
            } catch (Exception ex) {
                Logger.error(TAG + " [init]" + ex.getLocalizedMessage());

                initializing = false;
            }
        }
    }

    /**
     * A missing token or key id falls to requestToken and leaves initializing set, since the token
     * callbacks clear it.
     */
    public final void configureWithToken(AuthToken token) throws Exception {
        if (token == null || TextUtils.isEmpty(token.getAccessKeyId())) {
            if (Logger.isDebug()) {
                Logger.debug(TAG + " local has't token, start request a token");
            }
    
            requestToken();
            return;
        }

        configureClient(token);
    }

    /**
     * Needs both key id and secret, while the security token may be empty; only a complete token
     * reaches TokenCache.
     */
    private void configureClient(AuthToken token) throws Exception {
        String accessKeyId = token.getAccessKeyId();
        String accessKeySecret = token.getAccessKeySecret();
        String securityToken = token.getSecurityToken();

        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
            if (Logger.isDebug()) {
                Logger.debug(TAG + " initing failed, accessKeyId: " + accessKeyId
                        + "; secretKeyId: " + (TextUtils.isEmpty(accessKeySecret) ? "" : "***")
                        + "; securityToken: " + (TextUtils.isEmpty(securityToken) ? "" : "***"));
            }

            initializing = false;
            return;
        }

        // 缓存token
        TokenCache.put("LOG_TOKEN", token);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setCachable(false); // 禁用[提供给uri+queries+post作为key的caching]
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        if (Logger.isDebug()) {
            SLSLog.enableLog();
        } else {
            SLSLog.disableLog();
        }
        
        StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        client = new LOGClient(AdContextHolder.context, endpoint, credentialProvider, conf);

        // Created and started only on the first successful setup; later setups replace client but
        // keep this sender.
        if (sender == null) {
            sender = new LogSender(client);
            sender.init();
        }

        if (Logger.isDebug()) {
            Logger.debug(TAG + " end init");
        }
        initializing = false;
    }

    /**
     * Stores the group's JSON with endpoint, store, project and the time in epoch milliseconds.
     * Any failure is only logged, so callers never see an exception and the group is not kept.
     */
    public final void saveRecordLocally(LogGroup logGroup, String logStoreName) {
        try {
            LogEntity logEntity = new LogEntity();
            logEntity.setEndPoint(endpoint);
            logEntity.setJsonString(logGroup.LogGroupToJsonString());
            logEntity.setStore(logStoreName);
            logEntity.setProject(project);

            Date dt = new Date();
            logEntity.setTimestamp(new Long(dt.getTime()));

            SLSDatabaseManager.getInstance().insertRecordIntoDB(logEntity);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Each early exit stores the group before starting setup, so groups sent before a client
     * exists wait in the database instead of being posted.
     */
    public final void sendLog(final LogGroup logGroup, final String logStoreName) {
        if (client == null) {
            if (Logger.isDebug()) {
                Logger.debug(TAG + " not initing");
            }

            saveRecordLocally(logGroup, logStoreName);

            ensureInitialized();
            return;
        }

        // logSource and topic are public fields; if either is empty, the group is stored instead
        // of posted.
        if (TextUtils.isEmpty(logSource) || TextUtils.isEmpty(topic)) {
            if (Logger.isDebug()) {
                Logger.debug(TAG + " not initing");
            }

            saveRecordLocally(logGroup, logStoreName);

            ensureInitialized();
            return;
        }

        if (debugLogEnabled && Logger.isDebug()) {
            String jsonContent = logGroup.LogGroupToJsonString();
            Logger.debug(TAG + " sendToAli jsonContent => " + jsonContent + "\nlogStoreName=" + logStoreName);
        }

        // Posting is asynchronous: the catch below sees only errors thrown while queuing, and
        // results arrive in the callback.
        PostLogRequest post = new PostLogRequest(project, logStoreName, logGroup);
        try {
            client.asyncPostLog(post, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    if (Logger.isDebug()) {
                        Logger.debug(TAG + " sendToAli onSuccess => " + logStoreName);
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (Logger.isDebug()) {
                        Logger.debug(TAG + " sendToAli onFailure => " + logStoreName + "\nResponseCode: " + exception.responseCode
                                + "\nErrorCode: "
                                + exception.getErrorCode());
                    }

                    if (!"requesttimeexpired".equals(exception.getErrorCode().toLowerCase())
                            && !"requesttimetooskewed".equals(exception.getErrorCode().toLowerCase())) {
                        // 请求超时与时区错误不需要缓存本地，直接丢弃
                        saveRecordLocally(logGroup, logStoreName);
                    }

                    // client keeps its old value until configureClient replaces it with one built
                    // from the new token.
                    if ("unauthorized".equals(exception.getErrorCode().toLowerCase())) {
                        // token失效
                        requestToken();
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG + " send Exception: " + e.getLocalizedMessage() + "\n" + e.getMessage());

            saveRecordLocally(logGroup, logStoreName);
        }
    }

    /**
     * Wraps one entry in a new group tagged with the current logSource and topic.
     */
    public void sendEntry(String logStorename, Log logEntry) {
        LogGroup logGroup = new LogGroup(logSource, topic);
        logGroup.PutLog(logEntry);
        sendLog(logGroup, logStorename);
    }
}
