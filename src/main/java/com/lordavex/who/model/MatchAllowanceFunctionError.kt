/*
 * Holds an error payload that Gson fills from JSON. Besides the shared code and message, it
 * carries the current match allowance and a match allowance offer. Either object stays null when
 * its key is absent.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMatchAllowanceOffer

data class MatchAllowanceFunctionError(
	@SerializedName("api_error_code")
	override val apiErrorCode: Int?,
	@SerializedName("message_tr")
	override val message: String?,
	@SerializedName("match_allowance")
	val matchAllowance: APIMatchAllowance?,
	@SerializedName("match_allowance_offer")
	val matchAllowanceOffer: APIMatchAllowanceOffer?,
) : FunctionError
