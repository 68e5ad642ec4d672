/*
 * Room entity for the premiumMediaAlbum table, with one row per album keyed by albumId. Each row
 * holds the album's text, gift id, group selection and excluded user id lists, and separate
 * compression and upload statuses.
 */
package com.lordavex.who.data.local.database.premiummediaalbum.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus

/**
 * videoCompress rows point at albumId here with cascading delete and update. Deleting an album
 * removes its compression rows, and changing its albumId rewrites theirs.
 */
@Entity(tableName = "premiumMediaAlbum")
data class PremiumMediaAlbumEntity(
    @PrimaryKey val albumId: String,
    val isFree: Boolean,
    val premiumGiftId: Int?,
    val messageText: String?,
    val createdAt: Long?,
    val compressStatus: CompressStatus,
    val uploadStatus: UploadStatus,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val groupSelections: List<Int>?,
    val excludedUserIds: List<String>?
) : BaseDatabaseEntity
