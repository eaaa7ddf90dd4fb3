// Stand-in for the Smaato NextGen SDK (unified bidding): a failed prebid.
package com.smaato.sdk.ub;

public class UBBidRequestError {
    public enum Error {
        NO_BID, INVALID_REQUEST
    }

    public final Error error;

    public UBBidRequestError(Error error) {
        this.error = error;
    }
}
