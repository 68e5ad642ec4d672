/*
 * Loads a paged list of followers or followings, chosen by the type in `params`, and lets the user
 * follow or unfollow entries. `init` stores the params and calls `getUsers(true)`, which picks the
 * fetch for that type. Each response saves the `next` cursor, maps the users to
 * `FollowerListItem`s and appends them to `followerListItems`. A mediator turns every list change
 * into EMPTY or LOADED. `toggleFollow` is gated by `lockFollowToggle` and calls `follow` or
 * `unfollow`, which report changes through `FollowActionWatcher`; `onFollowAction` later patches
 * one item's following state.
 */
package com.lordavex.who.ui.followerlist

import androidx.databinding.ObservableParcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.follow.FollowFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.model.response.FollowerResponse
import com.lordavex.who.model.response.FollowingUser
import com.lordavex.who.model.response.FollowingsResponse
import com.lordavex.who.utilities.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FollowerListViewModel @Inject constructor(
    private val followFunctionService: FollowFunctionService
) : BaseViewModel() {

    /**
     * Set by `toggleFollow` and cleared in every callback of `follow` and `unfollow`, so only one
     * follow request runs at a time and taps in between are ignored.
     */
    var lockFollowToggle = false
    /**
     * Pagination cursor. Null means there are no more pages, unless a refresh is requested; the
     * state mediator also reads it.
     */
    private var next: String? = null

    private val _followerListItems = MutableLiveData<List<FollowerListItem>>()
    val followerListItems: LiveData<List<FollowerListItem>> = _followerListItems

    private val _paginationLoading = MutableLiveData<Boolean>()
    val paginationLoading: LiveData<Boolean> = _paginationLoading

    private val _pullToRefreshAvailability = MutableLiveData<Boolean>()
    val pullToRefreshAvailability: LiveData<Boolean> = _pullToRefreshAvailability

    /**
     * Starts as IN_PROGRESS and is set back to IN_PROGRESS by `refresh`; after that it only
     * changes when the item list is emitted.
     */
    private val _followerListState = MediatorLiveData<FollowerListState>()
    val followerListState: LiveData<FollowerListState> = _followerListState

    private val _toastMessage = MutableLiveData<Event<String>>()
    val toastMessage: LiveData<Event<String>> = _toastMessage

    val params = ObservableParcelable<FollowerListActivityParams?>(null)

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    init {
        _followerListState.value = FollowerListState.IN_PROGRESS
        // Example: an empty first page with a null cursor gives EMPTY, but an empty page whose
        // cursor is still set gives LOADED, because more pages may follow.
        _followerListState.addSource(followerListItems) { items ->
            _followerListState.value =
                if (items.isEmpty() && next == null) FollowerListState.EMPTY
                else FollowerListState.LOADED
        }
    }

    /**
     * Copies the current list, or an empty one if none is set yet, and adds the new page after it.
     * For example, 20 loaded items plus a page of 20 gives 40.
     */
    private fun addToEnd(items: List<FollowerListItem>): MutableList<FollowerListItem> =
        followerListItems.value.orEmpty().toMutableList().apply {
            addAll(items)
        }

    private fun distributeUserResponse(users: List<FollowingUser>) {
        _followerListItems.value = addToEnd(mapUserSummaries(users))
    }

    private fun follow(item: FollowerListItem) {
        setLoading(true)
        followFunctionService.follow(
            item.userId,
            object : FunctionListener<FollowUserResponse> {
                override fun onSuccess(resp: FollowUserResponse) {
                    val message = resp.message
                    // The follow change is applied and a toast shown only when the call succeeded
                    // and returned a message. A success without a message just unlocks.
                    if (resp.isSuccess && message != null) {
                        FollowActionWatcher.applyFollowChange(
                            userId = item.userId,
                            isFollowing = true
                        )
                        _toastMessage.value = Event(message)
                    }
                    // Unlocking and hiding the loader happen on both success and error, so the
                    // toggle cannot stay blocked.
                    lockFollowToggle = false
                    setLoading(false)
                }

                override fun onError(error: FunctionError?) {
                    setError(error?.message)
                    lockFollowToggle = false
                    setLoading(false)
                }
            }
        )
    }

    private fun getFollowers() {
        setPaginationLoading(true)
        followFunctionService.getFollowers(
            next,
            object : FunctionListener<FollowerResponse> {
                override fun onSuccess(response: FollowerResponse) {
                    // A missing `meta` gives a null cursor, which ends pagination. The cursor is
                    // stored before the items are emitted, so the state mediator sees the new
                    // value when it picks EMPTY or LOADED.
                    next = response.meta?.next
                    distributeUserResponse(response.userSummaries)
                    setPaginationLoading(false)
                    // Pull-to-refresh is turned back on after every result, whether success or
                    // error.
                    _pullToRefreshAvailability.value = true
                }

                override fun onError(error: FunctionError?) {
                    setError(error?.message)
                    setPaginationLoading(false)
                    _pullToRefreshAvailability.value = true
                }
            }
        )
    }

    private fun getFollowings() {
        setPaginationLoading(true)
        followFunctionService.getFollowings(
            next,
            1,
            object : FunctionListener<FollowingsResponse> {
                override fun onSuccess(response: FollowingsResponse) {
                    // Unlike the followers response, `meta` is read here without a null check.
                    next = response.meta.next
                    distributeUserResponse(response.users)
                    setPaginationLoading(false)
                    _pullToRefreshAvailability.value = true
                }

                override fun onError(error: FunctionError?) {
                    setError(error?.message)
                    setPaginationLoading(false)
                    _pullToRefreshAvailability.value = true
                }
            }
        )
    }

    /**
     * The id and following flag come from the `FollowingUser` itself. Name, reseller and agency
     * flags come from `userFirst`, while pictures, VIP state and verification come from
     * `userSecond`.
     */
    private fun mapUserSummaries(users: List<FollowingUser>): List<FollowerListItem> {
        return users.map { user ->
            val me = user.userFirst
            val other = user.userSecond
            FollowerListItem(
                userId = user.uid,
                profilePictureUrl = other.ppImageURL,
                ppThumbnailURL = other.ppThumbnailURL,
                name = me.redactedName,
                vipState = other.vipState,
                isFollowing = user.isFavorite,
                isVerified = other.isVerified,
                isReseller = me.isReseller,
                isAgency = me.isAgency
            )
        }
    }

    internal fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    private fun setPaginationLoading(loading: Boolean) {
        _paginationLoading.value = loading
    }

    private fun unfollow(item: FollowerListItem) {
        setLoading(true)
        followFunctionService.unfollow(
            item.userId,
            object : FunctionListener<FollowUserResponse> {
                override fun onSuccess(resp: FollowUserResponse) {
                    // The follow change is applied on any success, but a toast is shown only if a
                    // message exists. `follow`, by contrast, needs both.
                    if (resp.isSuccess) {
                        resp.message?.let { _toastMessage.value = Event(it) }
                        FollowActionWatcher.applyFollowChange(
                            userId = item.userId,
                            isFollowing = false
                        )
                    }
                    lockFollowToggle = false
                    setLoading(false)
                }

                override fun onError(error: FunctionError?) {
                    setError(error?.message)
                    lockFollowToggle = false
                    setLoading(false)
                }
            }
        )
    }

    /**
     * Replaces the first item whose `userId` matches. A null list or no match leaves the LiveData
     * untouched; a match emits a new list.
     */
    private fun updateItem(newItem: FollowerListItem) {
        _followerListItems.value?.also { currentItems ->
            val modifiedList = currentItems.toMutableList()
            val index = currentItems.indexOfFirst { it.userId == newItem.userId }
            if (index >= 0) {
                modifiedList[index] = newItem
                _followerListItems.value = modifiedList
            }
        }
    }

    fun getUsers(isRefresh: Boolean = false) {
        // Reads as `(!isRefresh && next == null) || loading`. A non-refresh call with no cursor
        // returns, and so does any call while a page is loading. Either way pull-to-refresh is
        // re-enabled.
        if (!isRefresh && next == null || paginationLoading.value == true) {
            _pullToRefreshAvailability.value = true
            return
        }
        // Pull-to-refresh stays off while the request is running.
        _pullToRefreshAvailability.value = false
        // With null params or an unmatched type, nothing is requested, and pull-to-refresh stays
        // off.
        when (params.get()?.type) {
            FollowerListType.FOLLOWER -> getFollowers()
            FollowerListType.FOLLOWINGS -> getFollowings()
            else -> Unit
        }
    }

    fun init(followerListActivityParams: FollowerListActivityParams) {
        params.set(followerListActivityParams)
        getUsers(true)
    }

    /**
     * `first` is the user id and `second` the new following state. Users not in the list are
     * ignored.
     */
    fun onFollowAction(followAction: Pair<String, Boolean>) {
        followerListItems.value
            ?.find { it.userId == followAction.first }
            ?.let { item ->
                updateItem(item.copy(isFollowing = followAction.second))
            }
    }

    fun onRefreshClearFollowList() {
        _followerListItems.value = emptyList()
    }

    /**
     * Resets the cursor so `getUsers` starts from the first page. Items are not cleared here, so
     * new pages are appended to any items still in the list.
     */
    fun refresh() {
        next = null
        _followerListState.value = FollowerListState.IN_PROGRESS
        getUsers(true)
    }

    fun toggleFollow(item: FollowerListItem) {
        // A tap while a request is in flight is dropped, not queued.
        if (lockFollowToggle) return

        lockFollowToggle = true
        if (item.isFollowing) {
            unfollow(item)
        } else {
            follow(item)
        }
    }
}
