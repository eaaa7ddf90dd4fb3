/*
 * Parses a UTF-8 response body into a JSONObject and reads the access key fields from it; parse
 * throws on malformed JSON.
 */
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The cert server's answer: JSON {AccessKeyId, AccessKeySecret, SecurityToken}.
 */
public final class TokenParser {
    public final JSONObject json;

    public TokenParser(JSONObject json) {
        this.json = json;
    }

    public static TokenParser parse(byte[] body) throws Exception {
        return new TokenParser(new JSONObject(new String(body, StandardCharsets.UTF_8)));
    }

    public String getAccessKeyId() {
        // optString gives an empty string when the key is absent.
        return json.optString("AccessKeyId");
    }

    public String getAccessKeySecret() {
        return json.optString("AccessKeySecret");
    }
}
