/*
 * Backs the welcome-message editor screen. It holds the media grid, the message text with its
 * character count, the selected gift and the activation switch, loads them from the server or the
 * local store, and saves them back when the user leaves. The media list lives in _mediaList and is
 * copied to local storage through welcomeMessageOperationUseCase after each change, while the
 * collectors started by collectMediaUploadProgress and collectWelcomeMessageMediaUpdates merge
 * upload progress and stored state back into it. Each new media gets a random id that builds its
 * server path and links the upload process, the list item and the stored entity. A four-step
 * tutorial is driven by currentTutorialStep in the view state and by events on
 * welcomeMessageEvent, and the server media path that upload parameters are built from is set only
 * where a server response is handled.
 */
package com.lordavex.who.ui.welcomemessage

import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageEntity
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.usecase.welcomemessage.GetWelcomeMessageDataUseCase
import com.lordavex.who.domain.usecase.welcomemessage.UpdateWelcomeMessageParam
import com.lordavex.who.domain.usecase.welcomemessage.UpdateWelcomeMessageUseCase
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageOperationUseCase
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateParam
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateType
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateUseCase
import com.lordavex.who.model.response.welcomemessage.GetWelcomeMessageResponse
import com.lordavex.who.model.response.welcomemessage.UploadedWelcomeMessageMedia
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMedia
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaItemType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageSettings
import com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class WelcomeMessageViewModel @Inject constructor(
    private val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    private val appSessionManager: AppSessionManager,
    internal val welcomeMessageOperationUseCase: WelcomeMessageOperationUseCase,
    private val updateWelcomeMessageUseCase: UpdateWelcomeMessageUseCase,
    private val getWelcomeMessageDataUseCase: GetWelcomeMessageDataUseCase,
    private val welcomeMessageTutorialUpdateUseCase: WelcomeMessageTutorialUpdateUseCase,
) : StateViewModel<WelcomeMessageState>() {
    /**
     * Starting state before any load. currentTutorialStep begins null, so the back action works
     * until a tutorial is started.
     */
    override val initialState: WelcomeMessageState = WelcomeMessageState()
    /**
     * Holds the upload-progress collector so that a repeated call cancels the old one instead of
     * collecting twice.
     */
    private var mediaProcessJob: Job? = null

    /**
     * Same single-collector rule as mediaProcessJob, for the stored-media flow.
     */
    private var welcomeMediaUpdateJob: Job? = null
    /**
     * Two-way text of the message, written by the view and by loaded data; charCount and several
     * validations read it.
     */
    val welcomeMessageText = MutableStateFlow("")

    /**
     * Grid contents, including the add-new tile, which is the item with a null mediaId and type
     * ADD_NEW_MEDIA_ITEM. Entries may be null. Every change here is followed by
     * saveWelcomeMessageMediaList so the stored copy matches.
     */
    internal val _mediaList = MutableStateFlow(listOf<WelcomeMediaItemViewState?>())
    val mediaList = _mediaList.asStateFlow()

    /**
     * Always the length of welcomeMessageText, kept in step by the collector in init.
     */
    internal val _charCount = MutableStateFlow(INITIAL_CHAR_COUNT)
    val charCount = _charCount.asStateFlow()

    /**
     * One-shot screen events such as tutorial steps, button states and switch updates. It has no
     * replay, so an event emitted with no collector is lost.
     */
    private val _welcomeMessageEvent = MutableSharedFlow<ViewEvent>()
    val welcomeMessageEvent = _welcomeMessageEvent.asSharedFlow()

    internal var messageBeforeUpdate = ""
    /**
     * Order of the tutorial steps. updateTutorialStep compares the positions of the old and new
     * step in this list to tell the view whether the move goes forward or backward.
     */
    internal val stepOrder = listOf(
        WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP,
        WelcomeMessageTutorialSteps.GIFT_SELECT_STEP,
        WelcomeMessageTutorialSteps.ADD_MESSAGE_STEP,
        WelcomeMessageTutorialSteps.ACTIVATE_SWITCH_STEP,
    )

    /**
     * Runs for the whole life of the view model. collectLatest recomputes the count on each text
     * change, so typing "Hi" leaves charCount at 2.
     */
    init {
        viewModelScope.launch {
            welcomeMessageText.collectLatest { text ->
                _charCount.update { text.length }
            }
        }
    }

    /**
     * Feeds upload progress for welcome-message uploads into the grid. Progress only reaches items
     * already in mediaList, matched by mediaId.
     */
    fun collectMediaUploadProgress() {
        mediaProcessJob?.cancel()
        mediaProcessJob = viewModelScope.launch {
            // distinctUntilChanged drops repeated identical process lists, so
            // handleUploadingMediaList runs only when some process data changed.
            mediaUploadProcessUseCase.getMediaProcessFlowWithSource(MediaProcessSource.WELCOME_MESSAGE)
                .distinctUntilChanged()
                .collect(
                    false,
                    collector = { value ->
                        handleUploadingMediaList(value)
                    },
                )
        }
    }

    /**
     * Keeps the grid in step with the stored media entities, which the upload side updates as
     * media finish, fail or progress. Only items already in the grid are updated, and none are
     * added by this path.
     */
    fun collectWelcomeMessageMediaUpdates() {
        welcomeMediaUpdateJob?.cancel()
        welcomeMediaUpdateJob = viewModelScope.launch {
            welcomeMessageOperationUseCase.getWelcomeMessageMediaFlow()
                .distinctUntilChanged()
                .collect(
                    false,
                    collector = { value ->
                        value?.let {
                            // The merge keeps the grid's order and items and only copies state
                            // from stored entities with the same mediaId. Items with no stored
                            // match stay unchanged.
                            val newList = getNewMediaListAfterUpdate(it, mediaList.value)
                            // Only a change is written back: the write (delete all, insert each)
                            // is observed here again, and rewriting an unchanged list never ends.
                            if (newList == mediaList.value) return@let
                            _mediaList.emit(newList)
                            updateWelcomeMessageMediaList(newList)
                        }
                    },
                )
        }
    }

    /**
     * Leaving the screen does nothing while a tutorial step is active. Otherwise the local
     * attributes are saved, and the server update is sent only when no welcome-message upload is
     * still running. With an upload running the screen just closes and the saved local state is
     * picked up by the uploading branch of initWelcomeMessageInfo.
     */
    fun emitGoToBackEvent() {
        viewModelScope.launch {
            if (state.value.currentTutorialStep != null) return@launch
            // Launched in its own coroutine, so the save is not awaited before the upload check
            // below.
            saveWelcomeMessageAttributes()
            val isUploadProcessActive = mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.WELCOME_MESSAGE)
                ?.isNotEmpty() == true
            if (isUploadProcessActive) {
                emitViewEvent(ViewEvent.GoToBack)
            } else {
                updateWelcomeMessage()
            }
        }
    }

    /**
     * Writes the switch, the gift's cost, id and image, and the text to local storage.
     * getSelectedGiftFromWelcomeMessage later rebuilds the gift from these same three fields.
     */
    private fun saveWelcomeMessageAttributes() {
        viewModelScope.launch {
            welcomeMessageOperationUseCase.saveWelcomeMessageAttributes(
                state.value.isSwitchEnabled,
                state.value.selectedGift?.cost,
                state.value.selectedGift?.id,
                state.value.selectedGift?.image,
                welcomeMessageText.value,
            )
        }
    }

    /**
     * Builds the media part of the server update from the stored list rather than the on-screen
     * list. Failed items and the add-new tile are left out.
     */
    private fun updateWelcomeMessage() {
        viewModelScope.launch {
            val welcomeMessageMediaList = welcomeMessageOperationUseCase.getWelcomeMessageMediaList()?.filter {
                it.mediaState != WelcomeMessageMediaState.FAILED &&
                    it.itemType != WelcomeMessageMediaItemType.ADD_NEW_MEDIA_ITEM
            }?.map {
                WelcomeMessageMedia(
                    id = it.mediaId,
                    path = it.mediaServerPath,
                    thumbnailPath = if (it.mediaType == MediaType.IMAGE_FILE_TYPE) {
                        it.mediaServerPath
                    } else {
                        it.thumbnailServerPath
                    },
                    type = it.mediaType?.value,
                )
            }
            // A null stored list is passed through as a null media list.
            tryUpdatingWelcomeMessage(welcomeMessageMediaList)
        }
    }

    /**
     * Both outcomes close the screen. On error a toast event carrying the API error code, which
     * may be null, is sent first.
     */
    private suspend fun tryUpdatingWelcomeMessage(welcomeMessageMediaList: List<WelcomeMessageMedia>?) {
        val params = UpdateWelcomeMessageParam(
            mediaList = welcomeMessageMediaList,
            giftId = state.value.selectedGift?.id,
            contentMessage = welcomeMessageText.value,
            isActive = state.value.isSwitchEnabled,
        )

        updateWelcomeMessageUseCase(params).collect(
            collector = {
                emitViewEvent(ViewEvent.GoToBack)
            },
            onError = { error ->
                emitViewEvent(WelcomeMessageEvent.ShowToastWithErrorCode(error?.apiErrorCode))
                emitViewEvent(ViewEvent.GoToBack)
            },
        )
    }

    /**
     * Walks the grid, not the process list. An item is rewritten only when a process with its
     * mediaId reports a different progress. In that case the view gets a progress event and the
     * stored entity is updated, and items without a matching process keep their current value.
     */
    internal suspend fun handleUploadingMediaList(list: List<MediaProcessModel>) {
        val updatedList = mediaList.value.map { item ->
            val matchingProcess = list.firstOrNull { it.mediaId == item?.mediaId }
            // For example, an item at 0.4 with its process at 0.4 is skipped, and the same item
            // with its process at 0.6 gets an event, a stored progress of 0.6 and a copied item.
            if (matchingProcess != null && matchingProcess.uploadProgress != item?.uploadProgress) {
                emitViewEvent(WelcomeMessageEvent.UpdateUploadProgress(item?.mediaId, matchingProcess.uploadProgress))
                item?.mediaId?.let {
                    welcomeMessageOperationUseCase.updateMediaProgress(it, matchingProcess.uploadProgress)
                }
                item?.copy(
                    uploadProgress = matchingProcess.uploadProgress,
                )
            } else {
                item
            }
        }

        // MutableStateFlow compares by equality, so emitting a list equal to the current one
        // triggers no update.
        _mediaList.emit(updatedList)

        Timber.d("mediaList: $updatedList")
    }

    /**
     * Nothing is added when the picked album is empty or when the grid is still empty, that is,
     * before the initial load has placed the add-new tile. With no signed-in user uid, nothing is
     * added either.
     */
    fun addNewMediaListToCurrentList(album: PremiumMediaAlbumCreateModel) {
        viewModelScope.launch {
            val currentList = mediaList.value

            if (album.mediaList.isEmpty() || currentList.isEmpty()) return@launch

            // URIs of media already in the grid. A picked file with one of these URIs is skipped
            // below, so picking it again does not add a duplicate.
            val processingUris = currentList
                .mapNotNull { it?.uri }
                .toSet()

            appSessionManager.getCurrentUser()?.uid?.let { uid ->
                updateMediaListAfterNewItemAddition(currentList, processingUris, uid, album)
            }
        }
    }

    /**
     * Appends one UPLOADING item at 0.0 progress per new pick and builds an upload param for each
     * one that has a media type. Then it publishes the list and starts the uploads.
     */
    private fun updateMediaListAfterNewItemAddition(
        currentList: List<WelcomeMediaItemViewState?>,
        processingUris: Set<Uri>,
        uid: String,
        premiumMediaList: PremiumMediaAlbumCreateModel,
    ) {
        viewModelScope.launch {
            val newMediaList = currentList.toMutableList()
            val uploadParams = mutableListOf<MediaUploadProcessParam>()

            premiumMediaList.mediaList.forEach { premiumMedia ->
                if (processingUris.contains(premiumMedia.uri)) return@forEach
                // Each picked media gets a new id, which makes up the server path and is used to
                // match upload progress.
                val mediaId = UUID.randomUUID().toString()
                // The local URI string doubles as mediaPath, which video uploads receive and which
                // addUploadingMediaItems turns back into a Uri.
                val mediaPath = premiumMedia.uri?.toString()

                newMediaList.add(
                    WelcomeMediaItemViewState(
                        mediaId = mediaId,
                        url = null,
                        thumbnailUrl = null,
                        uri = premiumMedia.uri,
                        itemType = WelcomeMessageMediaItemType.MEDIA_ITEM,
                        mediaType = premiumMedia.type,
                        mediaPath = mediaPath,
                        mediaState = WelcomeMessageMediaState.UPLOADING,
                        uploadProgress = 0.0,
                    ),
                )
                // A null media type yields no param, so such an item shows as uploading but no
                // upload is started for it.
                getUploadProcessParam(
                    mediaId = mediaId,
                    uid = uid,
                    mediaType = premiumMedia.type,
                    uri = premiumMedia.uri,
                    mediaPath = mediaPath,
                )?.let(uploadParams::add)
            }
            // The list is emitted before any upload starts, so progress from the new processes
            // finds matching items in mediaList.
            setMediaListAndStartUploadProcess(newMediaList, uploadParams)
            // Has an effect only during the add-message tutorial step, where it enables the next
            // button when text exists.
            handleThirdStepValidation(isEnabled = welcomeMessageText.value.isNotEmpty())
        }
    }

    /**
     * Order matters: publish the grid, store it, then start each upload in list order.
     */
    internal fun setMediaListAndStartUploadProcess(
        newMediaList: List<WelcomeMediaItemViewState?>,
        uploadParams: List<MediaUploadProcessParam>,
    ) {
        viewModelScope.launch {
            _mediaList.emit(newMediaList)
            updateWelcomeMessageMediaList(newMediaList)
            uploadParams.forEach { uploadParam ->
                mediaUploadProcessUseCase.process(uploadParam)
            }
        }
    }

    /**
     * Appends the failed media items to the end of the list and, when [shouldAddUploadedMedias] is true,
     * the uploaded and updated media items as well.
     */
    private suspend fun addFailedAndUploadedMediaItems(
        currentList: MutableList<WelcomeMediaItemViewState?>,
        shouldAddUploadedMedias: Boolean = true,
    ) {
        val failedMediaItems = welcomeMessageOperationUseCase.getWelcomeMessageMediaByState(WelcomeMessageMediaState.FAILED)
        val uploadedMediaItems = welcomeMessageOperationUseCase.getWelcomeMessageMediaByState(WelcomeMessageMediaState.UPLOADED)
        val updatedMediaItems = welcomeMessageOperationUseCase.getWelcomeMessageMediaByState(WelcomeMessageMediaState.UPDATED)
        failedMediaItems?.let(currentList::addAll)
        // The load of the server response passes false when the server returned no media list, so
        // only failed items are restored in that case.
        if (shouldAddUploadedMedias) {
            uploadedMediaItems?.let(currentList::addAll)
            updatedMediaItems?.let(currentList::addAll)
        }
    }

    /**
     * Adds an UPLOADING item for each running welcome-message upload whose mediaId is not already
     * in the list. Each item's uri, thumbnail, type and progress come from the process itself.
     */
    private suspend fun addUploadingMediaItems(currentList: MutableList<WelcomeMediaItemViewState?>) {
        val uploadingMediaList = mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.WELCOME_MESSAGE)
        uploadingMediaList?.forEach { mediaProcess ->
            if (currentList.any { it?.mediaId == mediaProcess?.mediaId }) return@forEach
            currentList.add(
                WelcomeMediaItemViewState(
                    mediaId = mediaProcess?.mediaId,
                    url = null,
                    thumbnailUrl = mediaProcess?.thumbnailPath,
                    uri = mediaProcess?.mediaPath?.toUri(),
                    itemType = WelcomeMessageMediaItemType.MEDIA_ITEM,
                    mediaType = mediaProcess?.mediaType,
                    mediaPath = mediaProcess?.mediaPath,
                    uploadProgress = mediaProcess?.uploadProgress,
                    mediaState = WelcomeMessageMediaState.UPLOADING,
                ),
            )
        }
    }

    /**
     * A position outside the list, or one that holds a null entry, changes nothing. Removing an
     * item still uploading also cleans up its upload process.
     */
    fun removeWelcomeMedia(position: Int) {
        viewModelScope.launch {
            val welcomeMessageMediaList = mediaList.value.toMutableList()
            val mediaItem = welcomeMessageMediaList.getOrNull(position) ?: return@launch
            welcomeMessageMediaList.removeAt(position)
            _mediaList.emit(welcomeMessageMediaList)
            updateWelcomeMessageMediaList(welcomeMessageMediaList)
            if (mediaItem.mediaState == WelcomeMessageMediaState.UPLOADING) {
                mediaItem.mediaId?.let { mediaUploadProcessUseCase.cleanupUploadProcess(it) }
            }
            // Enabling the message needs at least one finished media item (see
            // updateIsWelcomeMessageEnabled). When the last UPLOADED or UPDATED media item goes,
            // the switch is turned off.
            val isThereAnyUploadedMedia = welcomeMessageMediaList.any {
                (it?.mediaState == WelcomeMessageMediaState.UPLOADED || it?.mediaState == WelcomeMessageMediaState.UPDATED) &&
                    it?.itemType == WelcomeMessageMediaItemType.MEDIA_ITEM
            }
            if (!isThereAnyUploadedMedia) {
                deactivateWelcomeMessage()
            }
        }
    }

    /**
     * Turns the switch off in state and tells the view, passing the currently selected gift along.
     */
    internal fun deactivateWelcomeMessage() {
        viewModelScope.launch {
            updateViewState { copy(isSwitchEnabled = false) }

            _welcomeMessageEvent.emit(WelcomeMessageEvent.UpdateWelcomeMessage(false, state.value.selectedGift))
        }
    }

    /**
     * Fire-and-forget save. Callers do not wait for it to finish.
     */
    private fun updateWelcomeMessageMediaList(welcomeMessageMediaList: List<WelcomeMediaItemViewState?>) {
        viewModelScope.launch {
            welcomeMessageOperationUseCase.saveWelcomeMessageMediaList(welcomeMessageMediaList)
        }
    }

    /**
     * Generates an updated media list by comparing old media items with newly uploaded entities.
     *
     * For each item in the old list:
     * - If there is a matching uploaded entity (based on `mediaId`), it attempts to update the item using the entity.
     * - If no matching entity is found, the original item is retained as-is.
     *
     * The function relies on `updateItemState` to determine what fields to update from the uploaded entity
     * while keeping local data (like `uri`) intact.
     *
     * @param alreadyUploadedEntities A list of updated media items.
     * @param oldList The current list of media items displayed or known to the ViewModel.
     * @return A new list of media items with updated states or same previous one.
     */
    internal fun getNewMediaListAfterUpdate(
        alreadyUploadedEntities: List<WelcomeMediaItemViewState>,
        oldList: List<WelcomeMediaItemViewState?>,
    ) = oldList.map { oldItem ->
        val matchingItem = alreadyUploadedEntities.firstOrNull { it.mediaId != null && it.mediaId == oldItem?.mediaId }
        // The add-new tile has a null mediaId and never matches an entity, so it passes through
        // unchanged.
        if (matchingItem != null) {
            updateItemState(oldItem, matchingItem)
        } else {
            oldItem
        }
    }

    /**
     * Updates a single media item's state using the corresponding uploaded entity if eligible.
     *
     * This function decides whether to apply updates based on the media state of the uploaded entity.
     * If the state is UPLOADED, the upload progress is cleared (set to null).
     * If the state is UPLOADING, the upload progress is preserved from the uploaded entity.
     * Otherwise (FAILED), the upload progress is reset to 0.0.
     *
     * Only uploaded or failed or uploading entities are used for updates.
     *
     * @param oldItem The current media item in the local list.
     * @param uploadedEntity The updated media item.
     * @return A new media item with updated fields, or the original item if no update is applicable.
     */
    private fun updateItemState(oldItem: WelcomeMediaItemViewState?, uploadedEntity: WelcomeMediaItemViewState) = if (!shouldUpdateMediaState(uploadedEntity)) {
        oldItem
    } else {
        // A null old item stays null. mediaId and uri are kept from the old item.
        oldItem?.copy(
            url = uploadedEntity.url,
            thumbnailUrl = uploadedEntity.thumbnailUrl,
            itemType = uploadedEntity.itemType,
            mediaType = uploadedEntity.mediaType,
            mediaPath = uploadedEntity.mediaPath,
            mediaServerPath = uploadedEntity.mediaServerPath,
            thumbnailServerPath = uploadedEntity.thumbnailServerPath,
            mediaState = uploadedEntity.mediaState,
            uploadProgress = when (uploadedEntity.mediaState) {
                WelcomeMessageMediaState.UPLOADED -> null
                WelcomeMessageMediaState.UPLOADING -> uploadedEntity.uploadProgress
                else -> 0.0
            },
        )
    }

    /**
     * Determines whether a media item should be updated based on its state.
     *
     * Only items with one of the following states should be updated:
     * - UPLOADED: The media has finished uploading.
     * - UPLOADING: The media is currently uploading.
     * - FAILED: The media upload has failed.
     *
     * @param uploadedEntity The uploaded media item.
     * @return `true` if the item should be updated, `false` otherwise.
     */
    private fun shouldUpdateMediaState(uploadedEntity: WelcomeMediaItemViewState) = listOf(
        WelcomeMessageMediaState.UPLOADED,
        WelcomeMessageMediaState.FAILED,
        WelcomeMessageMediaState.UPLOADING,
    ).contains(uploadedEntity.mediaState)

    /**
     * Retries uploading a failed media item at the specified position.
     *
     * This function performs the following steps:
     * - Retrieves the failed media item.
     * - Updates its media state to [WelcomeMessageMediaState.UPLOADING] and resets the upload progress to `0.0`.
     * - Emits the updated media list to refresh the UI.
     * - Starts a new upload process for the media item.
     *
     * @param position The position of the failed media item in the list.
     */
    fun tryAgainFailedMedia(position: Int) {
        viewModelScope.launch {
            val welcomeMessageMediaList = mediaList.value.toMutableList()
            val mediaItem = welcomeMessageMediaList.getOrNull(position) ?: return@launch
            val updatedMedia = mediaItem.copy(
                mediaState = WelcomeMessageMediaState.UPLOADING,
                uploadProgress = 0.0,
            )
            welcomeMessageMediaList[position] = updatedMedia
            _mediaList.emit(welcomeMessageMediaList)
            updateWelcomeMessageMediaList(welcomeMessageMediaList)
            // The retry reuses the item's original mediaId, so the server path and the progress
            // matching stay the same as on the first attempt. Without a user profile uid the retry
            // stops after the list update.
            mediaItem.mediaId?.let { id ->
                val uid = appSessionManager.getUserProfile()?.uid ?: return@launch
                getUploadProcessParam(
                    mediaId = id,
                    uid = uid,
                    mediaType = mediaItem.mediaType,
                    uri = mediaItem.uri,
                    mediaPath = mediaItem.mediaPath,
                )?.also { uploadParam ->
                    mediaUploadProcessUseCase.process(uploadParam)
                }
            }
        }
    }

    /**
     * Builds the upload request for one media item. Both server paths share the base path from
     * state, followed by uid and mediaId. For uid "u1" and id "m1" they are base +
     * "u1/m1/media/m1" and base + "u1/m1/thumbnail/m1".
     */
    internal fun getUploadProcessParam(
        mediaId: String,
        uid: String,
        mediaType: MediaType?,
        uri: Uri?,
        mediaPath: String?,
    ): MediaUploadProcessParam? {
        val mediaServerPath = "${state.value.welcomeMessageMediaServerPath}$uid/$mediaId/media/$mediaId"
        val thumbnailServerPath = "${state.value.welcomeMessageMediaServerPath}$uid/$mediaId/thumbnail/$mediaId"
        return when (mediaType) {
            // Images send no thumbnail path and are uploaded from their uri.
            MediaType.IMAGE_FILE_TYPE -> MediaUploadProcessParam(
                MediaProcessSource.WELCOME_MESSAGE,
                mediaId,
                selectedMediaType = MediaType.IMAGE_FILE_TYPE,
                thumbnailServerPath = null,
                mediaServerPath = mediaServerPath,
                imageQuality = 80,
                uri = uri,
            )

            // Videos pass the local media path, ask for a duration check and require a thumbnail,
            // which goes to the thumbnail path.
            MediaType.VIDEO_FILE_TYPE -> MediaUploadProcessParam(
                MediaProcessSource.WELCOME_MESSAGE,
                mediaId,
                mediaPath,
                selectedMediaType = MediaType.VIDEO_FILE_TYPE,
                shouldCheckDuration = true,
                isThumbnailRequired = true,
                thumbnailServerPath = thumbnailServerPath,
                mediaServerPath = mediaServerPath,
            )

            // No media type means no upload parameter, and callers then start no upload.
            null -> null
        }
    }

    /**
     * Loads the screen. The running uploads are read before the server call. If any
     * welcome-message upload is running, the server response is not used and the screen is rebuilt
     * from the locally stored message instead. A failed call shows a generic error and closes the
     * screen.
     */
    fun initWelcomeMessageInfo(isRefresh: Boolean = false) {
        viewModelScope.launch {
            val processes = mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.WELCOME_MESSAGE)
            // Holds the welcome-message settings object, used below for the text character limit.
            val maxMediaCount = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings
            // With isRefresh the stored media list is cleared and the build starts from empty;
            // otherwise it starts from the current grid.
            val listToReturn = prepareInitialMediaList(isRefresh)
            val mediaList = listToReturn.toMutableList()
            getWelcomeMessageDataUseCase.invoke(null)
                .collect(
                    collector = { response ->
                        if (processes.isNullOrEmpty()) {
                            handleGetWelcomeMessageResponse(response, mediaList, maxMediaCount)
                        } else {
                            handleGetWelcomeMessageResponseIfUploading(mediaList, maxMediaCount)
                        }
                    },
                    onError = {
                        setError(errorResId = R.string.error_occurred)
                        emitViewEvent(ViewEvent.GoToBack)
                    },
                )
        }
    }

    /**
     * Clearing storage on refresh means only server media and upload or local state added
     * afterwards end up stored.
     */
    private suspend fun prepareInitialMediaList(isRefresh: Boolean) = if (isRefresh.not()) {
        mediaList.value
    } else {
        welcomeMessageOperationUseCase.clearMediaList()
        emptyList()
    }

    /**
     * Rebuilds everything from a server response. The server media are stored first and the server
     * media path is set in state before the list is built, because upload parameters created
     * afterwards read that path.
     */
    internal fun handleGetWelcomeMessageResponse(
        getWelcomeMessageResponse: GetWelcomeMessageResponse,
        mediaList: MutableList<WelcomeMediaItemViewState?>,
        maxMediaCount: WelcomeMessageSettings?,
    ) {
        viewModelScope.launch {
            welcomeMessageOperationUseCase.updateWelcomeMessageMedia(getWelcomeMessageResponse.welcomeMessageMedias)
            val existedMediaServerPath = getWelcomeMessageResponse.welcomeMessageMediaServerPath
            updateViewState {
                copy(
                    welcomeMessageMediaServerPath = existedMediaServerPath,
                )
            }
            // The list is built in the order: add-new tile if needed, server media as UPDATED,
            // running uploads not yet present, then failed and stored uploaded or updated items.
            appendAddNewMediaItemIfNeeded(mediaList)
            addExistedMediaItems(getWelcomeMessageResponse.welcomeMessageMedias, mediaList)
            addUploadingMediaItems(mediaList)
            // Stored uploaded and updated items are added only when the server returned a media
            // list. With a null list, only failed items are restored.
            addFailedAndUploadedMediaItems(mediaList, getWelcomeMessageResponse.welcomeMessageMedias != null)
            _mediaList.emit(mediaList)
            updateWelcomeMessageMediaList(mediaList)
            updateViewState {
                copy(
                    totalCharLimit = maxMediaCount?.contentMessageCharLimit,
                    isSwitchEnabled = getWelcomeMessageResponse.isWelcomeMessageEnabled,
                    selectedGift = getWelcomeMessageResponse.selectedGift,
                    giftButtonRes = if (getWelcomeMessageResponse.selectedGift != null) {
                        R.string.change_button
                    } else {
                        R.string.select_button
                    },
                    welcomeMessageMediaServerPath = existedMediaServerPath,
                )
            }
            // A null text from the server leaves the current text as it is.
            getWelcomeMessageResponse.welcomeMessageText?.let { welcomeMessageText.emit(it) }
            _welcomeMessageEvent.emit(
                WelcomeMessageEvent.UpdateWelcomeMessage(
                    welcomeMessageActiveState = getWelcomeMessageResponse.isWelcomeMessageEnabled,
                    selectedGift = getWelcomeMessageResponse.selectedGift,
                ),
            )
            // A null enabled flag counts as off for the tutorial's starting conditions.
            checkIsTutorialRequired(
                mediaList,
                getWelcomeMessageResponse.selectedGift,
                getWelcomeMessageResponse.isWelcomeMessageEnabled ?: false,
                getWelcomeMessageResponse.welcomeMessageText,
            )
        }
    }

    /**
     * Each server media becomes an UPDATED item whose mediaPath and mediaServerPath both hold the
     * server's media path. The map result is not used; it is only a loop.
     */
    private fun addExistedMediaItems(welcomeMessageMedias: List<UploadedWelcomeMessageMedia>?, mediaList: MutableList<WelcomeMediaItemViewState?>) {
        welcomeMessageMedias?.map {
            mediaList.add(
                WelcomeMediaItemViewState(
                    mediaId = it.id,
                    url = it.url,
                    thumbnailUrl = it.thumbnailUrl,
                    itemType = WelcomeMessageMediaItemType.MEDIA_ITEM,
                    mediaType = MediaType.fromValue(it.type),
                    mediaPath = it.mediaPath,
                    mediaServerPath = it.mediaPath,
                    thumbnailServerPath = it.thumbnailPath,
                    mediaState = WelcomeMessageMediaState.UPDATED,
                ),
            )
        }
    }

    /**
     * Sets shouldShowTutorial to false in the session's welcome settings, which
     * checkIsTutorialRequired reads, and then asks the view to show the finished screen.
     */
    internal fun handleCompletedTutorialResponse() {
        viewModelScope.launch {
            appSessionManager.getWelcomeSettings()?.welcomeMessageSettings = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.copy(shouldShowTutorial = false)
            _welcomeMessageEvent.emit(WelcomeMessageEvent.ShowTutorialFinishedFragment)
        }
    }

    /**
     * Once a gift is chosen, the gift button switches to its change label.
     */
    fun updateSelectedGift(gift: APIGift, spannable: SpannableStringBuilder) {
        updateViewState {
            copy(
                selectedGift = gift,
                giftButtonRes = R.string.change_button,
                selectedGiftText = spannable,
            )
        }
    }

    fun updateSelectedMediaCountText(selectedMediaCountText: String?) {
        updateViewState {
            copy(totalMediaText = selectedMediaCountText)
        }
    }

    /**
     * Flips the more-info panel and picks the icon for the new state: the less-info arrow when it
     * opens and the more-info icon when it closes.
     */
    fun handleMoreInfo() {
        if (state.value.isMoreInfoVisible) {
            updateViewState {
                copy(
                    isMoreInfoVisible = !isMoreInfoVisible,
                    moreInfoButtonRes = R.drawable.ic_more_info,
                )
            }
        } else {
            updateViewState {
                copy(
                    isMoreInfoVisible = !isMoreInfoVisible,
                    moreInfoButtonRes = R.drawable.ic_less_info_arrow,
                )
            }
        }
    }

    /**
     * True only when an item's size and the configured maximum are both known and the size is
     * strictly larger. With a maximum of 100, a size of 100 passes and a size of 101 counts as
     * oversized. A null list gives false.
     */
    fun isIncludeOverSizedMedia(mediaList: List<MediaPickResponse>?): Boolean {
        val maxMediaSize = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.maxMediaSize
        return mediaList?.any { it.size != null && maxMediaSize != null && it.size > maxMediaSize } ?: false
    }

    /**
     * Returns how many more media items can be added before the configured limit is reached.
     */
    fun getRemainingMediaLimit(): Int {
        // Only MEDIA_ITEM entries count, so the add-new tile is excluded. With a maximum of 10 and
        // a grid of the tile plus 3 media, the result is 7. Without settings the maximum is 0 and
        // the result is zero or negative.
        val maxMediaCount = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.maxNumberOfMedia ?: 0
        return maxMediaCount - mediaList.value.count { it?.itemType == WelcomeMessageMediaItemType.MEDIA_ITEM }
    }

    fun onSelectWelcomeMessageGift() {
        emitViewEvent(WelcomeMessageEvent.OpenWelcomeMessageGiftSelection)
    }

    /**
     * Accepts the requested value only when the stored list has an uploaded or updated media item,
     * the text is not empty and a gift is selected. In every other case, including a request to
     * turn off, the switch is turned off through deactivateWelcomeMessage, which also informs the
     * view.
     */
    fun updateIsWelcomeMessageEnabled(isWelcomeMessageEnabled: Boolean) {
        viewModelScope.launch {
            val welcomeMessageMediaList = welcomeMessageOperationUseCase.getWelcomeMessageMediaList()
            val isMediaExisted = welcomeMessageMediaList
                ?.filter {
                    (it.mediaState == WelcomeMessageMediaState.UPLOADED || it.mediaState == WelcomeMessageMediaState.UPDATED) && it.itemType == WelcomeMessageMediaItemType.MEDIA_ITEM
                }.isNullOrEmpty().not()
            if (isMediaExisted && welcomeMessageText.value.isNotEmpty() && state.value.selectedGift != null) {
                updateViewState { copy(isSwitchEnabled = isWelcomeMessageEnabled) }
            } else {
                deactivateWelcomeMessage()
            }
        }
    }

    /**
     * Used while uploads are running. Switch, gift and text come from the locally stored message
     * that emitGoToBackEvent saved, and the grid is rebuilt from running uploads and stored media
     * instead of the server response. welcomeMessageMediaServerPath in state is not set here.
     */
    internal fun handleGetWelcomeMessageResponseIfUploading(mediaList: MutableList<WelcomeMediaItemViewState?>, maxMediaCount: WelcomeMessageSettings?) {
        viewModelScope.launch {
            val uploadingWelcomeMessage = welcomeMessageOperationUseCase.getWelcomeMessage()
            val selectedGift = getSelectedGiftFromWelcomeMessage(uploadingWelcomeMessage)
            updateViewState {
                copy(
                    totalCharLimit = maxMediaCount?.contentMessageCharLimit,
                    isSwitchEnabled = uploadingWelcomeMessage?.welcomeMessageActiveState ?: false,
                    selectedGift = selectedGift,
                    giftButtonRes = if (selectedGift != null) R.string.change_button else R.string.select_button,
                )
            }
            uploadingWelcomeMessage?.welcomeMessageText?.let { welcomeMessageText.emit(it) }
            appendAddNewMediaItemIfNeeded(mediaList)
            addUploadingMediaItems(mediaList)
            // Uses the default of true, so stored uploaded and updated items are always restored
            // in this branch.
            addFailedAndUploadedMediaItems(mediaList)
            _mediaList.emit(mediaList)
            updateWelcomeMessageMediaList(mediaList)
            _welcomeMessageEvent.emit(
                WelcomeMessageEvent.UpdateWelcomeMessage(
                    welcomeMessageActiveState = uploadingWelcomeMessage?.welcomeMessageActiveState,
                    selectedGift = selectedGift,
                ),
            )
            checkIsTutorialRequired(
                mediaList,
                selectedGift,
                uploadingWelcomeMessage?.welcomeMessageActiveState ?: false,
                uploadingWelcomeMessage?.welcomeMessageText,
            )
        }
    }

    /**
     * A gift is rebuilt only when id, cost and image URL are all stored. If any one is missing, no
     * gift counts as selected.
     */
    private fun getSelectedGiftFromWelcomeMessage(uploadingWelcomeMessage: WelcomeMessageEntity?): APIGift? = if (uploadingWelcomeMessage?.selectedGiftId != null &&
        uploadingWelcomeMessage.selectedGiftCost != null &&
        uploadingWelcomeMessage.selectedGiftImageUrl != null
    ) {
        APIGift().apply {
            id = uploadingWelcomeMessage.selectedGiftId
            cost = uploadingWelcomeMessage.selectedGiftCost
            image = uploadingWelcomeMessage.selectedGiftImageUrl
        }
    } else {
        null
    }

    private fun getFreeGiftIfSelected(isFreeGiftSelected: Boolean?): APIGift? =
        if (isFreeGiftSelected == true) APIGift.createFreeGift() else null

    /**
     * Adds the add-new tile unless the list's first entry already has a null mediaId.
     */
    private fun appendAddNewMediaItemIfNeeded(mediaList: MutableList<WelcomeMediaItemViewState?>) {
        if (shouldAddNewMessageItem(mediaList)) {
            mediaList.add(
                WelcomeMediaItemViewState(
                    mediaId = null,
                    url = null,
                    thumbnailUrl = null,
                    uri = null,
                    itemType = WelcomeMessageMediaItemType.ADD_NEW_MEDIA_ITEM,
                    uploadProgress = null,
                ),
            )
        }
    }

    /**
     * For example, an empty list gives true and the tile becomes entry 0. A list whose first entry
     * is the tile gives false. A non-empty list whose first entry is a real media item gives true,
     * and the tile is appended at the end.
     */
    private fun shouldAddNewMessageItem(currentList: MutableList<WelcomeMediaItemViewState?>) = !(currentList.size >= 1 && currentList.getOrNull(0)?.mediaId == null)

    /**
     * Starts the tutorial only when the settings ask for it and none is running. It passes which
     * steps are already satisfied, where media count only if an item has an id and is UPLOADED or
     * UPDATED.
     */
    private fun checkIsTutorialRequired(
        mediaList: MutableList<WelcomeMediaItemViewState?>,
        freeSelectedGift: APIGift?,
        isWelcomeMessageEnabled: Boolean,
        welcomeMessageText: String?,
    ) {
        val isTutorialNeeded = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.shouldShowTutorial == true
        if (isTutorialNeeded && state.value.currentTutorialStep == null) {
            val isSelectedMediaListIsNotEmpty = mediaList.any {
                it?.mediaId != null &&
                    (it.mediaState == WelcomeMessageMediaState.UPLOADED || it.mediaState == WelcomeMessageMediaState.UPDATED)
            }
            val isSelectedGiftOk = freeSelectedGift != null
            val isWelcomeMessageTextExist = !welcomeMessageText.isNullOrEmpty()
            // Toggles the more-info panel while always setting the less-info arrow icon.
            updateViewState {
                copy(
                    isMoreInfoVisible = !isMoreInfoVisible,
                    moreInfoButtonRes = R.drawable.ic_less_info_arrow,
                )
            }
            startTutorial(
                isSelectedMediaListIsNotEmpty,
                isSelectedGiftOk,
                isWelcomeMessageTextExist,
                isWelcomeMessageEnabled,
            )
        }
    }

    /**
     * The step is set to MEDIA_SELECT_STEP before the event, so emitGoToBackEvent is blocked from
     * then on and later step changes are measured from this position.
     */
    private fun startTutorial(
        isSelectedMediaListIsNotEmpty: Boolean,
        isSelectedGiftOk: Boolean,
        isWelcomeMessageTextExist: Boolean,
        isWelcomeMessageEnabled: Boolean,
    ) {
        viewModelScope.launch {
            updateViewState { copy(currentTutorialStep = WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP) }
            _welcomeMessageEvent.emit(
                WelcomeMessageEvent.StartTutorial(
                    isMediaAdded = isSelectedMediaListIsNotEmpty,
                    isGiftSelected = isSelectedGiftOk,
                    isWelcomeMessageExist = isWelcomeMessageTextExist,
                    isWelcomeMessageActive = isWelcomeMessageEnabled,
                ),
            )
        }
    }

    /**
     * Moves the tutorial to the given step and sends the matching event, filled with the current
     * media, gift and text status and the direction of the move. A step not in stepOrder changes
     * nothing.
     */
    fun updateTutorialStep(step: TutorialStep, isGoBackAction: Boolean) {
        viewModelScope.launch {
            val previous = state.value.currentTutorialStep
            val steps = stepOrder
            // The current step is matched by name. With no current step the index is -1, so any
            // valid target counts as forward.
            val currentIndex = steps.indexOfFirst { it.name == previous?.name }
            val newIndex = steps.indexOfFirst { it == step.stepOption }
            val isForward = newIndex > currentIndex
            // For example, going from ADD_MESSAGE_STEP (index 2) to GIFT_SELECT_STEP (index 1)
            // gives isBackward true. Moving to the same step gives neither flag.
            val isBackward = newIndex < currentIndex

            if (newIndex == -1) return@launch

            val isMediaAdded = mediaList.value.any {
                it?.mediaId != null && (it.mediaState == WelcomeMessageMediaState.UPLOADED || it.mediaState == WelcomeMessageMediaState.UPDATED)
            }
            val isGiftSelected = state.value.selectedGift != null
            val isWelcomeMessageExists = welcomeMessageText.value.isNotEmpty()
            // Only the activate-switch step uses this value.
            val isPremiumUser = appSessionManager.isPremium == true

            // The new step is stored before the event is emitted, so the step validations below
            // already see it while the view handles the event.
            updateViewState { copy(currentTutorialStep = steps[newIndex]) }

            val tutorialEvent = when (step.stepOption) {
                WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP -> {
                    WelcomeMessageEvent.StartMediaSelectStep(
                        isMediaAdded = isMediaAdded,
                        isForward = isForward,
                        isBackward = isBackward,
                    )
                }

                WelcomeMessageTutorialSteps.GIFT_SELECT_STEP -> {
                    WelcomeMessageEvent.StartGiftSelectStep(
                        isMediaAdded = isMediaAdded,
                        isGiftSelected = isGiftSelected,
                        isForward = isForward,
                        isBackward = isBackward,
                    )
                }

                WelcomeMessageTutorialSteps.ADD_MESSAGE_STEP -> {
                    WelcomeMessageEvent.StartAddingMessageToWelcomeMessage(
                        isMediaAdded = isMediaAdded,
                        isGiftSelected = isGiftSelected,
                        isWelcomeMessageEnabled = isWelcomeMessageExists,
                        textWelcomeMessage = welcomeMessageText.value,
                        isForward = isForward,
                        isBackward = isBackward,
                    )
                }

                WelcomeMessageTutorialSteps.ACTIVATE_SWITCH_STEP -> {
                    WelcomeMessageEvent.StartActivateSwitchStep(
                        isMediaAdded = isMediaAdded,
                        isGiftSelected = isGiftSelected,
                        isWelcomeMessageEnabled = isWelcomeMessageExists,
                        textWelcomeMessage = welcomeMessageText.value,
                        isPremiumUser = isPremiumUser,
                        isForward = isForward,
                        isBackward = isBackward,
                    )
                }

                else -> null
            }

            tutorialEvent?.let { _welcomeMessageEvent.emit(it) }
        }
    }

    /**
     * Has an effect only during the gift step, where it always enables the next button.
     */
    fun handleSecondStepValidation() {
        viewModelScope.launch {
            if (state.value.currentTutorialStep != WelcomeMessageTutorialSteps.GIFT_SELECT_STEP) return@launch

            _welcomeMessageEvent.emit(
                WelcomeMessageEvent.HandleNextButtonState(isEnabled = true),
            )
        }
    }

    /**
     * Clearing the step ends the tutorial's hold on the back action.
     */
    fun updateWelcomeMessageStateAfterComplete() {
        updateViewState { copy(currentTutorialStep = null) }
    }

    /**
     * Has an effect only during the add-message step.
     */
    internal fun handleThirdStepValidation(isEnabled: Boolean) {
        viewModelScope.launch {
            if (state.value.currentTutorialStep != WelcomeMessageTutorialSteps.ADD_MESSAGE_STEP) return@launch

            _welcomeMessageEvent.emit(
                WelcomeMessageEvent.HandleNextButtonState(isEnabled),
            )
        }
    }

    /**
     * Has an effect only during the activate-switch step.
     */
    fun handleFourthStepValidation(isEnabled: Boolean) {
        viewModelScope.launch {
            if (state.value.currentTutorialStep != WelcomeMessageTutorialSteps.ACTIVATE_SWITCH_STEP) return@launch

            _welcomeMessageEvent.emit(
                WelcomeMessageEvent.HandleNextButtonState(isEnabled),
            )
        }
    }

    /**
     * Has an effect only during the media step. It enables the next button once any item with an
     * id is UPLOADED or UPDATED, so media still uploading do not count.
     */
    fun handleFirstStepValidation() {
        viewModelScope.launch {
            val currentStep = state.value.currentTutorialStep ?: return@launch
            if (currentStep != WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP) return@launch

            val isMediaAdded = mediaList.value.any {
                it?.mediaId != null && (it.mediaState == WelcomeMessageMediaState.UPLOADED || it.mediaState == WelcomeMessageMediaState.UPDATED)
            }

            _welcomeMessageEvent.emit(WelcomeMessageEvent.HandleNextButtonState(isEnabled = isMediaAdded))
        }
    }

    /**
     * The step is cleared before the server call. Both success and failure run
     * handleCompletedTutorialResponse, so the local tutorial flag is cleared and the finished
     * screen shown even when the call fails.
     */
    fun handleFinishedTutorial() {
        viewModelScope.launch {
            updateWelcomeMessageStateAfterComplete()
            welcomeMessageTutorialUpdateUseCase(
                WelcomeMessageTutorialUpdateParam(
                    type = WelcomeMessageTutorialUpdateType.USER_COMPLETE_TUTORIAL,
                ),
            ).collect(
                collector = {
                    handleCompletedTutorialResponse()
                },
                onError = {
                    Timber.d(it?.message)
                    handleCompletedTutorialResponse()
                },
            )
        }
    }

    companion object {
        private const val INITIAL_CHAR_COUNT = 0
    }
}
