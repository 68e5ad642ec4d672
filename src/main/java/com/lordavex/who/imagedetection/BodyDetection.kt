/*
 * Runs ML Kit selfie segmentation on an MlImage and wraps the resulting mask or any exception as
 * an ImageDetectionResult. The segmenter is created once per instance in stream mode with a
 * raw-size mask, is reused by each detect call and must be released through close.
 */
package com.lordavex.who.imagedetection

import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.Segmenter
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import kotlinx.coroutines.tasks.await

class BodyDetection : ImageDetection {

    private val options = SelfieSegmenterOptions.Builder()
        .setDetectorMode(SelfieSegmenterOptions.STREAM_MODE)
        .enableRawSizeMask()
        .build()

    private val segmenter: Segmenter = Segmentation.getClient(options)

    override val type: ImageDetectionType = ImageDetectionType.BODY

    override suspend fun detect(image: MlImage): ImageDetectionResult {
        return try {
            // await suspends until the ML Kit task finishes, and a task failure surfaces here as
            // an exception that becomes DetectionFailure.
            val mask = segmenter.process(image).await()
            ImageDetectionResult.BodyDetectionResult(mask)
        } catch (e: Exception) {
            ImageDetectionResult.DetectionFailure(e)
        }
    }

    override fun close() {
        segmenter.close()
    }
}
