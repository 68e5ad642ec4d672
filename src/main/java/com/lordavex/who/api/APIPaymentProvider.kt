/*
 * Maps provider codes to constants. Gson reads and writes the names "0" to "5", so both 2 and "2"
 * become GOOGLE_PLAY, and an unknown code becomes null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIPaymentProvider(val value: Int) {
    @SerializedName("0")
    PAYERMAX(0),
    @SerializedName("1")
    STRIPE(1),
    @SerializedName("2")
    GOOGLE_PLAY(2),
    @SerializedName("3")
    APPLE(3),
    @SerializedName("4")
    DLOCAL(4),
    @SerializedName("5")
    RAPYD(5)
}
