/*
 * Holds a live stream's viewer list: it pages viewers in through a server cursor, keeps the
 * running list and counts in LiveData, and follows or unfollows a viewer when their favorite icon
 * is toggled. args must be set before getViewers runs, since the stream id is read from it. Each
 * page is appended to the current list, and a favorite change replaces one item with a copy so
 * observers get a new list. Failures go out as one-time events on apiCallError unless the caller
 * passes its own handler to getViewers.
 */
package com.lordavex.who.stream.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.LiveStreamViewerInfo
import com.lordavex.who.api.ViewerCountInfo
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.domain.usecase.livestream.GetViewersParam
import com.lordavex.who.domain.usecase.livestream.GetViewersUseCase
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.model.FunctionError
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class LiveStreamViewerViewModel @Inject constructor(
    private val getViewersUseCase: GetViewersUseCase,
    private val followProfileUseCase: FollowProfileUseCase,
    private val appSessionManager: AppSessionManager
) : ViewModel() {

    /**
     * Allows one follow or unfollow request at a time; it is cleared in both the collect and catch
     * branches.
     */
    private var favoriteProgress: Boolean = false

    /**
     * Read from the session manager on each access, not stored here.
     */
    val userProfile: APIUserProfile?
        get() = appSessionManager.getUserProfile()

    private val _countInfo = MutableLiveData<ViewerCountInfo>()
    val countInfo: LiveData<ViewerCountInfo>
        get() = _countInfo

    private val _viewers = MutableLiveData<List<LiveStreamViewerInfo>>()
    val viewers: LiveData<List<LiveStreamViewerInfo>>
        get() = _viewers

    private val _event = MutableLiveData<Event<EventType>>()
    val event: LiveData<Event<EventType>>
        get() = _event

    private val _apiError = MutableLiveData<Event<APIError>>()
    val apiError: LiveData<Event<APIError>>
        get() = _apiError

    private val _apiCallError = MutableLiveData<Event<FunctionError>>()
    val apiCallError: LiveData<Event<FunctionError>>
        get() = _apiCallError

    private val _viewerPaginationLoading = MutableLiveData<Boolean>()
    val viewerPaginationLoading: LiveData<Boolean>
        get() = _viewerPaginationLoading

    /**
     * Cursor state for paging: it starts with more pages and no cursor, so the first call asks for
     * the first page.
     */
    private var hasMoreViewers = true
    private var nextViewers: String? = null
    /**
     * Must be set before getViewers, because the launched coroutine reads args.liveStreamId and an
     * unset lateinit throws.
     */
    lateinit var args: LiveStreamViewerArgs

    fun toggleFavorite(info: LiveStreamViewerInfo) {
        // A second tap while a request is running is dropped, not queued.
        if (favoriteProgress) return

        favoriteProgress = true
        // The action follows the item's state at tap time: a favorite is unfollowed, anything else
        // is followed.
        if (info.isFavorite) {
            removeFromFavorites(info.userId)
        } else {
            addToFavorites(info.userId)
        }
    }

    private fun addToFavorites(uid: String) {
        Timber.d("addToFavorites")

        viewModelScope.launch {
            // Errors from which no FunctionError can be extracted post nothing; in every case the
            // flag is cleared so the user can tap again.
            followProfileUseCase(FollowParam(FollowType.FOLLOW_USER, uid)).catch {
                val functionError = it.extractFunctionError()
                if (functionError != null) {
                    _apiCallError.postValue(Event(functionError))
                    Timber.d("getLiveStreamViewers:: Failure with ${functionError.message}")
                }
                favoriteProgress = false
            }.collect {
                // The response is posted for success and failure alike, so the screen can report
                // either.
                _event.postValue(Event(EventType.BooleanResponse(it.isSuccess, it.message)))
                // On success the item becomes a favorite; on failure it is set to false, which it
                // already was.
                updateViewerFavorite(uid, it.isSuccess)
                favoriteProgress = false
            }
        }
    }

    private fun removeFromFavorites(uid: String) {
        Timber.d("removeFromFavorites")

        viewModelScope.launch {
            followProfileUseCase(FollowParam(FollowType.UNFOLLOW_USER, uid)).catch {
                val functionError = it.extractFunctionError()
                if (functionError != null) {
                    _apiCallError.postValue(Event(functionError))
                    Timber.d("getLiveStreamViewers:: Failure with ${functionError.message}")
                }
                favoriteProgress = false
            }.collect {
                _event.postValue(Event(EventType.BooleanResponse(it.isSuccess, it.message)))
                // Inverted here: success sets isFavorite to false, failure leaves it true as
                // before.
                updateViewerFavorite(uid, !it.isSuccess)
                favoriteProgress = false
            }
        }
    }

    private fun updateViewerFavorite(userId: String, isFavorite: Boolean) {
        // Nothing happens before the first page has loaded; copying makes a new list instance, so
        // the assignment below notifies observers and a new list reaches the adapter.
        val list = _viewers.value?.toMutableList() ?: return
        val index = list.indexOfFirst { it.userId == userId }
        // A user no longer in the list, for example one not loaded yet, leaves the list unchanged.
        if (index != -1) {
            list[index] = list[index].copy(isFavorite = isFavorite)
            _viewers.value = list
        }
    }

    /**
     * Load Live stream viewer list
     * @param onError handler for load failures; when null the error is posted to apiCallError
     */
    fun getViewers(onError: (Throwable.() -> Unit)? = null) {
        // Stops paging once the server returns no next cursor. A call made while a page is still
        // loading is ignored, so the same cursor is not sent twice.
        if (!hasMoreViewers || _viewerPaginationLoading.value == true) return

        // Set before launching, so a second call made right after this one already sees the
        // loading flag and returns.
        _viewerPaginationLoading.value = true
        viewModelScope.launch {
            val params = GetViewersParam(args.liveStreamId, nextViewers)
            // onError is a receiver lambda, so the caller's handler runs with the thrown error as
            // this.
            getViewersUseCase(params).catch {
                if (onError != null) {
                    it.onError()
                } else {
                    val functionError = it.extractFunctionError()
                    if (functionError != null) {
                        _apiCallError.postValue(Event(functionError))
                        Timber.d("getLiveStreamViewers:: Failure with ${functionError.message}")
                    }
                }
                // The cursor is left unchanged on failure, so the next call retries the same page.
                _viewerPaginationLoading.value = false
            }.collect {
                addViewers(it.viewers)
                // A missing meta or next cursor ends paging; for example, a page whose meta.next
                // is null sets hasMoreViewers to false.
                nextViewers = it.meta?.next
                hasMoreViewers = nextViewers != null

                _countInfo.value = it.countInfo

                _viewerPaginationLoading.value = false
            }
        }
    }

    /**
     * Add viewers to list
     */
    fun addViewers(newViewers: ArrayList<LiveStreamViewerInfo>) {
        // Appends without removing duplicates: 20 loaded viewers plus a page of 20 gives a new
        // list of 40, assigned as a fresh instance.
        val items = _viewers.value.orEmpty()
        val list = ArrayList<LiveStreamViewerInfo>().apply {
            addAll(items)
            addAll(newViewers)
        }
        _viewers.value = list
    }
}

private val TAG = LiveStreamViewerViewModel::class.java.simpleName
