/*
 * Extends APIError with a match allowance and its offer, both filled from JSON.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIMatchAllowanceError extends APIError {
    @SerializedName("match_allowance")
    private APIMatchAllowance matchAllowance;

    @SerializedName("match_allowance_offer")
    private APIMatchAllowanceOffer matchAllowanceOffer;

    /**
     * Passes a null context, a null message and code 0 up to APIError.
     */
    protected APIMatchAllowanceError() {
        super(null, null, 0);
    }
}
