/*
 * Gson-parsed subscription state after an update: product, purchase and expiry dates, active,
 * trial and renewal flags, payment state, and refreshed message, match and coin allowances.
 */
package com.lordavex.who.model.response.subscription

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import java.util.Date

/**
 * Every parameter has a default, giving a no-argument constructor, so missing flags read false and
 * other missing keys null; the allowance keys are snake_case, the rest camelCase.
 */
data class UpdateSubscriptionResponse(
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("purchaseDate")
    val purchaseDate: Date? = null,
    @SerializedName("expiresDate")
    val expiresDate: Date? = null,
    @SerializedName("isSubActive")
    val isSubActive: Boolean = false,
    @SerializedName("paymentState")
    val paymentState: Int? = null,
    @SerializedName("willRenew")
    val willRenew: Boolean = false,
    @SerializedName("isTrial")
    val isTrial: Boolean = false,
    @SerializedName("message_allowance")
    val messageAllowance: APIMessageAllowance? = null,
    @SerializedName("match_allowance")
    var matchAllowance: APIMatchAllowance? = null,
    @SerializedName("coin_info")
    var coinInfo: APICoinInfo? = null
)
