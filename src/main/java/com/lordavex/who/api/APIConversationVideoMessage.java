package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

/**
 * Video message. A video sent from this device holds the local video and thumbnail paths, its
 * duration in seconds and the file name it is uploaded under, and stays pending until the upload
 * is confirmed; a video from the server holds its video and thumbnail URLs in the same fields and
 * its media mode in place of the duration.
 */
public class APIConversationVideoMessage extends APIConversationMessage {
    private static final int MEDIA_MODE_CAMERA = 1;

    @SerializedName("video_path")
    private String videoPath;
    @SerializedName("thumbnail_path")
    private String thumbnailPath;
    @SerializedName("duration")
    private int duration;
    @SerializedName("video_file_name")
    private String videoFileName;
    @SerializedName("is_local")
    private boolean isLocal;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("playable")
    private boolean playable;
    @SerializedName("from_cache")
    private boolean fromCache;
    @SerializedName("failed")
    private boolean failed;

    public APIConversationVideoMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData, String videoPath, String thumbnailPath, int duration, String videoFileName, boolean isLocal, boolean pending) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
        this.duration = duration;
        this.videoFileName = videoFileName;
        this.isLocal = isLocal;
        this.pending = pending;
        this.videoUrl = isLocal ? null : videoPath;
        this.thumbnailUrl = thumbnailPath;
        this.playable = !pending;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getVideoFileName() {
        return this.videoFileName;
    }

    public boolean isLocal() {
        return this.isLocal;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isPlayable() {
        return this.playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public boolean isUploading() {
        return this.pending;
    }

    public boolean isUploadCompleted() {
        return !this.pending;
    }

    /**
     * Media mode 1 of the message data marks an instant video from the camera.
     */
    public boolean isFromCamera() {
        APIConversationData data = getConversationData();
        return data != null && data.getMode() != null && data.getMode() == MEDIA_MODE_CAMERA;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Marks whether preparing or uploading the video failed.
     */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    @Override
    public String toString() {
        String missing = "missing";
        return "APIConversationVideoMessage { id: " + (this.id == null ? missing : this.id)
                + " video_path: " + (this.videoPath == null ? missing : this.videoPath)
                + " thumbnail_path: " + (this.thumbnailPath == null ? missing : this.thumbnailPath)
                + " is_local: " + this.isLocal
                + " from_cache: " + this.fromCache
                + " failed: " + this.failed
                + " devPayload: " + (this.devPayload == null ? missing : this.devPayload)
                + " owner: " + this.owner + " }";
    }
}
