/*
 * Describes one story item, an image or a video with a thumbnail. equals matches all three fields,
 * and nulls count as equal to nulls.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class APIGoddessStory {
    @SerializedName("url")
    public String url;

    @SerializedName("isVideo")
    public boolean isVideo;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof APIGoddessStory)) return false;
        APIGoddessStory s = (APIGoddessStory) o;
        return Objects.equals(url, s.url) && isVideo == s.isVideo && Objects.equals(thumbnailUrl, s.thumbnailUrl);
    }
}
