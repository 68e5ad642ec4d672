package com.lordavex.who.data.local.repository.mediaprocess

import javax.inject.Inject
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao
import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.mediaprocess.entity.toMediaProcessModel
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class MediaProcessLocalRepositoryImpl @Inject constructor(
    private val mediaProcessDao: MediaProcessDao
) : MediaProcessLocalRepository {

    override suspend fun updateMediaPath(processId: String, mediaPath: String?) {
        // The generated updateThumbnailServerPath writes the media path column; passing null
        // clears it.
        mediaProcessDao.updateThumbnailServerPath(processId, mediaPath)
    }

    override suspend fun updateBitrate(mediaId: String, bitrate: Int) {
        // The generated updateMediaMode writes the bitrate column, so the value becomes the
        // bitrate of the next compression.
        mediaProcessDao.updateMediaMode(mediaId, bitrate)
    }

    override suspend fun updateCompressWorkerId(uid: String, compressWorkerId: String) {
        // compressWorkerId must be a UUID string; UUID.fromString throws IllegalArgumentException
        // otherwise. The generated updateUploadWorkerId writes the compress worker id column.
        mediaProcessDao.updateUploadWorkerId(uid, UUID.fromString(compressWorkerId))
    }

    override suspend fun updateUploadId(uid: String, uploadId: String) {
        // uploadId must parse as a UUID; a malformed string throws before the DAO is reached. The
        // generated updateCompressWorkerId writes the upload worker id column.
        mediaProcessDao.updateCompressWorkerId(uid, UUID.fromString(uploadId))
    }

    override suspend fun updateCompressedVideoPath(processId: String, compressedVideoPath: String) {
        // The given value is stored via updateCompressedVideoPath, so it ends up in the
        // compressed-video-path column for row processId.
        mediaProcessDao.updateCompressedVideoPath(processId, compressedVideoPath)
    }

    override suspend fun updateCompressProgress(id: String, compressProgress: Double) {
        // The generated updateUploadProgress writes the compress progress column.
        mediaProcessDao.updateUploadProgress(id, compressProgress)
    }

    override suspend fun updateProgress(id: String, uploadProgress: Double) {
        // The generated updateCompressProgress writes the upload progress column.
        mediaProcessDao.updateCompressProgress(id, uploadProgress)
    }

    override suspend fun getMediaProcessById(mediaId: String): MediaProcessModel? {
        return mediaProcessDao.getByMediaId(mediaId)?.toMediaProcessModel()
    }

    override suspend fun observeMediaProcessesBySourceAndConversationId(
        source: MediaProcessSource,
        conversationId: String
    ): Flow<List<MediaProcessEntity>> {
        // The returned Flow comes straight from the DAO.
        return mediaProcessDao.observeBySourceAndConversationId(source, conversationId)
    }

    override suspend fun getMediaProcessesBySourceAndType(
        source: MediaProcessSource,
        mediaType: MediaType
    ): Flow<List<MediaProcessEntity>> {
        return mediaProcessDao.observeBySourceAndType(source, mediaType)
    }

    override suspend fun getMediaProcessesBySource(source: MediaProcessSource): List<MediaProcessModel> {
        return mediaProcessDao
            .getBySource(source)
            ?.mapNotNull { it?.toMediaProcessModel() }
            .orEmpty()
    }

    override suspend fun getCompressProgress(mediaId: String): Double? {
        return mediaProcessDao.getCompressProgress(mediaId)
    }

    override suspend fun getCompressedVideoPath(uid: String): String? {
        return mediaProcessDao.getCompressedVideoPath(uid)
    }

    override suspend fun observeMediaProcessesBySource(source: MediaProcessSource): Flow<List<MediaProcessEntity>> {
        // The Flow is whatever observeBySource emits, returned without mapping.
        return mediaProcessDao.observeBySource(source)
    }

    override suspend fun getMediaProcessSnapshot(): List<MediaProcessModel> {
        return mediaProcessDao.getAll()?.map { it.toMediaProcessModel() }.orEmpty()
    }

    override suspend fun getFirstMediaProcess(): MediaProcessEntity? {
        return mediaProcessDao.getFirst()
    }

    override suspend fun getMediaProcessByConversationId(conversationId: String): MediaProcessModel? {
        // Only MESSAGE-sourced rows match; the conversation id is passed as the DAO's mediaId
        // argument.
        return mediaProcessDao.getBySourceAndMediaId(
            source = MediaProcessSource.MESSAGE,
            mediaId = conversationId
        )?.toMediaProcessModel()
    }

    override suspend fun clearAll() {
        mediaProcessDao.deleteAll()
    }

    /**
     * Removes rows keyed by mediaId, the same value used as the key on insert.
     */
    override suspend fun deleteById(mediaId: String) {
        mediaProcessDao.deleteByMediaId(mediaId)
    }

    override suspend fun insertMediaProcess(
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
    ) {
        // New processes start with no progress; a missing status means the process is in progress
        val entity = MediaProcessEntity(
            mediaId = mediaId,
            uploadWorkerId = uploadWorkerId,
            compressWorkerId = compressWorkerId,
            mediaPath = mediaPath,
            thumbnailPath = thumbnailPath,
            uploadProgress = 0.0,
            compressProgress = 0.0,
            uploadStatus = uploadStatus ?: UploadStatus.IN_PROGRESS,
            mediaType = mediaType,
            shouldCompress = isProcessing,
            compressedVideoPath = compressedVideoPath,
            bitrate = bitrate,
            maxFileSize = maxFileSize,
            thumbnailServerPath = thumbnailServerPath,
            mediaServerPath = mediaServerPath,
            processSource = processSource,
            sharedId = sharedId,
            receiverUid = receiverUid,
            conversationId = conversationId,
            mediaMode = mediaMode,
            gender = gender,
            createdAt = createdAt
        )

        // The row key is mediaId, so a second insert with the same mediaId meets whatever conflict
        // rule the DAO's insert declares.
        mediaProcessDao.insert(entity)
    }
}
