/*
 * Request body reporting one chat message in a livestream, serialized by Gson from its constructor
 * properties. All properties are private, so a built object is read back only through equals,
 * hashCode and toString.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * The caller gives the four ids; translatedText may be left null and reportEnum defaults to 0.
 */
class APIReportLivestreamChatRequest(
    @SerializedName("peer_id") private var peerId: String,
    @SerializedName("user_id") private var userId: String,
    @SerializedName("livestream_id") private var livestreamId: String,
    @SerializedName("message_id") private var messageId: String,
    @SerializedName("translated_text") private var translatedText: String? = null,
    @SerializedName("report_enum") private var reportEnum: Int = 0,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIReportLivestreamChatRequest) return false

        // Compares the four ids first, then translatedText, where two nulls match, then
        // reportEnum. Any single difference gives false.
        if (peerId != other.peerId) return false
        if (userId != other.userId) return false
        if (livestreamId != other.livestreamId) return false
        if (messageId != other.messageId) return false
        if (translatedText != other.translatedText) return false
        if (reportEnum != other.reportEnum) return false

        return true
    }

    /**
     * hashCode, equals and toString read all six fields.
     */
    override fun hashCode(): Int {
        // Seeds the result with peerId, then folds in the rest in order as 31 * result + next. A
        // null translatedText adds 0, and reportEnum is added as its raw Int.
        var result = peerId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + livestreamId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + (translatedText?.hashCode() ?: 0)
        result = 31 * result + reportEnum
        return result
    }

    override fun toString(): String = "APIReportLivestreamChatRequest(peerId=$peerId, userId=$userId, livestreamId=$livestreamId, messageId=$messageId, translatedText=$translatedText, reportEnum=$reportEnum)"
}
