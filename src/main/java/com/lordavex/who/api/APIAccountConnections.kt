/*
 * Gson model that groups connection state for Google, phone and email, each parsed as an
 * APIAccountConnectionState.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIAccountConnections(

    @SerializedName("google")
    val google: APIAccountConnectionState,

    @SerializedName("phone")
    val phone: APIAccountConnectionState,

    @SerializedName("email")
    val email: APIAccountConnectionState
)
