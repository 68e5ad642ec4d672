/*
 * Binding adapter that sets a TextView's text from a discount string.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin

import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.lordavex.who.R

@BindingAdapter("bindCoinDiscountText")
fun TextView.bindCoinDiscountText(discountText: String?) {
    // Null or empty input clears the text; any other value fills the single placeholder in the
    // special_offer_coin_discount string.
    text = if (!discountText.isNullOrEmpty()) {
        String.format(
            ContextCompat.getString(context, R.string.special_offer_coin_discount),
            discountText
        )
    } else {
        null
    }
}
