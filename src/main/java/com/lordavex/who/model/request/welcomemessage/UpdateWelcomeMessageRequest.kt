/*
 * Request body for updating the welcome message: its attached media, chosen gift, text content and
 * active and free-gift flags.
 */
package com.lordavex.who.model.request.welcomemessage

import com.google.gson.annotations.SerializedName
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMedia

/**
 * Both the list and its elements are nullable; each WelcomeMessageMedia is written by Gson
 * according to that class's own fields.
 */
data class UpdateWelcomeMessageRequest(
    @SerializedName("media_list") val mediaList: List<WelcomeMessageMedia?>?,
    @SerializedName("gift_id") val giftId: Int?,
    @SerializedName("content_message") val contentMessage: String?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("is_free_gift_selected") val isFreeGiftSelected: Boolean?
)
