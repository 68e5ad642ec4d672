package com.lordavex.who.api;

import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

/**
 * Message of a type this version does not know; it keeps only the common fields and its data.
 */
public class APIConversationUnknownMessage extends APIConversationMessage {

    public APIConversationUnknownMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
    }

    @Override
    public String toString() {
        String missing = "missing";
        return "APIConversationUnknownMessage { id: " + (this.id == null ? missing : this.id)
                + " type: " + getType()
                + " devPayload: " + (this.devPayload == null ? missing : this.devPayload)
                + " owner: " + this.owner + " }";
    }
}
