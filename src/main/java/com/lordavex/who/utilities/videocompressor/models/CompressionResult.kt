/*
 * Results of one compression run; the manager treats Progress as intermediate and KeepFile,
 * Success and Failure as final.
 */
package com.lordavex.who.utilities.videocompressor.models

sealed interface CompressionResult {

    data class KeepFile(val path: String) : CompressionResult

    data class Progress(val progress: Double) : CompressionResult

    data class Success(
        val outputPath: String, val executionTime: Long
    ) : CompressionResult

    object Failure : CompressionResult
}
