/*
 * Ad settings under snake_case JSON keys: flags for showing ads on the inbox, favorite, blocked
 * and search screens and after calls, an interstitial period, a native placement id,
 * rewarded-video settings and an ask-for-match ad delay.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIAdSettings {
    @SerializedName("show_on_inbox")
    public boolean showOnInbox;
    @SerializedName("show_on_favorite_users")
    public boolean showOnFavoriteUsers;
    @SerializedName("show_on_blocked_users")
    public boolean showOnBlockedUsers;
    @SerializedName("show_on_search")
    public boolean showOnSearch;
    @SerializedName("show_after_call")
    public boolean showAfterCall;
    /**
     * When Gson reads an object whose keys are missing, primitives keep 0 or false and objects
     * stay null, so a missing period reads as 0.
     */
    @SerializedName("interstitial_period")
    public int interstitialPeriod;
    @SerializedName("android_native_placement_id")
    public String androidNativePlacementId;
    @SerializedName("rewarded_ad_settings")
    public APIRewardedVideoSettings rewardedAdSettings;
    @SerializedName("ask_for_match_ad_delay_time")
    public int askForMatchAdDelayTime;
    /**
     * Whether interstitial ads are shown at all; false when absent from the JSON.
     */
    @SerializedName("enabled")
    public boolean enabled;

    public APIAdSettings() {
    }
}
