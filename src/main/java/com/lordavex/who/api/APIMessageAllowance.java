/*
 * Reports message allowance as a total free amount, a remaining amount and a free refresh status.
 * It uses the same keys as APIMatchAllowance, and since every field is boxed or an object, each
 * one is null when its key is absent.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIMessageAllowance {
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
