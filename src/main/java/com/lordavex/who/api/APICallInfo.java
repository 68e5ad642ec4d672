/*
 * Whether a call is available and what it costs in coins; cost starts at 0 and available at false.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APICallInfo {
    @SerializedName("available")
    private boolean available;
    @SerializedName("cost")
    private int cost = 0;

    public APICallInfo() {
    }

    public int getCost() {
        return this.cost;
    }

    public boolean isAvailable() {
        return this.available;
    }
}
