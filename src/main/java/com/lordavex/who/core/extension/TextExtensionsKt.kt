/*
 * Small TextView and SpannableString helpers that set up tappable links, fill in text from strings
 * or resources, hide views when there is nothing to show, and read text direction from XML
 * attributes. The link helpers are used together: setClickableSpan marks the range and handler,
 * and setLinkText installs LinkMovementMethod so that taps reach the span.
 */
package com.lordavex.who.core.extension

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumMedia
import com.lordavex.who.api.APIPremiumMediaType

fun TextView.setLinkText(spannableString: Spannable) {
    text = spannableString
    movementMethod = LinkMovementMethod.getInstance()
}

fun SpannableString.setClickableSpan(spanText: String, @ColorInt color: Int, block: () -> Unit) {
    // lastIndexOf spans the final occurrence, so in "Terms and Terms" only the second "Terms"
    // becomes tappable. A missing text leaves the string unchanged.
    val start = this.lastIndexOf(spanText)

    if (start == -1) return

    val end = start + spanText.length
    this.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            block.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link styling first, then the underline and colour below
            // replace it.
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = color
        }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun TextView.setPremiumMediaText(list: List<APIPremiumMedia>?) {
    var imagesCount: Int = 0
    var videoCount: Int = 0
    // A null list counts as zero images and zero videos.
    list?.forEach { media ->
        when (media.type) {
            APIPremiumMediaType.IMAGE -> {
                imagesCount++
            }
            APIPremiumMediaType.VIDEO -> {
                videoCount++
            }
        }
    }
    // With both counts, one string shows them both; with neither, the text becomes empty. A null
    // context gives null text.
    val text: String? = when {
        (imagesCount > 0) && (videoCount > 0) -> {
            this.context?.getString(R.string.premium_media_photo_amount, imagesCount, videoCount)
        }
        imagesCount > 0 -> {
            this.context?.getString(R.string.premium_media_photo, imagesCount)
        }
        videoCount > 0 -> {
            this.context?.getString(R.string.premium_media_video, videoCount)
        }
        else -> ""
    }
    this.text = text
}

fun TextView.setTextResource(@StringRes resId: Int?) {
    // A null resource hides the view, and any existing text stays as it was.
    if (resId == null) hide()
    else {
        show()
        text = context.getString(resId)
    }
}

/**
 *  should be used inside custom view initializing from attributes
 */
fun TextView.setTextDirectionFromAttributes(attributeSet: AttributeSet?) {
    // The locale direction is the default and is kept when no attributes are given or the
    // attribute is absent.
    textDirection = View.TEXT_DIRECTION_LOCALE
    attributeSet?.let { attrs ->
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textDirection))
        val direction = typedArray.getInt(0, View.TEXT_DIRECTION_LOCALE)
        // The TypedArray is recycled only after the value has been read.
        typedArray.recycle()
        textDirection = direction
    }
}

fun TextView.setTextOrHide(value: String?) {
    text = value
    // The text is always set, but null or blank text hides the view without keeping its space.
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun TextView.setUnderline() {
    // OR keeps the existing paint flags, such as anti-aliasing, while adding the underline.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
