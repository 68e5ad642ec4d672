/*
 * Gson payload holding only the success flag of an account deletion.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(
    @SerializedName("success") val success: Boolean,
)
