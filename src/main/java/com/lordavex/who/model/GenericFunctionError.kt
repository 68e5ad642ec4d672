/*
 * Carries only the shared error code and message, for errors that need no extra payload.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName

data class GenericFunctionError(
    @SerializedName("api_error_code")
    override val apiErrorCode: Int?,
    @SerializedName("message_tr")
    override val message: String?,
) : FunctionError
