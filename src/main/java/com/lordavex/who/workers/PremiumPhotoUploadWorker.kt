/*
 * Uploads a locally stored photo and its thumbnail to Firebase Storage as a background WorkManager
 * job, and records the outcome in two local repositories. doWork reads paths and flags from the
 * input data and may recompress the photo as JPEG. It then marks the media IN_PROGRESS, starts the
 * thumbnail upload without waiting for it, and suspends until the main upload's success or failure
 * listener resumes it with a Result. The listeners write status and progress through coroutines
 * launched in the withContext scope, so doWork returns only after those writes finish. The input
 * mediaId keys every repository write.
 */
package com.lordavex.who.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.di.IoDispatcher
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Dependencies beyond Context and WorkerParameters come through the constructor, so a custom
 * WorkerFactory must build this worker; the default reflective factory cannot.
 */
class PremiumPhotoUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val mStorage: FirebaseStorage,
    private val mediaUploadLocalRepository: MediaUploadLocalRepository,
    private val premiumMediaLocalRepository: PremiumMediaLocalRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoroutineWorker(context, params) {

    /**
     * Re-encodes the decoded bitmap as JPEG, starting at quality 100 and cutting about a tenth
     * each pass (100, 90, 81, 73, ...), until the output fits within threshold bytes or quality
     * falls to 5. The last pass runs at quality 6, and its output is returned even if it is still
     * too big. With threshold 0 every pass is too big, so the loop runs to the end. Undecodable
     * bytes throw IllegalArgumentException, which doWork treats as a failure.
     */
    private fun compressImage(bytes: ByteArray, threshold: Long): ByteArray {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IllegalArgumentException("Image bytes cannot be decoded")
        var quality = 100
        var byteArray: ByteArray

        do {
            byteArray = ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                stream.toByteArray()
            }

            quality -= (quality * 0.1).roundToInt() // Уменьшаем качество

        } while (byteArray.size > threshold && quality > 5)

        return byteArray
    }

    /**
     * Reads the whole file at path into memory; compression runs only when shouldCompress is set,
     * otherwise the raw bytes are uploaded unchanged. A read error escapes as IOException.
     */
    private fun getBytesFromUri(
        path: String,
        shouldCompress: Boolean,
        threshold: Long
    ): ByteArray {
        val bytes = readBytesFromFile(path = path)
        return if (shouldCompress) {
            compressImage(bytes, threshold)
        } else bytes
    }


    /**
     * Turns a snapshot into a percentage, e.g. 512 of 1024 bytes gives 50.0. Only the 100.0 case
     * writes to the database, marking SUCCESS unless the stored progress already equals 100.
     * Partial progress is logged but never stored.
     */
    private fun onProgressListener(
        scope: CoroutineScope,
        mediaId: String,
        taskSnapshot: UploadTask.TaskSnapshot
    ) {
        val progress = 100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
        scope.launch {
            val uploadProgress = mediaUploadLocalRepository.getUploadProgress(mediaId)
            if (progress == 100.0) {
                if (uploadProgress != progress) {
                    mediaUploadLocalRepository.updateUploadProgress(
                        mediaId = mediaId,
                        status = UploadStatus.SUCCESS,
                        progress = progress
                    )
                }
            }
        }
        Timber.d("Upload image progress : $progress")
    }

    /**
     * Resumes doWork with success at once. The status write runs in a launched coroutine, which
     * the enclosing withContext still waits for before doWork returns.
     */
    private fun onSuccessListener(
        scope: CoroutineScope,
        continuation: Continuation<Result>,
        mediaId: String
    ) {
        Timber.d("Image uploaded successfully: $mediaId")
        scope.launch {
            mediaUploadLocalRepository.updateUploadProgress(
                mediaId = mediaId,
                status = UploadStatus.SUCCESS,
                progress = 100.0
            )
        }
        continuation.resume(Result.success())
    }

    /**
     * Sets the progress record to FAILED with 0 progress and the media's own status to FAILED,
     * then resumes doWork with a failure Result, so WorkManager does not retry the work.
     */
    private fun onUploadTaskFailure(
        scope: CoroutineScope,
        continuation: Continuation<Result>,
        exception: Exception,
        mediaId: String
    ) {
        Timber.e("Upload failed: $exception")
        scope.launch {
            mediaUploadLocalRepository.updateUploadProgress(
                mediaId = mediaId,
                status = UploadStatus.FAILED,
                progress = 0.0
            )
            premiumMediaLocalRepository.updateUploadStatus(
                mediaId = mediaId,
                status = UploadStatus.FAILED
            )
        }
        continuation.resume(Result.failure())
    }

    /**
     * Loads the entire file into one array, so memory use grows with file size.
     */
    private fun readBytesFromFile(path: String): ByteArray {
        return File(path).readBytes()
    }

    /**
     * Starts the put task and returns; its listeners only log. A read error or a failed thumbnail
     * upload leaves the photo's status and the worker's Result unchanged, and doWork does not wait
     * for this upload.
     */
    private fun uploadThumbnailToFirebase(path: String, serverPath: String) {
        val bytes = try {
            readBytesFromFile(path)
        } catch (e: IOException) {
            Timber.e("Read thumbnail failed: $e")
            return
        }
        val storageRef = mStorage.reference.child(serverPath)

        val metadata = StorageMetadata.Builder()
            .setContentType("image/jpg")
            .build()

        storageRef.putBytes(bytes, metadata)
            .addOnFailureListener {
                Timber.e("Upload thumbnail failed: $it")
            }
            .addOnSuccessListener {
                Timber.d("Thumbnail uploaded successfully")
            }
            .addOnProgressListener {
                val progress = 100.0 * it.bytesTransferred / it.totalByteCount
                Timber.d("Upload thumbnail progress : $progress")
            }
    }

    override suspend fun doWork(): Result = withContext(dispatcher) {
        val keyUri = inputData.getString(KEY_URI)
        val compressionThreshold = inputData.getLong(COMPRESSION_THRESHOLD, 0)
        val mediaId = inputData.getString(INPUT_IMAGE_ID)
        val shouldCompress = inputData.getBoolean(SHOULD_COMPRESS, false)
        val mediaServerPath = inputData.getString(MEDIA_SERVER_PATH)
        val thumbnailPath = inputData.getString(THUMBNAIL_PATH)
        val thumbnailServerPath = inputData.getString(THUMBNAIL_SERVER_PATH)

        // All five string inputs are required, and an empty string counts as missing. In this case
        // nothing is written to the repositories.
        if (keyUri.isNullOrEmpty() || mediaServerPath.isNullOrEmpty() || mediaId.isNullOrEmpty() || thumbnailPath.isNullOrEmpty() || thumbnailServerPath.isNullOrEmpty()) {
            Timber.e("Missing input data")
            return@withContext Result.failure()
        }

        // Only a decoding failure maps to null. It still reaches the IN_PROGRESS write and the
        // thumbnail upload before the FAILED branch below.
        val byteArray = try {
            getBytesFromUri(keyUri, shouldCompress, compressionThreshold)
        } catch (e: IllegalArgumentException) {
            null
        }
        premiumMediaLocalRepository.updateUploadStatus(
            mediaId = mediaId,
            status = UploadStatus.IN_PROGRESS
        )

        uploadThumbnailToFirebase(thumbnailPath, thumbnailServerPath)

        return@withContext if (byteArray != null) {
            // suspendCoroutine parks doWork until the failure or success listener calls resume.
            // Inside the listener lambdas, this refers to the withContext scope, so the database
            // writes they launch are its children.
            suspendCoroutine { continuation ->
                val storageRef = mStorage.reference.child(mediaServerPath)

                val metadata = StorageMetadata.Builder()
                    .setContentType("image/jpg")
                    .build()

                storageRef.putBytes(byteArray, metadata)
                    .addOnFailureListener {
                        onUploadTaskFailure(
                            scope = this,
                            continuation = continuation,
                            exception = it,
                            mediaId = mediaId
                        )
                    }
                    .addOnSuccessListener {
                        onSuccessListener(
                            scope = this,
                            continuation = continuation,
                            mediaId = mediaId
                        )
                    }
                    .addOnProgressListener {
                        onProgressListener(
                            scope = this,
                            mediaId = mediaId,
                            taskSnapshot = it
                        )
                    }
            }
        } else {
            // Decoding failed, so the main upload never starts. Only the media status becomes
            // FAILED, and the upload progress record is left untouched.
            Timber.e("Compression failed")
            premiumMediaLocalRepository.updateUploadStatus(
                mediaId = mediaId,
                status = UploadStatus.FAILED
            )
            Result.failure()
        }
    }

    /**
     * Input-data keys a caller must use when building the work request. The threshold and
     * compression flag are optional and default to 0 and false.
     */
    companion object {
        const val KEY_URI = "keyUri"
        const val COMPRESSION_THRESHOLD = "CompressionThreshold"
        const val INPUT_IMAGE_ID = "inputVideoId"
        const val SHOULD_COMPRESS = "ShouldCompress"
        const val MEDIA_SERVER_PATH = "mediaServerPath"
        const val THUMBNAIL_PATH = "thumbnailPath"
        const val THUMBNAIL_SERVER_PATH = "thumbnailServerPath"
    }
}
