package com.lordavex.who.imagedetection

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.segmentation.SegmentationMask

/**
 * The outcome of one ImageDetection.detect call: the body mask, the faces found, or the failure.
 */
sealed class ImageDetectionResult {
    data class BodyDetectionResult(val mask: SegmentationMask) : ImageDetectionResult()
    data class FaceDetectionResult(val faces: List<Face>) : ImageDetectionResult()
    data class DetectionFailure(val error: Exception) : ImageDetectionResult()
}
