/*
 * Keeps a private copy of the page items and builds each page on demand. instantiateItem asks the
 * subclass for a holder, binds the item at that position, adds the holder's view to the container
 * and returns that view as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. Every mutator calls notifyDataSetChanged, and getItemPosition always
 * returns POSITION_NONE, so any change makes the pager drop and rebuild all pages.
 */
package com.lordavex.who.common.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class BaseViewPagerAdapter<T : Any>(items: List<T>? = null) : PagerAdapter() {

    private val items = mutableListOf<T>().apply {
        if (items != null) addAll(items)
    }

    fun addItem(item: T, index: Int) {
        this.items.add(index, item)
        notifyDataSetChanged()
    }

    fun addItems(items: List<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        this.items.clear()
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
    }

    override fun getCount(): Int {
        return items.size
    }

    fun getItem(index: Int): T? {
        return items.getOrNull(index)
    }

    fun getItems(
        predicate: (T) -> Boolean
    ) = items.filter {
        predicate(it)
    }

    /**
     * Returns a new list, so a caller changing it does not alter the pages.
     */
    fun getItems() = ArrayList(items)

    /**
     * Turns the -1 of List.indexOf into null, so removeItem(item) and updateItem(item) do nothing
     * for an item not in the list. Matching uses equals.
     */
    fun indexOf(item: T) = items.indexOf(item).takeIf { it >= 0 }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = createNewViewHolder(container)
        holder.asPagerViewHolder<T>().bind(
            items[position]
        )
        container.addView(holder.itemView)
        return holder.itemView
    }

    fun isEmpty() = items.isEmpty()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (view === obj)
    }

    fun removeItem(index: Int) {
        this.items.removeAt(index)
        notifyDataSetChanged()
    }

    fun removeItem(item: T) {
        indexOf(item)?.let(::removeItem)
    }

    fun setItems(items: List<T>?) {
        this.items.clear()
        this.items.addAll(items.orEmpty())
        notifyDataSetChanged()
    }

    fun updateItem(item: T) {
        indexOf(item)?.let {
            updateItem(item, it)
        }
    }

    fun updateItem(item: T, index: Int) {
        this.items[index] = item
        notifyDataSetChanged()
    }

    protected abstract fun createNewViewHolder(container: ViewGroup): BasePagerViewHolder<*>
}
