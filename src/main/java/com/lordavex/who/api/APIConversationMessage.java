package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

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

    public Date getTimestamp() {
        return this.timestamp;
    }

    public void setConversationData(APIConversationData data) {
        this.apiConversationData = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(Date date) {
        this.timestamp = date;
    }
}
