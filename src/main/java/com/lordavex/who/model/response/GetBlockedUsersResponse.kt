/*
 * Gson model for one page of blocked users. The users key maps to blockedUsers, and meta carries
 * the pagination details. Either field may be null.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIPaginationMeta
import com.lordavex.who.stream.model.APIUser

data class GetBlockedUsersResponse(
    @SerializedName("users")
    val blockedUsers: List<APIUser>?,
    @SerializedName("meta")
    val meta: APIPaginationMeta?
)
