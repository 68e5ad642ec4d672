/*
 * Body of a livestream report. The livestreamId and reportEnum are required, while imageId and
 * message default to null and may be left out.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIReportLiveStreamRequest(
    @SerializedName("livestream_id")
    var livestreamId: String,

    @SerializedName("image_id")
    var imageId: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("report_enum")
    var reportEnum: Int,
)
