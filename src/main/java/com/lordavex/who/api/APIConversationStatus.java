package com.lordavex.who.api;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer;

import java.util.Date;

/**
 * One inbox row of getConversationStatuses: the other user, the last message, whether it was seen,
 * the coins sent in the conversation and the other user's online state. The keys are those of the
 * same reply read by APIConversationItem; selected and selectable are list state kept on the row.
 */
public class APIConversationStatus {
    @SerializedName("uid")
    private String userId;
    @SerializedName("user")
    private APIUserProfile user;
    @SerializedName("conversation_id")
    private String conversationId;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("is_seen")
    private boolean isSeen;
    @SerializedName("last_message_text")
    private String lastMessage;
    @SerializedName("onlineStatus")
    private Date lastOnline;
    @SerializedName("should_listen_inbox_online_status")
    private boolean shouldListenInboxOnlineStatus;
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(UserOnlineStatusDeserializer.class)
    private APIInboxOnlineStatus onlineStatus;
    @SerializedName("coins")
    private Integer sentCoins;
    @SerializedName("is_selected")
    private boolean selected;
    @SerializedName("is_check_box_visible")
    private boolean selectable;

    public String getUserId() {
        return this.userId;
    }

    public APIUserProfile getUser() {
        return this.user;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Time of the last message; the epoch when the reply has none.
     */
    public Date getLastMessageDate() {
        return new Date(this.timestamp != null ? this.timestamp : 0L);
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isSeen() {
        return this.isSeen;
    }

    public void setSeen(boolean seen) {
        this.isSeen = seen;
    }

    public Date getLastOnline() {
        return this.lastOnline;
    }

    public boolean shouldShowOnlineStatus() {
        return this.shouldListenInboxOnlineStatus;
    }

    public APIInboxOnlineStatus getOnlineStatus() {
        return this.onlineStatus;
    }

    public void setOnlineStatus(APIInboxOnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Integer getSentCoins() {
        return this.sentCoins;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public String toString() {
        return "APIConversationStatus { userId: " + this.userId + ", conversationId: " + this.conversationId + ", isSeen: " + this.isSeen + " }";
    }
}
