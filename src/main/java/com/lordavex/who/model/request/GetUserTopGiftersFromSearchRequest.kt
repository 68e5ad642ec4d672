/*
 * Plain-class Gson body with a nullable search string, whose limitation falls back to
 * TopGiftersLimitationType.LAST_30_DAYS's value when omitted.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

class GetUserTopGiftersFromSearchRequest(
    @SerializedName("search_string") val searchString: String?,
    @SerializedName("limitation") val limitation: Int = TopGiftersLimitationType.LAST_30_DAYS.value
)
