package com.lordavex.who.domain.bindingadapters

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.lordavex.who.R

/**
 * requireAll means all five attributes must be set in XML, so the Kotlin defaults only apply to
 * direct calls.
 */
@BindingAdapter(
    value = [
        "badgeIndex",
        "badgeCount",
        "horizontalOffset",
        "verticalOffset",
        "maxCharCount",
    ],
    requireAll = true
)
fun TabLayout.setTabBadge(
    index: Int,
    count: Int,
    horizontalOffset: Int = -10,
    verticalOffset: Int = -3,
    maxCharCount: Int = 3,
) {
    // Zero or negative counts remove the badge instead of showing 0.
    if (count < 1) {
        getTabAt(index)?.removeBadge()
    } else {
        // getOrCreateBadge creates a badge for a tab that has none yet, so every tab can show one
        // here.
        getTabAt(index)?.getOrCreateBadge()?.let { badge: BadgeDrawable ->
            badge.apply {
                backgroundColor = ContextCompat.getColor(context, R.color.app_primary_color)
                this.horizontalOffset = horizontalOffset
                this.verticalOffset = verticalOffset
                // Counts longer than maxCharCount are shortened by the badge, e.g. 1000 with the
                // default 3.
                maxCharacterCount = maxCharCount
                number = count
                setVisible(true)
            }
        }
    }
}
