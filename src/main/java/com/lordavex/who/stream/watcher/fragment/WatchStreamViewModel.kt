package com.lordavex.who.stream.watcher.fragment

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.WhoApplication
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIUserTopGifter
import com.lordavex.who.di.ApplicationIoScope
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamInformationUseCase
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamSuggestionsUseCase
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamTopGiftersUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamAcceptPrivateUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamEventUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamSendGiftUseCase
import com.lordavex.who.domain.usecase.livestream.SetLiveStreamRefundTutorialSeenUseCase
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.model.websocket.ClientEnterLivestreamData
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.base.CommonStreamViewModel
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.SuggestedUser
import com.lordavex.who.ui.rating.RatingData
import com.lordavex.who.ui.rating.RatingType
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import com.lordavex.who.websocket.types.ClientMessageAction
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class WatchStreamViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    warningErrorMessageManager: WarningErrorMessageManager,
    private val reportUseCase: ReportUseCase,
    private val uploadTaskUseCase: UploadMediaTaskUseCase,
    private val liveStreamEventUseCase: LiveStreamEventUseCase,
    private val getLiveStreamInformationUseCase: GetLiveStreamInformationUseCase,
    private val liveStreamAcceptPrivateUseCase: LiveStreamAcceptPrivateUseCase,
    private val liveStreamSendGiftUseCase: LiveStreamSendGiftUseCase,
    private val getLiveStreamTopGiftersUseCase: GetLiveStreamTopGiftersUseCase,
    private val getLiveStreamSuggestionsUseCase: GetLiveStreamSuggestionsUseCase,
    private val followProfileUseCase: FollowProfileUseCase,
    private val coinInfoManager: CoinLimitInfoManager,
    private val webSocketManager: WebSocketManager,
    private val setLiveStreamRefundTutorialSeenUseCase: SetLiveStreamRefundTutorialSeenUseCase,
    @ApplicationIoScope private val externalScope: CoroutineScope,
    private val simpleEventManager: SimpleEventManager,
    private val streamSessionManager: StreamSessionManager,
    jsonSerializer: JsonSerializer
) : CommonStreamViewModel(appSessionManager, warningErrorMessageManager, jsonSerializer) {

    /**
     * Starts at 0 so that sendGift's fallback and checkHasEnoughCoin always have a value before
     * the coin info is loaded.
     */
    private val _currentSelfGoldAmount = MutableLiveData<Long>(0)
    val currentSelfGoldAmount: LiveData<Long> = _currentSelfGoldAmount

    private val _failedSendingGift = MutableLiveData<APIGift>()
    val failedSendingGift: LiveData<APIGift> = _failedSendingGift

    private val _favoriteStatus = MutableLiveData<Boolean>()
    val favoriteStatus: LiveData<Boolean> = _favoriteStatus

    private val _agoraEvents = MutableLiveData<Event<LivestreamSocketEvent.EventList>>()
    val agoraEvents: LiveData<Event<LivestreamSocketEvent.EventList>> = _agoraEvents

    private val _suggestions = MutableLiveData<Array<SuggestedUser>>()
    val suggestions: LiveData<Array<SuggestedUser>> = _suggestions

    private val _privateData = MutableLiveData<APIAcceptPrivateLiveStreamResponse>()
    val privateData: LiveData<APIAcceptPrivateLiveStreamResponse> = _privateData

    private val _topGifters = MutableLiveData<ArrayList<APIUserTopGifter>>()
    val topGifters: LiveData<ArrayList<APIUserTopGifter>> = _topGifters

    private val _failedSentGiftGuid = MutableLiveData<String>()
    val failedSentGiftGuid: LiveData<String>
        get() = _failedSentGiftGuid

    private val lastLiveStreamId = MutableLiveData<String>()

    /**
     * Entries are keyed by stream id and are only added or overwritten, never removed, in this
     * class.
     */
    private val streamInfo = hashMapOf<String, StreamData>()

    init {
        initCoinInfo()

        Timber.d("init")
    }

    private fun initHeartbeat(heartBeatId: String) {
        Timber.d("initHeartbeat")
        WhoApplication.getInstance().heartBeatId = heartBeatId
        webSocketManager.startHeartbeat()
    }

    fun enterLiveStream(liveStreamId: String) {
        // Only the stream whose information was requested last is entered, and only once
        if (liveStreamId != lastLiveStreamId.value) return
        Timber.d("livestreamEnter::request: $liveStreamId")
        // Clearing the stored id means a second call for the same stream returns early, unless
        // getLiveStreamInformation has stored that id again in the meantime.
        lastLiveStreamId.value = ""

        // The heartbeat id is stored and the heartbeat started before the enter message is sent
        // over the socket. The socket message and the HTTP enter request below both go out for the
        // same stream.
        initHeartbeat(liveStreamId)
        webSocketManager.sendClientMessage(
            liveStreamId,
            ClientMessageAction.ENTER_LIVESTREAM.type,
            ClientEnterLivestreamData(liveStreamId)
        )

        // A failed enter request shows no alert, and state is set back to Idle only on success.
        viewModelScope.launch(Dispatchers.IO) {
            val result = liveStreamEventUseCase.buildLiveStreamEnterRequestFlow(
                APILiveStreamEventRequest(liveStreamId)
            )

            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = { _state.postValue(APIState.Idle) })
        }
    }

    private fun rateIfNeeded(liveStreamId: String) {
        if (!appSessionManager.isLiveEnabled) return

        // The rating is shown at most once per stream. Once the stream is registered below,
        // isStreamOpen makes later exits return here.
        if (streamSessionManager.isStreamOpen(liveStreamId)) {
            return
        }
        // Nothing is rated unless stream information for this id was cached by
        // getLiveStreamInformation. Only private streams flagged as private calls qualify.
        streamInfo[liveStreamId]?.let { streamData ->
            if (streamData.getStreamDetails().streamType == APIStreamType.PRIVATE_STREAM &&
                streamData.getStreamDetails().isPrivateCall
            ) {
                val ratingData = RatingData(
                    RatingType.PREMIUM_STREAM,
                    liveStreamId,
                    streamData.getStreamerInfo().getUserPrivate()?.name ?: "",
                    streamData.getStreamerInfo().getUserPrivate()?.ppImageUrl ?: ""
                )

                simpleEventManager.emitEvent(SimpleEvent.PrivateStreamRating(ratingData))
                // The stream is registered only after the rating event is emitted, so a stream
                // that did not qualify can still be rated on a later exit.
                streamSessionManager.registerStream(liveStreamId)
            }
        }
    }

    private fun sendRefundEvent(gift: APIGift?, liveStreamId: String) {
        // A null gift sends no refund event.
        gift?.let {
            val refundEvent = SimpleEvent.PrivateStreamRefund(liveStreamId, it)
            simpleEventManager.emitEvent(refundEvent)
        }
    }

    fun exitLiveStream(liveStreamId: String, gift: APIGift?, shouldOpenRatingDialog: Boolean) {
        // This runs in the application-wide IO scope rather than viewModelScope, so the exit
        // request and its follow-up still complete after this ViewModel is cleared (for example
        // when the watch screen closes on exit).
        externalScope.launch {
            val result = liveStreamEventUseCase.buildLiveStreamExitRequestFlow(
                APILiveStreamEventRequest(
                    liveStreamId,
                    gift
                )
            )
            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = {
                    if (shouldOpenRatingDialog) {
                        // A successful exit leads to either the rating flow or the refund event,
                        // never both. This is decided only by shouldOpenRatingDialog.
                        rateIfNeeded(liveStreamId)
                    } else {
                        sendRefundEvent(gift, liveStreamId)
                    }
                    _state.postValue(APIState.Idle)
                }
            )
        }
    }

    private fun setFavoriteStatus(favoriteStatus: Boolean) {
        _favoriteStatus.postValue(favoriteStatus)
    }

    fun acceptPrivateLiveStream(request: String?) {
        Timber.d("acceptPrivateLiveStream::request: $request")
        // A null request is ignored; no call is made and no state changes.
        request?.let {
            viewModelScope.launch {
                val result =
                    liveStreamAcceptPrivateUseCase.buildAcceptPrivateLiveStreamRequestFlow(
                        GetLiveStreamRequest(it)
                    )
                collect(
                    result,
                    hasErrorAlert = false,
                    hasNoInternetAlert = false,
                    function = {
                        _privateData.postValue(it.data)
                    },
                    errorFunction = {
                        Timber.e("acceptPrivateLiveStream error: $it")
                        _state.postValue(APIState.Idle)
                    }
                )
            }
        }
    }

    fun sendGift(request: APISendLivestreamGiftRequest, giftItem: APIGift) {
        // Coins are taken off locally before the request is made. For example, a balance of 500
        // and a gift cost of 120 give 380. The shared coin LiveData is read first, and this
        // ViewModel's own amount is used only when that is missing. On failure, only
        // _failedSendingGift is posted; the balance is not restored here.
        val currentCoinAmount =
            (coinInfoManager.coinLiveData?.value ?: _currentSelfGoldAmount.value)!! - giftItem.cost
        // updateCoinInfo and the assignment below use LiveData.setValue, so sendGift must be
        // called on the main thread.
        updateCoinInfo(currentCoinAmount)
        _currentSelfGoldAmount.value = currentCoinAmount

        Timber.d("sendGift")
        viewModelScope.launch {
            val result = liveStreamSendGiftUseCase.buildSendGiftRequestFlow(request)
            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = { _state.postValue(APIState.Idle) },
                errorFunction = {
                    Timber.e("sendGift::error: $it")
                    _failedSendingGift.postValue(giftItem)
                    _state.postValue(APIState.Idle)
                }
            )
        }
    }

    fun sendMessage(text: String, liveStreamId: String) {
        Timber.d("sendMessage: message: $text liveStreamId: $liveStreamId")
        viewModelScope.launch {
            val result = liveStreamEventUseCase.buildSendMessageRequestFlow(
                APILiveStreamMessageRequest(liveStreamId, text)
            )
            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = { _state.postValue(APIState.Idle) },
                errorFunction = { _state.postValue(APIState.Idle) }
            )
        }
    }

    private fun getTopGifters(id: String) {
        Timber.d("getTopGifters")

        viewModelScope.launch(Dispatchers.IO) {
            val result = getLiveStreamTopGiftersUseCase.buildGetLiveStreamTopGifters(
                APILivestreamTopGiftersRequest(id)
            )

            collect(result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = {
                    _topGifters.postValue(it.data)
                    _state.postValue(APIState.Idle)
                },
                errorFunction = {
                    _failedSentGiftGuid.postValue("")
                })
        }
    }

    fun livestreamFinished() {
        // The stream is marked finished only if the current data's stream id has cached
        // information.
        _data.value?.liveStreamId?.let {
            streamInfo[it]?.let { streamData ->
                streamData.finished = true
            }
        }
    }

    fun reportLiveStream(
        reason: APIReportLiveStreamRequest,
        screenshot: Bitmap?,
        reportLocation: ReportLocation
    ) {
        Timber.d("reportLiveStream")
        // With a screenshot, the image is uploaded first and the report is sent by
        // reportLiveStreamWithImage using the uploaded id. Without one, the report is sent
        // directly.
        if (screenshot != null)
            uploadImageAndReport(reason, screenshot, reportLocation)
        else {
            viewModelScope.launch {
                val result = reportUseCase.buildReportLiveStreamFlow(
                    APIReportLiveStream(
                        reason.getDescription(),
                        reason.getLiveStreamId(),
                        reason.getReasonCode()
                    )
                )
                collect(
                    result,
                    hasErrorAlert = false,
                    hasNoInternetAlert = false,
                    function = { _reportLiveStream.postValue(reportLocation) },
                    errorFunction = { _state.postValue(APIState.Idle) }
                )
            }
        }
    }

    private fun uploadImageAndReport(
        request: APIReportLiveStreamRequest,
        bitmap: Bitmap,
        location: ReportLocation
    ) {
        viewModelScope.launch {
            uploadImageAndReportTask(bitmap, this@WatchStreamViewModel, request, location)
        }
    }

    fun reportLiveStreamWithImage(
        reason: APIReportLiveStreamRequest,
        imageId: String,
        reportLocation: ReportLocation
    ) {
        Timber.d("reportLiveStream")
        viewModelScope.launch {
            val result = reportUseCase.buildReportLiveStreamFlow(
                APIReportLiveStream(
                    reason.getDescription(),
                    reason.getLiveStreamId(),
                    reason.getReasonCode(),
                    imageId
                )
            )
            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = { _reportLiveStream.postValue(reportLocation) },
                errorFunction = { _state.postValue(APIState.Idle) }
            )
        }
    }

    fun addToFavorites(userId: String, pageEnum: APIFollowPageEnum) {
        Timber.d("followRequest")

        viewModelScope.launch {
            // The follow request always uses the watcher page, whatever pageEnum is passed in.
            val result = followProfileUseCase.buildFollowRequestFlow(
                APIFollowProfileRequest(
                    userId,
                    true,
                    APIFollowProfileRequest.Page.WATCHER
                )
            )
            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = { _addToFavorites.postValue(it.data) },
                errorFunction = { _state.postValue(APIState.Idle) }
            )
        }
    }

    fun getLiveStreamInformation(
        liveStreamId: String,
        onBackgroundTime: Long?,
        shouldUpdate: Boolean = false
    ) {
        Timber.d("getLiveStreamInformation livestream_id: $liveStreamId should_update: $shouldUpdate on_background_time: $onBackgroundTime")
        // This is stored synchronously, before the request starts. enterLiveStream accepts only
        // this id, so requesting another stream cancels entry into the previous one.
        lastLiveStreamId.value = liveStreamId

        // The collector runs on IO, which is why results are published with postValue throughout.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                getLiveStreamInformationUseCase.buildGetLiveStreamInformationFlow(
                    GetLiveStreamRequest(
                        liveStreamId
                    )
                )

            collect(
                result,
                hasErrorAlert = false,
                hasNoInternetAlert = false,
                function = {
                    streamInfo[liveStreamId] = it.data
                    if (shouldUpdate) {
                        initStreamInfo()
                    } else {
                        initStreamUI(this@WatchStreamViewModel)
                    }
                },
                errorFunction = {
                    _state.postValue(APIState.Idle)
                }
            )
        }
    }

    fun getLiveStreamSuggestions() {
        viewModelScope.launch {
            getLiveStreamSuggestionsUseCase.buildSuggestionsFlow(null)
                .transformSuggestions(this@WatchStreamViewModel)
                .collect {
                    _suggestions.postValue(it)
                }
        }
    }

    fun updateCoinInfo(value: Long?) {
        // LiveData.setValue here requires the main thread. Both the shared LiveData and the cached
        // coin info get the same value, including null.
        coinInfoManager.coinLiveData?.let { it.value = value }
        coinInfoManager.coinInfo?.coins = value
    }

    /**
     * This pushes this ViewModel's balance, including the optimistic gift deductions, back to the
     * shared coin state.
     */
    fun saveCoinInformation() {
        updateCoinInfo(_currentSelfGoldAmount.value)
    }

    fun initCoinInfo() {
        // When no coin info is available, the current amount is left unchanged (0 at start).
        coinInfoManager.coinInfo?.let {
            _currentSelfGoldAmount.value = it.coins
        }
    }

    /**
     * The balance is reloaded from the shared coin info first, so it reflects changes made
     * elsewhere. A null balance counts as not enough. Equality passes: a balance of 100 affords a
     * price of 100.
     */
    fun checkHasEnoughCoin(price: Int): Boolean {
        initCoinInfo()
        val value = _currentSelfGoldAmount.value
        return value != null && value >= price
    }

    fun setLiveStreamRefundTutorialSeen() {
        Timber.d("setLiveStreamRefundTutorialSeen is called")
        viewModelScope.launch {
            collect(
                setLiveStreamRefundTutorialSeenUseCase.setRefundTutorialSeen(null),
                hasErrorAlert = false,
                errorFunction = {
                    Timber.e("setLiveStreamRefundTutorialSeenUseCase error: $it")
                    appSessionManager.welcomeSettings?.refundTutorialSeen = false
                },
                function = {
                    // Mark the tutorial as seen locally
                    appSessionManager.welcomeSettings?.refundTutorialSeen = true
                }
            )
        }
    }

    override fun clearObservers(owner: LifecycleOwner) {
        super.clearObservers(owner)
        // The base class clears its own observers; the socket event LiveData defined here must be
        // cleared separately.
        _agoraEvents.removeObservers(owner)
    }
}
