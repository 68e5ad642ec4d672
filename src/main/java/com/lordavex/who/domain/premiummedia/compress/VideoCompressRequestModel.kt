/*
 * Pairs a media id with the file path to compress.
 */
package com.lordavex.who.domain.premiummedia.compress

data class VideoCompressRequestModel(
    val mediaId: String,
    val filePath: String
)
