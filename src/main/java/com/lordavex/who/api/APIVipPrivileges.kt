package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * API response model for VIP privileges
 */
data class APIVipPrivileges(
    @SerializedName("vip_online_status_hidden")
    val vipOnlineStatusHidden: Boolean = false
)
