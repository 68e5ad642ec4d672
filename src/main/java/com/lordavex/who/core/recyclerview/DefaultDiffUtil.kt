package com.lordavex.who.core.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Default implementation of DiffUtil.
 * Used to make models work inside [BaseListAdapter]
 */
class DefaultDiffUtil<ItemType : BaseDiffUtil<ItemType>> : DiffUtil.ItemCallback<ItemType>() {

    /**
     * Delegates to the model, so models must implement BaseDiffUtil consistently with equality.
     */
    override fun areContentsTheSame(oldItem: ItemType, newItem: ItemType): Boolean {
        return oldItem.isSameContent(newItem)
    }

    override fun areItemsTheSame(oldItem: ItemType, newItem: ItemType): Boolean {
        return oldItem.isSameItem(newItem)
    }
}
