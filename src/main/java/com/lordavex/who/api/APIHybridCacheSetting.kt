/*
 * Cache modes for hybrid content; Gson maps the JSON strings "0" to "3" onto them, and value holds
 * the same number.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIHybridCacheSetting(val value: Int) {
    @SerializedName("0")
    NORMAL(0),
    @SerializedName("1")
    NO_CACHE(1),
    @SerializedName("2")
    CLEAR_BEFORE_LOAD(2),
    @SerializedName("3")
    PREFER_CACHE(3)
}
