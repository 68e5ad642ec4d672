/*
 * A two-value VIP flag that Gson reads from the JSON strings "0" and "1".
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

enum class APIVIPType {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    DEFAULT_VIP
}
