/*
 * Gson payload with optional minimum and maximum ages for the age filter.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class AgeFilterInitResponse(
    @SerializedName("min_age") val minAge: Int?,
    @SerializedName("max_age") val maxAge: Int?,
)
