/*
 * Turns the compressor's CompressionResult stream into VideoCompressionStatus values for one media
 * item. The input file is probed once on the default dispatcher when compressVideo is called. A
 * channelFlow is then returned that runs compression into the app cache directory. Progress is
 * passed on unchanged, while Failure, KeepFile and Success each send one final status and close
 * the channel. mediaId and the probed sizes appear only in log lines.
 */
package com.lordavex.who.utilities.videocompressor.manager

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import com.lordavex.who.di.DefaultDispatcher
import android.content.Context
import com.lordavex.who.utilities.videocompressor.VideoCompressor
import com.lordavex.who.utilities.videocompressor.models.CompressionResult
import com.lordavex.who.utilities.videocompressor.models.VideoCompressionStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import timber.log.Timber

class VideoCompressorManagerImpl @Inject constructor(
    private val ffmpegCompressor: VideoCompressor,
    @ApplicationContext private val context: Context,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : VideoCompressorManager {
    override suspend fun compressVideo(
        videoPath: String,
        mediaId: String,
        targetBitRate: Int?
    ): Flow<VideoCompressionStatus> = withContext(defaultDispatcher) {
        val info = ffmpegCompressor.probeFileInfo(
            inputPath = videoPath,
        )
        // channelFlow is cold: compression starts only when the returned flow is collected, and it
        // runs in the collector's context rather than on defaultDispatcher.
        return@withContext channelFlow {
            ffmpegCompressor.compressVideo(
                inputPath = videoPath,
                outputDir = context.cacheDir.absolutePath,
                targetBitrateMbps = targetBitRate
            ).collect { result ->
                when (result) {
                    is CompressionResult.Failure -> {
                        Timber.d("MediaId: $mediaId Compress video Failure:")
                        // trySend does not suspend; the close() after it ends the channel so that
                        // awaitClose below returns and the flow completes.
                        trySend(VideoCompressionStatus.Failed)
                        close()
                    }

                    is CompressionResult.KeepFile -> {
                        Timber.d("MediaId: $mediaId Compress video KeepFile! Size: ${info.size} Duration: ${info.duration}")
                        // The original file is kept, so its path is reported as the output
                        trySend(VideoCompressionStatus.Completed(videoPath))
                        close()
                    }

                    is CompressionResult.Progress -> {
                        Timber.d("MediaId: $mediaId Compress video Progress: ${result.progress}")
                        trySend(VideoCompressionStatus.Progress(result.progress))
                    }

                    is CompressionResult.Success -> {
                        // The output is probed only to log its size next to the input's size; the
                        // reported path comes straight from result.
                        val outputFileInfo = ffmpegCompressor.probeFileInfo(result.outputPath)
                        Timber.d("compressVideo outputFileInfo: $outputFileInfo")
                        Timber.d("MediaId: $mediaId compress success: old size: ${info.size}, new size: ${outputFileInfo.size}")
                        trySend(VideoCompressionStatus.Completed(result.outputPath))
                        close()
                    }
                }
            }
            // Keeps the producer open until a final branch calls close() or the collector is
            // cancelled.
            awaitClose()
        }
    }
}
