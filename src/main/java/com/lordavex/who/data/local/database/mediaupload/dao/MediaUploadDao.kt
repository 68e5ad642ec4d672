package com.lordavex.who.data.local.database.mediaupload.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lordavex.who.data.local.database.mediaupload.entity.PremiumMediaUploadEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Room DAO for the premiumMediaUpload table: one row per uploaded media, keyed by mediaId.
 */
@Dao
abstract class MediaUploadDao {

    @Query("DELETE FROM premiumMediaUpload")
    abstract suspend fun deleteAll()

    /**
     * Emits the album's rows again whenever the table changes.
     */
    @Query("SELECT * FROM premiumMediaUpload WHERE albumId =:albumId")
    abstract fun getByAlbumId(albumId: String?): Flow<List<PremiumMediaUploadEntity>>

    @Query("SELECT * FROM premiumMediaUpload")
    abstract suspend fun getAll(): List<PremiumMediaUploadEntity>

    @Query("DELETE FROM premiumMediaUpload WHERE mediaId = :mediaId")
    abstract suspend fun deleteById(mediaId: String)

    @Query("UPDATE premiumMediaUpload SET uploadProgress =:progress, uploadStatus =:status WHERE mediaId =:mediaId")
    abstract suspend fun updateProgressAndStatus(mediaId: String, progress: Double, status: UploadStatus)

    /**
     * Null when no row has this mediaId.
     */
    @Query("SELECT uploadProgress FROM premiumMediaUpload WHERE mediaId =:mediaId")
    abstract suspend fun getProgress(mediaId: String): Double?

    @Query("UPDATE premiumMediaUpload SET uploadWorkerId =:workerId WHERE mediaId =:mediaId")
    abstract suspend fun updateWorkerId(mediaId: String, workerId: UUID)

    @Query("UPDATE premiumMediaUpload SET uploadWorkerId = NULL WHERE mediaId = :mediaId")
    abstract suspend fun clearWorkerId(mediaId: String)

    /**
     * A row with the same mediaId is replaced. Returns the SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntity(entity: PremiumMediaUploadEntity): Long
}
