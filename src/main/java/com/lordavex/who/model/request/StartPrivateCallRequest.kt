/*
 * Gson request body for starting a private call; fromParam builds it from a PrivateCallParam and
 * sends each field under its snake_case JSON name.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam

class StartPrivateCallRequest(
    @SerializedName("receiver_id") val receiverId: String?,
    @SerializedName("shared_id") val sharedId: String?,
    @SerializedName("page_enum") val pageEnum: Int?,
    @SerializedName("goddess_section_code") val goddessSectionCode: String?,
    @SerializedName("leaderboard_section_code") val leaderboardSectionCode: String?,
    @SerializedName("is_paid_earning") val isPaidEarning: Boolean
) {
    companion object {
        /**
         * Copies every field unchanged except isPaidEarning: a null in the param becomes false,
         * because the request field cannot be null.
         */
        fun fromParam(param: PrivateCallParam) = StartPrivateCallRequest(
                receiverId = param.receiverId,
                sharedId = param.sharedId,
                pageEnum = param.pageEnum,
                goddessSectionCode = param.goddessSectionCode,
                leaderboardSectionCode = param.leaderboardSectionCode,
                isPaidEarning = param.isPaidEarning ?: false
        )
    }
}
