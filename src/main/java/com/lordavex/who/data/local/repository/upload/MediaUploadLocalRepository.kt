package com.lordavex.who.data.local.repository.upload

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import java.util.UUID

/**
 * Local bookkeeping for media uploads, one record per upload id, each tied to an album.
 */
interface MediaUploadLocalRepository {

    /**
     * Null is kept distinct from an empty list.
     */
    suspend fun getAllEntities(): List<MediaUploadModel>?

    suspend fun deleteUploadById(uploadId: String)

    /**
     * uuid must be a standard UUID string.
     */
    suspend fun updateUploadUuid(uploadId: String, uuid: String)

    suspend fun deleteAllUploads()

    /**
     * The implementation stores a null status as IN_PROGRESS.
     */
    suspend fun insertUpload(
        uploadWorkerId: UUID,
        albumId: String,
        mediaId: String,
        mediaPath: String,
        thumbnailPath: String,
        status: UploadStatus?,
        mediaType: MediaType
    )

    suspend fun getUploadById(uploadId: String): MediaUploadModel?

    suspend fun getUploadsByAlbum(albumId: String): List<MediaUploadModel>

    suspend fun updateUploadProgress(uploadId: String, uploadStatus: UploadStatus, uploadProgress: Double)

    suspend fun resetUpload(uploadId: String)
}
