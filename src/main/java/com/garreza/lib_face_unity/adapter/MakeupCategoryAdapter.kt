/*
 * Holds drawable ids for one makeup part's items, -1 marking a blank slot, and setItems swaps them
 * in with no selection. A tap on an item only scrolls the track; selectedPosition then records the
 * choice, redraws the old and new rows and passes the position to the listener. That position is
 * an adapter position, blank slots counted, not an item number.
 */
package com.garreza.lib_face_unity.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garreza.lib_face_unity.databinding.ItemMakeupCategoryViewBinding

/**
 * The items of one makeup part on the path track; -1 entries are empty padding slots. Tapping an
 * item scrolls it onto the selection point, which then reports it through selectedPosition.
 */
class MakeupCategoryAdapter : RecyclerView.Adapter<MakeupCategoryAdapter.ViewHolder>() {

    private val icons = ArrayList<Int>()
    private var selected = RecyclerView.NO_POSITION
    private var onItemSelected: ((Int) -> Unit)? = null

    class ViewHolder(val binding: ItemMakeupCategoryViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(icons: List<Int>) {
        this.icons.clear()
        this.icons.addAll(icons)
        /**
         * A new list starts with nothing selected.
         */
        selected = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    /**
     * Padding slots are never selected.
     */
    fun selectedPosition(position: Int) {
        // Elvis binds tighter than ==, so an out-of-range position, where getOrNull gives null,
        // counts as -1 and is ignored like a blank slot; position 7 in a list of 5 returns here.
        if (icons.getOrNull(position) ?: -1 == -1) return
        val old = selected
        selected = position
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
        notifyItemChanged(position)
        onItemSelected?.invoke(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        icons.clear()
        selected = RecyclerView.NO_POSITION
        // The listener goes too, so it must be set again after the next setItems.
        onItemSelected = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMakeupCategoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = icons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val icon = icons[position]
        with(holder.binding.imageView) {
            // Blank slots clear the image and any click listener a recycled view still holds.
            if (icon == -1) {
                setImageDrawable(null)
                setOnClickListener(null)
            } else {
                setImageResource(icon)
                setOnClickListener {
                    (holder.itemView.parent as? RecyclerView)?.smoothScrollToPosition(holder.bindingAdapterPosition)
                }
            }
            // Set on both branches because views are recycled; unselected slots show at 60%
            // opacity.
            alpha = if (position == selected) 1f else 0.6f
        }
    }
}
