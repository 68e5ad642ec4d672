/*
 * List adapter that shows FilterType entries as rows, each with a title and a check image. Row
 * taps go to the InboxMenuClickListener as adapter positions, and the caller maps those back to
 * filters.
 */
package com.lordavex.who.ui.main.inbox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.FilterInformationBinding
import com.lordavex.who.model.FilterType

class MessageFilterAdapter(
    private val clickListener: InboxMenuClickListener
) : BaseListAdapter<FilterType, MessageFilterAdapter.ViewHolder>() {

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A row whose item is null is left unbound and keeps whatever it showed before.
        holder.onBind(getItem(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val filterInformationBinding = FilterInformationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            filterInformationBinding.root,
            filterInformationBinding
        )
    }

    inner class ViewHolder(
        itemView: View,
        var binding: FilterInformationBinding,
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it follows the holder's current place in
                // the adapter rather than its place at bind.
                clickListener.onFilterItemClick(this.bindingAdapterPosition)
            }
        }

        fun onBind(filter: FilterType) {
            binding.filterInfo.text = filter.title
            when {
                // INVISIBLE rather than GONE keeps the image's space in the layout for unselected
                // rows.
                filter.selected -> binding.imageView.visibility = View.VISIBLE
                else -> binding.imageView.visibility = View.INVISIBLE
            }
        }
    }
}
