/*
 * Binding adapters that let layouts set the swipe-to-refresh spinner color from a color resource
 * and supply a refresh action.
 */
@file:JvmName("SwipeRefreshLayoutBindingAdaptersKt")

package com.lordavex.who.domain.bindingadapters

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("swipeColorScheme")
fun SwipeRefreshLayout.setColorSchemeColorRes(@ColorRes res: Int?) {
  // A null resource leaves the existing colors unchanged. Passing a single color makes the spinner
  // use just that one color.
  res?.let { setColorSchemeColors(ContextCompat.getColor(context, it)) }
}

@BindingAdapter("onRefresh")
fun SwipeRefreshLayout.setOnRefresh(onRefresh: (() -> Unit)) {
  setOnRefreshListener { onRefresh.invoke() }
}
