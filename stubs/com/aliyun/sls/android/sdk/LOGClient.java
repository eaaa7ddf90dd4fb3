// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): sends log groups as JSON to the endpoint (POST /logstores/<store>/shards/lb; an endpoint without scheme is https://<project>.<endpoint>) on a background thread; an error answer carries {errorCode, errorMessage}.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LOGClient {
    private final String endpoint;
    private final StsTokenCredentialProvider credentials;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public LOGClient(Context context, String endpoint, StsTokenCredentialProvider credentials, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentials = credentials;
        this.conf = conf;
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf.maxConcurrentRequest));
        SLSDatabaseManager.context = context.getApplicationContext();
    }

    private String url(String project, String store) {
        String base = endpoint.contains("://") ? endpoint : "https://" + project + "." + endpoint;
        return base + "/logstores/" + store + "/shards/lb";
    }

    /**
     * Unlike the SDK's client, which signs each request with the access key secret, this stub
     * sends only the key id and token headers and no signature.
     */
    private int post(String project, String store, String json) throws LogException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url(project, store)).openConnection();
            c.setConnectTimeout(conf.connectionTimeout);
            c.setReadTimeout(conf.socketTimeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("x-log-project", project);
            c.setRequestProperty("x-acs-accesskeyid", credentials.accessKeyId);
            if (credentials.securityToken != null) {
                c.setRequestProperty("x-acs-security-token", credentials.securityToken);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            if (status / 100 == 2) {
                return status;
            }
            InputStream err = c.getErrorStream();
            String body = "";
            if (err != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = err.read(buf)) > 0) bytes.write(buf, 0, n);
                body = bytes.toString("UTF-8");
            }
            JSONObject answer = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            throw new LogException(answer.optString("errorCode", "ServerError"), answer.optString("errorMessage", "HTTP " + status), status);
        } catch (LogException e) {
            throw e;
        } catch (Exception e) {
            throw new LogException("ClientError", String.valueOf(e.getMessage()), -1);
        }
    }

    /**
     * conf.cachable is never read in this stub, so a failed post only reaches onFailure and is not
     * kept locally for resendRecord. The SDK's client keeps failed logs when that setting is on.
     */
    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        final String json = request.mLogGroup.LogGroupToJsonString();
        executor.execute(() -> {
            try {
                int status = post(request.mProject, request.mLogStoreName, json);
                callback.onSuccess(request, new PostLogResult(status));
            } catch (LogException e) {
                callback.onFailure(request, e);
            }
        });
    }

    /** Sends a locally kept log group again; it is dropped from the store once sent. */
    public void resendRecord(final LogEntity record) {
        executor.execute(() -> {
            try {
                post(record.getProject(), record.getStore(), record.getJsonString());
                SLSDatabaseManager.getInstance().deleteRecordFromDB(record);
            } catch (LogException e) {
                android.util.Log.w("LOGClient", "resend failed: " + e.getErrorCode());
            }
        });
    }
}
