/*
 * Serializable holder of log service credentials. The security token has a getter but no setter,
 * so it can only be set through its public field.
 */
package unnamed;

import java.io.Serializable;

/**
 * Log service credentials.
 */
public class AuthToken implements Serializable {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
