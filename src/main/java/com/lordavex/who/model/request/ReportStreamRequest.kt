/*
 * Plain-class Gson body pairing a livestream id with integer report reason and report location
 * codes and an image id, all of them nullable.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

class ReportStreamRequest(
    @SerializedName("livestream_id") val livestreamId: String?,
    @SerializedName("report_reason") val reportReason: Int?,
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("report_location") val reportLocation: Int?
)
