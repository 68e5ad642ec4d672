/*
 * Models an announcement message in a conversation, built either from explicit values or from a
 * raw map. Banner, image and link fields sit alongside deleted and expired flags. Gson maps them
 * by their serialized names, while the map constructor reads them from the nested "data" map after
 * handing the whole map to the parent.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.message.APIConversationData
import java.util.Date

class APIConversationAnnouncementMessage : APIConversationMessage {

    @SerializedName("message")
    val messageText: String?
    @SerializedName("image_url")
    val imageUrl: String?
    @SerializedName("banner_id")
    val bannerId: String?
    @SerializedName("link_url")
    val linkUrl: String?
    @SerializedName("link_type")
    val linkType: APIBannerLinkType?
    @SerializedName("is_deleted")
    val isDeleted: Boolean
    @SerializedName("is_expired")
    val isExpired: Boolean

    /**
     * The bannerID argument is stored as bannerId.
     */
    constructor(
        id: String?,
        devPayload: String?,
        timestamp: Date?,
        owner_enum: Int,
        type: Int,
        data: APIConversationData?,
        messageText: String?,
        bannerID: String?,
        imageUrl: String?,
        linkUrl: String?,
        linkType: APIBannerLinkType?,
        isDeleted: Boolean,
        isExpired: Boolean
    ) : super(id, devPayload, timestamp, owner_enum, type, data) {
        this.messageText = messageText
        this.bannerId = bannerID
        this.imageUrl = imageUrl
        this.linkUrl = linkUrl
        this.linkType = linkType
        this.isDeleted = isDeleted
        this.isExpired = isExpired
    }

    /**
     * The message, banner ID and booleans are read with a non-null cast, so a missing or null key
     * throws here; imageUrl, linkUrl and linkType tolerate absence.
     */
    constructor(data: HashMap<String, Any?>) : super(data) {
        val messageDict = data["data"] as HashMap<*, *>
        this.messageText = messageDict["message"] as String
        this.bannerId = messageDict["banner_id"] as String
        this.imageUrl = messageDict["image_url"] as String?
        this.linkUrl = messageDict["link_url"] as String?
        // Picks the enum whose value equals the raw entry; no match leaves linkType null.
        this.linkType = APIBannerLinkType.values().firstOrNull { it.value == messageDict["link_type"] }
        this.isDeleted = messageDict["is_deleted"] as Boolean
        this.isExpired = messageDict["is_expired"] as Boolean
    }

    override fun toString(): String {
        return "APIConversationTextMessage { id: $id message: ${messageText ?: "missing"} banner_id: $bannerId image_url: $imageUrl link_url: $linkUrl link_type: $linkType is_deleted: $isDeleted is_expired: $isExpired devPayload: $devPayload owner: $owner }"
    }

    companion object

}
