/*
 * Builds and enqueues WorkManager upload jobs for premium media. enqueueUploads maps each
 * PremiumMediaModel to a PremiumPhotoUploadWorker or PremiumVideoUploadWorker request through
 * createPhotoUploadRequest or createVideoUploadRequest. Both go through createOneTimeWorkRequest,
 * which adds the "mediaUpload" tag. For each model that passes the status filter, the request's
 * UUID is saved through MediaUploadLocalRepository and the request is queued in a list. Enqueueing
 * happens only after the whole list has been processed.
 */
package com.lordavex.who.workers

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import timber.log.Timber

class MediaUploadWorkerManagerImpl @Inject constructor(
    private val mediaUploadLocalRepository: MediaUploadLocalRepository,
    @ApplicationContext private val context: Context
) : MediaUploadWorkerManager {

    /**
     * The photo request passes the id under "inputVideoId" and the local path under "keyUri".
     * These keys differ from the video request's "inputMediaId" and "inputVideoFile", so the two
     * data sets are not interchangeable.
     */
    private fun createPhotoUploadRequest(
        premiumMediaModel: PremiumMediaModel
    ): OneTimeWorkRequest {
        return createOneTimeWorkRequest<PremiumPhotoUploadWorker>(
            data = Data
                .Builder()
                .putString("inputVideoId", premiumMediaModel.mediaId)
                .putString("keyUri", premiumMediaModel.mediaPath)
                .putString("mediaServerPath", premiumMediaModel.mediaServerPath)
                .putString("thumbnailPath", premiumMediaModel.thumbnailPath)
                .putString(
                    "thumbnailServerPath",
                    premiumMediaModel.thumbnailServerPath
                )
                .build(),
            mediaId = premiumMediaModel.mediaId,
        )
    }

    private fun createVideoUploadRequest(
        premiumMediaModel: PremiumMediaModel
    ): OneTimeWorkRequest {
        return createOneTimeWorkRequest<PremiumVideoUploadWorker>(
            data = Data
                .Builder()
                .putString("inputMediaId", premiumMediaModel.mediaId)
                .putString("inputVideoFile", premiumMediaModel.mediaPath)
                .putString("thumbnailPath", premiumMediaModel.thumbnailPath)
                .putString(
                    "thumbnailServerPath",
                    premiumMediaModel.thumbnailServerPath
                )
                .putString("mediaServerPath", premiumMediaModel.mediaServerPath)
                .build(),
            mediaId = premiumMediaModel.mediaId
        )
    }

    /**
     * A null uploads list is treated as empty, so nothing is written or enqueued.
     */
    override suspend fun enqueueUploads(
        albumId: String?,
        uploads: List<PremiumMediaModel>?
    ) {
        val workRequests = mutableListOf<OneTimeWorkRequest>()
        uploads.orEmpty().forEach { model ->
            val uploadRequest = when (model.mediaType) {
                MediaType.IMAGE_FILE_TYPE -> this.createPhotoUploadRequest(
                    model
                )

                MediaType.VIDEO_FILE_TYPE -> this.createVideoUploadRequest(
                    model
                )
            }
            // Only enqueue uploads that have not been started or finished yet
            if (model.status != UploadStatus.FAILED &&
                model.status != UploadStatus.CANCELLED &&
                model.status != UploadStatus.SUCCESS &&
                model.status != UploadStatus.IN_PROGRESS) {
                // Only models whose status is none of FAILED, CANCELLED, SUCCESS or IN_PROGRESS
                // are enqueued, and only their stored id is replaced by the new request's; a
                // skipped model keeps the id of the worker that runs or ran it.
                mediaUploadLocalRepository.updateUploadUuid(
                    uploadId = model.mediaId,
                    uuid = uploadRequest.id.toString()
                )
                workRequests.add(uploadRequest)
            }
            Timber.d("workRequest is created: $uploadRequest")
        }
        // Example: with one SUCCESS model and one in any other status, two requests are built and
        // logged, one UUID is written, and only one request is enqueued here.
        workRequests.forEach { uploadRequest ->
            WorkManager.getInstance(context).enqueue(uploadRequest)
        }
    }

    /**
     * Reified T lets each caller pick the worker class without passing it; mediaId is used only
     * for the log line.
     */
    private inline fun <reified T : ListenableWorker> createOneTimeWorkRequest(
        data: Data,
        mediaId: String,
    ): OneTimeWorkRequest {
        val workRequest = OneTimeWorkRequestBuilder<T>()
            .setInputData(data)
            .addTag("mediaUpload")
            .build()
        Timber.d("workRequest inserted data MEDIA_ID: $mediaId")
        return workRequest
    }

    companion object
}
