/*
 * Carries a brief snapshot of a livestream. Gson fills it from JSON, and the Parcelize plugin
 * makes it a Parcelable so it can pass between Android components.
 */
package com.lordavex.who.stream.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class APILivestreamBriefData(
    @SerializedName("id")
    val id: String,

    @SerializedName("type")
    var type: APIStreamType,

    /**
     * initial the number of viewers in the live stream
     */
    @SerializedName("viewer_count")
    val viewerCount: Int,

    /**
     * initial the total earnings of the live stream
     */
    @SerializedName("total_earnings")
    val totalEarnings: Int,

    @SerializedName("agora_channel_id")
    var agoraChannelId: String?,

    @SerializedName("agora_id")
    var agoraId: Long?,

    @SerializedName("agora_rtc_token")
    var agoraRtcToken: String?,
) : Parcelable {
    /**
     * Returns true only when agoraId is non-null and both the channel id and the RTC token are
     * non-null and non-empty. For example, an empty token string gives false.
     */
    fun isAgoraConfigured(): Boolean {
        return agoraId != null && agoraChannelId?.isNotEmpty() == true && agoraRtcToken?.isNotEmpty() == true
    }
}
