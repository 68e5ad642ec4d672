/*
 * Creates and binds call history rows, and updates users' online status in place. Every view
 * holder it creates shares the one click listener passed to the adapter. Each bind fills the row
 * first and then starts the holder's text animation.
 */
package com.lordavex.who.ui.main.callhistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemCallHistoryBinding
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel

class CallHistoryAdapter(
        private val itemClickListener: CallHistoryItemClickListener
) : BaseListAdapter<CallHistoryUiModel, CallHistoryItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryItemViewHolder {
        val binding = ListitemCallHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallHistoryItemViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: CallHistoryItemViewHolder, position: Int) {
        // getItem can return null, and then the row at that position is left unbound.
        getItem(position)?.let {
            holder.onBind(it)
            holder.startAnimation()
        }
    }

    /**
     * Scans every position and changes each entry whose user uid matches, so several rows for the
     * same user all update. Entries with a null user never match. Only the changed rows are
     * redrawn.
     */
    fun updateOnlineStatus(uid: String, inboxOnlineStatus: APIInboxOnlineStatus) {
        (0 until itemCount).forEach { index ->
            getItem(index)?.let {
                if (uid == it.user?.uid) {
                    it.onlineStatus = inboxOnlineStatus
                    notifyItemChanged(index)
                }
            }
        }
    }
}
