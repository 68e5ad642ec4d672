/*
 * Singleton that holds one profile and changes its follower count by one on each follow or
 * unfollow, then publishes the user id and new state through LiveData. Call setUserProfile first:
 * before it, and after clear, applyFollowChange does nothing.
 */
package com.lordavex.who.ui.followerlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lordavex.who.api.APIUserProfile

object FollowActionWatcher {
    private var userProfile: APIUserProfile? = null
    private var isWatching = false
    private val followUpdates = MutableLiveData<Pair<String, Boolean>>()
    private val followUpdatesLive: LiveData<Pair<String, Boolean>> = followUpdates
    
    fun clear() {
        isWatching = false
        userProfile = null
        // Observers receive null after clear, so they must accept a null pair.
        followUpdates.value = null
    }
    
    fun getFollowUpdates(): LiveData<Pair<String, Boolean>> {
        return followUpdatesLive
    }
    
    fun getCurrentFollowerCount(): Int? {
        return userProfile?.selfFavoriteCount
    }
    
    fun setUserProfile(profile: APIUserProfile) {
        this.userProfile = profile
        isWatching = true
    }
    
    fun applyFollowChange(userId: String, isFollowing: Boolean) {
        if (!isWatching) return
        userProfile!!.selfFavoriteCount =
            if (isFollowing) userProfile!!.selfFavoriteCount + 1
            else userProfile!!.selfFavoriteCount - 1
        
        // LiveData's value setter must run on the main thread.
        followUpdates.value = Pair(userId, isFollowing)
    }
}
