/*
 * Builds an HTTP Basic authorization header value by Base64-encoding "username:password" as
 * ISO-8859-1 bytes with okio.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import okio.ByteString;

public final class BasicAuthHelper {
    public static String buildBasicAuthHeader(String username, String password) {
        try {
            return "Basic " + ByteString.of((username + ":" + password).getBytes("ISO-8859-1")).base64();
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch does not run in
            // practice.
            throw new AssertionError();
        }
    }
}
