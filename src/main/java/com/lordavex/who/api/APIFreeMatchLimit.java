package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * The user's unpaid match limit: how many matches are left for today. Boxed, so null when the
 * server omits it.
 */
public class APIFreeMatchLimit {
    @SerializedName("limit")
    private Integer limit;

    public Integer getLimit() {
        return limit;
    }
}
