/*
 * Gson-mapped balances produced by consuming a purchase: coin info, match allowance and message
 * allowance, each under its own JSON key and left null when that key is missing.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the product items we purchased
 */
public class APIPurchaseConsumeProduct {
    @SerializedName("coin_info")
    private APICoinInfo coinInfo;

    @SerializedName("match_allowance")
    private APIMatchAllowance matchAllowance;
    @SerializedName("message_allowance")
    private APIMessageAllowance messageAllowance;

    public APICoinInfo getCoinInfo() {
        return coinInfo;
    }

    public APIMatchAllowance getMatchAllowance() {
        return matchAllowance;
    }

    public APIMessageAllowance getMessageAllowance() {
        return messageAllowance;
    }
}
