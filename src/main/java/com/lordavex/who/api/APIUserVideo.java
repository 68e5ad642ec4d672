package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Holds one profile video entry, built from "URL" and "thumbnailURL" JSON keys by the serializer.
 */
public class APIUserVideo {
    @SerializedName("URL")
    public String url = null;
    @SerializedName("thumbnailURL")
    public String thumbnailUrl = null;

    /**
     * Equal when both url and thumbnailUrl match, with null equal to null. hashCode uses the
     * same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof APIUserVideo)) {
            return false;
        }
        APIUserVideo ref = (APIUserVideo) o;
        return Objects.equals(this.url, ref.url) && Objects.equals(this.thumbnailUrl, ref.thumbnailUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, thumbnailUrl);
    }
}
