/*
 * Creates a premium media album in local storage and reads the latest one back. The flow first
 * fetches content settings from the function service, because the album id and both upload base
 * paths come from that response. It then writes the album row, one media row per usable image or
 * video item with a locally generated thumbnail, and the receiver rows, in that order, and emits
 * the id. The read side builds a model from the stored album, its receivers and its media that are
 * not canceled.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment

import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepository
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.PremiumMediaAlbumModel
import com.lordavex.who.function.premiummedia.PremiumMediaFunctionService
import com.lordavex.who.model.response.GetPremiumContentSettingsResponse
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * Combines the three local repositories with the function service; the application context is used
 * only for thumbnail decoding and file locations.
 */
class PremiumMediaAlbumPersistUseCase @Inject constructor(
    private val mediaLocalRepository: PremiumMediaLocalRepository,
    private val receiverLocalRepository: PremiumMediaReceiverLocalRepository,
    private val albumLocalRepository: PremiumMediaAlbumLocalRepository,
    private val functionService: PremiumMediaFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
    @ApplicationContext private val context: Context,
) : FlowUseCase<PremiumMediaAlbumPersistParam, String> {

    /**
     * The flow body runs only when collected, so each collection fetches settings again and
     * inserts a new set of rows; the single emitted value is the content id used as album id.
     */
    override suspend operator fun invoke(param: PremiumMediaAlbumPersistParam?): Flow<String> = flow {
        if (param == null) {
            // A null param throws inside the flow, so the collector sees the exception, not the
            // caller of invoke.
            throw NullParamsException()
        } else {
            val contentSetting = fetchContentSettings()

            val premiumMediaAlbumCreateModel = param.model
            val premiumMediaAlbumPath = contentSetting.premiumContentPath
            val premiumMediaPath = contentSetting.premiumMediaPath
            // This id becomes the album id, the parent id of every media and receiver row, and the
            // emitted result.
            val premiumMediaId = contentSetting.premiumContentId

            // Each step writes through separate repository calls, so if a later step throws, rows
            // written by earlier steps are not removed here.
            insertNewAlbum(premiumMediaAlbumCreateModel, premiumMediaId)
            insertNewPremiumMedia(premiumMediaAlbumCreateModel, premiumMediaId, premiumMediaAlbumPath, premiumMediaPath)
            insertNewPremiumMediaReceivers(premiumMediaAlbumCreateModel, premiumMediaId)

            emit(premiumMediaId)
        }
    }

    /**
     * Returns null when the repository has no album; otherwise the media list excludes canceled
     * media, and hasGroupSelection is true only for a non-null, non-empty groupSelections.
     */
    suspend fun getLastPremiumMediaAlbum(): PremiumMediaAlbumModel? {
        val lastAlbum = albumLocalRepository.getAlbum() ?: return null

        val receivers = receiverLocalRepository.getReceiverListByAlbumId(lastAlbum.albumId)
        val mediaList = mediaLocalRepository.getMediaListWithoutCanceledMediaByAlbumId(lastAlbum.albumId)

        return PremiumMediaAlbumModel(
            albumId = lastAlbum.albumId,
            isFree = lastAlbum.isFree,
            premiumGiftId = lastAlbum.premiumGiftId,
            messageText = lastAlbum.messageText,
            premiumMediaList = mediaList,
            receiverList = receivers,
            createdAt = lastAlbum.createdAt,
            compressStatus = lastAlbum.compressStatus,
            uploadStatus = lastAlbum.uploadStatus,
            errorCode = lastAlbum.errorCode,
            errorMessage = lastAlbum.errorMessage,
            hasGroupSelection = !lastAlbum.groupSelections.isNullOrEmpty(),
        )
    }

    private suspend fun fetchContentSettings() : GetPremiumContentSettingsResponse {
        // Turns the listener-based service call into a suspend result through the shared
        // extension, which also receives the toast handler.
        return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            functionService.getPremiumContentSettings(listener)
        }
    }

    private suspend fun insertNewAlbum(
        premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel,
        premiumMediaId: String,
    ) {
        // A gift id of exactly 0 marks the album free; for example, 0 gives true and 12 gives
        // false.
        val isFree = premiumMediaAlbumCreateModel.selectedGiftId == 0

        // The third argument is passed by position as the gift id; both statuses start as QUEUED
        // and createdAt is wall-clock milliseconds.
        val premiumMediaAlbumEntity = PremiumMediaAlbumEntity(
            albumId = premiumMediaId,
            isFree = isFree,
            premiumMediaAlbumCreateModel.selectedGiftId,
            messageText = premiumMediaAlbumCreateModel.message,
            createdAt = System.currentTimeMillis(),
            compressStatus = CompressStatus.QUEUED,
            uploadStatus = UploadStatus.QUEUED,
            groupSelections = premiumMediaAlbumCreateModel.groupSelections,
            excludedUserIds = premiumMediaAlbumCreateModel.excludedUserIds,
        )

        albumLocalRepository.createNewPremiumMediaAlbum(premiumMediaAlbumEntity)
    }

    private suspend fun insertNewPremiumMedia(
        premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel,
        premiumMediaId: String,
        premiumMediaAlbumPath: String,
        premiumMediaPath: String
    ) {
        // Each item gets a fresh random id that names its remote paths, and, for images, its
        // thumbnail file.
        premiumMediaAlbumCreateModel.mediaList.forEach { media ->
            val id = UUID.randomUUID().toString()

            val uri = media.path
            val type = media.type
            // Items with a null path or null type are skipped without any row or error.
            if (uri != null && type != null) {
                when (type) {
                    MediaType.IMAGE_FILE_TYPE -> {
                        // Remote paths are plain concatenations: with premiumMediaPath "m/" and id
                        // "abc", this gives "m/abc".
                        val uploadedMediaPath = premiumMediaPath + id
                        val uploadedMediaAlbumPath = premiumMediaAlbumPath + id
                        // A null thumbnail path is stored when the image cannot be decoded or
                        // written.
                        val thumbnailPath = createImageThumbnail(uri, id)

                        mediaLocalRepository.insertMedia(
                            premiumMediaId,
                            id,
                            path = uri,
                            thumbnailPath,
                            uploadedMediaPath,
                            uploadedMediaAlbumPath,
                            type,
                            uploadStatus = UploadStatus.QUEUED
                        )
                    }
                    MediaType.VIDEO_FILE_TYPE -> {
                        val thumbnailPath = createVideoThumbnail(uri)
                        // Only the video media path gets the ".mp4" suffix; the album path stays
                        // bare, as with images.
                        val uploadedMediaPath = premiumMediaPath + id + ".mp4"
                        val uploadedMediaAlbumPath = premiumMediaAlbumPath + id

                        mediaLocalRepository.insertMedia(
                            premiumMediaId,
                            id,
                            path = uri,
                            thumbnailPath,
                            uploadedMediaPath,
                            uploadedMediaAlbumPath,
                            type,
                            uploadStatus = UploadStatus.QUEUED
                        )
                    }
                }
            }
        }
    }

    private suspend fun insertNewPremiumMediaReceivers(
        premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel,
        premiumMediaId: String
    ) {
        // A null receiver list inserts nothing; null text fields are stored as empty strings.
        premiumMediaAlbumCreateModel.receivers?.forEach { receiver ->
            receiverLocalRepository.insertReceiver(
                uid = receiver.uid ?: "",
                receiver.imageUrl ?: "",
                receiver.imageThumbnailUrl ?: "",
                receiver.vipState,
                receiver.name ?: "",
                premiumMediaId,
                isMandatory = receiver.isMandatory
            )
        }
    }

    /**
     * creates a thumbnail for a video file
     * */
    private fun createVideoThumbnail(videoPath: String): String? {
        // The retriever is released in finally, on success, on a null frame and after an
        // exception.
        val mmr = MediaMetadataRetriever()
        val videoUri = Uri.parse(videoPath)
        var thumbnailPath: String? = null

        // OPTION_PREVIOUS_SYNC returns the sync frame at or before 5 ms, so the thumbnail is
        // usually one of the first frames.
        try {
            // set the video URI
            mmr.setDataSource(context, videoUri)

            // get the frame at the specified time (5000 microseconds)
            val bitmap = mmr.getFrameAtTime(5_000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
            // With no frame, no file is created and null is returned.
            if (bitmap != null) {
                // save the thumbnail bitmap to a file
                val thumbnailFile = createThumbnailFile()
                FileOutputStream(thumbnailFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                }

                thumbnailPath = thumbnailFile.absolutePath
            }
        } catch (e: Exception) {
            // Any exception, including from setDataSource or file creation, is logged and yields
            // null instead of propagating.
            Timber.w("creating thumbnail failed: ${e.message}")
            return null
        } finally {
            // release the MediaMetadataRetriever resources
            mmr.release()
        }

        return thumbnailPath
    }

    /**
     * creates a temporary file for saving the thumbnail image
     * */
    private fun createThumbnailFile(): File {
        // getExternalFilesDir can return null; createTempFile then uses the system temporary
        // directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("video_thumbnail_", ".jpg", storageDir)
    }

    /**
     * creates a thumbnail for an image file
     * */
    private fun createImageThumbnail(imagePath: String, uuid: String): String? {
        // decodeFile returns null when the path cannot be decoded, and then no thumbnail is
        // created.
        val originalBitmap = BitmapFactory.decodeFile(imagePath) ?: return null
        // The size is fixed regardless of aspect ratio, so a 1200x800 image becomes 600x600,
        // halving width and scaling height by 0.75; filter false skips smoothing.
        val width = 600
        val height = 600
        val thumbnailBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false)

        val thumbnailDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The name comes from the media id, so each media item gets its own file.
        val thumbnailFileName = "thumbnail_$uuid.jpg"
        val thumbnailFile = File(thumbnailDir, thumbnailFileName)

        var thumbnailPath: String? = null

        // Only IOException is caught; the path is set only after the JPEG is fully written.
        try {
            FileOutputStream(thumbnailFile).use { fos ->
                thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            }
            thumbnailPath = thumbnailFile.absolutePath
        } catch (e: IOException) {
            // After a write failure the path stays null, so the media row is stored without a
            // thumbnail.
            e.printStackTrace()
        } finally {
            // Both bitmaps are recycled on every path once writing finishes, since only the file
            // is kept.
            originalBitmap.recycle()
            thumbnailBitmap.recycle()
        }

        return thumbnailPath
    }
}
