/*
 * Data-binding adapters for the daily award layout. They turn nullable bound values into a
 * ConstraintLayout background, or into TextView text and color, and each adapter has its own rule
 * for null.
 */
package com.lordavex.who.ui.dialog.dailyaward

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.R

@BindingAdapter("layoutBackground")
fun ConstraintLayout.setLayoutBackground(imageId: Int?) {
    // A null id clears the background rather than keeping the previous one.
    background =
        imageId?.let { ResourcesCompat.getDrawable(this.resources, it, null) }
}

@BindingAdapter("day")
fun TextView.setDayText(day: Int?) {
    // A null day leaves the current text in place; otherwise the day fills the placeholder in
    // daily_login_award_day.
    day?.let {
        text =
            String.format(this.resources.getString(R.string.daily_login_award_day), it)
    }
}

@BindingAdapter("readyText")
fun TextView.setReadyText(readyText: String?) {
    // A null value falls back to the default ready string.
    val readyTextStr =
        readyText ?: this.resources.getString(R.string.daily_login_reward_ready)
    text = readyTextStr
}

@BindingAdapter("claimedText", "isClaimed")
fun TextView.setClaimedText(claimedText: String?, isClaimed: Boolean?) {
    // Empty or null text with isClaimed true shows the default claimed string. Non-empty text is
    // shown only when isClaimed is false. Any other combination, including a null isClaimed,
    // clears the text.
    val claimedTextStr = when {
        claimedText.orEmpty().isEmpty() && isClaimed == true -> {
            this.resources.getString(R.string.daily_login_award_claimed)
        }
        claimedText.orEmpty()
            .isNotEmpty() && isClaimed == false -> claimedText

        else -> null
    }
    text = claimedTextStr
}

@BindingAdapter("textColorRes")
fun TextView.setTextColorRes(colorRes: Int?) {
    colorRes?.let { setTextColor(ResourcesCompat.getColor(this.resources, it, null)) }
}
