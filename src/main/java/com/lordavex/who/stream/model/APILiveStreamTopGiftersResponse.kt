/*
 * Decoded top-gifters reply: a total coin count, the gifters list and an optional meta of the same
 * type the request sends.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIUserTopGifter

data class APILiveStreamTopGiftersResponse(
        @SerializedName("total_coins")
        var totalCoins: Int,

        @SerializedName("gifters")
        var gifters: ArrayList<APIUserTopGifter>,

        @SerializedName("meta")
        var meta: APIPaginationMeta?
)
