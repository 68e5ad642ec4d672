/*
 * Gson writes and reads these intervals as the strings "0" and "1", the same numbers as value.
 */
package com.lordavex.who.customviews.roundedtablayout

import com.google.gson.annotations.SerializedName

enum class LeaderboardIntervalType(val value: Int) {
    @SerializedName(value = "0")
    LAST_24_HOURS(0),

    @SerializedName(value = "1")
    LAST_7_DAYS(1),
}
