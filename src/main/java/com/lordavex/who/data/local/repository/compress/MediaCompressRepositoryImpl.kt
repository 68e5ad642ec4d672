/*
 * Implements the compression record store by passing each call to VideoCompressDao. New records
 * are created as QUEUED at zero progress with a random id. Every status update first passes its
 * progress through calculateProgress, so a stored progress value only comes from the caller while
 * the status is IN_PROGRESS.
 */
package com.lordavex.who.data.local.repository.compress

import javax.inject.Inject
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity
import com.lordavex.who.data.local.database.videocompress.entity.toVideoCompressModel
import com.lordavex.who.domain.premiummedia.compress.VideoCompressModel
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class MediaCompressRepositoryImpl @Inject constructor(
    private val videoCompressDao: VideoCompressDao
) : MediaCompressRepository {
    override suspend fun findEntity(albumId: String): Flow<List<VideoCompressEntity>> {
        return videoCompressDao.observeByAlbumId(albumId)
    }

    override suspend fun insertEntity(
        compressWorkerId: UUID?,
        albumId: String,
        mediaId: String,
        videoPath: String
    ) {
        // Each call gets a fresh random compressId, so inserting the same media twice creates two
        // separate records. createdAt is set from the wall clock in milliseconds.
        videoCompressDao.insert(
            VideoCompressEntity(
                compressId = UUID.randomUUID().toString(),
                compressWorkerId = compressWorkerId,
                videoPath = videoPath,
                compressProgress = 0.0,
                albumId = albumId,
                mediaId = mediaId,
                createdAt = System.currentTimeMillis(),
                compressStatus = CompressStatus.QUEUED
            )
        )
    }

    /**
     * The DAO takes status before progress in this call, but progress before status in
     * updateProgressAndStatus. Check the order when changing either call.
     */
    override suspend fun updateStatus(compressId: String, status: CompressStatus, progress: Double) {
        videoCompressDao.updateProgressAndStatusByMediaId(compressId, status, progress.calculateProgress(status))
    }

    /**
     * A null result from the DAO stays null; otherwise each entity is mapped to its domain model.
     */
    override suspend fun getAllEntities(): List<VideoCompressModel>? {
        return videoCompressDao.getAll()?.map { it.toVideoCompressModel() }
    }

    override suspend fun getEntityById(compressId: String): VideoCompressEntity? {
        return videoCompressDao.getByMediaId(compressId)
    }

    override suspend fun getEntitiesByStatus(albumId: String, status: CompressStatus): List<VideoCompressEntity>? {
        return videoCompressDao.getByAlbumIdAndStatus(albumId, status)
    }

    /**
     * The id is passed as compressId; only the normalized progress is stored.
     */
    override suspend fun updateStatusWithProgress(compressId: String, status: CompressStatus, progress: Double) {
        return videoCompressDao.updateProgressAndStatus(compressId, progress.calculateProgress(status), status)
    }

    /**
     * Uses the same DAO delete as deleteEntity, so the two methods behave the same.
     */
    override suspend fun deleteById(compressId: String) {
        return videoCompressDao.deleteByMediaId(compressId)
    }

    override suspend fun deleteAll() {
        return videoCompressDao.deleteAll()
    }

    /**
     * UUID.fromString throws IllegalArgumentException on malformed text, and the DAO is then never
     * called.
     */
    override suspend fun updateUuid(compressId: String, workerUuid: String) {
        return videoCompressDao.updateWorkerId(
            compressId,
            UUID.fromString(workerUuid)
        )
    }

    override suspend fun deleteEntity(compressId: String) {
        videoCompressDao.deleteByMediaId(compressId)
    }

    /**
     * Example: a SUCCESS update with progress 37.0 stores 100.0.
     */
    override suspend fun updateCompressProgress(mediaId: String, status: CompressStatus, progress: Double) {
        videoCompressDao.updateProgressAndStatusByMediaId(mediaId, status, progress.calculateProgress(status))
    }
}

// Only a running compression keeps the given progress; finished ones are 100, the rest 0.
private fun Double.calculateProgress(status: CompressStatus) =
    when (status) {
        // Example: IN_PROGRESS with 42.5 stores 42.5, while FAILED with 42.5 stores 0.0. The when
        // has no else branch, so adding a CompressStatus value stops compilation until a branch is
        // added here.
        CompressStatus.IN_PROGRESS -> this
        CompressStatus.SUCCESS -> 100.0
        CompressStatus.FAILED -> 0.0
        CompressStatus.QUEUED -> 0.0
    }
