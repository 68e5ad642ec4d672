/*
 * Stores one premiumMediaUpload row per media item, keyed by mediaId, recording its local file
 * paths, the album it belongs to, and the upload's worker id, progress, status and error message.
 */
package com.lordavex.who.data.local.database.mediaupload.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import java.util.UUID

/**
 * Unlike premiumMedia, this table declares no foreign key, so its rows are not removed by cascade
 * when an album row is deleted.
 */
@Entity(tableName = "premiumMediaUpload")
data class PremiumMediaUploadEntity(
    @PrimaryKey val mediaId: String,
    val uploadWorkerId: UUID?,
    val mediaPath: String,
    val thumbnailPath: String?,
    val uploadProgress: Double,
    val albumId: String,
    val createdAt: Long?,
    val uploadStatus: UploadStatus?,
    val errorMessage: String?,
    val mediaType: MediaType?,
) : BaseDatabaseEntity
