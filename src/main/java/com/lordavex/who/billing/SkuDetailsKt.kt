/*
 * Searches every pricing phase of every subscription offer for the one with the lowest or the
 * highest priceAmountMicros. Both public functions delegate to the private find. The comparisons
 * are strict, so when two phases tie, the first one in offer order is kept.
 */
@file:JvmName("SkuDetailsKt")

package com.lordavex.who.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase

fun cheapestPricingPhase(details: ProductDetails): PricingPhase? =
    find(details = details, cheapest = true)

fun priciestPricingPhase(details: ProductDetails): PricingPhase? =
    find(details = details, cheapest = false)

private fun find(details: ProductDetails, cheapest: Boolean): PricingPhase? {
    var result: PricingPhase? = null
    if (cheapest) {
        // The cheapest phase is only looked up when there is more than one offer.
        details.subscriptionOfferDetails.also {
            // Example: a single offer with a 0 trial phase and a 9,990,000 regular phase returns
            // null here, not the trial phase.
            if (it.isNullOrEmpty() || it.size <= 1) return null
        }.let {
            // Starting at Long.MAX_VALUE means the first phase is taken unless its price is
            // exactly that value.
            var minPriceAmountMicros = Long.MAX_VALUE
            it?.forEach { item ->
                item.pricingPhases.pricingPhaseList.map { pricingPhase ->
                    if (pricingPhase.priceAmountMicros < minPriceAmountMicros) {
                        result = pricingPhase
                        minPriceAmountMicros = pricingPhase.priceAmountMicros
                    }
                }
            }
            return result
        }
    } else {
        // When the offer list is null, the block is skipped and the function returns null through
        // the final return.
        details.subscriptionOfferDetails?.let {
            if (it.isNullOrEmpty()) {
                return null
            }
            // Starting at Long.MIN_VALUE means the first phase always becomes the initial result,
            // including a free phase at 0.
            var maxPriceAmountMicros = Long.MIN_VALUE
            it.forEach { item ->
                item.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                    if (pricingPhase.priceAmountMicros > maxPriceAmountMicros) {
                        result = pricingPhase
                        maxPriceAmountMicros = pricingPhase.priceAmountMicros
                    }
                }
            }
        }
    }

    return result
}
