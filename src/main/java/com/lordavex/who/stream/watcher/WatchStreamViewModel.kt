/*
 * Backs the screen for watching a live stream. It exposes LiveData for the coin balance, favorite
 * status, suggestions, private-stream acceptance, top gifters and failed gifts, and sends user
 * actions to the API repository from viewModelScope. Entering a stream is gated:
 * getLiveStreamInformation records an id in lastLiveStreamId, and enterLiveStream only proceeds
 * for that same id, then clears it. Accepting a private stream copies the returned stream info,
 * fetches information again and then enters. The gold balance is kept in both
 * _currentSelfGoldAmount and CoinLimitInfoManager, and sendGift deducts the price before the
 * request is sent.
 */
package com.lordavex.who.stream.watcher

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.WhoApplication
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIGoddess
import com.lordavex.who.api.APIUserTopGifter
import com.lordavex.who.model.websocket.ClientEnterLivestreamData
import com.lordavex.who.stream.base.CommonStreamViewModel
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamRequest
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIEnterLiveStreamRequest
import com.lordavex.who.stream.model.APIExitLiveStreamRequest
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APILiveStreamSendMessageRequest
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first two dependencies go to CommonStreamViewModel, which supplies the _event and _data
 * LiveData used below.
 */
@HiltViewModel
class WatchStreamViewModel @Inject constructor(
    appSessionManager: AppSessionManager,
    warningErrorMessageManager: WarningErrorMessageManager,
    internal val repository: API,
    private val coinInfoManager: CoinLimitInfoManager,
    private val webSocketManager: WebSocketManager
) : CommonStreamViewModel(appSessionManager, warningErrorMessageManager) {

    /**
     * Starts at 0 and is overwritten during init when the coin manager already holds coin info;
     * sendGift and checkHasEnoughCoin both read it.
     */
    private val _currentSelfGoldAmount = MutableLiveData<Long>(0L)
    val currentSelfGoldAmount: LiveData<Long> = _currentSelfGoldAmount

    private val _failedSendingGift = MutableLiveData<APIGift>()
    val failedSendingGift: LiveData<APIGift> = _failedSendingGift

    private val _favoriteStatus = MutableLiveData<Boolean>()
    val favoriteStatus: LiveData<Boolean> = _favoriteStatus

    private val _agoraEvents = MutableLiveData<Event<LivestreamSocketEvent.EventList>>()
    val agoraEvents: LiveData<Event<LivestreamSocketEvent.EventList>> = _agoraEvents

    private val _suggestions = MutableLiveData<Array<APIGoddess>>()
    val suggestions: LiveData<Array<APIGoddess>> = _suggestions

    private val _privateData = MutableLiveData<APIAcceptPrivateLiveStreamResponse>()
    val privateData: LiveData<APIAcceptPrivateLiveStreamResponse> = _privateData

    private val _topGifters = MutableLiveData<ArrayList<APIUserTopGifter>>()
    private val topGifters: LiveData<ArrayList<APIUserTopGifter>> = _topGifters

    private val _failedSentGiftGuid = MutableLiveData<String>()
    val failedSentGiftGuid: LiveData<String> = _failedSentGiftGuid

    /**
     * Id of the stream whose information was last requested; enterLiveStream compares against it
     * and resets it to an empty string, so each fetch allows at most one enter.
     */
    internal val lastLiveStreamId = MutableLiveData<String>()
    internal val streamInfo = HashMap<String, StreamData>()

    /**
     * initCoinInfo runs here so the balance LiveData reflects the manager before any observer
     * attaches.
     */
    init {
        initCoinInfo()
        Utilities.logDebugMessage(logTag(), "init")
    }

    private fun initHeartbeat(liveStreamId: String) {
        Utilities.logDebugMessage(logTag(), "initHeartbeat")
        // The application-wide current stream id is updated before the heartbeat starts.
        WhoApplication.instance().currentLiveStreamId = liveStreamId
        webSocketManager.apply {
            startHeartbeat()
        }
    }

    /**
     * The progress dialog is dismissed on both outcomes; a failure is reported as a StreamError
     * event.
     */
    fun acceptPrivateLiveStream(liveStreamId: String) {
        Utilities.logDebugMessage(logTag(), "acceptPrivateLiveStream")
        viewModelScope.launch {
            repository.acceptPrivateLiveStream(APIAcceptPrivateLiveStreamRequest(liveStreamId),
                object : API.AcceptPrivateListener {

                    override fun onError(error: APIError) {
                        _event.postValue(Event(LiveStreamEvent.StreamError(error)))
                        Utilities.dismissProgressDialog()
                    }

                    override fun onSuccess(response: APIAcceptPrivateLiveStreamResponse) {
                        val streamData = _data.value
                        // Copies streamer name, id, thumbnail, token, channel and uid into the
                        // current stream details and marks them accepted; nothing is copied when
                        // _data holds no value.
                        streamData?.details()?.apply {
                            setStreamerName(response.streamInfo().name())
                            setStreamerId(response.streamInfo().id())
                            setThumbnail(response.streamInfo().thumbnail())
                            setToken(response.streamInfo().token())
                            setChannel(response.streamInfo().channel())
                            setUid(response.streamInfo().uid())
                            setAccepted(true)
                        }

                        coinInfoManager.setLimit(response.coinBalance(), 120)

                        _privateData.postValue(response)
                        getSystemMessage(response.systemMessage())
                        // Fetching again calls getLiveStreamInformation, which sets
                        // lastLiveStreamId to this same id synchronously, so the enterLiveStream
                        // call below passes its check when it matches the id in _data.
                        streamData?.liveStreamId()?.apply {
                            getLiveStreamInformation(this)
                        }

                        enterLiveStream(streamData?.liveStreamId()!!)
                        // Accepting a private stream also shows the streamer as followed.
                        setFavoriteStatus(true)
                        Utilities.dismissProgressDialog()
                    }
                })
        }
    }

    /**
     * Favorite status becomes true whenever onSuccess is called and false on any error.
     */
    fun addToFavorites(userId: String, pageEnum: APIFollowPageEnum) {
        Utilities.logDebugMessage(logTag(), "followRequest")
        viewModelScope.launch {
            repository.addToFavorites(userId, object : API.MessageOnSuccessListener {
                override fun onError(error: APIError) {
                    setFavoriteStatus(false)
                }

                override fun onSuccess(success: Boolean, message: String) {
                    setFavoriteStatus(true)
                }
            })
        }
    }

    /**
     * Adds removal of the events observers on top of the base class cleanup.
     */
    override fun clearObservers(owner: LifecycleOwner) {
        super.clearObservers(owner)
        _agoraEvents.removeObservers(owner)
    }


    /**
     * Example: after getLiveStreamInformation("abc"), enterLiveStream("abc") sends the socket
     * enter message, starts the heartbeat, calls the API and resets the gate to ""; a second
     * enterLiveStream("abc") does nothing until another fetch.
     */
    fun enterLiveStream(liveStreamId: String) {
        if (liveStreamId == lastLiveStreamId.value) {
            Utilities.logDebugMessage(logTag(), "enterLiveStream")
            // This uses setValue, so the method must be called on the main thread.
            lastLiveStreamId.value = ""
            initHeartbeat(liveStreamId)
            webSocketManager.sendEnterLivestream(liveStreamId, ClientEnterLivestreamData(liveStreamId))
            // The HTTP enter runs on the IO dispatcher after the socket message is sent;
            // EnterLiveStreamListener handles its result.
            viewModelScope.launch(Dispatchers.IO) {
                repository.enterLiveStream(APIEnterLiveStreamRequest(liveStreamId), EnterLiveStreamListener(this@WatchStreamViewModel))
            }
        }
    }

    fun exitLiveStream(liveStreamId: String) {
        Utilities.logDebugMessage(logTag(), "exitLiveStream")
        viewModelScope.launch(Dispatchers.IO) {
            // The listener is given the id so it can act on the stream that was left.
            repository.exitLiveStream(APIExitLiveStreamRequest(liveStreamId), ExitLiveStreamListener(this@WatchStreamViewModel, liveStreamId))
        }
    }

    /**
     * The id is recorded synchronously with setValue before the fetch starts on IO; shouldUpdate
     * is passed through unchanged.
     */
    fun getLiveStreamInformation(liveStreamId: String, shouldUpdate: Boolean = false) {
        Utilities.logDebugMessage(logTag(), "getLiveStreamInformation")
        lastLiveStreamId.value = liveStreamId
        viewModelScope.launch(Dispatchers.IO) {
            fetchLiveStreamInformation(shouldUpdate, this@WatchStreamViewModel, liveStreamId)
        }
    }

    /**
     * Public accessor for the private top gifters LiveData; the private overload taking an id
     * launches the fetch.
     */
    fun getTopGifters(): LiveData<ArrayList<APIUserTopGifter>> = topGifters

    /**
     * Sends true as the first argument, then the reason type and text and the optional bitmap.
     */
    fun reportLiveStream(reason: APIReportLiveStreamRequest, bitmap: Bitmap?) {
        Utilities.logDebugMessage(logTag(), "reportLiveStream")
        viewModelScope.launch {
            repository.reportLiveStream(
                true,
                reason.type,
                reason.text,
                bitmap,
                ReportLiveStreamListener(this@WatchStreamViewModel)
            )
        }
    }

    /**
     * The balance comes from the manager's gold LiveData, falling back to the local amount.
     * Example: balance 500 and price 50 write 450 to the manager and the local LiveData before the
     * request; SendGiftListener receives the gift and the request.
     */
    fun sendGift(request: APISendLivestreamGiftRequest, giftItem: APIGift) {
        val currentCoin = coinInfoManager.goldLiveData()?.value ?: _currentSelfGoldAmount.value!!
        val gold = currentCoin - giftItem.price
        updateCoinInfo(gold)
        _currentSelfGoldAmount.value = gold
        Utilities.logDebugMessage(logTag(), "sendGift")
        viewModelScope.launch {
            repository.sendGift(request, SendGiftListener(this@WatchStreamViewModel, giftItem, request))
        }
    }

    fun sendMessage(text: String, liveStreamId: String) {
        Utilities.logDebugMessage(logTag(), "sendMessage")
        viewModelScope.launch {
            // Each message gets a fresh random UUID as its first field.
            val request = APILiveStreamSendMessageRequest(UUID.randomUUID().toString(), text, liveStreamId)
            repository.sendMessage(request, SendMessageListener(this@WatchStreamViewModel))
        }
    }

    /**
     * Writes the amount to the manager's gold LiveData and to its coin info; either write is
     * skipped when the manager returns null for it.
     */
    fun updateCoinInfo(amount: Long?) {
        coinInfoManager.goldLiveData()?.value = amount
        coinInfoManager.coinInfo()?.setGold(amount)
    }

    /**
     * Uses the same IO pattern as getLiveStreamInformation, passing this view model to
     * fetchTopGifters.
     */
    private fun getTopGifters(liveStreamId: String) {
        Utilities.logDebugMessage(logTag(), "getTopGifters")
        viewModelScope.launch(Dispatchers.IO) {
            fetchTopGifters(liveStreamId, this@WatchStreamViewModel)
        }
    }

    private fun setFavoriteStatus(isFollowed: Boolean) {
        _favoriteStatus.postValue(isFollowed)
    }

    /**
     * Returns false when the balance is unknown. Example: a balance of 100 and a cost of 100 give
     * true.
     */
    fun checkHasEnoughCoin(cost: Int) =
        _currentSelfGoldAmount.value?.let { it >= cost } ?: run {
            false
        }

    /**
     * Called directly, not inside a coroutine; errors go to the shared event LiveData and results
     * replace the suggestions.
     */
    fun getLiveStreamSuggestions() {
        repository.getLiveStreamSuggestions(object : API.LiveStreamSuggestionsListener {

            override fun onError(error: APIError) {
                _event.postValue(Event(LiveStreamEvent.StreamError(error)))
            }

            override fun onSuccess(liveStreamSuggestions: Array<APIGoddess>) {
                _suggestions.value = liveStreamSuggestions
            }
        })
    }

    /**
     * Copies the manager's gold into the local balance; nothing changes when the manager has no
     * coin info.
     */
    fun initCoinInfo() {
        coinInfoManager.coinInfo()?.apply {
            _currentSelfGoldAmount.value = gold()
        }
    }

    /**
     * The reverse of initCoinInfo: it pushes the local balance back into the manager.
     */
    fun saveCoinInformation() {
        updateCoinInfo(_currentSelfGoldAmount.value)
    }
}
