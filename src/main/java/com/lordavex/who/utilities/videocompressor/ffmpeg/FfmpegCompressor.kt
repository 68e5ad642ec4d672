/*
 * Compresses a video by probing it, choosing an output frame size and bitrate, then running an
 * FFmpeg re-encode whose callbacks feed a flow. compressVideo calls probeFileInfo, which combines
 * FFprobe's file size with MediaMetadataRetriever's dimensions, rotation, bitrate and duration.
 * computeTargetSize and resolveBitrate turn that FileInfo into scale and -b:v arguments.
 * executeCommandAsync then emits Progress from statistics and a final Success or Failure when the
 * session ends.
 */
package com.lordavex.who.utilities.videocompressor.ffmpeg

import android.media.MediaMetadataRetriever
import android.util.Size

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.SessionState
import com.lordavex.who.utilities.videocompressor.VideoCompressor
import com.lordavex.who.utilities.videocompressor.models.CompressionResult
import com.lordavex.who.utilities.videocompressor.models.FileInfo

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf

import kotlin.math.floor
import kotlin.math.log
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Compresses videos with FFmpeg.
 */
class FfmpegCompressor @Inject constructor() : VideoCompressor {

    /**
     * Compress a given video.
     *
     * @param inputPath The path of the original file that needs to be compressed.
     * @param outputDir The directory where temporary videos will be kept at.
     * @param targetBitrateMbps The target bitrate of the video in K (optional).
     *
     * @return A [Flow] representing the compression progress that will end with
     * [CompressionResult.Success] containing the path of the compressed video,
     * [CompressionResult.KeepFile] if the original file is kept, or
     * [CompressionResult.Failure] if it failed.
     */
    override suspend fun compressVideo(
        inputPath: String,
        outputDir: String,
        targetBitrateMbps: Int?
    ): Flow<CompressionResult> {
        // Missing dimensions or duration end here with a one-item Failure flow, and no FFmpeg
        // session starts.
        val inputInfo = probeFileInfo(inputPath)
        Timber.d("compressVideo inputInfo: $inputInfo")
        val targetSize = computeTargetSize(inputInfo) ?: return flowOf(CompressionResult.Failure)
        val duration = inputInfo.duration ?: return flowOf(CompressionResult.Failure)
        // A null bitrate means no re-encode is chosen, so the original path is returned unchanged.
        val bitrate = resolveBitrate(inputInfo, targetBitrateMbps)
            ?: return flowOf(CompressionResult.KeepFile(inputPath))
        val fileName = "temp_video_${System.currentTimeMillis()}"
        val outputPath = "$outputDir/$fileName.mp4"
        // Each single quote in the input path becomes '"'"', which closes the quoted string,
        // inserts a double-quoted quote and reopens it; audio is copied and only video is
        // re-encoded.
        val compressionCommand = "-i '${inputPath.replace("'", "'\"'\"'")}' " +
            "-vf scale=${targetSize.width}:${targetSize.height} " +
            "-c:v libx264 -preset veryfast -c:a copy $bitrate $outputPath"
        return executeCommandAsync(compressionCommand, duration, outputPath)
    }

    override fun probeFileInfo(inputPath: String): FileInfo {
        val session = FFprobeKit.getMediaInformation(inputPath)?.takeIf { it.mediaInformation != null } ?: return FileInfo()
        // Android reports duration in milliseconds and bitrate in bits per second; the retriever
        // is released once all keys are read.
        val mediaInfo = MediaMetadataRetriever().apply { setDataSource(inputPath) }
        val frameHeight = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toDouble()
        val frameWidth = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toDouble()
        val frameRotation = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toDouble()
        val duration = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        val (width, height) = when (frameRotation) {
            0.0, 360.0 -> frameWidth to frameHeight
            // A quarter turn swaps the sides so width and height describe the frame as displayed.
            90.0, 270.0 -> frameHeight to frameWidth
            else -> null to null
        }
        // Integer division by 1000 gives kilobits, e.g. 4500000 becomes 4500, matching the K
        // suffix in buildBitrateArg.
        val rate = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt()?.div(1000)
        mediaInfo.release()
        val size = session.mediaInformation.size.toLong().toDouble()
        val unitSystem = 1000.0
        // The floor of log base 1000 picks the unit: 2345678 bytes gives index 2, and 2.345678
        // rounds to 2.35, so the result is "2.35 MB".
        val unitIndex = floor(log(size, unitSystem))
        val formattedSize = size / unitSystem.pow(unitIndex).toDouble()
        val formatSize = (formattedSize * 100.0).roundToInt() / 100.0
        val unit = sizeUnits[unitIndex.toInt()]
        return FileInfo(width, height, "$formatSize $unit", rate, duration)
    }

    /**
     * Landscape 1920x1080 has a shortest edge of 1080, so it becomes -2x720, while 1280x720 stays
     * as is.
     */
    private fun computeTargetSize(inputInfo: FileInfo): Size? {
        val width = inputInfo.width?.toInt() ?: return null
        val height = inputInfo.height?.toInt() ?: return null
        // -2 lets FFmpeg derive that side from the aspect ratio
        val (scaledWidth, scaledHeight, shortestEdge) = if (width < height) {
            Triple(720, -2, width)
        } else {
            Triple(-2, 720, height)
        }
        return if (shortestEdge <= 720) {
            Size(width, height)
        } else {
            Size(scaledWidth, scaledHeight)
        }
    }

    private fun resolveBitrate(inputInfo: FileInfo, targetBitrateMbps: Int?): String? {
        targetBitrateMbps?.let { return buildBitrateArg(it) }
        // A missing width, height or bitrate yields null, which keeps the original file.
        val shortestEdge = min(inputInfo.width?.toInt() ?: return null, inputInfo.height?.toInt() ?: return null)
        val isHdOrLarger = shortestEdge > 720

        val fileBitrateMbps = inputInfo.bitRate ?: return null
        // At or below 3600K, only sources whose shortest edge exceeds 720 are re-encoded, keeping
        // their own bitrate; smaller ones are kept.
        if (fileBitrateMbps.toDouble() <= 3600.0) {
            return if (isHdOrLarger) buildBitrateArg(fileBitrateMbps) else null
        }

        // A fifth of the source bitrate, kept within 3000K..5000K
        val readjustedMbps = (0.2 * fileBitrateMbps.toDouble()).roundToInt().let {
            // E.g. 10000K gives 2000, raised to 3000; 20000K gives 4000; 40000K gives 8000, capped
            // at 5000.
            when {
                it < 3000 -> 3000
                it > 5000 -> 5000
                else -> it
            }
        }
        return buildBitrateArg(readjustedMbps)
    }

    private fun buildBitrateArg(targetBitrateMbps: Int): String {
        return "-b:v ${targetBitrateMbps}K"
    }

    private fun executeCommandAsync(
        compressionCommand: String,
        duration: Long,
        outputPath: String
    ): Flow<CompressionResult> = channelFlow {
        // The completion callback sends the final result, then closes the channel; other end
        // states close it with no result.
        val session = FFmpegKit.executeAsync(
            compressionCommand,
            { session ->
                when (session.state) {
                    SessionState.COMPLETED -> trySend(CompressionResult.Success(outputPath, session.duration))
                    SessionState.FAILED -> trySend(CompressionResult.Failure)
                    else -> {}
                }
                close()
            },
            { Timber.d("executeCommandAsync log message: ${it.message}") },
            { statistics ->
                Timber.d("executeCommandAsync statistics: $statistics")
                // Statistics time and duration are both milliseconds, so 15000 of 60000 reports
                // 25.
                val progress = statistics.time * 100 / duration
                trySend(CompressionResult.Progress(progress))
            }
        )
        // Keeps the flow open until the callback closes it; if the collector cancels first, the
        // FFmpeg session is cancelled.
        awaitClose { session.cancel() }
    }

    companion object {
        private val sizeUnits = listOf("B", "KB", "MB", "GB")
    }
}
