package com.lordavex.who.customviews.colorpicker

import androidx.annotation.ColorInt

/**
 * A null colors value shows the "none" icon, one entry gives a solid dot, and two or more give a
 * gradient.
 */
class ColorPickerItem(
    @ColorInt val color: Int,
    val colors: IntArray? = null,
    // position in the caller's colour list; -1 for the "none" entry
    val index: Int = -1
)
