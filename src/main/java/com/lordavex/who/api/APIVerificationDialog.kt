package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * The verification the server asks of a user ("upload_photo", "upload_video" or
 * "id_verification_required") with the texts of its dialog; for "upload_video", how often a day
 * and how many hours apart it may show.
 */
data class APIVerificationDialog(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("picture_url")
    var pictureUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button")
    val button: String? = null,
    @SerializedName("max_daily_count")
    val maxDailyCount: Int? = null,
    @SerializedName("interval_hours")
    val intervalHours: Int? = null,
)
