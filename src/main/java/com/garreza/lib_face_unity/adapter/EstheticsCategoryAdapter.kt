/*
 * Lists face-shape effects whose rings read their strength from the lookup passed to setItems on
 * every bind, so refreshType or refreshAll shows a new strength without reloading. A tap scrolls
 * the list to the row. Selection comes from outside through selectedPosition, which redraws the
 * newly selected row at full opacity and dims the previous one.
 */
package com.garreza.lib_face_unity.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.garreza.lib_face_unity.databinding.ItemEstheticsCategoryViewBinding
import com.garreza.lib_face_unity.model.EstheticsCategoryAdapterModel
import com.garreza.lib_face_unity.model.enums.EstheticsTypeEnum

/**
 * The face-shape effects on the path track, each with a ring showing its strength; NONE entries are
 * empty padding slots. Two-sided effects are neutral at 50.
 */
class EstheticsCategoryAdapter : RecyclerView.Adapter<EstheticsCategoryAdapter.ViewHolder>() {

    /**
     * Filled by copying in setItems, so edits to the caller's list afterwards do not reach this
     * adapter.
     */
    private val items = ArrayList<EstheticsCategoryAdapterModel>()
    /**
     * Until setItems replaces it, every ring shows 0.
     */
    private var progressOf: (EstheticsTypeEnum) -> Int = { 0 }
    /**
     * NO_POSITION means no row is highlighted; clearItems resets to it.
     */
    private var selected = RecyclerView.NO_POSITION

    class ViewHolder(val binding: ItemEstheticsCategoryViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<EstheticsCategoryAdapterModel>, progressOf: (EstheticsTypeEnum) -> Int) {
        this.items.clear()
        this.items.addAll(items)
        this.progressOf = progressOf
        notifyDataSetChanged()
    }

    fun getItem(position: Int): EstheticsCategoryAdapterModel? = items.getOrNull(position)

    /**
     * For example, going from row 4 to row 1 redraws just those two rows; with no earlier
     * selection only the new row redraws.
     */
    fun selectedPosition(position: Int) {
        val old = selected
        selected = position
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    fun refreshType(type: EstheticsTypeEnum) {
        // Redraws all rows holding that effect; an effect that is absent changes nothing.
        items.forEachIndexed { index, item -> if (item.estheticsTypeEnum == type) notifyItemChanged(index) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAll() {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        selected = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemEstheticsCategoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val isPadding = item.estheticsTypeEnum == EstheticsTypeEnum.NONE
        with(holder.binding) {
            // Padding rows keep their width but are hidden; the return exits onBindViewHolder
            // (with is inline), skipping icon, ring and alpha.
            root.isInvisible = isPadding
            if (isPadding) return
            imageView.setImageResource(item.resourceId)
            // The second argument tells the ring whether this effect is two-sided, taken from
            // hasNegativeAndPositive.
            circleProgressView.setProgress(
                progressOf(item.estheticsTypeEnum), item.estheticsTypeEnum.hasNegativeAndPositive()
            )
            root.alpha = if (position == selected) 1f else 0.6f
            // bindingAdapterPosition is read when tapped, so the scroll goes to where the row is
            // now, not where it was bound.
            root.setOnClickListener {
                (holder.itemView.parent as? RecyclerView)?.smoothScrollToPosition(holder.bindingAdapterPosition)
            }
        }
    }
}
