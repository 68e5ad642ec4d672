/*
 * Room queries over the mediaProcess table, keyed by mediaId, that track each item's compression
 * and upload. Reads are either one-shot suspend calls or Flows that Room re-emits whenever the
 * table changes, filtered by processSource plus mediaType or conversationId. Each update writes a
 * single column, such as a progress value, a worker id or a server path, so callers change a row
 * in place without rewriting the whole entity.
 */
package com.lordavex.who.data.local.database.mediaprocess.dao

import androidx.room.Dao
import androidx.room.Query
import com.lordavex.who.core.database.dao.BaseEntityDao
import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Generic methods come from BaseEntityDao; this class adds the queries specific to mediaProcess.
 */
@Dao
abstract class MediaProcessDao : BaseEntityDao<MediaProcessEntity>() {
    /**
     * Room returns an empty list rather than null when the table has no rows.
     */
    @Query(value = "SELECT * FROM mediaProcess")
    abstract suspend fun getAll(): List<MediaProcessEntity>?

    @Query(value = "SELECT * FROM mediaProcess WHERE mediaId = :mediaId")
    abstract suspend fun getByMediaId(mediaId: String): MediaProcessEntity?

    @Query(value = "DELETE FROM mediaProcess")
    abstract suspend fun deleteAll()

    /**
     * A null mediaId matches no row under SQL equality, so the call then deletes nothing.
     */
    @Query(value = "DELETE FROM mediaProcess WHERE mediaId = :mediaId")
    abstract suspend fun deleteByMediaId(mediaId: String?)

    /**
     * With a null mediaId nothing is returned, because "= :mediaId" does not match NULL.
     */
    @Query(value = "SELECT compressedVideoPath FROM mediaProcess WHERE mediaId = :mediaId")
    abstract suspend fun getCompressedVideoPath(mediaId: String): String?

    @Query(value = "SELECT compressProgress FROM mediaProcess WHERE mediaId = :mediaId")
    abstract suspend fun getCompressProgress(mediaId: String): Double?

    @Query(value = "SELECT * FROM mediaProcess WHERE processSource = :source")
    abstract suspend fun getBySource(source: MediaProcessSource): List<MediaProcessEntity?>?

    @Query(value = "SELECT * FROM mediaProcess WHERE processSource = :source AND conversationId = :mediaId LIMIT 1")
    abstract suspend fun getBySourceAndMediaId(
        source: MediaProcessSource,
        mediaId: String
    ): MediaProcessEntity?

    @Query(value = "SELECT * FROM mediaProcess WHERE processSource = :source AND mediaType = :type")
    abstract fun observeBySourceAndType(
        source: MediaProcessSource,
        type: MediaType
    ): Flow<List<MediaProcessEntity>>

    /**
     * Rows come back in no set order. Room emits again after any write to mediaProcess, including
     * writes to rows of other sources.
     */
    @Query(value = "SELECT * FROM mediaProcess WHERE processSource = :source")
    abstract fun observeBySource(source: MediaProcessSource): Flow<List<MediaProcessEntity>>

    /**
     * Re-emits on the same table-wide changes. Rows whose conversationId is NULL never match.
     */
    @Query(value = "SELECT * FROM mediaProcess WHERE processSource = :source AND conversationId = :conversationId")
    abstract fun observeBySourceAndConversationId(
        source: MediaProcessSource,
        conversationId: String
    ): Flow<List<MediaProcessEntity>>

    /**
     * Without ORDER BY, which row comes back is not fixed. The result is null when the table is
     * empty.
     */
    @Query(value = "SELECT * FROM mediaProcess LIMIT 1")
    abstract suspend fun getFirst(): MediaProcessEntity?

    @Query(value = "UPDATE mediaProcess SET mediaMode = :mediaMode WHERE mediaId = :mediaId")
    abstract suspend fun updateMediaMode(mediaId: String, mediaMode: Int)

    /**
     * As with every update here, a mediaId that has no row changes nothing and raises no error.
     */
    @Query(value = "UPDATE mediaProcess SET uploadProgress = :progress WHERE mediaId = :mediaId")
    abstract suspend fun updateUploadProgress(mediaId: String, progress: Double)

    /**
     * Passing null clears the stored worker id.
     */
    @Query(value = "UPDATE mediaProcess SET uploadWorkerId = :workerId WHERE mediaId = :mediaId")
    abstract suspend fun updateUploadWorkerId(mediaId: String, workerId: UUID?)

    @Query(value = "UPDATE mediaProcess SET compressedVideoPath = :path WHERE mediaId = :mediaId")
    abstract suspend fun updateCompressedVideoPath(mediaId: String, path: String?)

    @Query(value = "UPDATE mediaProcess SET thumbnailServerPath = :path WHERE mediaId = :mediaId")
    abstract suspend fun updateThumbnailServerPath(mediaId: String, path: String?)

    @Query(value = "UPDATE mediaProcess SET compressProgress = :progress WHERE mediaId = :mediaId")
    abstract suspend fun updateCompressProgress(mediaId: String, progress: Double)

    @Query(value = "UPDATE mediaProcess SET compressWorkerId = :workerId WHERE mediaId = :mediaId")
    abstract suspend fun updateCompressWorkerId(mediaId: String, workerId: UUID?)

}
