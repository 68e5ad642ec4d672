/*
 * Holds live tab settings; every parameter has a default, which gives a no-argument constructor,
 * so absent keys keep false and 0.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIDiscoverLiveTabOptions(
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("refresh_button_await_time")
    var refreshButtonAwaitTime: Int = 0
)
