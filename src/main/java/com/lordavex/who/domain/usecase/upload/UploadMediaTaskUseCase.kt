/*
 * Uploads a bitmap image, or a video or audio file given as a Uri, to Firebase Storage and reports
 * the result through a flow that emits one value. invoke rejects a null param and hands its fields
 * to doUpload. doUpload finds the signed-in user id, builds the storage path and picks a put
 * method by UploadType. It then suspends until the Firebase task's failure or success listener
 * resumes it. Image bitmaps are compressed to JPEG in memory first and recycled once the task
 * ends, whether it succeeded or failed.
 */
package com.lordavex.who.domain.usecase.upload

import javax.inject.Inject
import android.graphics.Bitmap
import android.net.Uri

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase

import java.io.ByteArrayOutputStream

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.flow

class UploadMediaTaskUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val storage: FirebaseStorage
) : FlowUseCase<UploadParam<*>, Boolean> {
    /**
     * The flow is cold, so nothing uploads until it is collected. It emits true on success and
     * false when no user is signed in, and upload failures reach the collector as exceptions.
     */
    override suspend fun invoke(param: UploadParam<*>?) = flow {
        if (param == null)
            throw NullParamsException()
        emit(
            doUpload(
                param.mediaContent,
                param.sourceId,
                param.quality,
                param.type,
                param.path,
                param.contentType,
                param.isMessage
            )
        )
    }

    /**
     * Any exception while reading the current user becomes null, which doUpload treats the same as
     * being signed out.
     */
    private fun currentUserId(): String? = try {
        auth.currentUser?.uid
    } catch (ex: Exception) {
        null
    }

    private fun buildReference(
        userId: String?,
        path: String?,
        sourceId: String?,
        isMessage: Boolean?
    ): StorageReference {
        // When isMessage is null or false, the path is path/userId/sourceId, e.g. "avatars", "u1",
        // "p9" gives "avatars/u1/p9". When it is true, only path is used, and a null path becomes
        // the child "null" through toString.
        return if (isMessage != true) {
            storage.reference.child("$path/$userId/$sourceId")
        } else {
            storage.reference.child(path.toString())
        }
    }

    private suspend fun doUpload(
        mediaContent: Any?,
        sourceId: String?,
        quality: Int?,
        type: UploadType,
        path: String?,
        contentType: String?,
        isMessage: Boolean?
    ): Boolean = suspendCoroutine { continuation ->
        val userId = currentUserId()
        // Without a signed-in user, the upload is skipped and false is returned instead of an
        // exception.
        if (userId == null) {
            continuation.resume(false)
            return@suspendCoroutine
        }
        val storageReference = buildReference(userId, path, sourceId, isMessage)
        val metaData: StorageMetadata = StorageMetadata
            .Builder()
            .setContentType(contentType)
            .build()

        // mediaContent must match type: a Bitmap for images and a Uri for video and audio, because
        // the casts are checked at runtime.
        val uploadTask = when (type) {
            UploadType.UPLOAD_TASK_IMAGE -> {
                putImage(storageReference, metaData, mediaContent as Bitmap?, quality)
            }
            UploadType.UPLOAD_TASK_VIDEO -> {
                putVideo(storageReference, metaData, mediaContent as Uri?)
            }
            UploadType.UPLOAD_TASK_AUDIO -> {
                putAudio(storageReference, metaData, mediaContent as Uri?)
            }
        }

        // A null task means mediaContent was null. The coroutine is resumed with
        // NullParamsException, and the safe calls below then attach no listeners.
        if (uploadTask == null) {
            continuation.resumeWithException(NullParamsException())
        }

        // The bitmap is recycled on both outcomes, so callers must not use it again after passing
        // it in.
        uploadTask
            ?.addOnFailureListener { throwable ->
                recycleBitmap(mediaContent, type)
                continuation.resumeWithException(throwable)
            }?.addOnSuccessListener {
                recycleBitmap(mediaContent, type)
                continuation.resume(true)
            }
    }

    private fun putAudio(
        storageReference: StorageReference,
        metaData: StorageMetadata,
        mediaContent: Uri?
    ): UploadTask? {
        return if (mediaContent != null)
            storageReference.putFile(mediaContent, metaData)
        else null
    }

    private fun putVideo(
        storageReference: StorageReference,
        metaData: StorageMetadata,
        mediaContent: Uri?
    ): UploadTask? {
        return if (mediaContent != null)
            storageReference.putFile(mediaContent, metaData)
        else null
    }

    /**
     * Only image bitmaps are recycled, since video and audio arrive as Uris.
     */
    private fun recycleBitmap(mediaContent: Any?, type: UploadType) {
        if (type == UploadType.UPLOAD_TASK_IMAGE && mediaContent is Bitmap)
            mediaContent.recycle()
    }

    private fun putImage(
        storageReference: StorageReference,
        metaData: StorageMetadata,
        mediaContent: Bitmap?,
        quality: Int?
    ): UploadTask? {
        return if (mediaContent != null) {
            val output = ByteArrayOutputStream()
            // A null quality defaults to 100, and the whole compressed image is held in memory
            // before putBytes sends it.
            mediaContent.compress(
                Bitmap.CompressFormat.JPEG,
                (quality ?: 100),
                output
            )
            storageReference.putBytes(
                output.toByteArray(),
                metaData
            )
        } else null
    }

    companion object
}
