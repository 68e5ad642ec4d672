/*
 * Holds the state of one video compression job: its id, the optional worker UUID, the source path
 * and album and media ids, progress, creation time, a CompressStatus, and error code and message
 * fields that may be null.
 */
package com.lordavex.who.domain.premiummedia.compress

import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import java.util.UUID

data class VideoCompressModel(
    val compressId: String,
    val compressWorkerId: UUID?,
    val videoPath: String,
    val compressProgress: Double,
    val albumId: String,
    val mediaId: String,
    val createdAt: Long?,
    val compressStatus: CompressStatus,
    val errorCode: Int?,
    val errorMessage: String?
)
