/*
 * Gson body that pairs a nullable "next" value with the sortBy property, which is serialized under
 * the key "sort_type".
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class FollowingListRequest(
    @SerializedName("next")
    val next: String?,
    @SerializedName("sort_type")
    val sortBy: Int?
)
