/*
 * Uploads one locally prepared media item, named by the "mediaId" input, to Firebase Storage as a
 * WorkManager job and keeps its local process record in step. doWork loads the record, may start a
 * thumbnail upload, then suspends on the main upload until a storage listener resumes it with
 * success or failure. The success, failure and progress handlers run their database and use-case
 * calls in coroutines launched on the worker's withContext scope, so doWork returns only after
 * those jobs finish. A missing path, an unknown media type or a thrown exception marks the media
 * failed through the use case.
 */
package com.lordavex.who.workers

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.success
import androidx.work.WorkerParameters
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import com.lordavex.who.di.IoDispatcher
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MediaUploadWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val mStorage: FirebaseStorage,
    private val mediaProcessLocalRepository: MediaProcessLocalRepository,
    private val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(dispatcher) {
        // Without a media id there is no record to mark failed, so the worker just fails.
        val mediaId = inputData.getString("mediaId") ?: return@withContext failure()

        // The work request id is stored on the record before the record is read, so the record
        // points at this job even when later checks fail.
        mediaProcessLocalRepository.updateUploadId(mediaId, id.toString())
        val model = mediaProcessLocalRepository.getMediaProcessById(mediaId) ?: run {
            mediaUploadProcessUseCase.handleFailedMedia(mediaId)
            return@withContext failure()
        }

        try {
            val mediaServerPath = model.mediaServerPath
            val mediaPath = model.mediaPath
            // Both the local and the remote media path must be present; an empty id also fails
            // here.
            if (mediaServerPath.isNullOrEmpty() || mediaPath.isNullOrEmpty() || mediaId.isEmpty()) {
                mediaUploadProcessUseCase.handleFailedMedia(mediaId)
                return@withContext failure()
            }

            val thumbnailServerPath = model.thumbnailServerPath
            val thumbnailPath = model.thumbnailPath
            // The thumbnail upload is started but not awaited; its outcome is only logged and
            // never changes the worker's result.
            if (!thumbnailServerPath.isNullOrEmpty() && !thumbnailPath.isNullOrEmpty()) {
                uploadThumbnailToFirebase(thumbnailPath, thumbnailServerPath)
            }

            val mediaType = model.mediaType

            // Images are uploaded as raw bytes
            var bytes: ByteArray? = null
            // The file is read outside the upload callbacks, so a read error reaches the catch
            // below and marks the media failed.
            if (mediaType == MediaType.IMAGE_FILE_TYPE) {
                bytes = getBytesFromUri(mediaPath)
            }

            val destinationRef = mStorage.reference.child(mediaServerPath)
            // Only the video branch uses this reference and metadata; the image branch builds its
            // own, with an image content type.
            val metadata = StorageMetadata.Builder().setContentType("video/mp4").build()

            when (mediaType) {
                MediaType.VIDEO_FILE_TYPE -> {
                    // Suspends until one of the listeners resumes the continuation; the Result it
                    // is resumed with becomes the value of the when, and so of doWork. Here `this`
                    // is the withContext scope, passed so the handlers can launch suspend calls.
                    suspendCoroutine { continuation ->
                        val file = Uri.fromFile(File(mediaPath.toUri().toString()))
                        destinationRef.putFile(file, metadata)
                            .addOnSuccessListener {
                                onUploadTaskSuccess(this, continuation, mediaId)
                            }.addOnFailureListener { exception ->
                                onUploadTaskFailure(this, continuation, exception, mediaId)
                            }
                            .addOnProgressListener { taskSnapshot ->
                                onUploadTaskProgress(this, mediaId, taskSnapshot)
                            }
                    }
                }
                MediaType.IMAGE_FILE_TYPE -> {
                    suspendCoroutine { continuation ->
                        val destinationRef = mStorage.reference.child(mediaServerPath)
                        val metadata =
                            StorageMetadata.Builder().setContentType("image/jpg").build()
                        bytes?.let {
                            destinationRef.putBytes(it, metadata)
                                .addOnFailureListener { exception ->
                                    onUploadTaskFailure(this, continuation, exception, mediaId)
                                }
                                .addOnSuccessListener {
                                    onUploadTaskSuccess(this, continuation, mediaId)
                                }
                                .addOnProgressListener { taskSnapshot ->
                                    onUploadTaskProgress(this, mediaId, taskSnapshot)
                                }
                        }
                    }
                }
                else -> {
                    // Media types other than video and image are marked failed without any upload.
                    mediaUploadProcessUseCase.handleFailedMedia(mediaId)
                    failure()
                }
            }
        } catch (e: Exception) {
            // Catches errors thrown before or while an upload is started, such as an unreadable
            // file; listener failures go through onUploadTaskFailure instead.
            mediaUploadProcessUseCase.handleFailedMedia(mediaId)
            Timber.d("Upload video progress fail: ${e.message}")
            failure()
        }
    }

    private fun getBytesFromUri(mediaPath: String): ByteArray {
        return readBytesFromFile(mediaPath)
    }

    private fun onUploadTaskSuccess(
        coroutineScope: CoroutineScope, continuation: Continuation<Result>, mediaId: String
    ) {
        // The continuation is resumed only after handleUploadedMedia completes, so the success
        // result follows the record update.
        coroutineScope.launch {
            Timber.d("Upload media progress success: $mediaId")
            mediaUploadProcessUseCase.handleUploadedMedia(mediaId)
            continuation.resume(success())
        }
    }

    private fun onUploadTaskProgress(
        coroutineScope: CoroutineScope,
        mediaId: String,
        taskSnapshot: UploadTask.TaskSnapshot
    ) {
        coroutineScope.launch {
            // Percent of this upload; for example, 50 of 200 bytes gives 25.0.
            var progress: Double =
                taskSnapshot.bytesTransferred.toDouble() * 100 / taskSnapshot.totalByteCount
            val localProgress = mediaProcessLocalRepository.getCompressProgress(mediaId)

            // An earlier stage already reported progress: the upload fills the remaining half
            if (localProgress != null && localProgress != 0.0) {
                // With a stored compress progress of 50.0, the 25.0 above becomes 25 / 2 + 50 =
                // 62.5, and a finished upload gives 100 / 2 + 50 = 100.
                progress = progress / 2 + localProgress
            }

            // Each progress snapshot launches a separate write of the combined value.
            mediaProcessLocalRepository.updateProgress(mediaId, progress)
        }
    }

    private fun onUploadTaskFailure(
        coroutineScope: CoroutineScope,
        continuation: Continuation<Result>,
        exception: Exception,
        mediaId: String
    ) {
        // Unlike the success path, the continuation is resumed at once rather than after the
        // failure handling; the launched job still finishes before doWork returns, because it is a
        // child of the same scope.
        Timber.d("Upload video progress fail: ${exception.message}")
        coroutineScope.launch {
            mediaUploadProcessUseCase.handleFailedMedia(mediaId)
        }
        continuation.resume(failure())
    }

    private fun uploadThumbnailToFirebase(thumbnailPath: String, thumbnailServerPath: String) {
        // Reads the whole thumbnail synchronously; a read error propagates to doWork's catch and
        // fails the whole job.
        val thumbnailBytes = readBytesFromFile(thumbnailPath)
        val thumbnailRef = mStorage.reference.child(thumbnailServerPath)
        val thumbnailMetadata = StorageMetadata.Builder().setContentType("image/jpg").build()
        thumbnailRef.putBytes(thumbnailBytes, thumbnailMetadata)
            .addOnFailureListener { exception ->
                Timber.e("Upload thumbnail failed: $exception")
            }
            .addOnSuccessListener {
                Timber.d("Thumbnail uploaded successfully")
            }
            .addOnProgressListener { taskSnapshot ->
                val progress =
                    taskSnapshot.bytesTransferred.toDouble() * 100 / taskSnapshot.totalByteCount
                Timber.d("Upload thumbnail progress : $progress")
            }
    }

    /**
     * Loads the entire file into memory and throws if the path does not exist or cannot be read.
     */
    private fun readBytesFromFile(filePath: String): ByteArray {
        return File(filePath).readBytes()
    }
}
