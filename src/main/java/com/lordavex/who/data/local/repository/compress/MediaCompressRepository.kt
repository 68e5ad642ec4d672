/*
 * Declares the suspend operations that create, read, update and delete video compression records.
 * Callers reach a record through its album, its compression id or its media id.
 */
package com.lordavex.who.data.local.repository.compress

import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity
import com.lordavex.who.domain.premiummedia.compress.VideoCompressModel
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface MediaCompressRepository {
    /**
     * Emits the album's compressions again whenever they change.
     */
    suspend fun findEntity(albumId: String): Flow<List<VideoCompressEntity>>

    /**
     * Stores a new compression record. compressWorkerId may be left out here and attached later
     * through updateUuid.
     */
    suspend fun insertEntity(
        compressWorkerId: UUID? = null,
        albumId: String,
        mediaId: String,
        videoPath: String
    )

    suspend fun updateStatus(compressId: String, status: CompressStatus, progress: Double)

    /**
     * Gives null rather than an empty list when the store itself returns null.
     */
    suspend fun getAllEntities(): List<VideoCompressModel>?

    suspend fun getEntityById(compressId: String): VideoCompressEntity?

    suspend fun getEntitiesByStatus(albumId: String, status: CompressStatus): List<VideoCompressEntity>?

    suspend fun updateStatusWithProgress(compressId: String, status: CompressStatus, progress: Double)

    suspend fun deleteById(compressId: String)

    suspend fun deleteAll()

    /**
     * workerUuid must be a UUID in text form, because the implementation parses it before storing
     * it.
     */
    suspend fun updateUuid(compressId: String, workerUuid: String)

    suspend fun deleteEntity(compressId: String)

    /**
     * Like updateStatus, for the compression of the given media; progress defaults to 0.0.
     */
    suspend fun updateCompressProgress(mediaId: String, status: CompressStatus, progress: Double = 0.0)
}
