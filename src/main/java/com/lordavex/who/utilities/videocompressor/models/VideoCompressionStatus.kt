/*
 * Statuses handed to callers: Failed and Completed end a run, and Progress reports intermediate
 * values.
 */
package com.lordavex.who.utilities.videocompressor.models

sealed interface VideoCompressionStatus {
    object Failed : VideoCompressionStatus
    data class Progress(val progress: Double) : VideoCompressionStatus
    data class Completed(val outputPath: String?) : VideoCompressionStatus
}
