/*
 * Pages the inbox tabs, where each page shows a vertical list backed by one InboxUserAdapter per
 * tab. onBindViewHolder creates each tab's adapter on first bind and reuses it afterwards, and the
 * holder's bind records which RecyclerView shows the tab. The lookup, multi-selection and ad
 * methods work only through these two maps, so they see nothing for a tab whose page has never
 * been bound. A single ObservableBoolean is shared with every inflated page binding.
 */
package com.lordavex.who.ui.main.inbox.conversationtab

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.databinding.LayoutInboxConversationTabBinding
import com.lordavex.who.ui.ads.InboxAdCampaignHandler
import com.lordavex.who.ui.main.inbox.PinnedMessageManager
import com.lordavex.who.ui.main.inbox.adapter.InboxListItemClickListener
import com.lordavex.who.ui.main.inbox.adapter.InboxUserAdapter
import com.lordavex.who.ui.main.inbox.model.BaseInboxListItem
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.EqualSpacingItemDecoration
import com.lordavex.who.utilities.WrapContentLinearLayoutManager

import timber.log.Timber

class InboxTabViewPagerAdapter(
    private val tabs: List<InboxTabTypes>,
    private val clickListener: InboxListItemClickListener,
    private val inboxAdCampaignHandler: InboxAdCampaignHandler,
    private val pinnedMessageManager: PinnedMessageManager,
    private val appSessionManager: AppSessionManager,
) : RecyclerView.Adapter<InboxTabViewPagerAdapter.InboxTabViewHolder>() {

    /**
     * Each page binding gets the instance held when that page is inflated, so assigning a new
     * ObservableBoolean reaches only pages inflated later, while setting its value reaches all
     * pages sharing it.
     */
    var isPremiumMediaActiveAndNotProcessing = ObservableBoolean(false)

    /**
     * These adapters outlive the page view holders, so a recycled or re-created page gets back the
     * same adapter with its list and selection state.
     */
    private val tabToAdapters = hashMapOf<InboxTabTypes, InboxUserAdapter>()
    /**
     * Overwritten on every bind, so each tab maps to the view it was most recently bound to.
     */
    private val tabToRecyclerViews = hashMapOf<InboxTabTypes, RecyclerView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxTabViewHolder {
        return InboxTabViewHolder(
            LayoutInboxConversationTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                isPremiumMediaActiveAndNotProcessing = this@InboxTabViewPagerAdapter.isPremiumMediaActiveAndNotProcessing
            }

        )
    }

    override fun onBindViewHolder(holder: InboxTabViewHolder, position: Int) {
        // Positions outside the tabs list return without binding anything.
        if (!isPositionValid(position)) return
        tabs[position].let { tab ->
            val inboxUserAdapter = tabToAdapters[tab]
                ?: InboxUserAdapter(inboxAdCampaignHandler, pinnedMessageManager, appSessionManager, clickListener)
                    .also {
                        tabToAdapters[tab] = it
                    }
            holder.bind(tab, inboxAdapter = inboxUserAdapter)
        }
    }

    override fun getItemCount() = tabs.size

    fun getCurrentList(tab: InboxTabTypes): List<BaseInboxListItem>? {
        return tabToAdapters[tab]?.currentList
    }

    fun getRecyclerView(tab: InboxTabTypes): RecyclerView? {
        return tabToRecyclerViews[tab]
    }

    fun getInboxAdapter(tab: InboxTabTypes): InboxUserAdapter? {
        return tabToAdapters[tab]
    }

    private fun isPositionValid(position: Int): Boolean {
        return position >= 0 && position < tabs.size
    }

    /**
     * A null tab, or a tab with no adapter yet, counts as not in multi-selection.
     */
    fun isMultiSelectionEnabled(tab: InboxTabTypes?) = tab?.let {
        tabToAdapters[tab]?.isMultiSelectionEnabled
    } ?: false

    /**
     * Only tabs that already have an adapter are changed, and tabs bound later are not affected by
     * this call.
     */
    fun resetMultiSelectionEnabled(enabled: Boolean) {
        tabs.forEach {
            tabToAdapters[it]?.isMultiSelectionEnabled = enabled
        }
    }

    /**
     * Goes over the created adapters only, so tabs without an adapter are skipped.
     */
    fun removeAdItem() {
        tabToAdapters.forEach {
            it.value.removeAdItem()
        }
    }

    inner class InboxTabViewHolder(
        private val binding: LayoutInboxConversationTabBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            with(binding) {
                // Adds the 8dp vertical spacing only when the list has no decoration yet, so it is
                // never added twice. isLTR is true when the is_rtl integer resource is 0.
                if (recyclerViewInbox.itemDecorationCount == 0) {
                    recyclerViewInbox.addItemDecoration(
                        EqualSpacingItemDecoration(
                            8f.dpToRoundedPx(),
                            EqualSpacingItemDecoration.VERTICAL,
                            false,
                            isLTR = root.resources.getInteger(R.integer.is_rtl) == 0,
                        )
                    )
                }
            }
        }

        fun bind(
            tab: InboxTabTypes,
            inboxAdapter: InboxUserAdapter,
        ) {
            Timber.v("InboxTabViewHolder: bind $tab")
            // A new layout manager on every bind, so layout state from the view's earlier binding
            // is not carried over.
            val layoutManager = WrapContentLinearLayoutManager(
                binding.root.context,
                RecyclerView.VERTICAL,
                false
            )
            // Drops scroll listeners from an earlier binding before the view is registered and
            // wired for this tab.
            binding.recyclerViewInbox.clearOnScrollListeners()
            tabToRecyclerViews[tab] = binding.recyclerViewInbox
            binding.recyclerViewInbox.apply {
                this.layoutManager = layoutManager
                adapter = inboxAdapter
                // With no item animator, list updates show without change animations.
                itemAnimator = null
            }
        }
    }
}
