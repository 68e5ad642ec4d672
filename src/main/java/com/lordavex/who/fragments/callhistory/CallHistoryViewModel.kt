/*
 * Keeps two paged call-history lists, one for missed calls and one for all calls, and publishes
 * them to the UI through a single state flow. fetchCallHistory picks a list by type and, based on
 * the fetch option, reuses it, resets it or appends to it. getCallHistory requests the next page
 * using that list's stored cursor. The API callback hands the page to handleSuccessResponse, which
 * appends the items, stores the new cursor, marks the list loaded and emits it. Items arriving
 * over the socket are inserted straight into whichever matching lists are already loaded.
 */
package com.lordavex.who.fragments.callhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.callHistory.APICallHistoryItem
import com.lordavex.who.api.callHistory.APICallHistoryResponse
import com.lordavex.who.utilities.UIState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CallHistoryViewModel @Inject constructor(
    private val api: API
) : ViewModel() {
    /**
     * On reset these holders are replaced, not only cleared, so getHolderByType must be called
     * after reInitHolderByType to reach the fresh instance.
     */
    private var allCallHistory = CallHistoryHolder()
    private var missedCallHistory = CallHistoryHolder()

    private val _callHistory: MutableStateFlow<UIState<CallHistoryHolder>?> =
        MutableStateFlow(null)
    /**
     * Stays null until the first fetch emits either Loading or a cached Success.
     */
    val callHistory: StateFlow<UIState<CallHistoryHolder>?> = _callHistory.asStateFlow()

    /**
     * The old list is cleared before being replaced, so any earlier Success that still references
     * that holder also sees it empty. Every type other than MISSED resets the all-calls holder.
     */
    private fun reInitHolderByType(callHistoryType: CallHistoryType) {
        when (callHistoryType) {
            CallHistoryType.MISSED -> {
                missedCallHistory.items.clear()
                missedCallHistory = CallHistoryHolder()
            }
            else -> {
                allCallHistory.items.clear()
                allCallHistory = CallHistoryHolder()
            }
        }
    }

    fun fetchCallHistory(callHistoryType: CallHistoryType, option: CallHistoryFetchOptions) {
        viewModelScope.launch(Dispatchers.IO) {
            val holder = getHolderByType(callHistoryType)
            when (option) {
                CallHistoryFetchOptions.INITIAL -> {
                    // A holder that is already loaded is re-emitted with no network call, and its
                    // loading flag is set to true, just as a refresh result sets it.
                    if (holder.isLoaded()) {
                        holder.setLoading(true)
                        _callHistory.emit(UIState.Success(holder))
                    } else {
                        reInitHolderByType(callHistoryType)
                        getCallHistory(callHistoryType, option)
                    }
                }
                CallHistoryFetchOptions.REFRESH -> {
                    reInitHolderByType(callHistoryType)
                    getCallHistory(callHistoryType, option)
                }
                CallHistoryFetchOptions.ADDITIONAL -> {
                    // A null cursor means there is no further page, so an ADDITIONAL request after
                    // the last page sends nothing.
                    if (holder.nextCursor != null) getCallHistory(callHistoryType, option)
                }
                else -> {
                }
            }
        }
    }

    fun newItemFromSocket(position: Int, item: APICallHistoryItem) {
        // Missed calls go into both lists, other calls only into the all-calls list. Lists that
        // are not loaded are skipped. No state is emitted here, and position must lie within
        // 0..size of each list the item is inserted into.
        if (CallHistoryType.getTypeFromString(item.detail?.callType) == CallHistoryType.MISSED) {
            if (missedCallHistory.isLoaded()) missedCallHistory.items.add(position, item)
        }
        if (allCallHistory.isLoaded()) allCallHistory.items.add(position, item)
    }

    private suspend fun getCallHistory(
        callHistoryType: CallHistoryType,
        option: CallHistoryFetchOptions
    ) {

        _callHistory.emit(UIState.Loading())
        // The holder's nextCursor chooses the page, so REFRESH and an initial load send the cursor
        // of the freshly reset holder.
        val holder = getHolderByType(callHistoryType)
        
        api.getUserCallHistory(
            missedCalls = callHistoryType == CallHistoryType.MISSED,
            cursor = holder.nextCursor,
            object : API.GetUserCallHistoryListener {
                override fun onError(error: APIError?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // If the error or its message is null, the emitted message is an empty
                        // string.
                        _callHistory.emit(UIState.Error(error?.message ?: String()))
                    }
                }

                override fun onSuccess(response: APICallHistoryResponse?) {
                    // A page requested for a holder that has since been reset is dropped.
                    if (holder !== getHolderByType(callHistoryType)) return
                    handleSuccessResponse(callHistoryType, option, response)
                }
            }
        )
    }

    private fun getHolderByType(callHistoryType: CallHistoryType) =
        if (callHistoryType == CallHistoryType.MISSED) missedCallHistory else allCallHistory

    private fun handleSuccessResponse(
        callHistoryType: CallHistoryType,
        option: CallHistoryFetchOptions,
        response: APICallHistoryResponse?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val holder = getHolderByType(callHistoryType)
            // The loading flag is true for INITIAL and REFRESH and false for ADDITIONAL.
            holder.setLoading(option != CallHistoryFetchOptions.ADDITIONAL)

            // A null response counts as an empty page, and its null cursor then stops any further
            // ADDITIONAL fetches.
            val items = response?.items ?: mutableListOf()

            holder.items.addAll(items)

            holder.setNextCursor(response?.nextCursor)
            holder.setLoaded(true)
            // When isUpdated is false, the UI receives only this page. For example, with 20 stored
            // items and a 10-item page, the holder keeps 30 but the emitted copy carries 10.
            if (holder.isUpdated()) {
                _callHistory.emit(UIState.Success(holder))
            } else {
                // Emit a copy that carries only the newly received page
                _callHistory.emit(
                    UIState.Success(
                        holder.copy(
                            items = ArrayList(items)
                        )
                    )
                )
            }

        }
    }
}
