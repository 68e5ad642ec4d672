/*
 * Converts stored compression rows into the domain VideoCompressModel.
 */
package com.lordavex.who.data.local.database.videocompress.entity

import com.lordavex.who.domain.premiummedia.compress.VideoCompressModel

/**
 * Copies every field by name with no conversion or defaulting, so null values pass through
 * unchanged.
 */
fun VideoCompressEntity.toVideoCompressModel(): VideoCompressModel = VideoCompressModel(
    compressId = compressId,
    compressWorkerId = compressWorkerId,
    videoPath = videoPath,
    compressProgress = compressProgress,
    albumId = albumId,
    mediaId = mediaId,
    createdAt = createdAt,
    compressStatus = compressStatus,
    errorCode = errorCode,
    errorMessage = errorMessage
)
