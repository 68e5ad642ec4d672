/*
 * Describes one selectable filter row for a list that diffs its items by title.
 */
package com.lordavex.who.model

import com.lordavex.who.core.recyclerview.BaseDiffUtil

data class FilterType(
    val title: String,
    var selected: Boolean,
    val filter: MessageFilterParams,
) : BaseDiffUtil<FilterType> {
    /**
     * Because selected is part of the content check, toggling it redraws the row. isSameItem still
     * treats the row as the same item.
     */
    override fun isSameContent(newItem: FilterType) =
        title == newItem.title && selected == newItem.selected && filter == newItem.filter

    override fun isSameItem(newItem: FilterType)= title == newItem.title
}
