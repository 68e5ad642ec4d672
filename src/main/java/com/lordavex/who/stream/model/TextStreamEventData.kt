/*
 * Carries one text event from a livestream, read from JSON keys through Gson annotations.
 * Hand-written equals, hashCode and toString cover all nine fields in the same order, so changing
 * the field list means editing all three.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class TextStreamEventData(
    @SerializedName("message_id") val messageId: String? = null,
    @SerializedName("livestream_id") val livestreamId: String? = null,
    @SerializedName("user_id") val userId: String,
    @SerializedName("vip_state") val vipState: APIVIPState,
    @SerializedName("name") val name: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("translated_text") val translatedText: String? = null,
    @SerializedName("is_gift_sender") val isGiftSender: Boolean? = null,
    @SerializedName("is_paid_user") val isPaidUser: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStreamEventData) return false

        if (messageId != other.messageId) return false
        if (livestreamId != other.livestreamId) return false
        if (userId != other.userId) return false
        if (vipState != other.vipState) return false
        if (name != other.name) return false
        if (text != other.text) return false
        if (translatedText != other.translatedText) return false
        if (isGiftSender != other.isGiftSender) return false
        if (isPaidUser != other.isPaidUser) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in declaration order as result = 31 * result + fieldHash, with 0 for null;
        // e.g. a null messageId then a livestreamId hashing to 7 gives 31*0+7 = 7. Int overflow
        // wraps without error.
        var result = messageId?.hashCode() ?: 0
        result = 31 * result + (livestreamId?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + vipState.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (translatedText?.hashCode() ?: 0)
        result = 31 * result + (isGiftSender?.hashCode() ?: 0)
        result = 31 * result + (isPaidUser?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextStreamEventData(messageId=$messageId, livestreamId=$livestreamId, userId=$userId, vipState=$vipState, name=$name, text=$text, translatedText=$translatedText, isGiftSender=$isGiftSender, isPaidUser=$isPaidUser)"
    }
}
