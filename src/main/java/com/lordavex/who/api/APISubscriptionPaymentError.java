/*
 * An APIError with the subscription-payment code that also carries a payment status, built in the
 * constructor from a raw Map through APISubscriptionPaymentStatus.deserialize.
 */
package com.lordavex.who.api;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.converter.JsonSerializer;

import java.util.Map;

public class APISubscriptionPaymentError extends APIError {
    @SerializedName("status")
    private APISubscriptionPaymentStatus status;

    public APISubscriptionPaymentError(Context context, String message, Map x, JsonSerializer serializer) {
        super(context, message, APIError.SUBSCRIPTION_PAYMENT_ERROR);
        // Stays null when deserialization fails, since deserialize returns null on error.
        status = APISubscriptionPaymentStatus.deserialize(x, serializer);
    }

    // public methods

    public APISubscriptionPaymentStatus getStatus() {
        return status;
    }
}
