/*
 * Holds a chat message and its translation, filled by Gson from the JSON keys named in the
 * SerializedName annotations. Only translatedText can be read or set from outside. The other
 * fields serve equals, hashCode and toString, which all cover the same eight fields, so equal
 * objects also hash alike.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class APILiveStreamTranslateTextMessageResponse {
    @SerializedName("id") private var messageId: Int = 0
    /**
     * Gson fills this lateinit field from JSON. If the key is absent, the field stays
     * uninitialized, and equals, hashCode and toString then throw
     * UninitializedPropertyAccessException when they read it. The same holds for text and both
     * language codes.
     */
    @SerializedName("user_id") private lateinit var userId: String
    @SerializedName("livestream_id") private var livestreamId: Int = 0
    @SerializedName("text") private lateinit var text: String
    @SerializedName("source_language_code") private lateinit var sourceLanguageCode: String
    /**
     * This field is nullable and public, unlike the rest. A null here matches another null in
     * equals and adds 0 in hashCode.
     */
    @SerializedName("translated_text") var translatedText: String? = null
    @SerializedName("target_language_code") private lateinit var targetLanguageCode: String
    @SerializedName("created_at") private var createdAt: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APILiveStreamTranslateTextMessageResponse) return false

        if (messageId != other.messageId) return false
        if (userId != other.userId) return false
        if (livestreamId != other.livestreamId) return false
        if (text != other.text) return false
        if (sourceLanguageCode != other.sourceLanguageCode) return false
        if (translatedText != other.translatedText) return false
        if (targetLanguageCode != other.targetLanguageCode) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId
        result = 31 * result + userId.hashCode()
        result = 31 * result + livestreamId
        result = 31 * result + text.hashCode()
        result = 31 * result + sourceLanguageCode.hashCode()
        result = 31 * result + (translatedText?.hashCode() ?: 0)
        result = 31 * result + targetLanguageCode.hashCode()
        result = 31 * result + createdAt
        return result
    }

    override fun toString(): String = "APILiveStreamTranslateTextMessageResponse(messageId=$messageId, userId=$userId, livestreamId=$livestreamId, text=$text, sourceLanguageCode=$sourceLanguageCode, translatedText=$translatedText, targetLanguageCode=$targetLanguageCode, createdAt=$createdAt)"
}
