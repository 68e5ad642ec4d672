/*
 * Shows each call history tab as one page of a horizontal list, where every page holds its own
 * vertical list of calls. Callers push data by tab name through submitList, addItemsToEnd and
 * clearList. Each call goes to a child CallHistoryAdapter that is created on first use and kept
 * per name. When a page is bound, its list view, layout manager and pagination listener are stored
 * by position. The current-page getters then expose them by position, so callers must keep
 * currentPosition in step with currentPageName.
 */
package com.lordavex.who.ui.main.callhistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ItemCallHistoryPageBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.model.response.callhistory.APICallHistoryItem
import com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel
import com.lordavex.who.ui.main.callhistory.model.toUiModel
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener
import com.lordavex.who.utilities.WrapContentLinearLayoutManager
import timber.log.Timber

class CallHistoryPageAdapter(
    private val jsonSerializer: JsonSerializer,
    private val pageNames: List<String>,
    private val itemClickListener: CallHistoryItemClickListener,
    private val onLoadMoreListener: () -> Unit
) : RecyclerView.Adapter<CallHistoryPageAdapter.CallHistoryPageViewHolder>() {
    /**
     * Selects which child adapter callHistoryAdapter returns; the view and pagination getters use
     * currentPosition instead.
     */
    var currentPageName: String? = null
        set(value) {
            Timber.d("set currentSectionCode: $value")
            field = value
        }

    var currentPosition: Int = 0
        set(value) {
            Timber.d("set currentPosition: $value")
            field = value
        }

    private val callHistoryAdapters = mutableMapOf<String, CallHistoryAdapter>()
    /**
     * These arrays are sized once from the page count at construction, so each page position has a
     * fixed slot.
     */
    private val recyclerViews = arrayOfNulls<RecyclerView>(itemCount)
    private val layoutManagers = arrayOfNulls<WrapContentLinearLayoutManager>(itemCount)
    private val paginationListeners = arrayOfNulls<EndlessRecyclerOnScrollListener>(itemCount)
    private val scrollListeners = mutableListOf<RecyclerView.OnScrollListener>()

    /**
     * Null until a page name is set; otherwise the adapter for that name is returned, being
     * created if needed.
     */
    val callHistoryAdapter: CallHistoryAdapter?
        get() = currentPageName?.let { callHistoryAdapterFor(it) }

    /**
     * getOrNull gives null for a position out of range, and the slot is null until that page has
     * been bound.
     */
    val paginationListener: EndlessRecyclerOnScrollListener?
        get() = paginationListeners.getOrNull(currentPosition)

    val recyclerView: RecyclerView?
        get() = recyclerViews.getOrNull(currentPosition)

    fun addItemsToEnd(tabName: String, calls: List<APICallHistoryItem>, commitCallBack: () -> Unit) {
        // Items whose conversion returns null, meaning no user id could be found, are dropped
        // before being appended.
        callHistoryAdapterFor(tabName).addItemsToEnd(calls.mapNotNull { it.toUiModel(jsonSerializer) }, commitCallBack)
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        // Kept so that pages bound later also receive this listener in bind.
        scrollListeners.add(listener)

        // Only the current page's view gets it now.
        recyclerView?.addOnScrollListener(listener)
    }

    fun clearList(tabName: String, commitCallBack: () -> Unit) {
        callHistoryAdapterFor(tabName).clearList(commitCallBack)
    }

    override fun getItemCount(): Int = pageNames.size

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        scrollListeners.remove(listener)

        // The listener is removed from every recorded page view, not just the current one.
        for (rv in recyclerViews) {
            rv?.removeOnScrollListener(listener)
        }
    }

    fun submitList(tabName: String, calls: List<APICallHistoryItem>, commitCallBack: () -> Unit) {
        callHistoryAdapterFor(tabName).submitList(calls.mapNotNull { it.toUiModel(jsonSerializer) }) {
            commitCallBack()
        }
    }

    private fun callHistoryAdapterFor(tabName: String): CallHistoryAdapter {
        // The same name always returns the same adapter, so data submitted before its page is
        // bound is still there when the page appears.
        return callHistoryAdapters.getOrPut(tabName) {
            CallHistoryAdapter(itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: CallHistoryPageViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryPageViewHolder {
        val binding = ItemCallHistoryPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallHistoryPageViewHolder(binding)
    }

    inner class CallHistoryPageViewHolder(private val binding: ItemCallHistoryPageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            Timber.d("CallHistoryPageViewHolder: init")

            binding.callHistoryRv.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                itemAnimator = null
            }

            // This sets the outer adapter's policy, so restoring the pager's saved scroll state
            // waits until it has pages.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        /**
         * Runs on every rebind of a page.
         */
        fun bind(position: Int) {
            Timber.d("CallHistoryPageViewHolder: bind $position")

            // Each bind creates a fresh pagination listener for the page. The view's own layout
            // manager is reused if it has one; otherwise a new one is created and attached.
            layoutManagers[position] = binding.callHistoryRv.layoutManager as? WrapContentLinearLayoutManager
                ?: WrapContentLinearLayoutManager(binding.callHistoryRv.context)

            // The listener asks for more data through the single shared onLoadMoreListener,
            // whatever page triggered it.
            paginationListeners[position] = object : EndlessRecyclerOnScrollListener(layoutManagers[position]) {
                override fun onLoadMore() {
                    onLoadMoreListener()
                }
            }.apply {
                skipFirstVisibleItem()
            }

            // Keep the first list view bound to this page; the view itself is rebound every time
            if (recyclerViews[position] == null) {
                recyclerViews[position] = binding.callHistoryRv
            }

            binding.callHistoryRv.apply {
                if (layoutManager == null) {
                    layoutManager = layoutManagers[position]
                }
                adapter = callHistoryAdapterFor(pageNames[position])
                // Removing all listeners first keeps repeated binds from stacking duplicate
                // pagination and shared listeners on the same view.
                clearOnScrollListeners()
                paginationListeners[position]?.let { listener ->
                    addOnScrollListener(listener)
                }

                for (listener in scrollListeners) {
                    addOnScrollListener(listener)
                }
            }
        }
    }
}
