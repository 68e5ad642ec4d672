/*
 * Holds a live-stream list for a swipe pager and publishes it as a StateFlow, along with an
 * optional index for the pager to jump to. Pages come from GetGoddessesUseCase using a cursor that
 * setInitialPaginationData must seed first. A background loop started at construction asks
 * SwipeFunctionService for the status of each listed stream except the one being watched, and
 * drops streams that are not continuing. Clicking a recommended stream either moves the pager to
 * it or swaps it into the current stream's slot. Counters in KeyValueStorage decide whether the
 * swipe tutorial is shown.
 */
package com.lordavex.who.stream.watcher.activity

import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APIStreamStatusResponse
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.discover.GetGoddessParam
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.swipe.SwipeFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.StreamSwipeStatusResponse
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.toUserProfile
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class WatchStreamPagerViewModel @Inject constructor(
    private val streamSessionManager: StreamSessionManager,
    private val swipeFunctionService: SwipeFunctionService,
    private val getGoddessesUseCase: GetGoddessesUseCase,
    private val keyValueStorage: KeyValueStorage,
    private val appSessionManager: AppSessionManager,
    private val jsonSerializer: JsonSerializer
) : BaseViewModel() {

    /**
     * Every change copies the list and emits a new holder; a null index means the pager should
     * stay where it is.
     */
    private val _streamsStateFlow: MutableStateFlow<WatchStreamListHolder> =
        MutableStateFlow(WatchStreamListHolder.empty())
    val streamsStateFlow: StateFlow<WatchStreamListHolder> = _streamsStateFlow.asStateFlow()

    /**
     * This is the last stream accepted by changeCurrentStream. Status checks skip it, and
     * navigateOrUpdateStream replaces its entry.
     */
    private var currentStream: LivestreamBriefUIModel? = null
    /**
     * This flag is true while navigateOrUpdateStream runs. While it is set, the status loop waits
     * an extra recommendedStreamClickDelay before checking.
     */
    private var isRecommendedStreamClickOngoing = false

    private val recommendedStreamClickDelay: Long = 2000
    /**
     * The default is 20000 ms. A positive refresh frequency from the welcome settings, given in
     * seconds, replaces it.
     */
    private var checkStreamStatusInterval: Long = 20000L

    /**
     * This is the pagination cursor. While it is null, getNextPage does nothing.
     */
    private var next: String? = null
    private var isFetchingNextPage = false
    private var sectionCode: String? = null

    /**
     * The interval is set before the timer starts, so the loop's first wait already uses the
     * configured value.
     */
    init {
        appSessionManager.getWelcomeSettings()?.let {
            setCheckStreamStatusInterval(it.getStreamListRefreshFrequency())
        }
        initStreamStatusTimer()
    }

    fun setInitialPaginationData(next: String?, sectionCode: String?) {
        this.next = next
        this.sectionCode = sectionCode
    }

    fun prepareStreamChange(stream: LivestreamBriefUIModel) {
        emitViewEvent(WatchStreamPagerViewEvent.PrepareStreamChange(stream))
    }

    fun changeCurrentStream(stream: LivestreamBriefUIModel, shouldNotify: Boolean) {
        viewModelScope.launch {
            // The same stream is re-emitted only when shouldNotify forces it, so repeated
            // selection of the current page stays silent.
            if (currentStream?.id != stream.id || shouldNotify) {
                currentStream = stream
                emitViewEventSuspend(WatchStreamPagerViewEvent.ChangeStream(stream))
            }
        }
    }

    fun emitToggleViewPagerScrollable(isScrollable: Boolean) {
        emitViewEvent(WatchStreamPagerViewEvent.ToggleViewPagerScrollable(isScrollable))
    }

    // Stream Status Check Related Function

    private fun clearFinishedStreams(streamStatusList: List<APIStreamStatusResponse>?) {
        viewModelScope.launch {
            // A null status list leaves the list as it is and emits nothing.
            streamStatusList ?: return@launch

            val streams = _streamsStateFlow.value.streams.toMutableList()

            // Only statuses with isContinue false remove anything. Each removes the first stream
            // with a matching id, and ids not in the list are skipped.
            streamStatusList.filterNot { it.isContinue }
                .forEach {
                    streams.indexOfFirst { liveStreamBrief -> liveStreamBrief.id == it.liveStreamId }
                        .takeIf { index -> index != -1 }
                        ?.let(streams::removeAt)
                }

            // The null index keeps the pager from jumping after streams are removed.
            _streamsStateFlow.emit(WatchStreamListHolder(streams, null))
        }
    }

    private fun getStreamIdsToCheckStatus(): List<String> {
        return _streamsStateFlow.value.streams.filterNot {
            // Leaving out the watched stream means the check can never remove it.
            it.id == currentStream?.id
        }.map { it.id }
    }

    private fun initStreamStatusTimer() {
        viewModelScope.launch(Dispatchers.IO) {
            // The first check comes one full interval after start. The loop runs until
            // viewModelScope is cancelled.
            delay(checkStreamStatusInterval)
            while (true) {
                // The flag is checked once per pass. If it is set, the loop waits 2000 ms extra
                // and then checks anyway.
                if (isRecommendedStreamClickOngoing) {
                    delay(recommendedStreamClickDelay)
                }
                checkStreamStatuses()
                delay(checkStreamStatusInterval)
            }
        }
    }

    private fun checkStreamStatuses() {
        // No API call is made while the list is empty.
        if (_streamsStateFlow.value.streams.isNotEmpty()) {
            streamStatusCheckAPICall()
        }
    }

    private fun setCheckStreamStatusInterval(checkStreamStatusInterval: Int) {
        // For example, 15 gives 15000 ms. Zero or a negative value keeps the previous interval.
        if (checkStreamStatusInterval > 0) {
            this.checkStreamStatusInterval =
                checkStreamStatusInterval * 1000L
        }
    }

    private fun streamStatusCheckAPICall() {
        viewModelScope.launch {
            swipeFunctionService.checkStreamStatuses(
                liveStreamIds = getStreamIdsToCheckStatus(),
                listener = object : FunctionListener<StreamSwipeStatusResponse> {
                    override fun onSuccess(response: StreamSwipeStatusResponse) {
                        clearFinishedStreams(response.statuses)
                    }

                    // On error nothing changes, and the next pass tries again.
                    override fun onError(functionError: FunctionError?) {
                    }
                }
            )
        }
    }

    // Pagination Related Functions

    fun getNextPage() {
        Timber.d("getNextPage next: $next section_code: $sectionCode is_fetching: $isFetchingNextPage")
        // The call is skipped when there is no cursor or a fetch is already marked as running.
        next?.takeIf { !isFetchingNextPage }?.let {
            viewModelScope.launch {
                isFetchingNextPage = true

                val getGoddessParam = GetGoddessParam(
                    next = next,
                    sectionCode = sectionCode,
                    live = true
                )

                // The collector stores the new cursor before mapping the goddesses. Null entries,
                // and those for which fromBriefAndProfile returns null, are dropped. Both the
                // collector and onError clear isFetchingNextPage.
                collect(
                    getGoddessesUseCase.invoke(getGoddessParam),
                    collector = {
                        next = it.meta.next
                        val streamsList = it.goddesses?.mapNotNull { goddess ->
                            LivestreamBriefUIModel.fromBriefAndProfile(
                                goddess?.liveStreamData,
                                goddess?.toUserProfile(jsonSerializer)
                            )
                        }
                        streamsList?.let {
                            addStreamsToCurrentStreamList(streamsList)
                        }
                        isFetchingNextPage = false
                    },
                    onError = {
                        isFetchingNextPage = false
                    },
                    loading = false
                )
            }
        }
    }

    // Stream List & Data Operations

    fun addStreamsToCurrentStreamList(
        streams: List<LivestreamBriefUIModel>,
        streamIdToMoveTo: String? = null
    ) {
        viewModelScope.launch {
            val currentStreams = _streamsStateFlow.value.streams.toMutableList()
            // New streams go at the end, and duplicates are not filtered.
            currentStreams.addAll(streams)
            // The jump index is the first stream matching streamIdToMoveTo. If there is no match
            // or no id, it is null.
            val index = streamIdToMoveTo?.let {
                currentStreams.indexOfFirst { it.id == streamIdToMoveTo }.takeIf { it != -1 }
            }

            _streamsStateFlow.emit(WatchStreamListHolder(currentStreams, index))
        }
    }

    fun navigateOrUpdateStream(liveStreamBrief: LivestreamBriefUIModel?) {

        liveStreamBrief ?: return

        viewModelScope.launch {
            isRecommendedStreamClickOngoing = true

            val streamList = _streamsStateFlow.value.streams
            // A stream already in the list is reached by moving the pager. Otherwise, its data
            // replaces the current stream's entry, and nothing happens when there is no current
            // stream.
            val index = streamList.indexOfFirst { it.id == liveStreamBrief.id }

            if (index != -1) {
                emitViewEventSuspend(WatchStreamPagerViewEvent.MoveToIndex(index))
            } else {
                currentStream?.id?.let {
                    updateStream(it, liveStreamBrief)
                }
            }

            // The flag is cleared at the end of this coroutine, once the move event is emitted or
            // the replacement is started.
            isRecommendedStreamClickOngoing = false
        }
    }

    private fun updateStream(
        streamId: String,
        newLiveStreamBrief: LivestreamBriefUIModel
    ) {
        viewModelScope.launch {
            val streams = _streamsStateFlow.value.streams.toMutableList()
            // An id that is not in the list leads to no emission.
            streams.indexOfFirst { it.id == streamId }.takeIf { it != -1 }?.let { index ->
                streams[index] = newLiveStreamBrief
                _streamsStateFlow.emit(WatchStreamListHolder(streams, null))
            }
        }
    }

    fun updateLivestreamWithStreamData(data: StreamData?) {
        data ?: return

        // A StreamData that fromStreamData cannot convert leaves the list unchanged.
        LivestreamBriefUIModel.fromStreamData(data)?.let {
            updateStream(data.liveStreamId, it)
        }
    }

    // Session Management

    fun destroyStreamSession() {
        // The session manager's watching id is set to null.
        streamSessionManager.setCurrentWatchingStreamId(null)
    }

    // Tutorial Related

    suspend fun checkSwipeTutorialVisibility(): Boolean {
        // The stored counts are incremented before they are compared. For example, stored values
        // of display 2 and session 0 become 3 and 1, so the tutorial shows. A stored display of 3
        // becomes 4, so it does not.
        val tutorialShowCount = keyValueStorage.getStreamSwipeDisplayCount() + 1
        val tutorialSessionCount = keyValueStorage.getStreamSwipeSessionCount() + 1
        val isStreamSwipeUsed = keyValueStorage.isStreamSwipeUsed()

        updateTutorialCounts(tutorialShowCount, tutorialSessionCount)

        return when {
            (tutorialSessionCount > 3) || (tutorialShowCount > 3) || isStreamSwipeUsed -> {
                false
            }
            else -> {
                true
            }
        }
    }

    private fun updateTutorialCounts(tutorialShowCount: Int, tutorialSessionCount: Int) {
        keyValueStorage.setStreamSwipeDisplayCount(tutorialShowCount)
        // The session count is only stored together with the first display
        if (tutorialShowCount == 1) {
            keyValueStorage.setStreamSwipeSessionCount(tutorialSessionCount)
        }
    }

    fun setSwipedStatus() {
        viewModelScope.launch {
            // The flag is written only the first time a swipe happens.
            if (!keyValueStorage.isStreamSwipeUsed()) {
                keyValueStorage.setStreamSwipeUsed(true)
            }
        }
    }

}
