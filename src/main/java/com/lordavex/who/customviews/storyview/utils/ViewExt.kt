/*
 * Shorthands for hiding a view without keeping its layout space, and for showing it.
 */
package com.lordavex.who.customviews.storyview.utils

import android.view.View

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}
