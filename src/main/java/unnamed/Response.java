package unnamed;

/**
 * A successful HTTP answer: status code and body bytes.
 */
public final class Response {
    public final int code;
    public final byte[] body;

    public Response(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
