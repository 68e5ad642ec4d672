/*
 * Camera settings, with a video record limit defaulting to 15 and cropping off by default.
 */
package com.lordavex.who.domain.mediapicker

data class CameraPickerConfig(
    val videoRecordMaxDuration: Int? = 15,
    val enableCropping: Boolean = false
)
