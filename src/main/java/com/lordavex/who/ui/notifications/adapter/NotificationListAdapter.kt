/*
 * Shows notification rows in a RecyclerView, with an optional loading row at the end. Pages arrive
 * through addData, which either replaces or appends rows and then removes the loading row, while
 * showProgressItem and hideProgressItem add and drop that row. Favorite updates find a row by user
 * id, change its view state in place and redraw only that row. Taps go back to the owner through
 * the three constructor callbacks.
 */
package com.lordavex.who.ui.notifications.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ItemNotificationBinding
import com.lordavex.who.databinding.ItemProgressBinding
import com.lordavex.who.ui.notifications.model.NotificationItemViewState
import com.lordavex.who.utilities.ProgressViewHolder

/**
 * The three callbacks are handed to every bound notification row, so the owner decides what a
 * favorite, row or message tap does.
 */
class NotificationListAdapter(
    private val onFavoriteButtonClicked: (item: NotificationItemViewState) -> Unit,
    private val onItemClicked: (item: NotificationItemViewState) -> Unit,
    private val onMessageClicked: (item: NotificationItemViewState) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row, where an index equals the adapter position, so each change here
     * must be paired with a matching notify call.
     */
    private var items: MutableList<NotificationListItem> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<NotificationItemViewState>, resetList: Boolean) {
        // Read before clearing, so on an append it is where the new rows start: with 10 rows plus
        // the loading row, 5 new rows are reported at 11 to 15, and then the loading row at 10 is
        // removed.
        val itemCount = itemCount
        //Empty items list on reset
        if (resetList) items.clear()
        //Add items
        items.addAll(data.map { NotificationListItem.NotificationItem(it) })
        //Update items on view
        if (resetList) {
            // A reset can change every position, so the whole list is redrawn instead of one
            // range.
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(itemCount, data.size)
        }
        //Hide progress item
        hideProgressItem()
    }

    /**
     * Scans from the top and updates only the first row whose user id matches; loading rows give
     * null and are skipped.
     */
    fun alterFavoriteButtonWithLoading(userId: String, enabled: Boolean) {
        for (i in 0 until itemCount) {
            val item = getItem(i) ?: continue
            if (item.userId == userId) {
                item.isFavoriteButtonEnabled = enabled
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Uses the same lookup as alterFavoriteButtonWithLoading; the changed flag is read on rebind
     * to choose the filled or outline favorite icon.
     */
    fun favoriteStateChanged(userId: String, favored: Boolean) {
        for (i in 0 until itemCount) {
            val item = getItem(i) ?: continue
            if (item.userId == userId) {
                item.isUserFavored = favored
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Gives null both for an out-of-range position and for the loading row, so callers can skip
     * anything that is not a notification.
     */
    fun getItem(position: Int): NotificationItemViewState? {
        return (items.getOrNull(position) as? NotificationListItem.NotificationItem)?.viewState
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // 1 marks the progress row, 0 a notification row
        return when (items.getOrNull(position)) {
            is NotificationListItem.ProgressItem -> 1
            else -> 0
        }
    }

    /**
     * Removes only the first loading row found; when none is present, nothing is changed or
     * notified.
     */
    fun hideProgressItem() {
        val index = items.indexOfFirst { it is NotificationListItem.ProgressItem }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> {
                // A notification holder bound to a position that holds anything else is left
                // untouched.
                when (val item = items.getOrNull(position)) {
                    is NotificationListItem.NotificationItem -> {
                        holder.bindItem(
                            item.viewState,
                            onFavoriteButtonClicked,
                            onItemClicked,
                            onMessageClicked
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 1 comes from getItemViewType for the loading row; any other value builds a
            // notification row.
            1 -> ProgressViewHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> NotificationViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun showProgressItem() {
        items.add(NotificationListItem.ProgressItem)
        // Appended at the end, so with 20 rows the new row sits at position 20, which is the size
        // minus one after adding.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Rows are wrapped so the loading row can share the list with notifications; the loading row
     * is one shared object, found by its type.
     */
    sealed class NotificationListItem {
        class NotificationItem(val viewState: NotificationItemViewState) : NotificationListItem()
        object ProgressItem : NotificationListItem()
    }
}
