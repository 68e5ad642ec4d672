/*
 * Carries one media item's processing state: worker IDs for compression and upload, local and
 * server paths, progress, status, size limits and source details.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import java.util.UUID

/**
 * Only compressedVideoPath is a var and can be set in place; changing any other field needs
 * copy().
 */
data class MediaProcessModel(
    val mediaId: String,
    val uploadWorkerId: UUID?,
    val compressWorkerId: UUID?,

    val mediaPath: String,
    val thumbnailPath: String?,
    val uploadProgress: Double,
    val compressProgress: Double,
    val uploadStatus: UploadStatus?,
    val mediaType: MediaType?,
    val shouldCompress: Boolean?,

    var compressedVideoPath: String?,
    val bitrate: Int?,
    val quality: Int? = null,
    val path: String? = null,
    val maxFileSize: Long?,

    val thumbnailServerPath: String?,
    val mediaServerPath: String?,

    val processSource: MediaProcessSource,
    val sharedId: String?,
    val receiverUid: String?,
    val conversationId: String?,
    val mediaMode: Int?,
    val gender: Int?,
    val createdAt: Long?
)
