/*
 * Gson request body for goddess listings, where next, section_code and live may all be null.
 */
package com.lordavex.who.model.request.discover

import com.google.gson.annotations.SerializedName

data class GetGoddessesRequest(
    @SerializedName("next") val next: String?,
    @SerializedName("section_code") val sectionCode: String?,
    @SerializedName("live") val live: Boolean?
)
