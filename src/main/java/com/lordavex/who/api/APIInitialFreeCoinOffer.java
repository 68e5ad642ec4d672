/*
 * Describes an initial free coin offer as a meta id and a nullable coin amount.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIInitialFreeCoinOffer {

    @SerializedName("meta_id")
    private String metaId;

    @SerializedName("amount")
    private Integer amount;

    public Integer getAmount() {
        return amount;
    }

    public String getMetaId() {
        return metaId;
    }
}
