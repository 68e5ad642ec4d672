/*
 * Lists makeup parts as tiles with an icon and a name. Taps go straight to the listener with the
 * tile's category; no selection is kept here. Which tiles show the ring comes from each model's
 * isActivated flag, which setActivatedCategory changes in place, so several parts can be active at
 * once. A caller can flag many parts with notify false and redraw them all once with
 * changeAllItems.
 */
package com.garreza.lib_face_unity.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garreza.lib_face_unity.databinding.ItemMakeupBinding
import com.garreza.lib_face_unity.model.MakeupCategoriesAdapterModel
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

/**
 * The makeup parts (lipstick, blusher, ...). A part with a chosen item is marked activated and
 * shows the ring.
 */
class MakeupCategoriesAdapter : RecyclerView.Adapter<MakeupCategoriesAdapter.ViewHolder>() {

    /**
     * The list is copied, but the model objects are the caller's own: setActivatedCategory changes
     * them in place.
     */
    private val items = ArrayList<MakeupCategoriesAdapterModel>()
    private var onCategoryClicked: ((MakeupCategoryEnum) -> Unit)? = null

    class ViewHolder(val binding: ItemMakeupBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MakeupCategoriesAdapterModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnCategoryClickedListener(listener: (MakeupCategoryEnum) -> Unit) {
        onCategoryClicked = listener
    }

    /**
     * With notify false only the model changes; changeAllItems redraws the list later.
     */
    fun setActivatedCategory(category: MakeupCategoryEnum, notify: Boolean, isActivated: Boolean = true) {
        // Only the first entry with that category is changed; a category not in the list is
        // ignored.
        val position = items.indexOfFirst { it.category == category }
        if (position == -1) return
        items[position].isActivated = isActivated
        if (notify) notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeAllItems() {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun release() {
        // Also dropping the listener releases whatever its lambda holds; a listener must be set
        // again before taps do anything.
        items.clear()
        onCategoryClicked = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMakeupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            imageView.setImageResource(item.resourceId)
            // A null stringId shows an empty name.
            textViewMakeupName.text = item.stringId?.let { root.context.getString(it) } ?: ""
            circleCellSelectView.isVisible = item.isActivated
            // The swatch belongs to the colour list; a part shows none.
            colorfulCircleView.isVisible = false
            // The category comes from the model bound here, and the listener is looked up at tap
            // time, so one set after binding is used and one removed by release is not.
            root.setOnClickListener { onCategoryClicked?.invoke(item.category) }
        }
    }
}
