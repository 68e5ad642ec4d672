/*
 * Contract for compressing one video file into a flow of progress and completion statuses;
 * targetBitRate is optional.
 */
package com.lordavex.who.utilities.videocompressor.manager

import com.lordavex.who.utilities.videocompressor.models.VideoCompressionStatus
import kotlinx.coroutines.flow.Flow

interface VideoCompressorManager {
    suspend fun compressVideo(
        videoPath: String,
        mediaId: String,
        targetBitRate: Int? = null
    ): Flow<VideoCompressionStatus>
}
