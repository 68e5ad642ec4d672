/*
 * Holds the favourites screen state: followed users are fetched page by page from
 * GetFollowingsUseCase, kept in an in-memory list and replayed from it when nothing has changed.
 * The pagination cursor, the has-more and in-flight flags and the session's isFavoriteListChanged
 * flag together decide whether a call serves the cache, restarts from the first page or does
 * nothing. The sort menu moves between tooltip, visible and hidden states, and the chosen sort
 * type is persisted in key-value storage. Unfollowing prunes the cache, and online status changes
 * are forwarded as view events.
 */
package com.lordavex.who.ui.main.favorites

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.core.extension.removeMatching
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.domain.usecase.favorite.FetchFollowingParam
import com.lordavex.who.domain.usecase.favorite.GetFollowingsUseCase
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.model.response.FollowingUser
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.favorites.FavoriteUsersState.HiddenState
import com.lordavex.who.ui.main.favorites.FavoriteUsersState.TooltipState
import com.lordavex.who.ui.main.favorites.FavoriteUsersState.VisibleState
import com.lordavex.who.ui.main.favorites.FavoriteViewEvent.FetchFollowingUsersEvent
import com.lordavex.who.ui.main.favorites.FavoriteViewEvent.UnfollowViewEvent
import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FavoriteUsersViewModel @Inject constructor(
    private val followAction: FollowProfileUseCase,
    private val getFollowings: GetFollowingsUseCase,
    private val appSessionManager: AppSessionManager,
    private val onlineStatusManager: OnlineStatusManager,
    private val keyValueStorage: KeyValueStorage
) : StateViewModel<FavoriteUsersViewState>() {

    /**
     * Starts hidden; the init block then decides whether the one-time tooltip replaces it.
     */
    override val initialState = FavoriteUsersViewState(HiddenState)

    /**
     * Set false once a page returns a null next cursor, which stops further network pages until
     * resetPagination.
     */
    private var hasMoreAPIFavoriteUser = true
    /**
     * Lets only one page request run at a time; it is cleared on both success and error so later
     * calls are not blocked.
     */
    private var alreadyRequestingFavoriteUsers = false
    private val favoriteUserList = mutableListOf<FollowingUser>()
    /**
     * Null requests the first page.
     */
    private var cursorForFavoriteUserPagination: String? = null
    /**
     * Replaced by the stored type in init or by a type passed to getFavoriteUsers; while it
     * matches no sortingType, getSortBy yields null.
     */
    private var lastSortingType = 0
    /**
     * The isSelected flags of these items are changed in place by setSortingType, so this list
     * also carries the current selection.
     */
    private val sortingList = listOf(
        FavoriteSortingModel(R.string.streamer_favorites_sort_by_adding_time, 1, true, true, 1),
        FavoriteSortingModel(R.string.steramer_favorites_sory_by_most_earned, 2, false,true, 2),
        FavoriteSortingModel(R.string.steramer_favorites_sory_by_last_seen, 3, false, true, 4),
        FavoriteSortingModel(R.string.user_favorites_sort_by_adding_time, 4, true, false, 1),
        FavoriteSortingModel(R.string.user_favorites_sort_by_most_called, 5, false, false, 3),
        FavoriteSortingModel(R.string.user_favorites_sort_by_last_seen, 6, false, false, 4)
    )

    init {
        viewModelScope.launch {
            lastSortingType = keyValueStorage.getFavoritesSelectedSortingType()
            // The sorting tooltip is shown only once
            if (keyValueStorage.isSortingMenuTooltipShown()) {
                updateViewState { copy(state = HiddenState) }
            } else {
                // The flag is stored before the tooltip is shown, so later instances go straight
                // to HiddenState.
                keyValueStorage.setSortingMenuTooltipShown(true)
                updateViewState {
                    copy(
                        state = TooltipState(
                            list = getFavoriteSortingItems()
                        )
                    )
                }
            }
        }
    }

    /**
     * Drops both the cursor and the cached users, so the next request starts from the first page
     * with an empty list.
     */
    private fun checkShouldUpdateFavoriteList() {
        if (appSessionManager.isFavoriteListChanged) {
            resetPagination()
            clearFavoriteUserList()
        }
    }

    private fun getFavoriteSortingItems(): List<FavoriteSortingModel> {
        val isVerified = appSessionManager.isProfileVerified()
        // A verified profile sees only items whose isStreamer is true, and an unverified one only
        // the others.
        return sortingList.filter { it.isStreamer == isVerified }
    }

    /**
     * Null when the current type matches no item in sortingList.
     */
    private fun getSortBy() = getSortingItemByType(lastSortingType)?.sortBy

    private fun getSortingItemByType(type: Int) = sortingList.firstOrNull { it.sortingType == type }

    fun clearFavoriteUserList() = favoriteUserList.clear()

    fun emitSortMenuVisibilityChangeEvent(isVisible: Boolean) {
        if (isVisible) {
            updateViewState { copy(state = VisibleState(list = getFavoriteSortingItems())) }
        } else {
            updateViewState { copy(state = HiddenState) }
        }
    }

    /**
     * Three outcomes: a cached list with no forced fetch, no request in flight and no pending
     * change is re-emitted without a network call. A forced fetch or an empty cache requests a
     * page when no request is running and either a change is pending or more pages exist.
     * Otherwise, for example a forced fetch while a request is in flight, nothing happens.
     */
    fun getFavoriteUsers(type: Int?, shouldForceFetch: Boolean = false) {
        // Serve the cached list only when no forced refresh, nothing in flight and no pending
        // favourites change; otherwise fall through to a network page.
        if (!shouldForceFetch && favoriteUserList.isNotEmpty() && !alreadyRequestingFavoriteUsers && !appSessionManager.isFavoriteListChanged) {
            emitViewEvent(FetchFollowingUsersEvent(favoriteUserList))
        } else if (!alreadyRequestingFavoriteUsers && (appSessionManager.isFavoriteListChanged || hasMoreAPIFavoriteUser)) {
            // A null type keeps the previous sort.
            type?.let { lastSortingType = it }
            // A favourites change restarts from the first page with an empty list, so stale users
            // are not mixed with the new result.
            checkShouldUpdateFavoriteList()

            viewModelScope.launch {
                alreadyRequestingFavoriteUsers = true
                // Cleared before the request starts, so a change made while it runs triggers a
                // restart on the next call.
                appSessionManager.isFavoriteListChanged = false
                // Each page is emitted on its own and appended to the cache, so the cache grows to
                // all loaded pages while the view receives only the new users.
                collect(
                    getFollowings(FetchFollowingParam(cursorForFavoriteUserPagination, getSortBy())),
                    onError = {
                        alreadyRequestingFavoriteUsers = false
                    },
                    collector = {
                        cursorForFavoriteUserPagination = it.meta.next
                        hasMoreAPIFavoriteUser = cursorForFavoriteUserPagination != null
                        emitViewEvent(FetchFollowingUsersEvent(it.users))
                        favoriteUserList.addAll(it.users)
                        alreadyRequestingFavoriteUsers = false
                    }
                )
            }
        }
    }

    /**
     * Reads the manager's cached status without subscribing.
     */
    fun getOnlineStatusFromCache(userId: String) =
        onlineStatusManager.getStatus(userId)

    fun isFavoriteUserListEmpty() = favoriteUserList.isEmpty()

    /**
     * Forwards each status change for this user as a MainEvent; a null flow emits nothing. When
     * the job ends, the observer registered for this fragment type is removed.
     */
    fun observeOnlineStatusById(userId: String) {
        viewModelScope.launch {
            val onlineStatusFlow = onlineStatusManager.listenInboxUserOnlineStatus(
                userId, OnlineStatusObserverType.FAVORITE_USERS_FRAGMENT
            )
            onlineStatusFlow?.collect {
                emitViewEvent(MainEvent.UpdateOnlineStatus(userId = userId, status = it))
            }
        }.invokeOnCompletion {
            onlineStatusManager.removeObserver(
                observerType = OnlineStatusObserverType.FAVORITE_USERS_FRAGMENT
            )
        }
    }

    /**
     * Leaves the cached list untouched; checkShouldUpdateFavoriteList pairs this with
     * clearFavoriteUserList.
     */
    fun resetPagination() {
        hasMoreAPIFavoriteUser = true
        cursorForFavoriteUserPagination = null
    }

    /**
     * The type is persisted even when it matches no item or belongs to the other group. Only items
     * of the requested group get new isSelected values: each becomes true only for the item whose
     * sortingType equals type, and items in the other group keep theirs. lastSortingType is not
     * changed here.
     */
    fun setSortingType(type: Int, verifiedOnly: Boolean) {
        keyValueStorage.setFavoritesSelectedSortingType(type)
        val item = getSortingItemByType(type) ?: return
        if (item.isStreamer != verifiedOnly) return

        sortingList.forEach { other ->
            if (verifiedOnly == other.isStreamer) {
                other.isSelected = other.sortingType == type
            }
        }
    }

    /**
     * The result is always reported; a failure is reported as a response with isSuccess false, and
     * the cache is pruned only on success.
     */
    fun unfollowUser(userId: String?) {
        viewModelScope.launch {
            collect(
                followAction(FollowParam(type = FollowType.UNFOLLOW_USER, uid = userId)),
                onError = {
                    emitViewEvent(UnfollowViewEvent(FollowUserResponse(isSuccess = false), userId))
                },
                collector = {
                    emitViewEvent(UnfollowViewEvent(it, userId))
                    //remove from the list so next time we don't need to fetch that list
                    if (it.isSuccess) {
                        // Removes every cached user whose uid equals userId.
                        favoriteUserList.removeMatching { user ->
                            user.uid == userId
                        }
                    }
                }
            )
        }
    }
}
