/*
 * Holds a call-info entry of a conversation. The constructor passes the common message fields to
 * APIConversationMessage and keeps the call status and duration, which are then only read through
 * getters. toString gives a log line with "missing" in place of a null id or payload.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

/**
 * Call-info message: the call status (message.CallInfoStatus: 1 missed, 2 accepted) and, for an
 * accepted call, its duration.
 */
public class APIConversationPrivateCallMessage extends APIConversationMessage {
    @SerializedName("call_status")
    private int callStatus;
    @SerializedName("duration")
    private long duration;

    public APIConversationPrivateCallMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData, int callStatus, long duration) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
        this.callStatus = callStatus;
        // The duration is stored as given whatever the status, so nothing here ties a nonzero
        // duration to an accepted call.
        this.duration = duration;
    }

    public int getCallStatus() {
        return this.callStatus;
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public String toString() {
        String missing = "missing";
        return "APIConversationPrivateCallMessage { id: " + (this.id == null ? missing : this.id)
                + " call_status: " + this.callStatus
                + " duration: " + this.duration
                + " devPayload: " + (this.devPayload == null ? missing : this.devPayload)
                + " owner: " + this.owner + " }";
    }
}
