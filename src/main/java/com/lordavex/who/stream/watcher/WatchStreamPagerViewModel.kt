/*
 * Holds the list of streams a swipe pager shows and the position being watched, and reports list
 * changes to the screen as one-shot events on swipeStreamState. Pages are loaded with the next
 * cursor and section code through getGoddesses, and only users with a livestream are kept. Stream
 * statuses are checked through swipeFunctionService, and streams that are no longer live are
 * dropped, except the one being watched. The screen applies each StreamAdd, StreamRemove,
 * StreamMoveToIndex or StreamReplace event to its adapter while currentStreamList is updated here.
 * setInitialPaginationData should run before getNextPage, since a null next stops paging.
 */
package com.lordavex.who.stream.watcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIGoddessWithStoryUser
import com.lordavex.who.api.APIStreamStatusResponse
import com.lordavex.who.common.SwipeStreamUpdateState
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.swipe.SwipeFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.StreamSwipeStatusResponse
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.utilities.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class WatchStreamPagerViewModel @Inject constructor(
    private val repository: API,
    private val swipeFunctionService: SwipeFunctionService,
) : ViewModel() {
    /**
     * Position of the watched stream in currentStreamList. After removals it is found again from
     * currentWatchedStreamId, so it follows the stream rather than the slot.
     */
    private var currentStreamIndex = 0
    internal var currentWatchedStreamId: String? = null
    /**
     * Non-null while a page request is running. getNextPage uses it to refuse overlapping
     * requests, and both callbacks set it back to null.
     */
    internal var getStreamsJob: Job? = null
    /**
     * Pagination cursor from the last response; getNextPage does nothing while it is null.
     */
    internal var next: String? = null
    private var sectionCode: String? = null

    internal val _swipeStreamState = MutableLiveData<Event<SwipeStreamUpdateState>>()
    val swipeStreamState: LiveData<Event<SwipeStreamUpdateState>> get() = _swipeStreamState
    private val _isSwipeStreamState = MutableLiveData<Boolean>()
    val isSwipeStreamState: LiveData<Boolean> get() = _isSwipeStreamState

    private var streamSwipeStatusResponse: List<APIStreamStatusResponse> = listOf()
    private var streamSwipeStatusRequest: ArrayList<String> = arrayListOf()

    internal val currentStreamList = arrayListOf<APILivestreamBriefData>()

    private var shouldShowFirstStream = true
    val shouldShowingFirstStream: Boolean
        get() = shouldShowFirstStream

    fun setShouldShowFirstStream(shouldShow: Boolean) {
        shouldShowFirstStream = shouldShow
    }

    internal fun addStreamToCurrentStreamList(list: ArrayList<APILivestreamBriefData>) {
        list.forEach { streamBrieData ->
            if (currentStreamList.none { it.streamId == streamBrieData.streamId }) {
                currentStreamList.add(streamBrieData)
            }
        }
    }

    private fun initRequestAndResponseBodies() {
        streamSwipeStatusRequest = arrayListOf()
        streamSwipeStatusResponse = listOf()
    }

    internal fun resetCurrentIndex() {
        // If the watched id is no longer in the list, the old index is kept.
        currentStreamList.indexOfFirst { it.streamId == currentWatchedStreamId }.takeIf { it != -1 }
            ?.let { currentStreamIndex = it }
    }

    fun checkFurtherStreamStatuses() {
        // Statuses are requested only when there are at least two streams, so a single remaining
        // stream is never checked.
        if (currentStreamList.size > 1) {
            initRequestAndResponseBodies()
            currentStreamList.forEach { streamStatusCheckRequest ->
                streamSwipeStatusRequest.add(streamStatusCheckRequest.streamId)
            }

            if (streamSwipeStatusRequest.size > 0) {
                streamStatusCheckAPICall()
            }
        }
    }

    fun getNextPage() {
        // With next set to "a" and no running job, a request starts; a second call made before the
        // callback returns does nothing.
        if (next != null && getStreamsJob == null) {
            getStreamsJob = viewModelScope.launch {
                repository.getGoddesses(
                    next,
                    sectionCode,
                    true,
                    object : API.GetGoddessesListener {
                        override fun onError(error: APIError) {
                            getStreamsJob = null
                        }

                        override fun onSuccess(
                            goddesses: Array<APIGoddessWithStoryUser>,
                            next: String?
                        ) {
                            // The new cursor is stored first, so a null cursor ends paging for
                            // later calls.
                            this@WatchStreamPagerViewModel.next = next
                            val addedItems = arrayListOf<APILivestreamBriefData>()

                            goddesses.forEach {
                                it.user.livestream?.let { streamBriefData ->
                                    addedItems.add(streamBriefData)
                                }
                            }
                            // The event carries every live stream from the page, including ids
                            // already in currentStreamList; only the local list filters these by
                            // streamId.
                            _swipeStreamState.postValue(Event(SwipeStreamUpdateState.StreamAdd(addedItems)))
                            addStreamToCurrentStreamList(addedItems)
                            getStreamsJob = null
                        }
                    }
                )
            }
        }
    }

    fun onRecommendedStreamClick(recommendedStream: APILivestreamBriefData) {
        // A recommended stream already in the list moves the pager to its index. Otherwise it
        // takes the place of the stream at currentStreamIndex, and nothing happens when that index
        // is out of range.
        currentStreamList.indexOfFirst { it.streamId == recommendedStream.streamId }.takeIf { it != -1 }
            ?.let { index ->
                _swipeStreamState.postValue(Event(SwipeStreamUpdateState.StreamMoveToIndex(index)))
            } ?: {
            val oldStream = currentStreamList.getOrNull(currentStreamIndex)
            if (oldStream != null) {
                currentStreamList[currentStreamIndex] = recommendedStream
                _swipeStreamState.postValue(
                    Event(
                        SwipeStreamUpdateState.StreamReplace(
                            oldStream,
                            recommendedStream,
                            currentStreamIndex
                        )
                    )
                )
            }
        }()
    }

    // TODO: Refactor this
    fun removeStreamFromStreamList(streamId: String) {
        val indexesToRemove = arrayListOf<APILivestreamBriefData>()

        currentStreamList.forEach { streamBriefData ->
            if (streamBriefData.streamId == streamId) {
                indexesToRemove.add(streamBriefData)
            }
        }
        // Every entry with this id is removed, and the remove event is posted even when none
        // matched.
        currentStreamList.removeAll { it.streamId == streamId }
        _swipeStreamState.postValue(Event(SwipeStreamUpdateState.StreamRemove(listOf(streamId))))
    }

    fun setCurrentStreamIndex(index: Int) {
        // Negative indexes are ignored. An index past the end still becomes currentStreamIndex but
        // leaves currentWatchedStreamId unchanged.
        if (index > -1) {
            currentStreamIndex = index
            if (index < currentStreamList.size) {
                currentWatchedStreamId = currentStreamList[index].streamId
            }
        }
    }

    fun setCurrentStreamList(currentStreamList: List<APILivestreamBriefData>) {
        // Appends without the streamId check that addStreamToCurrentStreamList uses.
        this.currentStreamList.addAll(currentStreamList)
    }

    fun setInitialPaginationData(next: String?, sectionCode: String?) {
        this.next = next
        this.sectionCode = sectionCode
        // Clears any leftover status request ids and responses.
        initRequestAndResponseBodies()
    }

    private fun streamStatusCheckAPICall() {
        viewModelScope.launch {
            swipeFunctionService.checkStreamStatuses(
                streamSwipeStatusRequest,
                object : FunctionListener<StreamSwipeStatusResponse> {
                    override fun onSuccess(response: StreamSwipeStatusResponse) {
                        val indexesToRemove = ArrayList<APILivestreamBriefData>()
                        val streamIdsToRemove = ArrayList<String>()

                        // Example: statuses mark A and B as not live while B is being watched.
                        // Only A is collected, posted in one StreamRemove and dropped from the
                        // list, and then the index is found again from B.
                        response.statuses
                            .filter { !it.isLive }
                            .forEach { streamSwipeStatusResponseItem ->
                                // Do not remove the current stream if it has ended.
                                currentStreamList.filter {
                                    it.streamId == streamSwipeStatusResponseItem.streamId && it.streamId != currentWatchedStreamId
                                }.forEach {
                                    indexesToRemove.add(it)
                                    streamIdsToRemove.add(it.streamId)
                                }
                            }
                        if (indexesToRemove.isNotEmpty()) {
                            _swipeStreamState.postValue(
                                Event(
                                    SwipeStreamUpdateState.StreamRemove(
                                        streamIdsToRemove
                                    )
                                )
                            )
                            // removeAll matches by equals, which fits because these are the same
                            // records just taken from the list.
                            currentStreamList.removeAll(indexesToRemove)
                            resetCurrentIndex()
                        }
                    }

                    override fun onError(error: FunctionError) {
                    }
                }
            )
        }
    }

    fun isStreamListSizeLessThanTwo(): Boolean {
        // True with zero or one stream, the same bound under which checkFurtherStreamStatuses
        // skips its request.
        return currentStreamList.size < 2
    }
}
