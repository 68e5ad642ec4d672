/*
 * Gson reads the JSON strings "0", "1" and "2" as these tabs, and order holds the same number.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIDiscoverTab(val order: Int) {
    @SerializedName("0")
    LIVE(0),
    @SerializedName("1")
    DISCOVER(1),
    @SerializedName("2")
    LEADERBOARD(2),
}
