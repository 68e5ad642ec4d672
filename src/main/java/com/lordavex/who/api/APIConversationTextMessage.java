/*
 * A text message in a conversation, holding the original text, whether a translation was requested
 * and the translated text, under snake_case JSON keys. The six shared fields go to
 * APIConversationMessage's constructor. isTranslating combines the flag with the translated text
 * to tell a pending translation apart from a finished or unrequested one. toString prints each
 * field and writes "missing" for nulls.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

public class APIConversationTextMessage extends APIConversationMessage {
    @SerializedName("message_text")
    private String messageText;
    @SerializedName("should_translate")
    private boolean shouldTranslate;
    @SerializedName("translated_message_text")
    private String translatedMessageText;

    /**
     * Takes the three text fields after the six shared ones; passing shouldTranslate true with a
     * null translation makes the message start out as translating.
     */
    public APIConversationTextMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData, String messageText, boolean shouldTranslate, String translatedMessageText) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
        this.messageText = messageText;
        this.shouldTranslate = shouldTranslate;
        this.translatedMessageText = translatedMessageText;
    }

    public String getMessageText() {
        return this.messageText;
    }

    public String getTranslatedMessageText() {
        return this.translatedMessageText;
    }

    /**
     * Leaves shouldTranslate and translatedMessageText unchanged.
     */
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * A translation was asked for and has not arrived yet.
     */
    public boolean isTranslating() {
        // Traced: a true flag with a null translation gives true; a true flag with a translation
        // gives false; a false flag gives false whatever the translation holds.
        return this.shouldTranslate && this.translatedMessageText == null;
    }

    public boolean shouldTranslate() {
        return this.shouldTranslate;
    }

    @Override
    public String toString() {
        String idText;
        String messageTextValue;
        String translatedText;
        String devPayloadText;
        StringBuilder sb = new StringBuilder();
        sb.append("APIConversationTextMessage { id: ");
        String id = this.id;
        // A single "missing" fallback stands in for every null string field below.
        String missing = "missing";
        if (id == null) {
            idText = missing;
        } else {
            idText = id;
        }
        sb.append(idText);
        sb.append(" message_text: ");
        String messageText = this.messageText;
        if (messageText == null) {
            messageTextValue = missing;
        } else {
            messageTextValue = messageText;
        }
        sb.append(messageTextValue);
        sb.append(" should_translate: ");
        sb.append(this.shouldTranslate);
        sb.append(" translated_message_text: ");
        String translatedMessageText = this.translatedMessageText;
        if (translatedMessageText == null) {
            translatedText = missing;
        } else {
            translatedText = translatedMessageText;
        }
        sb.append(translatedText);
        sb.append(" devPayload: ");
        String devPayload = this.devPayload;
        if (devPayload == null) {
            devPayloadText = missing;
        } else {
            devPayloadText = devPayload;
        }
        sb.append(devPayloadText);
        sb.append(" owner: ");
        sb.append(this.owner);
        sb.append(" }");
        return sb.toString();
    }
}
