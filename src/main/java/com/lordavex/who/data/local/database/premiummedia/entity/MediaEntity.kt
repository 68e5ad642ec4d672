/*
 * Room entity for the premiumMedia table, where each row is one media item inside an album,
 * holding local paths alongside nullable server paths and an optional upload status.
 */
package com.lordavex.who.data.local.database.premiummedia.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lordavex.who.core.database.entity.BaseDatabaseEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType

/**
 * The foreign key requires albumId to match an existing premiumMediaAlbum row; deleting that album
 * deletes its media, and changing the album's albumId rewrites it here.
 */
@Entity(
    tableName = "premiumMedia",
    foreignKeys = [
        ForeignKey(
            entity = PremiumMediaAlbumEntity::class,
            parentColumns = ["albumId"],
            childColumns = ["albumId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
)
data class MediaEntity(
    @PrimaryKey val mediaId: String,
    val originalMediaPath: String,
    val mediaPath: String,
    val albumId: String,
    val thumbnailPath: String?,
    val mediaServerPath: String?,
    val thumbnailServerPath: String?,
    val mediaType: MediaType,
    val status: UploadStatus?,
) : BaseDatabaseEntity
