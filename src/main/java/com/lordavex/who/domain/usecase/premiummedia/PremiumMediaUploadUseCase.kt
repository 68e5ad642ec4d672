/*
 * Starts background uploads for an album's media and lets callers watch and cancel them. The
 * invoke flow reads the album's media from the local premium-media store and records each queued
 * or failed item as an upload row with an initial status. It then hands the album's media list to
 * the worker manager and emits whether this happened. Upload rows are observed separately as
 * domain models, and tagged work can be cancelled through WorkManager.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.work.WorkManager
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.domain.premiummedia.MediaUploadModel
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.workers.MediaUploadWorkerManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PremiumMediaUploadUseCase @Inject constructor(
    private val workerManager: MediaUploadWorkerManager,
    private val premiumMediaRepository: PremiumMediaLocalRepository,
    private val mediaUploadRepository: MediaUploadLocalRepository,
    @ApplicationContext private val context: Context
) : FlowUseCase<PremiumMediaUploadParam, Boolean> {
    override suspend operator fun invoke(param: PremiumMediaUploadParam?): Flow<Boolean> =
        flow {
            val albumId = param?.albumId
            // With a null param or albumId the flow completes without emitting anything, so a
            // collector gets no value rather than false.
            if (albumId == null) return@flow
            val mediaList = premiumMediaRepository.getMediaListByAlbumId(albumId)
            emit(startVideoUploadWorkers(albumId, mediaList))
        }

    private suspend fun startVideoUploadWorkers(
        albumId: String,
        mediaList: List<PremiumMediaModel>?
    ): Boolean {
        // A null list emits false. An empty list still reaches enqueueUploads and yields true.
        if (mediaList == null) return false
        // Only QUEUED or FAILED items get upload rows. The full, unfiltered mediaList is still
        // what gets passed to enqueueUploads below.
        mediaList.filter { it.status == UploadStatus.QUEUED || it.status == UploadStatus.FAILED }
            .forEach { model ->
                mediaUploadRepository.insertUpload(
                    null,
                    albumId,
                    model.mediaId,
                    model.mediaPath,
                    model.thumbnailPath,
                    model.status,
                    model.mediaType
                )
                // QUEUED maps to IN_PROGRESS and FAILED stays FAILED. The row is first inserted
                // with its original status, then updated.
                val uploadStatus: UploadStatus =
                    if (model.status == UploadStatus.QUEUED) UploadStatus.IN_PROGRESS else UploadStatus.FAILED
                // This runs after insertUpload, so the row for this mediaId already exists when
                // its status is updated.
                mediaUploadRepository.updateUploadProgress(model.mediaId, uploadStatus)
            }

        workerManager.enqueueUploads(albumId, mediaList)

        return true
    }

    fun cancelMediaUploads() {
        // Cancels all work carrying this tag, regardless of album.
        WorkManager.getInstance(context).cancelAllWorkByTag(
            MEDIA_UPLOAD_TAG
        )
    }

    suspend fun getVideoUploadByAlbumIdFlow(albumId: String?): Flow<List<MediaUploadModel>> {
        // distinctUntilChanged drops repeated equal lists before the mapping runs.
        return mediaUploadRepository
            .getUploadsByAlbum(albumId)
            .distinctUntilChanged()
            .map {
                // Each stored upload is copied field by field into a MediaUploadModel.
                it.map { model ->
                    MediaUploadModel(
                        mediaId = model.mediaId,
                        uploadWorkerId = model.uploadWorkerId,
                        mediaPath = model.mediaPath,
                        thumbnailPath = model.thumbnailPath,
                        uploadProgress = model.uploadProgress,
                        albumId = model.albumId,
                        createdAt = model.createdAt,
                        uploadStatus = model.uploadStatus,
                        errorMessage = model.errorMessage,
                        mediaType = model.mediaType
                    )
                }
            }
    }

    companion object {
        /**
         * This is the tag that cancelMediaUploads targets.
         */
        const val MEDIA_UPLOAD_TAG = "mediaUpload"
    }
}
