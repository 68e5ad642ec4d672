package com.lordavex.who.api;

import android.content.Context;

/**
 * This is a special api error which wraps an offer
 */
public class APISubscriptionError extends APIError {
    private APISubscriptionOfferData offerData;

    public APISubscriptionError(Context context, String message, APISubscriptionOfferData offerData) {
        // offerData may be null, for example when its deserialize call fails.
        super(context, message, APIError.SUBSCRIPTION_ERROR);
        this.offerData = offerData;
    }

    // public methods

    public APISubscriptionOfferData getOfferData() {
        return offerData;
    }
}
