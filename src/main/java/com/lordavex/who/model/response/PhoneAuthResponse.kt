/*
 * Result of a phone auth request: a success flag and an optional reward amount.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class PhoneAuthResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("reward_amount") var rewardAmount: Int?
)
