package com.lordavex.who.data.local.repository.mediaprocess

import javax.inject.Inject
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao
import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.mediaprocess.entity.toMediaProcessModel
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class MediaProcessLocalRepositoryImpl @Inject constructor(
    private val mediaProcessDao: MediaProcessDao
) : MediaProcessLocalRepository {

    override suspend fun updateRemoteUrl(mediaId: String, remoteUrl: String?) {
        // The remote URL is written to the thumbnail server path; passing null clears it.
        mediaProcessDao.updateThumbnailServerPath(mediaId, remoteUrl)
    }

    override suspend fun updateRetryCount(id: String, retryCount: Int) {
        // The retry count is written through updateMediaMode, so whatever column that DAO call
        // sets holds the retry count.
        mediaProcessDao.updateMediaMode(id, retryCount)
    }

    override suspend fun updateStatusById(id: String, uploadId: String) {
        // uploadId must be a UUID string; UUID.fromString throws IllegalArgumentException
        // otherwise, so the worker id is never stored.
        mediaProcessDao.updateUploadWorkerId(id, UUID.fromString(uploadId))
    }

    override suspend fun updateCompressWorkerId(id: String, compressWorkerId: String) {
        // compressWorkerId must parse as a UUID; a malformed string throws before the DAO is
        // reached.
        mediaProcessDao.updateCompressWorkerId(id, UUID.fromString(compressWorkerId))
    }

    override suspend fun updateMediaId(id: String, mediaId: String) {
        // The given mediaId is stored via updateCompressedVideoPath, so it ends up in the
        // compressed-video-path column for row id.
        mediaProcessDao.updateCompressedVideoPath(id, mediaId)
    }

    override suspend fun updateProgressByMessageId(id: String, uploadProgress: Double) {
        mediaProcessDao.updateUploadProgress(id, uploadProgress)
    }

    override suspend fun updateProgress(id: String, compressProgress: Double) {
        mediaProcessDao.updateCompressProgress(id, compressProgress)
    }

    override suspend fun getMediaProcessById(mediaId: String): MediaProcessModel? {
        // The lookup key goes to getByMediaPath, so callers must pass the media path value, not
        // the row id.
        return mediaProcessDao.getByMediaPath(mediaId)?.toMediaProcessModel()
    }

    override suspend fun getMediaProcessIdsBySource(
        source: MediaProcessSource,
        mediaId: String
    ): Flow<List<MediaProcessModel>> {
        // The conversation id filter takes the mediaId parameter; the returned Flow comes straight
        // from the DAO.
        return mediaProcessDao.observeBySourceAndConversationId(source, mediaId)
    }

    override suspend fun getMediaProcessesBySourceAndType(
        source: MediaProcessSource,
        type: MediaType
    ): Flow<List<MediaProcessModel>> {
        return mediaProcessDao.observeBySourceAndType(source, type)
    }

    override suspend fun getMediaProcessesBySource(source: MediaProcessSource): List<MediaProcessModel> {
        return mediaProcessDao
            .getBySource(source)
    }

    override suspend fun getMediaProcessListByConversationId(conversationId: String): List<MediaProcessModel> {
        return mediaProcessDao.getAllByConversationId(conversationId)
    }

    override suspend fun getUploadedMediaProcessesByConversationId(conversationId: String) : List<MediaProcessModel> {
        return mediaProcessDao.getByConversationId(conversationId)
    }

    override suspend fun getMediaProcessCountBySource(source: MediaProcessSource): Flow<Int> {
        // The count Flow is whatever observeBySource emits, returned without mapping.
        return mediaProcessDao.observeBySource(source)
    }

    override suspend fun getMediaProcessSnapshot(): List<MediaProcessModel> {
        return mediaProcessDao.getSnapshot()
    }

    override suspend fun getAllMediaProcesses(): List<MediaProcessModel> {
        return mediaProcessDao.getAll()
    }

    override suspend fun getMediaProcessByConversationId(conversationId: String): MediaProcessModel? {
        // Only MESSAGE-sourced rows match; the conversation id is passed as the DAO's mediaId
        // argument.
        return mediaProcessDao.getBySourceAndMediaId(
            source = MediaProcessSource.MESSAGE,
            mediaId = conversationId
        )?.toMediaProcessModel()
    }

    override suspend fun deleteAll() {
        mediaProcessDao.deleteAll()
    }

    /**
     * Removes rows keyed by mediaId, the same value used as id on insert.
     */
    override suspend fun deleteByMediaId(mediaId: String) {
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
    ) {
        // New processes start with no progress; a missing status means the process is in progress
        val entity = MediaProcessEntity(
            id = mediaId,
            uploadWorkerId = uploadWorkerId,
            compressWorkerId = compressWorkerId,
            mediaPath = mediaPath,
            thumbnailPath = thumbnailPath,
            uploadProgress = 0.0,
            compressProgress = 0.0,
            uploadStatus = uploadStatus ?: UploadStatus.IN_PROGRESS,
            mediaType = mediaType,
            shouldCompress = shouldCompress,
            compressedVideoPath = compressedVideoPath,
            bitrate = bitrate,
            maxFileSize = maxFileSize,
            thumbnailServerPath = thumbnailServerPath,
            conversationId = conversationId,
            processSource = processSource,
            fileUri = fileUri,
            mediaFile = mediaFile,
            size = size,
            durationInMillis = durationInMillis,
            compressionPass = compressionPass,
            timestamp = timestamp
        )

        // The row id is mediaId, so a second insert with the same mediaId meets whatever conflict
        // rule the DAO's insert declares.
        mediaProcessDao.insert(entity)
    }
}
