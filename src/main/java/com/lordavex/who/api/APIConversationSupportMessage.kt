/*
 * Models a support message in a conversation, built from explicit values or from a raw map's
 * nested "data" entry, with getSupportMessageType mapping the stored number to an enum.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.message.APIConversationData
import java.util.Date

class APIConversationSupportMessage : APIConversationMessage {

    enum class SupportMessageType(val type: Int) { COIN_RECOVERY(1) }

    @SerializedName("supportMessageType")
    private val supportMessageType: Int?
    @SerializedName("message_text")
    val messageText: String?

    constructor(
        id: String?,
        devPayload: String?,
        timestamp: Date?,
        owner_enum: Int,
        type: Int,
        data: APIConversationData?,
        supportMessageType: Int?,
        messageText: String?
    ) : super(id, devPayload, timestamp, owner_enum, type, data) {
        this.supportMessageType = supportMessageType
        this.messageText = messageText
    }

    constructor(data: HashMap<String, Any?>) : super(data) {
        val messageDict = data["data"] as HashMap<*, *>
        // Reads "text", not the serialized name; a missing entry throws on the cast.
        this.supportMessageType = (messageDict["supportMessageType"] as? Number)?.toInt()
        this.messageText = messageDict["text"] as String
    }

    /**
     * The stored number is used as an index into values(): null and 0 give COIN_RECOVERY, and 1 is
     * out of range, so the fallback also gives COIN_RECOVERY.
     */
    fun getSupportMessageType(): SupportMessageType {
        return SupportMessageType.values().getOrNull(
            supportMessageType ?: 0
        ) ?: SupportMessageType.COIN_RECOVERY
    }

    override fun toString(): String {
        return "APIConversationTextMessage { id: $id supportMessageType: ${getSupportMessageType()} devPayload: $devPayload owner: $owner }"
    }

    companion object

}
