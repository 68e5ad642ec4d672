/*
 * Probed media properties; every field is nullable and defaults to null.
 */
package com.lordavex.who.utilities.videocompressor.models

data class FileInfo(
    val width: Double? = null,
    val height: Double? = null,
    val size: String? = null,
    val bitRate: Int? = null,
    val duration: Long? = null,
)
