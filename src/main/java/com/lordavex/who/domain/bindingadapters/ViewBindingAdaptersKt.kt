/*
 * View binding adapters for an end margin in dp and for visibility toggles.
 */
@file:JvmName("ViewBindingAdaptersKt")

package com.lordavex.who.domain.bindingadapters

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.core.extension.show

@BindingAdapter("layout_marginEnd")
fun View.setEndMargin(value: Int?) {
    if (value == null) return
    (this.layoutParams as LinearLayout.LayoutParams).apply {
        this.marginEnd = value.dpToRoundedPx()
        this@setEndMargin.layoutParams = this
    }
}

@BindingAdapter("visibleIf")
fun View.setVisibleIf(value: Boolean?) {
    // Null counts as false and hides the view.
    if (value == true) this.show() else this.hide()
}

@BindingAdapter("visibleKeepingSpace")
fun View.setVisibleOrGone(value: Boolean?) {
    // Null or false uses setInvisible instead of hide.
    if (value == true) this.show() else this.setInvisible()
}
