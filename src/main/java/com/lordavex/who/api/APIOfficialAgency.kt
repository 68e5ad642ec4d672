/*
 * Gson-mapped agency data: a report message title and text plus a transfer-list URL, all of them
 * nullable.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIOfficialAgency(
    @SerializedName("report_message_title") var reportMessageTitle: String?,
    @SerializedName("report_message_text") var reportMessageText: String?,
    @SerializedName("agency_transfer_list_url") var agencyTransferListUrl: String?
)
