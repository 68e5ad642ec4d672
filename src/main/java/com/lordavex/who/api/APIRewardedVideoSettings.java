/*
 * Rewarded-ad limits parsed by Gson: allowed watch count, a boxed time before which no ad may be
 * watched, and a meta id.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIRewardedVideoSettings {
    @SerializedName("allowed_watch_count")
    public int allowedWatchCount;

    @SerializedName("can_watch_ad_after")
    public Long canWatchAdAfter;

    @SerializedName("meta_id")
    public String metaId;
}
