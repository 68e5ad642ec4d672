/*
 * Extends APIError with a message allowance, its offer and a description mode. Gson-built
 * instances start through the protected constructor, and the fields are filled from JSON.
 * Code-built instances get all three values from the public constructor, and the getters return
 * them unchanged.
 */
package com.lordavex.who.api;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class APIMessageAllowanceError extends APIError {
    @SerializedName("message_allowance")
    private APIMessageAllowance messageAllowance;

    @SerializedName("message_allowance_offer")
    private APIMessageAllowanceOffer messageAllowanceOffer;

    /**
     * This is boxed, so it is null when the error details lack it.
     */
    @SerializedName("description_mode")
    private Integer descriptionMode;

    protected APIMessageAllowanceError() {
        // Passes a null context, a null message and code 0 up to APIError.
        super(null, null, 0);
    }

    /**
     * The error of a send refused for want of message allowance (api_error_code 31), with the
     * allowance and the offer the details carried.
     */
    public APIMessageAllowanceError(Context context, String message, APIMessageAllowance messageAllowance, APIMessageAllowanceOffer messageAllowanceOffer, Integer descriptionMode) {
        // The super call must come first, so APIError receives the context, message and code
        // before the allowance fields are stored.
        super(context, message, ERROR_CODE_31);
        this.messageAllowance = messageAllowance;
        this.messageAllowanceOffer = messageAllowanceOffer;
        this.descriptionMode = descriptionMode;
    }

    public APIMessageAllowance getMessageAllowance() {
        return this.messageAllowance;
    }

    public APIMessageAllowanceOffer getMessageAllowanceOffer() {
        return this.messageAllowanceOffer;
    }

    public Integer getDescriptionMode() {
        return this.descriptionMode;
    }
}
