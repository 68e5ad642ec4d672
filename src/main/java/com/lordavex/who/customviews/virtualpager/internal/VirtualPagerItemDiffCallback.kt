/*
 * Compares two pager item lists for DiffUtil, where identity comes from uniqueId and content
 * equality comes from the items' equals.
 */
package com.lordavex.who.customviews.virtualpager.internal

import androidx.recyclerview.widget.DiffUtil

import com.lordavex.who.customviews.virtualpager.VirtualViewPagerItem

/**
 * DiffUtil callback for VirtualViewPagerItem lists
 * Uses uniqueId for item identification
 */
class VirtualPagerItemDiffCallback(
    private val oldList: List<VirtualViewPagerItem>,
    private val newList: List<VirtualViewPagerItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Items with equal uniqueId count as the same item even when their other data differs.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = oldList[oldItemPosition].uniqueId == newList[newItemPosition].uniqueId

    /**
     * The open base class is not a data class, so this is reference equality unless a subclass
     * overrides equals.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = oldList[oldItemPosition] == newList[newItemPosition]
}
