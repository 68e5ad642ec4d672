package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * The "livestream_settings" part of a stream response: which image detection the stream uses.
 */
data class ApiLiveStreamSettings(
    @SerializedName("face_detection_settings")
    val faceDetectionSettings: ApiImageDetectionSettings,
    @SerializedName("body_detection_settings")
    val bodyDetectionSettings: ApiImageDetectionSettings
)
