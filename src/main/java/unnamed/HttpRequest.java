/*
 * Holds an immutable HTTP request description made by the Builder: URL, method, headers and a tag.
 * The Builder requires a URL before build and defaults the method to GET. Its headers are frozen
 * into a Headers object when the request is created.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class HttpRequest {
    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final Object tag;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headersBuilder.build();
        // Without a tag the request tags itself, and toString then prints the tag as null.
        this.tag = builder.tag != null ? builder.tag : this;
    }

    /**
     * 获取请求地址
     */

    public HttpUrl getUrl() {
        return url;
    }



    /**
     * 获取请求头
     */
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return "Request{"
                + "method="
                + method
                + ", url="
                + url
                + ", tag="
                + (tag != this ? tag : null)
                + '}';
    }

    public static class Builder {
        public HttpUrl url;
        //请求方式，默认GET请求
        public String method = "GET";

        //请求头
        public Headers.Builder headersBuilder = new Headers.Builder();

        //请求Body
        public RequestBody body;

        //标记
        public Object tag;

        public Builder() {
        }

        /**
         * 设置请求路径
         */
        public Builder setUrl(HttpUrl url) {
            // A null URL fails here at once instead of later in build.
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            } else {
                this.url = url;
                return this;
            }
        }

        /**
         * 设置请求头
         */
        public Builder addHeader(String key, String value) {
            // Adds another value rather than replacing an existing one, so a repeated key keeps
            // every value.
            headersBuilder.add(key, value);
            return this;
        }


        public HttpRequest build() {
            // Also catches a builder whose setUrl was never called.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }
    }
}
