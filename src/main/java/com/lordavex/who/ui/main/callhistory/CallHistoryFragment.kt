/*
 * Shows the call history as a two-page ViewPager2 (all calls, missed calls) kept in step with a
 * TabLayout, fed by this screen's view model and by live records announced through the
 * activity-wide MainViewModel. A tab change goes through viewModel.tabSelectionChanged into
 * tabState, whose collector sets selectedTab and moves the pager. selectedTab then decides which
 * call type is fetched and which page name the results are written to. Initial, refresh and paged
 * results come back as view events that are handed to the page adapter, and the loading state
 * drives the adapter's pagination listener. Item clicks open message or profile screens.
 */
package com.lordavex.who.ui.main.callhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lordavex.who.R
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentCallHistoryBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.fragments.MessageTutorialDialogFragment
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.response.callhistory.APICallHistoryItem
import com.lordavex.who.model.websocket.NewCallHistoryRecordData
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.ui.main.callhistory.adapter.CallHistoryItemClickListener
import com.lordavex.who.ui.main.callhistory.adapter.CallHistoryPageAdapter
import com.lordavex.who.ui.main.callhistory.model.APICallTypeEnum
import com.lordavex.who.ui.main.callhistory.model.CallHistoryPageType
import com.lordavex.who.ui.main.callhistory.model.CallHistoryTabSelection
import com.lordavex.who.ui.main.callhistory.model.CallHistoryType
import com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel
import com.lordavex.who.ui.main.callhistory.model.toUiModel
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WebSocketEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class CallHistoryFragment : Hilt_CallHistoryFragment<CallHistoryViewModel, FragmentCallHistoryBinding>(),
    CallHistoryItemClickListener, HybridPurchaseDialog.OnHybridDialogDismissed {
    @Inject lateinit var jsonSerializer: JsonSerializer
    @Inject lateinit var keyValueStorage: KeyValueStorage
    @Inject lateinit var coinInfoManager: CoinLimitInfoManager
    @Inject lateinit var apiAbManager: APIABManager
    @Inject lateinit var appSessionManager: AppSessionManager
    /**
     * Created in initRecycleViews. Every use goes through safe calls, so events that arrive before
     * the view exists or after it is destroyed do nothing.
     */
    private var callHistoryPageAdapter: CallHistoryPageAdapter? = null
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Tab index, 0 for all and 1 for missed, also used to index CallHistoryPageType.entries. This
     * only works while that enum order matches the tab order and the page name list built in
     * initRecycleViews.
     */
    private var selectedTab: Int = ALL_CALL_HISTORY_TAB_INDEX
    /**
     * Read once per view creation and used only to gate the message tutorial dialog.
     */
    private var isPopularUser = false

    override val layoutResId = R.layout.fragment_call_history

    /**
     * Records the main view model was holding are taken from it and put into this screen's cache
     * before the view is inflated, so they are already there when the first fetch runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isPopularUser = appSessionManager.getUserProfile()?.isPopular == true
        val restoredRecords = mainViewModel.consumeNewCallHistoryRecords()
        viewModel.insertNewRecordsToCache(restoredRecords)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        observeMainViewModelEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared tab state and selectedTab are reset to the all tab, so a recreated view
        // starts on index 0.
        selectedTab = ALL_CALL_HISTORY_TAB_INDEX
        viewModel.tabSelectionChanged(ALL_CALL_HISTORY_TAB_INDEX, true)
    }

    /**
     * A loading state marks the pagination listener busy. The loading branch is skipped while the
     * fragment is detached, but finishing always clears it.
     */
    override fun onLoadingState(loading: Boolean) {
        super.onLoadingState(loading)
        if (loading) onCallHistoryLoading() else onLoadingFinished()
    }

    /**
     * OnEmptyListReceived recomputes the placeholder from what the adapter currently holds, not
     * from the event itself.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is CallHistoryViewEvent.CallHistoryItemsAdditional -> onNewItemsFetched(event.items)
            is CallHistoryViewEvent.CallHistoryItemsInitialList -> onInitialListFetched(event.items)
            is CallHistoryViewEvent.CallHistoryItemsAfterRefresh -> onItemsAfterRefresh(event.items)
            is MainEvent.UpdateOnlineStatus -> callHistoryPageAdapter?.callHistoryAdapter?.updateOnlineStatus(event.uid, event.status)
            CallHistoryViewEvent.OnEmptyListReceived -> viewModel.emptyListPlaceHolderVisibilityChange(callHistoryPageAdapter?.callHistoryAdapter?.isEmpty() == true)
        }
    }

    /**
     * The != false test makes a missing page adapter or inner adapter count as empty, so that case
     * still triggers a fetch.
     */
    override fun onStart() {
        super.onStart()
        // The first start (or an empty list) triggers an initial fetch. On a return the list is
        // current, as records are added while the page is stopped; a replay of the cache then
        // could land after such a record and put the list from before it back.
        if (callHistoryPageAdapter?.callHistoryAdapter?.isEmpty() != false) fetchCallHistory(CallHistoryFetchOptions.INITIAL)
    }

    private fun observeViewModel() {
        // Every emission reaches onTabSelectionChange, both selections and unselections, but only
        // selected states change anything.
        collectInFragment(viewModel.tabState) { onTabSelectionChange(it) }
    }

    private fun observeMainViewModelEvent() {
        // Collected from CREATED rather than STARTED, so live records keep reaching the list while
        // the page is stopped but its view still exists. Each record is inserted into the visible
        // list first and then written to the cache. The data cast throws if the event carries
        // another payload type.
        collectInFragment(mainViewModel.event, Lifecycle.State.CREATED) { event ->
            when(event){
                is MainEvent.NewCallHistoryRecordReceived -> {
                    newCallHistoryRecordFetched(event.record)
                    viewModel.updateCacheCallHistoryItems(event.record.data as NewCallHistoryRecordData)
                }
                else -> Unit
            }
        }
    }

    private fun initViews(){
        binding?.setViewModel(viewModel)
        initRecycleViews()
        initSwipeRefreshLayout()
        initTabListener()
    }

    private fun newCallHistoryRecordFetched(newCallHistoryRecord: WebSocketEvent.NewCallHistoryRecord){
        val data = newCallHistoryRecord.data as NewCallHistoryRecordData
        val callHistoryRecord = data.callHistory
        // Status observation starts for flagged records. A cached status is filled in only when
        // the record arrives without one, whereas fetched items always get the cached value.
        if(callHistoryRecord.isShouldListenInboxOnlineStatus) {
            viewModel.observeOnlineStatusById(callHistoryRecord.uid)
            if(callHistoryRecord.inboxOnlineStatus == null) {
                callHistoryRecord.inboxOnlineStatus = viewModel.getOnlineStatusFromCache(callHistoryRecord.uid)
            }
        }
        // When the record cannot be turned into a UI model, it is left out of the list but is
        // still cached by the collector.
        val uiModel = callHistoryRecord.toUiModel(jsonSerializer) ?: return
        addNewRecordToAdapter(data, uiModel)
    }

    private fun addNewRecordToAdapter(data: NewCallHistoryRecordData, uiModel: CallHistoryUiModel) {
        // Stops once the view is gone, because the binding and adapter views may no longer be
        // valid.
        if (view == null || viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED).not()) return
        // Example: on the missed tab (1), a record that is neither flagged missed nor typed MISSED
        // gives canShowMissedOnly false and returns early. On the all tab (0), every record is
        // inserted.
        val isMissedCall = data.isMissedCall || uiModel.callDetail?.callTypeEnum == APICallTypeEnum.MISSED
        val canShowMissedOnly = selectedTab == MISSED_CALL_HISTORY_TAB_INDEX && isMissedCall
        if (selectedTab != ALL_CALL_HISTORY_TAB_INDEX && !canShowMissedOnly) return

        // New records go to the top, keeping the list newest first.
        callHistoryPageAdapter?.callHistoryAdapter?.addItemToPosition(0, uiModel)
        scrollToTopIfNearTop()
    }

    private fun fetchCallHistory(options: CallHistoryFetchOptions) {
        // The call type is read from selectedTab at call time.
        viewModel.fetchCallHistory(getCallType(), options)
    }

    private fun initRecycleViews() {
        // Pages are named ALL then MISSED, matching tab indices 0 and 1. Load-more requests an
        // ADDITIONAL page for whichever tab is current.
        callHistoryPageAdapter = CallHistoryPageAdapter(jsonSerializer,
            pageNames = listOf(CallHistoryPageType.ALL.pageName, CallHistoryPageType.MISSED.pageName),
            itemClickListener = this,
            onLoadMoreListener = { fetchCallHistory(CallHistoryFetchOptions.ADDITIONAL) }
        )

        binding?.callHistoryListPager?.adapter = callHistoryPageAdapter
        // A swipe selects the matching tab, which runs onTabSelected and an INITIAL fetch. When
        // initSelectedTab moves the pager itself, the tab is already selected, so TabLayout
        // reports a reselect, which is ignored.
        binding?.callHistoryListPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.tabLayout?.getTabAt(position)?.select()
            }
        })
    }

    private fun initSwipeRefreshLayout() {
        binding?.swiperefreshlayout?.setOnRefreshListener {
            fetchCallHistory(CallHistoryFetchOptions.REFRESH)
        }
    }

    private fun initTabListener() {
        binding?.tabLayout?.run {
            for (i in 0 until tabCount){
                // One custom text view per existing tab. It is inflated with no parent, so layout
                // params from the XML root are not applied.
                val tabTextView = LayoutInflater.from(this@CallHistoryFragment.context).inflate(R.layout.custom_tab_text_call_history, null) as AppCompatTextView
                getTabAt(i)?.customView = tabTextView
            }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { viewModel.tabSelectionChanged(it.position, isSelected = false) }
                }

                // Tapping the current tab again neither refetches nor scrolls.
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                // The fetch type comes from selectedTab, which is updated only when the tabState
                // collector runs initSelectedTab.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        viewModel.tabSelectionChanged(it.position, isSelected = true)
                        fetchCallHistory(CallHistoryFetchOptions.INITIAL)
                    }
                }
            })
        }
    }

    /**
     * Any index other than the missed tab maps to ALL.
     */
    private fun getCallType(): CallHistoryType {
        return if (selectedTab == MISSED_CALL_HISTORY_TAB_INDEX) CallHistoryType.MISSED else CallHistoryType.ALL
    }

    /**
     * Appends a paged batch to the current page. After the append, a list that is not at the top
     * is nudged 120 px so the new rows come into view. The placeholder shows only when both the
     * adapter and this batch are empty.
     */
    private fun onNewItemsFetched(items: List<APICallHistoryItem>) {
        val currentPageName = CallHistoryPageType.entries[selectedTab].pageName
        startObserveOnlineStatusById(items)
        callHistoryPageAdapter?.addItemsToEnd(currentPageName, items) {
            callHistoryPageAdapter?.recyclerView?.let { recyclerView ->
                if (recyclerView.canScrollVertically(-1)) {
                    recyclerView.post {
                        recyclerView.smoothScrollBy(0, 120)
                    }
                }
            }
            viewModel.emptyListPlaceHolderVisibilityChange(
                isVisible = callHistoryPageAdapter?.callHistoryAdapter?.isEmpty() == true && items.isEmpty()
            )
        }
    }

    /**
     * Replaces the current page's list. Afterwards the pagination listener is synced to the view
     * model's present loading value, and a null value counts as not loading.
     */
    private fun onInitialListFetched(items: List<APICallHistoryItem>) {
        val currentPageName = CallHistoryPageType.entries[selectedTab].pageName
        startObserveOnlineStatusById(items)
        callHistoryPageAdapter?.submitList(currentPageName, items){
            viewModel.emptyListPlaceHolderVisibilityChange(
                isVisible = callHistoryPageAdapter?.callHistoryAdapter?.isEmpty() == true && items.isEmpty()
            )
            callHistoryPageAdapter?.paginationListener?.setLoading(viewModel.loadingState.value ?: false)
        }
    }

    /**
     * Same replacement as the initial load, but the pagination listener's loading flag is left as
     * it is.
     */
    private fun onItemsAfterRefresh(items: List<APICallHistoryItem>) {
        val currentPageName = CallHistoryPageType.entries[selectedTab].pageName
        startObserveOnlineStatusById(items)
        callHistoryPageAdapter?.submitList(currentPageName, items){
            viewModel.emptyListPlaceHolderVisibilityChange(
                isVisible = callHistoryPageAdapter?.callHistoryAdapter?.isEmpty() == true && items.isEmpty()
            )
        }
    }

    /**
     * Runs before the items are submitted, so the adapter sees a status already filled in. For
     * flagged items the cached status always overwrites any value the item came with.
     */
    private fun startObserveOnlineStatusById(items: List<APICallHistoryItem>) {
        items.forEach { callHistoryRecord ->
            if(callHistoryRecord.isShouldListenInboxOnlineStatus) {
                viewModel.observeOnlineStatusById(callHistoryRecord.uid)
                callHistoryRecord.inboxOnlineStatus = viewModel.getOnlineStatusFromCache(callHistoryRecord.uid)
            }
        }
    }

    /**
     * Forwards the hybrid purchase dialog's close to onActivityResult with no data Intent.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }

    private fun onCallHistoryLoading() {
        if (!isAdded || context == null) return
        callHistoryPageAdapter?.paginationListener?.setLoading(true)
    }

    private fun onLoadingFinished() {
        callHistoryPageAdapter?.paginationListener?.setLoading(false)
    }

    /**
     * Unselect states and indices with no matching tab are ignored.
     */
    private fun onTabSelectionChange(state: CallHistoryTabSelection) {
        val selectedTabItem = binding?.tabLayout?.getTabAt(state.index)
        if (state.isSelected && selectedTabItem != null) {
            initSelectedTab(selectedTabItem)
        }
    }

    /**
     * Updates selectedTab and the adapter's position and page name, jumps the pager without
     * animation, and resets the scroll to the top before the tutorial check.
     */
    private fun initSelectedTab(tab: TabLayout.Tab) {
        selectedTab = tab.position
        callHistoryPageAdapter?.currentPosition = tab.position
        callHistoryPageAdapter?.currentPageName = CallHistoryPageType.entries[tab.position].pageName
        binding?.callHistoryListPager?.setCurrentItem(tab.position, false)
        callHistoryPageAdapter?.recyclerView?.scrollToPosition(0)
        checkMessageTutorialStatus()
    }

    private fun checkMessageTutorialStatus() {
        // Launched in the view lifecycle scope, so it is cancelled if the view is destroyed first.
        // The dialog opens only for popular users who have not yet seen the tutorial.
        viewLifecycleOwner.lifecycleScope.launch {
            if (isAdded.not() || context == null || activity == null) return@launch
            val isMessageTutorialShown = keyValueStorage.isMessageTutorialShown()
            if (!isMessageTutorialShown && isPopularUser) {
                openMessageTutorialDialog()
            }
        }
    }

    /**
     * Example: with the first visible row at 2, a new record scrolls the list back to 0; at row 10
     * the position is kept. The post waits until the insert has been laid out. An empty list
     * reports -1, which also passes the test.
     */
    private fun scrollToTopIfNearTop() {
        val recyclerView = callHistoryPageAdapter?.recyclerView ?: return
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            if (firstVisible < 4) {
                recyclerView.post {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * Removes any dialog already under the tag before adding a new one, so at most one copy stays
     * attached. The state-loss commits let this run even after state has been saved.
     */
    private fun openMessageTutorialDialog() {
        val fm = childFragmentManager
        fm.findFragmentByTag("MessageTutorialDialogFragment")?.let {
            fm.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        val dialog = MessageTutorialDialogFragment()
        fm.beginTransaction()
            .add(dialog, "MessageTutorialDialogFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Passes the user's id, name and picture URLs as extras. privateCallAllowed is always true
     * from this screen.
     */
    override fun onMessageClicked(user: APIUserProfile) {
        startActivity(Intent(context, MessageActivity::class.java).apply {
            putExtra("uuid", user.uid)
            putExtra("user_name", user.redactedName)
            putExtra("picture_url", user.ppImageUrl)
            putExtra("profile_picture_thumbnail_url", user.ppThumbnailUrl)
            putExtra("privateCallAllowed", true)
        })
    }

    /**
     * Only logs the id; no call is started here.
     */
    override fun onVideoCallClicked(userId: String) {
        Timber.d("Private call starting from call history uid: $userId")
    }

    override fun onProfileClicked(userId: String) {
        startActivity(Intent(context, ProfileActivity::class.java).apply {
            putExtra("uuid", userId)
        })
    }

    /**
     * Tab indices shared by the tab listener, the fetch type choice and the page name lookups.
     */
    companion object {
        private const val MISSED_CALL_HISTORY_TAB_INDEX = 1
        private const val ALL_CALL_HISTORY_TAB_INDEX = 0
    }
}
