/*
 * Gson request body that sends an age range as min_age and max_age.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class SetAgeFilterRequest(
    @SerializedName("min_age") val minAge: Int,
    @SerializedName("max_age") val maxAge: Int
)
