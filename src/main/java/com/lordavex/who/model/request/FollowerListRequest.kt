/*
 * Gson-serialized body carrying one nullable value under the JSON key "next" for follower listing.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class FollowerListRequest(
    @SerializedName("next")
    val next: String?
)
