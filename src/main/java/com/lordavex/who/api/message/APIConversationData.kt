/*
 * Holds the content of one conversation message as read from JSON, with each property bound to its
 * wire key by @SerializedName. One flat set of optional fields covers text, media, call, gift,
 * banner, premium and agency content, so which fields are filled varies from one message to the
 * next.
 */
package com.lordavex.who.api.message

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIBannerLinkType
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIOfficialAgency
import com.lordavex.who.api.APIPremiumContent

/**
 * When built in Kotlin, any omitted argument is null except supportMessageType, which is 0;
 * translatedText, thumbnailUrl and apiOfficialAgency are var, so they can be set after creation.
 */
data class APIConversationData(
    @SerializedName("text")
    val messageText: String? = null,
    @SerializedName("translated_text")
    var translatedText: String? = null,
    @SerializedName("mode")
    val mode: Int? = null,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("url")
    val mediaUrl: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("gift")
    val apiGift: APIGift? = null,
    @SerializedName("supportMessageType")
    val supportMessageType: Int? = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("banner_id")
    val bannerID: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("link_type")
    val linkType: APIBannerLinkType? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("is_expired")
    val isExpired: Boolean? = null,
    @SerializedName("premium_content")
    val apiPremiumContent: APIPremiumContent? = null,
    @SerializedName("official_agency")
    var apiOfficialAgency: APIOfficialAgency? = null,
)
