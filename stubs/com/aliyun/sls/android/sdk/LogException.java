// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): a failed request: error code, message and HTTP status.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public int responseCode;
    private final String errorCode;

    public LogException(String errorCode, String message, int responseCode) {
        super(message);
        this.errorCode = errorCode;
        this.responseCode = responseCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
