/*
 * Gson wrapper for the game list read from the items key, which may be null.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.model.GameItem

data class GamesResponse(
    @SerializedName("items")
    val gameItems: List<GameItem>?
)
