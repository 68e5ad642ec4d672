/*
 * Turns an album id and a compress type into video compression work. It reads album media or
 * compress records from the local repositories, keeps the video items and hands them to
 * VideoCompressWorkerManager as request models. The ALL path first inserts one compress record per
 * video. FAILED re-queues upload status before restarting, and RETRY_QUEUE restarts from existing
 * queued and in-progress records. Separate methods cancel tagged WorkManager jobs and expose the
 * album's compress records as a flow of domain models.
 */
package com.lordavex.who.domain.usecase.videocompress

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context

import androidx.work.WorkManager

import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.database.videocompress.entity.VideoCompressEntity
import com.lordavex.who.data.local.repository.compress.MediaCompressRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.compress.VideoCompressModel
import com.lordavex.who.domain.premiummedia.compress.VideoCompressRequestModel
import com.lordavex.who.workers.VideoCompressWorkerManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

class VideoCompressUseCase @Inject constructor(
    private val videoCompressWorkerManager: VideoCompressWorkerManager,
    private val mediaCompressRepository: MediaCompressRepository,
    private val premiumMediaLocalRepository: PremiumMediaLocalRepository,
    @ApplicationContext private val context: Context,
) : FlowUseCase<VideoCompressUseCaseParam, String> {

    /**
     * A null param completes the flow with no emission; otherwise albumId is emitted even when no
     * worker was started.
     */
    override suspend fun invoke(params: VideoCompressUseCaseParam?): Flow<String> = flow {
        if (params == null) return@flow
        // Destructuring takes type and albumId; the album field is ignored here.
        val (type, _, albumId) = params
        when (type) {
            VideoCompressType.ALL -> {
                // Non-video media are dropped before any record is inserted or worker started.
                val mediaList =
                    premiumMediaLocalRepository.getMediaListByAlbumId(albumId)
                        .filterVideoRequestModels()
                startVideoCompressWorkers(albumId, mediaList)
            }

            VideoCompressType.FAILED -> {
                val failedList = premiumMediaLocalRepository.getTryAgainMediaList(albumId)
                // Every try-again item is set to QUEUED, video or not; only videos then go to the
                // workers, and no compress record is inserted here, unlike ALL.
                failedList.forEach { media ->
                    premiumMediaLocalRepository.updateUploadStatus(
                        media.mediaId,
                        UploadStatus.QUEUED
                    )
                }
                videoCompressWorkerManager.startWorkers(
                    albumId,
                    failedList.filterVideoRequestModels()
                )
            }

            VideoCompressType.RETRY_QUEUE -> {
                val listQueuedEntity =
                    mediaCompressRepository.getEntitiesByStatus(
                        albumId,
                        CompressStatus.QUEUED
                    )?.toMutableList()

                val listInProgressEntity =
                    mediaCompressRepository.getEntitiesByStatus(
                        albumId,
                        CompressStatus.IN_PROGRESS
                    )?.toMutableList()

                // Runs only when at least one QUEUED record exists and the IN_PROGRESS query
                // returned a list, even an empty one. In-progress records are appended after the
                // queued ones, so with 2 queued and 1 in progress the workers get 3 requests and
                // the first queued record is marked IN_PROGRESS at progress 0.0.
                if (!listQueuedEntity.isNullOrEmpty() && listInProgressEntity != null) {
                    listQueuedEntity.addAll(listInProgressEntity)
                    mediaCompressRepository.updateStatus(
                        listQueuedEntity[0].mediaId,
                        CompressStatus.IN_PROGRESS,
                        0.0
                    )
                    videoCompressWorkerManager.startWorkers(albumId, listQueuedEntity.toRequestModels())
                }
            }
        }

        emit(albumId)
    }

    private suspend fun startVideoCompressWorkers(
        albumId: String,
        list: List<VideoCompressRequestModel>,
    ) {
        // One compress record per video is inserted before any worker starts.
        list.forEach { mediaCompressRepository.insertEntity(mediaId = it.mediaId, albumId = albumId, videoPath = it.filePath) }
        videoCompressWorkerManager.startWorkers(
            albumId = albumId,
            list = list,
        )
    }

    /**
     * Rebuilds request models from stored records for the retry path.
     */
    private fun List<VideoCompressEntity>.toRequestModels() = map {
        VideoCompressRequestModel(
            mediaId = it.mediaId,
            filePath = it.videoPath
        )
    }

    /**
     * Keeps only items whose mediaType is VIDEO_FILE_TYPE and maps mediaPath to filePath.
     */
    private fun List<PremiumMediaModel>.filterVideoRequestModels() =
        filter { it.mediaType == MediaType.VIDEO_FILE_TYPE }.map {
            VideoCompressRequestModel(
                mediaId = it.mediaId,
                filePath = it.mediaPath,
            )
        }

    fun cancelVideoCompress() {
        val workManager = WorkManager.getInstance(context)
        // Cancels every job with this tag across all albums, not just one.
        workManager.cancelAllWorkByTag("videoCompress")
    }

    /**
     * distinctUntilChanged skips repeated identical lists, and mapLatest drops an unfinished
     * mapping when a newer list arrives.
     */
    suspend fun getVideoCompressByAlbumIdFlow(albumId: String): Flow<List<VideoCompressModel>> =
        mediaCompressRepository.findEntity(albumId).distinctUntilChanged().mapLatest { list ->
            list.map {
                VideoCompressModel(
                    compressId = it.compressId,
                    compressWorkerId = it.compressWorkerId,
                    videoPath = it.videoPath,
                    compressProgress = it.compressProgress,
                    albumId = it.albumId,
                    mediaId = it.mediaId,
                    createdAt = it.createdAt,
                    compressStatus = it.compressStatus,
                    errorCode = it.errorCode,
                    errorMessage = it.errorMessage,
                )
            }
        }
}
