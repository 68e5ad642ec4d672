/*
 * Data binding adapters that expose ApplyStreamerPageTitle setters as layout attributes for click
 * handling, chat and logout icon visibility and the badge count.
 */
package com.lordavex.who.ui.applystreamer

import androidx.databinding.BindingAdapter
import com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle

@BindingAdapter("onPageTitleClickListener")
fun setOnPageTitleClickListener(view: ApplyStreamerPageTitle, listener: ApplyStreamerPageTitleListener?) {
    // A null listener is skipped, so it never clears a listener set earlier.
    listener?.let { view.setOnPageTitleClickListener(it) }
}

@BindingAdapter("chatIconVisibility")
fun setChatIconVisibility(view: ApplyStreamerPageTitle, visible: Boolean) =
    view.setChatIconVisibility(visible)

@BindingAdapter("logoutIconVisibility")
fun setLogoutIconVisibility(view: ApplyStreamerPageTitle, visible: Boolean) =
    view.setLogoutIconVisibility(visible)

/**
 * A null count is passed to the view as is.
 */
@BindingAdapter("notificationBadgeCount")
fun updateNotificationBadge(view: ApplyStreamerPageTitle, count: Int?) =
    view.updateNotificationBadge(count)
