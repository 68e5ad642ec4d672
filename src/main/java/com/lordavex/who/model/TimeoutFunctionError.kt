/*
 * Gson-mapped FunctionError payload that adds a timeout end in epoch seconds and optional
 * subscription offer data.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APISubscriptionOfferData
import java.util.Date

data class TimeoutFunctionError(
    @SerializedName("api_error_code")
    override val apiErrorCode: Int?,
    @SerializedName("message_tr")
    override val message: String?,
    @SerializedName("timeoutEndSec")
    val timeoutEndSec: Long?,
    @SerializedName("sub_ui_info")
    val offerData: APISubscriptionOfferData?
) : FunctionError {

    /**
     * Seconds times 1000 gives Date's milliseconds, so 1700000000 becomes 1700000000000; null when
     * timeoutEndSec is absent.
     */
    val timeoutEndDate: Date?
        get() = timeoutEndSec?.let { Date(it * 1000) }
}
