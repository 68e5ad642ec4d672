/*
 * Gson payload describing a country by code, flag and name, all optional.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("code") val code: String?,
    @SerializedName("flag") val flag: String?,
    @SerializedName("name") val name: String?
)
