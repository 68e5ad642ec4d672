package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;
import java.util.Map;

/**
 * Base conversation message; owner and type are plain ints set by the constructor.
 */
public class APIConversationMessage {
    public static int TYPE_AUDIO = 2;
    public static int TYPE_GIFT = 7;
    /**
     * TYPE_IMAGE and TYPE_TEXT share the value 1, so type alone cannot tell them apart.
     */
    public static int TYPE_IMAGE = 1;
    public static int TYPE_TEXT = 1;
    public static int TYPE_VIDEO = 3;
    /**
     * Wire values of the message types that the conversation parsing code reads
     * (message.ConversationMessageType): 0 unknown, 4 voice, 5 call info, 8 support, 9 announcement.
     */
    public static int TYPE_UNKNOWN = 0;
    public static int TYPE_VOICE = 4;
    public static int TYPE_PRIVATE_CALL = 5;
    public static int TYPE_SUPPORT = 8;
    public static int TYPE_ANNOUNCEMENT = 9;
    /**
     * Owner value of messages this user sent (message.ConversationMessageOwnerType.OWNER_SELF).
     */
    public static int SENDER_SELF = 2;
    @SerializedName("apiConversationData")
    private APIConversationData apiConversationData;
    @SerializedName("type")
    private int type;
    @SerializedName("devPayload")
    String devPayload;
    @SerializedName("id")
    String id;
    @SerializedName("owner")
    int owner;
    @SerializedName("timestamp")
    Date timestamp;
    @SerializedName("pending")
    boolean pending;
    @SerializedName("uuid")
    String uuid;

    /**
     * Package-private constructor, so messages are built only inside this package or through
     * subclasses.
     */
    APIConversationMessage(String id, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData) {
        this.id = id;
        this.devPayload = devPayload;
        this.timestamp = timestamp;
        this.owner = owner;
        this.type = type;
        this.apiConversationData = conversationData;
    }

    /**
     * Reads the common keys of a raw message map ("id", "dev_payload", "timestamp" in
     * milliseconds, "owner_type", "type"); subclasses read their own values from its "data" map.
     */
    APIConversationMessage(Map<String, Object> data) {
        this.id = (String) data.get("id");
        this.devPayload = (String) data.get("dev_payload");
        Long rawTimestamp = APIUtils.getLong(data, "timestamp");
        this.timestamp = rawTimestamp != null ? new Date(rawTimestamp) : null;
        this.owner = APIUtils.getInt(data, "owner_type", 0);
        this.type = APIUtils.getInt(data, "type", TYPE_UNKNOWN);
    }

    public APIConversationData getConversationData() {
        return this.apiConversationData;
    }

    public String getDevPayload() {
        return this.devPayload;
    }

    public String getId() {
        return this.id;
    }

    public int getOwner() {
        return this.owner;
    }

    public int getType() {
        return this.type;
    }

    /**
     * The media URL of the message's data, or null when it has none.
     */
    public String getMediaUrl() {
        return this.apiConversationData != null ? this.apiConversationData.getMediaUrl() : null;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public void setConversationData(APIConversationData data) {
        this.apiConversationData = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A message sent from this device stays pending until the server has confirmed it.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setTimestamp(Date date) {
        this.timestamp = date;
    }

    /**
     * The uid of the other user of the conversation the message belongs to.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
