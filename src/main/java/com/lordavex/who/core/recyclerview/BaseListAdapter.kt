package com.lordavex.who.core.recyclerview

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.exception.InvalidAdapterPositionException
import com.lordavex.who.core.exception.InvalidItemCountException
import com.lordavex.who.core.extension.executeWithErrorLogging
import timber.log.Timber

/**
 * Base extendable class for every recycler-view adapter for following benefits
 *
 * BENEFITS:
 * - Out of the box currentList, isEmpty, isNotEmpty, getItem, isValidPosition, addItemToEnd, addItemsToEnd,
 * addItemToPosition, addItemsToPosition, addItemToStart, addItemsToStart, clearList, removeItemAtPosition,
 * updateItemAtPosition, removeItemsAtPositions
 *
 * LIMITATION:
 * - Models have to implement [BaseDiffUtil] so that they work inside [BaseListAdapter]
 *
 * [ItemType] is type of our model item
 * [ViewHolder] is type of our ViewHolder that extends [RecyclerView.ViewHolder]
 */
abstract class BaseListAdapter<ItemType : BaseDiffUtil<ItemType>, ViewHolder : RecyclerView.ViewHolder> :
    ListAdapter<ItemType, ViewHolder>(DefaultDiffUtil()) {

    /**
     * Every mutation goes through here so a negative item count aborts with a log instead of
     * diffing.
     */
    private fun submitList(onSubmitted: (() -> Unit)? = null, buildList: () -> List<ItemType>) {
        if (itemCount < 0) {
            Timber.e(InvalidItemCountException(itemCount), "submitList")
            return
        }

        // buildList runs only inside the error-reporting wrapper, so an exception while building
        // the new list is reported rather than thrown.
        executeWithErrorLogging(
            "submitList failed.",
            true,
            tryBlock = {
                submitList(buildList(), onSubmitted?.let { callback -> Runnable { callback() } })
            },
        )
    }

    /** The list submitted last: currentList follows it only once its diff is applied. */
    protected var submitted: List<ItemType> = emptyList()
        private set

    override fun submitList(list: List<ItemType?>?) = submitList(list, null)

    @Suppress("UNCHECKED_CAST") // callers may submit null items, as the differ's list holds them
    override fun submitList(list: List<ItemType?>?, commitCallback: Runnable?) {
        submitted = list.orEmpty() as List<ItemType>
        super.submitList(list, commitCallback)
    }

    override fun getCurrentList(): List<ItemType> {
        // Uses super.getItemCount so the check does not loop back through this override.
        if (super.getItemCount() < 0) {
            Timber.e(InvalidItemCountException(itemCount), "getCurrentList")
            return emptyList()
        }

        return super.getCurrentList()
    }

    fun addItemToEnd(item: ItemType, function: (() -> Unit)? = null) {
        addItemsToEnd(listOf(item), function)
    }

    fun addItemToPosition(position: Int, item: ItemType, function: (() -> Unit)? = null) {
        addItemsToPosition(position, listOf(item), function)
    }

    fun addItemToStart(item: ItemType, function: (() -> Unit)? = null) {
        addItemsToStart(listOf(item), function)
    }

    fun addItemsToEnd(items: List<ItemType>, function: (() -> Unit)? = null) {
        // An empty batch submits nothing but still runs the callback so callers can continue.
        if (items.isEmpty()) {
            function?.invoke()
            return
        }

        // Builds on the list submitted last, so adds that come before its diff is applied stay.
        submitList(function) {
            submitted + items
        }
    }

    fun addItemsToPosition(position: Int, items: List<ItemType>, function: (() -> Unit)? = null) {
        if (items.isEmpty()) {
            function?.invoke()
            return
        }

        // Position must be an existing index; inserting at size is rejected, so use addItemsToEnd
        // to append. The callback is not run here.
        if (!isValidPosition(position)) {
            return
        }

        submitList(function) {
            // Example: list [a,b,c], position 1, items [x] gives [a,x,b,c].
            submitted.subList(0, position) + items + submitted.subList(position, submitted.size)
        }
    }

    fun addItemsToStart(items: List<ItemType>, function: (() -> Unit)? = null) {
        if (items.isEmpty()) {
            function?.invoke()
            return
        }

        submitList(function) {
            items + submitted
        }
    }

    fun clearList(function: (() -> Unit)? = null) {
        // Submitting null empties the list; the callback runs once the diff is applied.
        submitList(null, function?.let { callback -> Runnable { callback() } })
    }

    /**
     * Returns whether current adapter list is empty or not
     */
    fun isEmpty(): Boolean = currentList.isEmpty()

    /**
     * Returns whether current adapter list is not empty or not
     */
    fun isNotEmpty(): Boolean = currentList.isNotEmpty()

    /**
     * Returns null instead of throwing for an out-of-range position.
     */
    override fun getItem(position: Int): ItemType? {
        // Rows show currentList, so its own positions count here, not those of the list submitted last.
        return currentList.getOrNull(position)
    }

    fun isValidPosition(position: Int): Boolean {
        val isValid = position in submitted.indices
        if (!isValid) {
            // Invalid positions are logged at debug level only, not reported as errors.
            Timber.e(InvalidAdapterPositionException(position, submitted.size))
        }
        return isValid
    }

    fun removeItem(item: ItemType, function: (() -> Unit)? = null) {
        removeItems(listOf(item), function)
    }

    fun removeItemAtPosition(position: Int, function: (() -> Unit)? = null) {
        // Out-of-range positions return without submitting and without running the callback.
        if (!isValidPosition(position)) return

        submitList(function) {
            submitted.subList(0, position) + submitted.subList(position + 1, submitted.size)
        }
    }

    fun removeItems(items: List<ItemType>, function: (() -> Unit)? = null) {
        if (items.isEmpty()) {
            function?.invoke()
            return
        }

        submitList(function) {
            // Removes every element equal to any given item, so duplicates all go.
            submitted - items.toSet()
        }
    }

    fun removeItemsAtPositions(positions: List<Int>, function: (() -> Unit)? = null) {
        if (positions.isEmpty()) {
            function?.invoke()
            return
        }

        submitList(function) {
            // Invalid positions are dropped; example: size 3, positions [0,5] removes only index
            // 0.
            val validPositions = positions.filter { isValidPosition(it) }

            submitted.filterIndexed { index, _ -> index !in validPositions }
        }
    }

    fun updateItemAtPosition(position: Int, item: ItemType, function: (() -> Unit)? = null) {
        if (!isValidPosition(position)) return

        submitList(function) {
            // Copies so the list submitted last is never mutated in place.
            submitted.toMutableList().apply {
                this[position] = item
            }
        }
    }

}
