/*
 * Shared contract for detectors that process an MlImage and need closing afterwards.
 */
package com.lordavex.who.imagedetection

import com.google.android.odml.image.MlImage

interface ImageDetection {

    val type: ImageDetectionType

    suspend fun detect(image: MlImage): ImageDetectionResult

    fun close()
}
