/*
 * Tracks video compression rows through Room. Writers address a row either by compressId or by
 * mediaId. Readers fetch one row by mediaId, lists by album and status, or a Flow that emits the
 * album's rows again on each table change. The worker id is set by compressId but cleared by
 * mediaId, so setting it needs the compressId while clearing needs only the mediaId.
 */
package com.lordavex.who.data.local.database.videocompress.dao

import androidx.room.Dao
import androidx.room.Query
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Room DAO for the videoCompress table: one row per queued video compression, keyed by compressId.
 */
@Dao
abstract class VideoCompressDao : BaseEntityDao<VideoCompressEntity>() {

    /**
     * Removes every compression row of every album.
     */
    @Query("DELETE FROM videoCompress")
    abstract suspend fun deleteAll()

    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM videoCompress")
    abstract suspend fun getAll(): List<VideoCompressEntity>

    /**
     * Emits the album's rows again whenever the table changes.
     */
    @Query("SELECT * FROM videoCompress WHERE albumId =:albumId")
    abstract fun observeByAlbumId(albumId: String): Flow<List<VideoCompressEntity>>

    /**
     * Empty list when no row of the album has this status.
     */
    @Query("SELECT * FROM videoCompress WHERE albumId = :albumId AND compressStatus = :status")
    abstract suspend fun getByAlbumIdAndStatus(albumId: String, status: CompressStatus): List<VideoCompressEntity>

    /**
     * Null when no row has this mediaId.
     */
    @Query("SELECT * FROM videoCompress WHERE mediaId =:mediaId")
    abstract suspend fun getByMediaId(mediaId: String): VideoCompressEntity?

    @Query("DELETE FROM videoCompress WHERE mediaId = :mediaId")
    abstract suspend fun deleteByMediaId(mediaId: String)

    /**
     * Matches on compressId, so an id with no row writes nothing and raises no error.
     */
    @Query("UPDATE videoCompress SET compressProgress =:progress, compressStatus =:status WHERE compressId =:compressId")
    abstract suspend fun updateProgressAndStatus(compressId: String, progress: Double, status: CompressStatus)

    /**
     * Clears the worker id on every row that has this mediaId.
     */
    @Query("UPDATE videoCompress SET compressWorkerId = NULL WHERE mediaId = :mediaId")
    abstract suspend fun clearWorkerIdByMediaId(mediaId: String)

    /**
     * Overwrites any worker id already stored for this compressId.
     */
    @Query("UPDATE videoCompress SET compressWorkerId =:workerId WHERE compressId =:compressId")
    abstract suspend fun updateWorkerId(compressId: String, workerId: UUID)

    /**
     * Takes status before progress, the reverse of updateProgressAndStatus, so callers should pass
     * named arguments. It writes to every row with this mediaId.
     */
    @Query("UPDATE videoCompress SET compressProgress =:progress, compressStatus =:status WHERE mediaId =:mediaId")
    abstract suspend fun updateProgressAndStatusByMediaId(mediaId: String, status: CompressStatus, progress: Double)
}
