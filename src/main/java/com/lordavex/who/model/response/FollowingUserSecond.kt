/*
 * Gson model for the second part of a followed user's data: country, verification, name, profile
 * image and video links, VIP state, age and stories.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGoddessStory
import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.stream.model.APIVIPState

/**
 * The nullable fields are null when their keys are absent, while a missing age or is_verified
 * stays 0 or false. ppImageURLs is typed List<Any>, so Gson fills it with its generic JSON values.
 */
data class FollowingUserSecond(
    @SerializedName("country")
    private val country: Country?,
    @SerializedName("favorite_count")
    private val favoriteCount: Int?,
    @SerializedName("is_verified")
    val isVerified: Boolean,
    @SerializedName("name")
    val name: String?,
    @SerializedName("ppImageURL")
    val ppImageURL: String?,
    @SerializedName("ppThumbnailURL")
    val ppThumbnailURL: String?,
    @SerializedName("ppImageURLs")
    private val ppImageURLs: List<Any>?,
    @SerializedName("ppVideos")
    val ppVideos: List<APIUserMedia>?,
    @SerializedName("profileVideoURLs")
    private val profileVideoURLs: List<String>?,
    @SerializedName("vip_state")
    val vipState: APIVIPState?,
    @SerializedName("age")
    val age: Int,
    @SerializedName("stories")
    private val stories: ArrayList<APIGoddessStory>?
)
