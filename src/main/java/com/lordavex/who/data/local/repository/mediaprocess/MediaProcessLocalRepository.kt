package com.lordavex.who.data.local.repository.mediaprocess

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface MediaProcessLocalRepository {

    /**
     * Stores remoteUrl as the thumbnail server path for mediaId; null clears it.
     */
    suspend fun updateRemoteUrl(mediaId: String, remoteUrl: String?)
    suspend fun updateRetryCount(id: String, retryCount: Int)
    /**
     * uploadId must be a UUID string; it is stored as the upload worker id.
     */
    suspend fun updateStatusById(id: String, uploadId: String)
    /**
     * compressWorkerId must be a UUID string.
     */
    suspend fun updateCompressWorkerId(id: String, compressWorkerId: String)
    suspend fun updateMediaId(id: String, mediaId: String)

    suspend fun updateProgressByMessageId(id: String, uploadProgress: Double)
    suspend fun updateProgress(id: String, compressProgress: Double)
    /**
     * Returns null when no row matches.
     */
    suspend fun getMediaProcessById(mediaId: String): MediaProcessModel?

    suspend fun getMediaProcessIdsBySource(
        source: MediaProcessSource,
        mediaId: String
    ): Flow<List<MediaProcessModel>>

    suspend fun getMediaProcessesBySourceAndType(
        source: MediaProcessSource,
        type: MediaType
    ): Flow<List<MediaProcessModel>>

    suspend fun getMediaProcessesBySource(source: MediaProcessSource): List<MediaProcessModel>
    suspend fun getMediaProcessListByConversationId(conversationId: String): List<MediaProcessModel>
    suspend fun getUploadedMediaProcessesByConversationId(conversationId: String): List<MediaProcessModel>

    /**
     * Emits a new count each time matching rows change.
     */
    suspend fun getMediaProcessCountBySource(source: MediaProcessSource): Flow<Int>
    suspend fun getMediaProcessSnapshot(): List<MediaProcessModel>
    suspend fun getAllMediaProcesses(): List<MediaProcessModel>
    suspend fun getMediaProcessByConversationId(conversationId: String): MediaProcessModel?

    suspend fun deleteAll()
    suspend fun deleteByMediaId(mediaId: String)

    /**
     * mediaId becomes the row id; a null uploadStatus is stored as IN_PROGRESS, and both progress
     * values start at 0.0.
     */
    suspend fun insertMediaProcess(
        mediaId: String,
        mediaPath: String,
        thumbnailPath: String?,
        mediaType: MediaType,
        uploadStatus: UploadStatus?,
        uploadWorkerId: UUID?,
        compressWorkerId: UUID?,
        shouldCompress: Boolean?,
        compressedVideoPath: String?,
        bitrate: Int?,
        maxFileSize: Long?,
        thumbnailServerPath: String?,
        conversationId: String?,
        processSource: MediaProcessSource?,
        fileUri: String?,
        mediaFile: String?,
        size: String?,
        durationInMillis: Int?,
        compressionPass: Int?,
        timestamp: Long?
    )
}
