/*
 * Gson body carrying one nullable value under the key "next" when listing blocked users.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class GetBlockedUsersRequest(
    @SerializedName("next")
    val next: String?
)
