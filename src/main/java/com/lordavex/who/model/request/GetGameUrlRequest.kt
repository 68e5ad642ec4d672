package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for the page address of one game of the game center.
 */
data class GetGameUrlRequest(
    @SerializedName("game_id")
    val gameId: String
)
