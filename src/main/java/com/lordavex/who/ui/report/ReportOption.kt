/*
 * Gson-mapped report choice: key identifies the reason, text labels it, value drives filtering.
 */
package com.lordavex.who.ui.report

import com.google.gson.annotations.SerializedName

data class ReportOption(
    @SerializedName("key")
    val key: Int?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("text")
    val text: String?
)
