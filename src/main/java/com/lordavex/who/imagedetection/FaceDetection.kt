/*
 * Runs ML Kit face detection on an MlImage and returns the detected faces, or the exception, as an
 * ImageDetectionResult. One detector is built per instance, ignores faces smaller than a tenth of
 * the image width, and is released by close.
 */
package com.lordavex.who.imagedetection

import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.tasks.await

class FaceDetection : ImageDetection {

    private val options = FaceDetectorOptions.Builder()
        .setMinFaceSize(0.1f)
        .c(1)
        .build()

    private val detector = com.google.mlkit.vision.face.FaceDetection.getClient(options)

    override val type: ImageDetectionType = ImageDetectionType.FACE

    /**
     * Any exception from processing is returned as DetectionFailure instead of being thrown.
     */
    override suspend fun detect(image: MlImage): ImageDetectionResult {
        return try {
            val faces = detector.process(image).await()
            ImageDetectionResult.FaceDetectionResult(faces)
        } catch (e: Exception) {
            ImageDetectionResult.DetectionFailure(e)
        }
    }

    override fun close() {
        detector.close()
    }

    companion object
}
