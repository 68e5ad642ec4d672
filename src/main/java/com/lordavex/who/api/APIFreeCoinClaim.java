/*
 * Describes a claimable free coin grant: a meta id, an amount, and availableAt as a nullable Long.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIFreeCoinClaim {
    @SerializedName("meta_id")
    public String metaId;

    @SerializedName("available_at")
    public Long availableAt;

    @SerializedName("amount")
    public int amount;
}
