/*
 * Gson writes each constant as the string "1" or "2", matching value.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

enum class TopGiftersLimitationType(val value: Int) {
    @SerializedName("1")
    NORMAL(1),

    @SerializedName("2")
    LAST_30_DAYS(2)
}
