/*
 * Carries the payload of an APIEvent. Gson fills whichever keys the JSON contains, and a field
 * whose key is absent keeps zero, false or null. Callers read the payload through getters, and
 * there are no setters.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIEventData {

    @SerializedName("coin_info")
    public APICoinInfo coinInfo;

    @SerializedName("total_coin_earnings")
    private APICoinEarnings totalCoinEarnings;

    @SerializedName("call_coin_earnings")
    private int callCoinEarnings;

    @SerializedName("mode")
    private int mode;

    @SerializedName("exit_seconds")
    private int exitSeconds;

    @SerializedName("gift")
    private APIGift gift;

    @SerializedName("cost")
    private int cost;

    @SerializedName("is_from_web")
    private boolean isFromWeb;

    @SerializedName("message")
    private APILiveChatTextMessage message;

    @SerializedName("safety_status")
    private int safetyStatus;

    /**
     * The explicit false is the same as the primitive default, so absent and false keys read
     * alike.
     */
    @SerializedName("show_popular_rating")
    private boolean showPopularRating = false;

    @SerializedName("continue_search")
    private boolean continueSearch = false;

    public int getCallCoinEarnings() {
        return callCoinEarnings;
    }


    public APICoinInfo getCoinInfo() {
        return coinInfo;
    }

    /**
     * The primitive field is autoboxed, so this never returns null even though the return type is
     * Boolean.
     */
    public Boolean getContinueSearch() {
        return continueSearch;
    }

    public int getCost() {
        return cost;
    }

    public int getExitSeconds() {
        return exitSeconds;
    }

    public APIGift getGift() {
        return gift;
    }

    public boolean isFromWeb() {
        return isFromWeb;
    }

    public APILiveChatTextMessage getMessage() {
        return message;
    }

    public int getSafetyStatus() {
        return safetyStatus;
    }

    public boolean isShowPopularRating() {
        return showPopularRating;
    }
}
