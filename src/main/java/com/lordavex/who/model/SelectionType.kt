/*
 * Wraps one selection action and a private selected flag as a list row, which the list diffs by
 * its action.
 */
package com.lordavex.who.model

import com.lordavex.who.core.recyclerview.BaseDiffUtil

data class SelectionType(
    private val selected: Boolean,
    val selectionParam: SelectionParams,
) : BaseDiffUtil<SelectionType> {
    /**
     * Rows match by selectionParam alone, so a change to selected only counts as a content change.
     */
    override fun isSameContent(newItem: SelectionType) =
        selected == newItem.selected && selectionParam == newItem.selectionParam

    override fun isSameItem(newItem: SelectionType): Boolean = selectionParam == newItem.selectionParam
}
