/*
 * Declares the local store of per-media upload records. Each record is tied to an album, a media
 * file and an optional background worker id. Progress and status are updated as an upload runs,
 * and the uploads of an album can be observed as a Flow.
 */
package com.lordavex.who.data.local.repository.upload

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.MediaUploadModel
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface MediaUploadLocalRepository {

    suspend fun getAllEntities(): List<MediaUploadModel>?

    suspend fun deleteUploadById(uploadId: String)

    suspend fun updateUploadUuid(uploadId: String, uuid: String)

    suspend fun deleteAllUploads()

    suspend fun insertUpload(
        uploadWorkerId: UUID?,
        albumId: String,
        mediaId: String,
        mediaPath: String,
        thumbnailPath: String?,
        status: UploadStatus?,
        mediaType: MediaType
    )

    /**
     * Null when no upload has this media id.
     */
    suspend fun getUploadProgress(mediaId: String): Double?

    /**
     * Emits the album's uploads again whenever they change.
     */
    fun getUploadsByAlbum(albumId: String?): Flow<List<MediaUploadModel>>

    /**
     * progress defaults to 0.0, so callers that change only the status may leave it out.
     */
    suspend fun updateUploadProgress(mediaId: String, status: UploadStatus, progress: Double = 0.0)

    suspend fun resetUpload(uploadId: String)
}
