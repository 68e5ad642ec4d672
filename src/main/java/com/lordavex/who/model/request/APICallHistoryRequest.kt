/*
 * Gson body for a call history query: missed-only flag and next value.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class APICallHistoryRequest(
	@SerializedName("is_missed_call_only")
	val isMissedCallOnly: Boolean,
	@SerializedName("next")
	val next: String?,
)
