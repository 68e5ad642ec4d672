/*
 * Gson body whose Kotlin property next is serialized under the key "cursor", with limitation
 * defaulting to the LAST_30_DAYS value.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class GetUserTopGiftersRequest(
    @SerializedName("cursor") val next: String?,
    @SerializedName("limitation") val limitation: Int = TopGiftersLimitationType.LAST_30_DAYS.value
)
