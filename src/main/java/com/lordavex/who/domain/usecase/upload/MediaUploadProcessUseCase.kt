/*
 * Turns a picked image or video into a row in the local media-process table, then works through
 * that table one row at a time with WorkManager workers and finishes each upload at its
 * destination. For an image, invoke compresses the bitmap into a cache file; for a video, it
 * checks the duration and writes a first-frame thumbnail. It then inserts the row and calls
 * checkIsAnyMediaRemaining, which takes the first row and queues a COMPRESS worker for a video or
 * an UPLOAD worker for an image. finishCompression, handleUploadedMedia, handleFailedMedia and
 * removeUploadingMedia take a row by media id. Most of their paths delete the row and call
 * checkIsAnyMediaRemaining again to start the next one. Finished uploads become a profile update,
 * a sent message or a welcome-message update, depending on the row's source, and results are
 * reported through SimpleEventManager events, analytics and toasts.
 */
package com.lordavex.who.domain.usecase.upload

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.core.extension.executeWithErrorLogging
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.data.local.database.mediaprocess.entity.MediaProcessEntity
import com.lordavex.who.data.local.database.welcomemessage.entity.fromMediaProcessModel
import com.lordavex.who.data.local.database.welcomemessage.entity.fromMediaUploadProcessParam
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.file.deleteFileAtPath
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.usecase.message.SendMessageRequestType
import com.lordavex.who.domain.usecase.message.SendMessageUseCase
import com.lordavex.who.domain.usecase.message.SendMessageUseCaseParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.welcomemessage.UpdateWelcomeMessageParam
import com.lordavex.who.domain.usecase.welcomemessage.UpdateWelcomeMessageUseCase
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageOperationUseCase
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMedia
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.workers.MediaProcessType
import com.lordavex.who.workers.MediaProcessWorkerManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import timber.log.Timber

/**
 * Takes a MediaUploadProcessParam and returns nothing, through UseCase. context serves the content
 * resolver, the cache and external files dirs, WorkManager and toasts.
 */
class MediaUploadProcessUseCase @Inject constructor(
    private val eventManager: AnalyticsEventManager,
    internal val mediaProcessLocalRepository: MediaProcessLocalRepository,
    private val mediaProcessWorkerManager: MediaProcessWorkerManager,
    private val appSessionManager: AppSessionManager,
    private val updateOwnUserProfile: UpdateOwnUserProfileUseCase,
    private val keyValueStorage: KeyValueStorage,
    private val sendMessageUseCase: SendMessageUseCase,
    private val simpleEventManager: SimpleEventManager,
    private val welcomeMessageOperationUseCase: WelcomeMessageOperationUseCase,
    private val updateWelcomeMessageUseCase: UpdateWelcomeMessageUseCase,
    @ApplicationContext internal val context: Context,
) : UseCase<MediaUploadProcessParam, Unit> {

    /**
     * Same as invoke under a named method, so a null param also does nothing here.
     */
    suspend fun process(param: MediaUploadProcessParam?) = invoke(param)

    override suspend operator fun invoke(param: MediaUploadProcessParam?) {
        // A null param returns without any event, toast or row.
        param ?: return
        try {
            when (param.selectedMediaType) {
                MediaType.IMAGE_FILE_TYPE -> {
                    // Without a passed bitmap, the image is decoded from uri. With neither a
                    // bitmap nor a uri, nothing happens and no failure event is sent.
                    if (param.imageBitmap == null) {
                        param.uri?.let { uri ->
                            val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                            // The decoded bitmap goes into a copy of param, so the rest of the
                            // image path reads it from imageBitmap.
                            startProcessForImage(param = param.copy(imageBitmap = bitmap))
                        }
                    } else {
                        startProcessForImage(param = param)
                    }
                }
                MediaType.VIDEO_FILE_TYPE -> {
                    // The retriever stays open so startProcessForVideo can read the thumbnail
                    // frame from it. The finally below releases it whether the checks pass, fail
                    // or throw.
                    with(MediaMetadataRetriever()) {
                        try {
                            // Throws for a null or unreadable path. The outer catch logs it and
                            // reports the process as failed.
                            setDataSource(param.mediaPath)

                            var isDurationValid = true
                            val maxVideoDurationMillis = param.maxVideoDuration
                            val minVideoDurationMillis = param.minVideoDuration

                            // Duration is checked only when shouldCheckDuration is set and both
                            // bounds are present. With either bound null, the video goes on
                            // unchecked.
                            if (
                                param.shouldCheckDuration &&
                                maxVideoDurationMillis != null &&
                                minVideoDurationMillis != null
                            ) {
                                isDurationValid = readVideoDuration(
                                    retriever = this,
                                    maxVideoDurationMillis = maxVideoDurationMillis,
                                    minVideoDurationMillis = minVideoDurationMillis,
                                )
                            }

                            // An invalid or unreadable duration has already been logged and
                            // toasted in the helpers, so only the failure event is sent here.
                            if (isDurationValid) {
                                startProcessForVideo(retriever = this, param = param)
                            } else {
                                sendMediaProcessFailed(
                                    conversationId = param.messageParam?.conversationId,
                                    source = param.type,
                                )
                            }
                        } finally {
                            releaseRetriever(this)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Reached by a failed decode, a failed setDataSource or a duration string that is not
            // a number. The user gets a generic error and listeners get MediaProcessFailed.
            Timber.e(ex)
            showToastMessage(errorMessageRes = R.string.error_warning)
            sendMediaProcessFailed(conversationId = param.messageParam?.conversationId, source = param.type)
        }
    }

    private suspend fun readVideoDuration(
        retriever: MediaMetadataRetriever,
        maxVideoDurationMillis: Long,
        minVideoDurationMillis: Long,
    ): Boolean {
        // The duration comes back as a string of milliseconds, or null when the file has no such
        // metadata.
        val durationMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        if (durationMillis != null) {
            return validateVideoDuration(
                durationMillis = durationMillis,
                retriever = retriever,
                maxVideoDurationMillis = maxVideoDurationMillis,
                minVideoDurationMillis = minVideoDurationMillis,
            )
        } else {
            eventManager.logAppEventWithFailure(AppEvent.UPLOAD_VIDEO, "VIDEO_DURATION")
            // releaseRetriever ignores exceptions thrown by release, and invoke's finally calls it
            // again on this same retriever.
            releaseRetriever(retriever)
            showToastMessage(errorMessageRes = R.string.error_warning)
            return false
        }
    }

    private suspend fun validateVideoDuration(
        durationMillis: String,
        retriever: MediaMetadataRetriever,
        maxVideoDurationMillis: Long,
        minVideoDurationMillis: Long,
    ): Boolean {
        // Both bounds are inclusive. With min 3000 and max 60000, 2999 is too short, 3000 and
        // 60000 pass, and 60001 is too long. A string that is not a number throws here and reaches
        // invoke's catch.
        val duration = durationMillis.toLong()
        return when {
            duration < minVideoDurationMillis -> {
                handleInvalidDuration(errorMessageRes = R.string.story_video_duration_short, retriever)
            }
            duration > maxVideoDurationMillis -> {
                handleInvalidDuration(errorMessageRes = R.string.story_video_duration_long, retriever)
            }
            else -> {
                true
            }
        }
    }

    /**
     * Holds the failure steps shared by both bounds; only the toast text differs. It returns false
     * so validateVideoDuration can return its result directly.
     */
    private suspend fun handleInvalidDuration(errorMessageRes: Int, retriever: MediaMetadataRetriever): Boolean {
        eventManager.logAppEventWithFailure(AppEvent.UPLOAD_VIDEO, "VIDEO_DURATION")
        releaseRetriever(retriever)
        showToastMessage(errorMessageRes = errorMessageRes)
        return false
    }

    /**
     * Any exception from release is swallowed, so releasing never interrupts the upload flow or
     * its error handling.
     */
    internal fun releaseRetriever(retriever: MediaMetadataRetriever) {
        try {
            retriever.release()
        } catch (_: Exception) {
        }
    }

    /**
     * Writes a thumbnail from the open retriever, then inserts the video row marked as processing
     * and starts the queue. A missing frame or any exception reports failure instead, and for
     * welcome-message uploads also stores the media as FAILED.
     */
    private suspend fun startProcessForVideo(retriever: MediaMetadataRetriever, param: MediaUploadProcessParam) {
        try {
            var tempImageBitmap: Bitmap? = null
            // A null media path returns without any event, toast or row.
            param.mediaPath ?: return

            if (param.selectedMediaType == MediaType.VIDEO_FILE_TYPE) {
                tempImageBitmap = getVideoThumbnail(retriever)
            }

            val finalThumbnailPath = when (param.selectedMediaType) {
                MediaType.IMAGE_FILE_TYPE -> param.mediaPath

                MediaType.VIDEO_FILE_TYPE -> getVideoThumbnailPath(tempImageBitmap)
            }

            // A null frame means no thumbnail file was written, so the row is inserted only when a
            // frame was read.
            if (tempImageBitmap != null) {
                // isProcessing is true for video rows, while startProcessForImage inserts image
                // rows with false. createdAt falls back to the current time when the caller left
                // it unset.
                mediaProcessLocalRepository.insertMediaProcess(
                    mediaId = param.mediaId,
                    mediaPath = param.mediaPath,
                    thumbnailPath = finalThumbnailPath,
                    mediaType = MediaType.VIDEO_FILE_TYPE,
                    null,
                    null,
                    null,
                    isProcessing = true,
                    null,
                    bitrate = param.bitrate,
                    maxFileSize = param.maxFileSize,
                    mediaServerPath = param.mediaServerPath,
                    thumbnailServerPath = param.thumbnailServerPath,
                    processSource = param.type,
                    sharedId = param.messageParam?.sharedId,
                    receiverUid = param.messageParam?.receiverUid,
                    conversationId = param.messageParam?.conversationId,
                    mediaMode = param.messageParam?.mediaMode,
                    gender = param.messageParam?.gender,
                    createdAt = param.createdAt ?: System.currentTimeMillis(),
                )

                // Starts work for whichever row is first in the table, which may be an earlier row
                // rather than this one.
                checkIsAnyMediaRemaining()
                // Adds an analytics detail only; the upload does not depend on it.
                if (keyValueStorage.isVideoUploadPopUpUsed()) {
                    eventManager.logAppEventWithDetails(AppEvent.UPLOAD_VIDEO, description = "pop_up_is_used")
                }
            } else {
                eventManager.logAppEventWithFailure(AppEvent.UPLOAD_VIDEO, "VIDEO_THUMBNAIL")
                showToastMessage(errorMessageRes = R.string.error_warning)

                // A welcome-message upload also gets a FAILED entry, so the failure stays in that
                // media list.
                if (param.type == MediaProcessSource.WELCOME_MESSAGE) {
                    welcomeMessageOperationUseCase.insertMedia(
                        welcomeMessageMediaInfo = param.fromMediaUploadProcessParam(
                            welcomeMessageMediaState = WelcomeMessageMediaState.FAILED,
                        ),
                    )
                }

                sendMediaProcessFailed(param.messageParam?.conversationId, param.type)
            }
        } catch (_: Exception) {
            // Gives the same reporting as the missing-frame branch, for exceptions from frame
            // reading, thumbnail writing or the insert.
            eventManager.logAppEventWithFailure(AppEvent.UPLOAD_VIDEO, "VIDEO_THUMBNAIL")
            if (param.type == MediaProcessSource.WELCOME_MESSAGE) {
                welcomeMessageOperationUseCase.insertMedia(
                    welcomeMessageMediaInfo = param.fromMediaUploadProcessParam(
                        welcomeMessageMediaState = WelcomeMessageMediaState.FAILED,
                    ),
                )
            }
            showToastMessage(errorMessageRes = R.string.error_warning)
            sendMediaProcessFailed(param.messageParam?.conversationId, param.type)
        }
    }

    /**
     * Runs on IO because frame decoding blocks. OPTION_NEXT_SYNC with time 0 takes the first sync
     * frame at or after the start. The result may be null, which startProcessForVideo treats as
     * failure.
     */
    private suspend fun getVideoThumbnail(retriever: MediaMetadataRetriever) = withContext(Dispatchers.IO) {
        retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_NEXT_SYNC)
    }

    /**
     * Writes the frame as JPEG at quality 33 into a new temp file and returns its absolute path,
     * or null for a null frame. A write error throws out to startProcessForVideo's catch.
     */
    private suspend fun getVideoThumbnailPath(videoThumbnail: Bitmap?) = withContext(Dispatchers.IO) {
        videoThumbnail?.let {
            val thumbnailFile = createVideoThumbnailFile()
            FileOutputStream(thumbnailFile).use { fos ->
                it.compress(Bitmap.CompressFormat.JPEG, 33, fos)
                fos.flush()
            }
            return@withContext thumbnailFile.absolutePath
        } ?: return@withContext null
    }

    /**
     * The compressed file serves as both media and thumbnail path, because an image needs no
     * separate thumbnail.
     */
    private suspend fun startProcessForImage(param: MediaUploadProcessParam?) {
        param ?: return

        val compressedImagePath = saveBitmapToFile(param)

        // A null path means no file was written. No row is inserted, and only the default toast is
        // added to whatever saveBitmapToFile already reported.
        if (compressedImagePath == null) {
            context.showToast()
            return
        }

        mediaProcessLocalRepository.insertMediaProcess(
            mediaId = param.mediaId,
            mediaPath = compressedImagePath,
            thumbnailPath = compressedImagePath,
            mediaType = MediaType.IMAGE_FILE_TYPE,
            null,
            null,
            null,
            isProcessing = false,
            null,
            bitrate = param.bitrate,
            maxFileSize = param.maxFileSize,
            mediaServerPath = param.mediaServerPath,
            thumbnailServerPath = param.thumbnailServerPath,
            processSource = param.type,
            sharedId = param.messageParam?.sharedId,
            receiverUid = param.messageParam?.receiverUid,
            conversationId = param.messageParam?.conversationId,
            mediaMode = param.messageParam?.mediaMode,
            gender = param.messageParam?.gender,
            createdAt = param.createdAt ?: System.currentTimeMillis(),
        )

        checkIsAnyMediaRemaining()
    }

    /**
     * Compresses on IO into a cache file and returns its path, or null when no quality above 0
     * brings the size to maxFileSize or below. The then block recycles param.imageBitmap, so the
     * bitmap must not be drawn after this call.
     */
    private suspend fun saveBitmapToFile(param: MediaUploadProcessParam) = withContext(Dispatchers.IO) {
        executeWithErrorLogging(
            message = "Bitmap Compress Failed!",
            warn = true,
            onException = {
                eventManager.logAppEventWithFailure(
                    event = AppEvent.UPLOAD_PHOTO,
                    reason = "sendMessageUseCase",
                    eventAppendBlock = {
                        putString("error_message", it.message)
                    },
                )
                sendMediaProcessFailed(conversationId = param.messageParam?.conversationId, source = param.type)
            },
            then = {
                param.imageBitmap?.recycle()
            },
            tryBlock = {
                val file = File(context.cacheDir, "bitmap_${System.currentTimeMillis()}.png")
                var quality = (param.imageQuality ?: 100) + 10
                var compressedBytes: ByteArray

                // Lower the quality step by step until the image fits the allowed size
                do {
                    // quality starts 10 above imageQuality, so the first pass uses imageQuality
                    // itself. With imageQuality 80 and maxFileSize 150000 it tries 80, 70, 60 and
                    // so on, stopping at the first size of 150000 bytes or less, or at quality 0.
                    // Without maxFileSize only one pass runs.
                    quality -= 10
                    compressedBytes = compressBitmap(bitmap = param.imageBitmap, quality = quality)
                    Timber.d("Retry with quality=$quality → size=${compressedBytes.size} Bytes")
                } while (param.maxFileSize?.let { compressedBytes.size > it } == true && quality > 0)

                if (!checkCompressedBytes(compressedBytes = compressedBytes, param = param, quality = quality)) {
                    // A rejected result sends the failure event here and yields null instead of a
                    // path.
                    sendMediaProcessFailed(conversationId = param.messageParam?.conversationId, source = param.type)
                    null
                } else {
                    FileOutputStream(file).use { it.write(compressedBytes) }

                    Timber.d("Final compressed size: ${compressedBytes.size} Bytes — saved to ${file.absolutePath}")
                    file.absolutePath
                }
            },
        )
    }

    /**
     * A null bitmap writes nothing, so the result is an empty array, which fits any maxFileSize.
     */
    private fun compressBitmap(bitmap: Bitmap?, quality: Int): ByteArray {
        val compressedImageBitmap = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, compressedImageBitmap)
        return compressedImageBitmap.toByteArray()
    }

    /**
     * Quality is checked first, so a result at quality 0 is rejected even when its bytes fit. For
     * example, imageQuality 20 tries 20, 10 and 0, and fails when neither 20 nor 10 was small
     * enough. Above quality 0, the size must be at most maxFileSize, and a null maxFileSize
     * passes.
     */
    private fun checkCompressedBytes(compressedBytes: ByteArray, param: MediaUploadProcessParam, quality: Int): Boolean {
        return when {
            quality <= 0 -> {
                eventManager.logAppEventWithFailure(
                    event = AppEvent.UPLOAD_PHOTO,
                    reason = "sendMessageUseCase quality error",
                )
                false
            }
            param.maxFileSize?.let { compressedBytes.size > it } == true -> {
                eventManager.logAppEventWithFailure(
                    event = AppEvent.UPLOAD_PHOTO,
                    reason = "sendMessageUseCase image too bit after compress",
                )
                false
            }
            else -> true
        }
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and File.createTempFile
     * then falls back to the default temp directory.
     */
    internal fun createVideoThumbnailFile() = File.createTempFile(
        "video_thumbnail_",
        ".jpg",
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
    )

    // To get and observe the process data and status by the list of their source.
    suspend fun getMediaProcesses(source: MediaProcessSource) =
        mediaProcessLocalRepository.getMediaProcessesBySource(source = source)

    /**
     * distinctUntilChanged drops a list equal to the previous one, so an unchanged table is
     * neither mapped nor emitted again.
     */
    suspend fun getMediaProcessFlow(source: MediaProcessSource, type: MediaType) =
        mediaProcessLocalRepository.getMediaProcessesBySourceAndType(
            source = source,
            mediaType = type,
        ).distinctUntilChanged()
            .map { processes -> mapMediaProcessFlow(processes) }

    /**
     * Same pattern over all rows of one source, whatever their media type.
     */
    suspend fun getMediaProcessFlowWithSource(source: MediaProcessSource) =
        mediaProcessLocalRepository.observeMediaProcessesBySource(
            source = source,
        ).distinctUntilChanged()
            .map { processes -> mapMediaProcessFlowWithSource(processes) }

    /**
     * The given id is passed to the repository's lookup by conversation id.
     */
    suspend fun getMediaProcessById(
        mediaId: String,
    ) = mediaProcessLocalRepository.getMediaProcessByConversationId(mediaId)

    /**
     * Same pattern scoped to one conversation; messageInteractionId is used as the conversation
     * id.
     */
    suspend fun getMessageMediaProcessFlow(
        source: MediaProcessSource,
        messageInteractionId: String,
    ) = mediaProcessLocalRepository.observeMediaProcessesBySourceAndConversationId(
        source = source,
        conversationId = messageInteractionId,
    ).distinctUntilChanged()
        .map { processes -> mapMessageMediaProcessFlow(processes) }

    /**
     * Routes a finished upload by the source stored on its row. Both ID-verification sources go
     * through message sending. An unknown id returns without advancing the queue.
     */
    suspend fun handleUploadedMedia(mediaId: String) {
        val mediaProcessItem = mediaProcessLocalRepository.getMediaProcessById(mediaId = mediaId) ?: return
        when (mediaProcessItem.processSource) {
            MediaProcessSource.PROFILE -> {
                handleUploadedMediaForProfile(mediaProcessItem)
            }

            MediaProcessSource.BECOME_STREAMER_FRONT_ID_VERIFICATION,
            MediaProcessSource.BECOME_STREAMER_REAR_ID_VERIFICATION,
            MediaProcessSource.MESSAGE,
            -> {
                handleUploadedMediaForMessage(mediaProcessItem)
            }

            MediaProcessSource.WELCOME_MESSAGE -> {
                handleUploadedMediaForWelcomeMessage(mediaProcessItem)
            }
        }
    }

    private suspend fun handleUploadedMediaForProfile(media: MediaProcessModel) {
        // Builds the full id lists the profile update needs from the cached profile, using an
        // empty list when there is none.
        val ppImagesList =
            appSessionManager.getUserProfile()?.ppImages?.map { it.mediaId }?.toMutableList() ?: mutableListOf()
        val profileVideosList =
            appSessionManager.getUserProfile()?.profileVideos?.map { it.mediaId }?.toMutableList() ?: mutableListOf()

        // The new id goes first, so ppImages [a, b] plus c gives [c, a, b]. A row without a media
        // type returns without being deleted.
        when (media.mediaType) {
            MediaType.IMAGE_FILE_TYPE -> ppImagesList.add(0, media.mediaId)
            MediaType.VIDEO_FILE_TYPE -> profileVideosList.add(0, media.mediaId)
            null -> return
        }

        // Each emission reports success, deletes the row and advances the queue. An error deletes
        // the row and advances too, so the queue moves on either way.
        updateOwnUserProfile(
            param = UpdateOwnUserProfileParam(
                imageIds = ppImagesList,
                videoIds = profileVideosList,
            ),
        ).catch {
            sendMediaProcessFailed(conversationId = media.conversationId, source = media.processSource)
            mediaProcessLocalRepository.deleteById(mediaId = media.mediaId)
            checkIsAnyMediaRemaining()
        }.collect {
            sendMediaProcessSuccess(source = media.processSource)
            mediaProcessLocalRepository.deleteById(mediaId = media.mediaId)
            checkIsAnyMediaRemaining()
        }
    }

    private suspend fun handleUploadedMediaForWelcomeMessage(media: MediaProcessModel) {
        // Read before insertMedia, this list holds the other welcome-message rows still queued.
        val welcomeMessageProcessList =
            mediaProcessLocalRepository.getMediaProcessesBySource(
                source = MediaProcessSource.WELCOME_MESSAGE,
            )?.filterNot { processListItem -> processListItem?.mediaId == media.mediaId }

        // The media is recorded as UPLOADED before checking whether it was the last one.
        welcomeMessageOperationUseCase.insertMedia(media.fromMediaProcessModel(welcomeMessageMediaState = WelcomeMessageMediaState.UPLOADED))

        // While other welcome-message uploads remain, only this row is removed, so the welcome
        // message is sent once, by the last upload to finish. With three media queued, the first
        // two only clean up and the third calls updateWelcomeMessage.
        if (welcomeMessageProcessList?.isNotEmpty() == true) {
            cleanupUploadProcess(media.mediaId)
            return
        }

        updateWelcomeMessage(media)
    }

    private suspend fun updateWelcomeMessage(media: MediaProcessModel) {
        // Combines the stored welcome message with its media list, leaving FAILED items out.
        val welcomeMessageData = welcomeMessageOperationUseCase.getWelcomeMessage()
        val mediaList = welcomeMessageOperationUseCase.getWelcomeMessageMediaList()

        // The unfiltered media list goes along so the response handler can delete the local files
        // of the non-failed items.
        tryUpdateWelcomeMessage(
            param = UpdateWelcomeMessageParam(
                giftId = welcomeMessageData?.selectedGiftId,
                isActive = welcomeMessageData?.welcomeMessageActiveState,
                contentMessage = welcomeMessageData?.welcomeMessageText,
                mediaList = mediaList?.filterNot { mediaListItem ->
                    mediaListItem.mediaState == WelcomeMessageMediaState.FAILED
                }?.map { mediaListItem ->
                    WelcomeMessageMedia(
                        id = mediaListItem.mediaId,
                        path = mediaListItem.mediaServerPath,
                        thumbnailPath = if (mediaListItem.mediaType == MediaType.IMAGE_FILE_TYPE) {
                            // An image uses its own server path as its thumbnail, while a video
                            // uses its uploaded thumbnail path.
                            mediaListItem.mediaServerPath
                        } else {
                            mediaListItem.thumbnailServerPath
                        },
                        type = mediaListItem.mediaType?.value,
                    )
                },
            ),
            mediaList = mediaList,
            media = media,
        )
    }

    private suspend fun tryUpdateWelcomeMessage(
        param: UpdateWelcomeMessageParam,
        mediaList: List<WelcomeMediaItemViewState>?,
        media: MediaProcessModel,
    ) {
        // retry(3) collects the update again up to three more times on any error. Only after that
        // does catch report failure, with no error code.
        updateWelcomeMessageUseCase(param).onEach { response ->
            Timber.d("Update welcome message response: $response")
        }.retry(3).catch {
            handleFailedUpdateWelcomeMessage(media = media, errorCode = null)
        }.collect { response ->
            handleUpdateWelcomeMessageResponse(response = response, mediaList = mediaList, media = media)
        }
    }

    internal suspend fun handleUpdateWelcomeMessageResponse(
        response: UpdateWelcomeMessageResponse,
        mediaList: List<WelcomeMediaItemViewState>?,
        media: MediaProcessModel,
    ) {
        // Only a successful response shows a toast. In either case the local files are deleted,
        // the row is removed and the queue advances.
        if (response.success) {
            showToastMessage(errorMessageRes = R.string.transaction_completed)
        }

        // Local copies of the uploaded media are no longer needed
        mediaList?.filterNot { mediaListItem ->
            mediaListItem.mediaState == WelcomeMessageMediaState.FAILED
        }?.forEach { mediaListItem ->
            mediaListItem.mediaPath?.let { isFileDeleted(it) }
        }

        mediaProcessLocalRepository.deleteById(mediaId = media.mediaId)
        checkIsAnyMediaRemaining()
    }

    internal suspend fun handleFailedUpdateWelcomeMessage(media: MediaProcessModel, errorCode: Int?) {
        // The format string receives errorCode as is, which is null on the retry-exhausted path
        // from tryUpdateWelcomeMessage.
        showToastMessage(message = context.getString(R.string.welcome_message_error_code, errorCode))
        mediaProcessLocalRepository.deleteById(mediaId = media.mediaId)
        checkIsAnyMediaRemaining()
        // Emitted after the row is gone and the next row has been started.
        simpleEventManager.emitEvent(event = SimpleEvent.FailedToUpdateWelcomeMessage)
    }

    private suspend fun handleUploadedMediaForMessage(media: MediaProcessModel) {
        // other_uid is put even when receiverUid is null, and gender only when it is set.
        val bundle = Bundle().apply {
            putString("other_uid", media.receiverUid)
            media.gender?.let { putInt("gender", it) }
        }

        // Any type other than IMAGE_FILE_TYPE, null included, is sent as a video message with the
        // thumbnail server path. devPayload carries the media id in both cases.
        val sendMessageParam = if (media.mediaType == MediaType.IMAGE_FILE_TYPE) {
            SendMessageUseCaseParam(
                sendMessageRequestType = SendMessageRequestType.SEND_PHOTO_MESSAGE,
                analyticsBundle = bundle,
                conversationId = media.conversationId,
                receiverUid = media.receiverUid,
                sharedId = media.sharedId,
                devPayload = media.mediaId,
                photoMode = media.mediaMode,
                photoServerPath = media.mediaServerPath,
            )
        } else {
            SendMessageUseCaseParam(
                sendMessageRequestType = SendMessageRequestType.SEND_VIDEO_MESSAGE,
                analyticsBundle = bundle,
                conversationId = media.conversationId,
                receiverUid = media.receiverUid,
                sharedId = media.sharedId,
                devPayload = media.mediaId,
                videoMode = media.mediaMode,
                videoServerPath = media.mediaServerPath,
                thumbnailUrl = media.thumbnailServerPath,
            )
        }

        // Success and error both delete the row and advance the queue; only the emitted event
        // differs.
        sendMessageUseCase(sendMessageParam).catch {
            sendMediaProcessFailed(conversationId = media.conversationId, source = media.processSource)
            mediaProcessLocalRepository.deleteById(mediaId = media.mediaId)
            checkIsAnyMediaRemaining()
        }.collect {
            sendMediaProcessSuccess(source = media.processSource)
            mediaProcessLocalRepository.deleteById(mediaId = media.mediaId)
            checkIsAnyMediaRemaining()
        }
    }

    /**
     * Public way to drop one row and start the next.
     */
    suspend fun cleanupUploadProcess(mediaId: String) {
        mediaProcessLocalRepository.deleteById(mediaId = mediaId)
        checkIsAnyMediaRemaining()
    }

    internal suspend fun showToastMessage(message: String? = null, errorMessageRes: Int? = null) {
        // Toasts are shown on the main thread whatever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            context.showToast(message = message, messageResourceId = errorMessageRes)
        }
    }

    // Shows an error, removes the failed media process and notifies the listeners
    suspend fun handleFailedMedia(mediaId: String) {
        // The row is read before it is deleted, so its conversation id and source are still there
        // for the event and the FAILED welcome entry. An unknown id still shows the toast and
        // advances the queue.
        val mediaProcess = mediaProcessLocalRepository.getMediaProcessById(mediaId = mediaId)
        showToastMessage(
            errorMessageRes = R.string.transaction_not_completed,
        )
        mediaProcessLocalRepository.deleteById(mediaId = mediaId)
        checkIsAnyMediaRemaining()
        mediaProcess?.apply {
            sendMediaProcessFailed(conversationId = conversationId, source = mediaProcess.processSource)
        }
        if (mediaProcess?.processSource == MediaProcessSource.WELCOME_MESSAGE) {
            welcomeMessageOperationUseCase.insertMedia(
                welcomeMessageMediaInfo = mediaProcess.fromMediaProcessModel(welcomeMessageMediaState = WelcomeMessageMediaState.FAILED),
            )
        }
    }

    // This function is used to remove the media from the uploading list by it's process data
    suspend fun removeUploadingMedia(mediaId: String?) {
        mediaId ?: return
        val mediaProcess = mediaProcessLocalRepository.getMediaProcessById(mediaId = mediaId) ?: return
        val processList = mediaProcessLocalRepository.getMediaProcessSnapshot()
        // Compared before the delete. Only removing the head row needs the queue advanced, because
        // checkIsAnyMediaRemaining only ever starts the first row.
        val isCurrentMedia = processList?.firstOrNull()?.mediaId == mediaProcess.mediaId
        // Cancels both workers recorded on the row, if any, before the row is deleted.
        mediaProcess.uploadWorkerId?.let {
            WorkManager.getInstance(context).cancelWorkById(it)
        }
        mediaProcess.compressWorkerId?.let {
            WorkManager.getInstance(context).cancelWorkById(it)
        }
        mediaProcessLocalRepository.deleteById(mediaId = mediaId)
        if (!isCurrentMedia) return
        checkIsAnyMediaRemaining()
    }

    suspend fun deleteAllProcessFromDB() {
        // Empties the process table and the stored welcome-message data. WorkManager is not
        // touched here.
        mediaProcessLocalRepository.clearAll()
        welcomeMessageOperationUseCase.clearAllWelcomeMessage()
    }

    // Uploads the compressed media, or compresses it again with a lower bitrate while it is still too large
    suspend fun finishCompression(mediaId: String, needToCompress: Boolean) {
        val mediaProcess = mediaProcessLocalRepository.getMediaProcessById(mediaId = mediaId)
        val compressedFile = mediaProcess?.mediaPath?.let { path -> File(path) }

        when {
            // A file smaller than maxFileSize goes to upload, and so does a missing row, a missing
            // path or a missing limit. A size equal to the limit counts as too large: with limit
            // 5000000, length 5000000 takes one of the branches below.
            mediaProcess == null ||
                compressedFile == null ||
                mediaProcess.maxFileSize == null ||
                compressedFile.length() < mediaProcess.maxFileSize -> {
                mediaProcessWorkerManager.createMediaProcessWorker(
                    mediaId = mediaId,
                    type = MediaProcessType.UPLOAD,
                )
                return
            }
            // The file is still too large and no further compression is allowed, so the row is
            // dropped without a failure event and the queue moves on.
            !needToCompress -> {
                mediaProcessLocalRepository.deleteById(mediaId = mediaId)
                checkIsAnyMediaRemaining()
                return
            }
            else -> {
                // Only the stored bitrate changes here, set to a third of the bitrate, e.g.
                // 3000000 gives 1000000. The COMPRESS worker is queued even when no bitrate is
                // stored.
                mediaProcess.bitrate?.let { bitrate ->
                    val firstBitrateRetry =
                        (bitrate.toInt() * 0.3333333333333333).toInt()
                    mediaProcessLocalRepository.updateBitrate(
                        mediaId = mediaId,
                        bitrate = firstBitrateRetry,
                    )
                }
                mediaProcessWorkerManager.createMediaProcessWorker(mediaId = mediaId, type = MediaProcessType.COMPRESS)
            }
        }
    }

    // Cancels all media process workers
    fun cancelAllMediaProcessWork() {
        // Only work enqueued with the mediaProcess tag is cancelled; rows in the table are kept.
        WorkManager.getInstance(context).cancelAllWorkByTag("mediaProcess")
    }

    // Use to check if deleted by requested file path
    fun isFileDeleted(filePath: String): Boolean {
        // A missing file returns false without calling deleteFileAtPath, because && stops at
        // exists().
        return (
            File(filePath).exists() && deleteFileAtPath(context, filePath)
            ).also {
            Timber.d("$filePath isDeleted = $it")
        }
    }

    // This function is used to check if any media is remaining to send and the process is finished
    internal suspend fun checkIsAnyMediaRemaining() {
        // Runs on IO and looks only at the first row, so calling it after each insert or delete is
        // what moves the queue forward.
        withContext(Dispatchers.IO) {
            mediaProcessLocalRepository.getFirstMediaProcess()?.let {
                processEntity(it)
            }
        }
    }

    // Use to handle encountered errors or fail media
    private suspend fun checkFailedMedia() {
        // Only PROFILE rows are checked, and among them only those that carry a worker id.
        mediaProcessLocalRepository.getMediaProcessesBySource(source = MediaProcessSource.PROFILE)?.apply {
            filter {
                it?.compressWorkerId != null ||
                    it?.uploadWorkerId != null
            }.forEach {
                it ?: return@forEach
                // Each of the row's two workers is checked on its own.
                it.compressWorkerId?.let { mediaProcessId ->
                    handleFailedWork(uuid = mediaProcessId, mediaProcess = it)
                }
                it.uploadWorkerId?.let { uploadWorkerId ->
                    handleFailedWork(uuid = uploadWorkerId, mediaProcess = it)
                }
            }
        }
    }

    // Use to handle failed work by it's work state
    private suspend fun handleFailedWork(uuid: UUID, mediaProcess: MediaProcessModel) {
        // get() blocks the thread until WorkManager returns the info. This is reached from
        // checkIsAnyMediaRemaining, which runs on IO.
        val workStatus = WorkManager.getInstance(context).getWorkInfoById(uuid).get()
        // A FAILED worker removes its row and calls checkIsAnyMediaRemaining again, which can lead
        // back here. Each round deletes one row, so the rows in the table bound the recursion.
        if (workStatus?.state == WorkInfo.State.FAILED) {
            mediaProcessLocalRepository.deleteById(mediaId = mediaProcess.mediaId)
            checkIsAnyMediaRemaining()
        }
    }

    // This function is used to check if any remaining entity is remaining and need to be processed
    private suspend fun processEntity(mediaProcess: MediaProcessEntity) {
        // A worker id on the head row means it was already handed to WorkManager, so no second
        // worker is started for it.
        if (mediaProcess.uploadWorkerId != null || mediaProcess.compressWorkerId != null) {
            // there is a work that running by workmanager (onGoing) check failed media
            checkFailedMedia()
            return
        }

        // An image goes straight to UPLOAD, since it was compressed in saveBitmapToFile. In this
        // class, a video's UPLOAD worker is queued only by finishCompression.
        when (mediaProcess.mediaType) {
            MediaType.IMAGE_FILE_TYPE -> {
                // run work manager to upload it.
                mediaProcessWorkerManager.createMediaProcessWorker(
                    mediaId = mediaProcess.mediaId,
                    type = MediaProcessType.UPLOAD,
                )
            }
            MediaType.VIDEO_FILE_TYPE -> {
                // run work manager to compress and upload it.
                mediaProcessWorkerManager.createMediaProcessWorker(
                    mediaId = mediaProcess.mediaId,
                    type = MediaProcessType.COMPRESS,
                )
            }
            // The row is deleted without checking for a next row here.
            null -> {
                // if the media type is unknown, delete it
                mediaProcessLocalRepository.deleteById(mediaId = mediaProcess.mediaId)
            }
        }
    }

    /**
     * Carries only the source. The failure event below also carries conversationId, which may be
     * null.
     */
    internal fun sendMediaProcessSuccess(source: MediaProcessSource) {
        simpleEventManager.emitEvent(
            event = SimpleEvent.MediaProcessSuccess(source = source),
        )
    }

    internal fun sendMediaProcessFailed(conversationId: String?, source: MediaProcessSource) {
        simpleEventManager.emitEvent(
            event = SimpleEvent.MediaProcessFailed(
                source = source,
                conversationId = conversationId,
            ),
        )
    }
}
