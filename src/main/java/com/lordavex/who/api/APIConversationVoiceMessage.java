/*
 * Builds a voice entry of a conversation from the common message fields plus a path, an upload
 * file name and a local flag. The constructor derives the audio URL and the pending state from
 * that flag. After construction only the audio URL can change, through setAudioUrl. toString
 * prints the URL and the path, with "missing" for nulls.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

/**
 * Voice message. A message recorded on this device holds the local file path and the file name it
 * is uploaded under; a message from the server holds its audio URL in the same path field.
 */
public class APIConversationVoiceMessage extends APIConversationMessage {
    @SerializedName("file_path")
    private String filePath;
    @SerializedName("sound_file_name")
    private String soundFileName;
    @SerializedName("is_local")
    private boolean isLocal;
    @SerializedName("audio_url")
    private String audioUrl;

    public APIConversationVoiceMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData, String filePath, String soundFileName, boolean isLocal) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
        this.filePath = filePath;
        this.soundFileName = soundFileName;
        this.isLocal = isLocal;
        // A server message (isLocal false) takes its path as the audio URL. A local recording has
        // no audio URL until setAudioUrl is called.
        this.audioUrl = isLocal ? null : filePath;
        // Only a local recording starts pending, since its file has yet to reach the server.
        // pending is the field inherited from APIConversationMessage.
        this.pending = isLocal;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getSoundFileName() {
        return this.soundFileName;
    }

    public boolean isLocal() {
        return this.isLocal;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String toString() {
        String missing = "missing";
        return "APIConversationVoiceMessage { id: " + (this.id == null ? missing : this.id)
                + " file_path: " + (this.filePath == null ? missing : this.filePath)
                + " audio_url: " + (this.audioUrl == null ? missing : this.audioUrl)
                + " is_local: " + this.isLocal
                + " devPayload: " + (this.devPayload == null ? missing : this.devPayload)
                + " owner: " + this.owner + " }";
    }
}
