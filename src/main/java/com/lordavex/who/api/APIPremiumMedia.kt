/*
 * Describes one premium media item: an id, the media URL and thumbnail URL, stored as path and
 * thumbnailPath, and an image or video type. @Parcelize generates the Parcelable code, so
 * instances can be put into Android bundles and intents. equals and hashCode compare all four
 * fields, which keeps list equality in APIPremiumContent element-wise.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
class APIPremiumMedia(
        @SerializedName("id")
        val id: String,
        // media url
        @SerializedName("url")
        val path: String,
        // media thumbnail url
        @SerializedName("thumbnail_url")
        val thumbnailPath: String,
        @SerializedName("type")
        val type: APIPremiumMediaType) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIPremiumMedia) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (thumbnailPath != other.thumbnailPath) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + thumbnailPath.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "APIPremiumMedia(id=$id, path=$path, thumbnailPath=$thumbnailPath, type=$type)"
    }
}
