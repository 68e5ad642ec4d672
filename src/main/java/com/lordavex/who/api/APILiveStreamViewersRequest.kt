/*
 * Gson-mapped request for one page of a live stream's viewers; both fields may be null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APILiveStreamViewersRequest(
    @SerializedName("livestream_id") val liveStreamId: String?,
    @SerializedName("next") val next: String?
)
