package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * The "agora_configuration" part of the welcome settings; its app id takes precedence over the one
 * built into the app.
 */
data class APIAgoraConfiguration(
    @SerializedName("appId")
    val appId: String? = null,
)
