/*
 * Holds image detection settings that Gson fills from snake_case JSON keys; the key "active" fills
 * enabled.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * Timings are whole seconds, while the ratio and threshold are floats; no ranges or defaults are
 * set.
 */
data class ApiImageDetectionSettings(
    @SerializedName("active")
    val enabled: Boolean,
    @SerializedName("allowed_seconds")
    val allowedSeconds: Int,
    @SerializedName("countdown_seconds")
    val countdownSeconds: Int,
    @SerializedName("reset_seconds")
    val resetSeconds: Int,
    @SerializedName("ratio_to_frame")
    val ratioToFrame: Float,
    @SerializedName("detection_frame_limit")
    val detectionFrameLimit: Int,
    @SerializedName("body_visibility_threshold")
    val bodyVisibilityThreshold: Float
)
