/*
 * Gson model for one chat message. Raw owner, type and status ints are turned into enums only when
 * read, through the fromType and fromStatus helpers. The BaseDiffUtil hooks match items by id and
 * compare content with data-class equality. The Transient listener is skipped by Gson
 * serialization.
 */
package com.lordavex.who.api.message

import com.google.gson.annotations.SerializedName
import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.customviews.audiomessage.OnPlayerStateChangedListener
import java.util.Date
import kotlin.jvm.Transient

data class APIBaseConversationMessage(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("dev_payload")
    val devPayload: String? = null,
    @SerializedName("timestamp")
    var rawTimestamp: Long? = null,
    @SerializedName("owner_type")
    private val ownerInt: Int? = null,
    @SerializedName("type")
    private val typeInt: Int? = null,
    @SerializedName("data")
    var apiConversationData: APIConversationData? = null,
    @SerializedName("should_translate")
    var shouldTranslate: Boolean? = false,
    @SerializedName("media_path")
    var mediaPath: String? = null,
    @SerializedName("media_server_path")
    val mediaServerPath: String? = null,
    @SerializedName("is_local")
    var isLocal: Boolean? = false,
    @SerializedName("is_compress_finished")
    var isCompressFinished: Boolean? = true,
    @SerializedName("is_last_message")
    var isLastMessage: Boolean? = false,
    @SerializedName("thumbnail_url")
    var thumbnailPath: String? = null,
    @SerializedName("video_server_path")
    var videoServerPath: String? = null,
    @SerializedName("is_playing")
    var isPlaying: Boolean? = null,
    @SerializedName("current_seek_bar_position")
    var currentSeekBarPosition: Int? = null,
    @SerializedName("audio_total_duration")
    var audioTotalDuration: Int? = null,
    @Transient
    var onPlayerStateChangedListener: OnPlayerStateChangedListener? = null,
    @SerializedName("readable_date_text")
    var readAbleDateText: String? = null,
    var isUploading: Boolean? = false
) : BaseDiffUtil<APIBaseConversationMessage> {
    // Resolved once at construction from the conversation data
    val supportMessageType: SupportMessageType =
        SupportMessageType.entries.getOrElse(apiConversationData?.supportMessageType ?: 0) {
            // Any index outside the entries, including negatives, falls back to COIN_RECOVERY.
            // Missing data gives index 0, the first entry. The value is fixed at construction, so
            // later assignments to apiConversationData do not change it.
            SupportMessageType.COIN_RECOVERY
        }

    fun setTimestamp(value: Date) {
        // Stored as epoch milliseconds, the same unit getTimestampDate reads back.
        rawTimestamp = value.time
    }

    override fun isSameContent(newItem: APIBaseConversationMessage): Boolean {
        // Data-class equality covers every constructor property, including playback state and the
        // listener. A change to any of them counts as a content change.
        return newItem == this
    }

    override fun isSameItem(newItem: APIBaseConversationMessage): Boolean {
        // Two messages with null ids count as the same item.
        return newItem.id == id
    }

    fun getOwnerType(): ConversationMessageOwnerType {
        return ConversationMessageOwnerType.fromType(ownerInt)
    }

    fun getCallInfoStatus(): CallInfoStatus {
        return CallInfoStatus.fromStatus(apiConversationData?.status)
    }

    fun getTimestampDate(): Date {
        // A missing timestamp yields the epoch, 0 ms.
        return Date(rawTimestamp ?: 0L)
    }

    fun getConversationMessageType(): ConversationMessageType {
        return ConversationMessageType.fromType(typeInt)
    }

    fun isVideo(): Boolean {
        // Only a mode of exactly 1 counts as video. A null data object or mode gives false.
        return apiConversationData?.mode == 1
    }

    fun isOwnerSelf(): Boolean {
        return this.getOwnerType() == ConversationMessageOwnerType.OWNER_SELF
    }
}
