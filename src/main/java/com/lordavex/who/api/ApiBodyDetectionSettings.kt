/*
 * Body detection settings: a frame limit that defaults to 15 and two float ratios that default to
 * zero.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class ApiBodyDetectionSettings(
    @SerializedName("detection_frame_limit")
    val detectionFrameLimit: Int = 15,

    @SerializedName("ratio_to_frame")
    val ratioToFrame: Float = 0.00f,

    @SerializedName("body_visibility_threshold")
    val bodyVisibilityThreshold: Float = 0.00f
)
