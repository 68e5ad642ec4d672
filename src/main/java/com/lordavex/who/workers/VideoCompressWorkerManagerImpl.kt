/*
 * Turns a list of compression requests into WorkManager jobs. It builds one VideoCompressWorker
 * request per model, each carrying that model's mediaId and the shared tag, and enqueues them all
 * in a single call.
 */
package com.lordavex.who.workers

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lordavex.who.domain.premiummedia.compress.VideoCompressRequestModel
import timber.log.Timber

class VideoCompressWorkerManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) :
    VideoCompressWorkerManager {

    /**
     * The key is not used in building the requests; an empty list enqueues nothing.
     */
    override suspend fun startWorkers(key: String, requests: List<VideoCompressRequestModel>) {
        val workRequests = mutableListOf<OneTimeWorkRequest>().apply {
            // The "mediaId" input key must match the key VideoCompressWorker reads, otherwise the
            // worker ends without compressing.
            requests.forEach { model ->
                OneTimeWorkRequest.Builder(VideoCompressWorker::class.java)
                    .setInputData(
                        Data.Builder()
                            .putString("mediaId", model.mediaId)
                            .build().also { Timber.d("workRequest inserted data MEDIA_ID: ${model.mediaId}") }
                    )
                    .addTag(VIDEO_COMPRESS_TAG)
                    .build()
                    .also { add(it); Timber.d("workRequest is created: $it") }
            }
        }

        if (workRequests.isEmpty()) return

        val workManager = WorkManager.getInstance(context)

        // This is a plain enqueue with no unique work name, so calling again for the same media
        // queues a second job.
        workManager.enqueue(workRequests)
    }

    companion object {
        /**
         * Added to every request, which lets the jobs be queried or cancelled by tag.
         */
        private const val VIDEO_COMPRESS_TAG = "videoCompress"
    }
}
