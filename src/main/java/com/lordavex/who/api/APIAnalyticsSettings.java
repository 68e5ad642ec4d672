/*
 * Switches for which purchase, subscribe and coin purchase events are sent to Facebook analytics,
 * each keyed by a snake_case JSON name and initialized to false.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIAnalyticsSettings {
    @SerializedName("send_facebook_purchase")
    public boolean sendFacebookPurchase = false;
    @SerializedName("send_facebook_subscribe")
    public boolean sendFacebookSubscribe = false;
    @SerializedName("send_facebook_coin_purchase")
    public boolean sendFacebookCoinPurchase = false;
    @SerializedName("send_facebook_coin_unique_purchase")
    public boolean sendFacebookCoinUniquePurchase = false;

    public APIAnalyticsSettings() {
    }
}
