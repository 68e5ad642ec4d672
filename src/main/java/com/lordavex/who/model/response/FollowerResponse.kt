/*
 * Gson payload of one page of followers: optional pagination metadata and the list of follower
 * entries.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIPaginationMeta

data class FollowerResponse(
    @SerializedName("meta") val meta: APIPaginationMeta?,
    @SerializedName("users") val userSummaries: List<FollowingUser>
)
