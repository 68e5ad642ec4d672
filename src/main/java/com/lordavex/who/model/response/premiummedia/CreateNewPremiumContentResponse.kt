/*
 * Gson-parsed success and sending-finished flags from creating premium content; a missing key
 * reads as false.
 */
package com.lordavex.who.model.response.premiummedia

import com.google.gson.annotations.SerializedName

data class CreateNewPremiumContentResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("is_sending_finished")
    var isSendingFinished: Boolean
)
