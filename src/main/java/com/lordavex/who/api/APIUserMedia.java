/*
 * One user media item parsed by Gson (media id, URL, thumbnail URL and review status) plus a
 * locally set score; copy builds an independent instance with the same values.
 */
package com.lordavex.who.api;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIUserMedia {
    /**
     * Has no SerializedName, so Gson maps it under its field name; it starts at zero.
     */
    public double score = 0;
    /**
     * Static, so a single Bitmap is shared by every instance; Gson leaves static fields out by
     * default.
     */
    @Expose(deserialize = false, serialize = false)
    public static Bitmap bitmap;
    @SerializedName("ID")
    public String mediaId;
    @SerializedName("URL")
    public String url;
    @SerializedName("thumbnailURL")
    public String thumbnailUrl;

    @SerializedName("review_status")
    public int reviewStatus;

    public APIUserMedia(String mediaId, String url, String thumbnailUrl, int reviewStatus) {
        this.mediaId = mediaId;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.reviewStatus = reviewStatus;
    }

    /**
     * A new instance with the same fields, score included.
     */
    public APIUserMedia copy() {
        // Copies the four constructor fields and then the score; the String references are shared
        // and the static bitmap stays common to both.
        APIUserMedia media = new APIUserMedia(mediaId, url, thumbnailUrl, reviewStatus);
        media.score = score;
        return media;
    }

}
