/*
 * Reads and updates premiumMediaAlbum rows keyed by albumId. It has single-column reads of the
 * compression and upload statuses and suspending updates that set one status for one album.
 */
package com.lordavex.who.data.local.database.premiummediaalbum.dao

import androidx.room.Dao
import androidx.room.Query
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus

/**
 * Room DAO for the premiumMediaAlbum table. Deleting an album cascades to its media and
 * compression rows.
 */
@Dao
abstract class PremiumMediaAlbumDao : BaseEntityDao<PremiumMediaAlbumEntity>() {

    /**
     * Empties the table in one statement, whatever the albums' statuses.
     */
    @Query("DELETE FROM premiumMediaAlbum")
    abstract suspend fun deleteAll()

    /**
     * Null when no album has this id.
     */
    @Query("SELECT * FROM premiumMediaAlbum WHERE albumId =:albumId")
    abstract suspend fun findByAlbumId(albumId: String): PremiumMediaAlbumEntity?

    @Query("SELECT compressStatus FROM premiumMediaAlbum WHERE albumId =:albumId")
    abstract suspend fun getCompressStatus(albumId: String): CompressStatus?

    /**
     * The most recently created album, or null when the table is empty.
     */
    @Query("SELECT * FROM premiumMediaAlbum ORDER BY createdAt DESC LIMIT 1")
    abstract suspend fun getLatest(): PremiumMediaAlbumEntity?

    @Query("SELECT uploadStatus FROM premiumMediaAlbum WHERE albumId =:albumId")
    abstract suspend fun getUploadStatus(albumId: String): UploadStatus?

    @Query("UPDATE premiumMediaAlbum SET compressStatus = :status WHERE albumId = :albumId")
    abstract suspend fun updateCompressStatus(albumId: String, status: CompressStatus)

    /**
     * An unknown albumId updates no row and raises no error, so getUploadStatus for that id still
     * gives null afterwards.
     */
    @Query("UPDATE premiumMediaAlbum SET uploadStatus = :status WHERE albumId = :albumId")
    abstract suspend fun updateUploadStatus(albumId: String, status: UploadStatus)
}
