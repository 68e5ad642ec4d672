/*
 * Welcome-message settings deserialized by Gson under the listed JSON keys. Every field is
 * nullable, so a key missing from the JSON yields null rather than a default value.
 */
package com.lordavex.who.ui.welcomemessage.data

import com.google.gson.annotations.SerializedName

data class WelcomeMessageSettings(
    @SerializedName("content_message_char_limit")
    val contentMessageCharLimit: Int?,
    @SerializedName("max_media_size")
    val maxMediaSize: Int?,
    @SerializedName("is_welcome_message_active")
    val isWelcomeMessageActive: Boolean?,
    @SerializedName("max_number_of_media")
    val maxNumberOfMedia: Int?,
    @SerializedName("min_gift_cost")
    val minGiftCost: Int?,
    @SerializedName("should_show_tutorial")
    val shouldShowTutorial: Boolean?
)
