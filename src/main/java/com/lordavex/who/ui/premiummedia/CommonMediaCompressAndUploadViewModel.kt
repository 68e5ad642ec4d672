/*
 * Runs a premium media album from picking through compression and upload to the final send, and
 * keeps one PremiumMediaViewState plus one-off view events in step with the database rows behind
 * it. Starting an album persists it, then starts compress workers when it has videos or the upload
 * worker when it only has photos. Both jobs run in the application scope. Database flows of
 * compress and upload rows then drive progress, failed-list and visibility updates. The upload
 * collector sends the album once every row has uploaded. The flags isCompressProgressCollected and
 * isUploadProgressCollected stop a second collection of the same kind from starting.
 * albumCancelCount lets a read that began before a cancel drop its result.
 */
package com.lordavex.who.ui.premiummedia

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APIError
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.MediaUploadModel
import com.lordavex.who.domain.premiummedia.PremiumMediaAlbumModel
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.domain.usecase.premiummedia.CreateNewPremiumContentUseCase
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaAlbumPersistParam
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaAlbumPersistUseCase
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaClaimParams
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaClaimUseCase
import com.lordavex.who.domain.usecase.premiummedia.CreateNewPremiumContentParam
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaProgressUseCase
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaRepositoryOperationUseCase
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaUploadUseCase
import com.lordavex.who.domain.usecase.videocompress.VideoCompressType
import com.lordavex.who.domain.usecase.videocompress.VideoCompressUseCase
import com.lordavex.who.domain.usecase.videocompress.VideoCompressUseCaseParam
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.ui.premiummedia.model.countMediaTypes
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewEvent
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState
import com.lordavex.who.ui.premiummedia.progressview.ProgressDefaultTexts
import com.lordavex.who.ui.premiummedia.progressview.ShowMoreInfoState
import com.lordavex.who.ui.premiummedia.progressview.toggle
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * View model behind the premium media progress view. It reads and writes album, compress and
 * upload state through the injected use cases and reports back through updateViewState and
 * emitViewEvent. Methods that start workers use externalScope, so that work continues after this
 * view model is cleared. Methods that only read or update the UI use viewModelScope.
 */
@HiltViewModel
class CommonMediaCompressAndUploadViewModel @Inject constructor(
    private val videoCompressUseCase: VideoCompressUseCase,
    internal val premiumMediaUploadUseCase: PremiumMediaUploadUseCase,
    private val premiumMediaAlbumPersistUseCase: PremiumMediaAlbumPersistUseCase,
    private val createNewPremiumContentUseCase: CreateNewPremiumContentUseCase,
    internal val premiumMediaProgressUseCase: PremiumMediaProgressUseCase,
    internal val premiumMediaRepositoryOperationUseCase: PremiumMediaRepositoryOperationUseCase,
    private val premiumMediaClaimUseCase: PremiumMediaClaimUseCase,
    private val premiumMediaCancelUseCase: PremiumMediaCancelUseCase,
    private val appSessionManager: AppSessionManager,
    @ApplicationScope private val externalScope: CoroutineScope
) : StateViewModel<PremiumMediaViewState>() {
    /**
     * Set only by checkPremiumMediaAlbumStatus. While false, the receiver and failed lists stay
     * hidden, and startCollectingPremiumMedia hides the album from a user who is not among its
     * receivers.
     */
    private var showDetailedReceiversAndFailedInfo = false

    /**
     * Counts the cancels, so that a collection that read the album before one does not show it again.
     */
    private var albumCancelCount = 0

    /**
     * The feature counts as active only when premium content is enabled and the profile is
     * verified. Progress starts at 0 with the compact info layout.
     */
    override val initialState: PremiumMediaViewState = PremiumMediaViewState(
        isPremiumMediaFeatureActive = appSessionManager.isPremiumContentEnabled() && appSessionManager.isProfileVerified(),
        defaultTexts = getDefaultTexts(),
        progressValue = 0,
        showMoreInfo = ShowMoreInfoState.SHOWING_LESS
    )

    // Job to track the collection flow of the video compression progress
    private var compressJob: Job? = null

    // Flag indicating whether progress collection is currently active
    private var isCompressProgressCollected = false

    /**
     * Holds the current upload-row collection so that cancelUploadProgressCollection can stop it.
     * Each call to collectMediaUploadProgress replaces it.
     */
    private var uploadJob: Job? = null

    /**
     * Set just before collectMediaUploadProgress is called from checkRecentCollectState, and
     * cleared on cancel, so repeated status checks do not open a second upload collection.
     */
    internal var isUploadProgressCollected = false

    ////// Compress Observer Section //////
    private fun collectVideoCompressProgress(albumId: String) {
        // stateIn starts with null, so the collector first sees null before any row list.
        // distinctUntilChanged drops a list equal to the previous one. Sharing runs in
        // viewModelScope and lasts only while this job subscribes, so cancelling compressJob also
        // ends the upstream database collection.
        compressJob = viewModelScope.launch {
            videoCompressUseCase
                .getVideoCompressByAlbumIdFlow(albumId)
                .distinctUntilChanged()
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = null
                )
                .collect(
                    collector = CollectCompressProgressCollector(this@CommonMediaCompressAndUploadViewModel, albumId)
                )
        }
    }

    /**
     * The flag is cleared before the job is cancelled, so the next status check may start a fresh
     * compress collection.
     */
    private fun cancelCompressProgressCollection() {
        isCompressProgressCollected = false
        compressJob?.cancel()
    }

    internal suspend fun getPremiumMediaReceiverList(albumId: String): List<PremiumMediaReceiverModel> {
        return premiumMediaRepositoryOperationUseCase.getReceiverMediaList(albumId)
    }

    /**
     * Computes one overall percentage for the last album and gives it to every receiver.
     * Compression and upload share 100 points: 60 for compression and 40 for upload while any
     * video is compressing, otherwise 100 for upload.
     */
    internal fun updatePremiumMediaUploadProgress() {
        viewModelScope.launch {
            // Nothing is emitted or changed when there is no album or the album has no media.
            val premiumMediaAlbum =
                premiumMediaAlbumPersistUseCase.getLastPremiumMediaAlbum() ?: return@launch

            val premiumMediaList =
                premiumMediaAlbum.premiumMediaList.takeIf { it.isNotEmpty() } ?: return@launch

            // 1) Load the videos being compressed
            val compressingVideos =
                premiumMediaRepositoryOperationUseCase.getCompressingVideos().orEmpty()

            // 2) Load the media being uploaded
            val uploadingMedia = premiumMediaRepositoryOperationUseCase.getUploadingMedia().orEmpty()

            // 3) Choose weights depending on whether there are compressing videos
            val compressWeight = if (compressingVideos.isNotEmpty()) 60 else 0
            // Example: videos at 50 and 100 average 75, and uploads at 0, 30 and 60 average 30.
            // The total is 75/100*60 + 30/100*40 = 45 + 12 = 57. With no compressing video, the
            // same uploads give 30/100*100 = 30.
            val uploadWeight = if (compressingVideos.isNotEmpty()) 40 else 100

            // 4) Calculate average compression progress (0..100)
            val avgCompress =
                if (compressingVideos.isNotEmpty())
                    // The sum is divided by a Double so the average keeps its fraction until the
                    // final rounding.
                    compressingVideos.sumOf { it.compressProgress } / compressingVideos.size.toDouble()
                else 0.0 // Start Case

            // 5) Calculate average upload progress (0..100) across selected media
            val avgUpload =
                if (uploadingMedia.isNotEmpty())
                    uploadingMedia.sumOf { it.uploadProgress } / uploadingMedia.size.toDouble()
                else 0.0 // Start Case

            // 6) Calculate total progress: (compress/100)*weightCompress + (upload/100)*weightUpload
            val totalProgress = (avgCompress / 100.0 * compressWeight) + (avgUpload / 100.0 * uploadWeight)

            // 7) Coerce result into [0..100]
            val resultProgress = totalProgress.roundToInt().coerceIn(0, 100)

            // Every receiver gets the same value, because progress is tracked per album rather
            // than per receiver.
            val receiverListWithProgress: List<ReceiverWithProgressModel> =
                premiumMediaAlbum.receiverList.map { receiver ->
                    ReceiverWithProgressModel(
                        receiver = receiver,
                        progress = resultProgress
                    )
                }

            // Emitted before the state update, so the receiver list and the progress bar are
            // refreshed from the same computed value.
            emitViewEvent(
                PremiumMediaViewEvent.PremiumMediaReceiverListUpdated(
                    receiverList = receiverListWithProgress
                )
            )

            // Counts only rows returned as uploading whose status is SUCCESS.
            // startCollectingPremiumMedia instead counts over the album's media list.
            val uploadedMediaCount =
                uploadingMedia.count { it.uploadStatus == UploadStatus.SUCCESS }

            // Only the two progress fields change. Counts, visibility and delivery status stay as
            // they were.
            updateViewState { viewState ->
                viewState.copy(
                    uploadedMediaCount = uploadedMediaCount,
                    progressValue = resultProgress
                )
            }
        }
    }

    ////// Upload Observer Section //////
    internal fun collectMediaUploadProgress(albumId: String) {
        // Built the same way as the compress collection: a null first value, repeated lists
        // dropped, and the upstream stopped when uploadJob is cancelled.
        uploadJob = viewModelScope.launch {
            premiumMediaUploadUseCase
                .getVideoUploadByAlbumIdFlow(albumId)
                .distinctUntilChanged()
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = null
                )
                .collect(collector = mediaUploadProgressCollector(albumId))
        }
    }

    /**
     * Follows the upload rows of the album: each snapshot refreshes the failed list and progress;
     * once every row has uploaded, the album is marked uploaded and sent, once.
     */
    private fun mediaUploadProgressCollector(albumId: String) =
        FlowCollector<List<MediaUploadModel>?> { uploads ->
            premiumMediaRepositoryOperationUseCase.checkUploadWorkersFailedStatus()
            // Runs after the worker failure check, so that check happens even for the initial null
            // or an empty snapshot. Nothing else is refreshed for those values.
            if (uploads.isNullOrEmpty()) return@FlowCollector
            // Both calls launch their own coroutines. They refresh the failed list and progress
            // without holding up this collector.
            checkFailedPremiumMedia()
            // Recomputes the weighted progress for every snapshot, so the bar moves with each
            // upload row change.
            updatePremiumMediaUploadProgress()
            // isUploadFinished blocks a second send when the flow emits another all-success list,
            // for example after the collection is restarted.
            if (uploads.all { it.uploadStatus == UploadStatus.SUCCESS } &&
                !premiumMediaProgressUseCase.isUploadFinished(albumId)
            ) {
                // The album is marked SUCCESS before the send is launched, so a later all-success
                // snapshot finds it finished and skips the send.
                premiumMediaProgressUseCase.setUploadStatus(albumId, UploadStatus.SUCCESS)
                sendUploadedPremiumMediaAlbum(albumId, uploads)
            }
        }

    /**
     * Clears the flag first, so checkRecentCollectState can resume the upload collection later.
     */
    internal fun cancelUploadProgressCollection() {
        isUploadProgressCollected = false
        uploadJob?.cancel()
    }

    /**
     * Stops both progress collections. Callers do this before a retry, so the retry restarts
     * collections against the reset rows.
     */
    fun cancelCollectingProgress() {
        viewModelScope.launch {
            cancelCompressProgressCollection()
            cancelUploadProgressCollection()
        }
    }

    //// Worker Start Section //////
    // Runs in the application scope so that the work outlives this view model
    fun startPremiumMediaWorkers(album: PremiumMediaAlbumCreateModel) {
        // The album is persisted first, and the first emitted value is taken as its id. Splitting
        // needs that id to attach photos and videos to the album. When both lists are empty, no
        // worker starts.
        externalScope.launch(Dispatchers.IO) {
            val albumId = premiumMediaAlbumPersistUseCase(
                PremiumMediaAlbumPersistParam(model = album)
            ).first()

            val (photoList, videoList) = createNewPremiumContentUseCase.splitPremiumMedia(
                premiumMediaAlbumCreateModel = album,
                albumId = albumId
            )

            // With videos, the compress collection starts the upload of the whole album (photos
            // included) once every video is compressed; without videos the upload starts at once.
            if (videoList.isNotEmpty()) {
                // ALL compresses every video of the new album. The create model is passed so the
                // use case can read the picked media.
                collectCompressWorker(album, albumId, VideoCompressType.ALL)
            } else if (photoList.isNotEmpty()) {
                // Photos need no compression, so the upload worker is started directly.
                collectUploadWorker(albumId)
            }
        }
    }

    /**
     * Retries one media item. Every status it has is reset to QUEUED and its uploaded record is
     * deleted. A photo is uploaded again at once unless a video of the album is still compressing.
     * A video drops its compressed copy, is marked TRY_AGAIN and goes through compression again.
     */
    fun tryAgainSendingPremiumMedia(media: PremiumMediaModel) {
        viewModelScope.launch {
            // If there are progress collections on the way, after canceling them, continue the process.
            cancelCollectingProgress()

            // Updating all statuses
            premiumMediaRepositoryOperationUseCase.updatePremiumMediaUploadStatus(
                mediaId = media.mediaId,
                uploadStatus = UploadStatus.QUEUED
            )
            // The compress status is reset for photos too, so no stale failed compress state is
            // left on the item.
            premiumMediaRepositoryOperationUseCase.updateCompressStatus(
                mediaId = media.mediaId,
                compressStatus = CompressStatus.QUEUED
            )
            // The album status that the upload collector sets to SUCCESS once every row has
            // uploaded goes back to QUEUED, so a completed upload can trigger the send again.
            premiumMediaProgressUseCase.setUploadStatus(
                albumId = media.albumId,
                uploadStatus = UploadStatus.QUEUED
            )
            premiumMediaRepositoryOperationUseCase.updateUploadStatus(
                mediaId = media.mediaId,
                upload = UploadStatus.QUEUED
            )
            // Deleting the uploaded record means the media is uploaded again rather than reused.
            premiumMediaRepositoryOperationUseCase.deleteUploadedMedia(
                mediaId = media.mediaId
            )
            when (media.mediaType) {
                // Without the compressed copy, the FAILED compress run below produces the video
                // again.
                MediaType.VIDEO_FILE_TYPE -> {
                    // Cleaning the compressed one from the database
                    premiumMediaRepositoryOperationUseCase.deleteCompressedMedia(media.mediaId)
                }

                MediaType.IMAGE_FILE_TYPE -> {
                    // Photos are uploaded again unless a video of the album is still compressing
                    val compressStatus =
                        premiumMediaProgressUseCase.getAlbumState(media.albumId)

                    // While a video of the album is compressing, the photo is left queued, because
                    // the compress collection starts the album upload once compression ends.
                    if (compressStatus != CompressStatus.IN_PROGRESS) {
                        collectUploadWorker(albumId = media.albumId)
                    }
                    // Returning here keeps a photo from being marked TRY_AGAIN and from starting
                    // compression.
                    return@launch
                }
            }

            // Update the report status
            premiumMediaRepositoryOperationUseCase.updatePremiumMediaUploadStatus(
                mediaId = media.mediaId,
                uploadStatus = UploadStatus.TRY_AGAIN
            )
            // Start compressing the video again
            collectCompressWorker(null, media.albumId, VideoCompressType.FAILED)
        }
    }

    /**
     * Retries every failed item except the canceled ones. Each retry runs in its own coroutine and
     * cancels the collections again. Each video retry runs a FAILED compress pass over all albums
     * with failed media. A null list does nothing.
     */
    fun tryAgainSendingAllFailedPremiumMedia() {
        viewModelScope.launch {
            // If there are progress collections on the way, after canceling them, continue the process.
            cancelCollectingProgress()

            val failMediaList =
                premiumMediaRepositoryOperationUseCase.getFailedPremiumMediaListWithoutCanceledMedia()

            failMediaList?.forEach { mediaModel ->
                tryAgainSendingPremiumMedia(
                    media = mediaModel
                )
            }
        }
    }

    /**
     * Builds the create model from the camera result and navigates. Unlike
     * handleMultipleMediaSelection, this path applies no count limit and no empty check.
     */
    fun handlePremiumMediaAlbumFromCameraResult(
        premiumMediaReceiverModel: PremiumMediaReceiverModel?,
        mediaPickResponse: List<MediaPickResponse>
    ) {
        val premiumMediaAlbumCreateModel =
            PremiumMediaAlbumCreateModel(
                firstUser = premiumMediaReceiverModel,
                mediaList = mediaPickResponse
            )

        emitViewEvent(PremiumMediaViewEvent.NavigateToPremiumMediaActivity(premiumMediaAlbumCreateModel))
    }

    /**
     * A failed send goes to handleSendPremiumMediaError, which cancels the whole album.
     */
    private fun sendUploadedPremiumMediaAlbum(albumId: String, uploadedMedia: List<MediaUploadModel>) {
        viewModelScope.launch {
            createNewPremiumContentUseCase(
                CreateNewPremiumContentParam(contentId = albumId, mediaList = uploadedMedia)
            ).collect(
                onError = ::handleSendPremiumMediaError,
                collector = SendUploadedAlbumCollector(this@CommonMediaCompressAndUploadViewModel)
            )
        }
    }

    /**
     * The claim's reply becomes a ClaimPremiumMediaSuccess event, each error a
     * ClaimPremiumMediaError event.
     */
    fun claimPremiumMedia(
        albumId: String?,
        encryptedKey: String?,
        giftId: String?,
        claimType: Int?,
        messageId: String
    ) {
        // A gift id that is not a number becomes null rather than failing. The encrypted key is
        // passed as the payload, and popularUid and conversationId are always null here.
        viewModelScope.launch {
            premiumMediaClaimUseCase(
                PremiumMediaClaimParams(
                    contentId = albumId,
                    popularUid = null,
                    conversationId = null,
                    giftId = giftId?.toIntOrNull(),
                    devPayload = encryptedKey,
                    messageId = messageId
                )
            ).collect(onError = ::handleClaimPremiumMediaError) {
                // The claim's emitted value is forwarded unchanged to the view as a success event.
                emitViewEvent(PremiumMediaViewEvent.ClaimPremiumMediaSuccess(it))
            }
        }
    }

    //// Observation Cases
    fun startCollectingPremiumMedia() {
        // Rebuilds the full view state for the last album and resumes any collection it still
        // needs. The cancel count is read before any suspending call, so a cancel that happens
        // during the reads can be detected afterwards.
        viewModelScope.launch {
            val cancelCount = albumCancelCount
            val premiumMediaAlbum =
                premiumMediaAlbumPersistUseCase.getLastPremiumMediaAlbum()

            // The album is hidden, with a null delivery status, when there is none. It is also
            // hidden when the session user is not one of its receivers, unless the detailed view
            // is on.
            if (premiumMediaAlbum == null ||
                (!premiumMediaAlbum.receiverList.any { it.uid == appSessionManager.sessionLabel } &&
                        !showDetailedReceiversAndFailedInfo)
            ) {
                updateViewState { viewState ->
                    viewState.copy(
                        deliveryStatus = null
                    )
                }
                return@launch
            }

            val premiumMediaAlbumStatus = PremiumMediaAlbumStatus.statusFromModel(premiumMediaAlbum)

            val premiumMediaCompressStatus =
                premiumMediaProgressUseCase.getAlbumState(premiumMediaAlbum.albumId)

            val receiverMediaList = getPremiumMediaReceiverList(premiumMediaAlbum.albumId)

            // Receivers take the progress already in state. updatePremiumMediaUploadProgress later
            // replaces it with a freshly computed value.
            val premiumMediaReceiverWithProgress =
                receiverMediaList.map { mediaReceiver ->
                    ReceiverWithProgressModel(
                        receiver = mediaReceiver,
                        progress = state.value.progressValue
                    )
                }

            // No failed list is built while compression is queued or running, because items are
            // not final yet. A null list hides the failed section and counts as zero failures.
            val failedMediaList =
                if (premiumMediaCompressStatus == CompressStatus.IN_PROGRESS ||
                    premiumMediaCompressStatus == CompressStatus.QUEUED
                ) null
                else premiumMediaRepositoryOperationUseCase.getFailedPremiumMediaList()

            val uploadedMediaCount =
                premiumMediaAlbum.premiumMediaList.count { premiumMediaModel ->
                    premiumMediaModel.status == UploadStatus.SUCCESS
                }
            // The receiver and failed sections appear only when the user has expanded the info
            // view.
            val showMoreInfo = state.value.showMoreInfo == ShowMoreInfoState.SHOWING_MORE
            val isGroupSelection = hasGroupSelection()
            // Under a group selection, the view shows a single flag for failures instead of the
            // receiver list.
            val mediasFailedOnGroupSelection =
                isGroupSelection && !failedMediaList.isNullOrEmpty()

            val (photoMediaCount, videoMediaCount) =
                getPhotoAndVideoCount(
                    mediaList = premiumMediaAlbum.premiumMediaList
                )

            // Worker results are checked before the cancel test, so failure statuses are refreshed
            // even when this pass is then dropped.
            premiumMediaRepositoryOperationUseCase.checkUploadWorkersFailedStatus()
            premiumMediaRepositoryOperationUseCase.checkCompressWorkersFailedStatus()

            // An album cancelled (or sent) while it was read stays closed.
            if (cancelCount != albumCancelCount) return@launch

            // Runs only after the cancel test, so a cancelled album does not restart its compress
            // or upload collection.
            checkRecentCollectState(premiumMediaAlbum)

            // Receiver
            val shouldReceiverListVisible =
                receiverMediaList.isNotEmpty() &&
                        !isGroupSelection &&
                        showDetailedReceiversAndFailedInfo &&
                        showMoreInfo

            // Failed
            val shouldFailedListVisible =
                !failedMediaList.isNullOrEmpty() &&
                        showDetailedReceiversAndFailedInfo &&
                        showMoreInfo

            // The divider separates the two lists, so it is shown only when both are visible.
            val recyclerViewDividerLineVisible =
                shouldReceiverListVisible && shouldFailedListVisible

            // The cancel button stays shown unless some failed item has the status FAILED. The
            // failed list may hold items in other statuses.
            updateViewState { viewState ->
                viewState.copy(
                    deliveryStatus = premiumMediaAlbumStatus,
                    showDetailedReceiversAndFailedInfo = this@CommonMediaCompressAndUploadViewModel.showDetailedReceiversAndFailedInfo && !isGroupSelection,
                    mediasFailedOnGroupSelection = mediasFailedOnGroupSelection,
                    mediaThumbnailPath = getAlbumThumbnail(premiumMediaAlbum.premiumMediaList),
                    photoCount = photoMediaCount,
                    videoCount = videoMediaCount,
                    uploadedMediaCount = uploadedMediaCount,
                    totalMediaCount = premiumMediaAlbum.premiumMediaList.size,
                    failedMediaListVisibility = shouldFailedListVisible,
                    recyclerViewDividerLineVisibility = recyclerViewDividerLineVisible,
                    receiverListVisibility = shouldReceiverListVisible,
                    receiverCount = receiverMediaList.size,
                    failedMediaCount = failedMediaList?.size ?: 0,
                    showCancelButton = !failedMediaList.orEmpty()
                        .any { it.status == UploadStatus.FAILED }
                )
            }

            // The receiver list is emitted even when it is hidden, so it is ready if the user
            // expands the view.
            emitViewEvent(
                PremiumMediaViewEvent.PremiumMediaReceiverListUpdated(
                    receiverList = premiumMediaReceiverWithProgress
                )
            )

            // A null failed list is emitted during compression so the view clears any earlier
            // failures.
            emitViewEvent(
                PremiumMediaViewEvent.FailedPremiumMediaListUpdated(
                    failedMediaList = failedMediaList
                )
            )
        }
    }

    /**
     * Compression takes priority over upload: an album whose videos are queued or compressing
     * resumes the compress collection and not the upload one. Each flag is set before its
     * collection starts, so a second call in the meantime finds it set and skips the start.
     */
    private fun checkRecentCollectState(premiumMediaAlbum: PremiumMediaAlbumModel) {
        viewModelScope.launch {
            // Resumes the collection that matches where the album stands: compression while its
            // videos are queued or compressing, the upload rows while it is uploading.
            val compressStatus = premiumMediaAlbum.compressStatus
            if ((compressStatus == CompressStatus.QUEUED || compressStatus == CompressStatus.IN_PROGRESS) &&
                premiumMediaAlbum.premiumMediaList.any { it.mediaType == MediaType.VIDEO_FILE_TYPE }
            ) {
                if (!isCompressProgressCollected) {
                    isCompressProgressCollected = true
                    collectVideoCompressProgress(premiumMediaAlbum.albumId)
                }
            } else if (premiumMediaAlbum.uploadStatus == UploadStatus.IN_PROGRESS && !isUploadProgressCollected) {
                isUploadProgressCollected = true
                collectMediaUploadProgress(premiumMediaAlbum.albumId)
            }
        }
    }

    /**
     * Checks the count limit before checking for an empty list. Example: with a limit of 10,
     * picking 12 shows the limit dialog with all 12 items. Without settings or a limit, any
     * non-empty selection navigates on.
     */
    fun handleMultipleMediaSelection(
        mediaList: List<MediaPickResponse>,
        premiumMediaReceiverModel: PremiumMediaReceiverModel?
    ) {
        val premiumMediaSettings =
            appSessionManager.getWelcomeSettings()?.premiumContentSettings
        val maxMediaNumber = premiumMediaSettings?.maxNumberOfMedia

        // The comparison is true only when a limit exists and is exceeded. A null limit gives
        // null, which is not true.
        if (maxMediaNumber?.let { mediaList.size > it } == true) {
            emitViewEvent(PremiumMediaViewEvent.ShowMediaSelectionLimitExceedErrorDialogFragment(mediaList))
        } else if (mediaList.isEmpty()) {
            Timber.d("Empty uri media list!")
        } else {
            val premiumMediaAlbumCreateModel =
                PremiumMediaAlbumCreateModel(
                    firstUser = premiumMediaReceiverModel,
                    mediaList = mediaList
                )

            emitViewEvent(PremiumMediaViewEvent.NavigateToPremiumMediaActivity(premiumMediaAlbumCreateModel))
        }
    }

    /**
     * True when any item with a known size is larger than the configured maximum. Example: with a
     * maximum of 100, sizes 80, null and 120 give true because of 120. Items of unknown size never
     * count, and without a maximum the result is false.
     */
    fun isIncludeOverSizedMedia(mediaList: List<MediaPickResponse>?): Boolean {
        val premiumMediaSettings =
            appSessionManager.getWelcomeSettings()?.premiumContentSettings
        val maxMediaSize = premiumMediaSettings?.maxMediaSize

        return mediaList.orEmpty().any {
            it.size != null && maxMediaSize?.let { maxMedia -> it.size!! > maxMedia } == true
        }
    }

    /**
     * checkSub gets the receiver's uid and a check that is true while the album is being created
     * or its compression is running. Each uid that the resulting flow emits is deleted through
     * removeReceiverByUid.
     */
    fun removeReceiverFromRepository(receiverModel: ReceiverWithProgressModel) {
        viewModelScope.launch {
            premiumMediaRepositoryOperationUseCase.checkSub(
                uid = receiverModel.receiver.uid
            ) {
                // A receiver without an album id makes the second half null, which is not equal to
                // IN_PROGRESS.
                state.value.deliveryStatus == PremiumMediaAlbumStatus.CREATING ||
                        receiverModel.receiver.albumId?.let { albumId ->
                            premiumMediaProgressUseCase.getAlbumState(albumId)
                        } == CompressStatus.IN_PROGRESS
            }.collect(collector = ::removeReceiverByUid)
        }
    }

    /**
     * No album counts as no group selection.
     */
    private suspend fun hasGroupSelection(): Boolean {
        return premiumMediaAlbumPersistUseCase
            .getLastPremiumMediaAlbum()
            ?.hasGroupSelection ?: false
    }

    /**
     * Deletes the receiver's media rows. The view is not refreshed here.
     */
    fun removeReceiverByUid(uid: String) {
        viewModelScope.launch {
            premiumMediaRepositoryOperationUseCase.deleteReceiverMedia(uid)
        }
    }

    /**
     * Removes one item, then recounts from the re-read album. The failed list is re-read after the
     * removal, and its size becomes failedMediaCount.
     */
    fun removePremiumMediaFromAlbum(media: PremiumMediaModel) {
        viewModelScope.launch {
            // Remove media from the local database and update the UI
            premiumMediaRepositoryOperationUseCase.removeMediaFromAlbum(
                media.mediaId
            )

            val premiumMediaAlbum =
                premiumMediaAlbumPersistUseCase.getLastPremiumMediaAlbum() ?: return@launch

            val failedMedias =
                premiumMediaRepositoryOperationUseCase.getFailedPremiumMediaList()

            val (photoMediaCount, videoMediaCount) =
                getPhotoAndVideoCount(
                    mediaList = premiumMediaAlbum.premiumMediaList
                )

            val oldFailedCount = failedMedias?.size ?: 0

            // The total here counts only photos and videos, while startCollectingPremiumMedia uses
            // the full list size.
            val mediaCount = photoMediaCount + videoMediaCount

            val hasFailedMedias =
                failedMedias.orEmpty().any { it.status == UploadStatus.FAILED }

            updateViewState { viewState ->
                viewState.copy(
                    photoCount = photoMediaCount,
                    videoCount = videoMediaCount,
                    totalMediaCount = mediaCount,
                    failedMediaCount = oldFailedCount,
                    showCancelButton = !hasFailedMedias
                )
            }

            emitViewEvent(
                PremiumMediaViewEvent.FailedPremiumMediaListUpdated(
                    failedMediaList = failedMedias
                )
            )
        }
    }

    /**
     * Flips between showing less and more. A null state stays null and counts as showing less,
     * which hides both lists.
     */
    fun toggleShowMoreState() {
        viewModelScope.launch {
            val updatedState = state.value.showMoreInfo?.toggle()
            val showingMore = updatedState == ShowMoreInfoState.SHOWING_MORE

            val mediasFailedOnGroupSelection = hasGroupSelection()

            // Uses the failed count already in state, so it depends on the last failed-list
            // refresh.
            val hasFailedMediaCount = (state.value.failedMediaCount ?: 0) > 0

            // A group selection hides the receiver list even when the view is expanded.
            val shouldReceiverListVisibility =
                showingMore && !mediasFailedOnGroupSelection && showDetailedReceiversAndFailedInfo

            val shouldFailedListVisibility =
                showingMore && hasFailedMediaCount && showDetailedReceiversAndFailedInfo

            updateViewState { viewState ->
                viewState.copy(
                    showMoreInfo = updatedState,
                    failedMediaListVisibility = shouldFailedListVisibility,
                    recyclerViewDividerLineVisibility =
                        shouldReceiverListVisibility && shouldFailedListVisibility,
                    receiverListVisibility = shouldReceiverListVisibility
                )
            }
        }
    }

    /**
     * Clears the failed list in the view only under a group selection. Otherwise the list is left
     * as it is.
     */
    fun clearSelectAllFailedMediaList() {
        viewModelScope.launch {
            if (hasGroupSelection()) {
                emitViewEvent(PremiumMediaViewEvent.FailedPremiumMediaListUpdated(emptyList()))
            }
        }
    }

    /**
     * The counter is raised after cancelAll returns, so a startCollectingPremiumMedia pass already
     * in progress finds a changed count and drops its result. The view state is then reset.
     */
    fun cancelPremiumMediaAlbum() {
        viewModelScope.launch {
            premiumMediaCancelUseCase.cancelAll()
            albumCancelCount++
            resetViewState()
            Timber.d("Premium media album canceled and removed")
        }
    }

    /**
     * Stores the detailed-info flag that later visibility checks read, then sets only the delivery
     * status from the stored album entity.
     */
    fun checkPremiumMediaAlbumStatus(
        showDetailedReceiversAndFailedInfo: Boolean
    ) {
        viewModelScope.launch {
            this@CommonMediaCompressAndUploadViewModel.showDetailedReceiversAndFailedInfo =
                showDetailedReceiversAndFailedInfo

            premiumMediaRepositoryOperationUseCase.getPremiumMediaAlbum().let { premiumMediaAlbum ->
                updateViewState { viewState ->
                    viewState.copy(
                        deliveryStatus = PremiumMediaAlbumStatus.statusFromEntity(premiumMediaAlbum)
                    )
                }
            }
        }
    }

    /**
     * Updates worker failure statuses first, so the failed list read afterwards reflects them. It
     * then recomputes every section that depends on that list.
     */
    fun checkFailedPremiumMedia() {
        viewModelScope.launch {
            premiumMediaRepositoryOperationUseCase.checkUploadWorkersFailedStatus()

            premiumMediaRepositoryOperationUseCase.checkCompressWorkersFailedStatus()

            val failedPremiumMediaList =
                premiumMediaRepositoryOperationUseCase.getFailedPremiumMediaList()

            val showMoreInfo = state.value.showMoreInfo == ShowMoreInfoState.SHOWING_MORE

            val isGroupSelection = hasGroupSelection()

            val shouldReceiverListVisibility =
                showMoreInfo && !isGroupSelection && showDetailedReceiversAndFailedInfo

            // Example: when expanded, in the detailed view, and with 2 failed items, the failed
            // list shows. If the receiver list is also visible, the divider shows as well.
            val shouldFailedListVisibility =
                showMoreInfo &&
                        failedPremiumMediaList.orEmpty().size > 0 &&
                        showDetailedReceiversAndFailedInfo

            // Group selection is read a second time here, in a separate call.
            val mediasFailedOnGroupSelection =
                hasGroupSelection() && !failedPremiumMediaList.isNullOrEmpty()

            val hasFailedMedias =
                failedPremiumMediaList.orEmpty().any { it.status == UploadStatus.FAILED }

            updateViewState { viewState ->
                viewState.copy(
                    mediasFailedOnGroupSelection = mediasFailedOnGroupSelection,
                    failedMediaListVisibility = shouldFailedListVisibility,
                    recyclerViewDividerLineVisibility =
                        shouldReceiverListVisibility && shouldFailedListVisibility,
                    receiverListVisibility = shouldReceiverListVisibility,
                    failedMediaCount = failedPremiumMediaList?.size ?: 0,
                    showCancelButton = !hasFailedMedias
                )
            }

            emitViewEvent(
                PremiumMediaViewEvent.FailedPremiumMediaListUpdated(
                    failedMediaList = failedPremiumMediaList
                )
            )
        }
    }

    ////// Utilities
    private fun getAlbumThumbnail(premiumMediaModel: List<PremiumMediaModel>): String? =
        premiumMediaModel.firstNotNullOfOrNull { mediaModel -> mediaModel.thumbnailPath }

    /**
     * Media of any type other than image or video is counted in neither value.
     */
    private fun getPhotoAndVideoCount(mediaList: List<PremiumMediaModel>): Pair<Int, Int> {
        var photoCount = 0
        var videoCount = 0
        mediaList.forEach { mediaModel ->
            when (mediaModel.mediaType) {
                MediaType.IMAGE_FILE_TYPE -> photoCount++
                MediaType.VIDEO_FILE_TYPE -> videoCount++
            }
        }

        return photoCount to videoCount
    }

    /**
     * String resource ids, not texts. The view resolves them.
     */
    private fun getDefaultTexts(): ProgressDefaultTexts =
        ProgressDefaultTexts(
            uploadedMediaDefaultText = R.string.premium_media_media_rate,
            selectAllFailedDefaultText = R.string.select_all_media_could_not_be_sent
        )

    ///// Start Collections Section ////
    private fun collectCompressWorker(
        premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel?,
        albumId: String,
        type: VideoCompressType
    ) {
        // For FAILED retries all albums with failed media are collected, while the album flow
        // combined below still follows the given albumId. The workers start in the application
        // scope, so they start even when this view model is cleared first.
        externalScope.launch(Dispatchers.IO) {
            // For a FAILED retry, one entry is kept per album that has failed media. Example:
            // failed items in albums a, a and b give [a, b]. With no failed media, no compress use
            // case runs, but the progress collection below still restarts for albumId.
            val albumIds: List<String> = if (type == VideoCompressType.FAILED) {
                val failedMediaList =
                    premiumMediaRepositoryOperationUseCase.getFailedPremiumMediaList().orEmpty()

                val failedMediaAlbumIds = failedMediaList.map { it.albumId }.distinct()

                failedMediaAlbumIds
            } else {
                listOf(albumId)
            }

            // Each album's use case flow is collected to completion before the next album starts.
            // The progress collection restarts only after all of them finish.
            Timber.d("AlbumIds for Compress Worker: $albumIds")

            // The compress workers of each album start through the video compress use case
            albumIds.forEach { id ->
                videoCompressUseCase(
                    VideoCompressUseCaseParam(type, premiumMediaAlbumCreateModel, id, viewModelScope)
                ).collect { }
            }

            // The compress collector starts the upload worker once every video is compressed
            withContext(Dispatchers.Main) {
                // Switching to Main puts this flag and job update on the same dispatcher as
                // viewModelScope. The old compress collection is cancelled first, so only one
                // stays active.
                cancelCompressProgressCollection()
                isCompressProgressCollected = true
                collectVideoCompressProgress(albumId)
            }
        }
    }

    // In the application scope, as the compress start above: the upload starts even when this
    // view model is cleared first
    internal fun collectUploadWorker(albumId: String) {
        // Main.immediate runs the upload lambda without a dispatch when already on the main
        // thread. The lambda gets the application-scope coroutine, not viewModelScope.
        externalScope.launch(Dispatchers.Main.immediate) {
            CollectUploadWorkerLambda(albumId, this@CommonMediaCompressAndUploadViewModel)(this)
        }
    }

    /**
     * Fills the view with a CREATING album built from the create model, with zero uploads and
     * failures and a visible cancel button. When the model is null, or the user is neither a
     * receiver nor in the detailed view, it only clears the delivery status.
     */
    private fun createViewStateBeforeWritingToDb(
        premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel?
    ) {
        viewModelScope.launch {
            // A null model or a null receiver list counts as not a receiver.
            val isReceiver = premiumMediaAlbumCreateModel?.receivers?.any {
                it.uid == appSessionManager.sessionLabel
            } ?: false

            // Only a receiver, or a view showing detailed info, gets the creating state
            if (premiumMediaAlbumCreateModel != null &&
                (isReceiver || showDetailedReceiversAndFailedInfo)
            ) {
                val mediaReceivers =
                    premiumMediaAlbumCreateModel.receivers.orEmpty()

                val premiumMediaReceiverWithProgress =
                    mediaReceivers.map { mediaReceiver ->
                        ReceiverWithProgressModel(
                            receiver = mediaReceiver,
                            progress = state.value.progressValue
                        )
                    }

                // Photo and video counts come from the create model, because no persisted album is
                // read here.
                val (photoCount, videoCount) = premiumMediaAlbumCreateModel.countMediaTypes()

                updateViewState { viewState ->
                    viewState.copy(
                        deliveryStatus = PremiumMediaAlbumStatus.CREATING,
                        showDetailedReceiversAndFailedInfo = false,
                        mediasFailedOnGroupSelection = false,
                        mediaThumbnailPath = premiumMediaAlbumCreateModel.mediaList.firstNotNullOfOrNull { it.path },
                        photoCount = photoCount,
                        videoCount = videoCount,
                        uploadedMediaCount = 0,
                        totalMediaCount = premiumMediaAlbumCreateModel.mediaList.size,
                        failedMediaListVisibility = false,
                        recyclerViewDividerLineVisibility = false,
                        receiverListVisibility = false,
                        receiverCount = mediaReceivers.size,
                        failedMediaCount = 0,
                        showCancelButton = true
                    )
                }

                emitViewEvent(
                    PremiumMediaViewEvent.PremiumMediaReceiverListUpdated(
                        receiverList = premiumMediaReceiverWithProgress
                    )
                )

                // Clears any failed list left from an earlier album.
                emitViewEvent(
                    PremiumMediaViewEvent.FailedPremiumMediaListUpdated(
                        failedMediaList = null
                    )
                )

                return@launch
            }

            updateViewState { viewState ->
                viewState.copy(deliveryStatus = null)
            }
        }
    }

    //// Error Handler
    private fun handleClaimPremiumMediaError(functionError: FunctionError?) {
        // A null error is forwarded as is. The view decides what to show.
        emitViewEvent(PremiumMediaViewEvent.ClaimPremiumMediaError(functionError))
    }

    /**
     * Logs the error, cancels the whole album, which raises the cancel count and resets the view
     * state, and then reports the error.
     */
    internal fun handleSendPremiumMediaError(functionError: FunctionError?) {
        Timber.d(
            "Upload premium media album failed: " +
                    "apiCode: ${functionError?.apiErrorCode}" +
                    "\nerror message: ${functionError?.message}"
        )

        cancelPremiumMediaAlbum()

        // Only API error 53 maps to the unavailable gift text. Any other error has no resource and
        // relies on the error's own message.
        val errorMessageId =
            if (functionError?.apiErrorCode == APIError.ERROR_CODE_53) R.string.unavailable_gift else null

        setError(
            message = functionError?.message,
            errorResId = errorMessageId
        )
    }
}
