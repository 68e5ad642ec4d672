/*
 * Adapts a list of section codes into pages, one page per code, where each page hosts its own
 * two-column grid RecyclerView of users. Each section's inner list adapter, pagination listener
 * and preview listener are kept in maps keyed by section code, so they outlive a page being
 * recycled. When a page is bound, it gets a fresh layout manager, the cached adapter for its
 * section and a rebuilt set of scroll listeners. It then records which RecyclerView now shows that
 * section. Calls made later, such as adding scroll listeners, looking up the view or pagination
 * listener, toggling previews and pushing online status, go through these maps.
 */
package com.lordavex.who.ui.discover.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.utilities.enforceSingleScrollDirection
import com.lordavex.who.databinding.ItemDiscoverPopularUserListPageBinding
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.stream.preview.CardPreviewScrollListener
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener
import timber.log.Timber

class DiscoverPopularUserListPageAdapter(
    private val userView: UserView,
    private val sectionCodes: List<String>,
    val onLoadMoreListener: (String) -> Unit,
    private val eventScrollListener: RecyclerView.OnScrollListener,
    private val onClickListener: (discoverPopularUserUiModel: DiscoverPopularUserUiModel, position: Int) -> Unit,
    private val ageFilterFooterOnClickListener: () -> Unit,
    private val onPrivateCallClickListener: ((discoverPopularUserUiModel: DiscoverPopularUserUiModel, position: Int) -> Unit)?,
    private val isAgeFilteringActive: Boolean,
    private val isPreviewFeatureActive: Boolean,
) : RecyclerView.Adapter<DiscoverPopularUserListPageAdapter.DiscoverPopularUserListPageViewHolder>() {

    companion object {
        private const val DISCOVER_GRID_SPAN_COUNT = 2
        private const val LIVESTREAM_GRID_SPAN_SIZE = 1
        private const val AGE_FILTER_GRID_SPAN_SIZE = 2
    }

    /**
     * One inner adapter per section, created on first request and never removed, so a section's
     * items survive its page view being recycled or rebound.
     */
    private val popularUserAdapters: MutableMap<String, DiscoverPopularUserListAdapter> =
        mutableMapOf()

    /**
     * Listeners registered from outside the adapter; bind clears every listener on a page, so this
     * list is replayed onto each page as it is bound.
     */
    private val scrollListeners: MutableList<RecyclerView.OnScrollListener> = mutableListOf()

    /**
     * Maps each section to the RecyclerView that last bound it; bind keeps this one-to-one by
     * dropping a view's old section entry before adding its new one.
     */
    private val sectionToRecyclerView: MutableMap<String, RecyclerView> = mutableMapOf()

    private val sectionToPaginationListener: MutableMap<String, EndlessRecyclerOnScrollListener> =
        mutableMapOf()

    /**
     * Created once per section and reused across rebinds, so preview state stays tied to the
     * section rather than to a recycled view.
     */
    private val sectionToPreviewScrollListener: MutableMap<String, CardPreviewScrollListener> =
        mutableMapOf()

    var currentSectionCode: String? = null
        set(value) {
            Timber.d("set currentSectionCode: $value")
            field = value
        }

    /**
     * The non-null assertion below cannot fail, because the entry is inserted just above whenever
     * the key is absent.
     */
    fun getDiscoverPopularUserListAdapter(sectionCode: String): DiscoverPopularUserListAdapter {
        if (!popularUserAdapters.containsKey(sectionCode)) {
            popularUserAdapters[sectionCode] = DiscoverPopularUserListAdapter(
                userView = userView,
                onClickListener = onClickListener,
                ageFilterFooterOnClickListener = ageFilterFooterOnClickListener,
                onPrivateCallClickListener = onPrivateCallClickListener,
            )
        }
        return popularUserAdapters[sectionCode]!!
    }

    /**
     * Returns null until currentSectionCode is set; otherwise it creates the section's adapter if
     * needed.
     */
    fun getPopularUserAdapter(): DiscoverPopularUserListAdapter? = currentSectionCode?.let {
        getDiscoverPopularUserListAdapter(
            it
        )
    }

    /**
     * A null code, or a section whose page has not been bound yet, yields null.
     */
    fun getRecyclerView(sectionCode: String?): RecyclerView? =
        sectionToRecyclerView[sectionCode]

    fun getPaginationListener(sectionCode: String?): EndlessRecyclerOnScrollListener? =
        sectionToPaginationListener[sectionCode]

    override fun getItemCount(): Int {
        return sectionCodes.size
    }

    /**
     * The listener is stored globally, so at each later bind it is attached to every page, not
     * only to the given section; attaching now reaches only that section's current view, if one
     * exists.
     */
    fun addOnScrollListener(section: String?, scrollListener: RecyclerView.OnScrollListener) {
        scrollListeners.add(scrollListener)
        sectionToRecyclerView[section]?.addOnScrollListener(scrollListener)
    }

    /**
     * Removal walks every bound view, because bind may have attached the listener to several
     * pages.
     */
    fun removeOnScrollListener(scrollListener: RecyclerView.OnScrollListener) {
        scrollListeners.remove(scrollListener)

        sectionToRecyclerView.forEach { (_, recyclerView) ->
            recyclerView.removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Does nothing unless the section has both a bound view and a preview listener, which exists
     * only when the preview feature is active. The call is posted to run on the view's next
     * message loop pass.
     */
    fun onManualPreviewChange(isPreviewEnabled: Boolean, sectionCode: String?) {
        sectionToRecyclerView[sectionCode]?.let { recyclerView ->
            sectionToPreviewScrollListener[sectionCode]?.let {
                recyclerView.post { it.onManualPreviewChange(recyclerView, isPreviewEnabled) }
            }
        }
    }

    /**
     * Fans out to every cached section adapter, including those whose pages are not currently
     * bound.
     */
    fun updateOnlineStatus(
        uid: String?,
        apiInboxOnlineStatus: APIInboxOnlineStatus,
    ) {
        popularUserAdapters.forEach { _, adapter ->
            adapter.updateOnlineStatus(uid, apiInboxOnlineStatus)
        }
    }

    override fun onBindViewHolder(
        holder: DiscoverPopularUserListPageViewHolder,
        position: Int,
    ) {
        holder.bind(position = position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DiscoverPopularUserListPageViewHolder {
        Timber.d("onCreateViewHolder: $currentSectionCode")
        return DiscoverPopularUserListPageViewHolder(
            binding = ItemDiscoverPopularUserListPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class DiscoverPopularUserListPageViewHolder(
        private val binding: ItemDiscoverPopularUserListPageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fixed size and no item animator apply to the inner grid. The restoration policy set here
         * is the outer adapter's, because this is an inner class.
         */
        init {
            Timber.d("DiscoverPopularUserListPageViewHolder: init")
            with(binding.listUsers) {
                setHasFixedSize(true)
                itemAnimator = null
            }
            stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        fun bind(position: Int) {
            Timber.d("DiscoverPopularUserListPageViewHolder: bind $position")
            // The position indexes sectionCodes directly, so page N always shows the Nth section.
            val sectionCode = sectionCodes[position]
            // A new layout manager is made on every bind so the pagination listener below is built
            // against the same manager the view will use.
            val discoverPopularGridLayoutManager = GridLayoutManager(
                binding.listUsers.context,
                DISCOVER_GRID_SPAN_COUNT,
            )
            if (isAgeFilteringActive) {
                // The age filter footer spans both columns and every other item fills one; with
                // two columns this gives two cards per row and a full-width footer row.
                discoverPopularGridLayoutManager.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The age filter footer spans the full row
                            return if (getDiscoverPopularUserListAdapter(sectionCode).getItemViewType(
                                    position,
                                ) == DiscoverPopularUserListAdapter.AGE_FILTER_FOOTER
                            ) {
                                AGE_FILTER_GRID_SPAN_SIZE
                            } else {
                                LIVESTREAM_GRID_SPAN_SIZE
                            }
                        }
                    }
            }

            // Replaces any earlier pagination listener for this section, so a rebind resets
            // isLoading to false with a visible threshold of 2.
            sectionToPaginationListener[sectionCode] =
                object : EndlessRecyclerOnScrollListener(
                    discoverPopularGridLayoutManager,
                ) {
                    override fun onLoadMore() {
                        onLoadMoreListener(sectionCode)
                    }
                }.apply {
                    setVisibleThreshold(2)
                    isLoading = false
                }

            with(binding.listUsers) {
                layoutManager = discoverPopularGridLayoutManager
                adapter =
                    this@DiscoverPopularUserListPageAdapter.getDiscoverPopularUserListAdapter(
                        sectionCodes[position],
                    )

                // Clears listeners left from whichever section this recycled view showed before.
                // They are re-added in the order pagination, event, preview, then the external
                // listeners.
                clearOnScrollListeners()

                enforceSingleScrollDirection()

                sectionToPaginationListener[sectionCode]?.let {
                    addOnScrollListener(it)
                }
                addOnScrollListener(eventScrollListener)
                addPreviewScrollListener(sectionCode)

                scrollListeners.forEach { addOnScrollListener(it) }
            }

            // If this view previously showed section A and is now bound to B, the map goes from
            // {A→view} to {B→view}, so getRecyclerView("A") then returns null.
            sectionToRecyclerView.values.removeAll { it === binding.listUsers }
            sectionToRecyclerView[sectionCode] = binding.listUsers
        }

        /**
         * putIfAbsent keeps the same listener instance for a section across rebinds; nothing is
         * attached when the preview feature is off.
         */
        private fun addPreviewScrollListener(sectionCode: String) {
            if (isPreviewFeatureActive) {
                sectionToPreviewScrollListener.putIfAbsent(
                    sectionCode,
                    CardPreviewScrollListener(),
                )
                sectionToPreviewScrollListener[sectionCode]?.let {
                    binding.listUsers.addOnScrollListener(it)
                }
            }
        }
    }
}
