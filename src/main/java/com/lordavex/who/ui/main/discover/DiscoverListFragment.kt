/*
 * Shows the discover sections of popular users in a sectioned list view and turns view-model
 * events into UI work: submitting lists, scrolling, dialogs, and starting the story, live stream,
 * country selection, subscription, penalty and coin purchase screens. When the view is created, a
 * coroutine sets the discover mode and the age filter state. It then reads the welcome settings to
 * pick the first section and build the list, and only after that starts collecting private-call
 * and favorite events. onResume waits for that coroutine to finish before asking the view model to
 * update. Result launchers registered in onCreate write back into viewModel.popularUsersAllList, a
 * cache keyed by section code that is shared with the story screen through StoryViewDataHolder.
 * Most list calls take getSectionCode(), so they act on whichever section the view model currently
 * holds.
 */
package com.lordavex.who.ui.main.discover

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIDiscoverSectionType
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelFragment
import com.lordavex.who.customviews.storyview.utils.StoryViewDataHolder
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentPopularUsersTabBinding
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.converter.customserializers.UidToFavoriteMap
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.discover.DiscoverHostFragment
import com.lordavex.who.ui.discover.DiscoverHostListener
import com.lordavex.who.ui.discover.DiscoverPopularUserListSection
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
import com.lordavex.who.ui.discover.list.DiscoverVerticalScrollState
import com.lordavex.who.ui.discover.list.UserView
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.story.data.FavoriteData
import com.lordavex.who.ui.story.display.StoryDisplayActivity
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AnalyticsEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.errors.FreeCoinUsageErrorHandler
import com.lordavex.who.utilities.navigation.navigatePurchaseWithLauncher
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.launchWhen
import com.lordavex.who.core.extension.showOkDialog
import com.lordavex.who.ui.discover.toPopularUserListSections
import com.lordavex.who.ui.discover.list.toUiModels
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements OnHybridDialogDismissed so a hybrid purchase dialog can report its result with a
 * request code. Implements DiscoverHostListener to receive tab clicks, tab selection and
 * visibility changes from its host.
 */
@AndroidEntryPoint
class DiscoverListFragment
    : Hilt_DiscoverListFragment<DiscoverListViewModel, DiscoverListState, FragmentPopularUsersTabBinding>
    (), HybridPurchaseDialog.OnHybridDialogDismissed, DiscoverHostListener {

    // Layout resource handed to the base fragment for this screen's binding.
    @get: LayoutRes override val layoutResId = R.layout.fragment_popular_users_tab

    // Coroutine started in onViewCreated. onResume attaches a completion handler to it.
    // invokeOnCompletion runs the handler at once if the job has already finished, and it also
    // runs it if the job was cancelled.
    private var viewCreateJob: Job? = null

    // dagger Lazy, so the serializer is only created on the first get(). It is used to read
    // favorite data returned from the story screen and to write the payment status extra.
    @Inject
    lateinit var jsonSerializer: Lazy<JsonSerializer>

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    // Resolved through get() when private-call events start being collected in onViewCreated.
    @Inject
    lateinit var privateCallManager: Lazy<PrivateCallManager>

    @Inject
    lateinit var simpleEventManager: SimpleEventManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    // The three launchers are assigned in onCreate because registerForActivityResult must be
    // called before the fragment is started. They stay nullable, so every launch goes through a
    // safe call.
    private var purchaseCoinResult: ActivityResultLauncher<Intent>? = null
    private var storyViewResultLauncher: ActivityResultLauncher<Intent>? = null
    private var discoverCountrySelectionResultLauncher: ActivityResultLauncher<Intent>? = null

    // Kept as a field so the listener created in setupScrollListener can be handed to the list
    // view by reference.
    private var refreshTimerScrollListener: RecyclerView.OnScrollListener? = null

    // Registers every activity-result launcher before any event can try to launch one.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDiscoverCountrySelectionResultLauncher()
        initStoryViewResultLauncher()
        initPurchaseCoinResultLauncher()
    }

    // Only the coin purchase request code with RESULT_OK continues. It takes the same path as a
    // successful result from the purchase launcher, so both ways of buying coins resume the
    // pending private call.
    override fun onHybridDialogClosed(requestCode: Int, hybridDialogResult: Int) {
        if (isDetached) return
        if (requestCode == COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB && hybridDialogResult == Activity.RESULT_OK) {
            onPurchaseCoinResultOk()
        }
    }

    // Runs the view model's resume update only after the initial section setup in onViewCreated
    // has completed. Each resume adds another completion handler to the same job.
    override fun onResume() {
        super.onResume()
        viewCreateJob?.invokeOnCompletion {
            viewModel.handleUpdateDiscoverSectionForOnResume()
        }
    }

    // A tap on the active tab scrolls the current section back to position 0 when it is scrolled.
    // If the section is already at the top, the tap forces a refreshing reload instead. The state
    // is null when there is no binding, and then nothing happens.
    override fun onTabClicked() {
        when (binding?.discoverPopularUserList?.getDiscoverScrollState(getSectionCode())) {
            DiscoverVerticalScrollState.SCROLLED -> {
                binding?.discoverPopularUserList?.smoothScrollToPosition(getSectionCode(), 0)
            }

            DiscoverVerticalScrollState.TOP -> {
                viewModel.getPopularUserList(true)
            }

            null -> {}
            DiscoverVerticalScrollState.NONE -> {}
        }
    }

    override fun onTabSelected() {
        Timber.d("onTabSelected discover list")
    }

    // Sends the visibility change both to the list view for the current section and to the view
    // model, inside launchWhen with the RESUMED state.
    override fun onVisibleChange(isVisible: Boolean) {
        launchWhen(Lifecycle.State.RESUMED) {
            binding?.discoverPopularUserList?.onVisibleChange(getSectionCode(), isVisible)
            viewModel.handleOnVisibleChange(isVisible)
        }
    }

    // Launched on Main.immediate in the view lifecycle scope, so it starts synchronously here and
    // is cancelled with the view. The mode and age filter setters run first because
    // initializeListConfiguration later reads discoverMode and isAgeFilteringActive from the
    // state.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreateJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.setDiscoverMode()
            viewModel.setAgeFilterActiveState()
            getInitialGoddessSections()
            observePrivateCallEvents()

            // Treated as false when there are no arguments or the key is missing.
            val shouldNotifyVisibleFragment = arguments?.getBoolean("should_notify_visible_fragment", false) ?: false
            if (shouldNotifyVisibleFragment) {
                binding?.discoverPopularUserList?.onVisibleChange(getSectionCode(), true)
            }
            // Favorite events are collected only after the suspending section setup returns, so
            // they arrive once the list has been initialized.
            observeFavoriteEvent()
        }
    }

    // Maps each event from the view model to one UI action. Event types not listed here are
    // ignored.
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is MainEvent.UpdateOnlineStatus -> {
                binding?.discoverPopularUserList?.updateOnlineStatus(event.uid, event.status)
            }
            is DiscoverViewEvent.StartCallingUserOrGoToPurchase -> startCallingUserOrGoToPurchase()
            is DiscoverViewEvent.ShowPrivateCallPopularUserDialog -> showPrivateCallGoddessDialog()
            is DiscoverViewEvent.SetSubscriptionPaymentError -> setSubscriptionPaymentError(event.error)
            is DiscoverViewEvent.SetSubscriptionFailedError -> setSubscriptionFailedError(event.error)
            is DiscoverViewEvent.ShowRestriction -> event.error?.let { showRestriction(it) }
            is DiscoverViewEvent.ShowFinishDialog -> {
                showOkDialog(activity, event.error?.message, false)
            }
            is DiscoverViewEvent.ShowUnmatchedBlockedDialog -> showUnmatchedBlockedDialog()
            is DiscoverViewEvent.HandlePrivateCallWithFreeCoins -> {
                // Uses the same request code as the other purchase paths, so the free coin
                // dialog's result reaches onHybridDialogClosed.
                val activity = requireActivity()
                FreeCoinUsageErrorHandler
                    .showFreeCoinDialog(activity, this, COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB, event.error?.message)
            }
            is DiscoverViewEvent.HandlePaginationLock -> {
                binding?.discoverPopularUserList?.handlePaginationLock(getSectionCode(), event.paginationLock)
            }
            is DiscoverViewEvent.UpdateCountrySelectionContainer -> updateCountrySelectionContainer()
            is DiscoverViewEvent.InitPopularUserList -> {
                // initPopularUserList suspends because it reads the welcome settings for the
                // preview flag, so it is started in a new view-scoped coroutine.
                viewLifecycleOwner.lifecycleScope.launch { initPopularUserList(event.sections) }
            }
            is DiscoverViewEvent.HandleLiveStreamMode -> handleLiveStreamMode(event.uiModel)
            is DiscoverViewEvent.HandleStoryMode -> handleStoriesMode(event.listAdapterPosition)
            is DiscoverViewEvent.ScrollToPosition -> binding?.discoverPopularUserList?.scrollToPosition(getSectionCode(), event.position)
            is DiscoverViewEvent.SetIsRefreshing -> binding?.discoverPopularUserList?.setRefreshing(event.isRefreshing)
            is DiscoverViewEvent.ClearList -> {
                // A clear event without a section code is ignored.
                event.sectionCode?.let {
                    binding?.discoverPopularUserList?.clearList(it)
                }
            }
            is DiscoverViewEvent.UpdateInfoFromAPICoinInfo -> updateInfoFromAPICoinInfo(event.error)
            is DiscoverViewEvent.UpdateListFromCache -> updateListFromCache(event.key, event.uiModel, event.isNextNullOrEmpty)
            is DiscoverViewEvent.SubmitList -> submitListToListView(event.key, event.uiModel, event.isNextNullOrEmpty)
            is DiscoverViewEvent.SubmitListFromPagination -> submitListFromPagination(event.key, event.uiModel, event.isNextNullOrEmpty, event.indexToScroll)
            else -> {}
        }
    }

    // Applies only to COUNTRY sections. When the VIP-upgraded flag is set, it opens the country
    // selection once and then resets the flag, so later visits to that tab do not reopen the
    // screen.
    private fun checkShowCountrySelectionScreen(section: DiscoverPopularUserListSection) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (section.type != APIDiscoverSectionType.COUNTRY) return@launch
            val isVipStateUpgraded = keyValueStorage.isVipStateUpgraded()
            if (isVipStateUpgraded) {
                showCountrySelectionScreen()
                keyValueStorage.setVipStateUpgraded(false)
            }
        }
    }

    // Builds the arguments for the call dialog from the current popular user. Each key is added
    // only when its value is non-null, so the bundle is empty when there is no current user. The
    // cost is converted with toInt().
    private fun createGoddessDialogBundle(): Bundle {
        val bundle = Bundle()

        val state = viewModel.state.value

        state.currentPopularUser?.let { user ->
            user.ppImageUrl?.let { image ->
                bundle.putString("popular_user_profile_pic", image)
            }

            user.ppImageThumbnailUrl?.let { thumbnail ->
                bundle.putString("popular_user_profile_pic_thumbnail", thumbnail)
            }

            user.goddessInfo?.cost?.let { cost ->
                bundle.putInt("popular_user_calling_cost", cost.toInt())
            }
        }

        return bundle
    }

    // Returns without building anything when the welcome settings are missing or contain no
    // discover sections. The first converted section becomes current before initPopularUserList
    // runs, so the scroll listener and list calls inside it use that section's code.
    private suspend fun getInitialGoddessSections() {
        val welcomeSettings = appSessionManager.getWelcomeSettings()
        welcomeSettings ?: return

        welcomeSettings.discoverSections
            ?.takeIf { it.isNotEmpty() }
            ?.let { apiPopularSections ->
                apiPopularSections.toPopularUserListSections()
                    .firstOrNull()
                    ?.let { viewModel.setCurrentSection(it) }

                // The whole list is converted again here to pass every section to the list view.
                // The first conversion above was used only to take the first entry.
                val sections = welcomeSettings.discoverSections.toPopularUserListSections()
                initPopularUserList(sections)

                // Starts a country fetch for each COUNTRY section while the selected countries in
                // the state are still null or empty.
                apiPopularSections.forEach { section ->
                    if (section.type == APIDiscoverSectionType.COUNTRY) {
                        val countries = viewModel.state.value.selectedDiscoverCountries
                        if (countries.isNullOrEmpty()) viewModel.getDiscoverCountries()
                    }
                }
            }
    }

    // Null when the view model has no current section. The list view methods called with it accept
    // a null code.
    private fun getSectionCode(): String? {
        return viewModel.currentSection?.code
    }

    // Does nothing for models without live stream data. The pager receives the current section's
    // live streams, the chosen stream id, the section code and that section's pagination cursor,
    // so it can keep loading from where the list stopped.
    private fun handleLiveStreamMode(model: DiscoverPopularUserUiModel) {
        model.livestreamBriefData ?: return

        val popularUserList = viewModel.popularUsersAllList[getSectionCode()]
        val cursor = popularUserList?.next

        startActivity(
            WatchStreamPagerActivity.createIntent(
                requireContext(),
                viewModel.currentSectionLiveStreams,
                model.livestreamBriefData.id,
                getSectionCode(),
                cursor
            )
        )
    }

    // Enables pull-to-refresh only when the first attached child of the RecyclerView is completely
    // inside its bounds; otherwise refresh is disabled. Returns early if there is no child or no
    // layout manager yet.
    private fun handleRefreshVisibility(recyclerView: RecyclerView) {
        val topView = recyclerView.getChildAt(0)
        val layoutManager = recyclerView.layoutManager

        if (topView == null || layoutManager == null) return
        val isTopVisible = layoutManager.isViewPartiallyVisible(topView, true, true)

        if (isTopVisible) {
            binding?.discoverPopularUserList?.enableRefresh()
        } else {
            binding?.discoverPopularUserList?.preventRefresh()
        }
    }

    // Section tabs are disabled while the user drags the list and enabled again when scrolling
    // stops. SETTLING leaves them as they are.
    private fun handleScrollState(newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                binding?.discoverPopularUserList?.setSectionEnabled(true)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                binding?.discoverPopularUserList?.setSectionEnabled(false)
            }
        }
    }

    // Picks the cache key for the story screen. The current section code is used when it is
    // non-empty and cached; otherwise "sections_null_key" is used if present; otherwise nothing
    // opens. For example, a current code "x" that is not in the cache, while "sections_null_key"
    // is, opens stories for "sections_null_key".
    private fun handleStoriesMode(currentHolderAdapterPosition: Int) {
        val goddessSectionCode = when {
            !getSectionCode().isNullOrEmpty() && viewModel.popularUsersAllList.containsKey(getSectionCode()) -> getSectionCode()
            viewModel.popularUsersAllList.containsKey("sections_null_key") -> "sections_null_key"
            else -> null
        }
        goddessSectionCode ?: return

        val popularUserList = viewModel.popularUsersAllList[goddessSectionCode]
        val intent = Intent(context, StoryDisplayActivity::class.java).apply {
            putExtra("source", 0)
            putExtra("currentGoddessSectionCode", goddessSectionCode)
            putExtra("currentPage", currentHolderAdapterPosition)
            // STORY_DISCOVER is passed as live discover mode.
            putExtra("isLiveDiscoverMode", viewModel.state.value.discoverMode == DiscoverPopularUserMode.STORY_DISCOVER.value)
            putExtra("from_discover", true)
        }

        // The section's cache is copied into the StoryViewDataHolder singleton before launch. The
        // story result callback reads it back from there.
        popularUserList?.let {
            StoryViewDataHolder.getInstance().copyPopularUserCache(it)
        }

        storyViewResultLauncher?.launch(intent)
    }

    // Acts only on RESULT_OK with result data. After applying any returned countries and redrawing
    // the country container, it drops every cached section and fetches the list again without the
    // refresh flag, because the cached users were loaded for the old country choice.
    private fun initDiscoverCountrySelectionResultLauncher() {
        discoverCountrySelectionResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
                result.data?.let { data ->
                    if (data.hasExtra("discoverCountries")) {
                        viewModel.handleDiscoverCountries(data.getParcelableArrayListExtra("discoverCountries"))
                    }

                    updateCountrySelectionContainer()

                    viewModel.popularUsersAllList.clear()
                    viewModel.getPopularUserList(isRefresh = false)
                }
            }
    }

    // Configures the list view before attaching the scroll and other listeners, since those
    // listeners are set on the list that initList creates. Each call adds another scroll listener.
    private suspend fun initPopularUserList(sections: List<DiscoverPopularUserListSection>) {
        initializeListConfiguration(sections)
        setupScrollListener()
        setupListeners()
    }

    // Does nothing when the fragment has no activity or the current user's UUID is null or empty.
    private fun initPrivateCall() {
        if (activity == null) return

        if (viewModel.state.value.currentUserUuid.isNullOrEmpty()) return
        viewModel.startPrivateCall()
    }

    // Any result code other than RESULT_OK leaves the pending call untouched.
    private fun initPurchaseCoinResultLauncher() {
        purchaseCoinResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                onPurchaseCoinResultOk()
            }
        }
    }

    // Runs whenever the story screen returns extras, whatever the result code. It writes the story
    // screen's list and cursor back into the cache for the returned section. If that is the
    // current section, it locks pagination and reloads the list from the returned page.
    private fun initStoryViewResultLauncher() {
        storyViewResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.extras?.let { extras ->
                    StoryViewDataHolder.getInstance().popularUserCache?.let { popularUserCache ->
                        extras.getString("currentGoddessSectionCode")?.let { sectionCode ->
                            viewModel.popularUsersAllList[sectionCode] =
                                PopularUserCache(popularUserCache.popularUserListCache, popularUserCache.next)

                            if (getSectionCode() == sectionCode) {
                                binding?.discoverPopularUserList?.handlePaginationLock(getSectionCode(), true)

                                val currentPage = extras.getInt("currentPage")
                                val uiModels = popularUserCache.popularUserListCache?.toUiModels()
                                viewModel.loadDataFromPagination(uiModels, sectionCode, currentPage)
                            }
                        }
                    }

                    // A reported user is removed both from the view model's copy of the displayed
                    // list and from the list view.
                    if (extras.containsKey("reportedUid")) {
                        extras.getString("reportedUid")?.let { uid ->
                            viewModel.deleteItemByUid(uid, binding?.discoverPopularUserList?.getCurrentList()?.toMutableList())
                            binding?.discoverPopularUserList?.notifyItemRemoved(uid)
                        }
                    }

                    // Favorite changes are applied only while the view exists. The favorite list
                    // is then marked as changed in the app session.
                    if (extras.containsKey("favoriteData") && binding != null) {
                        extras.getString("favoriteData")?.let {
                            updateFavoriteItems(jsonSerializer.get().deserialize(it, UidToFavoriteMap::class.java))
                            appSessionManager.isFavoriteListChanged = true
                        }
                    }

                    // getInt returns 0 when "currentPage" is missing, so the list scrolls to the
                    // top in that case. Pagination is unlocked here whether or not it was locked
                    // above.
                    val currentPage = extras.getInt("currentPage")
                    binding?.discoverPopularUserList?.scrollToPosition(getSectionCode(), currentPage)
                    binding?.discoverPopularUserList?.handlePaginationLock(getSectionCode(), false)
                }
            }
    }

    // Hands the view model's observable values to the list view, then builds the list with the
    // chosen view type, the sections, and callbacks for item clicks, age filter footer clicks,
    // private-call requests, load-more and region tab changes. It also passes the current age
    // filter state and the preview flag.
    private suspend fun initializeListConfiguration(sections: List<DiscoverPopularUserListSection>) {
        val mode = viewModel.state.value
        // discoverMode indexes UserView.entries directly; a value outside its range throws.
        val userView = UserView.entries[mode.discoverMode]

        binding?.discoverPopularUserList?.setObservableValues(
            viewModel.countrySelectionVisibility,
            viewModel.mainProgress,
            viewModel.paginationProgress
        )

        binding?.discoverPopularUserList?.initList(
            userView,
            sections,
            { item, pos -> viewModel.handlePopularUserClicked(item, pos) },
            { onAgeFilterFooterButtonClicked() },
            { item, pos -> viewModel.showPrivateCallDialog(item) },
            { code -> onLoadMore(code) },
            { discoverSection -> onRegionTabSelected(discoverSection) },
            viewModel.state.value.isAgeFilteringActive,
            isPreviewFeatureActive()
        )
    }

    // True only when the welcome settings enable previews and the local livestream preview flag is
    // also set. Missing settings give false.
    private suspend fun isPreviewFeatureActive() = appSessionManager.getWelcomeSettings()
        ?.previewSettings
        ?.isPreviewEnabled == true && keyValueStorage.isLivestreamPreviewEnabled()

    // Handles only FavoriteAction events that carry a uid while a current section code exists. The
    // view model records the favorite only if that uid is in the displayed list, but the list view
    // update and the changed flag happen for any uid.
    private fun observeFavoriteEvent() {
        collectInFragment(simpleEventManager.events, Lifecycle.State.CREATED) { event->
            if (event is SimpleEvent.FavoriteAction) {
                viewModel.currentSection?.code?.let { code->
                    val currentList = binding?.discoverPopularUserList?.getCurrentList()
                    event.uid?.let { uid ->
                        if (currentList != null) {
                            val foundItem = currentList.find { it.uid == uid }
                            if (foundItem != null) {
                                viewModel.addFavoriteItemByUid(uid)
                            }
                        }

                        binding?.discoverPopularUserList?.updateFavoriteItems(code, event.isFavoriteUser, event.favoriteCount, uid)
                        appSessionManager.isFavoriteListChanged = true
                    }
                }
            }
        }
    }

    // Logs every private-call event and records a success call event just before navigating to a
    // private call.
    private fun observePrivateCallEvents() {
        collectInFragment(privateCallManager.get().sharedFlow, Lifecycle.State.CREATED) { event ->
            Timber.d("PrivateCallEvent $event")
            when (event) {
                is PrivateCallScreenEvent.BeforeNavigatingToPrivateCall -> viewModel.logSuccessCallEvent()
            }
        }
    }

    // Opens the age filter sheet only when the parent is DiscoverHostFragment; under any other
    // parent the click does nothing.
    private fun onAgeFilterFooterButtonClicked() {
        when (val parent = parentFragment) {
            is DiscoverHostFragment -> {
                parent.showAgeFilterBottomSheetDialogFragment()
            }
        }
    }

    // Skips the request while the list view is already loading more for that section, so scrolling
    // cannot start duplicate page loads.
    private fun onLoadMore(discoverSectionCode: String) {
        Timber.d("onLoadMore")
        if (binding?.discoverPopularUserList?.isLoadingMore(discoverSectionCode) == true) return

        viewModel.onLoadMore(discoverSectionCode)
    }

    // After coins are bought, logs the purchase and retries the private call for the current user.
    private fun onPurchaseCoinResultOk() {
        viewModel.logCoinPurchaseCallEvent()
        initPrivateCall()
    }

    // The new section is set first, so the country check and the fetch both use it.
    private fun onRegionTabSelected(discoverSection: DiscoverPopularUserListSection) {
        viewModel.setCurrentSection(discoverSection)
        checkShowCountrySelectionScreen(discoverSection)
        viewModel.getPopularUserList(isRefresh = false)
    }

    // A null mode or a missing activity ends the method. Mode 11 sends pageFrom 16 with pageMode
    // "insufficient". Modes 9 and 10 send pageFrom 14 together with the mode itself. Any other
    // mode opens the purchase flow with an empty bundle.
    private fun openCoinPurchase(apiCoinError: APICoinError) {
        if (apiCoinError.mode == null) {
            return
        }

        if (activity == null) return

        val bundle = Bundle()
        when (apiCoinError.mode) {
            11 -> {
                bundle.putInt("pageFrom", 16)
                bundle.putString("pageMode", "insufficient")
            }

            9,
            10 -> {
                bundle.putInt("pageFrom", 14)
                bundle.putInt("pageModeCoinError", apiCoinError.mode)
            }
        }

        // Opens the purchase flow only once the launcher is registered, and passes the fragment so
        // the hybrid dialog can call back with the request code.
        purchaseCoinResult?.let { purchaseCoinResult ->
            requireActivity().supportFragmentManager.navigatePurchaseWithLauncher(requireActivity(), purchaseCoinResult, COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB, bundle, this)
        }
    }

    // Builds the subscription intent from the error's offer data when the error is a
    // SubscriptionFunctionError; otherwise it uses null. With a current popular user, the intent
    // gets source 10 plus that user's name and image. Without one, it gets source 9.
    private fun setSubscriptionFailedError(error: FunctionError?) {
        val activity = activity

        if (activity != null) {
            val offerData = (error as? SubscriptionFunctionError)?.offerData
            val intent = apiAbManager.createSubscriptionIntent(activity, offerData)
            viewModel.state.value.currentPopularUser?.let { goddess->
                intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10)
                intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", goddess.name)
                intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", goddess.ppImageUrl)
            } ?: run {
                intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9)
            }

            startActivity(intent)
        }
    }

    // Continues only for a SubscriptionPaymentFunctionError with a non-null status, which is
    // passed to the error screen as a JSON string.
    private fun setSubscriptionPaymentError(error: FunctionError?) {
        val paymentError = error as? SubscriptionPaymentFunctionError ?: return
        paymentError.status ?: return
        val activity = activity
        if (activity != null) {
            val paymentIntent = Intent(activity, SubscriptionPaymentErrorActivity::class.java)
            paymentIntent.putExtra("payment_status", jsonSerializer.get().serialize(paymentError.status))
            startActivity(paymentIntent)
        }
    }

    // Pull-to-refresh reloads with the refresh flag. The country container opens the selection
    // screen. The age filter button uses the same path as the footer button.
    private fun setupListeners() {
        binding?.discoverPopularUserList?.apply {
            setOnRefreshListener {
                viewModel.getPopularUserList(isRefresh = true)
            }

            setCountrySelectionClickListener {
                showCountrySelectionScreen()
            }

            setAgeFilterButtonClickListener {
                onAgeFilterFooterButtonClicked()
            }
        }
    }

    // The listener updates both pull-to-refresh availability and section tab enabling on every
    // scroll state change. It is registered for the section code that is current at this moment.
    private fun setupScrollListener() {
        refreshTimerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                handleRefreshVisibility(recyclerView)
                handleScrollState(newState)
                super.onScrollStateChanged(recyclerView, newState)
            }
        }

        // The listener is assigned a few lines above, so it is non-null here.
        binding?.discoverPopularUserList?.addOnScrollListener(getSectionCode(), refreshTimerScrollListener!!)
    }

    private fun showCountrySelectionScreen() {
        val intent = Intent(context, DiscoverCountrySelectionActivity::class.java)
        discoverCountrySelectionResultLauncher?.launch(intent)
    }

    // Shows a non-cancelable dialog that asks about calling the current popular user. Continue
    // checks coins and either calls or opens the purchase flow, then closes the dialog. Close
    // dismisses it with allowingStateLoss.
    private fun showPrivateCallGoddessDialog() {
        val activity = activity

        if (activity != null) {
            val callPopularUserFragment = CallPopularUserFragment()

            callPopularUserFragment.isCancelable = false
            callPopularUserFragment.setCallPopularUserFragmentListener(object : CallPopularUserFragment.CallPopularUserFragmentListener {
                override fun onContinue() {
                    if (!callPopularUserFragment.isDetached) {
                        startCallingUserOrGoToPurchase()
                        callPopularUserFragment.closeDialog()
                    }
                }

                override fun onClosed() {
                    if (!callPopularUserFragment.isDetached) {
                        callPopularUserFragment.dismissAllowingStateLoss()
                    }
                }
            })
            callPopularUserFragment.arguments = createGoddessDialogBundle()
            val fragManager = activity.supportFragmentManager
            fragManager.showDialogFragment(callPopularUserFragment, "callPopularUserFragment", true)
        }
    }

    // The error is stored in appSessionManager before PenaltyActivity starts, since the intent
    // carries no extras.
    private fun showRestriction(restrictionError: APIRestrictionError) {
        if (context == null) {
            return
        }
        appSessionManager.restrictionError = restrictionError
        val penaltiesIntent = Intent(context, PenaltyActivity::class.java)
        startActivity(penaltiesIntent)
    }

    // Shown only while attached and when the current user has a non-empty UUID. It has a single OK
    // button that only dismisses it.
    private fun showUnmatchedBlockedDialog() {
        if (context == null || isDetached) return

        if (viewModel.state.value.currentUserUuid.isNullOrEmpty()) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.error_cap)
        builder.setMessage(R.string.message_blocked_message)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.Okay) { _, _ ->
            // Dismiss
        }
        builder.create().show()
    }

    // Does nothing when the current user has no call cost. When the balance is below the cost and
    // an activity is attached, it logs an insufficient-coins failure and opens the purchase flow.
    // Otherwise it starts the call; with no activity, initPrivateCall returns right away.
    private fun startCallingUserOrGoToPurchase() {
        val goddess = viewModel.state.value.currentPopularUser
        goddess?.goddessInfo?.cost?.let {
            val coinCost = it.toInt()
            if(!coinInfoManager.hasEnoughCoins(coinCost) && activity!=null) {
                viewModel.logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)
                val bundle = Bundle()
                bundle.putInt("pageFrom", 16)
                bundle.putString("pageMode", "insufficient")
                purchaseCoinResult?.let { purchaseCoinResult ->
                    requireActivity().supportFragmentManager.navigatePurchaseWithLauncher(requireActivity(), purchaseCoinResult, COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB, bundle, this)
                }
            }else {
                initPrivateCall()
            }
        }
    }

    // A null key is ignored and a null list is submitted as empty. The callback passed to
    // submitList scrolls to indexToScroll unless it is -1 and then unlocks pagination. It checks
    // binding first because the view may already be gone when it runs.
    private fun submitListFromPagination(key: String?, uiModels: List<DiscoverPopularUserUiModel>?,
                                         isNextNullOrEmpty: Boolean, indexToScroll: Int) {
        key ?: return

        binding?.discoverPopularUserList?.submitList(
            key,
            uiModels.orEmpty(),
            {
                if (binding != null) {
                    if (indexToScroll != -1) binding?.discoverPopularUserList?.scrollToPosition(getSectionCode(), indexToScroll)
                    binding?.discoverPopularUserList?.handlePaginationLock(getSectionCode(), false)
                }
            },
            isNextNullOrEmpty
        )
    }

    // Plain submission with no completion callback, so no scrolling or pagination unlock follows.
    private fun submitListToListView(key: String?, items: List<DiscoverPopularUserUiModel>?,
                                     isNextNullOrEmpty: Boolean) {
        key ?: return
        binding?.discoverPopularUserList?.submitList(key, items.orEmpty(), null, isNextNullOrEmpty)
    }

    // Nothing is rendered when no countries are selected.
    private fun updateCountrySelectionContainer() {
        val countries = viewModel.state.value.selectedDiscoverCountries ?: return
        binding?.discoverPopularUserList?.renderSelectedCountries(countries)
    }

    // Changes the displayed items in place and notifies each changed index. For example, if the
    // map holds uid "a" and that user is at index 3, item 3 takes the map's favorite flag and
    // count and gets notifyItemChanged(3). An empty list or map changes nothing.
    private fun updateFavoriteItems(map: Map<String, FavoriteData>?) {
        val currentList = binding?.discoverPopularUserList?.getCurrentList()

        if (currentList.isNullOrEmpty() || map.isNullOrEmpty()) return

        for ((index, goddess) in currentList.withIndex()) {
            map[goddess.uid]?.let {
                currentList[index].isFavorite = it.isFavorite
                currentList[index].favoriteCount = it.favoriteCount

                binding?.discoverPopularUserList?.notifyItemChanged(index)
            }
        }
    }

    // Coin info from the error is applied to the settings before the purchase screen opens. That
    // step is skipped when there is no activity, but the purchase attempt still runs.
    private fun updateInfoFromAPICoinInfo(error: APICoinError) {
        activity?.let {
            APIWelcomeSettings.applyCoinInfoToSettings(error.coinInfo, it)
        }

        openCoinPurchase(error)
    }

    // Submits cached items for the given key with no completion callback.
    private fun updateListFromCache(key: String, items: List<DiscoverPopularUserUiModel>?, isNextNullOrEmpty: Boolean) {
        Timber.d("updateGoddessListFromCache: submitList")
        binding?.discoverPopularUserList?.submitList(key, items.orEmpty(), null, isNextNullOrEmpty)
    }

    // Called from outside this fragment to apply a new age filter. It scrolls the current section
    // to the top, clears its displayed items and every cached section, and locks pagination before
    // the refreshing fetch. This keeps results from the old filter out of the list while new ones
    // load.
    fun applyAgeFilter() {
        binding?.discoverPopularUserList?.smoothScrollToPosition(getSectionCode(), 0)
        getSectionCode()?.let {
            binding?.discoverPopularUserList?.clearList(it)
        }
        viewModel.popularUsersAllList.clear()
        binding?.discoverPopularUserList?.handlePaginationLock(getSectionCode(), true)
        viewModel.getPopularUserList(isRefresh = true)
    }

    companion object {
        /**
         * A single request code shared by the purchase launcher, the free coin dialog and the
         * hybrid purchase dialog, so onHybridDialogClosed can tell their results apart from other
         * requests.
         */
        private const val COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB = 39
    }
}
