/*
 * Feeds a RecyclerView a mixed list of popular-user cards and an age-filter footer, taking each
 * row's view type from its item's class. Rows come from ListAdapter's currentList and are diffed
 * by PopularUserDiffUtil. currentPopularUserList is a separate mutable list of user models, used
 * for range queries and online-status updates. UserVH fills a card from a user model, refreshes
 * its online status from an OnlineStatusManager reached through a Hilt entry point, and forwards
 * card and private-call taps with the holder's position. The footer holder only forwards taps to
 * the age-filter callback.
 */
package com.lordavex.who.ui.discover.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.WhoApplication
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.customviews.storyview.utils.hide
import com.lordavex.who.customviews.storyview.utils.show
import com.lordavex.who.databinding.ItemDiscoverLivestreamUserBinding
import com.lordavex.who.databinding.ListitemPopularUsersAgeFilterFooterBinding
import com.lordavex.who.di.InboxOnlineStatusManagerProvider
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.bindStatusIndicator
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.preview.CardPreviewAdapter
import com.lordavex.who.stream.preview.CardPreviewData
import com.lordavex.who.stream.preview.CardPreviewView
import com.lordavex.who.stream.preview.CardPreviewViewHolder
import com.lordavex.who.utilities.applyBadge
import dagger.hilt.android.EntryPointAccessors
import timber.log.Timber

class DiscoverPopularUserListAdapter constructor(
    private val userView: UserView,
    private val onClickListener: (DiscoverPopularUserUiModel, Position: Int) -> Unit,
    private val ageFilterFooterOnClickListener: () -> Unit,
    private val onPrivateCallClickListener: ((DiscoverPopularUserUiModel, Position: Int) -> Unit)?
) : ListAdapter<DiscoverListBaseViewType, DiscoverPopularUserListAdapter.DiscoverPopularUserListBaseViewHolder>(PopularUserDiffUtil),
    CardPreviewAdapter {

    /**
     * Nothing in this adapter fills or trims this list, and it is separate from currentList, so
     * code that submits items must keep the two in step; it holds user models only.
     */
    var currentPopularUserList: MutableList<DiscoverPopularUserUiModel> = mutableListOf()

    val currentPopularListItemCount get() = currentPopularUserList.size

    override fun getItemViewType(position: Int): Int {
        Timber.d("getItemViewType is called for position: $position and current itemCount: $itemCount")
        // Positions past the end return -1, which onCreateViewHolder's else branch turns into a
        // footer holder.
        return if (currentList.isNotEmpty() && itemCount > position) {
            // Any item that is not a user model maps to the footer type.
            when (getItem(position)) {
                is DiscoverPopularUserUiModel -> {
                    USER_VIEW_TYPE
                }
                else -> {
                    AGE_FILTER_FOOTER
                }
            }
        } else {
            -1
        }
    }

    /**
     * Clamps both bounds into range before slicing: with 5 users, fromIndex -2 and toIndex 8
     * become 0 and 5, and fromIndex 7 becomes 4. The result is a subList view backed by the
     * mutable list, and subList still throws when the clamped start passes the end, as with 3 and
     * -1, which become 3 and 0.
     */
    fun getPopularUsers(fromIndex: Int, toIndex: Int): List<DiscoverPopularUserUiModel> {
        return if (currentPopularListItemCount == 0) {
            listOf()
        } else {
            val newFromIndex = if (fromIndex < 0) 0 else fromIndex.coerceAtMost(currentPopularListItemCount - 1)
            val newToIndex = if (toIndex < 0) 0 else toIndex.coerceAtMost(currentPopularListItemCount)
            currentPopularUserList.subList(newFromIndex, newToIndex)
        }
    }

    override fun getPreviewDataAt(position: Int): CardPreviewData? {
        // Returns null for positions outside the list and for footer items, which carry no preview
        // data.
        return if (position in 0 until itemCount) {
            (getItem(position) as? DiscoverPopularUserUiModel)?.getOrCreateCardPreviewData(userView.showStoryImage)
        } else {
            null
        }
    }

    /**
     * A null or unknown uid is ignored, and the row is redrawn only when the stored status differs
     * from the new one.
     */
    fun updateOnlineStatus(uid: String?, onlineStatus: APIInboxOnlineStatus) {
        if (uid == null) {
            return
        }
        val currentIndex = currentPopularUserList.indexOfFirst { uid == it.uid }
        if (currentIndex != -1) {
            val currentData = currentPopularUserList[currentIndex]
            if (currentData.inboxOnlineStatus != onlineStatus) {
                currentData.inboxOnlineStatus = onlineStatus
                // The index comes from currentPopularUserList but is used as an adapter position,
                // so each user must sit at the same index in currentList.
                notifyItemChanged(currentIndex)
            }
        }
    }

    override fun onBindViewHolder(holder: DiscoverPopularUserListBaseViewHolder, position: Int) {
        Timber.d("onBindViewHolder is called for position: $position and current itemCount: $itemCount")
        // The casts rely on getItemViewType and onCreateViewHolder pairing user models with UserVH
        // and every other item with AgeFilterVH.
        when (val item = getItem(position)) {
            is DiscoverPopularUserUiModel -> {
                (holder as UserVH).bind(item)
            }
            else -> {
                (holder as AgeFilterVH).bind()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverPopularUserListBaseViewHolder {
        // Every view type other than USER_VIEW_TYPE, including -1, inflates the footer layout.
        return when (viewType) {
            USER_VIEW_TYPE -> {
                UserVH(ItemDiscoverLivestreamUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                AgeFilterVH(ListitemPopularUsersAgeFilterFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    sealed class DiscoverPopularUserListBaseViewHolder(itemBinding: ViewDataBinding) : RecyclerView.ViewHolder(itemBinding.root)

    inner class UserVH constructor(private val itemBinding: ItemDiscoverLivestreamUserBinding) : DiscoverPopularUserListBaseViewHolder(itemBinding),
        CardPreviewViewHolder {

        override fun getPreviewView(): CardPreviewView = itemBinding.cardPreviewViewDiscover

        @SuppressLint("SetTextI18n")
        fun bind(item: DiscoverPopularUserUiModel) {
            itemBinding.cardPreviewViewDiscover.bind(item.getOrCreateCardPreviewData(userView.showStoryImage))
            // An age of 0 counts as unknown: age 25 shows the name followed by ", 25", and age 0
            // shows the name alone.
            itemBinding.textviewNameAge.text = if (item.age != 0) {
                "${item.name}, ${item.age}"
            } else {
                item.name
            }
            itemBinding.imageviewVerified.setVisible(item.isVerified)
            itemBinding.imageviewVip.applyBadge(item.vipState)
            // The manager is looked up from the application's Hilt entry point on every bind
            // rather than held by the adapter.
            val onlineStatusManager: OnlineStatusManager = EntryPointAccessors.fromApplication(
                WhoApplication.getInstance(),
                InboxOnlineStatusManagerProvider::class.java
            ).onlineStatusManager
            // A known status from the manager overwrites the model's field in place, so later
            // updateOnlineStatus calls compare against it; a null result keeps the model's
            // existing status.
            onlineStatusManager.getStatus(item.uid)?.also {
                item.inboxOnlineStatus = it
            }
            bindStatusIndicator(
                itemBinding.imageviewOnlineStatusIndicator,
                itemBinding.textviewOnlineStatusIndicatorText,
                item.inboxOnlineStatus,
                true
            )
            // The else branch must hide both layouts, because a recycled holder keeps whatever
            // visibility its previous item set.
            if (item.livestreamBriefData != null && userView.showLivestreamInfo) {
                itemBinding.textViewLiveViewerCount.text = item.livestreamBriefData.viewerCount.formatNumber()
                // The private badge is shown only for PRIVATE_STREAM, inside the livestream layout
                // shown on the next line.
                itemBinding.layoutPrivateLivestream.setVisible(item.livestreamBriefData.type == APIStreamType.PRIVATE_STREAM)
                itemBinding.layoutLivestream.show()
            } else {
                itemBinding.layoutPrivateLivestream.hide()
                itemBinding.layoutLivestream.hide()
            }
            itemBinding.root.setSingleOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                // reflects later moves and can be RecyclerView.NO_POSITION once the holder is
                // detached from the adapter.
                onClickListener(item, bindingAdapterPosition)
            }
            itemBinding.startPrivateCallImageButton.setSingleOnClickListener {
                // Without a private-call callback the button still takes taps but does nothing.
                onPrivateCallClickListener?.invoke(item, bindingAdapterPosition)
            }
        }
    }

    inner class AgeFilterVH(private val binding: ListitemPopularUsersAgeFilterFooterBinding) :
        DiscoverPopularUserListBaseViewHolder(binding) {
        fun bind() {
            // The footer has no data, so binding only attaches the age-filter callback.
            binding.determineAgeRangeButton.setOnClickListener {
                ageFilterFooterOnClickListener()
            }
        }
    }

    companion object {
        /**
         * These are the values getItemViewType returns; it returns -1 for positions outside the
         * current list.
         */
        const val USER_VIEW_TYPE = 0
        const val AGE_FILTER_FOOTER = 1
    }

    object PopularUserDiffUtil : DiffUtil.ItemCallback<DiscoverListBaseViewType>() {
        /**
         * Non-user items never match, so a footer present in both old and new lists is diffed as
         * one removal plus one insertion on each submit.
         */
        override fun areItemsTheSame(oldItem: DiscoverListBaseViewType, newItem: DiscoverListBaseViewType): Boolean {
            return oldItem is DiscoverPopularUserUiModel &&
                newItem is DiscoverPopularUserUiModel &&
                oldItem.isSameItem(newItem)
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: DiscoverListBaseViewType, newItem: DiscoverListBaseViewType): Boolean {
            return oldItem is DiscoverPopularUserUiModel &&
                newItem is DiscoverPopularUserUiModel &&
                oldItem.isSameContent(newItem)
        }
    }
}
