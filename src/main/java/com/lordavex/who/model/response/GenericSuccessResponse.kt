/*
 * Gson model for a reply holding only a private success flag; a missing key reads as false.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class GenericSuccessResponse(
    @SerializedName("success")
    private val success: Boolean
)
