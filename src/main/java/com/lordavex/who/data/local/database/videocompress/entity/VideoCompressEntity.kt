/*
 * Room entity for the videoCompress table, with one row per video keyed by compressId. Each row
 * records the video path, its album and media ids, the worker id, progress, status and error
 * details, and belongs to an album through albumId.
 */
package com.lordavex.who.data.local.database.videocompress.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import java.util.UUID

/**
 * Сущность для хранения информации о видео, поставленных
 * в очередь на сжатие, а также прогресса сжатия.
 */
@Entity(
    tableName = "videoCompress",
    foreignKeys = [
        ForeignKey(
            entity = PremiumMediaAlbumEntity::class,
            parentColumns = ["albumId"],
            childColumns = ["albumId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * Inserting a row whose albumId has no matching premiumMediaAlbum row fails the foreign key check.
 * compressWorkerId and createdAt may be null, and the error fields default to null.
 */
data class VideoCompressEntity(
    @PrimaryKey val compressId: String,
    val compressWorkerId: UUID?,
    val videoPath: String,
    val compressProgress: Double,
    val albumId: String,
    val mediaId: String,
    val createdAt: Long?,
    val compressStatus: CompressStatus,
    val errorCode: Int? = null,
    val errorMessage: String? = null
) : BaseDatabaseEntity
