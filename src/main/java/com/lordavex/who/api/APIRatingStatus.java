/*
 * Gson-mapped rating status: the numeric rating, a summary, earnings from goddess calls, private
 * calls and matches, a list of effects and an optional warning.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIRatingStatus {
    @SerializedName("rating")
    public float rating;
    @SerializedName("rating_summary")
    public APIRatingSummary ratingSummary;

    @SerializedName("goddess_call_earning")
    public int goddessCallEarning;

    @SerializedName("private_call_earning")
    public int privateCallEarning;

    @SerializedName("match_earning")
    public int matchEarning;

    @SerializedName("rating_effects")
    public ArrayList<APIRatingEffectItem> ratingEffects;

    @SerializedName("rating_warning")
    public APIRatingWarning ratingWarning;

    /**
     * The int cast drops the fraction, so 4.7 yields 4.0; the public field keeps the exact value.
     */
    public float getRating() {
        return (int) rating;
    }
}
