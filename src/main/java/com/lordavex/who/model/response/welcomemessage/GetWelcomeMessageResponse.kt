package com.lordavex.who.model.response.welcomemessage

import com.google.gson.annotations.SerializedName

/**
 * These two keys are camelCase in the JSON, unlike the snake_case keys elsewhere.
 */
data class GetWelcomeMessageResponse(
    @SerializedName("storagePath")
    val storagePath: String?,
    @SerializedName("welcomeMessageData")
    val welcomeMessageData: GetWelcomeMessageData?
)
