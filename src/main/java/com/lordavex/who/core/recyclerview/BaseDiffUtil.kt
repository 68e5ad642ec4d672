package com.lordavex.who.core.recyclerview

/**
 * A util interface to be implemented for model classes
 * to distinguish model items and their contents inside the recycler-view list
 *
 * LIMITATION:
 * - Models have to implement [BaseDiffUtil] so that they work inside [BaseListAdapter]
 *
 * [ItemType] is type of our model item
 */
interface BaseDiffUtil<ItemType> {

    /**
     * Whether newItem is the same entity, used for the list diff's item identity.
     */
    fun isSameItem(newItem: ItemType): Boolean

    /**
     * Whether newItem shows the same data; only asked when isSameItem is true.
     */
    fun isSameContent(newItem: ItemType): Boolean

}
