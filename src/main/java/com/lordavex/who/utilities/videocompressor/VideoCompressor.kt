package com.lordavex.who.utilities.videocompressor

import com.lordavex.who.utilities.videocompressor.models.CompressionResult
import com.lordavex.who.utilities.videocompressor.models.FileInfo

import kotlinx.coroutines.flow.Flow

/**
 * A class that compresses a given video to a target bitrate
 * and returns progress events in a Flow until its completion.
 */
interface VideoCompressor {

    /**
     * Compress a given video.
     *
     * @param inputPath The path of the original file that needs to be compressed.
     * @param outputDir The directory where temporary videos will be kept at.
     * @param targetBitrateMbps The target bitrate of the video (optional).
     *
     * @return A [Flow] representing the compression progress that will end with
     * [CompressionResult.Success] containing the path of the compressed video,
     * [CompressionResult.KeepFile] if the original file is kept, or
     * [CompressionResult.Failure] if it failed.
     */
    suspend fun compressVideo(
        inputPath: String,
        outputDir: String,
        targetBitrateMbps: Int?
    ): Flow<CompressionResult>

    /**
     * Returns the dimensions, bitrate, duration and a human-readable size; fields that cannot be
     * read are left null.
     */
    fun probeFileInfo(inputPath: String): FileInfo
}
