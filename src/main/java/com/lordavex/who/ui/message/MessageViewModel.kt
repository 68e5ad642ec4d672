/*
 * Runs the chat screen for one conversation with the user whose id is held in `uuid`. Public
 * methods launch coroutines on `viewModelScope` that call use cases, then either change
 * `MessageViewState` through `updateViewState` or send a one-off `MessageViewEvent` to the screen.
 * Outgoing messages are parked per type in `newMessageToSend`, optionally uploaded, and sent
 * through `sendMessageToServer`, whose API error codes are turned into dialogs and errors. The
 * message list is paged with two cursors: one for older pages and one for updates. Many methods
 * read `state.value.matchHistoryItem`, so conversation info should be loaded through
 * `updateConversationInfo` before messages are sent.
 */
package com.lordavex.who.ui.message

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIMatchHistoryItem
import com.lordavex.who.api.APIMediaInfo
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.api.BlockStatus
import com.lordavex.who.api.toMatchHistoryItem
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.customviews.audiomessage.AudioPreloader
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.mediapicker.MediaFileType
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.extensions.handleMultiplierEvent
import com.lordavex.who.domain.premiummedia.extensions.updateBoostBannerState
import com.lordavex.who.domain.usecase.block.BlockParam
import com.lordavex.who.domain.usecase.block.UnblockUserUseCase
import com.lordavex.who.domain.usecase.conversation.DeleteConversationParam
import com.lordavex.who.domain.usecase.conversation.DeleteConversationUseCase
import com.lordavex.who.domain.usecase.message.ConversationInfoUseCase
import com.lordavex.who.domain.usecase.message.ConversationStatusParam
import com.lordavex.who.domain.usecase.message.ConversationStatusUseCase
import com.lordavex.who.domain.usecase.message.FetchType
import com.lordavex.who.domain.usecase.message.GetConversationMessagesUseCase
import com.lordavex.who.domain.usecase.message.SendMessageRequestType
import com.lordavex.who.domain.usecase.message.SendMessageRequestType.SEND_AUDIO_MESSAGE
import com.lordavex.who.domain.usecase.message.SendMessageRequestType.SEND_GIFT_MESSAGE
import com.lordavex.who.domain.usecase.message.SendMessageRequestType.SEND_PHOTO_MESSAGE
import com.lordavex.who.domain.usecase.message.SendMessageRequestType.SEND_TEXT_MESSAGE
import com.lordavex.who.domain.usecase.message.SendMessageRequestType.SEND_VIDEO_MESSAGE
import com.lordavex.who.domain.usecase.message.SendMessageUseCase
import com.lordavex.who.domain.usecase.message.SendMessageUseCaseParam
import com.lordavex.who.domain.usecase.message.UnmatchUserUseCase
import com.lordavex.who.domain.usecase.profile.DeleteMediaFileHelper
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.report.ReportParam
import com.lordavex.who.domain.usecase.report.ReportType
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.usecase.upload.SendMessageParam
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.domain.usecase.upload.UploadParam
import com.lordavex.who.domain.usecase.upload.UploadType
import com.lordavex.who.domain.usecase.videocall.PrivateCallActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.MessageAllowanceFunctionError
import com.lordavex.who.model.RestrictionFunctionError
import com.lordavex.who.model.request.message.GetConversationInfoRequest
import com.lordavex.who.model.request.message.GetConversationMessagesRequest
import com.lordavex.who.model.request.profile.OtherProfileRequest
import com.lordavex.who.model.response.message.GetConversationMessagesResponse
import com.lordavex.who.ui.message.model.MatchHistoryStoragePrefix
import com.lordavex.who.ui.message.model.MessageEventDescription
import com.lordavex.who.ui.message.model.MessageOnlineStatusModel
import com.lordavex.who.ui.message.model.MessageOnlineStatusType
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CacheManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.api.message.ConversationMessageType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Hilt builds this ViewModel with every use case and manager it needs. Several dependencies are
 * `internal` rather than private, so other code in the module can reach them through this
 * instance.
 */
@HiltViewModel
class MessageViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val conversationInfoUseCase: ConversationInfoUseCase,
    private val getConversationMessagesUseCase: GetConversationMessagesUseCase,
    internal val sendMessageUseCase: SendMessageUseCase,
    internal val uploadMediaTask: UploadMediaTaskUseCase,
    private val privateCallEnterActionUseCase: PrivateCallEnterActionUseCase,
    internal val followProfileUseCase: FollowProfileUseCase,
    private val unmatchUserUseCase: UnmatchUserUseCase,
    private val reportUseCase: ReportUseCase,
    private val coinInfoManager: CoinLimitInfoManager,
    private val conversationStatusUseCase: ConversationStatusUseCase,
    private val onlineStatusManager: OnlineStatusManager,
    private val deleteMediaFileHelper: DeleteMediaFileHelper,
    private val analyticsEventManager: AnalyticsEventManager,
    internal val cacheManager: CacheManager,
    internal val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    internal val jsonSerializer: JsonSerializer,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
) : StateViewModel<MessageViewState>() {

    /**
     * The send button starts hidden, which matches the empty string that `messageTextFlow` starts
     * with. The boost banner starts with `false` and two nulls until
     * `setPremiumMediaBoostBannerUi` replaces it.
     */
    override val initialState = MessageViewState(
        sendButtonVisibility = false,
        premiumMediaBoostBannerUiState = PremiumMediaBoostBannerUiState(false, null, null),
    )

    var giftToBeSent: APIGift? = null
    /**
     * Holds the text currently typed. `updateSendButtonVisibility` watches it, so emitting "" here
     * also hides the send button.
     */
    val messageTextFlow = MutableStateFlow("")
    /**
     * Set to true as soon as `deleteConversation` runs, and set back to false only when the delete
     * request reports an error.
     */
    private var isDeleteConversationRequested: Boolean = false
    /**
     * The other user's uid. It is used as the receiver or target id in the info, message, unmatch,
     * report, call and status requests, so it must be set before those are called.
     */
    var uuid: String? = null
    var canPlayVideo = true
        internal set
    var selectedFromGalleryImagePath: String? = null
    var conversationIdForCache: String? = null

    /**
     * Cursor for loading older pages. `doesHaveMoreItem` reports more pages only while it is
     * non-null.
     */
    private var nextCursor: String? = null

    /**
     * Cursor sent with UPDATE fetches. It is only replaced by INITIAL and UPDATE responses.
     */
    private var updateCursor: String? = null

    /**
     * Becomes true in `checkUploadingMediaAndSetMediaList` the first time pending message media
     * processes are found. Nothing in this class sets it back to false.
     */
    internal var isUploadingMedia = false
    private var mediaProcessJob: Job? = null
    private var compressionJob: Job? = null
    internal var conversationInitialState = true

    /**
     * Every request type has a key from the start, so a read returns null for an empty slot rather
     * than a missing entry. Each slot holds at most one pending message, and a new
     * `cacheMessageToBeSend` for the same type replaces the old one.
     */
    private val newMessageToSend = hashMapOf<SendMessageRequestType, APIBaseConversationMessage?>(
        SEND_TEXT_MESSAGE to null,
        SEND_GIFT_MESSAGE to null,
        SEND_PHOTO_MESSAGE to null,
        SEND_VIDEO_MESSAGE to null,
        SEND_AUDIO_MESSAGE to null,
    )
    var recordedAudioPath: String? = null

    /**
     * Runs at construction. It starts the long-lived text collector and reads the welcome settings
     * once to set up the boost banner.
     */
    init {
        updateSendButtonVisibility()
        setPremiumMediaBoostBannerUi()
    }

    /**
     * Called after a message of this type is sent successfully. Only audio has a local file to
     * remove. The delete runs before the slot is nulled because `deleteAudioFile` reads the cached
     * audio message's `mediaPath` from that slot.
     */
    internal fun clearNewMessageCache(type: SendMessageRequestType) {
        when (type) {
            SEND_TEXT_MESSAGE -> {}
            SEND_GIFT_MESSAGE -> {}
            SEND_PHOTO_MESSAGE -> {}
            SEND_VIDEO_MESSAGE -> {}
            SEND_AUDIO_MESSAGE -> deleteAudioFile()
        }
        newMessageToSend[type] = null
    }

    /**
     * Builds the analytics bundle attached to a send request. The `!!` means `matchHistoryItem`
     * and its user must already be in state, otherwise building any text, gift or audio send
     * throws a NullPointerException.
     */
    private fun getAnalyticsBundle(receiverId: String?): Bundle =
        Bundle().apply {
            putString("other_uid", receiverId)
            putInt("gender", state.value.matchHistoryItem!!.user!!.gender)
        }

    /**
     * Maps the request type to the success description logged once the server confirms the send.
     */
    private fun getAnalyticsEventDescriptionAfterSendingMessage(
        sendMessageUseCaseParam: SendMessageUseCaseParam,
    ): MessageEventDescription =
        when (sendMessageUseCaseParam.sendMessageRequestType) {
            SEND_GIFT_MESSAGE -> MessageEventDescription.SUCCESS_SENDING_GIFT_MESSAGE
            SEND_TEXT_MESSAGE -> MessageEventDescription.SUCCESS_SENDING_TEXT_MESSAGE
            SEND_PHOTO_MESSAGE -> MessageEventDescription.SUCCESS_SENDING_PHOTO_MESSAGE
            SEND_VIDEO_MESSAGE -> MessageEventDescription.SUCCESS_SENDING_VIDEO_MESSAGE
            SEND_AUDIO_MESSAGE -> MessageEventDescription.SUCCESS_SENDING_AUDIO_MESSAGE
        }

    /**
     * Maps the request type to the attempt description logged just before the request starts.
     */
    private fun getAnalyticsEventDescriptionBeforeSendingMessage(
        sendMessageUseCaseParam: SendMessageUseCaseParam,
    ): MessageEventDescription =
        when (sendMessageUseCaseParam.sendMessageRequestType) {
            SEND_GIFT_MESSAGE -> MessageEventDescription.TRY_SENDING_GIFT_MESSAGE
            SEND_TEXT_MESSAGE -> MessageEventDescription.TRY_SENDING_TEXT_MESSAGE
            SEND_PHOTO_MESSAGE -> MessageEventDescription.TRY_SENDING_PHOTO_MESSAGE
            SEND_VIDEO_MESSAGE -> MessageEventDescription.TRY_SENDING_VIDEO_MESSAGE
            SEND_AUDIO_MESSAGE -> MessageEventDescription.TRY_SENDING_AUDIO_MESSAGE
        }

    /**
     * Reads three thresholds in seconds from the welcome settings and returns them in
     * milliseconds. A value that is missing or 0 is replaced by the one in
     * `APIWelcomeSettings.defaultOnlineStatus`. For example, a `maxOnlineSeconds` of 120 gives an
     * `onlineThreshold` of 120000.
     */
    private fun getMessageOnlineStatusModel(): MessageOnlineStatusModel {
        val settings = appSessionManager.getWelcomeSettings()
        // The `as Int?` casts throw if a setting holds a non-Int value. If both the setting and
        // the default are missing, the `!!` below throws.
        var last = settings?.onlineStatusSettings?.get("maxLastSeenSeconds") as Int?
        var onlineThreshold = settings?.onlineStatusSettings?.get("maxOnlineSeconds") as Int?
        var afk = settings?.onlineStatusSettings?.get("maxBusySeconds") as Int?
        if (last == 0 || last == null){
            last = APIWelcomeSettings.defaultOnlineStatus.get("maxLastSeenSeconds") as Int?
        }
        if (onlineThreshold == 0 || onlineThreshold ==null){
            onlineThreshold = APIWelcomeSettings.defaultOnlineStatus.get("maxOnlineSeconds") as Int?
        }
        if (afk == 0 || afk ==null){
            afk = APIWelcomeSettings.defaultOnlineStatus.get("maxBusySeconds") as Int?
        }
        return MessageOnlineStatusModel(
            lastSeenThreshold = last!! * 1000,
            onlineThreshold = onlineThreshold!! * 1000,
            busyThreshold = afk!! * 1000
        )
    }

    /**
     * Only ERROR_CODE_13 and ERROR_CODE_14 change the screen. Any other fetch error, or a null
     * error, is only logged by the caller.
     */
    private fun handleGetConversationMessagesError(error: FunctionError?) {
        if (error?.apiErrorCode == APIError.ERROR_CODE_13) {
            emitViewEvent(MessageViewEvent.ShowUnmatchedBlockedDialog)
        } else if (error?.apiErrorCode == APIError.ERROR_CODE_14) {
            setError(error?.message)
            emitViewEvent(ViewEvent.FinishActivity)
        }
    }

    /**
     * Always emits `SendMessageError` for the failed message first, then adds a reaction for the
     * specific code. Codes not listed here, and a null error, get only that first event.
     */
    internal fun handleSendMessageError(
        error: FunctionError?,
        message: APIBaseConversationMessage?,
    ) {
        emitViewEvent(MessageViewEvent.SendMessageError(message))
        when (error?.apiErrorCode) {
            APIError.SUBSCRIPTION_ERROR -> emitViewEvent(MessageViewEvent.SetSubscriptionFailedError(error))
            APIError.SUBSCRIPTION_PAYMENT_ERROR -> emitViewEvent(
                MessageViewEvent.SetSubscriptionPaymentError(error)
            )

            APIError.ERROR_CODE_14 -> {
                setError(error?.message)
                emitViewEvent(ViewEvent.FinishActivity)
            }

            APIError.ERROR_CODE_35 -> setError(error?.message)
            APIError.ERROR_CODE_13 -> {
                emitViewEvent(MessageViewEvent.ShowUnmatchedBlockedDialog)
            }

            // The restriction event is emitted only if the error really is a
            // `RestrictionFunctionError`. Otherwise this branch does nothing.
            APIError.ERROR_CODE_12 -> (error as? RestrictionFunctionError)?.let {
                emitViewEvent(
                    MessageViewEvent.ShowRestriction(it)
                )
            }

            APIError.ERROR_CODE_24 -> setError(errorResId = R.string.private_call_available_error)

            APIError.ERROR_CODE_29 -> {
                emitViewEvent(
                    MessageViewEvent.ShowFinishDialog(error, shouldFinish = false)
                )
            }

            // Stores the coin info from the error with `coinInfoManager`, then tells the screen
            // whether the failed message was a gift, which it works out from the cached message's
            // conversation type.
            APIError.COIN_ERROR -> (error as? CoinFunctionError)?.let {
                coinInfoManager.setCoinInfo(
                    it.coinInfo,
                    16,
                )
                val isGiftMessage =
                    message?.getConversationMessageType() == ConversationMessageType.TYPE_GIFT_MESSAGE
                emitViewEvent(
                    MessageViewEvent.UpdateInfoFromAPICoinInfo(
                        it,
                        isGiftMessage,
                    )
                )
            }

            APIError.ERROR_CODE_31 -> (error as? MessageAllowanceFunctionError)?.let {
                emitViewEvent(
                    MessageViewEvent.MessageAllowanceError(it)
                )
            }


            // Without a gift on the failed message there is nothing to offer, so a generic error
            // is shown. With a gift, the screen gets both the error and the gift.
            APIError.ERROR_CODE_51_A -> {
                val gift = message?.apiConversationData?.apiGift
                if (gift == null) {
                    setError()
                } else {
                    emitViewEvent(
                        MessageViewEvent.SendingGiftUsingFreeCoinsError(
                            error,
                            gift,
                        )
                    )
                }
            }

            // If the failed message carried a gift, its cost is passed as a Long to
            // `coinInfoManager.addCoins` before the unavailable-gift error is shown.
            APIError.ERROR_CODE_53 -> {
                val gift = message?.apiConversationData?.apiGift
                gift?.let {
                    coinInfoManager.addCoins(it.cost.toLong())
                }
                setError(errorResId = R.string.unavailable_gift)
            }
        }
    }

    /**
     * Unlike the send handler, this one has an `else` branch, so any unlisted code and a null
     * error still show `error?.message` through `setError`.
     */
    private fun handleStartPrivateCallError(error: FunctionError?) {
        when (error?.apiErrorCode) {
            APIError.SUBSCRIPTION_ERROR -> emitViewEvent(MessageViewEvent.SetSubscriptionFailedError(error))
            APIError.SUBSCRIPTION_PAYMENT_ERROR -> emitViewEvent(
                MessageViewEvent.SetSubscriptionPaymentError(error)
            )

            APIError.ERROR_CODE_24 -> setError(errorResId = R.string.private_call_available_error)
            APIError.ERROR_CODE_12 -> (error as? RestrictionFunctionError)?.let {
                emitViewEvent(
                    MessageViewEvent.ShowRestriction(it)
                )
            }

            APIError.ERROR_CODE_29 -> emitViewEvent(
                MessageViewEvent.ShowFinishDialog(error, shouldFinish = false)
            )
            APIError.ERROR_CODE_13 -> emitViewEvent(MessageViewEvent.ShowUnmatchedBlockedDialog)
            APIError.COIN_ERROR -> (error as? CoinFunctionError)?.let {
                coinInfoManager.setCoinInfo(
                    it.coinInfo,
                    16,
                )
                emitViewEvent(MessageViewEvent.InsufficientCoinErrorOnStartPrivateCall(it))
            }

            // Hands the whole error to the screen so it can handle the call using free coins.
            APIError.ERROR_CODE_50 -> error?.let {
                emitViewEvent(
                    MessageViewEvent.HandlePrivateCallWithFreeCoins(it)
                )
            }

            else -> setError(error?.message)
        }
    }

    /**
     * False when no conversation info is loaded yet, because the null item fails the `== true`
     * check.
     */
    internal fun isConversationAllowedForTranslation() =
        state.value.matchHistoryItem?.isConversationSuitableForTranslation == true

    /**
     * A null or false flag selects the attempt description. `success` is passed straight through,
     * so attempt events are logged with a null success value.
     */
    internal fun sendAnalyticsEvent(
        sendMessageUseCaseParam: SendMessageUseCaseParam,
        isAfterSendingMessageEvent: Boolean?,
    ) {
        val eventDescription: MessageEventDescription = when (isAfterSendingMessageEvent) {
            true -> getAnalyticsEventDescriptionAfterSendingMessage(sendMessageUseCaseParam)
            else -> getAnalyticsEventDescriptionBeforeSendingMessage(sendMessageUseCaseParam)
        }
        analyticsEventManager.logAppEventWithParams(
            appEvent = AppEvent.MESSAGE,
            bundle = sendMessageUseCaseParam.analyticsBundle,
            success = isAfterSendingMessageEvent,
            description = eventDescription.key,
        )
    }

    /**
     * Logs the attempt, then collects the send flow. On success it logs again and clears the
     * cached message of that type. On error the cached message stays in its slot and is passed to
     * `handleSendMessageError`.
     */
    internal fun sendMessageToServer(
        sendMessageUseCaseParam: SendMessageUseCaseParam,
        message: APIBaseConversationMessage?,
    ) {
        viewModelScope.launch {
            sendAnalyticsEvent(sendMessageUseCaseParam, null)
            collect(
                sendMessageUseCase.invoke(sendMessageUseCaseParam),
                onError = { error -> handleSendMessageError(error, message) }
            ) {
                sendAnalyticsEvent(sendMessageUseCaseParam, true)
                clearNewMessageCache(sendMessageUseCaseParam.sendMessageRequestType)
            }
        }
    }

    /**
     * The conversation id is read from state by every send and fetch, so later requests use the
     * new value.
     */
    fun updateConversationId(conversationId: String?) {
        updateViewState { copy(conversationId = conversationId) }
    }

    fun clearMessage() {
        viewModelScope.launch { messageTextFlow.emit("") }
    }

    /**
     * Announcement and support conversations hide the private call button and the overflow menu.
     * The translation button starts from the conversation's own suitability flag.
     */
    fun updateConversationInfo(conversationInfo: APIMatchHistoryItem) {
        updateViewState {
            this.copy(
                matchHistoryItem = conversationInfo,
                isAnnouncementUser = conversationInfo.isOfficialAnnouncement,
                privateCallButtonVisibility = !(conversationInfo.isOfficialAnnouncement ||
                        conversationInfo.isSupport),
                moreOverFlowVisibility = !(conversationInfo.isOfficialAnnouncement ||
                        conversationInfo.isSupport),
                isTranslationButtonEnabled = conversationInfo.isConversationSuitableForTranslation,
            )
        }
        // Runs after the state update so that its call-button and call-bar values replace the ones
        // just set.
        shouldUsePrivateCallBarView(conversationInfo)
    }

    fun emitButtonSendClicked() = emitViewEvent(MessageViewEvent.ButtonSendClickedEvent)

    /**
     * When premium media is active, the camera opens at once. Otherwise the camera is refused with
     * an error while any message media process is still stored.
     */
    fun emitCameraClickedEvent() {
        viewModelScope.launch {
             if (!getIsPremiumMediaNotActive()) {
                 emitViewEvent(MessageViewEvent.CameraClickedEvent)
             } else {
                 // Any stored process for the MESSAGE source counts as an upload in progress. A
                 // null list counts as none.
                 val isUploading = mediaUploadProcessUseCase.getMediaProcesses(
                     source = MediaProcessSource.MESSAGE
                 )?.firstOrNull() != null
                 if (isUploading) {
                     setError(errorResId = R.string.file_uploading)
                 }
                 else emitViewEvent(MessageViewEvent.CameraClickedEvent)
             }
        }
    }

    fun emitGoToProfileEvent() = emitViewEvent(MessageViewEvent.GoToProfileEvent)

    fun emitShowReportAndUnMatchDialogEvent() =
        emitViewEvent(MessageViewEvent.ShowReportAndUnMatchDialogEvent)

    fun emitShowGiftsEvent() = emitViewEvent(MessageViewEvent.ShowGiftsEvent)
    fun emitShowAgencyDialogEvent() =
        emitViewEvent(MessageViewEvent.ShowAgencyDialogEvent)

    fun emitShowCallingPopularUserInfoDialogEvent() =
        emitViewEvent(MessageViewEvent.ShowCallingPopularUserInfoDialogEvent)

    fun emitShowResellerDialogEvent() =
        emitViewEvent(MessageViewEvent.ShowResellerDialogEvent)

    fun emitBackButtonPressedEvent() =
        emitViewEvent(MessageViewEvent.BackButtonPressed)

    fun getCallInfo(): APICallInfo? = state.value.matchHistoryItem?.callInfo
    fun getMediaInfo(): APIMediaInfo? = state.value.matchHistoryItem?.mediaInfo

    fun getConversationMessageBeingSent(type: SendMessageRequestType) = newMessageToSend[type]

    /**
     * Collects for the life of `viewModelScope`. The button shows only for text with a
     * non-whitespace character, so "  " keeps it hidden. Each call starts another collector.
     */
    fun updateSendButtonVisibility() {
        viewModelScope.launch {
            messageTextFlow.collectLatest { text ->
                updateViewState { copy(sendButtonVisibility = text.isNotBlank()) }
            }
        }
    }

    /**
     * Uploads first and sends only if the upload flow emits true. A false emission or an exception
     * in the flow reports `SendMessageError` for the message, and no send request is made.
     */
    private fun uploadMedia(
        uploadParam: UploadParam<*>,
        sendMessageUseCaseParam: SendMessageUseCaseParam,
        sendingMessage: APIBaseConversationMessage?,
    ) {
        viewModelScope.launch {
            uploadMediaTask.invoke(uploadParam)
                .catch {
                    emitViewEvent(MessageViewEvent.SendMessageError(sendingMessage))
                }
                .collect { isUploaded ->
                    if (isUploaded) sendMessageToServer(sendMessageUseCaseParam, sendingMessage)
                    else emitViewEvent(MessageViewEvent.SendMessageError(sendingMessage))
                }
        }
    }

    /**
     * Leaves visibility unchanged unless a call is available at a non-zero cost. Then exactly one
     * of the call button and the call bar is shown: the button when `isIgnorePopularityUi` is
     * true, and the bar otherwise, including when the welcome settings are missing.
     */
    private fun shouldUsePrivateCallBarView(item: APIMatchHistoryItem) {
        val callInfo = item.callInfo
        if (callInfo?.isAvailable != true || callInfo.cost == 0) {
            return
        }
        val shouldShowBottomBar = appSessionManager.getWelcomeSettings()?.isIgnorePopularityUi == true
        updateViewState {
            copy(
                privateCallButtonVisibility = shouldShowBottomBar,
                privateCallBarVisibility = !shouldShowBottomBar
            )
        }
    }

    /**
     * Returns without a request when `uuid` is null. A successful unmatch emits `UnMatchSuccess`,
     * and a failure passes the error to the screen.
     */
    fun unmatchUser() {
        if (uuid == null) return
        viewModelScope.launch {
            collect(
                unmatchUserUseCase.invoke(
                    OtherProfileRequest(
                        uid = uuid!!
                    )
                ),
                false,
                onError = { error ->
                    Timber.d("onError: $error")
                    emitViewEvent(MessageViewEvent.UnMatchError(error))
                }
            ) {
                emitViewEvent(MessageViewEvent.UnMatchSuccess)
            }
        }
    }

    /**
     * The success block is empty, so follow state is not changed here.
     */
    fun followOrUnfollowUser(shouldFollow: Boolean, profileUid: String?) {
        viewModelScope.launch {
            if (profileUid == null)
                return@launch
            collect(
                followProfileUseCase.invoke(
                    FollowParam(
                        type = if (shouldFollow) FollowType.FOLLOW_USER else FollowType.UNFOLLOW_USER,
                        uid = profileUid,
                    )
                )
            ) { }
        }
    }

    /**
     * Both outcomes call `hideLoading`, so the screen's loading indicator is cleared whether the
     * report succeeds or fails.
     */
    fun reportUser(reportReason: Int) {
        viewModelScope.launch {
            collect(
                reportUseCase.invoke(
                    ReportParam(
                        type = ReportType.REPORT_WITHOUT_IMAGE,
                        reportedUid = uuid,
                        reportReason = reportReason,
                        reportLocation = ReportLocation.MESSAGE_PAGE
                    )
                ),
                false,
                onError = { error ->
                    Timber.d("onError: $error")
                    emitViewEvent(MessageViewEvent.ReportUserError)
                    hideLoading()
                    setError(error?.message)
                }
            ) {
                hideLoading()
                emitViewEvent(MessageViewEvent.ReportUserSuccess)
            }
        }
    }

    /**
     * A null interaction time hides the status right away.
     */
    fun updateOnlineStatus(recentInteractedTime: Date?, lastBusyTime: Date?) {
        if (recentInteractedTime == null) {
            updateViewState {
                copy(
                    onlineStatusState = OnlineStatusState(
                        type = MessageOnlineStatusType.HIDE
                    )
                )
            }
            return
        }
        // If the welcome settings or their status map are missing, it returns before changing
        // state, so the previous status stays shown.
        appSessionManager.getWelcomeSettings()?.onlineStatusSettings ?: return
        val messageStatusModel = getMessageOnlineStatusModel()
        // The checks run in priority order: busy, then online, then last seen, then hidden. A
        // recent lastBusyTime marks the user busy even if their interaction time is also recent.
        // For example, with busyThreshold = 60000, a lastBusyTime 30 s ago gives BUSY before the
        // online check is reached.
        when {
            (lastBusyTime != null) && (Date().time - lastBusyTime.time < messageStatusModel.busyThreshold) -> updateViewState {
                copy(
                    onlineStatusState = OnlineStatusState(
                        type = MessageOnlineStatusType.BUSY
                    )
                )
            }

            // ONLINE when the last interaction is newer than now minus `onlineThreshold`. With a
            // threshold of 120000, an interaction 60 s ago is ONLINE.
            recentInteractedTime.time > Date().time - messageStatusModel.onlineThreshold -> updateViewState {
                copy(
                    onlineStatusState = OnlineStatusState(
                        type = MessageOnlineStatusType.ONLINE
                    )
                )
            }

            // Otherwise LAST_ONLINE, carrying the interaction date, while it is within
            // `lastSeenThreshold`. With 3600000, an interaction 10 minutes ago qualifies, and one
            // 2 hours ago falls through to HIDE.
            Date().time - recentInteractedTime.time < messageStatusModel.lastSeenThreshold -> updateViewState {
                copy(
                    onlineStatusState = OnlineStatusState(
                        type = MessageOnlineStatusType.LAST_ONLINE,
                        lastOnline = recentInteractedTime
                    )
                )
            }

            else -> updateViewState {
                copy(
                    onlineStatusState = OnlineStatusState(
                        type = MessageOnlineStatusType.HIDE
                    )
                )
            }
        }
    }

    fun setIsListEmpty(isListEmpty: Boolean) {
        Timber.d("setIsListEmpty: isEmpty:$isListEmpty")
        updateViewState { copy(isListEmpty = isListEmpty) }
    }

    /**
     * Deletes both the freshly recorded file and the file of the cached audio message, which may
     * be two different paths. Only `recordedAudioPath` is reset. The cached audio slot itself is
     * cleared by `clearNewMessageCache`.
     */
    fun deleteAudioFile() {
        deleteMediaFileHelper.deleteMediaFile(
            path = recordedAudioPath,
            fileType = MediaFileType.AUDIO
        )
        deleteMediaFileHelper.deleteMediaFile(
            path = getConversationMessageBeingSent(SEND_AUDIO_MESSAGE)?.mediaPath,
            fileType = MediaFileType.AUDIO
        )
        recordedAudioPath = null
    }

    /** API calls **/

    fun getConversationInfo() {
        // A null result is ignored. Otherwise the response is turned into an `APIMatchHistoryItem`
        // with `jsonSerializer` and passed through `updateConversationInfo`, which also sets the
        // call bar.
        viewModelScope.launch {
            collect(
                conversationInfoUseCase.invoke(
                    params = GetConversationInfoRequest(receiverUid = uuid)
                ),
                false,
                onError = { error ->
                    Timber.d("onError: $error")
                    emitViewEvent(MessageViewEvent.OnConversationInfoError(error))
                }
            ) { conversationInfo ->
                conversationInfo?.let { updateConversationInfo(it.toMatchHistoryItem(jsonSerializer)) }
            }
        }
    }

    /**
     * INITIAL replaces both cursors. PAGINATION moves only the older-page cursor, and UPDATE moves
     * only the update cursor, so neither kind of fetch disturbs the other. A missing `meta` sets
     * the chosen cursors to null.
     */
    internal fun setNextAndUpdateCursor(
        response: GetConversationMessagesResponse,
        fetchType: FetchType,
    ) {
        when (fetchType) {
            FetchType.INITIAL -> {
                nextCursor = response.meta?.next
                updateCursor = response.meta?.update
            }

            FetchType.PAGINATION -> nextCursor = response.meta?.next
            FetchType.UPDATE -> updateCursor = response.meta?.update
        }
    }

    /**
     * The request captures the cursors when the method is called, before the coroutine starts. For
     * example, after an INITIAL response with next "abc", a PAGINATION call sends next "abc" and
     * update null.
     */
    fun getConversationMessages(fetchType: FetchType) {
        val request = when (fetchType) {
            FetchType.INITIAL -> GetConversationMessagesRequest(
                receiverUid = uuid,
                conversationId = state.value.conversationId,
                next = null,
                update = null,
            )

            FetchType.UPDATE -> GetConversationMessagesRequest(
                receiverUid = uuid,
                conversationId = state.value.conversationId,
                next = null,
                update = updateCursor,
            )

            FetchType.PAGINATION -> GetConversationMessagesRequest(
                receiverUid = uuid,
                conversationId = state.value.conversationId,
                next = nextCursor,
                update = null,
            )
        }
        viewModelScope.launch {
            collect(
                getConversationMessagesUseCase.invoke(request),
                true,
                onError = { error ->
                    Timber.d("onError: $error")
                    handleGetConversationMessagesError(error)
                }
            ) { response ->
                response?.let {
                    // Cursors are stored before the screen gets the response, so a fetch started
                    // while the screen handles it already uses the new cursors.
                    setNextAndUpdateCursor(it, fetchType)
                    emitViewEvent(MessageViewEvent.OnConversationMessagesReceived(it, fetchType))
                }
            }
        }
    }

    /**
     * Needs `matchHistoryItem` in state for the analytics bundle. The input is cleared at once,
     * before the server replies.
     */
    fun sendTextMessage(
        shouldTranslate: Boolean?,
        messageText: String?,
        otherProfileId: String?,
        receiverName: String?,
        androidMessageBeingSent: APIBaseConversationMessage?,
    ) {
        val sendMessageUseCaseParam = SendMessageUseCaseParam(
            sendMessageRequestType = SEND_TEXT_MESSAGE,
            analyticsBundle = getAnalyticsBundle(otherProfileId),
            shouldTranslate = shouldTranslate,
            conversationId = state.value.conversationId,
            messageText = messageText,
            receiverUid = otherProfileId,
        )
        viewModelScope.launch { messageTextFlow.emit("") }
        sendMessageToServer(sendMessageUseCaseParam, androidMessageBeingSent)
    }

    /**
     * Each gift send carries a newly generated random UUID. The text input is cleared inside the
     * same coroutine, just before the send starts.
     */
    fun sendGiftMessage(
        gift: APIGift,
        otherProfileId: String?,
        receiverName: String?,
        androidMessageBeingSent: APIBaseConversationMessage?,
    ) {
        viewModelScope.launch {
            val sendMessageUseCaseParam = SendMessageUseCaseParam(
                sendMessageRequestType = SEND_GIFT_MESSAGE,
                analyticsBundle = getAnalyticsBundle(otherProfileId),
                conversationId = state.value.conversationId,
                receiverUid = otherProfileId,
                randomGeneratedUid = UUID.randomUUID().toString(),
                giftId = gift.id
            )
            messageTextFlow.emit("")
            sendMessageToServer(sendMessageUseCaseParam, androidMessageBeingSent)
        }
    }

    /**
     * Nothing is done on success here. Only errors are handled, through
     * `handleStartPrivateCallError`.
     */
    fun startPrivateCall(
        receiverName: String?,
        isInterestingUser: Boolean?,
    ) {
        viewModelScope.launch {
            collect(
                privateCallEnterActionUseCase.invoke(
                    PrivateCallParam(
                        type = PrivateCallActionType.START_PRIVATE_CALL,
                        receiverId = uuid,
                        pageEnum = 1,
                        isPaidEarning = isInterestingUser,
                    )
                ),
                false,
                onError = { error ->
                    Timber.d("onError: $error")
                    handleStartPrivateCallError(error)
                }
            ) { }
        }
    }

    /**
     * Hands an image to the shared media upload process instead of uploading here. The file size
     * limit is 5 × 1024 × 1024 = 5,242,880 bytes and the quality is 80. The send details travel
     * inside `SendMessageParam`, and progress arrives through `collectMediaProcess`.
     */
    fun sendPhotoMessage(
        mediaServerPath: String?,
        mediaPrice: Int?,
        bitmap: Bitmap?,
        receiverUid: String?,
        mediaId: String,
    ) {
        viewModelScope.launch {
            val conversationId = state.value.conversationId
            val otherProfileId = uuid
            val gender = state.value.matchHistoryItem?.user?.gender
            val sendMessageParam = SendMessageParam(
                receiverUid,
                otherProfileId,
                conversationId,
                mediaPrice,
                gender,
            )
            val requestParam = MediaUploadProcessParam(
                type = MediaProcessSource.MESSAGE,
                mediaId = mediaId,
                maxFileSize = 5L * 1024L * 1024L,
                selectedMediaType = MediaType.IMAGE_FILE_TYPE,
                thumbnailServerPath = null,
                mediaServerPath = mediaServerPath,
                imageBitmap = bitmap,
                imageQuality = 80,
                messageParam = sendMessageParam,
                createdAt = System.currentTimeMillis(),
            )
            mediaUploadProcessUseCase.process(requestParam)
        }
    }

    /**
     * Observes media processes only when premium media is not active. Any earlier collector is
     * cancelled first, so at most one is kept in `mediaProcessJob`.
     */
    fun collectMediaProcess(messageInteractionId: String?) {
        if (!getIsPremiumMediaNotActive())
            return

        mediaProcessJob?.apply {
            if (isActive) cancel()
        }

        mediaProcessJob = viewModelScope.launch {
            // `distinctUntilChanged` drops an emission equal to the one before it. A null
            // interaction id is sent as an empty string.
            collect(
                mediaUploadProcessUseCase
                    .getMessageMediaProcessFlow(
                        source = MediaProcessSource.MESSAGE,
                        messageInteractionId = messageInteractionId.orEmpty()
                    )
                    .distinctUntilChanged(),
                false
            ) { mediaProcessList ->
                emitViewEvent(MessageViewEvent.UpdateMediaProcessList(mediaProcessList))
            }
        }
    }

    /**
     * When the welcome settings have no multiplier event, the banner state keeps its current
     * value, which is the hidden initial one unless it was set before.
     */
    internal fun setPremiumMediaBoostBannerUi() {
        appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent ?.let {
            it.updateBoostBannerState(
                updateUiState = { uiState ->
                    updateViewState {
                        this.copy(premiumMediaBoostBannerUiState = uiState)
                    }
                }
            )
        }
    }

    /**
     * Returns true when any one condition blocks premium media: the user is not verified, the
     * feature is off for the app, this match does not allow it, the other user is popular, or the
     * conversation is support. With no match item loaded, the allowed flag is false, so it returns
     * true.
     */
    fun getIsPremiumMediaNotActive(): Boolean {
        val isVerified = appSessionManager.isProfileVerified()
        val matchHistoryItem = state.value.matchHistoryItem
        val isPopular = matchHistoryItem?.user?.isPopular == true
        val isSupport = matchHistoryItem?.isSupport == true
        val isVerifiedMediaAllowed = matchHistoryItem?.isPremiumMediaAllowed == true
        val isGloballyEnabled = appSessionManager.isPremiumContentEnabled()
        return (isVerified.not() || isGloballyEnabled.not() || isVerifiedMediaAllowed.not() || isPopular || isSupport)
    }

    fun doesHaveMoreItem() = nextCursor != null

    fun getIsDeleteConversationRequested() = isDeleteConversationRequested

    /**
     * Parks the local copy of an outgoing message by type. The send and upload paths read it back
     * to report failures, and it is cleared only after a successful send.
     */
    fun cacheMessageToBeSend(
        type: SendMessageRequestType,
        message: APIBaseConversationMessage?,
    ) {
        newMessageToSend[type] = message
    }

    /**
     * With `isToBeUploaded` true, the audio at `audioUri` is uploaded as "audio/mp3" to
     * `mediaServerPath` and sent afterwards. Otherwise the send goes out directly with that server
     * path. Either way, failures refer to the cached audio message.
     */
    fun sendAudioMessage(
        mediaServerPath: String?,
        audioUri: Uri?,
        receiverUid: String?,
        receiverName: String?,
        isToBeUploaded: Boolean?,
    ) {
        val sendMessageUseCaseParam = SendMessageUseCaseParam(
            sendMessageRequestType = SEND_AUDIO_MESSAGE,
            analyticsBundle = getAnalyticsBundle(receiverUid),
            conversationId = state.value.conversationId,
            receiverUid = receiverUid,
            audioServerPath = mediaServerPath,
        )
        if (isToBeUploaded == true) {
            uploadMedia(
                UploadParam<Uri>(
                    type = UploadType.UPLOAD_TASK_AUDIO,
                    mediaContent = audioUri,
                    contentType = "audio/mp3",
                    path = mediaServerPath,
                    isMessage = true,
                ),
                sendMessageUseCaseParam,
                getConversationMessageBeingSent(SEND_AUDIO_MESSAGE)
            )
        } else {
            sendMessageToServer(
                sendMessageUseCaseParam,
                getConversationMessageBeingSent(SEND_AUDIO_MESSAGE)
            )
        }
    }

    /**
     * The JSON is deserialized into a `BlockStatus` and stored as it is.
     */
    fun updateBlockStatus(json: String) {
        val status = jsonSerializer.deserialize(
            json = json,
            clazz = BlockStatus::class.java
        )
        updateViewState {
            copy(blockStatus = status)
        }
    }

    /**
     * Returns without a request when the loaded conversation has no user uid. On success the block
     * status is cleared from state, and errors are left to `collect`.
     */
    fun removeUserBlock() {
        viewModelScope.launch {
            val profileUid =
                state.value.matchHistoryItem?.user?.uid ?: return@launch
            collect(
                unblockUserUseCase.invoke(
                    BlockParam(
                        otherUid = profileUid,
                    )
                )
            ) {
                updateViewState { copy(blockStatus = null) }
            }
        }
    }

    /**
     * Runs in `viewModelScope`, so preloading stops when the ViewModel is cleared.
     */
    fun preloadAudio(
        audioList: ArrayList<String>,
        audioPreloader: AudioPreloader,
    ) {
        viewModelScope.launch {
            audioPreloader.preloadAudio(audioList)
        }
    }

    fun observeOnlineStatusById(uid: String) {
        if (state.value.areInteractionsLimited) {
            // profile Status observation should be stopped for limited User
            return
        }
        // Each call starts a new collector that is not stored, so calling it again for the same
        // uid adds a second listener. A null status turns into a null interaction time, which
        // hides the status.
        viewModelScope.launch {
            onlineStatusManager.listenUserOnlineStatus(uid).collect { status ->
                updateOnlineStatus(
                    lastBusyTime = status?.lastBusy?.toDate(),
                    recentInteractedTime = status?.lastOnline?.toDate()
                )
            }
        }
    }

    /**
     * Returns null when no conversation info or storage is loaded.
     */
    fun getMatchHistoryStoragePrefix(type: MatchHistoryStoragePrefix) =
        when (type) {
            MatchHistoryStoragePrefix.PHOTO ->
                state.value.matchHistoryItem?.storage?.photoPrefix

            MatchHistoryStoragePrefix.SOUND ->
                state.value.matchHistoryItem?.storage?.soundPrefix

            MatchHistoryStoragePrefix.VIDEO ->
                state.value.matchHistoryItem?.storage?.videoPrefix

            MatchHistoryStoragePrefix.THUMBNAIL ->
                state.value.matchHistoryItem?.storage?.thumbnailPrefix

        }

    /** The signed-in user's name: the sender shown on the user's own premium albums. */
    fun ownName(): String = appSessionManager.getUserProfile()?.name.orEmpty()

    /**
     * `observeOnlineStatusById` checks this flag only when it is called, so it should be set
     * before observation starts.
     */
    fun setAreInteractionsLimited(areInteractionsLimited: Boolean) {
        updateViewState {
            copy(
                areInteractionsLimited = areInteractionsLimited
            )
        }
    }

    fun navigateTOCoinPurchaseProblems() {
        emitViewEvent(MessageViewEvent.NavigateToCoinPurchaseProblem)
    }

    /**
     * Does nothing when there is no multiplier event. Otherwise `handleMultiplierEvent` decides
     * between an expired-event error and the event dialog, and it can refresh the banner through
     * `setPremiumMediaBoostBannerUi`.
     */
    fun handlePremiumMediaMultiplierEvent() {
        appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent ?.let {
            handleMultiplierEvent(
                event = it,
                updateEventBanner = ::setPremiumMediaBoostBannerUi,
                onExpiredEvent = {
                    setError(errorResId = R.string.activity_no_longer_available)
                },
                onValidEvent = {
                    emitViewEvent(MessageViewEvent.ShowPremiumMediaEventDialog)
                }
            )
        }
    }

    /**
     * A null value counts as off, so the first toggle from null turns translation on.
     */
    fun toggleTranslationImage() {
        updateViewState {
            val isTranslationButtonIsOn = isTranslationButtonEnabled == true
            this.copy(isTranslationButtonEnabled = !isTranslationButtonIsOn)
        }
    }

    fun deleteLocalMediaFiles() {
        deleteAudioFile()
    }

    /**
     * The flag is set before the id check, so with no conversation id the flag stays true and no
     * request is sent. On success the screen gets the deleted id.
     */
    fun deleteConversation() {
        viewModelScope.launch {
            isDeleteConversationRequested = true
            val conversationId = state.value.conversationId ?: return@launch
            collect(
                deleteConversationUseCase.invoke(
                    DeleteConversationParam(
                        conversationIds = listOf(conversationId)
                    )
                ),
                onError = { isDeleteConversationRequested = false }
            ) {
                emitViewEvent(MessageViewEvent.SetDeletedConversationAndFinish(conversationId))
            }
        }
    }

    /**
     * A new text message is translated only when the conversation allows it and the translation
     * button is on.
     */
    fun getShouldTranslateNewTextMessage() =
        (isConversationAllowedForTranslation() && state.value.isTranslationButtonEnabled == true)

    /**
     * Returns without observing when there is no signed-in user. The parameter is null when `uuid`
     * is null. Every status the use case emits is forwarded to the screen.
     */
    fun observeConversationStatus() {
        val currentUserUid = appSessionManager.getCurrentUser()?.uid ?: return
        viewModelScope.launch {
            conversationStatusUseCase.invoke(
                params = uuid?.let {
                    ConversationStatusParam(currentUserUid, it)
                }
            ).collect { emitViewEvent(MessageViewEvent.ConversationStatusChanged(it)) }
        }
    }

    /**
     * Queues a video with a required thumbnail through the shared upload process. The limit is 25
     * × 1024 × 1024 = 26,214,400 bytes and the bitrate is 3000.
     */
    fun startCompressing(
        filePathToBeCompressed: String?,
        mediaId: String,
        mediaServerPath: String,
        mediaPrice: Int?,
        receiverUid: String?,
    ) {
        viewModelScope.launch {
            val matchHistoryStoragePrefix =
                getMatchHistoryStoragePrefix(MatchHistoryStoragePrefix.THUMBNAIL)
            // The thumbnail path is the thumbnail prefix followed by the media id, so a prefix
            // "p/" and an id "m1" give "p/m1".
            val thumb = matchHistoryStoragePrefix + mediaId
            val conversationId = state.value.conversationId
            val otherProfileId = uuid
            val gender = state.value.matchHistoryItem?.user?.gender
            val param = MediaUploadProcessParam(
                type = MediaProcessSource.MESSAGE,
                mediaId = mediaId,
                mediaPath = filePathToBeCompressed,
                maxFileSize = 25L * 1024L * 1024L,
                bitrate = 3000,
                selectedMediaType = MediaType.VIDEO_FILE_TYPE,
                isThumbnailRequired = true,
                thumbnailServerPath = thumb,
                mediaServerPath = mediaServerPath,
                imageBitmap = null,
                messageParam = SendMessageParam(
                    receiverUid,
                    otherProfileId,
                    conversationId,
                    mediaPrice,
                    gender,
                ),
                createdAt = System.currentTimeMillis(),
            )
            mediaUploadProcessUseCase.process(param)
        }
    }

    /**
     * The first time stored message media processes are found, it marks uploading and emits
     * `UploadingMediaIsStarted` instead of the list update. In every other case the list is
     * emitted only when `shouldEmitUpdateEvent` is true.
     */
    fun checkUploadingMediaAndSetMediaList(
        messageList: List<APIBaseConversationMessage>,
        shouldEmitUpdateEvent: Boolean = false,
    ) {
        viewModelScope.launch {
            var isUploadingSet = false
            val mediaProcessList = mediaUploadProcessUseCase.getMediaProcesses(
                source = MediaProcessSource.MESSAGE
            )
            if (!isUploadingMedia && !mediaProcessList.isNullOrEmpty()) {
                isUploadingSet = true
                isUploadingMedia = true
                emitViewEvent(MessageViewEvent.UploadingMediaIsStarted)
            }
            if (!isUploadingSet && shouldEmitUpdateEvent) {
                emitViewEvent(MessageViewEvent.SetMessageList(messageList, isInitialList = false))
            }
        }
    }

    /**
     * Cancels and forgets the job only while it is active. A finished job stays referenced.
     */
    fun cancelCompressionJob() {
        compressionJob?.let {
            if (it.isActive) {
                it.cancel()
                compressionJob = null
            }
        }
    }
}
