/*
 * Gson model of the result of updating the welcome message, with a success flag and an error code.
 */
package com.lordavex.who.model.response.welcomemessage

import com.google.gson.annotations.SerializedName

data class UpdateWelcomeMessageResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error_code")
    val errorCode: Int
)
