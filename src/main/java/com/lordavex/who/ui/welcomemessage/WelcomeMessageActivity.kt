/*
 * Runs the screen where a user sets up an automatic welcome message: attached media, a required
 * gift, a message and an on/off switch, with an optional spotlight tutorial of up to four steps.
 * onCreate wires the media picker, media list adapter, switch listener and flow collectors, then
 * asks the view model to load the message info and start streaming media and upload-progress
 * updates. View model events set the switch, build the gift label, start or finish the tutorial
 * and enable its next button, while user actions go back to the view model. The current tutorial
 * step in the view model state and the lazily created TutorialManager are shared by these paths,
 * and media add, remove and retry are ignored during a tutorial unless it is on the media select
 * step.
 */
package com.lordavex.who.ui.welcomemessage

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.appendDrawableIcon
import com.lordavex.who.core.extension.appendGiftAmount
import com.lordavex.who.core.extension.appendGiftIcon
import com.lordavex.who.core.extension.applyStatusBar
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.displayDrawableWithListener
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.base.BaseActivity
import com.lordavex.who.customviews.tutorialui.OnTutorialStepChangeListener
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.databinding.ActivityWelcomeMessageBinding
import com.lordavex.who.domain.mediapicker.CameraPickerConfig
import com.lordavex.who.domain.mediapicker.GalleryPickerConfig
import com.lordavex.who.domain.mediapicker.GallerySelectionMode
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickSelection
import com.lordavex.who.domain.mediapicker.MediaPicker
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickerResultListener
import com.lordavex.who.domain.mediapicker.OverSizedSelectionButtonClickListener
import com.lordavex.who.domain.mediapicker.OverSizedSelectionDialogFragment
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.ui.premiummedia.PremiumMediaCancelActionType
import com.lordavex.who.ui.premiummedia.PremiumMediaCancelDialogFragment
import com.lordavex.who.ui.premiummedia.PremiumMediaDialogType
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMessageMediaAdapter
import com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftDialogFragment
import com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftListener
import com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialEndedDialogFragment
import com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Besides the screen itself, the class receives step changes from the tutorial, since
 * startTutorial passes this activity to TutorialManager.startTutorial.
 */
@AndroidEntryPoint
class WelcomeMessageActivity :
    Hilt_WelcomeMessageActivity<WelcomeMessageViewModel, WelcomeMessageState, ActivityWelcomeMessageBinding>(),
    OnTutorialStepChangeListener {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var mediaPicker: MediaPicker

    @Inject
    lateinit var simpleEventManager: SimpleEventManager

    /**
     * Through dagger.Lazy the TutorialManager is only created on the first get(), and later get()
     * calls return that same instance, so every step change and guard check works on one tutorial.
     */
    @Inject
    lateinit var tutorialManager: dagger.Lazy<TutorialManager>

    /**
     * Assigned in initListAdapter during onCreate; the media list collector and onViewEvent both
     * use it, so initListAdapter must run before any collector can deliver a list or progress
     * event.
     */
    private lateinit var welcomeMessageMediaAdapter: WelcomeMessageMediaAdapter

    override val layoutResId: Int = R.layout.activity_welcome_message

    /**
     * Only the picked responses are forwarded; the picker config and result source are ignored, so
     * camera and gallery results take the same path.
     */
    private val mediaPickResultListener = object : MediaPickerResultListener {
        override fun onMediaPicked(
            config: MediaPickerConfig,
            source: MediaPickResultSource,
            mediaPickResponse: List<MediaPickResponse>,
        ) {
            onMediaPicked(mediaPickResponse)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBar(
            this,
            window,
            R.color.white,
        )

        // The picker is bound to this lifecycle with its result listener before anything can call
        // pickMedia from openMediaSelection.
        mediaPicker.init(lifecycle, mediaPickResultListener)

        // Must come before collectMediaList, whose collector submits lists to the adapter created
        // here.
        initListAdapter()

        initOnCheckedChangeListener()

        collectWelcomeMessageEvent()

        collectMediaList()

        initOnBackPressed()

        observeFailedEvent()

        // Loading starts only after every collector and listener above is attached, so the first
        // events and lists from the view model have an observer.
        viewModel.initWelcomeMessageInfo()

        viewModel.collectWelcomeMessageMediaUpdates()

        viewModel.collectMediaUploadProgress()
    }

    /**
     * The spotlight is cleared before the view model records the final welcome message state.
     */
    override fun onDestroy() {
        super.onDestroy()
        tutorialManager.get().clearTutorial()
        viewModel.updateWelcomeMessageStateAfterComplete()
    }

    /**
     * The view model is told which step is being left, with false marking a backward move, before
     * the manager moves back; onNextStep does the same with true.
     */
    override fun onPreviousStep(step: TutorialStep) {
        viewModel.updateTutorialStep(step, false)
        tutorialManager.get().moveToPrevious()
    }

    /**
     * The base class handles the event first; only the three welcome message events below are
     * handled here.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is WelcomeMessageEvent.OpenWelcomeMessageGiftSelection -> {
                showGiftDialog()
            }

            is WelcomeMessageEvent.UpdateUploadProgress -> {
                // Progress events with a null media id are dropped, because the adapter finds the
                // item to update by id.
                event.id?.let { mediaId ->
                    welcomeMessageMediaAdapter.updateUploadProgress(
                        mediaId = mediaId,
                        progress = event.progress,
                    )
                }
            }

            is WelcomeMessageEvent.ShowToastWithErrorCode -> {
                // The error code is formatted into the error string and shown through the view
                // model's error handling, not directly as a toast.
                viewModel.setError(getString(R.string.welcome_message_error_code, event.errorCode))
            }
        }
    }

    /**
     * Collects from the CREATED state onward. Each new list is submitted to the adapter, used to
     * rebuild the selected media count text, and then checked again for the tutorial's media
     * select step.
     */
    private fun collectMediaList() {
        collectInActivity(
            viewModel.mediaList,
            minActiveState = Lifecycle.State.CREATED,
        ) { list ->
            welcomeMessageMediaAdapter.submitList(list)

            handleSelectedMediaText(list)

            viewModel.handleFirstStepValidation()
        }
    }

    /**
     * Handles the welcome message events: the switch state and gift label from loaded data,
     * tutorial start and finish, and whether the tutorial's next button is enabled.
     */
    private fun collectWelcomeMessageEvent() {
        collectInActivity(viewModel.welcomeMessageEvent) { event ->
            when (event) {
                is WelcomeMessageEvent.UpdateWelcomeMessage -> {
                    // A null active state counts as off. Changing isChecked here also fires the
                    // checked-change listener set in onCreate, so the view model's enabled flag
                    // and fourth-step check are updated as well.
                    binding.switchWelcomeMessage.isChecked =
                        event.welcomeMessageActiveState == true

                    // With no selected gift the label is left as it is; id 0 takes the synchronous
                    // free path, any other id loads the gift image first.
                    event.selectedGift?.let { selectedGift ->
                        // A gift with id 0 is the free gift
                        if (selectedGift.id == 0) {
                            handleFreeGiftSelection(gift = selectedGift)
                        } else {
                            handleGiftSelection(gift = selectedGift)
                        }
                    }
                }

                is WelcomeMessageEvent.StartTutorial -> {
                    startTutorial(
                        isMediaAdded = event.isMediaAdded,
                        isGiftSelected = event.isGiftSelected,
                        isWelcomeMessageExist = event.isWelcomeMessageExist,
                        isWelcomeMessageActive = event.isWelcomeMessageActive,
                    )
                }

                WelcomeMessageEvent.ShowTutorialFinishedFragment -> {
                    showTutorialFinishedFragment()
                }

                is WelcomeMessageEvent.HandleNextButtonState -> {
                    // When no tutorial step is active the event has no step to apply to and is
                    // ignored.
                    viewModel.state.value.currentTutorialStep?.let {
                        tutorialManager.get().setCanMoveToNextStep(
                            canMoveToNext = event.isEnabled,
                            stepOptions = it,
                        )
                    }
                }
            }
        }
    }

    /**
     * The final step targets the switch: no previous button, no step counter, and its next button
     * uses the close text. Like the other step builders it returns a nullable step, which
     * startTutorial filters out.
     */
    private fun createTutorialActivateSwitchStep(isNextButtonEnabled: Boolean): TutorialStep? {
        return TutorialStep.Builder()
            .setTargetView(binding.layoutSwitch)
            .setTitleRes(titleRes = R.string.welcome_message)
            .setDescriptionRes(descriptionRes = R.string.activate_auto_send)
            .setSpeechBalloonRotation(SpeechBalloonRotation.DOWN_END)
            .setNextButtonText(nextButtonText = R.string.premium_media_close_button)
            .setIconResId(iconResId = R.drawable.ic_welcome_message_tutorial)
            .setStepOption(stepOption = WelcomeMessageTutorialSteps.ACTIVATE_SWITCH_STEP)
            .setStepCounterRequired(isStepCounterRequired = false)
            .setNextButtonEnabled(isNextButtonEnabled = isNextButtonEnabled)
            .setCornerRadius(cornerRadius = TUTORIAL_CORNER_RADIUS)
            .setShouldPreventOutsideTouch(shouldPreventOutsideTouch = false)
            .setShouldSetOnBalloonOutsideTouchListener(shouldSetOnBalloonOutsideTouchListener = true)
            .setShouldFinishSpotlightOnBalloonDismiss(shouldFinishSpotlightOnBalloonDismiss = false)
            .build()
    }

    /**
     * Third step, targeting the message area, with back and next buttons and a step counter.
     */
    private fun createTutorialAddMessageStep(isNextButtonEnabled: Boolean): TutorialStep? {
        return TutorialStep.Builder()
            .setTargetView(binding.layoutInfoMessage)
            .setTitleRes(titleRes = R.string.welcome_message)
            .setDescriptionRes(descriptionRes = R.string.prepare_engaging_message)
            .setSpeechBalloonRotation(SpeechBalloonRotation.DOWN_END)
            .setNextButtonText(nextButtonText = R.string.next_button)
            .setPreviousButtonText(previousButtonText = R.string.back_button)
            .setStepOption(stepOption = WelcomeMessageTutorialSteps.ADD_MESSAGE_STEP)
            .setStepCounterRequired(isStepCounterRequired = true)
            .setNextButtonEnabled(isNextButtonEnabled = isNextButtonEnabled)
            .setCornerRadius(cornerRadius = TUTORIAL_CORNER_RADIUS)
            .setShouldPreventOutsideTouch(shouldPreventOutsideTouch = false)
            .setShouldSetOnBalloonOutsideTouchListener(shouldSetOnBalloonOutsideTouchListener = true)
            .setShouldFinishSpotlightOnBalloonDismiss(shouldFinishSpotlightOnBalloonDismiss = false)
            .build()
    }

    /**
     * Second step, targeting the gift selector with the balloon pointing up.
     */
    private fun createTutorialGiftSelectStep(isNextButtonEnabled: Boolean): TutorialStep? {
        return TutorialStep.Builder()
            .setTargetView(binding.layoutGiftSelect)
            .setTitleRes(titleRes = R.string.welcome_message)
            .setDescriptionRes(descriptionRes = R.string.select_required_gift)
            .setSpeechBalloonRotation(SpeechBalloonRotation.UP)
            .setNextButtonText(nextButtonText = R.string.next_button)
            .setPreviousButtonText(previousButtonText = R.string.back_button)
            .setStepOption(stepOption = WelcomeMessageTutorialSteps.GIFT_SELECT_STEP)
            .setStepCounterRequired(isStepCounterRequired = true)
            .setNextButtonEnabled(isNextButtonEnabled = isNextButtonEnabled)
            .setCornerRadius(cornerRadius = TUTORIAL_CORNER_RADIUS)
            .setShouldPreventOutsideTouch(shouldPreventOutsideTouch = false)
            .setShouldSetOnBalloonOutsideTouchListener(shouldSetOnBalloonOutsideTouchListener = true)
            .setShouldFinishSpotlightOnBalloonDismiss(shouldFinishSpotlightOnBalloonDismiss = false)
            .build()
    }

    /**
     * First step, targeting the media selector; it has no previous button because nothing comes
     * before it.
     */
    private fun createTutorialMediaSelectStep(isNextButtonEnabled: Boolean): TutorialStep? {
        return TutorialStep.Builder()
            .setTargetView(binding.layoutMediaSelect)
            .setTitleRes(titleRes = R.string.welcome_message)
            .setDescriptionRes(descriptionRes = R.string.select_impressive_media)
            .setSpeechBalloonRotation(SpeechBalloonRotation.UP)
            .setNextButtonText(nextButtonText = R.string.next_button)
            .setStepOption(stepOption = WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP)
            .setStepCounterRequired(isStepCounterRequired = true)
            .setNextButtonEnabled(isNextButtonEnabled = isNextButtonEnabled)
            .setCornerRadius(cornerRadius = TUTORIAL_CORNER_RADIUS)
            .setShouldPreventOutsideTouch(shouldPreventOutsideTouch = false)
            .setShouldSetOnBalloonOutsideTouchListener(shouldSetOnBalloonOutsideTouchListener = true)
            .setShouldFinishSpotlightOnBalloonDismiss(shouldFinishSpotlightOnBalloonDismiss = false)
            .build()
    }

    /**
     * Builds the free gift label right away: gift icon, a space, then the free text, and stores it
     * with the gift in the view model.
     */
    private fun handleFreeGiftSelection(gift: APIGift) {
        val text = getString(R.string.daily_login_award_free)
        val giftCharSequence = SpannableStringBuilder("")

        giftCharSequence.appendGiftIcon(
            this,
            0
        )
        giftCharSequence.append(" ")
        giftCharSequence.append(text)

        viewModel.updateSelectedGift(gift, giftCharSequence)
    }

    /**
     * The paid gift label is asynchronous: the view model gets the gift and its label only when
     * the gift image has loaded, as image, space, then the cost. If the load is cleared instead,
     * nothing is updated.
     */
    private fun handleGiftSelection(gift: APIGift) {
        val giftCharSequence: SpannableStringBuilder = SpannableStringBuilder("")

        displayDrawableWithListener(
            url = gift.image,
            onResourceReadyCallback = { drawable ->
                giftCharSequence.appendDrawableIcon(drawable)

                giftCharSequence.append(" ")

                giftCharSequence.appendGiftAmount(
                    context = this,
                    amount = gift.cost,
                )

                viewModel.updateSelectedGift(gift, giftCharSequence)
            },
            onLoadClearedCallBack = {}
        )
    }

    /**
     * If no picked media is over the size limit, the album is added at once. Otherwise a dialog
     * lists the selection with the configured maximum size (null when settings are missing) and
     * lets the user remove the oversized items or pick again.
     */
    private fun handleMediaSelectionResult(mediaAlbumCreateModel: PremiumMediaAlbumCreateModel) {
        if (!viewModel.isIncludeOverSizedMedia(mediaAlbumCreateModel.mediaList)) {
            viewModel.addNewMediaListToCurrentList(
                album = mediaAlbumCreateModel
            )
        } else {
            OverSizedSelectionDialogFragment.show(
                supportFragmentManager,
                mediaAlbumCreateModel.mediaList,
                maxMediaSize = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.maxMediaSize,
                object : OverSizedSelectionButtonClickListener {
                    // A non-null list replaces the album's media before it is added; null adds
                    // nothing.
                    override fun onMediaRemoved(mediaList: List<MediaPickResponse>?) {
                        if (mediaList != null) {
                            mediaAlbumCreateModel.mediaList = mediaList
                            viewModel.addNewMediaListToCurrentList(
                                album = mediaAlbumCreateModel,
                            )
                        }
                    }

                    override fun onEditSelection() {
                        openMediaSelection()
                    }
                }
            )
        }
    }

    /**
     * Counts non-null items by media type and turns the counts into one summary string. For
     * example, 2 images and 1 video give the photo-and-video text with 2 and 1; 3 images alone
     * give the photo text with 3; an empty list, or only other types, gives null.
     */
    private fun handleSelectedMediaText(list: List<WelcomeMediaItemViewState?>) {
        var photoCount = 0
        var videoCount = 0

        list.filterNotNull().groupingBy { it.mediaType }.eachCount().entries.forEach { (mediaType, count) ->
            when (mediaType) {
                MediaType.IMAGE_FILE_TYPE -> photoCount = count
                MediaType.VIDEO_FILE_TYPE -> videoCount = count
                else -> {}
            }
        }

        val selectedMediaText = when {
            photoCount > 0 && videoCount > 0 -> getString(
                R.string.welcome_message_photo_video_selected,
                photoCount,
                videoCount,
            )

            photoCount > 0 -> getString(R.string.welcome_message_photo_selected, photoCount)
            videoCount > 0 -> getString(R.string.welcome_message_video_selected, videoCount)
            else -> null
        }

        viewModel.updateSelectedMediaCountText(selectedMediaText)
    }

    /**
     * The adapter's item callbacks go to removeMedia, tryAgainFailedMedia and openMediaSelection,
     * so tutorial guards apply to taps inside the list too. The list scrolls horizontally.
     */
    private fun initListAdapter() {
        welcomeMessageMediaAdapter = WelcomeMessageMediaAdapter(
            ::removeMedia,
            ::tryAgainFailedMedia,
            ::openMediaSelection,
        )

        binding.recyclerViewMedia.adapter = welcomeMessageMediaAdapter

        binding.recyclerViewMedia.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The callback is always enabled, so system back never finishes the activity directly; the
     * view model emits the go-back event that decides what happens.
     */
    private fun initOnBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.emitGoToBackEvent()
                }
            },
        )
    }

    /**
     * Each toggle updates the enabled flag and runs the tutorial's fourth-step check with the new
     * value.
     */
    private fun initOnCheckedChangeListener() {
        binding.switchWelcomeMessage.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateIsWelcomeMessageEnabled(isWelcomeMessageEnabled = isChecked)
            viewModel.handleFourthStepValidation(isEnabled = isChecked)
        }
    }

    /**
     * Listens to app-wide simple events from the CREATED state; a failed welcome message update
     * triggers a refresh of the message info, and other events are ignored.
     */
    private fun observeFailedEvent() {
        collectInActivity(
            simpleEventManager.events,
            minActiveState = Lifecycle.State.CREATED,
        ) { event ->
            when (event) {
                is SimpleEvent.FailedToUpdateWelcomeMessage -> {
                    viewModel.initWelcomeMessageInfo(isRefresh = true)
                }

                else -> Unit
            }
        }
    }

    /**
     * Only the first response is checked: if it has both a uri and a path, the whole list goes on
     * as a new album with no first user; an empty list is ignored.
     */
    private fun onMediaPicked(mediaResponse: List<MediaPickResponse>) {
        if (mediaResponse.firstOrNull()?.uri != null && mediaResponse.firstOrNull()?.path != null) {
            handleMediaSelectionResult(
                PremiumMediaAlbumCreateModel(
                    firstUser = null,
                    mediaList = mediaResponse,
                )
            )
        }
    }

    /**
     * Opens the picker sized to the remaining media slots. For example, with 0 left the error
     * string is shown with the configured maximum number of media, or 0 when settings are missing;
     * with 1 left a single pick limited to 1 item opens; with 3 left a multiple pick limited to 3
     * opens.
     */
    fun openMediaSelection() {
        // While a tutorial is running, media actions are only allowed on the media select step
        if (viewModel.state.value.currentTutorialStep != null && !tutorialManager.get()
                .isCurrentStep(WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP)
        ) {
            return
        }

        val remainingMediaLimit = viewModel.getRemainingMediaLimit()

        if (remainingMediaLimit < MINIMUM_REMAINING_MEDIA_LIMIT) {
            val mediaLimit =
                appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.maxNumberOfMedia ?: 0
            viewModel.setError(getString(R.string.welcome_message_error_code, mediaLimit))
        } else {
            val gallerySelectionMode = if (remainingMediaLimit > MINIMUM_REMAINING_MEDIA_LIMIT) {
                GallerySelectionMode.MULTIPLE_PICK
            } else {
                GallerySelectionMode.SINGLE_PICK
            }

            val mediaPickerConfig = MediaPickerConfig(
                mediaPickSelection = MediaPickSelection.ALL,
                galleryPickerConfig = GalleryPickerConfig(
                    selectionMode = gallerySelectionMode,
                    maxItemCount = remainingMediaLimit,
                ),
                cameraPickerConfig = CameraPickerConfig(),
            )

            mediaPicker.pickMedia(config = mediaPickerConfig)
        }
    }

    /**
     * Shows the failed-upload dialog for one item. Its position is captured when the dialog opens:
     * TRY_AGAIN_ALL on the positive button retries it, CANCEL_ALBUM on the negative button removes
     * it, and any other type only closes the dialog.
     */
    private fun openPremiumMediaCancelDialog(position: Int) {
        val premiumMediaDeleteDialogFragment = PremiumMediaCancelDialogFragment.newInstance(
            type = PremiumMediaDialogType.MEDIA_UPLOAD_FAILED,
            receiverCount = null,
        )

        premiumMediaDeleteDialogFragment.setButtonClickListener(
            object : PremiumMediaCancelDialogFragment.ButtonClickListener {
                override fun onPositiveButtonClick(type: PremiumMediaCancelActionType) {
                    when (type) {
                        PremiumMediaCancelActionType.TRY_AGAIN_ALL -> {
                            viewModel.tryAgainFailedMedia(position)
                        }

                        else -> {}
                    }

                    // Every button path dismisses the dialog, allowing state loss so it can close
                    // even after state has been saved.
                    premiumMediaDeleteDialogFragment.dismissAllowingStateLoss()
                }

                override fun onNegativeButtonClick(type: PremiumMediaCancelActionType) {
                    when (type) {
                        PremiumMediaCancelActionType.CANCEL_ALBUM -> {
                            viewModel.removeWelcomeMedia(position)
                        }

                        else -> {}
                    }

                    premiumMediaDeleteDialogFragment.dismissAllowingStateLoss()
                }

                override fun onHiddenCancelClick() {
                    premiumMediaDeleteDialogFragment.dismissAllowingStateLoss()
                }
            },
        )

        supportFragmentManager.showDialogFragment(
            premiumMediaDeleteDialogFragment,
            "PremiumMediaCancelDialogFragment",
            checkExistence = false,
        )
    }

    /**
     * Same tutorial guard as openMediaSelection: removal is ignored while a tutorial is on any
     * step other than media select.
     */
    fun removeMedia(position: Int) {
        if (viewModel.state.value.currentTutorialStep != null && !tutorialManager.get()
                .isCurrentStep(WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP)
        ) {
            return
        }

        viewModel.removeWelcomeMedia(position)
    }

    /**
     * Opens the gift picker with the currently selected gift. A choice rebuilds the label (id 0
     * free, anything else with its loaded image) and then runs the tutorial's second-step check.
     */
    private fun showGiftDialog() {
        val welcomeMessageGiftListener = object : WelcomeMessageGiftListener {
            override fun onGiftSelected(gift: APIGift) {
                when (gift.id) {
                    0 -> {
                        handleFreeGiftSelection(gift)
                    }

                    else -> {
                        handleGiftSelection(gift)
                    }
                }

                viewModel.handleSecondStepValidation()
            }
        }

        supportFragmentManager.showDialogFragment(
            WelcomeMessageGiftDialogFragment.newInstance(
                welcomeMessageGiftListener,
                viewModel.state.value.selectedGift
            ),
            "welcomeMessageGiftDialogFragment",
            checkExistence = true,
        )
    }

    private fun showTutorialFinishedFragment() {
        val tutorialEndedDialogFragment = WelcomeMessageTutorialEndedDialogFragment()

        supportFragmentManager.showDialogFragment(
            tutorialEndedDialogFragment,
            "welcomeMessageTutorialEndedDialogFragment",
            checkExistence = true,
        )
    }

    /**
     * Steps run in the order media, gift, message, switch. Each next button starts enabled only if
     * that part is already done, and later HandleNextButtonState events change it.
     */
    private fun startTutorial(
        isMediaAdded: Boolean,
        isGiftSelected: Boolean,
        isWelcomeMessageExist: Boolean,
        isWelcomeMessageActive: Boolean,
    ) {
        val tutorialSteps = arrayListOf(
            createTutorialMediaSelectStep(isNextButtonEnabled = isMediaAdded),
            createTutorialGiftSelectStep(isNextButtonEnabled = isGiftSelected),
            createTutorialAddMessageStep(isNextButtonEnabled = isWelcomeMessageExist),
            createTutorialActivateSwitchStep(isNextButtonEnabled = isWelcomeMessageActive),
        )

        tutorialManager.get().startTutorial(tutorialSteps.filterNotNull(), this, null)
    }

    /**
     * Same tutorial guard as removeMedia before the retry dialog opens.
     */
    fun tryAgainFailedMedia(position: Int) {
        if (viewModel.state.value.currentTutorialStep != null && !tutorialManager.get()
                .isCurrentStep(WelcomeMessageTutorialSteps.MEDIA_SELECT_STEP)
        ) {
            return
        }

        openPremiumMediaCancelDialog(position)
    }

    /**
     * Only results the media picker recognises as its own are passed on to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (mediaPicker.isMediaPickerActivityResult(requestCode)) {
            mediaPicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNextStep(step: TutorialStep) {
        viewModel.updateTutorialStep(step, true)
        tutorialManager.get().moveToNext()
    }

    companion object {
        /**
         * Fewer than 1 remaining slot blocks the picker; exactly 1 gives single pick, more gives
         * multiple pick.
         */
        private const val MINIMUM_REMAINING_MEDIA_LIMIT = 1

        private const val TUTORIAL_CORNER_RADIUS = 10F
    }
}
