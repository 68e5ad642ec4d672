/*
 * Gson model of a stored welcome message, holding uploaded media, the chosen gift, the text, and
 * the active and free-gift flags.
 */
package com.lordavex.who.model.response.welcomemessage

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGift

/**
 * GetWelcomeMessageResponse wraps this and reads these fields through its getters.
 */
data class GetWelcomeMessageData(
    @SerializedName("media_list")
    val mediaList: List<UploadedWelcomeMessageMedia>?,
    @SerializedName("gift")
    val gift: APIGift?,
    @SerializedName("content_message")
    val contentMessage: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("is_free_gift_selected")
    val isFreeGiftSelected: Boolean?
)
