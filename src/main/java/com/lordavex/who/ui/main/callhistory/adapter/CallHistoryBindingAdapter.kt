/*
 * Extension helpers that style a tab's text by its selection state and turn swipe-to-refresh on or
 * off.
 */
package com.lordavex.who.ui.main.callhistory.adapter

import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout

fun TabLayout.styleTabText(position: Int, selected: Boolean) {
    // Returns without effect when the tab or its custom view is missing. The cast fails if the
    // custom view is not an AppCompatTextView.
    val tab = getTabAt(position) ?: return
    val textView = (tab.customView ?: return) as AppCompatTextView
    // A selected tab gets bold 16sp text, and any other tab gets default 11sp text.
    if (selected) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    } else {
        textView.typeface = Typeface.DEFAULT
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }
}

fun SwipeRefreshLayout.setRefreshEnabled(isEnabled: Boolean) {
    this.isEnabled = isEnabled
}
