/*
 * Feeds the inbox RecyclerView with conversation rows plus three synthetic rows: a native ad, a
 * rewarded-ad prompt and a pagination spinner. Each synthetic row has a fixed id and its own view
 * type. Whole-list submissions go through submitListWithReorder, which adds any missing ad rows at
 * the front and lets PinnedMessageManager move pinned items to the top. Smaller updates such as
 * seen state, online status and selection change the items already in currentList in place and
 * call notifyItemChanged. isMultiSelectionEnabled is shared state: binding and click listeners
 * read it, and a long click sets it.
 */
package com.lordavex.who.ui.main.inbox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding
import com.lordavex.who.databinding.ListitemInboxProgressBinding
import com.lordavex.who.databinding.ListitemInboxRewardedBinding
import com.lordavex.who.databinding.ListitemInboxUserBinding
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.ui.ads.InboxAdCampaignHandler
import com.lordavex.who.ui.main.inbox.PinnedMessageManager
import com.lordavex.who.ui.main.inbox.model.BaseInboxListItem
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel
import com.lordavex.who.ui.main.inbox.model.InboxAdItem
import com.lordavex.who.ui.main.inbox.model.InboxPaginationPlaceHolderItem
import com.lordavex.who.ui.main.inbox.model.InboxRewardedAdItem
import com.lordavex.who.ui.main.inbox.model.SeenType
import com.lordavex.who.ui.main.inbox.viewholder.AdViewHolder
import com.lordavex.who.ui.main.inbox.viewholder.InboxViewHolder
import com.lordavex.who.ui.main.inbox.viewholder.ProgressViewHolder
import com.lordavex.who.ui.main.inbox.viewholder.RewardedVideoViewHolder
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class InboxUserAdapter(
    private val inboxAdCampaignHandler: InboxAdCampaignHandler,
    private val pinnedMessageManager: PinnedMessageManager,
    private val appSessionManager: AppSessionManager,
    private val listItemClickListener: InboxListItemClickListener,
) : BaseListAdapter<BaseInboxListItem, RecyclerView.ViewHolder>() {

    /**
     * The fixed ids let removeAdItem and updateList recognise synthetic rows. The view-type
     * numbers only need to differ from each other and from 0, which every conversation row gets.
     */
    companion object {
        private const val AD_ITEM_ID = "ad_item"
        private const val REWARDED_AD_ITEM_ID = "rewarded_ad_item"
        private const val PAGINATION_LOADING_ITEM_ID = "paginationLoadingItemId"

        private const val VIEW_TYPE_AD = 4
        private const val LOADING_TYPE = 3
        private const val REWARDED_VIDEO_TYPE = 5
    }

    /**
     * Any item that is not one of the three synthetic classes maps to 0, so onCreateViewHolder's
     * else branch inflates it as a conversation row.
     */
    private fun getDataItemType(position: Int): Int = when (getItem(position)) {
        is InboxRewardedAdItem -> REWARDED_VIDEO_TYPE
        is InboxAdItem -> VIEW_TYPE_AD
        is InboxPaginationPlaceHolderItem -> LOADING_TYPE
        else -> 0
    }

    /**
     * Counts both ad kinds. updateList uses this count as an insertion index so refreshed
     * conversations land right after the ad rows. With a native ad and a rewarded row present it
     * returns 2.
     */
    private fun getNumberOfAds(): Int {
        return currentList.count { it is InboxAdItem || it is InboxRewardedAdItem }
    }

    private fun isAdShowing(): Boolean {
        return currentList.any { it is InboxAdItem }
    }

    private fun isRewardedAdShowing(): Boolean {
        return currentList.any { it is InboxRewardedAdItem }
    }

    private fun isPaginationLoadingShowing(): Boolean {
        return currentList.any { it is InboxPaginationPlaceHolderItem }
    }

    /**
     * pinItemsToTop gets a fresh mutable copy, so the caller's list is not the one being
     * reordered. updateList treats a null result as nothing to apply.
     */
    private fun reorderList(list: List<BaseInboxListItem>?): List<BaseInboxListItem>? {
        Timber.d("InboxUserAdapter::reorderList: size: ${list?.size}")
        return pinnedMessageManager.pinItemsToTop(list?.toMutableList())
    }

    /**
     * Runs function only after the rewarded row is handled. It runs at once when the session
     * cannot watch rewarded ads or the row already exists; otherwise it is passed as the
     * completion of the insert. That chaining makes addAdItem's native-ad request run after the
     * rewarded one. Both ask for position 0, so the native ad ends up above the rewarded row, the
     * same order submitListWithReorder builds.
     */
    private fun addRewardedAdItemIfNecessary(function: () -> Unit) {
        if (!appSessionManager.canWatchRewardedAd()) {
            function.invoke()
            return
        }

        if (isRewardedAdShowing()) {
            function.invoke()
            return
        }

        addItemToPosition(
            0,
            InboxRewardedAdItem(REWARDED_AD_ITEM_ID, null, true),
            function
        )
    }

    /**
     * function is invoked once on every path, and a null function is allowed. The labelled return
     * leaves only the lambda, not addAdItem.
     */
    fun addAdItem(function: (() -> Unit)?) {
        Timber.d("InboxUserAdapter::addAdItem -> ")
        addRewardedAdItemIfNecessary {
            if (isAdShowing()) {
                Timber.d("InboxUserAdapter::addAdItem -> Already showing the ad")
                function?.invoke()
                return@addRewardedAdItemIfNecessary
            }

            addItemToPosition(0, InboxAdItem(AD_ITEM_ID, null, true), function)
        }
    }

    /**
     * Guards against a second spinner, so repeated pagination triggers still get their callback
     * without duplicating the row.
     */
    fun addPaginationLoadingItem(function: (() -> Unit)?) {
        if (isPaginationLoadingShowing()) {
            Timber.d("InboxUserAdapter::addPaginationLoadingItem -> Already showing the addPaginationLoadingItem")
            function?.invoke()
            return
        }

        addItemToEnd(
            InboxPaginationPlaceHolderItem(PAGINATION_LOADING_ITEM_ID, null, false),
            function
        )
    }

    /**
     * Removes only the native ad; the rewarded row stays. The list goes to submitList directly
     * because submitListWithReorder would add a native ad back whenever none is present.
     */
    fun removeAdItem() {
        val list = currentList.toMutableList()
        list.removeAll { it.id == AD_ITEM_ID }
        submitList(list)
    }

    /**
     * While multi-selection is on, newly loaded rows get their checkbox flag so they match the
     * rows already shown. Default-pinned conversations never get one.
     */
    fun addItemsToEndWithReorder(
        list: List<BaseInboxListItem>,
        function: (() -> Unit)?
    ) {
        Timber.d("InboxUserAdapter::addItemsToEndWithReorder: size: ${list.size}")
        list.filterIsInstance<ConversationUiModel>().forEach { item ->
            if (!pinnedMessageManager.isDefaultPinned(item.id) && isMultiSelectionEnabled) {
                item.isCheckBoxVisible = true
            }
        }

        // first remove the pagination loading item
        val currentList = currentList
            .filter { it !is InboxPaginationPlaceHolderItem }
        // The spinner is dropped and the new page appended. Reordering then restores any missing
        // ad rows and moves pinned items to the top.
        val newList = currentList + list
        submitListWithReorder(newList, function)
    }

    fun submitListWithReorder(list: List<BaseInboxListItem>?, function: (() -> Unit)?) {
        Timber.d("InboxUserAdapter::submitListWithReorder: size: ${list?.size}")

        // On null or empty input nothing is submitted and function is not called.
        if (list.isNullOrEmpty()) return

        val mutableList = list.toMutableList()
        // The rewarded row is added only when the session allows it, but a native ad is always
        // ensured. Example: [c1, c2] with rewarded allowed becomes [ad, rewarded, c1, c2] before
        // pinning.
        if (mutableList.none { it is InboxRewardedAdItem } && appSessionManager.canWatchRewardedAd()) {
            mutableList.add(
                0,
                InboxRewardedAdItem(REWARDED_AD_ITEM_ID, null, true)
            )
        }

        if (mutableList.none { it is InboxAdItem }) {
            mutableList.add(
                0,
                InboxAdItem(AD_ITEM_ID, null, true)
            )
        }

        Timber.i("new list before reorder: $mutableList")
        // The Kotlin lambda is wrapped as a Runnable for the base commit callback; a null function
        // stays null.
        super.submitList(reorderList(mutableList), function?.let { f -> Runnable { f() } })
    }

    override fun getItemViewType(position: Int): Int {
        return getDataItemType(position)
    }

    /**
     * Click listeners read this at click time, so a change affects rows that are already bound at
     * once. Checkbox visibility only changes when a row is rebound. Nothing in this class sets it
     * back to false.
     */
    var isMultiSelectionEnabled: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_AD -> AdViewHolder(
                ListitemInboxNativeAdContainerBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            LOADING_TYPE -> ProgressViewHolder(
                ListitemInboxProgressBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            REWARDED_VIDEO_TYPE -> RewardedVideoViewHolder(
                ListitemInboxRewardedBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            else -> InboxViewHolder(
                ListitemInboxUserBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InboxViewHolder -> {
                // A position whose item is not a ConversationUiModel is left unbound.
                val item = getItem(position) as? ConversationUiModel ?: return
                with(holder.binding) {
                    setItem(item)
                    resellerBadge.setItem(
                        UserBadgeUiModel(
                            item.user?.userPublic?.isReseller ?: false,
                            R.string.reseller_badge
                        )
                    )
                    agencyBadge.setItem(
                        UserBadgeUiModel(
                            item.user?.userPublic?.isAgency ?: false,
                        )
                    )

                    // The checkbox needs all three conditions: not default-pinned, multi-selection
                    // on, and the item's own checkbox flag set.
                    cbMessageSelection.setVisible(!pinnedMessageManager.isDefaultPinned(item.id) && isMultiSelectionEnabled && item.isCheckBoxVisible)
                    // Default-pinned conversations never show the pin icon even if pinned is true,
                    // and a null pinned counts as not pinned.
                    if (!pinnedMessageManager.isDefaultPinned(item.id) && item.pinned == true) {
                        pinnedMessageImageview.visibility = View.VISIBLE
                    } else {
                        pinnedMessageImageview.visibility = View.GONE
                    }

                    // Online status is shown only for items that listen for it and are not
                    // blocked; all other items have it cleared so a recycled view does not keep a
                    // previous row's status.
                    if (item.shouldListenInboxOnlineStatus == true && item.blockStatus?.isBlocked != true) {
                        circularProfilePicture.updateOnlineStatus(
                            item.onlineStatus,
                            R.drawable.ic_online_white_circle,
                            R.drawable.ic_busy_white_circle,
                            (item.user?.userPublic?.popularity == 1)
                        )
                    } else {
                        circularProfilePicture.setOnlineStatus(null)
                    }

                    resellerBadge.resellerTextview.setOnClickListener {
                        listItemClickListener.onResellerBadgeClick()
                    }

                    agencyBadge.agencyTextview.setOnClickListener {
                        listItemClickListener.onAgencyBadgeClick()
                    }

                    // The branch is chosen when the click happens, so the same row either opens
                    // the conversation or toggles selection depending on the current mode.
                    mainContent.setOnClickListener {
                        if (!isMultiSelectionEnabled) {
                            listItemClickListener.navigateToMessageActivity(item)
                        } else {
                            listItemClickListener.onListItemClicked(item)
                        }
                    }
                    // Only a non-default-pinned row with multi-selection off starts selection mode
                    // and consumes the long press. Every other case returns false, leaving the
                    // event unconsumed.
                    mainContent.setOnLongClickListener {
                        if (!pinnedMessageManager.isDefaultPinned(item.id)) {
                            if (!isMultiSelectionEnabled) {
                                isMultiSelectionEnabled = true
                                listItemClickListener.onListItemLongClicked()
                                return@setOnLongClickListener true
                            }

                            return@setOnLongClickListener false
                        }

                        return@setOnLongClickListener false
                    }
                }
            }

            is AdViewHolder -> {
                // Ad loading is delegated on every bind, including rebinds of a recycled holder.
                inboxAdCampaignHandler.loadAdIntoContainer(holder.binding)
            }

            is RewardedVideoViewHolder -> {
                holder.binding.mainContent.setOnClickListener {
                    listItemClickListener.onRewardedAdClicked()
                }
            }
        }
    }

    /**
     * An id may match either an item's id or its conversationId. READ_TYPE marks matches seen and
     * any other type marks them unseen. currentList is rescanned once per id.
     */
    fun updateSeenStatuses(ids: List<String>, seenType: SeenType) {
        ids.forEach { peerId ->
            val items = currentList.filterIsInstance<ConversationUiModel>()
            items.filter { item -> item.id == peerId || peerId == item.conversationId }
                .forEach { item ->
                    item.isSeen = seenType == SeenType.READ_TYPE
                    notifyItemChanged(currentList.indexOf(item))
                }
        }
    }

    /**
     * Matches only on id, not conversationId, and only the first match. The item is only ever
     * marked seen here.
     */
    fun setItemSeen(id: String?) {
        Timber.d("InboxUserAdapter::setItemSeen: id: $id")
        val item = currentList.filterIsInstance<ConversationUiModel>().firstOrNull {
            id == it.id
        }

        item?.let { target ->
            target.isSeen = true
            notifyItemChanged(currentList.indexOf(target))
        }
    }

    /**
     * With an empty list the callback fires at once. Otherwise every item whose id equals uid gets
     * the new status in place.
     */
    fun updateOnlineStatus(
        uid: String,
        onlineStatus: APIInboxOnlineStatus,
        function: (() -> Unit)?
    ) {
        // no items in the list yet, just return
        if (currentList.isEmpty()) {
            function?.invoke()
            return
        }

        val items = currentList.filterIsInstance<ConversationUiModel>()
        items.filter { it.id == uid }.forEach { item ->
            item.onlineStatus = onlineStatus
            notifyItemChanged(currentList.indexOf(item))
        }
        function?.invoke()
    }

    /**
     * Merging runs on the caller's context and only the submit switches to Main.immediate.
     * Example: current [ad, rewarded, A, B, C] and incoming [C', D] give [ad, rewarded, C', D, A,
     * B]. C is dropped by a case-insensitive id match and the insert index is 2. Pinning is
     * applied to the incoming list and again on submit.
     */
    suspend fun updateList(list: List<BaseInboxListItem>, onComplete: (() -> Unit)?) {
        Timber.d("updateList::called!")
        val currentList = currentList.toMutableList()
        val reordered = reorderList(list) ?: run {
            withContext(Dispatchers.Main.immediate) {
                onComplete?.invoke()
            }
            return
        }
        val items2Delete = mutableListOf<BaseInboxListItem>()
        reordered.forEach { item ->
            currentList.firstOrNull { it.id.equals(item.id, true) }?.let {
                items2Delete.add(it)
            }
        }
        Timber.d("InboxUserAdapter::updateList -> New Items added: size: ${reordered.size}")
        currentList.removeAll(items2Delete)
        currentList.addAll(getNumberOfAds(), reordered)
        withContext(Dispatchers.Main.immediate) {
            submitListWithReorder(currentList, onComplete)
        }
    }

    /**
     * Checks every row, synthetic ones included, by conversationId.
     */
    fun isConversationExist(conversationId: String): Boolean {
        return currentList.any { it.conversationId == conversationId }
    }

    /**
     * Matches on conversationId rather than id. The rows are picked from the list submitted last,
     * the one removeItems removes them from. Removal and the callback are left to removeItems.
     */
    fun removeItemsById(ids: List<String>, function: (() -> Unit)?) {
        Timber.d("InboxUserAdapter::removeItemsById -> size: ${ids.size}")
        val itemsToRemove = submitted.filter { ids.contains(it.conversationId) }
        removeItems(itemsToRemove, function)
    }

    /**
     * Only isSelected is copied from the given item onto the list's item with the same id, which
     * may be a different instance. An unknown id changes nothing.
     */
    fun updateItemOnSelection(item: ConversationUiModel) {
        Timber.d("InboxUserAdapter::updateItemOnselection: name: ${item.user?.userPublic?.redactedName}")
        val index = currentList.indexOfFirst { it.id == item.id }
        if (index != -1) {
            (currentList[index] as? ConversationUiModel)?.isSelected = item.isSelected
            notifyItemChanged(index)
        }
    }
}
