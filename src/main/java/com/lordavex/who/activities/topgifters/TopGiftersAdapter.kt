/*
 * Shows a ranked list of gifters in a RecyclerView and gives each row its state, the click
 * listener and the viewer's uid. DiffUtil works out row identity and content changes when a new
 * list is submitted. The three update methods instead change a row's state object in place and
 * redraw only that row with notifyItemChanged.
 */
package com.lordavex.who.activities.topgifters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lordavex.who.databinding.ItemTopGiftersBinding
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus

class TopGiftersAdapter(
    private val itemClickListener: TopGiftersClickListener,
    private val uid: String?
) : ListAdapter<TopGiftersItemViewState, TopGiftersViewHolder>(DIFF_CALLBACK) {

    /**
     * Switches a row between its loading and idle favorite button. It stops at the first row whose
     * userId matches and does nothing if no row matches.
     */
    fun alterFavoriteButtonWithLoading(userId: String, favoriteIdle: Boolean) {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.userId == userId) {
                item.favoriteIdle = favoriteIdle
                notifyItemChanged(i)
                break
            }
        }
    }

    fun favoriteStateChanged(userId: String, favorite: Boolean) {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.userId == userId) {
                item.favorite = favorite
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Unlike the two favorite methods this loop does not break, so every row with this userId gets
     * the new status and is redrawn.
     */
    fun updateOnlineStatus(userId: String, inboxOnlineStatus: APIInboxOnlineStatus) {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.userId == userId) {
                item.onlineStatus = inboxOnlineStatus
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(holder: TopGiftersViewHolder, position: Int) {
        holder.bindItem(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopGiftersViewHolder {
        val binding = ItemTopGiftersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopGiftersViewHolder(binding, itemClickListener, uid)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<TopGiftersItemViewState> = object : DiffUtil.ItemCallback<TopGiftersItemViewState>() {
            // Rows count as the same only when both userId and rank match, so a gifter whose rank
            // changes is treated as one row removed and another added.
            override fun areItemsTheSame(oldItem: TopGiftersItemViewState, newItem: TopGiftersItemViewState): Boolean = oldItem.isSameItem(newItem)
            override fun areContentsTheSame(oldItem: TopGiftersItemViewState, newItem: TopGiftersItemViewState): Boolean = oldItem.hasSameContent(newItem)
        }
    }
}
