/*
 * Data-binding adapters for the call tab's rating warning: one formats its title from two bound
 * values, the other sets a direction-specific background only on request.
 */
package com.lordavex.who.ui.main.calltab

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.R

/**
 * Values arrive in attribute order, so the first parameter takes "ratingWarningTitle" and fills
 * the format's second slot.
 */
@BindingAdapter("ratingWarningTitle", "bonusCoins")
fun TextView.setRatingWarningTitle(bonusCoins: String?, level: String?) {
    // Without a warning title (no warning, section hidden) no "rating: null" is written.
    text = if (bonusCoins == null) null else String.format(resources.getString(R.string.rating_warning_title), level, bonusCoins)
}

@BindingAdapter("applyGradient")
fun ConstraintLayout.applyRatingWarningBackground(shouldApply: Boolean?) {
    // Null or false leaves the layout's existing background untouched.
    if (shouldApply != true) return
    // The is_rtl integer resource equal to 1 selects the right-to-left drawable; otherwise the
    // default one is used.
    background = ContextCompat.getDrawable(
        context,
        if (context?.resources?.getInteger(R.integer.is_rtl) == 1) R.drawable.background_profile_rating_warning_rtl
        else R.drawable.background_profile_rating_warning
    )
}
