package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

/**
 * Image message. The image URL is the local file path while a photo from this device is being
 * sent (the file name it is uploaded under is then set) and the server URL otherwise. The image
 * quality is the media mode: 1 for an instant photo from the camera, 2 for one from the gallery.
 */
public class APIConversationImageMessage extends APIConversationMessage {
    private static final int MEDIA_MODE_CAMERA = 1;

    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("local_image_path")
    private String localImagePath;
    @SerializedName("image_quality")
    private int imageQuality;
    @SerializedName("file_name")
    private String fileName;

    public APIConversationImageMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData, String imageUrl, int imageQuality, String fileName) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
        this.imageUrl = imageUrl;
        this.imageQuality = imageQuality;
        this.fileName = fileName;
        this.localImagePath = fileName != null ? imageUrl : null;
        this.pending = fileName != null;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImagePath() {
        return this.localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public int getImageQuality() {
        return this.imageQuality;
    }

    public String getFileName() {
        return this.fileName;
    }

    public boolean isFromCamera() {
        return this.imageQuality == MEDIA_MODE_CAMERA;
    }

    @Override
    public String toString() {
        String missing = "missing";
        return "APIConversationImageMessage { id: " + (this.id == null ? missing : this.id)
                + " image_url: " + (this.imageUrl == null ? missing : this.imageUrl)
                + " image_quality: " + this.imageQuality
                + " devPayload: " + (this.devPayload == null ? missing : this.devPayload)
                + " owner: " + this.owner + " }";
    }
}
