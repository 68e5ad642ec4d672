/*
 * Gson model for a game URL and how its loading is detected. detection_type is parsed into
 * GameLoadingDetectionTypeEnum, and either field may be null.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.activities.gamecenter.GameLoadingDetectionTypeEnum

data class GetGameUrlResponse(
    @SerializedName("game_url")
    val gameUrl: String?,
    @SerializedName("detection_type")
    val detectionType: GameLoadingDetectionTypeEnum?
)
