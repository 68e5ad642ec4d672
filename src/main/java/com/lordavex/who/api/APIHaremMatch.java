/*
 * Describes a match item with a numeric type and optional video and audio URLs, read-only after
 * Gson fills it.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIHaremMatch {

    @SerializedName("type")
    private Integer type;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("audio_url")
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * type is unboxed here, so callers may only call this when the type key was present.
     */
    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
