/*
 * Request for a livestream's top gifters, with an optional, reassignable APIPaginationMeta under
 * meta.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APILiveStreamTopGiftersRequest(
        @SerializedName("livestream_id")
        val liveStreamId: String?,

        @SerializedName("meta")
        var meta: APIPaginationMeta?
)
