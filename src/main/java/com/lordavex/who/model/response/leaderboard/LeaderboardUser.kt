/*
 * Gson model for one leaderboard entry: id, images, name, coin total, VIP state, verification and
 * online status fields. As a data class, its equality covers all nine constructor properties.
 */
package com.lordavex.who.model.response.leaderboard

import com.google.gson.annotations.SerializedName
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.stream.model.APIVIPState

data class LeaderboardUser(
    @SerializedName("uid")
    val id: String,
    @SerializedName("pp_image_url")
    val ppImageUrl: String,
    @SerializedName("pp_thumbnail_url")
    var ppThumbnailURL: String?,
    @SerializedName("full_name")
    val name: String,
    @SerializedName("coin_amount")
    val finalCoins: Int,
    @SerializedName("vip_state")
    val vipState: APIVIPState,
    @SerializedName("is_verified")
    val isVerified: Boolean,
    @SerializedName("should_listen_inbox_online_status")
    val shouldListenOnlineStatus: Boolean,
    val onlineStatus: APIInboxOnlineStatus?
) : LeaderboardAdapterItem()
