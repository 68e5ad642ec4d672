/*
 * Models the face-filter menu as Gson reads it. The beauty side nests category, sub category and
 * content down to beauty operations, and the asset side lists effects with a download URL. Two
 * helpers turn server data into what a screen shows: APIFaceFilterText.resolve picks a bundled
 * string or the server text, and APIFaceFilterIcon.toUrl picks an icon size for the display
 * density.
 */
package com.lordavex.who.api

import android.content.res.Resources
import com.google.gson.annotations.SerializedName

/**
 * The face-filter menu of the welcome settings: beauty categories (sub categories of items, each
 * item a list of beauty operations) and asset categories (downloadable effects).
 */
data class APIFaceFilterData(
    @SerializedName("beauties")
    val beauties: List<APIFaceFilterBeautyCategory> = emptyList(),
    @SerializedName("assets")
    val assets: List<APIFaceFilterAssetCategory> = emptyList()
)

data class APIFaceFilterBeautyCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: APIFaceFilterText,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("sub_categories")
    val subCategories: List<APIFaceFilterBeautySubCategory> = emptyList()
)

data class APIFaceFilterBeautySubCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: APIFaceFilterText,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("contents")
    val contents: List<APIFaceFilterBeautyContent> = emptyList()
)

data class APIFaceFilterBeautyContent(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: APIFaceFilterText,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("operations")
    val operations: List<APIBeautyOperation> = emptyList()
)

data class APIFaceFilterAssetCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: APIFaceFilterIcon,
    @SerializedName("contents")
    val contents: List<APIFaceFilterAsset> = emptyList()
)

data class APIFaceFilterAsset(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("url")
    val url: String
)

/**
 * A text given as the name of an app string resource, with the server's text as fallback.
 */
data class APIFaceFilterText(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("text")
    val text: String? = null
) {
    fun resolve(resources: Resources): String {
        // getIdentifier returns 0 when no string of that name exists in the app package, and a
        // null key also yields 0, so both cases fall to the server text. A missing text then gives
        // an empty string.
        val resId = key?.let { resources.getIdentifier(it, "string", APP_PACKAGE) } ?: 0
        return if (resId != 0) resources.getString(resId) else text.orEmpty()
    }

    private companion object {
        const val APP_PACKAGE = "com.lordavex.who"
    }
}

/**
 * An icon in several sizes; the one matching the screen density is used, else the largest.
 */
data class APIFaceFilterIcon(
    @SerializedName("mdpi")
    val mdpi: String? = null,
    @SerializedName("hdpi")
    val hdpi: String? = null,
    @SerializedName("xhdpi")
    val xhdpi: String? = null,
    @SerializedName("xxhdpi")
    val xxhdpi: String? = null
) {
    fun toUrl(resources: Resources): String {
        val density = resources.displayMetrics.density
        // The buckets follow Android densities: up to 1.0 is mdpi, up to 1.5 hdpi, up to 2.0
        // xhdpi, and anything above is xxhdpi. For example, density 2.625 picks xxhdpi.
        val byDensity = when {
            density <= 1f -> mdpi
            density <= 1.5f -> hdpi
            density <= 2f -> xhdpi
            else -> xxhdpi
        }
        // A missing size falls back from the largest down. For example, a density-1.5 screen with
        // only mdpi and xxhdpi set gets the xxhdpi URL. With no size at all the result is an empty
        // string.
        return byDensity ?: xxhdpi ?: xhdpi ?: hdpi ?: mdpi ?: ""
    }
}
