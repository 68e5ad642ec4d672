/*
 * Extension setters for button backgrounds and image-button images.
 */
@file:JvmName("ButtonBindingAdaptersKt")

package com.lordavex.who.domain.bindingadapters

import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton

fun Button.setButtonBackground(background: Int?) {
    // A null resource clears the background. The image setter below instead leaves the current
    // image as it is on null.
    if (background == null) {
        this.background = null
        return
    }
    this.setBackgroundResource(background)
}

fun AppCompatImageButton.setButtonImageResource(imageResource: Int?) {
    if (imageResource == null) return
    this.setImageResource(imageResource)
}
