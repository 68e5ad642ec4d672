package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills both fields from JSON, so either is null when the key is absent.
 */
data class RemoveUserBlockResponse(
    @SerializedName("success")
    var success: Boolean?,
    @SerializedName("message")
    var message: String?
)
