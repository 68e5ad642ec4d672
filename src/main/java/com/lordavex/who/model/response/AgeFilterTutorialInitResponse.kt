/*
 * Gson payload pairing optional age bounds with optional tutorial text for the age filter
 * tutorial.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class AgeFilterTutorialInitResponse(
    @SerializedName("min_age") val minAge: Int?,
    @SerializedName("max_age") val maxAge: Int?,
    @SerializedName("tutorial_text") val tutorialText: String?,
)
