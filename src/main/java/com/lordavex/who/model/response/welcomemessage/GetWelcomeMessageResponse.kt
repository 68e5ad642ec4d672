package com.lordavex.who.model.response.welcomemessage

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGift

/**
 * These two keys are camelCase in the JSON, unlike the snake_case keys elsewhere.
 */
data class GetWelcomeMessageResponse(
    @SerializedName("storagePath")
    val storagePath: String?,
    @SerializedName("welcomeMessageData")
    val welcomeMessageData: GetWelcomeMessageData?
) {
    // Read-only views of the nested data for the screen; they have no backing field, so Gson
    // neither reads nor writes them.
    val welcomeMessageMedias: List<UploadedWelcomeMessageMedia>?
        get() = welcomeMessageData?.mediaList
    val welcomeMessageMediaServerPath: String?
        get() = storagePath
    val isWelcomeMessageEnabled: Boolean?
        get() = welcomeMessageData?.isActive
    val selectedGift: APIGift?
        get() = welcomeMessageData?.gift
    val welcomeMessageText: String?
        get() = welcomeMessageData?.contentMessage
}
