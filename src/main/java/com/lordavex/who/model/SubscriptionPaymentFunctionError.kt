/*
 * Holds an error payload that pairs a nullable SubscriptionPaymentStatus with the shared code and
 * message.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName

data class SubscriptionPaymentFunctionError(
    @SerializedName("status")
    val status: SubscriptionPaymentStatus?,
    @SerializedName("api_error_code")
    override val apiErrorCode: Int?,
    @SerializedName("message_tr")
    override val message: String?,
) : FunctionError
