package com.lordavex.who.data.local.repository.mediaprocess

import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface MediaProcessLocalRepository {

    /**
     * Stores mediaPath as the media path for processId; null clears it.
     */
    suspend fun updateMediaPath(processId: String, mediaPath: String?)
    suspend fun updateBitrate(mediaId: String, bitrate: Int)
    /**
     * compressWorkerId must be a UUID string; it is stored as the compress worker id.
     */
    suspend fun updateCompressWorkerId(uid: String, compressWorkerId: String)
    /**
     * uploadId must be a UUID string; it is stored as the upload worker id.
     */
    suspend fun updateUploadId(uid: String, uploadId: String)
    suspend fun updateCompressedVideoPath(processId: String, compressedVideoPath: String)

    suspend fun updateCompressProgress(id: String, compressProgress: Double)
    suspend fun updateProgress(id: String, uploadProgress: Double)
    /**
     * Returns null when no row matches.
     */
    suspend fun getMediaProcessById(mediaId: String): MediaProcessModel?

    suspend fun observeMediaProcessesBySourceAndConversationId(
        source: MediaProcessSource,
        conversationId: String
    ): Flow<List<MediaProcessEntity>>

    suspend fun getMediaProcessesBySourceAndType(
        source: MediaProcessSource,
        mediaType: MediaType
    ): Flow<List<MediaProcessEntity>>

    suspend fun getMediaProcessesBySource(source: MediaProcessSource): List<MediaProcessModel>
    /**
     * Returns the stored compress progress of mediaId, null when no row matches.
     */
    suspend fun getCompressProgress(mediaId: String): Double?
    /**
     * Returns the stored compressed video path of uid, null when there is none.
     */
    suspend fun getCompressedVideoPath(uid: String): String?

    /**
     * Emits the rows of source each time the table changes.
     */
    suspend fun observeMediaProcessesBySource(source: MediaProcessSource): Flow<List<MediaProcessEntity>>
    suspend fun getMediaProcessSnapshot(): List<MediaProcessModel>
    /**
     * Returns one stored process (the next to run), null when none is left.
     */
    suspend fun getFirstMediaProcess(): MediaProcessEntity?
    suspend fun getMediaProcessByConversationId(conversationId: String): MediaProcessModel?

    suspend fun clearAll()
    suspend fun deleteById(mediaId: String)

    /**
     * mediaId is the row key; a null uploadStatus is stored as IN_PROGRESS, and both progress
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
        isProcessing: Boolean?,
        compressedVideoPath: String?,
        bitrate: Int?,
        maxFileSize: Long?,
        mediaServerPath: String?,
        thumbnailServerPath: String?,
        processSource: MediaProcessSource,
        sharedId: String?,
        receiverUid: String?,
        conversationId: String?,
        mediaMode: Int?,
        gender: Int?,
        createdAt: Long?
    )
}
