/*
 * Reads and updates premiumMedia rows through Room, mostly filtered by albumId. Every query
 * suspends and runs once when called; none is observed as a Flow. Reads combine albumId with a
 * status test: equal to one value, equal to either of two, or not equal to one. The two updates
 * each set one column and match on mediaId alone.
 */
package com.lordavex.who.data.local.database.premiummedia.dao

import androidx.room.Dao
import androidx.room.Query
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.premiummedia.entity.MediaEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus

/**
 * Room DAO for the premiumMedia table, the media items of the premium media albums.
 */
@Dao
abstract class PremiumMediaDao : BaseEntityDao<MediaEntity>() {

    /**
     * Removes every row of every album.
     */
    @Query("DELETE FROM premiumMedia")
    abstract suspend fun deleteAll()

    /**
     * Returns the whole table, or an empty list when it has no rows.
     */
    @Query("SELECT * FROM premiumMedia")
    abstract suspend fun getAll(): List<MediaEntity>

    /**
     * Media of the album whose status is either of the two given ones.
     */
    @Query("SELECT * FROM premiumMedia WHERE albumId = :albumId AND (status = :status OR status = :status2)")
    abstract suspend fun getByAlbumAndStatuses(
        albumId: String,
        status: UploadStatus,
        status2: UploadStatus
    ): List<MediaEntity>

    /**
     * Gives the same rows as getByAlbumIdAndStatusAlt; the two SQL strings differ only by a
     * trailing space.
     */
    @Query("SELECT * FROM premiumMedia WHERE albumId = :albumId AND status = :status")
    abstract suspend fun getByAlbumAndStatus(albumId: String, status: UploadStatus): List<MediaEntity>

    /**
     * Null when the album holds no media with this id.
     */
    @Query("SELECT * FROM premiumMedia WHERE mediaId =:mediaId AND albumId =:albumId")
    abstract suspend fun getByMediaIdAndAlbumId(mediaId: String, albumId: String): MediaEntity?

    @Query("SELECT * FROM premiumMedia WHERE albumId = :albumId")
    abstract suspend fun getByAlbumId(albumId: String): List<MediaEntity>

    /**
     * In SQL a NULL status compares as unknown, so a row with a NULL status would be left out here
     * as well.
     */
    @Query("SELECT * FROM premiumMedia WHERE albumId = :albumId AND status != :status")
    abstract suspend fun getByAlbumIdExcludingStatus(albumId: String, status: UploadStatus): List<MediaEntity>

    /**
     * An album with no media in this status gives an empty list, not null.
     */
    @Query("SELECT * FROM premiumMedia WHERE albumId = :albumId AND status = :status ")
    abstract suspend fun getByAlbumIdAndStatusAlt(albumId: String, status: UploadStatus): List<MediaEntity>

    /**
     * The match is on mediaId alone, so every row with this mediaId changes, whatever its album;
     * an unknown id changes nothing.
     */
    @Query("UPDATE premiumMedia SET mediaPath =:mediaPath WHERE mediaId =:mediaId")
    abstract suspend fun updateMediaPath(mediaId: String, mediaPath: String)

    /**
     * Also matches on mediaId only, so it does not check which album the row belongs to.
     */
    @Query("UPDATE premiumMedia SET status =:uploadStatus WHERE mediaId =:mediaId")
    abstract suspend fun updateStatus(mediaId: String, uploadStatus: UploadStatus)
}
