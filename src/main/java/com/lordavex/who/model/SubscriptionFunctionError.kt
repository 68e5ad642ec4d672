/*
 * Holds an error payload that adds subscription offer data, read from the sub_ui_info key, to the
 * shared code and message.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APISubscriptionOfferData

data class SubscriptionFunctionError(
    @SerializedName("sub_ui_info")
    val offerData: APISubscriptionOfferData?,
    @SerializedName("api_error_code")
    override val apiErrorCode: Int?,
    @SerializedName("message_tr")
    override val message: String?,
) : FunctionError
