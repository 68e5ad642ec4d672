/*
 * Gson model of one linked account's status: a connected flag and an account string that may be
 * null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIAccountConnectionState(

    @SerializedName("connected")
    val connected: Boolean,

    @SerializedName("account")
    val account: String?

)
