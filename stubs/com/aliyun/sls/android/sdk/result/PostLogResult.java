// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): answer of a sent log group.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    public final int statusCode;

    public PostLogResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
