/*
 * Holds an error payload that adds message allowance data, a related offer and a description mode
 * number to the shared code and message.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIMessageAllowanceOffer

data class MessageAllowanceFunctionError(
    @SerializedName("api_error_code")
    override val apiErrorCode: Int,
    @SerializedName("message_tr")
    override val message: String?,
    @SerializedName("message_allowance")
    val messageAllowance: APIMessageAllowance?,
    @SerializedName("message_allowance_offer")
    val messageAllowanceOffer: APIMessageAllowanceOffer?,
    @SerializedName("description_mode")
    val descriptionMode: Int?,
) : FunctionError {
    /**
     * This empty companion object lets extension functions be declared on the type itself, such as
     * MessageAllowanceFunctionError.foo().
     */
    companion object
}
