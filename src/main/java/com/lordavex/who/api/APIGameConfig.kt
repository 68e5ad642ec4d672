/*
 * Game settings that Gson fills by field name: a game center flag, a list of tutorial texts and
 * the digit sum configuration, all nullable.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIGameConfig {
    @SerializedName("game_center")
    val gameCenter: Boolean? = false
    @SerializedName("game_center_tutorial")
    var gameCenterTutorial: List<APIGameCenterTutorialTexts>? = null
    @SerializedName("digitsum")
    val digitSum: APIGameDigitSum? = null
}
