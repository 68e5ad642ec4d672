/*
 * Holds the reply to a request to make a livestream private: the channel id, Agora ids and tokens,
 * stream events and settings, filled by Gson from the annotated keys. The fields success and
 * agoraHostId are private, so outside code reads only the other fields. Even so, equals, hashCode
 * and toString cover all nine fields.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class APIMakeLiveStreamPrivateResponse {
    @SerializedName("success") private var success: Boolean = false
    /**
     * When the JSON lacks the key, this stays an empty string and agoraId stays 0. Gson keeps the
     * values set by the no-argument constructor for keys it does not find.
     */
    @SerializedName("channel_id") var channelId: String = ""
    @SerializedName("agora_id") var agoraId: Long = 0L
    @SerializedName("agora_host_id") private var agoraHostId: Long? = null
    @SerializedName("agora_channel_token") var agoraChannelToken: String? = null
    @SerializedName("agora_rtm_token") var agoraRtmToken: String? = null
    @SerializedName("agora_events") var agoraEvents: ArrayList<APIStreamEvent>? = null
    @SerializedName("livestream_settings") var liveStreamSettings: ApiLiveStreamSettings? = null

    /**
     * Unlike the fields above, this has no SerializedName annotation, yet equals and hashCode
     * still include it.
     */
    var systemMessage: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIMakeLiveStreamPrivateResponse) return false

        if (success != other.success) return false
        if (channelId != other.channelId) return false
        if (agoraId != other.agoraId) return false
        if (agoraHostId != other.agoraHostId) return false
        if (agoraChannelToken != other.agoraChannelToken) return false
        if (agoraRtmToken != other.agoraRtmToken) return false
        if (agoraEvents != other.agoraEvents) return false
        if (liveStreamSettings != other.liveStreamSettings) return false
        if (systemMessage != other.systemMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, and each null field counts as
        // 0. The agoraEvents list adds its own content hash, so the result changes if the list is
        // changed after parsing.
        var result = success.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + agoraId.hashCode()
        result = 31 * result + (agoraHostId?.hashCode() ?: 0)
        result = 31 * result + (agoraChannelToken?.hashCode() ?: 0)
        result = 31 * result + (agoraRtmToken?.hashCode() ?: 0)
        result = 31 * result + (agoraEvents?.hashCode() ?: 0)
        result = 31 * result + (liveStreamSettings?.hashCode() ?: 0)
        result = 31 * result + (systemMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "APIMakeLiveStreamPrivateResponse(success=$success, channelId=$channelId, agoraId=$agoraId, agoraHostId=$agoraHostId, agoraChannelToken=$agoraChannelToken, agoraRtmToken=$agoraRtmToken, agoraEvents=$agoraEvents, liveStreamSettings=$liveStreamSettings, systemMessage=$systemMessage)"
}
