/*
 * Gson-mapped reply to consuming a purchase: a success flag, the resulting product balances, and
 * optional match and message allowance offers.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIPurchaseConsumeResponse {
    @SerializedName("products")
    private APIPurchaseConsumeProduct products;
    /**
     * Boxed Boolean, so it stays null when the reply omits success; unboxing it without a check
     * throws.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("match_allowance_offer")
    private APIMatchAllowanceOffer matchAllowanceOffer;
    @SerializedName("message_allowance_offer")
    private APIMessageAllowanceOffer messageAllowanceOffer;

    public APIMatchAllowanceOffer getMatchAllowanceOffer() {
        return matchAllowanceOffer;
    }

    public APIMessageAllowanceOffer getMessageAllowanceOffer() {
        return messageAllowanceOffer;
    }

    public APIPurchaseConsumeProduct getProducts() {
        return products;
    }

    public Boolean getSuccess() {
        return success;
    }
}
