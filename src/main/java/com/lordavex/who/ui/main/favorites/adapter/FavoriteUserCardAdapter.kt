/*
 * Backs the favorites card list: binds each followed user to a card view holder and supplies card
 * previews by position. Pages that arrive from pagination are merged by uid, replacing rows
 * already shown and appending only unseen users, while single users can be removed or have their
 * online status patched in place. The RecyclerView is held weakly and must be set by the owner, or
 * context lookups return null and status updates are ignored.
 */
package com.lordavex.who.ui.main.favorites.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemFavoriteCardUserBinding
import com.lordavex.who.domain.algorithms.indexById
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.stream.preview.CardPreviewAdapter
import com.lordavex.who.stream.preview.CardPreviewData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.main.favorites.FollowingUserUiModel
import com.lordavex.who.ui.main.favorites.viewholder.FavoriteUserCardViewHolder
import com.lordavex.who.utilities.AppSessionManager

import java.lang.ref.WeakReference

import timber.log.Timber

class FavoriteUserCardAdapter(
    private val sessionManager: AppSessionManager,
    private val onContainerClicked: FavoriteListItemClickListener
) : BaseListAdapter<FollowingUserUiModel, RecyclerView.ViewHolder>(), CardPreviewAdapter {
    var recyclerView: WeakReference<RecyclerView>? = null

    val context: Context? get() = recyclerView?.get()?.context

    /**
     * Rebuilt on every read from the rows that have livestream brief data; rows without it are
     * skipped.
     */
    val livestreamList: ArrayList<LivestreamBriefUIModel>
        get() = currentList.mapNotNull {
            LivestreamBriefUIModel.fromBriefAndProfile(
                it?.liveStreamBriefData ?: return@mapNotNull null
            )
        } as ArrayList<LivestreamBriefUIModel>

    fun addItemsFromPagination(
        favoriteUser: ArrayList<FollowingUserUiModel>,
        function: (() -> Unit)? = null
    ) {
        // totalList feeds only the debug log below; the merge itself works from currentList and
        // favoriteUser.
        val totalList = currentList + favoriteUser
        Timber.d("FavoriteUserCardAdapter::addItemsFromPagination totalList: ${
            totalList.map { it.userFirst.redactedName to it.getPreviewData()?.name }
        }")

        // Each incoming user is looked up by uid among the current rows: a match at index i is
        // replaced at i, and the rest are collected and appended together in incoming order. For
        // example, current [A, B] with page [B', C] updates row 1 to B' and appends C.
        synchronized(this) {
            val newItems = mutableListOf<FollowingUserUiModel>()
            val currentListIndexed = currentList.indexById { uid }

            favoriteUser.forEach {
                val indexed = currentListIndexed[it.uid]

                if (indexed != null) {
                    updateItemAtPosition(indexed.first, it)
                } else {
                    newItems.add(it)
                }
            }
            addItemsToEnd(newItems, function)
        }
    }

    override fun getPreviewDataAt(position: Int): CardPreviewData? {
        return getItem(position)?.getPreviewData()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("FavoriteUserCardAdapter::onBindViewHolder position: $position")

        when (holder) {
            is FavoriteUserCardViewHolder -> {
                getItem(position)?.let {
                    holder.bind(it, onContainerClicked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FavoriteUserCardViewHolder(
            ListitemFavoriteCardUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            sessionManager
        )
    }

    fun removeItemById(uid: String, function: (() -> Unit)? = null) {
        val index = currentList.indexOfFirst {
            it?.uid == uid
        }

        if (index != -1) {
            removeItemAtPosition(index, function)
        }
    }

    fun updateOnlineStatus(uid: String?, status: APIInboxOnlineStatus) {
        // Does nothing when the list is empty, no RecyclerView is attached or the uid is null.
        if(isEmpty() || recyclerView == null || uid == null) return

        val index = currentList.indexOfFirst {
            it?.uid == uid
        }

        if (index != -1) {
            val item = currentList[index]
            // The model is changed in place, and only that one row is redrawn, only when the
            // status actually differs.
            if (item.onlineStatus != status) {
                item.onlineStatus = status
                notifyItemChanged(index)
            }
        }
    }
}
