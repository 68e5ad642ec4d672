/*
 * Gson-mapped URL prefixes for stored photos, sounds, thumbnails and videos, read through getters;
 * any prefix missing from the JSON stays null.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIStorage {
    @SerializedName("photo_prefix")
    private String photoPrefix;
    @SerializedName("sound_prefix")
    private String soundPrefix;
    @SerializedName("thumbnail_prefix")
    private String thumbnailPrefix;
    @SerializedName("video_prefix")
    private String videoPrefix;

    // getter

    public String getPhotoPrefix() {
        return photoPrefix;
    }

    public String getSoundPrefix() {
        return soundPrefix;
    }

    public String getThumbnailPrefix() {
        return thumbnailPrefix;
    }

    public String getVideoPrefix() {
        return videoPrefix;
    }
}
