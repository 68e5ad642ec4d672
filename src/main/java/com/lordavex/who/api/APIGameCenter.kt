/*
 * Game center settings read by Gson; every field is nullable, so callers must handle missing
 * values.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIGameCenter(
    @SerializedName("max_wait_time")
    val maxWaitTime: Int?,
    @SerializedName("game_exit_url")
    val gameExitUrl: String?,
    @SerializedName("game_coin_url")
    val gamePurchaseCoinUrl: String?
)
