/*
 * Holds a restriction error payload with display texts, report details, a restriction type and an
 * optional timeout end, plus the shared code and message.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RestrictionFunctionError(
    @SerializedName("title_text") val titleText: String?,
    @SerializedName("personal_text") val personalText: String?,
    @SerializedName("strike_text") val strikeText: String?,
    @SerializedName("report_count") val reportCount: Int,
    @SerializedName("restriction_type") val restrictionType: Int,
    @SerializedName("report_reason") val reportReason: String?,
    @SerializedName("timeoutEndSec") val timeoutEnd: Date?,
    @SerializedName("api_error_code")
    override val apiErrorCode: Int?,
    @SerializedName("message_tr")
    override val message: String?,
) : FunctionError
