/*
 * The two follower list kinds, each with its title string resource.
 */
package com.lordavex.who.ui.followerlist

import com.lordavex.who.R

enum class FollowerListType(val titleRes: Int) {
    FOLLOWER(R.string.new_profile_follower),
    FOLLOWINGS(R.string.new_profile_following);
}
