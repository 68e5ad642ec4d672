/*
 * Holds the decoded reply to finishing a live stream: a success flag plus totals for viewers,
 * coins, earnings and duration, mapped from JSON by Gson.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIFinishLiveStreamResponse(
        @SerializedName("success")
        var success: Boolean,

        @SerializedName("overall_viewer_count")
        var overallViewerCount: Int,

        @SerializedName("coin_count")
        val coinCount: Int,

        @SerializedName("total_earnings")
        val totalEarnings: Int,

        @SerializedName("total_duration")
        val totalDuration: Float
)
