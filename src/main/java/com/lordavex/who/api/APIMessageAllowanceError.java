package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * Message-quota error. descriptionMode is boxed and null when absent.
 */
public class APIMessageAllowanceError extends APIError {
    @SerializedName("message_allowance")
    private APIMessageAllowance messageAllowance;

    @SerializedName("message_allowance_offer")
    private APIMessageAllowanceOffer messageAllowanceOffer;

    @SerializedName("description_mode")
    private Integer descriptionMode;

    protected APIMessageAllowanceError() {
        super(null, null, 0);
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
