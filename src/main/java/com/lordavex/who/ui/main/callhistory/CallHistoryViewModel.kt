/*
 * Drives the call history screen, which has an All tab and a Missed tab, and keeps a separate
 * cache for each type. The cache holds the last response and whether more pages remain.
 * fetchCallHistory picks one of three actions: replay the cache, reset it for a refresh, or
 * request the next page. Only one request runs at a time, guarded by isAlreadyRequesting. Every
 * result passes through handleSuccessResponse, which updates the cache and emits the matching view
 * event. Records pushed over the websocket are put at the front of the cached lists, and online
 * status is relayed until its collecting job ends.
 */
package com.lordavex.who.ui.main.callhistory

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.domain.usecase.callhistory.CallHistoryUseCase
import com.lordavex.who.domain.usecase.callhistory.GetCallHistoryParam
import com.lordavex.who.model.response.callhistory.APICallHistoryResponse
import com.lordavex.who.model.websocket.NewCallHistoryRecordData
import com.lordavex.who.stream.model.APIPaginationMeta
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.callhistory.model.CallHistoryCache
import com.lordavex.who.ui.main.callhistory.model.CallHistoryTabSelection
import com.lordavex.who.ui.main.callhistory.model.CallHistoryType
import com.lordavex.who.utilities.WebSocketEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CallHistoryViewModel @Inject constructor(
    private val callHistoryUseCase: CallHistoryUseCase, private val onlineStatusManager: OnlineStatusManager
) : StateViewModel<CallHistoryViewState>() {

    /**
     * Set just before a network collect and cleared in both the success and error callbacks. While
     * it is true, fetchCallHistory returns at once, so a second request is dropped, not queued.
     */
    var isAlreadyRequesting = false

    private var _tabState: MutableStateFlow<CallHistoryTabSelection> = MutableStateFlow(
        CallHistoryTabSelection(0, true)
    )

    override val initialState: CallHistoryViewState = CallHistoryViewState(false, false, true, false)
    /**
     * Holds one cache per call history type, created lazily by checkIsHistoryMapInitialized before
     * the cache is first read or written.
     */
    private val callHistoryMap: MutableMap<CallHistoryType, CallHistoryCache> = mutableMapOf()
    val tabState: StateFlow<CallHistoryTabSelection> = _tabState.asStateFlow()

    private fun checkIsHistoryMapInitialized(type: CallHistoryType) {
        if (callHistoryMap[type] == null) {
            callHistoryMap[type] = CallHistoryCache(null, true)
        }
    }

    /**
     * The flag is true only for MISSED. The cursor is the cached meta.next, but on refresh it is
     * replaced by null so the request starts from the first page.
     */
    private fun createGetCallHistoryParam(type: CallHistoryType, isRefresh: Boolean): GetCallHistoryParam =
        GetCallHistoryParam(type == CallHistoryType.MISSED, callHistoryMap[type]?.response?.meta?.next.takeUnless { isRefresh })

    internal fun handleSuccessResponse(type: CallHistoryType, options: CallHistoryFetchOptions, response: APICallHistoryResponse?) {
        viewModelScope.launch {
            // Runs before the branching, so even a null or empty response updates the cache. A
            // response with no next cursor marks the list as having no more items.
            setCallHistoryCache(response?.meta?.next, type)
            when {
                response == null -> emitViewEventSuspend(ViewEvent.ShowError(null))
                response.callList.isEmpty() -> emitViewEventSuspend(CallHistoryViewEvent.OnEmptyListReceived)
                else -> {
                    when (options) {
                        CallHistoryFetchOptions.INITIAL -> {
                            callHistoryMap[type]?.response = response
                            emitViewEventSuspend(CallHistoryViewEvent.CallHistoryItemsInitialList(response.callList))
                        }

                        CallHistoryFetchOptions.REFRESH -> {
                            callHistoryMap[type]?.response = response
                            emitViewEventSuspend(CallHistoryViewEvent.CallHistoryItemsAfterRefresh(response.callList))
                        }

                        CallHistoryFetchOptions.ADDITIONAL -> {
                            // The new page is appended to a copy of the cached list and stored
                            // together with the new meta. Only the new page is emitted, so the UI
                            // appends it rather than replacing its list.
                            val list = callHistoryMap[type]?.response?.callList?.toMutableList() ?: mutableListOf()
                            list.addAll(response.callList)
                            callHistoryMap[type]?.response = APICallHistoryResponse(list, response.meta)
                            emitViewEventSuspend(CallHistoryViewEvent.CallHistoryItemsAdditional(response.callList))
                        }
                    }
                }
            }
        }
    }

    private fun setCallHistoryCache(next: String?, type: CallHistoryType) =
        callHistoryMap[type]?.let { cache -> cache.doesHaveMoreItem = next?.let { true } ?: false; cache.response?.meta = APIPaginationMeta(next, null) }

    fun emptyListPlaceHolderVisibilityChange(isVisible: Boolean) {
        updateViewState { it.copy(emptyListPlaceHolderVisibility = isVisible) }
    }

    fun fetchCallHistory(callHistoryType: CallHistoryType, option: CallHistoryFetchOptions) {
        viewModelScope.launch {
            if (isAlreadyRequesting) return@launch
            checkIsHistoryMapInitialized(callHistoryType)
            // An INITIAL fetch with a non-empty cached list replays the cache without a network
            // call, for example when switching back to a tab already loaded.
            if (option == CallHistoryFetchOptions.INITIAL && !callHistoryMap[callHistoryType]?.response?.callList.isNullOrEmpty()) {
                handleSuccessResponse(callHistoryType, option, callHistoryMap[callHistoryType]?.response)
                return@launch
            }

            val isRefresh = option == CallHistoryFetchOptions.REFRESH
            if (isRefresh) {
                // Clearing the cached response makes createGetCallHistoryParam send no cursor and
                // lets the paging guard below pass.
                callHistoryMap[callHistoryType]?.let { it.response = null; it.doesHaveMoreItem = true }
            }

            // When the last page has been reached and this is not a refresh, the view is told the
            // list is empty instead of a request being made.
            if (callHistoryMap[callHistoryType]?.doesHaveMoreItem == true || isRefresh) {
                isAlreadyRequesting = true
                // The tabs and list stay disabled for the length of the request, and both
                // callbacks enable them again.
                updateViewState { it.copy(isRefreshing = isRefresh, isTabLayoutClickable = false, isRvEnabled = false) }
                val param = createGetCallHistoryParam(callHistoryType, isRefresh)
                val flow = callHistoryUseCase.invoke(param)
                collect(flow, !isRefresh, onError = {
                    updateViewState { it.copy(isRefreshing = false, isTabLayoutClickable = true, isRvEnabled = true) }
                    emitViewEvent(ViewEvent.ShowError(it?.message))
                    isAlreadyRequesting = false
                }) {
                    // The flag is cleared before handleSuccessResponse launches its own coroutine,
                    // so the next page can be requested right after.
                    updateViewState { it.copy(isRefreshing = false, isTabLayoutClickable = true, isRvEnabled = true) }
                    isAlreadyRequesting = false
                    handleSuccessResponse(callHistoryType, option, it)
                }
            } else {
                emitViewEventSuspend(CallHistoryViewEvent.OnEmptyListReceived)
            }
        }
    }

    fun getOnlineStatusFromCache(userId: String) = onlineStatusManager.getStatus(userId)

    fun insertNewRecordsToCache(newRecords: List<WebSocketEvent.NewCallHistoryRecord>) {
        newRecords.forEach { updateCacheCallHistoryItems(it.data as NewCallHistoryRecordData) }
    }

    fun observeOnlineStatusById(userId: String) {
        viewModelScope.launch {
            // If no flow is returned, nothing is collected and the job completes at once, which
            // removes the CALL_HISTORY observer straight away.
            onlineStatusManager.listenInboxUserOnlineStatus(userId, OnlineStatusObserverType.CALL_HISTORY)?.collect {
                emitViewEvent(MainEvent.UpdateOnlineStatus(userId, it))
            }
        }.invokeOnCompletion { onlineStatusManager.removeObserver(OnlineStatusObserverType.CALL_HISTORY) }
    }

    fun tabSelectionChanged(index: Int, isSelected: Boolean) {
        viewModelScope.launch {
            _tabState.emit(CallHistoryTabSelection(index, isSelected))
        }
    }

    /**
     * The newest record goes first in the All list, and a missed one in the Missed list too; a
     * list with no response cached yet is left for its first fetch.
     */
    fun updateCacheCallHistoryItems(data: NewCallHistoryRecordData) {
        val types = if (data.isMissedCall) listOf(CallHistoryType.ALL, CallHistoryType.MISSED) else listOf(CallHistoryType.ALL)
        types.forEach { type ->
            checkIsHistoryMapInitialized(type)
            // Works on a copy of the cached list, which replaces the cached list only when a
            // response is already stored.
            val list = callHistoryMap[type]?.response?.callList?.toMutableList() ?: mutableListOf()
            list.add(0, data.callHistory)
            callHistoryMap[type]?.response?.callList = list
        }
    }
}
