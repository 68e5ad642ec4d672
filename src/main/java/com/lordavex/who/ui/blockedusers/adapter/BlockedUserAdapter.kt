/*
 * Shows blocked users in a RecyclerView, and can also show ad rows, picking the view holder from
 * the type stored in each model. getItemViewType turns each item into its type value,
 * onCreateViewHolder inflates either an ad container or a blocked-user row for that value, and
 * onBindViewHolder then dispatches on the holder's class. Ad rows carry a null user and are filled
 * by the campaign handler, not from the model.
 */
package com.lordavex.who.ui.blockedusers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemBlockedUserBinding
import com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding
import com.lordavex.who.ui.ads.InboxAdCampaignHandler
import com.lordavex.who.ui.blockedusers.BlockedUsersItemType
import com.lordavex.who.ui.blockedusers.BlockedUsersUiModel
import com.lordavex.who.ui.main.inbox.viewholder.AdViewHolder

internal class BlockedUserAdapter(
    private val onItemClicked: (String) -> Unit,
    private val inboxAdCampaignHandler: InboxAdCampaignHandler,
) : BaseListAdapter<BlockedUsersUiModel, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the ad value, including unexpected ones, gets a blocked-user
        // row.
        return if (viewType == BlockedUsersItemType.AD_ITEM.value) {
            AdViewHolder(
                ListitemInboxNativeAdContainerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            BlockedUsersViewHolder(
                binding = ListitemBlockedUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClicked = onItemClicked,
            )
        }
    }

    /**
     * The guard means repeated calls add at most one ad row through this method.
     */
    fun addAdItemToStart() {
        if (isAdItemAdded()) return

        addItemToStart(
            BlockedUsersUiModel(user = null, type = BlockedUsersItemType.AD_ITEM)
        )
    }

    /**
     * Scans the whole current list, so the cost grows with its size.
     */
    fun isAdItemAdded() = currentList.any { it.type == BlockedUsersItemType.AD_ITEM }

    /**
     * Ad holders ignore position and load the ad straight into their binding. User holders are not
     * bound when getItem yields null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdViewHolder -> inboxAdCampaignHandler.loadAdIntoContainer(holder.binding)
            is BlockedUsersViewHolder -> getItem(position)?.let(holder::onBind)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the blocked-user type.
        return (getItem(position)?.type ?: BlockedUsersItemType.BLOCKED_USER).value
    }

    /**
     * Only the first item whose user uid matches is removed. Ad rows never match because their
     * user is null. When nothing matches, nothing is removed and onRemoved is not called.
     */
    fun removeItemByUid(uid: String, onRemoved: (() -> Unit)?) {
        currentList.find {
            it.user?.uid == uid
        }?.let { blockedUsersUiModel ->
            removeItem(blockedUsersUiModel, onRemoved)
        }
    }
}
