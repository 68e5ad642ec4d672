/*
 * Room row for the mediaProcess table, one per mediaId. It holds the source file, the compression
 * and upload settings, their progress and worker ids, and the server paths that result.
 * toMediaProcessModel turns it into the domain model field for field.
 */
package com.lordavex.who.data.local.database.mediaprocess.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import java.util.UUID

/**
 * mediaId is the primary key, so each media item has at most one row. Only quality has a default,
 * so every other field must be passed when building one.
 */
@Entity(tableName = "mediaProcess")
data class MediaProcessEntity(
    @PrimaryKey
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
    val compressedVideoPath: String?,
    val bitrate: Int?,
    val quality: Int? = null,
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
) : BaseDatabaseEntity

/**
 * Copies all 23 fields by name with no conversion, so a column added to the entity must also be
 * added here to reach the model.
 */
fun MediaProcessEntity.toMediaProcessModel(): MediaProcessModel {
    return MediaProcessModel(
        mediaId = mediaId,
        uploadWorkerId = uploadWorkerId,
        compressWorkerId = compressWorkerId,
        mediaPath = mediaPath,
        thumbnailPath = thumbnailPath,
        uploadProgress = uploadProgress,
        compressProgress = compressProgress,
        uploadStatus = uploadStatus,
        mediaType = mediaType,
        shouldCompress = shouldCompress,
        compressedVideoPath = compressedVideoPath,
        bitrate = bitrate,
        quality = quality,
        maxFileSize = maxFileSize,
        thumbnailServerPath = thumbnailServerPath,
        mediaServerPath = mediaServerPath,
        processSource = processSource,
        sharedId = sharedId,
        receiverUid = receiverUid,
        conversationId = conversationId,
        mediaMode = mediaMode,
        gender = gender,
        createdAt = createdAt
    )
}
