/*
 * Feeds the rating list, which mixes RatingInfoItemViewState rows with footer objects of any other
 * type. View type 0 is a rating row and 1 is everything else. onCreateViewHolder turns those types
 * into RatingInfoViewHolder and MoreInfoViewHolder, and onBindViewHolder sends each holder its
 * data by checking the holder's class. DIFF_CALLBACK lets submitList update only the rows that
 * changed.
 */
package com.lordavex.who.activities.profilerating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ItemProfileRatingInfoItemBinding
import com.lordavex.who.databinding.ItemProfileRatingMoreInfoBinding

class ProfileRatingInfoAdapter(
    val itemClickListener: ItemClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is RatingInfoItemViewState) {
            0
        } else {
            1
        }
    }

    /**
     * A footer holder needs no item data, so getItem is cast only for rating rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RatingInfoViewHolder -> (getItem(position) as RatingInfoItemViewState).let(holder::bindItem)
            is MoreInfoViewHolder -> holder.bindItem()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            RatingInfoViewHolder(
                binding = ItemProfileRatingInfoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener = itemClickListener
            )
        } else {
            MoreInfoViewHolder(
                binding = ItemProfileRatingMoreInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener = itemClickListener,
                itemCount = itemCount
            )
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {

            // Rating rows are matched by their explanation only. Two footers count as the same
            // item; a footer never matches a rating row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is RatingInfoItemViewState && newItem is RatingInfoItemViewState) {
                    oldItem.hasSameExplanation(newItem)
                } else {
                    oldItem !is RatingInfoItemViewState && newItem !is RatingInfoItemViewState
                }
            }

            // DiffUtil calls this only for pairs that areItemsTheSame accepted, so the else branch
            // sees only two footers, and a diff never marks a footer as changed.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is RatingInfoItemViewState && newItem is RatingInfoItemViewState) {
                    oldItem.hasSameContent(newItem)
                } else {
                    true
                }
            }
        }
    }
}
