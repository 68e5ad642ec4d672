/*
 * Converts a stored upload row into the domain MediaUploadModel by copying all ten columns field
 * for field, with no defaults or transformations applied.
 */
package com.lordavex.who.data.local.database.mediaupload.entity

import com.lordavex.who.domain.premiummedia.MediaUploadModel

/**
 * Nullable columns pass through as null, and nothing is validated here.
 */
fun PremiumMediaUploadEntity.toMediaUploadModel(): MediaUploadModel {
    return MediaUploadModel(
        mediaId = mediaId,
        uploadWorkerId = uploadWorkerId,
        mediaPath = mediaPath,
        thumbnailPath = thumbnailPath,
        uploadProgress = uploadProgress,
        albumId = albumId,
        createdAt = createdAt,
        uploadStatus = uploadStatus,
        errorMessage = errorMessage,
        mediaType = mediaType
    )
}
