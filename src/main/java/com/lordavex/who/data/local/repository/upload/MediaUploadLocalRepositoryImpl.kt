/*
 * Implements the upload store on top of MediaUploadDao and keeps no state of its own. Records are
 * created with fresh defaults and read back as MediaUploadModel, either once or as a mapped Flow.
 * updateUploadProgress derives the stored progress from the status.
 */
package com.lordavex.who.data.local.repository.upload

import javax.inject.Inject
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao
import com.lordavex.who.data.local.database.mediaupload.entity.PremiumMediaUploadEntity
import com.lordavex.who.data.local.database.mediaupload.entity.toMediaUploadModel
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.MediaUploadModel
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MediaUploadLocalRepositoryImpl @Inject constructor(
    private val mediaUploadDao: MediaUploadDao,
): MediaUploadLocalRepository {

    override suspend fun getAllEntities(): List<MediaUploadModel>? {
        // A null result from the DAO is returned as null rather than as an empty list.
        return mediaUploadDao.getAll()?.map {
            it.toMediaUploadModel()
        }
    }

    override suspend fun deleteUploadById(uploadId: String) {
        // uploadId is passed as the DAO's mediaId, so upload ids here are media ids.
        mediaUploadDao.deleteById(mediaId = uploadId)
    }

    override suspend fun updateUploadUuid(uploadId: String, uuid: String) {
        // UUID.fromString throws IllegalArgumentException when the string is not in UUID form, and
        // this happens before the DAO is reached.
        mediaUploadDao.updateWorkerId(mediaId = uploadId, workerId = UUID.fromString(uuid))
    }

    override suspend fun deleteAllUploads() {
        mediaUploadDao.deleteAll()
    }

    override suspend fun insertUpload(
        uploadWorkerId: UUID?,
        albumId: String,
        mediaId: String,
        mediaPath: String,
        thumbnailPath: String?,
        status: UploadStatus?,
        mediaType: MediaType,
    ) {
        // New uploads start at 0.0 progress, stamped with the current wall-clock time in
        // milliseconds, with no error message. A null status defaults to IN_PROGRESS.
        mediaUploadDao.insertEntity(
            entity = PremiumMediaUploadEntity(
                mediaId = mediaId,
                mediaType = mediaType,
                uploadWorkerId = uploadWorkerId,
                mediaPath = mediaPath,
                thumbnailPath = thumbnailPath,
                uploadProgress = 0.0,
                albumId = albumId,
                createdAt = System.currentTimeMillis(),
                uploadStatus = status ?: UploadStatus.IN_PROGRESS,
                errorMessage = null,
            )
        )
    }

    override suspend fun getUploadProgress(mediaId: String): Double? {
        return mediaUploadDao.getProgress(mediaId)
    }

    override fun getUploadsByAlbum(albumId: String?): Flow<List<MediaUploadModel>> {
        // Each list the DAO emits is mapped element by element. albumId may be null, and how a
        // null id matches is left to the DAO query.
        return mediaUploadDao.getByAlbumId(albumId).map { list ->
            list.map { it.toMediaUploadModel() }
        }
    }

    override suspend fun updateUploadProgress(
        mediaId: String,
        status: UploadStatus,
        progress: Double
    ) {
        // The when has no else branch, so a new UploadStatus value must be added here before this
        // compiles. The caller's progress is kept only for IN_PROGRESS; for example, (SUCCESS,
        // 42.0) stores 100.0 and (FAILED, 42.0) stores 0.0.
        val uploadProgress = when(status) {
            UploadStatus.FAILED, UploadStatus.QUEUED, UploadStatus.CANCELLED, UploadStatus.TRY_AGAIN -> { 0.0 }
            UploadStatus.IN_PROGRESS -> { progress }
            UploadStatus.SUCCESS -> { 100.0 }
        }
        mediaUploadDao.updateProgressAndStatus(mediaId = mediaId, progress = uploadProgress, status = status)
    }

    override suspend fun resetUpload(uploadId: String) {
        // Resetting only clears the worker id through the DAO; this method passes no status or
        // progress.
        mediaUploadDao.clearWorkerId(uploadId)
    }

}
