/*
 * Header and body text of one game center tutorial entry; both default to empty.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIGameCenterTutorialTexts(
    @SerializedName("header")
    val tutorialHeader: String = "",
    @SerializedName("body")
    val tutorialBody: String = ""
)
