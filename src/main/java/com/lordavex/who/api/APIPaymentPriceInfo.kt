/*
 * Gson-mapped price. Because price is a Float, an amount such as 9.99 is held only approximately;
 * original_price and discount may be null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIPaymentPriceInfo(
    @SerializedName("currency") var currency: String,
    @SerializedName("price") var price: Float,
    @SerializedName("original_price") var originalPrice: Float?,
    @SerializedName("discount") var discount: Float?
)
