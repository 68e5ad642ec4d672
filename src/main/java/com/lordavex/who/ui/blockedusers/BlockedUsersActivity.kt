/*
 * Shows a paged list of blocked users, with an optional ad. onCreate builds the scroll listener,
 * the spacing and the adapter, then asks the view model for the first page. The view model answers
 * through view events that append a page, remove an unblocked user, clear the list or put an ad in
 * the empty-state container. The ad handler's listener chooses whether a loaded ad goes into that
 * container or to the top of the list.
 */
package com.lordavex.who.ui.blockedusers

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.applyStatusBar
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityBlockedusersBinding
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.ui.ads.InboxAdCampaignHandler
import com.lordavex.who.ui.ads.InboxAdCampaignScreens
import com.lordavex.who.ui.blockedusers.adapter.BlockedUserAdapter
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener
import com.lordavex.who.utilities.EqualSpacingItemDecoration
import com.lordavex.who.utilities.advertisement.AdMediationManager
import com.lordavex.who.utilities.primitives.toTitleCase
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BlockedUsersActivity :
    Hilt_BlockedUsersActivity<BlockedUsersViewModel, BlockedUsersState, ActivityBlockedusersBinding>() {


    /**
     * Both stay null until initListAdapter runs, so calls made through ?. before then do nothing.
     */
    private var blockedUserAdapter: BlockedUserAdapter? = null
    private var blockedUsersScrollListener: EndlessRecyclerOnScrollListener? = null

    @Inject
    lateinit var inboxAdCampaignHandler: InboxAdCampaignHandler

    override val layoutResId: Int
        get() = R.layout.activity_blockedusers

    /**
     * Wraps each user as a BLOCKED_USER row and appends it, then clears the loading flag so the
     * scroll listener may request the next page.
     */
    private fun addBlockedUsers(blockedUsers: List<APIUser>) {
        blockedUserAdapter?.addItemsToEnd(blockedUsers.map {
            BlockedUsersUiModel(
                it,
                BlockedUsersItemType.BLOCKED_USER
            )
        })
        blockedUsersScrollListener?.setLoading(false)
    }

    private fun addItemDecoration() {
        // Checking for zero decorations keeps a repeated call from adding the spacing twice.
        if (binding.recycleview.itemDecorationCount == 0)
            binding.recycleview.addItemDecoration(
                EqualSpacingItemDecoration(
                    8f.dpToRoundedPx(),
                    EqualSpacingItemDecoration.VERTICAL,
                    false,
                    resources.getInteger(R.integer.is_rtl) == 0
                )
            )
    }

    private fun initListAdapter() {
        binding.recycleview.itemAnimator = null
        // Must run before the listener is attached below, and it casts the layout manager to
        // LinearLayoutManager, so the list needs one already.
        setBlockedUsersScrollListener()
        addItemDecoration()
        blockedUserAdapter =
            BlockedUserAdapter(
                {
                    showUnblockDialog(it)
                },
                inboxAdCampaignHandler
            )
        blockedUsersScrollListener?.setLoading(false)
        // Removing earlier listeners leaves this one as the only trigger for paging.
        binding.recycleview.clearOnScrollListeners()
        blockedUsersScrollListener?.let {
            binding.recycleview.addOnScrollListener(it)
        }
        binding.recycleview.adapter = blockedUserAdapter
        // Called last, so the events carrying the first page find the adapter already attached.
        viewModel.initBlockedUsersList()
    }

    private fun onGenericAdLoaded() {
        // Skips ad callbacks that arrive after the activity is destroyed.
        if (!isDestroyed) {
            // With no rows the ad goes into the empty-state container; otherwise an ad row is
            // added at the start of the list.
            if (blockedUserAdapter?.currentList.isNullOrEmpty()) {
                binding.layoutEmptyAdContainer.let {
                    inboxAdCampaignHandler.loadAdIntoContainer(it)
                }
            } else {
                blockedUserAdapter?.addAdItemToStart()
            }
        }
    }

    private fun prepareGenericAd() {
        inboxAdCampaignHandler.listener = object : AdMediationManager.GenericAdListener {
            override fun onAdFailedToLoad(message: String) {
                Timber.e("Blocked users ad onFail %s", message)
            }

            override fun onAdLoaded(view: View) {
                onGenericAdLoaded()
            }
        }
        inboxAdCampaignHandler.onScreenShown(InboxAdCampaignScreens.BLOCKED_USERS)
    }

    private fun removeBlockedUser(uid: String) {
        // Once the row is gone, the remaining list and whether it still holds an ad row go to the
        // view model, which decides what follows.
        blockedUserAdapter?.removeItemByUid(uid) {
            viewModel.checkListAfterItemRemoval(
                blockedUserAdapter?.currentList, blockedUserAdapter?.isAdItemAdded()
            )
        }
    }

    private fun setBlockedUsersScrollListener() {
        blockedUsersScrollListener =
            object : EndlessRecyclerOnScrollListener(binding.recycleview.layoutManager as LinearLayoutManager) {
                override fun onLoadMore() {
                    // For example, with isLoading false and cursor "abc", the next page is
                    // requested with "abc"; a null cursor means no further request.
                    if (blockedUsersScrollListener?.isLoading == false
                        && viewModel.state.value.blockedUserCursor != null
                    ) {
                        viewModel.getBlockedUsers(viewModel.state.value.blockedUserCursor)
                    }
                }
            }
        blockedUsersScrollListener?.setVisibleThreshold(8)
    }

    private fun showUnblockDialog(userUid: String) {
        // The title is the blocked users string lowercased in the default locale, then
        // title-cased. The only button calls removeUserBlock, and the row leaves the list later
        // through RemoveBlockedUserItem.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.blocked_users).lowercase(Locale.getDefault()).toTitleCase())
            .setPositiveButton(R.string.remove_from_blocked_list) { _, _ ->
                viewModel.removeUserBlock(userUid)
            }
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBar(this, window, R.color.white)
        initListAdapter()
        prepareGenericAd()
    }

    override fun onDestroy() {
        // Releases the ad before the base class tears the activity down.
        inboxAdCampaignHandler.destroyAd()
        super.onDestroy()
    }

    override fun onViewEvent(event: ViewEvent) {
        // The base class handles the event first; here only the four BlockedUsersEvent types are
        // acted on.
        super.onViewEvent(event)
        when (event) {
            is BlockedUsersEvent.AddBlockedUserItems -> addBlockedUsers(event.blockedUserList)
            is BlockedUsersEvent.RemoveBlockedUserItem -> removeBlockedUser(event.uid)
            is BlockedUsersEvent.ClearBlockedUsersList -> blockedUserAdapter?.clearList()
            is BlockedUsersEvent.ShowEmptyListAdd -> {
                binding.layoutEmptyAdContainer.let {
                    inboxAdCampaignHandler.loadAdIntoContainer(it)
                }
            }
        }
    }

}
