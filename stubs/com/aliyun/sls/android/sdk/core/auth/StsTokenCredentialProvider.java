// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): access key id, secret and security token.
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;

    public StsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
