/*
 * Helpers for TextView text: they add colored, underlined clickable spans, set link-aware text,
 * and hide views with blank text.
 */
package com.lordavex.who.utilities.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible

fun TextView.setLinkText(spannableString: SpannableString) {
    text = spannableString
    // Without LinkMovementMethod, taps on ClickableSpan ranges never reach onClick.
    movementMethod = LinkMovementMethod.getInstance()
}

fun SpannableString.setClickableSpan(spanText: String, @ColorInt color: Int, block: () -> Unit) {
    // Only the first occurrence gets the span; if it is absent, indexOf gives -1 and no span is
    // set. For example, "Terms" in "Read Terms" gives start 5 and end 10.
    val start = indexOf(spanText)
    val end = start + spanText.length
    if (start == -1) return
    setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                block.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = color
            }
        },
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun TextView.setTextOrHide(value: String?) {
    this.text = value
    // Blank text is still set, but the view is hidden for null, empty or whitespace-only values.
    this.isVisible = !value.isNullOrBlank()
}
