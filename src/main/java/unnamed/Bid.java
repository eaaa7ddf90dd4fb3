package unnamed;

import com.facebook.biddingkit.http.client.HttpResponse;

import org.json.JSONObject;

/**
 * A Tapjoy bid: the price and payload of a bid response for an ad id.
 */
public class Bid {
    public final String adId;
    public double price;
    public String payload;

    public Bid(HttpResponse response, String adId) {
        this.adId = adId;
        try {
            JSONObject json = new JSONObject(response.getBodyAsString());
            price = json.optDouble("price");
            payload = json.optString("payload");
        } catch (Exception e) {
            Logger.error("bid response", e);
        }
    }
}
