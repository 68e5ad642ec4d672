/*
 * Detector settings whose defaults disable detection and check fifteen frames.
 */
package com.lordavex.who.imagedetection

data class ImageDetectionSettings(
    val detectionType: ImageDetectionType = ImageDetectionType.NONE,
    val detectionFrameLimit: Int = 15,
    val ratioToFrame: Float = 0f,
    val bodyVisibilityThreshold: Float = 0f
)
