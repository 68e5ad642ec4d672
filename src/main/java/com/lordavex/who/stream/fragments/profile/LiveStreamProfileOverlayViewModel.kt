/*
 * Backs the profile overlay shown over a live stream, loading another user's profile through the
 * injected API and exposing it, errors, response events and the follow and block flags as
 * LiveData. Loading a profile seeds the follow and block flags from it. toggleFollow only acts
 * after that, since it reads the current follow flag to choose between the add and remove
 * favourite calls. A single followProgress flag refuses a second toggle until a result callback
 * writes the new flag back.
 */
package com.lordavex.who.stream.fragments.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordavex.who.api.API
import com.lordavex.who.api.APIBlockUserResponse
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIReportOverlayPageEnum
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

private val TAG = LiveStreamProfileOverlayViewModel::class.java.simpleName

@HiltViewModel
class LiveStreamProfileOverlayViewModel @Inject constructor(private val repository: API) : ViewModel() {

    private val _user = MutableLiveData<APIOtherProfile>()
    val user: LiveData<APIOtherProfile> = _user

    private val _apiError = MutableLiveData<APIError>()
    val apiError: LiveData<APIError> = _apiError

    /**
     * Carries the server's status and message from follow and unfollow replies, wrapped in Event
     * as a BooleanResponse.
     */
    private val _event = MutableLiveData<Event<EventType>>()
    val event: LiveData<Event<EventType>> = _event

    private val _followStatus = MutableLiveData<Boolean>()
    val followStatus: LiveData<Boolean> = _followStatus

    private val _blockStatus = MutableLiveData<Boolean>()
    val blockStatus: LiveData<Boolean> = _blockStatus

    /**
     * True while a follow or unfollow request is pending; setFollowResult clears it on both the
     * success and error paths of either request.
     */
    private var followProgress = false

    /**
     * On success the profile is stored before setDefaultStatus runs, because that method reads the
     * flags back out of _user; on failure only apiError is set.
     */
    fun getUser(userId: String) {
        Timber.d("getUser")
        viewModelScope.launch {
            repository.getOtherProfile(userId, object : API.OtherUserProfileListener {
                override fun onError(error: APIError) {
                    _apiError.value = error
                }

                override fun onOtherProfileLoaded(user: APIOtherProfile) {
                    _user.value = user
                    setDefaultStatus()
                }
            })
        }
    }

    /**
     * A missing blockStatus counts as not blocked, and with no loaded user neither flag is
     * touched.
     */
    private fun setDefaultStatus() {
        _user.value?.let {
            _blockStatus.value = it.blockStatus?.isBlocked == true
            _followStatus.value = it.isFavorite
        }
    }

    private fun followUser(userId: String, currentPage: APIFollowPageEnum) {
        Timber.d("addToFavouritesRequest")
        viewModelScope.launch {
            repository.addFavoriteUser(userId, object : API.MessageOnSuccessListener {
                // A failed follow puts the flag back to false, the state the toggle started from.
                override fun onError(error: APIError) {
                    _apiError.value = error
                    setFollowResult(false)
                }

                override fun onResult(status: Boolean, message: String) {
                    _event.postValue(Event(EventType.BooleanResponse(status, message)))
                    // The follow state takes status, so a follow that is refused leaves the user
                    // not followed.
                    setFollowResult(status)
                }

            })
        }
    }

    private fun unfollowUser(userId: String, currentPage: APIFollowPageEnum) {
        Timber.d("addToFavouritesRequest")
        viewModelScope.launch {
            repository.removeFavoriteUser(userId, object : API.MessageOnSuccessListener {
                // A failed unfollow restores true, the state the toggle started from.
                override fun onError(error: APIError) {
                    _apiError.value = error
                    setFollowResult(true)
                }

                override fun onResult(status: Boolean, message: String) {
                    _event.postValue(Event(EventType.BooleanResponse(status, message)))
                    setFollowResult(false)
                }
            })
        }
    }

    /**
     * Does nothing while a request is pending or before a profile has set followStatus. For
     * example, with followStatus true it calls removeFavoriteUser, and the callback later posts
     * false.
     */
    fun toggleFollow(userId: String, currentPage: APIFollowPageEnum) {
        if (followProgress) {
            return
        }
        followStatus.value?.let { following ->
            followProgress = true
            if (following) {
                unfollowUser(userId, currentPage)
            } else {
                followUser(userId, currentPage)
            }
        }
    }

    /**
     * Every follow and unfollow callback ends here, which is what lets toggleFollow accept the
     * next request; the flag is posted, so observers receive it on the main thread.
     */
    private fun setFollowResult(status: Boolean) {
        _followStatus.postValue(status)
        followProgress = false
    }

    /**
     * Errors go to apiError; a successful response changes no state here, so blockStatus keeps the
     * value loaded with the profile.
     */
    fun blockUser(userId: String, page: APIReportOverlayPageEnum) {
        Timber.d("blockUser")
        viewModelScope.launch {
            repository.blockUser(userId, object : API.BlockUserListener {
                override fun onBlockUserResponse(response: APIBlockUserResponse) {
                    // no-op
                }

                override fun onError(error: APIError) {
                    _apiError.value = error
                }
            })
        }
    }
}
