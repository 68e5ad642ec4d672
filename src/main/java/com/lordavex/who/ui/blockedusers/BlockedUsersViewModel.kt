/*
 * Loads blocked users page by page and unblocks them, turning use-case results into view-state
 * updates and one-off view events. getBlockedUsers stores the next-page cursor and resets the
 * refresh and loading flags when a result arrives. initBlockedUsersList clears the shown list
 * before loading from a null cursor. removeUserBlock emits a removal event only on success.
 * checkListAfterItemRemoval uses the view's current list to decide whether to show the empty
 * state.
 */
package com.lordavex.who.ui.blockedusers

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.block.BlockParam
import com.lordavex.who.domain.usecase.block.GetBlockedUsersParam
import com.lordavex.who.domain.usecase.block.GetBlockedUsersUseCase
import com.lordavex.who.domain.usecase.block.UnblockUserUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.GetBlockedUsersResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BlockedUsersViewModel @Inject constructor(
    private val getBlockedUsersUseCase: GetBlockedUsersUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
) : StateViewModel<BlockedUsersState>() {
    override val initialState = BlockedUsersState()

    /**
     * The empty-list event is always emitted here. isEmptyList is set only for a refresh, so a
     * failed next-page load leaves it false.
     */
    private fun handleGetBlockedUserError(error: FunctionError?, isRefresh: Boolean) {
        setError(error?.message)
        emitViewEvent(BlockedUsersEvent.ShowEmptyListAdd)
        updateViewState {
            copy(isRefreshEnabled = true, isEmptyList = isRefresh, isRefreshing = false, isLoadingMore = false)
        }
    }

    /**
     * A missing meta stores a null cursor, the same value initBlockedUsersList passes for the
     * first page.
     */
    private fun handleGetBlockedUsersResponse(response: GetBlockedUsersResponse, isRefresh: Boolean) {
        updateViewState {
            copy(
                isRefreshEnabled = true,
                blockedUserCursor = response.meta?.next,
                isEmptyList = isRefresh && response.blockedUsers.isNullOrEmpty(),
                isRefreshing = false, isLoadingMore = false
            )
        }
        // Any non-empty page is added, and a non-refresh page is forwarded even when empty. A
        // refresh with no users adds nothing, and a null list never adds anything.
        if (response.blockedUsers?.isNotEmpty() == true || !isRefresh) {
            response.blockedUsers?.let { emitViewEvent(BlockedUsersEvent.AddBlockedUserItems(it)) }
        }
    }

    fun checkListAfterItemRemoval(list: List<BlockedUsersUiModel>?, isItemRemoved: Boolean?) {
        // The list counts as empty when it is null or empty, or when its only row was just removed
        // (size 1 with isItemRemoved true).
        if (list.isNullOrEmpty() || (list.size == 1 && isItemRemoved == true)) {
            updateViewState { copy(isEmptyList = true) }
            emitViewEvent(BlockedUsersEvent.ShowEmptyListAdd)
        }
    }

    fun getBlockedUsers(next: String?, isRefresh: Boolean = false) {
        viewModelScope.launch {
            // Refresh stays disabled while the request runs, and both result handlers turn it back
            // on.
            updateViewState { copy(isRefreshEnabled = false) }
            getBlockedUsersUseCase(GetBlockedUsersParam(next))
                .collect(
                    false,
                    onError = { handleGetBlockedUserError(it, isRefresh) },
                    collector = { handleGetBlockedUsersResponse(it, isRefresh) }
                )
        }
    }

    fun initBlockedUsersList() {
        emitViewEvent(BlockedUsersEvent.ClearBlockedUsersList)
        getBlockedUsers(null, true)
    }

    fun removeUserBlock(blockedUserUid: String) {
        viewModelScope.launch {
            unblockUserUseCase(BlockParam(blockedUserUid))
                .collect(collector = {
                    setError(it.message)
                    if (it.success == true) {
                        emitViewEvent(BlockedUsersEvent.RemoveBlockedUserItem(blockedUserUid))
                    }
                })
        }
    }

}
