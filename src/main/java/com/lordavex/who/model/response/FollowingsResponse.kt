package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIPaginationMeta

/**
 * One page of the users the current user follows; meta.next is the cursor of the next page.
 */
data class FollowingsResponse(
    @SerializedName("meta") val meta: APIPaginationMeta,
    @SerializedName("users") val users: List<FollowingUser>
)
