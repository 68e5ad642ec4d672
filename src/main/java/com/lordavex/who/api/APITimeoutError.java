/*
 * An APIError with code ERROR_CODE_10 for a timed-out action, carrying when the timeout ends and
 * an optional subscription offer.
 */
package com.lordavex.who.api;

import android.content.Context;

import java.util.Date;

public class APITimeoutError extends APIError {
    private Date timeoutEnd;
    private APISubscriptionOfferData offerData;

    public APITimeoutError(Context context, String message, Date timeoutEnd, APISubscriptionOfferData offerData) {
        super(context, message, APIError.ERROR_CODE_10);
        this.timeoutEnd = timeoutEnd;
        this.offerData = offerData;
    }

    public APISubscriptionOfferData getOfferData() {
        return offerData;
    }

    public Date getTimeoutEnd() {
        return timeoutEnd;
    }

    @Override
    public String toString() {
        // Leaves out the offer data; prints "null" for a missing message or end date.
        return "APITimeoutError\u00a0{ message:" + (getMessage() == null ? "null" : getMessage()) + ", timeoutEnd:" + (timeoutEnd == null ? "null" : timeoutEnd) + " }";
    }
}
