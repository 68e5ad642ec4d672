/*
 * Shows Discover's popular users as a set of paged sections, with a tab strip and a ViewPager2
 * kept in step so that choosing either one moves the other. initList must run first: it builds the
 * page adapter, and nearly every later call goes through that adapter and quietly does nothing
 * while it is null. submitList hands each section its users, adds an age-filter footer when the
 * filter is active, and logs the newly visible cards. Tap and view analytics go through the
 * injected event manager, and each user id is logged as viewed at most once.
 */
package com.lordavex.who.ui.discover.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.hbb20.CCPCountry
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.core.extension.setTextOrHide
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.databinding.LayoutDiscoverPopularUserListBinding
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.ui.discover.DiscoverPopularUserListSection
import com.lordavex.who.ui.discover.DiscoverTabLayout
import com.lordavex.who.ui.discover.DiscoverTabLayoutConfig
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

/**
 * Hilt injects eventManager after construction, so analytics calls rely on the view having been
 * created through a Hilt-enabled context.
 */
@AndroidEntryPoint
class DiscoverPopularUserListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_DiscoverPopularUserListView(context, attrs) {

    companion object {
        /**
         * canScrollVertically(-1) is true while the list can still move toward its top, which
         * means the user has scrolled away from the first row.
         */
        private const val SCROLL_DIRECTION_VERTICAL_UP = -1
    }

    private var adapter: DiscoverPopularUserListPageAdapter? = null
    private val binding =
        LayoutDiscoverPopularUserListBinding.inflate(LayoutInflater.from(context), this, true)
    private var listUserView = UserView.POPULAR_USER_LIVESTREAM
    private var isAgeFilteringActive = false
    private var isListVisible = false
    private var shouldShowListEmptyAgeFilterWarning = false

    /**
     * The adapter receives this one listener to attach to its lists. Passing null makes
     * logVisiblePopularUsers fall back to the adapter's current section code.
     */
    private val eventScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        logVisiblePopularUsers(null)
                    }
                }
            }

        }
    }

    private var onLoadMoreListener: ((sectionCode: String) -> Unit)? = null
    private var onTabSelectionListener: ((DiscoverPopularUserListSection) -> Unit)? = null
    /**
     * Keyed by section code, this holds the highest adapter position already logged in each
     * section, so a later idle scroll logs only rows further down.
     */
    private val lastLoggedItemPositions = HashMap<String?, Int>()
    /**
     * This list is never cleared, so a user seen in one section is not logged again as viewed in
     * any other section.
     */
    private val loggedUserIds = mutableListOf<String>()

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    fun initList(
        userView: UserView,
        sections: List<DiscoverPopularUserListSection>,
        clickListener: (DiscoverPopularUserUiModel, Int) -> Unit,
        onAgeFilterFooterClickListener: () -> Unit,
        onPrivateCallClickListener: ((DiscoverPopularUserUiModel, Int) -> Unit)?,
        onLoadMoreListener: (sectionCode: String) -> Unit,
        onTabSelectionListener: (selectedSection: DiscoverPopularUserListSection) -> Unit,
        isAgeFilteringActive: Boolean,
        isPreviewFeatureActive: Boolean
    ) {
        // These two fields must be set before the adapter exists, because the tap lambda and
        // submitList read them.
        listUserView = userView
        this.isAgeFilteringActive = isAgeFilteringActive
        val sectionCodes = sections.map { it.code }
        adapter = DiscoverPopularUserListPageAdapter(
            userView,
            sectionCodes,
            onLoadMoreListener,
            eventScrollListener,
            onClickListener = { item, position ->
                logTapEvent(userView, item)
                clickListener(item, position)
            },
            onAgeFilterFooterClickListener,
            onPrivateCallClickListener,
            isAgeFilteringActive,
            isPreviewFeatureActive
        )
        // A limit of 2 keeps two pages on each side of the current one created, so their lists and
        // scroll positions survive quick swiping between tabs.
        binding.popularUserListPager.offscreenPageLimit = 2
        binding.popularUserListPager.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_primary_color))
        this.onLoadMoreListener = onLoadMoreListener
        this.onTabSelectionListener = onTabSelectionListener
        // This must run after the adapter is created, because initListSection writes the first
        // section code onto it.
        initListSection(sections)
    }

    private fun initListSection(list: List<DiscoverPopularUserListSection>) {
        // The closure captures this local. It stays false until the user makes any selection or
        // reselection.
        var hasTabBeenPreviouslySelected = false
        val tabLayoutConfig = DiscoverTabLayoutConfig(
            defaultTextSizeRes = R.dimen.discover_tab_title_default,
            selectedTextSizeRes = R.dimen.discover_tab_title_selected
        )
        binding.discoverTabLayoutSections.configure(tabLayoutConfig, list)
        // The first section starts as current, so visibility logging and scrolling work before the
        // user touches a tab. With an empty list it becomes null.
        adapter?.currentSectionCode = list.firstOrNull()?.code
        binding.discoverTabLayoutSections.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                hasTabBeenPreviouslySelected = true
                onDiscoverTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onDiscoverTabUnselected(tab)
            }

            // When the strip opens with tab 0 already selected, the first tap on it arrives as a
            // reselection. Treating that first reselection as a selection still loads the section
            // and notifies the listener.
            override fun onTabReselected(tab: TabLayout.Tab) {
                checkIsOpenedWithInitialTab(hasTabBeenPreviouslySelected, tab)
                hasTabBeenPreviouslySelected = true
            }
        })
        // Swiping the pager selects the matching tab. onTabSelected then sets the pager to the
        // same position, which matches the page it is already on.
        binding.popularUserListPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.discoverTabLayoutSections.selectTab(binding.discoverTabLayoutSections.getTabAt(position))
            }
        })
    }

    private fun checkIsOpenedWithInitialTab(
        hasTabBeenPreviouslySelected: Boolean,
        tab: TabLayout.Tab
    ) {
        if (!hasTabBeenPreviouslySelected && tab == binding.discoverTabLayoutSections.getTabAt(0)) {
            onDiscoverTabSelected(tab)
        }
    }

    private fun onDiscoverTabSelected(tab: TabLayout.Tab) {
        Timber.i("onDiscoverTabSelected $tab")
        // Tabs whose tag is not a section are ignored, so the pager and the listener are left
        // untouched.
        val section = tab.tag as? DiscoverPopularUserListSection
        section?.let {
            adapter?.currentSectionCode = it.code
            // false jumps straight to the page without the smooth-scroll animation.
            binding.popularUserListPager.setCurrentItem(tab.position, false)
            onTabSelectionListener?.invoke(section)
        }
    }

    private fun onDiscoverTabUnselected(tab: TabLayout.Tab) {
        val section = tab.tag as? DiscoverPopularUserListSection
        section?.let {
            Timber.i("onDiscoverTabUnselected tab: ${section.code}")
            // Previews in the section being left are stopped. callManualEntering or a later
            // submitList restarts them.
            onManualPreviewChange(false, it.code)
        }
    }

    private fun onManualPreviewChange(canPlay: Boolean, sectionCode: String?) {
        adapter?.onManualPreviewChange(canPlay, sectionCode)
    }

    private fun logTapEvent(view: UserView, item: DiscoverPopularUserUiModel) {
        val event =
            if (view == UserView.POPULAR_USER_LIVESTREAM) "tap_discover_livestream" else "tap_discover_popular_user"
        logEvent(event, item)
    }

    private fun logViewEvent(view: UserView, item: DiscoverPopularUserUiModel) {
        // The check runs before logging, so each uid produces at most one view event for the life
        // of this view.
        if (loggedUserIds.contains(item.uid)) return
        val event =
            if (view == UserView.POPULAR_USER_LIVESTREAM) "view_discover_livestream" else "view_discover_popular_user"
        logEvent(event, item)
        loggedUserIds.add(item.uid)
    }

    private fun logEvent(event: String, item: DiscoverPopularUserUiModel) {
        Timber.d("logEvent $event: ${adapter?.currentSectionCode} ${item.name}")
        // The builder block fills in the event parameters. Livestream id and type are added only
        // for cards that carry livestream data.
        eventManager.logAppEventWithCallback(AppEvent.DISCOVER, description = event) {
            putString("user_card_view", listUserView.name)
            putString("user_id", item.uid)
            putString("user_name", item.name)
            putString("user_vip_state", item.vipState.name)
            item.livestreamBriefData?.let { livestreamBriefData ->
                putString("livestream_id", livestreamBriefData.id)
                putString("livestream_type", livestreamBriefData.type.name)
            }
        }
    }

    /**
     * An explicit sectionCode picks the section and also the stored position it compares against
     * and updates. With null, the comparison reads the null key, which is never written, so it
     * starts at -1, and nothing is stored afterwards. loggedUserIds is what keeps repeats out in
     * that case.
     */
    internal fun logVisiblePopularUsers(sectionCode: String?) {
        Timber.d("logVisiblePopularUsers")
        val activeSectionCode = sectionCode ?: adapter?.currentSectionCode
        getRecyclerView(activeSectionCode)?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager ?: return
            val lastVisibleItemPosition =
                (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
            val lastLoggedItemPosition = lastLoggedItemPositions[sectionCode] ?: -1
            // Example: the last logged position is 5 and the last fully visible row is still 5, so
            // nothing is logged. If the visible row is 9, positions 6 and 10 are passed, and 9 is
            // stored.
            if (lastLoggedItemPosition >= lastVisibleItemPosition) {
                return
            }
            val itemsToLog = activeSectionCode?.let { adapter?.getDiscoverPopularUserListAdapter(it) }
                ?.getPopularUsers(lastLoggedItemPosition + 1, lastVisibleItemPosition + 1)
            itemsToLog?.forEach {
                logViewEvent(listUserView, it)
            }

            if (sectionCode != null) {
                lastLoggedItemPositions[sectionCode] = lastVisibleItemPosition
            }
        }
    }

    private fun getRecyclerView(sectionCode: String?) =
        adapter?.getRecyclerView(sectionCode)

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        binding.swipeRefreshLayout.setOnRefreshListener(listener)
    }

    fun isRefreshing(): Boolean {
        return binding.swipeRefreshLayout.isRefreshing
    }

    fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    fun submitList(
        sectionCode: String,
        rawList: List<DiscoverPopularUserUiModel>,
        onCommitCallback: Runnable? = null,
        shouldShowTabLayout: Boolean
    ) {
        Timber.d("submitList: $sectionCode - ${rawList.size}")
        var list: List<DiscoverListBaseViewType> = emptyList()
        // The empty-list warning is decided from the raw list, before any footer is added.
        shouldShowListEmptyAgeFilterWarning = rawList.isEmpty()
        showOrHideListEmptyWarning()
        // The footer goes only on a non-empty list shown under tabs with age filtering on. An
        // empty raw list in that mode leaves list empty, and the warning view shows instead.
        if (shouldShowTabLayout && !shouldShowListEmptyAgeFilterWarning && isAgeFilteringActive) {
            list = rawList.toMutableList<DiscoverListBaseViewType>().addAgeFilterFooterToList()
        }
        val previousList = adapter?.getDiscoverPopularUserListAdapter(sectionCode)?.currentList
        // The previous list is captured before the new one goes in. Previews restart after the
        // commit only if that section already had rows.
        val isEmpty = previousList.isNullOrEmpty()
        val submissionList = if (shouldShowTabLayout && isAgeFilteringActive) {
            list
        } else {
            rawList
        }
        adapter?.getDiscoverPopularUserListAdapter(sectionCode)
            ?.submitList(submissionList) {
                if (isListVisible) {
                    logVisiblePopularUsers(sectionCode)
                }
                onCommitCallback?.run()
                if (!isEmpty) onManualPreviewChange(true, sectionCode)
            }
        // This copy holds only user models, never the footer. It is assigned at once, before the
        // commit callback runs.
        adapter?.getDiscoverPopularUserListAdapter(sectionCode)
            ?.currentPopularUserList = rawList.toMutableList()
    }

    private fun showOrHideListEmptyWarning() {
        val isVisible = shouldShowListEmptyAgeFilterWarning && isAgeFilteringActive
        // The visibility change is posted so it lands after the current layout pass. The attach
        // check skips it if the view has left the window in the meantime.
        binding.emptyListAgeFilterWarning.post {
            if (!isAttachedToWindow) return@post

            binding.emptyListAgeFilterWarning.setVisible(isVisible)
        }
    }

    private fun MutableList<DiscoverListBaseViewType>.removeFooterFromList(): MutableList<DiscoverListBaseViewType> {
        // Any existing footer is removed first, so adding one more never leaves two footers at the
        // end.
        if (this.lastOrNull() is DiscoverAgeFilterFooter) {
            this.removeAt(this.lastIndex)
        }
        return this
    }

    private fun MutableList<DiscoverListBaseViewType>.addAgeFilterFooterToList(): MutableList<DiscoverListBaseViewType> {
        this.removeFooterFromList()
        this.add(getAgeFilterFooter())
        return this
    }

    private fun getAgeFilterFooter() = DiscoverAgeFilterFooter

    fun addOnScrollListener(sectionCode: String?, listener: RecyclerView.OnScrollListener) {
        adapter?.addOnScrollListener(sectionCode, listener)
    }

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        adapter?.removeOnScrollListener(listener)
    }

    fun scrollToPosition(sectionCode: String?, position: Int) {
        Timber.d("scrollToPosition: $position")
        getRecyclerView(sectionCode)?.scrollToPosition(position)
    }

    fun smoothScrollToPosition(sectionCode: String?, position: Int) {
        Timber.d("smoothScrollToPosition: $position")
        getRecyclerView(sectionCode)?.smoothScrollToPosition(position)
    }

    private fun getPopularUserAdapter() = adapter?.getPopularUserAdapter()

    fun setAgeFilterButtonClickListener(listener: OnClickListener) {
        binding.determineAgeRangeButton.setOnClickListener(listener)
    }

    fun getItemCount(): Int {
        // This returns 0 when there is no adapter or no popular-user adapter.
        return getPopularUserAdapter()?.currentPopularListItemCount ?: 0
    }

    fun getDiscoverScrollState(sectionCode: String?): DiscoverVerticalScrollState {
        // A missing RecyclerView gives null here, which maps to NONE rather than TOP.
        return when (getRecyclerView(sectionCode)?.canScrollVertically(SCROLL_DIRECTION_VERTICAL_UP)) {
            true -> DiscoverVerticalScrollState.SCROLLED
            false -> DiscoverVerticalScrollState.TOP
            else -> DiscoverVerticalScrollState.NONE
        }
    }

    fun isLoadingMore(sectionCode: String?): Boolean {
        return adapter?.getPaginationListener(sectionCode)?.isLoading() == true
    }

    /**
     * While a page is loading, swipe-to-refresh and the tab strip are both disabled, so the user
     * cannot start a refresh or change section. Unlocking turns both back on.
     */
    fun handlePaginationLock(sectionCode: String?, lock: Boolean) {
        adapter?.getPaginationListener(sectionCode)?.setLoading(lock)
        binding.swipeRefreshLayout.isEnabled = !lock
        setSectionEnabled(!lock)
    }

    fun callManualEntering(sectionCode: String?) {
        sectionCode?.let {
            val items = adapter?.getDiscoverPopularUserListAdapter(it)?.currentList
            // Previews resume only when the section already has rows. A null section code or an
            // empty list does nothing.
            if (items?.isNotEmpty() == true) {
                onManualPreviewChange(true, it)
            }
        }
    }

    fun notifyItemRemoved(deletedUid: String?) {
        val popularUserAdapter = getPopularUserAdapter()
        // The search looks only at the popular-user adapter's current list. This method notifies
        // the removal but does not change that list.
        val index = popularUserAdapter?.currentList?.indexOfFirst {
            it is DiscoverPopularUserUiModel && it.uid == deletedUid
        }
        // A uid that is not found, or an adapter that is missing, causes no notification.
        if (index != null && index != -1) {
            popularUserAdapter?.notifyItemRemoved(index)
        }
    }

    fun notifyItemChanged(position: Int) {
        Timber.d("notifyItemChanged $position")
        val popularUserAdapter = getPopularUserAdapter()
        popularUserAdapter?.notifyItemChanged(position)
    }

    /**
     * Redraws every row of the current section (fragments/PopularUsersTabFragment's timer).
     */
    fun notifyDataSetChanged() {
        getPopularUserAdapter()?.notifyDataSetChanged()
    }

    /**
     * Drops the recycled rows of the current section, so no row of another layout is reused.
     */
    fun clearRecycledViewPool() {
        getRecyclerView(adapter?.currentSectionCode)?.recycledViewPool?.clear()
    }

    fun renderSelectedCountries(countryItems: List<APIDiscoveryCountryItem>) {
        Timber.d("renderSelectedCountries: $countryItems")
        if (countryItems.isEmpty()) return
        val firstItem = countryItems.first()
        // Example: three countries give "+2", and the first country's name and flag are shown. A
        // single country passes null for the count text.
        val additionalItemsCount = if (countryItems.size > 1) {
            "+${countryItems.size - 1}"
        } else {
            null
        }
        binding.textViewCountryCount.setTextOrHide(additionalItemsCount)
        binding.textViewCountryName.text = firstItem.name
        binding.countryCodePicker.setCountryForNameCode(firstItem.isoCode)
        val customCountry = CCPCountry.getCountryForNameCodeFromLibraryMasterList(
            context,
            binding.countryCodePicker.languageToApply,
            firstItem.isoCode
        )
        // When the ISO code is not in the picker library's own country list, a generic
        // selected-country icon replaces the flag.
        if (customCountry == null) {
            binding.countryCodePicker.imageViewFlag?.setImageResource(R.drawable.ic_country_selected)
        }
    }

    fun setRefreshAvailable(isAvailable: Boolean) {
        binding.refreshButton.setRefreshAvailable(isAvailable)
    }

    fun isRefreshAvailable(): Boolean {
        return binding.refreshButton.isRefreshAvailable()
    }

    fun setRefreshButtonClickListener(clickListener: OnClickListener) {
        binding.refreshButton.setOnClickListener(clickListener)
    }

    fun enableRefresh() {
        binding.swipeRefreshLayout.isEnabled = true
    }

    fun preventRefresh() {
        binding.swipeRefreshLayout.isEnabled = false
    }

    fun setObservableValues(
        countrySelectionVisibility: ObservableBoolean,
        mainProgress: ObservableBoolean,
        paginationProgress: ObservableBoolean
    ) {
        // These observables are handed to the layout binding, so the layout updates itself as the
        // caller changes them.
        binding.countrySelectionVisibility = countrySelectionVisibility
        binding.mainProgress = mainProgress
        binding.paginationProgress = paginationProgress
    }

    fun setCountrySelectionClickListener(listener: OnClickListener) {
        binding.containerCountrySelection.setOnClickListener(listener)
    }

    fun getCurrentList(): List<DiscoverPopularUserUiModel> {
        // With no adapter this returns a new empty list.
        return getPopularUserAdapter()?.currentPopularUserList ?: mutableListOf()
    }

    fun updateFavoriteItems(
        sectionCode: String,
        isFavorite: Boolean?,
        favoriteCount: Int?,
        targetUid: String?
    ) {
        val list = adapter?.getDiscoverPopularUserListAdapter(sectionCode)?.currentPopularUserList ?: mutableListOf()
        // The update happens only when all three values are present. The matching user is changed
        // in place, and then a copy of the list is assigned back to the adapter.
        if (isFavorite != null && favoriteCount != null && targetUid != null) {
            list.firstOrNull { it.uid == targetUid }?.apply {
                this.isFavorite = isFavorite
                this.favoriteCount = favoriteCount
            }
            adapter?.getDiscoverPopularUserListAdapter(sectionCode)?.currentPopularUserList = list.toMutableList()
        }
    }

    fun onVisibleChange(sectionCode: String?, visible: Boolean) {
        Timber.d("onVisibleChange: $visible")
        // Logging fires only when the list goes from hidden to visible. Repeated calls with true
        // log nothing more.
        if (isListVisible.not() && visible) {
            logVisiblePopularUsers(sectionCode)
        }
        isListVisible = visible
    }

    fun updateOnlineStatus(uid: String?, status: APIInboxOnlineStatus) {
        adapter?.updateOnlineStatus(uid, status)
    }

    fun clearList(sectionCode: String) {
        Timber.d("clearList: $sectionCode")
        // An empty list with shouldShowTabLayout false adds no footer. It sets the empty-list
        // warning, which is shown when age filtering is active.
        submitList(sectionCode, emptyList(), null, false)
    }

    fun setSectionEnabled(value: Boolean) {
        // Only the tab strip's own enabled flag changes here.
        binding.discoverTabLayoutSections.isEnabled = value
    }
}
