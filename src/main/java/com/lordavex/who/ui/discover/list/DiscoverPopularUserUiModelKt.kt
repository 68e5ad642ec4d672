/*
 * Turns a possibly null APIUser into the popular-user UI model, and turns a list of users into a
 * list of models. Any absent field gets a fixed default instead of failing.
 */
@file:JvmName("DiscoverPopularUserUiModelKt")

package com.lordavex.who.ui.discover.list

import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.stream.model.APIVIPState

/**
 * A null receiver gives an empty uid and name, age 0 and popularity 1. It also gives no VIP state,
 * and inbox online status listening turned on.
 */
internal fun APIUser?.toUiModel() = DiscoverPopularUserUiModel(
    uid = this?.uid.orEmpty(),
    name = this?.userPublic?.redactedName.orEmpty(),
    age = this?.userPrivate?.age ?: 0,
    ppImageUrl = this?.userPrivate?.ppImageUrl,
    ppImageThumbnailUrl = this?.userPrivate?.ppThumbnailUrl,
    vipState = this?.userPrivate?.vipState ?: APIVIPState.NONE,
    isVerified = this?.userPrivate?.isVerified ?: false,
    livestreamBriefData = this?.liveStreamData,
    popularity = this?.userPublic?.popularity ?: 1,
    shouldListenInboxOnlineStatus = this?.shouldListenInboxOnlineStatus ?: true,
    inboxOnlineStatus = this?.inboxOnlineStatus,
    stories = this?.stories,
    goddessInfo = this?.goddessInfo,
    countryData = this?.userPrivate?.country,
    likeCount = this?.userPrivate?.likeCount ?: 0,
    favoriteCount = this?.userPrivate?.favoriteCount ?: 0,
    isFavorite = this?.isFavorite ?: false,
    profileVideoUrls = this?.userPrivate?.profileVideos?.toList()
)

internal fun List<APIUser>.toUiModels() = map { it.toUiModel() }
