/*
 * Backs a top-gifters list made of gifter rows, built from pages of view states, and a progress
 * row that marks loading. addData replaces or appends a page and then removes the first progress
 * row, and showProgressItem appends one. The favorite methods find the first gifter row with a
 * matching user id, change its view state in place, and redraw only that row.
 */
package com.lordavex.who.stream.fragments.streamtopgifters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.activities.topgifters.TopGiftersClickListener
import com.lordavex.who.activities.topgifters.TopGiftersItemViewState
import com.lordavex.who.activities.topgifters.TopGiftersViewHolder
import com.lordavex.who.databinding.ItemProgressBinding
import com.lordavex.who.databinding.ItemTopGiftersBinding
import com.lordavex.who.utilities.ProgressViewHolder

class LiveStreamTopGiftersAdapter(
    private val onItemClickListener: TopGiftersClickListener,
    private val uid: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row is either a gifter wrapping its view state or the single shared progress marker.
     */
    sealed class TopGiftersListItem {

        class TopGifterItem(val viewState: TopGiftersItemViewState): TopGiftersListItem()

        object ProgressItem : TopGiftersListItem()
    }

    private var items: MutableList<TopGiftersListItem> = mutableListOf()

    @SuppressLint
    fun addData(data: List<TopGiftersItemViewState>, replace: Boolean) {
        // This count is taken before appending, so it is where the new rows start. For example,
        // with 20 gifters and a trailing progress row it is 21: the page of 10 lands at 21 to 30,
        // behind the progress row, which hideProgressItem then removes from index 20.
        val itemCount = itemCount

        if (replace) {
            items.clear()
        }

        items.addAll(data.map { TopGiftersListItem.TopGifterItem(it) })

        if (replace) {
            notifyDataSetChanged()
        } else{
            notifyItemRangeInserted(itemCount, data.size)
        }

        hideProgressItem()
    }

    /**
     * Returns null for the progress row or a position out of range, so callers can skip those
     * positions.
     */
    fun getItem(position: Int) = (items.getOrNull(position) as? TopGiftersListItem.TopGifterItem)?.viewState

    fun showProgressItem() {
        items.add(TopGiftersListItem.ProgressItem)
        // The progress row is added at the end of the list, so it shows below the rows already
        // loaded.
        notifyItemInserted(items.size - 1)
    }

    fun hideProgressItem() {
        // Only the first progress row found is removed.
        val progressIndex = items.indexOfFirst { it is TopGiftersListItem.ProgressItem }
        if (progressIndex != -1) {
            items.removeAt(progressIndex)
            notifyItemRemoved(progressIndex)
        }
    }

    // View type 1 is the progress row, 0 a gifter row
    override fun getItemViewType(position: Int) = when(items.getOrNull(position)) {
        is TopGiftersListItem.ProgressItem -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        1 -> {
            ProgressViewHolder(
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        else -> {
            TopGiftersViewHolder(
                ItemTopGiftersBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClickListener,
                uid
            )
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TopGiftersViewHolder -> {
                (items.getOrNull(position) as? TopGiftersListItem.TopGifterItem) ?.let {
                    holder.bindItem(it.viewState)
                }
            }
        }
    }

    /**
     * This sets favoriteIdle rather than favorite on the first gifter row with this user id. The
     * rows are searched in order, and progress rows are passed over.
     */
    fun alterFavoriteButtonWithLoading(userId: String, isFavorite: Boolean) {
        val size = itemCount
        for (idx in 0 until size) {
            val item = getItem(idx) ?: continue
            if (item.userId == userId) {
                item.favoriteIdle = isFavorite
                notifyItemChanged(idx)
                break
            }
        }
    }

    /**
     * This sets the favorite flag itself on the first gifter row with a matching user id. If no
     * row matches, nothing is redrawn.
     */
    fun favoriteStateChanged(userId: String, isFavorite: Boolean) {
        val size = itemCount
        for (idx in 0 until size) {
            val item = getItem(idx) ?: continue
            if (item.userId == userId) {
                item.favorite = isFavorite
                notifyItemChanged(idx)
                break
            }
        }
    }
}
