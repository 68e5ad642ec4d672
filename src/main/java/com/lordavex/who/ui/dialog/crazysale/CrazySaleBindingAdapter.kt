/*
 * Data-binding adapters that style the crazy sale dialog. Two of them fill a string resource
 * template and highlight the inserted value with spans. One adds a strikethrough paint flag, and
 * one moves a ConstraintLayout down and gives it an overlay background in half-screen mode. Both
 * text adapters leave the view untouched when their text is null.
 */
package com.lordavex.who.ui.dialog.crazysale

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.lordavex.who.R

/**
 * All three attributes must be bound for this adapter to run. The template receives the amount,
 * the count and the price as its arguments. A null amount is formatted as the literal text "null",
 * because toString on a nullable Int gives that.
 */
@BindingAdapter("priceText", "coinAmount", "discountPercent")
fun TextView.bindPriceText(priceText: String?, amount: Int?, count: Int) {
    priceText ?: return

    val text = String.format(
        ContextCompat.getString(context, R.string.coin_campaign_pay),
        amount.toString(),
        count.toString(),
        priceText
    )

    val spannableStringBuilder = SpannableString(text)
    val startIndex = text.indexOf(priceText)
    val endIndex = startIndex + priceText.length
    val coloredSpannable = ForegroundColorSpan(
        ResourcesCompat.getColor(
            resources,
            R.color.crazy_sale_price_text,
            null
        )
    )

    // The colour covers only the price text inside the formatted string. SPAN_EXCLUSIVE_EXCLUSIVE
    // keeps the colour from spreading to text inserted at either edge.
    spannableStringBuilder.setSpan(
        coloredSpannable,
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.setText(spannableStringBuilder)
}

@BindingAdapter("enjoyText")
fun TextView.bindEnjoyText(enjoyText: String?) {
    enjoyText ?: return

    val text = String.format(
        ContextCompat.getString(context, R.string.coin_campaign_enjoy),
        enjoyText,
    )

    // This uses the same template-and-highlight approach as the price adapter, but the inserted
    // text also gets the extra-bold italic font and double size.
    val spannableStringBuilder = SpannableString(text)
    val startIndex = text.indexOf(enjoyText)
    val endIndex = startIndex + enjoyText.length
    val customTypeface = ResourcesCompat.getFont(this.context, R.font.proxima_nova_extrabold_italic)
    val customTypefaceSpan = CustomTypefaceSpan(customTypeface)
    val fontSizeSpan = RelativeSizeSpan(2.0f) // Size multiplier
    val coloredSpannable = ForegroundColorSpan(
        ResourcesCompat.getColor(
            resources,
            R.color.crazy_sale_price_text,
            null
        )
    )

    // The font, size and colour spans all cover the same range and act independently, so their
    // order does not change the result.
    spannableStringBuilder.setSpan(
        customTypefaceSpan,
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableStringBuilder.setSpan(
        fontSizeSpan,
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableStringBuilder.setSpan(
        coloredSpannable,
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.setText(spannableStringBuilder)
}

@BindingAdapter("boolean")
fun TextView.applyStrikethrough(strikethrough: Boolean?) {
    // Only an explicit false skips the strikethrough; null still applies it
    if (strikethrough == false) return
    // Using or keeps any other paint flags, such as underline. This adapter never clears the flag,
    // so text already struck through stays struck when a later value is false.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

@BindingAdapter("halfScreenLayout")
fun ConstraintLayout.applyHalfScreenLayout(screenType: CrazySaleScreenType?) {
    if (screenType == CrazySaleScreenType.HALF_SCREEN) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // MarginLayoutParams values are in pixels, so this margin does not scale with screen
            // density.
            topMargin = 250
            // Assigning layoutParams back makes the view request a new layout, so the changed
            // margin takes effect.
            layoutParams = this
        }
        setBackgroundResource(R.drawable.background_crazy_sale_overlay)
    }
}
