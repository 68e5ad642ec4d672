/*
 * The reply to a digit-sum bet: whether the request succeeded and whether it won, the digits and
 * digit sum, the reward and multiplier, and the coin info sent with it.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIBetOnDigitSumGameResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("win")
    public boolean win;
    @SerializedName("digits")
    public ArrayList<Integer> digits;
    @SerializedName("digitsum")
    public int digitSum;
    @SerializedName("reward")
    public int reward;
    @SerializedName("multiplier")
    public int multiplier;
    @SerializedName("coin_info")
    public APICoinInfo coinInfo;

    public APIBetOnDigitSumGameResponse() {
    }
}
