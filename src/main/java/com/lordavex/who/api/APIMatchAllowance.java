/*
 * Reports match allowance as a total free amount, a remaining amount and a free refresh status. It
 * has the same keys as APIMessageAllowance, and each field is null when its key is absent.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIMatchAllowance {
    @SerializedName("total_free_allowance")
    private Integer totalFreeAllowance;

    @SerializedName("remaining_allowance")
    private Integer remainingAllowance;

    @SerializedName("free_refresh_status")
    private APIFreeRefreshStatus freeRefreshStatus;

    public APIFreeRefreshStatus getFreeRefreshStatus() {
        return freeRefreshStatus;
    }

    public Integer getRemainingAllowance() {
        return remainingAllowance;
    }

    public Integer getTotalFreeAllowance() {
        return totalFreeAllowance;
    }
}
