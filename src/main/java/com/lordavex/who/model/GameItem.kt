/*
 * Holds one game entry that Gson reads from JSON. Since iconUrl is private, only code inside this
 * class can read it.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName

data class GameItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("icon_url")
    private val iconUrl: String?,
    @SerializedName("name")
    val name: String?,
)
