/*
 * Lists APIPremiumMedia items in PremiumMediaDisplayViewHolder rows and diffs submitted lists by
 * id. The adapter holds no click logic itself. It passes the clickListener it was built with into
 * every view holder it creates.
 */
package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lordavex.who.api.APIPremiumMedia
import com.lordavex.who.databinding.ItemPremiumMediaDisplayBinding
import com.lordavex.who.ui.premiummedia.adapter.viewholder.PremiumMediaDisplayViewHolder
import timber.log.Timber

/**
 * The click listener is supplied by whoever creates the adapter and is shared by all rows.
 */
class PremiumMediaDisplayListAdapter(
    private val clickListener: PremiumMediaDisplayClickListener,
) : ListAdapter<APIPremiumMedia, PremiumMediaDisplayViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: PremiumMediaDisplayViewHolder, position: Int) {
        Timber.d("onBindViewHolder() is called.")

        val item = getItem(position)

        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PremiumMediaDisplayViewHolder {
        Timber.d("onCreateViewHolder() is called.")

        // Passing false leaves attaching the row view to the RecyclerView.
        val binding = ItemPremiumMediaDisplayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PremiumMediaDisplayViewHolder(binding, clickListener)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<APIPremiumMedia>() {
            override fun areItemsTheSame(
                oldItem: APIPremiumMedia,
                newItem: APIPremiumMedia,
            ): Boolean {
                // Rows match by server id, so an item whose id changes is treated as removed and
                // re-added rather than updated.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: APIPremiumMedia,
                newItem: APIPremiumMedia,
            ): Boolean {
                // Only id, path and type decide whether a row is rebound. A change in any other
                // field of APIPremiumMedia is not redrawn.
                return oldItem.id == newItem.id &&
                        oldItem.path == newItem.path &&
                        oldItem.type == newItem.type
            }
        }
    }

    /**
     * Implemented by the adapter's creator to receive the media item a row was bound to when that
     * row is tapped.
     */
    interface PremiumMediaDisplayClickListener {
        fun onItemClicked(media: APIPremiumMedia)
    }
}
