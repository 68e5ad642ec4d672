/*
 * Gson body with eight fields, all nullable, that combines an integer rating and report reason
 * with ids for the session, room, livestream and gift, plus a guid and a dev payload string.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class RatePopularUserPaidCallRequest(
    @SerializedName("rating") val rating: Int?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("livestream_id") val livestreamId: String?,
    @SerializedName("guid") val guid: String?,
    @SerializedName("gift_id") val giftId: Int?,
    @SerializedName("dev_payload") val devPayload: String?,
    @SerializedName("report_reason") val reportReason: Int?
)
