/*
 * Gson model for top gifters: a success flag, the gifter list and a nullable cursor read from the
 * next key.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIPremiumMediaReceiver

data class GetUserTopGiftersResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("gifters")
    val gifters: ArrayList<APIPremiumMediaReceiver>,
    @SerializedName("next")
    val cursor: String?
)
