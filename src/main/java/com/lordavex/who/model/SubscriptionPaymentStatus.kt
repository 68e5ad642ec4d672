/*
 * Holds a payment status that Gson reads from JSON. Both fields are 0 when omitted, and
 * freeDaysLeft is private.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName

data class SubscriptionPaymentStatus(
    @SerializedName("free_days_left") private val freeDaysLeft: Int = 0,
    @SerializedName("status_enum") val status: Int = 0,
)
