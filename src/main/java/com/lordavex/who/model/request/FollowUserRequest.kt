/*
 * Gson body naming the other user by uid, which defaults to null.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class FollowUserRequest(
	@SerializedName("other_uid")
	val uid: String? = null
)
