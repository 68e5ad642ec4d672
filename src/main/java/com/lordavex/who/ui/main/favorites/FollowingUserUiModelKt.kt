/*
 * Converts response objects into list-item models field by field, in constructor order; the list
 * version keeps the source order and size.
 */
@file:JvmName("FollowingUserUiModelKt")

package com.lordavex.who.ui.main.favorites

import com.lordavex.who.model.response.FollowingUser

fun FollowingUser.toUiModel(): FollowingUserUiModel {
    return FollowingUserUiModel(
        shouldListenInboxOnlineStatus,
        uid,
        userFirst,
        userSecond,
        onlineStatus,
        liveStreamBriefData,
        earnings
    )
}

fun List<FollowingUser>.toUiModels(): List<FollowingUserUiModel> {
    return map {
        it.toUiModel()
    }
}
