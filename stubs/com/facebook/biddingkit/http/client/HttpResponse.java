// Stand-in for Facebook BiddingKit: an HTTP answer of a bid request.
package com.facebook.biddingkit.http.client;

public class HttpResponse {
    private final int status;
    private final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBodyAsString() {
        return body;
    }
}
