/*
 * Backs a RecyclerView of call-history rows with a mutable list of view states, creating one
 * CallHistoryViewHolder per row and giving each the shared click listener. Callers change the list
 * only through the add, replace and status-update methods, and each method pairs its change with
 * the matching notify call so the view stays in step with the list. Binding a row near the end of
 * the list asks the listener for more data.
 */
package com.lordavex.who.fragments.callhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.databinding.ListitemCallHistoryBinding

class CallHistoryAdapter(private val itemClickListener: CallHistoryItemClickListener) :
    RecyclerView.Adapter<CallHistoryViewHolder>() {

    private val PAGINATION_THRESHOLD = 2;
    var historyList = arrayListOf<CallHistoryItemViewState>()

    /**
     * Appends after the current end; with 5 rows and 3 new items it reports an insertion of 3 rows
     * starting at position 5.
     */
    fun addItemsToEnd(items: List<CallHistoryItemViewState>) {
        val insertionRangeStart = historyList.size
        val insertionRangeEnd = historyList.size + items.size
        historyList.addAll(items)
        notifyItemRangeInserted(insertionRangeStart, insertionRangeEnd - insertionRangeStart)
    }

    fun addNewItem(position: Int, newCallHistory: CallHistoryItemViewState) {
        historyList.add(position, newCallHistory)
        notifyItemInserted(position)
    }

    /**
     * The old size is read before clearing because the removal notice needs it; afterwards the
     * adapter holds the passed list itself, so later changes the caller makes to that list change
     * the rows.
     */
    fun updateList(newList: ArrayList<CallHistoryItemViewState>) {
        val oldListSize = historyList.size
        historyList.clear()
        notifyItemRangeRemoved(0, oldListSize)
        historyList = newList
        notifyItemRangeInserted(0, newList.size)
    }

    /**
     * Every row whose user has this uid is updated in place and redrawn, so a user who appears on
     * several rows gets the new status on all of them.
     */
    fun updateOnlineStatus(uid: String, inboxOnlineStatus: APIInboxOnlineStatus) {
        for (i in 0 until itemCount){
            val item = historyList[i]
            if (uid == item.user.uid){
                historyList[i].onlineStatus = inboxOnlineStatus
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        val binding =
            ListitemCallHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallHistoryViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
        val item = historyList[position]
        holder.onBind(item)

        // Only the last row passes this check: with 10 rows, position 9 gives 1 and calls
        // onLastViewVisible, while position 8 gives 2 and does not.
        if (itemCount - position < PAGINATION_THRESHOLD) {
            itemClickListener.onLastViewVisible()
        }
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

}
