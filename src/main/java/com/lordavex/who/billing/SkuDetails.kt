/*
 * Turns a Play Billing ProductDetails into a flat record whose fields are named for Gson. The
 * companion prefers the one-time purchase offer for price, micros and currency. Without one, it
 * uses the most expensive pricing phase across all subscription offers. introductoryPrice comes
 * from the cheapest phase, which is looked up only when the product has at least two subscription
 * offers. Any value that cannot be found becomes an empty string or 0L, so no field is ever null.
 */
package com.lordavex.who.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.google.gson.annotations.SerializedName

data class SkuDetails(
    @SerializedName("sku")
    val sku: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("priceAmountMicros")
    val priceAmountMicros: Long,
    @SerializedName("priceCurrencyCode")
    val priceCurrencyCode: String,
    @SerializedName("introductoryPrice")
    val introductoryPrice: String,
    @SerializedName("subscriptionPeriod")
    val subscriptionPeriod: String,
) {
    companion object {
        fun fromProductDetails(productDetails: ProductDetails): SkuDetails {
            // This is null when the product has no subscription offers, as for a one-time product.
            // The fields below then rely on the one-time offer or on the empty defaults.
            val fallbackPricingPhase = priciestPricingPhase(productDetails)
            val introPricingPhase: PricingPhase? = cheapestPricingPhase(productDetails)

            val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
                productDetails.oneTimePurchaseOfferDetails

            return SkuDetails(
                sku = productDetails.productId,
                type = productDetails.productType,
                title = productDetails.title,
                description = productDetails.description,
                price = oneTimePurchaseOfferDetails?.formattedPrice ?: fallbackPricingPhase?.formattedPrice.orEmpty(),
                priceAmountMicros = oneTimePurchaseOfferDetails?.priceAmountMicros
                    ?: fallbackPricingPhase?.priceAmountMicros ?: 0L,
                priceCurrencyCode = oneTimePurchaseOfferDetails?.priceCurrencyCode
                    ?: fallbackPricingPhase?.priceCurrencyCode.orEmpty(),
                introductoryPrice = introPricingPhase?.formattedPrice.orEmpty(),
                subscriptionPeriod = fallbackPricingPhase?.billingPeriod.orEmpty()
            )
        }
    }
}
