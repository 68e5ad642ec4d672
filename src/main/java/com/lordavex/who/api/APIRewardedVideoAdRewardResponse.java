/*
 * Gson-mapped reply after a rewarded video ad: success flag, coins earned, the updated coin info
 * and refreshed rewarded-ad settings.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIRewardedVideoAdRewardResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("coins_earned")
    public int coinsEarned;

    @SerializedName("coin_info")
    public APICoinInfo coinInfo;

    @SerializedName("rewarded_ad_settings")
    public APIRewardedVideoSettings rewardedAdSettings;

}
