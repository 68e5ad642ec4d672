/*
 * Gson model of video dimensions and frame rate; every field is nullable, so absent JSON fields
 * stay null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIAgoraVideoQuality(

    @SerializedName("width")
    val width: Int?,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("fps")
    val fps: Int?

)
