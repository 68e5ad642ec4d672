/*
 * Sends a subscription token, sub id, payload and raw JSON with page, inner page and meta id
 * context and a Firebase Analytics id.
 */
package com.lordavex.who.model.request.subscription

import com.google.gson.annotations.SerializedName

/**
 * rawJson is a plain string, so Gson sends any JSON in it escaped rather than as an object.
 */
data class UpdateSubscriptionRequest(
    @SerializedName("token")
    val token: String?,
    @SerializedName("sub_id")
    val subId: String?,
    @SerializedName("dev_payload")
    val devPayload: String?,
    @SerializedName("raw_json")
    val rawJson: String?,
    @SerializedName("page_enum")
    val pageEnum: Int?,
    @SerializedName("inner_page_enum")
    val innerPageEnum: Int?,
    @SerializedName("meta_id")
    val metaId: String?,
    @SerializedName("firebase_analytics_id")
    val firebaseAnalyticsId: String?
)
