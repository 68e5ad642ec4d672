/*
 * Turns a media id and a MediaProcessType into one WorkManager job. createMediaProcessWorker
 * builds a MediaCompressWorker or MediaUploadWorker request that carries the id under the input
 * key "mediaId" and has the tag "mediaProcess". It then stores the request's UUID on that media's
 * row through MediaProcessLocalRepository and enqueues the request with the application context's
 * WorkManager. Storing comes before enqueueing, inside the same suspend call.
 */
package com.lordavex.who.workers

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import timber.log.Timber

class MediaProcessWorkerManagerImpl @Inject constructor(
    private val mediaProcessLocalRepository: MediaProcessLocalRepository,
    @ApplicationContext private val context: Context
) : MediaProcessWorkerManager {

    override suspend fun createMediaProcessWorker(mediaId: String, type: MediaProcessType) {
        val workRequest = when (type) {
            MediaProcessType.COMPRESS -> createCompressWorkRequest(mediaId)
            MediaProcessType.UPLOAD -> createUploadWorkRequest(mediaId)
        }
        // Runs before enqueue, so the row already holds this request's id when WorkManager
        // receives it; if the repository call throws, nothing is enqueued.
        recordWorkRequest(workRequest, mediaId, type)
        Timber.d("workRequest inserted data MEDIA_ID: $mediaId")
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    /**
     * Both builders differ only in worker class; the shared input key and tag let either worker
     * read the id the same way and be found under one tag.
     */
    private fun createUploadWorkRequest(mediaId: String): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<MediaUploadWorker>()
            .setInputData(Data.Builder().putString("mediaId", mediaId).build())
            .addTag("mediaProcess")
            .build()
    }

    private fun createCompressWorkRequest(mediaId: String): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<MediaCompressWorker>()
            .setInputData(Data.Builder().putString("mediaId", mediaId).build())
            .addTag("mediaProcess")
            .build()
    }

    /**
     * COMPRESS writes the request id through updateCompressWorkerId and UPLOAD through updateUploadId,
     * so each type keeps its own stored id.
     */
    suspend fun recordWorkRequest(
        workRequest: OneTimeWorkRequest,
        mediaId: String,
        type: MediaProcessType
    ) {
        when (type) {
            MediaProcessType.COMPRESS -> mediaProcessLocalRepository.updateCompressWorkerId(
                uid = mediaId,
                compressWorkerId = workRequest.id.toString()
            )

            MediaProcessType.UPLOAD -> mediaProcessLocalRepository.updateUploadId(
                uid = mediaId,
                uploadId = workRequest.id.toString()
            )
        }
    }

    companion object
}
