/*
 * Builds styled text for Android views by attaching spans (bold, colour, typeface, rounded
 * background, click handling, alignment and inline images) to a SpannableStringBuilder at
 * positions found by searching for a target substring. Most helpers take offsets from a separate
 * String, so that string must match the builder's content at those positions. The gift helpers are
 * chained by buildGiftMessage in a fixed order, because inserting and deleting characters shifts
 * later offsets. Icons are sized from the height of the default typeface at 13sp, so they line up
 * with text of that size. The buildWithSpan family does case-insensitive matching and returns a
 * new builder.
 */
@file:JvmName("SpannableModifiersKt")

package com.lordavex.who.core.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.customviews.CustomTypefaceSpan
import com.lordavex.who.customviews.RoundedBackgroundSpan
import com.lordavex.who.customviews.WhoTextView
import java.util.Locale

/**
 * Marks the range [start, end) bold. Flags 0 gives the span the default point and mark behaviour when
 * text is edited at its edges.
 */
private fun applyBoldStyle(
    builder: SpannableStringBuilder,
    start: Int,
    end: Int
) {
    builder.setSpan(
        StyleSpan(Typeface.BOLD),
        start,
        end,
        0
    )
}

fun SpannableStringBuilder.applyRoundedBackground(
    context: Context,
    text: String,
    targetText: String,
    textColorRes: Int,
    backgroundColorRes: Int
) {
    // Offsets come from text, not from this builder, so targetText must occur in text and text
    // must match the builder's content up to the end of that range.
    val start = text.indexOf(targetText)
    val end = start + targetText.length

    setSpan(
        RoundedBackgroundSpan(
            ContextCompat.getColor(context, textColorRes),
            ContextCompat.getColor(context, backgroundColorRes)
        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.appendIcon(
    context: Context,
    @DrawableRes iconRes: Int,
    tintColorRes: Int?
) {
    // A missing drawable leaves the builder untouched.
    val drawable = ContextCompat.getDrawable(context, iconRes) ?: return
    tintColorRes?.let { drawable.setTint(ContextCompat.getColor(context, it)) }

    ImageSpan(drawable, ImageSpan.ALIGN_BASELINE).also {
        // The span covers the builder's first character, so the builder must already hold at least
        // one character there for the image to replace.
        it.drawable.setBounds(0, 8, drawable.intrinsicWidth, drawable.intrinsicHeight)
        setSpan(it, 0, 1, 0)
    }
}

fun applyClickableSpan(
    view: WhoTextView,
    spannable: SpannableStringBuilder,
    sentence: String,
    targetText: String?,
    callback: () -> Unit
) {
    // Because super.updateDrawState is not called, neither the underline nor the link colour is
    // applied, and the text keeps the view's own colour.
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = callback()

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // Hides the underline
        }
    }
    targetText?.let {
        val start = sentence.indexOf(it)
        if (start != -1) {
            spannable.setSpan(
                clickableSpan,
                start,
                start + it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The view's text is replaced only when the target is found, but the view is made
            // clickable with LinkMovementMethod either way.
            view.text = spannable
        }
    }
    view.isClickable = true
    view.movementMethod = LinkMovementMethod.getInstance()
}

fun SpannableStringBuilder.appendGiftIcon(context: Context, verticalAlignment: Int) {
    // The appended space is the character the image replaces; if the drawable cannot be loaded,
    // the space stays as plain text.
    append(" ")
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_gift_gold) ?: return
    val imageSpan = ImageSpan(drawable, verticalAlignment)
    // Ascent plus descent of the default typeface at 13sp gives a square icon as tall as one line
    // of text.
    val textSizeInPx = measureTextHeight(13)
    imageSpan.drawable.setBounds(0, 0, textSizeInPx.toInt(), textSizeInPx.toInt())
    setSpan(
        imageSpan,
        length - 1,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.appendGiftAmount(
    context: Context,
    amount: Int?,
    newLine: Boolean = false,
    iconAlignment: Int = ImageSpan.ALIGN_BASELINE
) {
    // Produces a space carrying the icon, a plain space, and then the formatted amount; a null
    // amount leaves just the icon and the two spaces.
    appendGiftIcon(context, iconAlignment)
    append(" ")
    amount?.let { append(it.formatNumber()) }
    if (newLine) appendLine()
}

fun SpannableStringBuilder.appendDrawableIcon(resource: Drawable) {
    // As in appendGiftIcon, the trailing space is the character the image replaces.
    append(" ")
    val textSizeInPx = measureTextHeight(13)
    val covertIcon =
        ImageSpan(resource, ImageSpan.ALIGN_BOTTOM)
    covertIcon.drawable.setBounds(0, 0, textSizeInPx.toInt(), textSizeInPx.toInt())
    setSpan(
        covertIcon,
        length - 1,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.insertIconAfter(
    context: Context,
    targetText: String,
    @DrawableRes iconRes: Int? = null,
    drawable: Drawable? = null,
    textSize: Int = 13
) {
    // The icon is sized from textSize in sp, so callers with larger text can pass a matching size.
    val pxSize = spToPx(textSize)

    val startIndex = this.indexOf(targetText)
    if (startIndex == -1) return // Target text not found

    val endIndex = startIndex + targetText.length // End of target text
    // An icon resource takes priority over the drawable argument; with neither, or with a resource
    // that fails to load, nothing changes.
    val drawable =
        if (iconRes != null)
            ContextCompat.getDrawable(context, iconRes) ?: return
        else if (drawable != null) drawable
        else return

    val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT
        this.textSize = pxSize
    }

    val textHeightInPx = (-textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent).toInt()
    drawable.setBounds(0, 0, textHeightInPx, textHeightInPx)

    val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)

    // For "Rose x" with target "Rose", endIndex is 4: the new space lands at 4 and the image
    // replaces the character now at 5. The target must therefore be followed by at least one
    // character.
    insert(endIndex, " ")

    setSpan(span, endIndex + 1, endIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}


fun SpannableStringBuilder.formatGiftMessage(
    context: Context,
    message: String,
    giftMessage: String,
    giftCost: String
) {
    val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT
        textSize = spToPx(13)
    }
    val textHeightInPx = (-textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent)
    // This is the index just past giftMessage in message. The offsets below assume a fixed layout
    // after it, including the space that insertIconAfter inserted.
    val giftMsgStart = message.indexOf(giftMessage) + giftMessage.length

    // If giftMessage ends at 10, the image covers 14..15, the cost typeface covers 16 onward, and
    // the character at 13 is then deleted, which shifts both spans left by one along with their
    // text.
    val dotStart = giftMsgStart + 4
    val dotEnd = giftMsgStart + 5
    val inlineImageSpan =
        ContextCompat.getDrawable(context, R.drawable.ic_gift_gold)?.let {
            ImageSpan(it, ImageSpan.ALIGN_BOTTOM)
        }
    inlineImageSpan?.drawable?.setBounds(0, 0, textHeightInPx.toInt(), textHeightInPx.toInt())

    setSpan(
        CustomTypefaceSpan(Typeface.DEFAULT),
        giftMsgStart + 6,
        giftMsgStart + 6 + giftCost.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    setSpan(inlineImageSpan, dotStart, dotEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The deletion runs after both spans are set, so it must not move before them. Removing this
    // one character balances the space added by insertIconAfter.
    delete(giftMsgStart + 3, dotStart)
}

fun SpannableStringBuilder.applyHighlight(
    context: Context,
    text: String,
    targetText: String,
    @ColorRes textColorRes: Int = R.color.white,
    @ColorRes backgroundColorRes: Int = R.color.app_accent_color,
    font: Typeface = Typeface.DEFAULT
) {
    // Both spans cover the same range, so the highlight's font and rounded background line up.
    applyTypefaceSpan(text, targetText, font)
    applyRoundedBackground(context, text, targetText, textColorRes, backgroundColorRes)
}

fun SpannableStringBuilder.applyTypefaceSpan(
    text: String,
    targetText: String,
    font: Typeface = Typeface.DEFAULT
) {
    val startIndex = text.indexOf(targetText)
    val endIndex = startIndex + targetText.length
    setSpan(
        CustomTypefaceSpan(font),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun buildWithSpan(
    text: String?,
    targetText: String?,
    operation: (SpannableStringBuilder, start: Int, end: Int) -> Unit
): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder()
    text ?: return spannableString

    // A null, empty or whitespace-only target returns the text with no span.
    if (targetText.isNullOrEmpty() || targetText.trim { it <= ' ' }.isEmpty()) {
        return spannableString.append(text)
    }

    // Both strings are lowercased in the default locale, so "Hello World" with target "world"
    // matches at start 6 and end 11.
    val lowercaseText = text.lowercase(Locale.getDefault())
    val lowercaseTarget = targetText.lowercase(Locale.getDefault())

    val start = lowercaseText.indexOf(lowercaseTarget)
    val end = start + lowercaseTarget.length

    if (start < 0 || end < 0)
        return spannableString.append(text)

    spannableString.append(text)
    // The operation receives offsets into the lowercased copy and applies them to the builder that
    // holds the original text.
    operation(spannableString, start, end)
    return spannableString
}

fun SpannableStringBuilder.setImageSpan(
    start: Int,
    end: Int,
    drawable: Drawable?
) {
    if (drawable == null) return
    val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT
        // This uses 13 scaled by the system display density rather than spToPx, so the icon
        // ignores the user's font scale.
        textSize = 13 * Resources.getSystem().displayMetrics.density
    }
    val textHeightInPx = (-textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent).toInt()
    val span =
        ImageSpan(
            drawable,
            ImageSpan.ALIGN_BOTTOM
        )
    span.drawable.setBounds(0, 0, textHeightInPx, textHeightInPx)
    this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private fun measureTextHeight(sizeSp: Int): Float {
    val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT
        textSize = spToPx(sizeSp)
    }
    return (-textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent)
}

fun SpannableStringBuilder.buildGiftMessage(
    context: Context,
    message: String,
    giftMessage: String,
    giftCost: String,
    giftDrawable: Drawable,
    useWhite: Boolean
) {
    // The order matters. The typeface and colour go on before insertIconAfter shifts the text.
    // formatGiftMessage then relies on the inserted space. Its single deletion cancels that
    // insertion for later positions, so the final giftCost typeface can again use offsets taken
    // from message.
    applyTypefaceSpan(message, giftMessage)
    applyForegroundColor(context, giftMessage, useWhite)
    insertIconAfter(context, giftMessage, drawable = giftDrawable)
    formatGiftMessage(context, message, giftMessage, giftCost)
    applyTypefaceSpan(message, giftCost)
}


fun String.centerAligned(): SpannableStringBuilder {

    fun String.applyCenterAlignSpan(): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(this)
        // The span stops before the last character, and INCLUSIVE_INCLUSIVE makes it grow when
        // text is inserted at either edge.
        spannableString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            this.length - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }
    return this.applyCenterAlignSpan()
}

fun SpannableStringBuilder.applyForegroundColor(
    context: Context,
    text: String?,
    useWhite: Boolean
) {
    text ?: return


    fun getColor(context: Context, colorRes: Int) = ContextCompat.getColor(context, colorRes)

    // useWhite picks white; otherwise the colour is golden_grass.
    val color = if (useWhite) getColor(context, R.color.white) else getColor(context, R.color.golden_grass)

    // Unlike the text-based helpers, this searches the builder's own content, so it finds the
    // target at its current position after any earlier insertions.
    val start = toString().indexOf(text)
    if (start != -1)
        setSpan(
            ForegroundColorSpan(color),
            start,
            start + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

}

fun boldAndEnlarge(text: String?, targetText: String?) =
    buildWithSpan(text, targetText) { builder, start, end ->
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        // The match is bold and drawn at 1.5 times the surrounding text size.
        builder.setSpan(RelativeSizeSpan(1.5f), start, end, 0)
    }

fun colorMatch(
    text: String?,
    context: Context?,
    targetText: String?,
    @ColorRes colorRes: Int
) = buildWithSpan(text, targetText) { builder, start, end ->
    context?.let {
        // A null context leaves the text uncoloured, while the builder is still returned.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(it, colorRes)),
            start,
            end,
            0
        )
    }
}

fun boldMatch(text: String?, targetText: String?) =
    buildWithSpan(text, targetText) { builder, start, end ->
        applyBoldStyle(builder, start, end)
    }
