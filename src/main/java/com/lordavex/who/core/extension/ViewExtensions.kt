@file:JvmName("ViewExtensionsKt")

package com.lordavex.who.core.extension

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * GONE, so the view gives up its space in the layout.
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * VISIBLE for true, GONE for false.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun changeVisibility(visible: Boolean, vararg views: View) {
    views.forEach { it.setVisible(visible) }
}

/**
 * Needs margin layout params from the parent; assigning them back makes the view lay out again.
 */
fun View.updateMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * Sets both width and height to the same pixel size.
 */
fun View.setViewSize(size: Int) {
    val params = layoutParams
    params.width = size
    params.height = size
    layoutParams = params
}

/**
 * Shows count on the badge over anchorView, creating the badge on first use. A count of 0 or less
 * detaches the badge and returns null; otherwise the attached badge is returned.
 */
fun BadgeDrawable?.updateBadge(count: Int, anchorView: View, parentView: FrameLayout?): BadgeDrawable? {
    if (count <= 0) {
        this?.let { BadgeUtils.detachBadgeDrawable(it, anchorView) }
        return null
    }
    val badge = this ?: BadgeDrawable.create(anchorView.context)
    badge.number = count
    badge.isVisible = true
    BadgeUtils.attachBadgeDrawable(badge, anchorView, parentView)
    return badge
}
