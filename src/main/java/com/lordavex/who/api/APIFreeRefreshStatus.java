/*
 * Reports a free refresh state as a nullable allowance count and a nullable refresh time, each
 * null when its key is absent.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIFreeRefreshStatus {
    @SerializedName("refresh_allowance")
    private Integer refreshAllowance;

    @SerializedName("refresh_time")
    private Long refreshTime;

    public Integer getRefreshAllowance() {
        return refreshAllowance;
    }

    public Long getRefreshTime() {
        return refreshTime;
    }
}
