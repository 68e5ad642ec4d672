/*
 * Groups the favorites screen's view events: one carries the fetched following users, the other an
 * unfollow response with the affected user id, which may be null.
 */
package com.lordavex.who.ui.main.favorites

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.model.response.FollowingUser

class FavoriteViewEvent {

    data class FetchFollowingUsersEvent(val users: List<FollowingUser>) : ViewEvent
    data class UnfollowViewEvent(
        val unfollowResponse: FollowUserResponse,
        val userId: String?
    ) : ViewEvent
}
