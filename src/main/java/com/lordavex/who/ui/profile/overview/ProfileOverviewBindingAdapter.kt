/*
 * Data-binding adapters for the profile overview that set VIP text, optional text, a VIP border
 * and a rating, and each leaves the view untouched when its condition fails.
 */
package com.lordavex.who.ui.profile.overview

import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.R
import com.lordavex.who.stream.model.APIVIPState

/**
 * A VIP user keeps the existing text, a GOLD state shows the VIP-centre string, and any other
 * state, including null, shows the get-VIP string.
 */
@BindingAdapter(value = ["setIsVip", "setVipState"])
fun TextView.setVipStateText(
    isVip: Boolean,
    vipState: APIVIPState?,
) {
    if (isVip) {
        return
    } else {
        text = if (vipState == APIVIPState.GOLD) {
            ContextCompat.getString(context, R.string.who_vip_center)
        } else {
            ContextCompat.getString(context, R.string.who_vip_get_vip)
        }
    }
}

/**
 * Text is set only when the view is visible and the text is non-empty, otherwise the earlier text
 * stays.
 */
@BindingAdapter(value = ["setLayoutVisible", "setText"])
fun TextView.setOptionalText(
    isVisible: Boolean,
    text: String?,
) {
    if (isVisible && !text.isNullOrEmpty()) {
        setText(text)
    }
}

/**
 * Only VIP users get the gradient border, and for others the current background stays as it is.
 */
@BindingAdapter(value = ["setIsVip"])
fun ConstraintLayout.setGradientBorderBackground(
    isVip: Boolean,
) {
    if (isVip) {
        setBackgroundResource(R.drawable.background_extra_earning_gradient_border)
    }
}

/**
 * A null rating leaves the bar at its current value.
 */
@BindingAdapter(value = ["setRating"])
fun RatingBar.setRatingValue(
    rating: Float?
) {
    if (rating != null) {
        this.rating = rating
    }
}
