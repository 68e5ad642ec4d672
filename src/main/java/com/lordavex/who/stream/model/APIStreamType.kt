/*
 * Stream kinds; Gson maps the JSON values "1" and "2" to these constants, and value holds the same
 * number.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

enum class APIStreamType (val value: Int) {
    @SerializedName("1")
    LIVE_STREAM(1),
    @SerializedName("2")
    PRIVATE_STREAM(2)
}
