/*
 * Converts live-stream and face-blur API settings into the detection type and
 * ImageDetectionSettings used by the detectors.
 */
@file:JvmName("ImageDetectionSettingsKt")

package com.lordavex.who.imagedetection

import com.lordavex.who.api.APIFaceBlurSettings
import com.lordavex.who.stream.model.ApiImageDetectionSettings
import com.lordavex.who.stream.model.ApiLiveStreamSettings

/**
 * Face detection wins when both face and body are enabled; with neither enabled the result is
 * NONE.
 */
fun ApiLiveStreamSettings.resolveDetectionType(): ImageDetectionType {
    return when {
        faceDetectionSettings.enabled -> ImageDetectionType.FACE
        bodyDetectionSettings.enabled -> ImageDetectionType.BODY
        else -> ImageDetectionType.NONE
    }
}

/**
 * Returns the API settings that belong to the chosen type, or null for NONE, so the choice always
 * matches resolveDetectionType.
 */
fun ApiLiveStreamSettings.resolveDetectionSettings(): ApiImageDetectionSettings? {
    return when (resolveDetectionType()) {
        ImageDetectionType.FACE -> faceDetectionSettings
        ImageDetectionType.BODY -> bodyDetectionSettings
        ImageDetectionType.NONE -> null
    }
}

/**
 * A null bodyDetectionSettings selects FACE, with the remote frame limit, faceRatioToFrame and a
 * visibility threshold of 0; a non-null one selects BODY and takes its frame limit and
 * ratioToFrame.
 */
fun APIFaceBlurSettings.toDetectionSettings(): ImageDetectionSettings {
    val bodySetting = bodyDetectionSettings
    return ImageDetectionSettings(
        detectionType = when (bodySetting) {
            null -> ImageDetectionType.FACE
            else -> ImageDetectionType.BODY
        },
        detectionFrameLimit = bodySetting?.detectionFrameLimit ?: detectionFrameLimitRemote,
        ratioToFrame = bodySetting?.ratioToFrame ?: faceRatioToFrame,
        bodyVisibilityThreshold = bodySetting?.ratioToFrame ?: 0f
    )
}

/**
 * Copies the API values unchanged and takes the type from the caller, usually the result of
 * resolveDetectionType.
 */
fun ApiImageDetectionSettings.toDetectionSettings(detectionType: ImageDetectionType): ImageDetectionSettings {
    return ImageDetectionSettings(
        detectionType = detectionType,
        detectionFrameLimit = detectionFrameLimit,
        ratioToFrame = ratioToFrame,
        bodyVisibilityThreshold = bodyVisibilityThreshold
    )
}
