package com.lordavex.who.data.local.repository.upload

import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao
import com.lordavex.who.data.local.database.mediaupload.entity.PremiumMediaUploadEntity
import com.lordavex.who.data.local.database.mediaupload.entity.toMediaUploadModel
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import java.util.UUID

class MediaUploadLocalRepositoryImpl(
    private val mediaUploadDao: MediaUploadDao,
): MediaUploadLocalRepository {

    override suspend fun getAllEntities(): List<MediaUploadModel>? {
        // Null from the DAO stays null rather than becoming an empty list.
        return mediaUploadDao.getAll()?.map {
            it.toMediaUploadModel()
        }
    }

    override suspend fun deleteUploadById(uploadId: String) {
        mediaUploadDao.deleteById(uploadId = uploadId)
    }

    override suspend fun updateUploadUuid(uploadId: String, uuid: String) {
        // UUID.fromString throws IllegalArgumentException on a malformed string, before the DAO is
        // called.
        mediaUploadDao.updateUploadUuid(uploadId = uploadId, uuid = UUID.fromString(uuid))
    }

    override suspend fun deleteAllUploads() {
        mediaUploadDao.deleteAll()
    }

    override suspend fun insertUpload(
        uploadWorkerId: UUID,
        albumId: String,
        mediaId: String,
        mediaPath: String,
        thumbnailPath: String,
        status: UploadStatus?,
        mediaType: MediaType,
    ) {
        // New uploads start at 0.0 progress, stamped with the current wall-clock time in
        // milliseconds, with no retry limit set. A null status defaults to IN_PROGRESS.
        mediaUploadDao.insert(
            mediaUpload = PremiumMediaUploadEntity(
                mediaId = mediaId,
                mediaType = mediaType,
                uploadWorkerId = uploadWorkerId,
                mediaPath = mediaPath,
                mediaThumb = thumbnailPath,
                mediaUploadProcess = 0.0,
                albumId = albumId,
                mediaUploadStartDate = System.currentTimeMillis(),
                mediaUploadStatus = status ?: UploadStatus.IN_PROGRESS,
                uploadTryAgainLimit = null,
            )
        )
    }

    override suspend fun getUploadById(uploadId: String): MediaUploadModel? {
        return mediaUploadDao.getById(uploadId)
    }

    override suspend fun getUploadsByAlbum(albumId: String): List<MediaUploadModel> {
        return mediaUploadDao.getByAlbum(albumId)
    }

    override suspend fun updateUploadProgress(
        uploadId: String,
        uploadStatus: UploadStatus,
        uploadProgress: Double
    ) {
        // Only IN_PROGRESS keeps the caller's value. For example, FAILED with 80.0 is stored as
        // 0.0, and SUCCESS with 37.0 is stored as 100.0. Because this when is exhaustive, any new
        // UploadStatus value must be mapped here before the code compiles.
        val status = when(uploadStatus) {
            UploadStatus.FAILED, UploadStatus.QUEUED, UploadStatus.CANCELLED, UploadStatus.TRY_AGAIN -> { 0.0 }
            UploadStatus.IN_PROGRESS -> { uploadProgress }
            UploadStatus.SUCCESS -> { 100.0 }
        }
        mediaUploadDao.updateProgress(uploadId = uploadId, uploadProgress = status, uploadStatus = uploadStatus)
    }

    override suspend fun resetUpload(uploadId: String) {
        mediaUploadDao.reset(uploadId)
    }

}
