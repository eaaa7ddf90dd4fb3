/*
 * Turns an HTTP bid reply into a Bid. It logs the status and the elapsed time, and returns null
 * when the response is null or its body is null or empty. Otherwise it wraps the whole response
 * together with the ad id.
 */
package unnamed;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

public class BidResponseParser {
    private static final String TAG = "TapjoyBidBuilder";

    public static Bid createBid(HttpResponse httpResponse, long startTime, String adId) {
        if (httpResponse == null) {
            BkLog.d(TAG, "Got empty bid response");
            return null;
        }

        BkLog.d(TAG, buildLogMessage(httpResponse.getStatus(), startTime));

        String responseBody = httpResponse.getBodyAsString();
        Bid bid = null;

        if (responseBody == null || responseBody.isEmpty()) {
            BkLog.e(TAG, HttpStatusCode.getValue(httpResponse.getStatus()).getErrorMessage());
            return null;
        } else {
            BkLog.d(TAG, "Bid response from Tapjoy: " + responseBody);
            bid = new Bid(httpResponse, adId);
        }

        return bid;
    }

    /**
     * startTime must be in epoch milliseconds; for example, a start 250 ms ago gives "Time taken:
     * 250ms".
     */
    public static String buildLogMessage(int statusCode, long startTime) {
        return "Bid request for Tapjoy finished. HTTP status: "
            + statusCode + ". " + "Time taken: " + (System.currentTimeMillis() - startTime)
            + "ms";
    }
}
