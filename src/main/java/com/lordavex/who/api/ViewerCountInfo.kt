/*
 * Gson maps the total and VIP viewer counts from JSON onto two Int fields.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class ViewerCountInfo(
    @SerializedName("total_viewers")
    val totalViewers: Int,
    @SerializedName("vip_viewers")
    val vipViewers: Int
)
