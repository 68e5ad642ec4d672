/*
 * Shows FollowUserOption entries as clickable rows: each row is inflated from its item layout,
 * given the option's title string and reports clicks through the constructor callback. Items are
 * compared by equality, so the object singletons count as unchanged when the same list is
 * submitted again.
 */
package com.lordavex.who.ui.followuseroptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ItemFollowUserOptionBinding

class FollowUserOptionsAdapter(
    private val onOptionClicked: (FollowUserOption) -> Unit
) :
    ListAdapter<FollowUserOption, FollowUserOptionsAdapter.FollowUserOptionVH>(
        FollowUserOptionDiff
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUserOptionVH {
        val binding = ItemFollowUserOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FollowUserOptionVH(binding)
    }

    override fun onBindViewHolder(holder: FollowUserOptionVH, position: Int) {
        holder.bind(getItem(position)!!)
    }

    object FollowUserOptionDiff : DiffUtil.ItemCallback<FollowUserOption>() {
        override fun areItemsTheSame(
            oldItem: FollowUserOption,
            newItem: FollowUserOption
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: FollowUserOption,
            newItem: FollowUserOption
        ): Boolean = oldItem == newItem
    }

    /**
     * Inner class so bind can reach the adapter's onOptionClicked callback.
     */
    inner class FollowUserOptionVH(
        private val binding: ItemFollowUserOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FollowUserOption) {
            binding.tvOptionTitle.setText(item.titleRes)
            // The listener is replaced on every bind, so a recycled row reports the option it
            // currently shows.
            binding.root.setOnClickListener {
                onOptionClicked.invoke(item)
            }
        }
    }
}
