/*
 * Declares the one-shot events for the discover screen as nested ViewEvent types: data classes
 * where an event carries a payload, and data objects where it carries none. The outer class holds
 * no state and only groups them, so each event is referenced as DiscoverViewEvent.Name.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.ui.discover.DiscoverPopularUserListSection

import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel

class DiscoverViewEvent {
    data class HandlePaginationLock(val paginationLock: Boolean): ViewEvent
    /**
     * Unlike SubmitList and SubmitListFromPagination, the key here cannot be null.
     */
    data class  UpdateListFromCache(val key:String,val uiModel: List<DiscoverPopularUserUiModel>, val isNextNullOrEmpty: Boolean) : ViewEvent
    data class  SubmitList(val key:String?, val uiModel: List<DiscoverPopularUserUiModel>, val isNextNullOrEmpty: Boolean) : ViewEvent
    /**
     * Same payload as SubmitList, plus indexToScroll, an Int position.
     */
    data class  SubmitListFromPagination(val key:String?, val uiModel: List<DiscoverPopularUserUiModel>, val isNextNullOrEmpty: Boolean, val indexToScroll: Int) : ViewEvent
    data class  ClearList(val sectionCode: String?) : ViewEvent
    data class  HandleStoryMode(val listAdapterPosition: Int): ViewEvent
    /**
     * The error may be null, and shouldFinish is a separate flag, so the error alone does not
     * decide it.
     */
    data class  ShowFinishDialog(val error: FunctionError?, val shouldFinish: Boolean): ViewEvent
    data class  HandlePrivateCallWithFreeCoins(val error: FunctionError?): ViewEvent
    data class  ScrollToPosition(val position: Int): ViewEvent
    data class  InitPopularUserList(val sections: List<DiscoverPopularUserListSection>): ViewEvent
    data class  UpdateInfoFromAPICoinInfo(val error: APICoinError): ViewEvent
    data class  HandleLiveStreamMode(val uiModel: DiscoverPopularUserUiModel): ViewEvent
    data class  ShowRestriction(val error: APIRestrictionError?): ViewEvent
    data class  SetSubscriptionFailedError(val error: FunctionError?): ViewEvent
    data class  SetSubscriptionPaymentError(val error: FunctionError?): ViewEvent
    /**
     * As data objects, each of these payload-free events is a single shared instance.
     */
    data object UpdateCountrySelectionContainer: ViewEvent
    data object StartCallingUserOrGoToPurchase: ViewEvent
    data object ShowPrivateCallPopularUserDialog: ViewEvent
    data object ShowUnmatchedBlockedDialog: ViewEvent
    data class SetIsRefreshing(val isRefreshing: Boolean) : ViewEvent
}
