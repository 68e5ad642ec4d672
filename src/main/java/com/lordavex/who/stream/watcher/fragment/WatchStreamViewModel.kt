/*
 * Drives the viewer side of one live stream: it loads stream information, enters and leaves the
 * stream, sends gifts and chat messages, reports, follows the streamer, accepts private streams
 * and loads suggestions and top gifters. Results reach the UI through pairs of a mutable backing
 * field and a read-only LiveData. Many backing fields are internal, open to other code in the
 * module such as the loader, collector and action classes this ViewModel passes itself to.
 * Entering a stream needs getLiveStreamInformation to be called first with the same id. The coin
 * balance is kept here and mirrored into the shared CoinLimitInfoManager.
 */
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
import com.lordavex.who.domain.usecase.livestream.LiveStreamAcceptPrivateParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionType
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamSuggestionsUseCase
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamTopGiftersUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamAcceptPrivateUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamEventUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamSendGiftUseCase
import com.lordavex.who.domain.usecase.livestream.SetLiveStreamRefundTutorialSeenUseCase
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowType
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
import com.lordavex.who.stream.watcher.fragment.sendGift as sendGiftRequest
import com.lordavex.who.stream.watcher.fragment.sendMessage as sendMessageRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class WatchStreamViewModel @Inject constructor(
    internal val appSessionManager: AppSessionManager,
    warningErrorMessageManager: WarningErrorMessageManager,
    internal val reportUseCase: ReportUseCase,
    internal val uploadTaskUseCase: UploadMediaTaskUseCase,
    internal val liveStreamEventUseCase: LiveStreamEventUseCase,
    internal val getLiveStreamInformationUseCase: GetLiveStreamInformationUseCase,
    private val liveStreamAcceptPrivateUseCase: LiveStreamAcceptPrivateUseCase,
    internal val liveStreamSendGiftUseCase: LiveStreamSendGiftUseCase,
    internal val getLiveStreamTopGiftersUseCase: GetLiveStreamTopGiftersUseCase,
    private val getLiveStreamSuggestionsUseCase: GetLiveStreamSuggestionsUseCase,
    private val followProfileUseCase: FollowProfileUseCase,
    internal val coinInfoManager: CoinLimitInfoManager,
    private val webSocketManager: WebSocketManager,
    private val setLiveStreamRefundTutorialSeenUseCase: SetLiveStreamRefundTutorialSeenUseCase,
    @ApplicationIoScope private val externalScope: CoroutineScope,
    private val simpleEventManager: SimpleEventManager,
    private val streamSessionManager: StreamSessionManager,
    jsonSerializer: JsonSerializer
) : CommonStreamViewModel(appSessionManager, warningErrorMessageManager, jsonSerializer) {

    /**
     * Starts at 0 until initCoinInfo copies the shared coin count. sendGift lowers it before the
     * gift request is made.
     */
    internal val _currentSelfGoldAmount = MutableLiveData<Long>(0)
    val currentSelfGoldAmount: LiveData<Long> = _currentSelfGoldAmount

    internal val _failedSendingGift = MutableLiveData<APIGift>()
    val failedSendingGift: LiveData<APIGift> = _failedSendingGift

    private val _favoriteStatus = MutableLiveData<Boolean>()
    val favoriteStatus: LiveData<Boolean> = _favoriteStatus

    internal val _agoraEvents = MutableLiveData<Event<LivestreamSocketEvent.EventList>>()
    val agoraEvents: LiveData<Event<LivestreamSocketEvent.EventList>> = _agoraEvents

    internal val _suggestions = MutableLiveData<Array<SuggestedUser>>()
    val suggestions: LiveData<Array<SuggestedUser>> = _suggestions

    /**
     * Set only from a successful accept response in acceptPrivateLiveStream.
     */
    private val _privateData = MutableLiveData<APIAcceptPrivateLiveStreamResponse>()
    val privateData: LiveData<APIAcceptPrivateLiveStreamResponse> = _privateData

    internal val _topGifters = MutableLiveData<ArrayList<APIUserTopGifter>>()
    val topGifters: LiveData<ArrayList<APIUserTopGifter>> = _topGifters

    internal val _failedSentGiftGuid = MutableLiveData<String>()
    val failedSentGiftGuid: LiveData<String>
        get() = _failedSentGiftGuid

    /**
     * Used as a holder and written with value, so its writers must run on the main thread.
     * getLiveStreamInformation sets it, and enterLiveStream checks it and then clears it.
     */
    private val lastLiveStreamId = MutableLiveData<String>()

    /**
     * Cached StreamData keyed by live stream id. rateIfNeeded and livestreamFinished read it, and
     * nothing in this class adds entries.
     */
    internal val streamInfo = hashMapOf<String, StreamData>()

    /**
     * Reads the shared coin count at construction, so currentSelfGoldAmount is correct before any
     * gift is sent.
     */
    init {
        initCoinInfo()

        Timber.d("init")
    }

    private fun initHeartbeat(heartBeatId: String) {
        Timber.d("initHeartbeat")
        WhoApplication.getInstance().heartBeatId = heartBeatId
        webSocketManager.scheduleHeartbeat()
    }

    fun enterLiveStream(liveStreamId: String) {
        // Only the stream whose information was requested last is entered, and only once
        if (liveStreamId != lastLiveStreamId.value) return
        Timber.d("livestreamEnter::request: $liveStreamId")
        // Cleared so that a second call with the same id returns early. A later
        // getLiveStreamInformation call for that id allows entry again.
        lastLiveStreamId.value = ""

        // The heartbeat and the websocket enter message go out on the calling thread, before the
        // use-case call is launched.
        initHeartbeat(liveStreamId)
        webSocketManager.sendMessage(
            liveStreamId,
            ClientMessageAction.ENTER_LIVESTREAM.type,
            ClientEnterLivestreamData(liveStreamId)
        )

        // A failed enter request shows no alert and is dropped.
        viewModelScope.launch(Dispatchers.IO) {
            val result = liveStreamEventUseCase(
                LiveStreamActionParam(LiveStreamActionType.ACTION_ENTER_LIVE_STREAM, liveStreamId = liveStreamId)
            )

            collect(
                result,
                loading = false,
                reportErrors = false,
                collector = {})
        }
    }

    /**
     * Emits the premium rating event only when rating is enabled, isStreamOpen is false for the
     * id, and the cached data is an accepted private stream. The id is then registered with
     * StreamSessionManager. A missing streamer name or picture becomes an empty string.
     */
    internal fun rateIfNeeded(liveStreamId: String) {
        if (!appSessionManager.isPremiumStreamRatingEnabled()) return

        if (streamSessionManager.isStreamOpen(liveStreamId)) {
            return
        }
        streamInfo[liveStreamId]?.let { streamData ->
            if (streamData.streamDetails.streamType == APIStreamType.PRIVATE_STREAM &&
                streamData.streamDetails.isAccepted
            ) {
                val ratingData = RatingData(
                    RatingType.PREMIUM_STREAM,
                    liveStreamId,
                    streamData.streamerInfo.userPrivate?.name ?: "",
                    streamData.streamerInfo.userPrivate?.ppImageUrl ?: ""
                )

                simpleEventManager.emitEvent(SimpleEvent.PrivateStreamRating(ratingData))
                streamSessionManager.registerStream(liveStreamId)
            }
        }
    }

    /**
     * A null gift emits nothing.
     */
    internal fun sendRefundEvent(gift: APIGift?, liveStreamId: String) {
        gift?.let {
            val refundEvent = SimpleEvent.PrivateStreamRefund(liveStreamId, it)
            simpleEventManager.emitEvent(refundEvent)
        }
    }

    /**
     * Runs in the application IO scope instead of viewModelScope, so clearing the ViewModel when
     * the screen closes does not cancel the exit work.
     */
    fun exitLiveStream(liveStreamId: String, gift: APIGift?, shouldOpenRatingDialog: Boolean) {
        externalScope.launch {
            ExitLiveStreamAction(liveStreamId, this@WatchStreamViewModel, shouldOpenRatingDialog, gift).run()
        }
    }

    /**
     * Uses postValue, so it can be called from any thread, including the follow collector.
     */
    internal fun setFavoriteStatus(favoriteStatus: Boolean) {
        _favoriteStatus.postValue(favoriteStatus)
    }

    /**
     * A null request does nothing. Errors are only logged, so privateData keeps its previous
     * value.
     */
    fun acceptPrivateLiveStream(request: String?) {
        Timber.d("acceptPrivateLiveStream::request: $request")
        request?.let {
            viewModelScope.launch {
                val result =
                    liveStreamAcceptPrivateUseCase(
                        LiveStreamAcceptPrivateParam(it)
                    )
                result
                    .catch {
                        Timber.e("acceptPrivateLiveStream error: $it")
                    }
                    .collect {
                        _privateData.postValue(it)
                    }
            }
        }
    }

    fun sendGift(request: APISendLivestreamGiftRequest, giftItem: APIGift) {
        // Coins are taken off locally before the request is made. For example, a balance of 500
        // and a gift cost of 120 give 380. The shared coin LiveData is read first, and this
        // ViewModel's own amount is used only when that is missing. On failure the cost is added
        // back (see sendGift.kt).
        val currentCoinAmount =
            (coinInfoManager.coinLiveData?.value ?: _currentSelfGoldAmount.value)!! - giftItem.cost
        // Both shared coin stores are updated before this ViewModel's own amount, so every reader
        // sees the lowered balance before the request is launched.
        updateCoinInfo(currentCoinAmount)
        _currentSelfGoldAmount.value = currentCoinAmount

        Timber.d("sendGift")
        viewModelScope.launch {
            sendGiftRequest(request, giftItem)
        }
    }

    /**
     * The text is passed on unchanged and is not checked here.
     */
    fun sendMessage(text: String, liveStreamId: String) {
        Timber.d("sendMessage: message: $text liveStreamId: $liveStreamId")
        viewModelScope.launch {
            sendMessageRequest(liveStreamId, text)
        }
    }

    internal fun getTopGifters(id: String) {
        Timber.d("getTopGifters")

        // Loading runs on the IO dispatcher, so TopGiftersLoader must post its results and not set
        // them directly.
        viewModelScope.launch(Dispatchers.IO) {
            TopGiftersLoader(id, this@WatchStreamViewModel).run()
        }
    }

    /**
     * Uses the stream id from the base class data. If there is no data, or the stream is not
     * cached in streamInfo, nothing changes.
     */
    fun livestreamFinished() {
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
        // A screenshot sends the report through the upload path. Without one, the report is sent
        // directly.
        if (screenshot != null)
            uploadImageAndReport(reason, screenshot, reportLocation)
        else {
            viewModelScope.launch {
                reportLiveStream(reason, reportLocation)
            }
        }
    }

    /**
     * The launched call passes the bitmap first, so it resolves to a different
     * uploadImageAndReport, not to this one. Keeping that argument order is what stops it from
     * calling itself.
     */
    private fun uploadImageAndReport(
        request: APIReportLiveStreamRequest,
        bitmap: Bitmap,
        location: ReportLocation
    ) {
        viewModelScope.launch {
            uploadImageAndReport(bitmap, request, location)
        }
    }

    fun addToFavorites(userId: String, pageEnum: APIFollowPageEnum) {
        Timber.d("followRequest")

        viewModelScope.launch {
            // The follow request is the same whatever pageEnum is passed in.
            val result = followProfileUseCase(
                FollowParam(
                    FollowType.FOLLOW_USER,
                    userId
                )
            )
            result
                .catch { Timber.e("addToFavorites error: $it") }
                .collect { setFavoriteStatus(it.isSuccess) }
        }
    }

    /**
     * lastLiveStreamId is set with value, so this must be called on the main thread.
     * onBackgroundTime is only logged here, and shouldUpdate defaults to false for the loader.
     */
    fun getLiveStreamInformation(
        liveStreamId: String,
        onBackgroundTime: Long?,
        shouldUpdate: Boolean = false
    ) {
        Timber.d("getLiveStreamInformation livestream_id: $liveStreamId should_update: $shouldUpdate on_background_time: $onBackgroundTime")
        lastLiveStreamId.value = liveStreamId

        viewModelScope.launch(Dispatchers.IO) {
            LiveStreamInformationLoader(shouldUpdate, this@WatchStreamViewModel, liveStreamId).run()
        }
    }

    fun getLiveStreamSuggestions() {
        viewModelScope.launch {
            // Errors go to SuggestionsErrorHandler, and results go to SuggestionsCollector. Both
            // receive this ViewModel.
            getLiveStreamSuggestionsUseCase(null)
                .catch { SuggestionsErrorHandler(this@WatchStreamViewModel).handle(it) }
                .collect(SuggestionsCollector(this@WatchStreamViewModel))
        }
    }

    /**
     * Each shared store is updated only if it exists, and a null value is written through as null.
     * Setting coinLiveData with value needs the main thread.
     */
    fun updateCoinInfo(value: Long?) {
        coinInfoManager.coinLiveData?.let { it.value = value }
        coinInfoManager.coinInfo?.coins = value
    }

    /**
     * Pushes this ViewModel's balance, such as the one lowered by sendGift, back into the shared
     * stores.
     */
    fun saveCoinInformation() {
        updateCoinInfo(_currentSelfGoldAmount.value)
    }

    /**
     * Overwrites the local amount only when shared coin info exists. Otherwise the current amount
     * stays.
     */
    fun initCoinInfo() {
        coinInfoManager.coinInfo?.let {
            _currentSelfGoldAmount.value = it.coins
        }
    }

    /**
     * Refreshes from the shared count first. For example, 100 coins and a price of 120 return
     * false, 120 coins return true, and a null amount returns false.
     */
    fun checkHasEnoughCoin(price: Int): Boolean {
        initCoinInfo()
        val value = _currentSelfGoldAmount.value
        return value != null && value >= price
    }

    fun setLiveStreamRefundTutorialSeen() {
        Timber.d("setLiveStreamRefundTutorialSeen is called")
        // Seen at once, so stream data that arrives before the server answers keeps the closed
        // tutorial closed; an error undoes it.
        appSessionManager.getWelcomeSettings()?.isRefundTutorialSeen = true
        // The use case gets a null parameter. On error the local flag set above is reset to false.
        viewModelScope.launch {
            setLiveStreamRefundTutorialSeenUseCase(null)
                .catch {
                    Timber.e("setLiveStreamRefundTutorialSeenUseCase error: $it")
                    appSessionManager.getWelcomeSettings()?.isRefundTutorialSeen = false
                }
                // Marks the tutorial as seen locally
                .collect(SetLiveStreamRefundTutorialSeenCollector(this@WatchStreamViewModel))
        }
    }

    /**
     * Removes this owner's observers from agoraEvents as well as those the base class clears.
     */
    override fun clearObservers(owner: LifecycleOwner) {
        super.clearObservers(owner)
        _agoraEvents.removeObservers(owner)
    }
}
