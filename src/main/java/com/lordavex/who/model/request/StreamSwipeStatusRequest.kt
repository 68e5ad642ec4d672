/*
 * Gson request body listing livestream ids, which default to null.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class StreamSwipeStatusRequest(
    @SerializedName("livestream_ids")
    val liveStreamIds: List<String>? = null
)
