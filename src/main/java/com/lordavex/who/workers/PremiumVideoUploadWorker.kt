/*
 * Uploads a video and its thumbnail to Firebase Storage as a WorkManager job and keeps two local
 * repositories updated with the upload's state. doWork reads five strings from the input data and
 * stores this worker's id against the media. It then fails at once if any of the five is missing
 * or empty; otherwise it marks the media IN_PROGRESS. The thumbnail upload is started without
 * waiting for it, while the video upload is wrapped in suspendCoroutine so the worker's Result
 * comes from the video task's listeners. Database writes from the listeners are launched in the
 * withContext scope, so the worker does not return until they finish.
 */
package com.lordavex.who.workers

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.di.IoDispatcher
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class PremiumVideoUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val mStorage: FirebaseStorage,
    private val mediaUploadLocalRepository: MediaUploadLocalRepository,
    private val premiumMediaLocalRepository: PremiumMediaLocalRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(dispatcher) {
        val inputVideoFile = inputData.getString(INPUT_VIDEO_FILE)
        val mediaId = inputData.getString(INPUT_MEDIA_ID)
        val thumbnailPath = inputData.getString(THUMBNAIL_PATH)
        val thumbnailServerPath = inputData.getString(THUMBNAIL_SERVER_PATH)
        val mediaServerPath = inputData.getString(MEDIA_SERVER_PATH)

        // The worker id is stored before the inputs are checked, so it is saved even when the job
        // then fails for another missing field, as long as mediaId itself is non-null.
        mediaId?.let {
            mediaUploadLocalRepository.updateUploadUuid(
                it, id.toString()
            )
        }

        return@withContext if (
            thumbnailPath.isNullOrEmpty() || thumbnailServerPath.isNullOrEmpty() ||
            mediaServerPath.isNullOrEmpty() || inputVideoFile.isNullOrEmpty() || mediaId.isNullOrEmpty()
        ) {
            Result.failure()
        } else {
            premiumMediaLocalRepository.updateUploadStatus(mediaId,UploadStatus.IN_PROGRESS)
            // Only logs its outcome and never changes the Result, so a failed thumbnail still lets
            // the video upload succeed.
            uploadThumbnailToFirebase(
                thumbnailPath, thumbnailServerPath
            )
            val mStorageRef = mStorage.reference.child(mediaServerPath)

            val metadata = StorageMetadata.Builder()
                .setContentType("video/mp4")
                .build()

            // Only the success and failure listeners resume the continuation; progress callbacks
            // never do. For a plain path such as "/data/v.mp4", Uri.parse keeps the string
            // unchanged, so the File points at that same path.
            suspendCoroutine { continuation ->
                mStorageRef.putFile(Uri.fromFile(File(inputVideoFile.toUri().toString())), metadata)
                    .addOnSuccessListener { taskSnapshot ->
                        onUploadTaskSuccess(continuation, taskSnapshot)
                    }
                    .addOnFailureListener { exception ->
                        onUploadTaskFailure(this@withContext, continuation, exception, mediaId)
                    }.addOnProgressListener { taskSnapshot ->
                        onUploadTaskProgress(this@withContext, mediaId, taskSnapshot)
                    }
            }
        }
    }

    /**
     * The continuation is resumed right away, but the launched writes are children of the
     * withContext scope. doWork therefore returns its failure only after FAILED and progress 0.0
     * are stored in both repositories.
     */
    private fun onUploadTaskFailure(
        scope: CoroutineScope,
        continuation: Continuation<Result>,
        exception: Exception,
        mediaId: String
    ) {
        Timber.d("Upload video progress fail: ${exception.message}")
        scope.launch {
            mediaUploadLocalRepository.updateUploadProgress(
                mediaId,
                UploadStatus.FAILED,
                0.0
            )
            premiumMediaLocalRepository.updateUploadStatus(mediaId,UploadStatus.FAILED)
        }
        continuation.resume(Result.failure())
    }

    private fun onUploadTaskProgress(
        scope: CoroutineScope,
        mediaId: String,
        taskSnapshot: UploadTask.TaskSnapshot
    ) {
        // This gives a percentage: 512 of 2048 bytes gives 25.0. A totalByteCount of 0 gives NaN,
        // which never equals 100.0.
        val progress =
            taskSnapshot.bytesTransferred * 100.0 / taskSnapshot.totalByteCount
        // SUCCESS is recorded for the upload here, in the progress path, not in
        // onUploadTaskSuccess. Comparing with the stored progress keeps repeated 100% callbacks
        // from writing it twice.
        scope.launch {
            val dbProgress =
                mediaUploadLocalRepository.getUploadProgress(mediaId)
            // Mark the upload as finished only once, when it first reaches 100%
            if (progress == 100.0 && dbProgress != progress) {
                mediaUploadLocalRepository.updateUploadProgress(
                    mediaId,
                    UploadStatus.SUCCESS,
                    progress
                )
                Timber.d("Video uploaded successfully: $mediaId")
            }
        }
        Timber.d("Upload video progress: $progress  workerId: $id")
    }

    /**
     * Completes the worker with success and writes nothing to either repository.
     */
    private fun onUploadTaskSuccess(
        continuation: Continuation<Result>,
        taskSnapshot: UploadTask.TaskSnapshot
    ) {
        Timber.d("Upload video progress success: $taskSnapshot")
        continuation.resume(Result.success())
    }

    private fun uploadThumbnailToFirebase(
        thumbnailPath: String,
        thumbnailServerPath: String
    ) {
        // If the file cannot be read, the thumbnail upload is skipped, but the video upload still
        // goes ahead.
        val bytes = try {
            readBytesFromFile(thumbnailPath)
        } catch (e: IOException) {
            Timber.e("Read thumbnail failed: $e")
            return
        }
        val thumbnailRef = mStorage.reference.child(thumbnailServerPath)
        val metadata = StorageMetadata.Builder()
            .setContentType("image/jpg")
            .build()
        thumbnailRef.putBytes(bytes, metadata)
            .addOnFailureListener {
                Timber.e("Upload thumbnail failed: $it")
            }
            .addOnSuccessListener {
                Timber.d("Thumbnail uploaded successfully")
            }
            .addOnProgressListener {
                val progress =
                    it.bytesTransferred * 100.0 / it.totalByteCount
                Timber.d("Upload thumbnail progress : $progress")
            }
    }

    /**
     * Reads the whole thumbnail into memory; a missing file throws, and the thumbnail upload then
     * only logs it.
     */
    private fun readBytesFromFile(path: String): ByteArray {
        return File(path).readBytes()
    }

    /**
     * These are the keys of the worker's input Data, and doWork fails unless all five hold
     * non-empty strings.
     */
    companion object {
        const val INPUT_MEDIA_ID = "inputMediaId"
        const val INPUT_VIDEO_FILE = "inputVideoFile"
        const val MEDIA_SERVER_PATH = "mediaServerPath"
        const val THUMBNAIL_PATH = "thumbnailPath"
        const val THUMBNAIL_SERVER_PATH = "thumbnailServerPath"
    }
}
