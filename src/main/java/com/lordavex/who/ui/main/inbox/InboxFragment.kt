/*
 * Runs the inbox screen: a tabbed pager of conversation lists, a search box that looks up a user
 * by shared id, a filter row, a multi-selection toolbar, a banner strip, an inline ad and a
 * progress view for premium media album uploads. The inbox view model decides what happens and
 * answers with view events; onViewEvent routes each one to the pager adapter of the named tab.
 * After most list changes, the adapter's resulting list is written back with
 * setCacheConversations, so the view model's cache matches what is on screen. The visible tab is
 * read from the tab layout on every use of currentTab, and currentConversations and
 * currentInboxAdapter follow it. Fetching starts in onStart, listeners and collectors are wired in
 * onViewCreated, and premium media progress collection restarts in every onResume.
 */
package com.lordavex.who.ui.main.inbox

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.activities.ShowRewardedAdActivity
import com.lordavex.who.activities.gamecenter.GameCenterActivity
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.APIBannerLinkType
import com.lordavex.who.api.APIBannerItem
import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.api.toMatchHistoryItem
import com.lordavex.who.common.WebViewActivity
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.BannerView
import com.lordavex.who.customviews.premiummediaprogress.DefaultPremiumMediaUploadCallbacks
import com.lordavex.who.databinding.FragmentInboxBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.mediapicker.CameraPickerConfig
import com.lordavex.who.domain.mediapicker.GalleryPickerConfig
import com.lordavex.who.domain.mediapicker.GallerySelectionMode
import com.lordavex.who.domain.mediapicker.MediaLimitExceededDialog
import com.lordavex.who.domain.mediapicker.MediaLimitExceededDialogFragmentListener
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickSelection
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.OverSizedSelectionDialogFragment
import com.lordavex.who.domain.notification.PushNotificationEvent
import com.lordavex.who.domain.notification.PushNotificationEventManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.fragments.ResellerInfoDialogFragment
import com.lordavex.who.model.FilterType
import com.lordavex.who.model.MessageFilterParams
import com.lordavex.who.ui.ads.InboxAdCampaignHandler
import com.lordavex.who.ui.ads.InboxAdCampaignScreens
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.ui.main.inbox.adapter.InboxListItemClickListener
import com.lordavex.who.ui.main.inbox.adapter.InboxMenuClickListener
import com.lordavex.who.ui.main.inbox.adapter.InboxUserAdapter
import com.lordavex.who.ui.main.inbox.adapter.MessageFilterAdapter
import com.lordavex.who.ui.main.inbox.adapter.SelectionAdapter
import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes
import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabViewPagerAdapter
import com.lordavex.who.ui.main.inbox.model.BaseInboxListItem
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel
import com.lordavex.who.ui.main.inbox.model.FetchConversationsType
import com.lordavex.who.ui.main.inbox.model.SeenType
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.notifications.NotificationsActivity
import com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel
import com.lordavex.who.ui.premiummedia.PremiumMediaCancelActionType
import com.lordavex.who.ui.premiummedia.PremiumMediaCancelDialogFragment
import com.lordavex.who.ui.premiummedia.PremiumMediaDialogType
import com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewEvent
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.EndlessNestedScrollListener
import com.lordavex.who.utilities.KeyboardUtil
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.WrapContentLinearLayoutManager
import com.lordavex.who.utilities.advertisement.AdMediationManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.navigation.launchPremiumMediaAlbum
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

/**
 * Serves as the click listener for inbox rows and their menus. It passes itself to the pager,
 * filter and selection adapters, so their callbacks come back to the override methods of this
 * class.
 */
@AndroidEntryPoint
class InboxFragment : InboxListItemClickListener,
    InboxMenuClickListener,
    Hilt_InboxFragment<InboxViewModel, InboxViewState, FragmentInboxBinding>() {

    override val layoutResId: Int = R.layout.fragment_inbox

    /**
     * Built lazily with this fragment as its listener; a filter tap comes back through
     * onFilterItemClick, and the new selection returns later as an OnFilterSelected event.
     */
    private val filterAdapter by lazy { MessageFilterAdapter(this) }
    /**
     * Taps on its rows come back through onSelectionItemClick; its whole content is replaced each
     * time a ReSubmitSelectionListAfterChanges event arrives.
     */
    private val selectionAdapter by lazy { SelectionAdapter(this) }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is created. Every result is passed to
     * handlePremiumMediaActivityResult, whatever its result code.
     */
    private val premiumMediaActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handlePremiumMediaActivityResult(activityResult)
        }

    /**
     * Set to true by onSwipe when a pull-to-refresh starts; initRecyclerViews sets it back to
     * false.
     */
    private var isOnSwipe = false

    /**
     * Copied from each premium media view state, with null stored as 0. It decides whether tapping
     * a receiver cancels the whole album or only that receiver, and it is passed to the cancel
     * dialog.
     */
    private var premiumMediaReceiverCount: Int = 0

    /**
     * Replaced by setScrollListener on every tab change, so it stays bound to the current tab's
     * list. The fetch handlers call setLoading(false) on it to let the next page load.
     */
    private var scrollListener: EndlessNestedScrollListener? = null

    /**
     * Field-injected by Hilt, so these are only usable once the fragment is attached, not from
     * field initializers.
     */
    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var onlineStatusManager: OnlineStatusManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    @Inject
    lateinit var pushNotificationEventManager: PushNotificationEventManager

    @Inject
    lateinit var pinnedMessageManager: PinnedMessageManager

    @Inject
    lateinit var inboxAdCampaignHandler: InboxAdCampaignHandler

    /**
     * Shared with the host activity. Banner updates, notification counts and picked media arrive
     * from it, and premiumMediaClicked asks it to open the media picker.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment. initBinding also hands it to the layout binding.
     */
    internal val premiumMediaViewModel: CommonMediaCompressAndUploadViewModel by viewModels()

    /**
     * Created in initInboxTabs. Until then currentConversations is empty and currentInboxAdapter
     * is null.
     */
    private var inboxPagerAdapter: InboxTabViewPagerAdapter? = null
    /**
     * Maps the tab layout's selected position into viewModel.inboxTabs. With no binding, or no
     * selected tab (position -1), it falls back to the first entry. For tabs [A, B], position 1
     * gives B and -1 gives A. inboxTabs must not be empty, because first() throws on an empty
     * list.
     */
    private val currentTab: InboxTabTypes
        get() = viewModel.inboxTabs.let {
            binding?.tabLayoutInbox?.selectedTabPosition?.takeIf { position -> position != -1 }
                ?.let { position -> it[position] } ?: it.first()
        }

    /**
     * The pager adapter's list for the visible tab, or an empty list when no adapter exists yet.
     * Many calls pass it to the view model as the list currently shown.
     */
    private val currentConversations: List<BaseInboxListItem>
        get() = inboxPagerAdapter?.getCurrentList(currentTab).orEmpty()

    private val currentInboxAdapter: InboxUserAdapter?
        get() = inboxPagerAdapter?.getInboxAdapter(currentTab)

    /**
     * MessageActivity can report a deleted conversation through the "deleted_conversation_id"
     * extra on RESULT_OK. That row is removed from the visible tab's adapter, and other results
     * change nothing.
     */
    private val messageActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val deletedConversationId = it.data?.getStringExtra("deleted_conversation_id")
                deletedConversationId?.let { conversationId ->
                    currentInboxAdapter?.removeItemsById(
                        ids = listOf(conversationId)
                    ) {
                        // Read again inside the removal callback, once the row is gone, so the
                        // cache and the empty-state check never include the deleted conversation.
                        val currentConversations = inboxPagerAdapter?.getCurrentList(currentTab).orEmpty()
                        viewModel.setCacheConversations(currentTab, currentConversations)
                        viewModel.handleListVisibility(currentTab, currentConversations.isEmpty())
                    }
                }
            }
        }

    //region LifeCycle
    override fun onStart() {
        // An empty list means nothing has been loaded or drawn from cache for this tab yet, so a
        // full INITIAL fetch is requested. Otherwise only an UPDATE of the rows already shown is
        // requested. The answer arrives as InitialConversationStatusesFetched or
        // UpdateConversationStatusesFetched.
        super.onStart()
        val fetchConversationsType = when (currentConversations.isEmpty()) {
            true -> FetchConversationsType.INITIAL
            else -> FetchConversationsType.UPDATE
        }
        viewModel.getConversations(currentTab, fetchConversationsType)
    }

    /**
     * Every stop resets the view model's screen and tab state and closes multi-selection on the
     * visible tab, so returning through onStart begins with no selection in progress.
     */
    override fun onStop() {
        super.onStop()
        viewModel.resetState()
        viewModel.resetTabState()
        viewModel.closeMultiSelectionToolbar(currentTab, currentConversations)

        Timber.d("onStop")
    }

    /**
     * The order matters. initInboxTabs must run first, because it creates the pager adapter that
     * initRecyclerViews reads through currentTab and getRecyclerView, and that every event handler
     * uses. The collectors are started last, after the adapters and listeners they update exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInboxTabs()
        setEditTextListeners()
        initOnClicks()
        initBannerView()
        prepareGenericAd()
        initRecyclerViews()
        setupFilterAdapter()
        setupSelectionAdapter()
        collectMainViewEvent()
        observeViewModels()
        observePushNotificationEvents()
        collectWebSocketEvents()
        // Asks whether the filter row can be shown. The same check runs again after opening
        // notifications and whenever search mode is off.
        viewModel.checkFilterAvailability()
        observePremiumMediaViewState()
        observePremiumMediaViewEvents()
    }

    /**
     * The banner timer runs only between onResume and onPause. The progress view callbacks are set
     * again on every resume and collection restarts. This pairs with cancelCollectingProgress,
     * which navigateToMessageActivity calls before opening a conversation.
     */
    override fun onResume() {
        super.onResume()
        binding?.inboxBannerView?.resumeTimer()

        val isProfileVerified = appSessionManager.isProfileVerified()
        if (isProfileVerified) {
            premiumMediaViewModel.checkPremiumMediaAlbumStatus(true)
        }

        initPremiumMediaProgressView()
        premiumMediaViewModel.startCollectingPremiumMedia()
    }

    /**
     * Stops the banner timer whenever the screen is no longer in front, as long as a binding still
     * exists.
     */
    override fun onPause() {
        super.onPause()
        if (binding != null) {
            binding?.inboxBannerView?.cancelTimer()
        }
    }

    /**
     * Drops the listener set in prepareGenericAd before the view is destroyed, so a late ad load
     * no longer calls showGenericAd. prepareGenericAd sets a new listener when the view is created
     * again.
     */
    override fun onDestroyView() {
        inboxAdCampaignHandler.listener = null
        super.onDestroyView()
    }

    /**
     * Exposes the upload view model to the layout as premiumMediaModel, so layout expressions can
     * read it.
     */
    override fun initBinding() {
        super.initBinding()
        binding?.premiumMediaModel = premiumMediaViewModel
    }
    //endregion

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is InboxViewEvent.InitialConversationStatusesFetched -> {
                Timber.d("InboxFragment::onViewEvent InitialConversationStatusesFetched size -> ${event.items.size}")
                onInitialConversationStatusesFetched(event.tab, event.items)
            }

            is InboxViewEvent.PaginatedConversationStatusesFetched -> {
                Timber.d("InboxFragment::onViewEvent PaginatedConversationStatusesFetched size -> ${event.items.size}")
                onPaginatedConversationStatusesFetched(event.tab, event.items)
            }

            is InboxViewEvent.RefreshConversationStatusesFetched -> {
                Timber.d("InboxFragment::onViewEvent RefreshConversationStatusesFetched size -> ${event.items.size}")
                refreshConversationStatuses(event.tab, event.items)
            }

            is InboxViewEvent.UpdateConversationStatusesFetched -> {
                Timber.d("InboxFragment::onViewEvent UpdateConversationStatusesFetched size -> ${event.items.size}")
                onUpdateConversationStatusesReceived(event.tab, event.items)
            }

            is InboxViewEvent.OnConversationInfoReceived -> {
                Timber.d("InboxFragment::onViewEvent OnConversationInfoReceived size -> ${event.item.userPrivate?.name}")
                handleConversationInfoResponse(event.item)
            }

            is InboxViewEvent.ReSubmitListAfterChanges -> {
                // Reorders and resubmits that tab's list. Once the new order is applied, the pin
                // state is evaluated again and the shown list is cached.
                inboxPagerAdapter?.getInboxAdapter(event.tab)?.submitListWithReorder(event.items) {
                    viewModel.updatePinStatus()
                    viewModel.setCacheConversations(currentTab, currentConversations)
                }
            }

            is InboxViewEvent.ReSubmitSelectionListAfterChanges -> {
                // The list is emptied before the new items are submitted, so the selection options
                // are rebuilt from scratch instead of being diffed against the old ones.
                selectionAdapter.clearList {
                    selectionAdapter.submitList(event.items)
                }
            }

            is InboxViewEvent.SetMultiSelectionEnable -> {
                inboxPagerAdapter?.getInboxAdapter(event.tab)?.isMultiSelectionEnabled = event.isEnabled
            }

            is InboxViewEvent.UpdateSeenStatuses -> {
                updateSeenStatuses(event.tab, event.messageIds, event.seenType)
            }

            is InboxViewEvent.OnDeleteConversationsSuccess -> {
                // The deletion applies to the tab named in the event, which can differ from the
                // visible tab. The toolbar, the cache and the empty state are all updated from
                // that tab's list after the rows are removed.
                val currentAdapter = inboxPagerAdapter?.getInboxAdapter(event.tab)
                currentAdapter?.removeItemsById(ids = event.itemIds) {
                    val currentConversations = inboxPagerAdapter?.getCurrentList(event.tab).orEmpty()
                    viewModel.closeMultiSelectionToolbar(event.tab, currentConversations)
                    viewModel.setCacheConversations(event.tab, currentConversations)
                    viewModel.handleListVisibility(event.tab, currentConversations.isEmpty())
                }
            }

            is InboxViewEvent.HandlePaginationLoading -> {
                // Only the start of loading is handled here, and isLoading false does nothing. The
                // scroll to the bottom is posted, so it runs after the newly added loading row has
                // been laid out.
                if (event.isLoading) {
                    currentInboxAdapter?.addPaginationLoadingItem {
                        Timber.d("canScrollVertically:${binding?.scrollView?.canScrollVertically(-1)}")
                        binding?.scrollView?.post { binding?.scrollView?.fullScroll(View.FOCUS_DOWN) }
                    }
                }
            }

            InboxViewEvent.OnBlockedEvent -> {
                showUnmatchedBlockedDialog()
            }

            // A failed delete still closes multi-selection, so the toolbar does not stay open over
            // the rows that were kept.
            InboxViewEvent.OnDeleteConversationsFailure -> {
                viewModel.closeMultiSelectionToolbar(currentTab, currentConversations )
            }

            InboxViewEvent.NavigateNotification -> {
                openNotifications()
            }

            is InboxViewEvent.OnFilterSelected -> {
                handleFilterSelection(event.filters)
            }

            is MainEvent.UpdateOnlineStatus -> {
                // Updates the online indicator of one user in the visible tab, then caches the
                // changed list.
                Timber.d("InboxFragment::collectMainViewEvent (MainViewModel) with UpdateOnlineStatus")
                currentInboxAdapter?.updateOnlineStatus(event.uid, event.status) {
                    viewModel.setCacheConversations(currentTab, currentConversations)
                }
            }

            is InboxViewEvent.UnseenMessageCount -> {
                onUnseenMessageCountChanged(event.count, event.othersCount)
            }

            is InboxViewEvent.OnGetConversationsError -> {
                // Re-enables pull-to-refresh and stops its spinner, the same way a successful
                // fetch does in onInitialConversationStatusesFetched.
                binding?.swiperefreshlayout?.isEnabled = true
                binding?.swiperefreshlayout?.isRefreshing = false
                // A failed page drops its spinner row and lets load-more fire again.
                currentInboxAdapter?.addItemsToEndWithReorder(emptyList()) { scrollListener?.setLoading(false) }
            }

            InboxViewEvent.ShowPremiumMediaEventDialog -> {
                showPremiumMediaEventDialog()
            }

            is PremiumMediaViewEvent.FailedPremiumMediaListUpdated -> {
                // A null list from the event is passed on as an empty list, so the progress view
                // always gets a list.
                updateFailedPremiumMediaList(event.failedMediaList.orEmpty())
            }
            is PremiumMediaViewEvent.PremiumMediaReceiverListUpdated -> {
                // Null receivers are dropped before the list reaches the progress view.
                updatePremiumMediaViewReceiverList(event.receiverList.orEmpty().filterNotNull())
            }
            is PremiumMediaViewEvent.ShowMediaSelectionLimitExceedErrorDialogFragment -> {
                showMediaSelectionLimitExceedErrorDialogFragment(event.mediaList.filterNotNull())
            }
            is PremiumMediaViewEvent.NavigateToPremiumMediaActivity -> {
                // Opens the album screen for the picked media; its result comes back through
                // premiumMediaActivityLauncher.
                launchPremiumMediaAlbum(
                    activity = requireActivity(),
                    album = event.album,
                    launcher = premiumMediaActivityLauncher
                )
            }
        }
    }

    /**
     * Every state either shows the keyboard on the search box or hides it. A null
     * isSearchUserStateActive counts as inactive, and the inactive path also repeats the filter
     * availability check.
     */
    override fun onViewState(state: InboxViewState) {
        super.onViewState(state)
        if (state.isSearchUserStateActive == true) {
            onSearchUserStateActive()
        } else {
            onSearchUserStateNotActive()
        }
    }

    /**
     * Overrides with an empty body and does not call super, so loading states cause no visible
     * change on this screen.
     */
    override fun onLoadingState(isLoading: Boolean) {
    }

    //region Inits
    private fun initPremiumMediaProgressView() {
        // Runs on every onResume, so each resume installs a new set of callbacks on the progress
        // view.
        binding?.viewPremiumMediaProgress?.initView(object : DefaultPremiumMediaUploadCallbacks() {
            override fun onUploadStarted() {
                premiumMediaViewModel.toggleShowMoreState()
            }

            override fun onMediaSelected(media: PremiumMediaModel) {
                premiumMediaViewModel.removePremiumMediaFromAlbum(media)
            }

            override fun onReceiverSelected(receiver: ReceiverWithProgressModel) {
                // With exactly one receiver, the album-wide cancel dialog is shown and no receiver
                // is passed. With any other count, including 0, the dialog for that single
                // receiver is shown.
                if (premiumMediaReceiverCount == 1) {
                    openPremiumMediaCancelDialog(
                        premiumMediaDialogType = PremiumMediaDialogType.CANCEL_ALBUM_INBOX,
                        receiver = null
                    )
                } else {
                    openPremiumMediaCancelDialog(
                        premiumMediaDialogType = PremiumMediaDialogType.CANCEL_RECEIVER_INBOX,
                        receiver = receiver
                    )
                }
            }

            override fun onRetryClicked() {
                openPremiumMediaCancelDialog(PremiumMediaDialogType.MEDIA_UPLOAD_FAILED, null)
            }

            override fun onClose() {
                openPremiumMediaCancelDialog(
                    premiumMediaDialogType = PremiumMediaDialogType.CANCEL_ALBUM_INBOX,
                    receiver = null
                )
            }
        })
    }

    /**
     * The whole current filter list is passed with the tapped position, so the view model can work
     * out the new selection. It answers with OnFilterSelected.
     */
    override fun onFilterItemClick(position: Int) {
        viewModel.onFilterSelection(
            currentTab, position, filterAdapter.currentList
        )
    }

    private fun setEditTextListeners() {
        binding?.edittextSearchUser?.apply {
            // A back key while typing ends search mode through the view model, which then hides
            // the keyboard in onSearchUserStateNotActive.
            this.setKeyImeChangeListener { _, event ->
                if (KeyEvent.KEYCODE_BACK == event.keyCode) {
                    viewModel.setSearchUserState(false)
                }
            }
            // The search action starts a lookup only when there is text, but returns true either
            // way, so the keyboard treats the action as handled. Other actions return false and
            // keep their default behaviour.
            this.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        if (text.toString().isNotEmpty()) {
                            searchUser(text.toString())
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun initOnClicks() {

        binding?.buttonBack?.setSingleOnClickListener {
            viewModel.closeMultiSelectionToolbar(currentTab, currentConversations)
        }

        binding?.buttonDelete?.setSingleOnClickListener {
            onDeleteMessagesClicked()
        }

        // The pin button does not pin anything directly; it asks the view model whether pinning is
        // possible for the current list.
        binding?.buttonPin?.setSingleOnClickListener {
            viewModel.isPinningAvailable(currentTab, currentConversations)
        }

        binding?.layoutPremiumMediaContainer?.constraintLayoutPremiumMediaContainer?.setSingleOnClickListener {
            premiumMediaClicked()
        }
    }

    /**
     * Only verified profiles with premium content enabled can pick media. If the welcome settings
     * have no maxNumberOfMedia, it returns without doing anything. Gallery multi-pick is capped at
     * that number. The picked media come back as MainEvent.OnMediaPicked and go to onMediaPicked.
     * The media-limit dialog also calls this to let the user edit the selection.
     */
    internal fun premiumMediaClicked() {
        activity ?: return

        if (appSessionManager.isProfileVerified() && appSessionManager.isPremiumContentEnabled()) {
            val maxSelectionLimit = appSessionManager.getWelcomeSettings()?.premiumContentSettings
                ?.maxNumberOfMedia ?: return

            mainViewModel.selectMediaWithConfig(
                MediaPickerConfig(
                    mediaPickSelection = MediaPickSelection.ALL,
                    galleryPickerConfig = GalleryPickerConfig(
                        selectionMode = GallerySelectionMode.MULTIPLE_PICK,
                        maxItemCount = maxSelectionLimit
                    ),
                    cameraPickerConfig = CameraPickerConfig()
                )
            )
        }
    }

    /**
     * Any result that carries data is read, whatever its result code. Without data, or without an
     * album under "premiumMediaAlbum", nothing further happens.
     */
    private fun handlePremiumMediaActivityResult(result: ActivityResult?) {
        if (result?.data != null) {
            val premiumMediaAlbumCreateModel =
                result?.data?.getParcelableExtra<PremiumMediaAlbumCreateModel>(
                    "premiumMediaAlbum"
                )

            if (premiumMediaAlbumCreateModel != null) {
                // An album with no oversized media starts its upload workers at once. Otherwise
                // the oversized-media dialog is shown instead, and only while the fragment is
                // attached to an activity.
                val includeOverSizedMedia =
                    premiumMediaViewModel.isIncludeOverSizedMedia(premiumMediaAlbumCreateModel.mediaList)

                if (includeOverSizedMedia.not()) {
                    premiumMediaViewModel.startPremiumMediaWorkers(premiumMediaAlbumCreateModel)
                    Timber.d(
                        "PremiumMediaActivity is finished with result album: %s",
                        premiumMediaAlbumCreateModel
                    )
                } else {
                    if (activity != null) {
                        showOverSizedMediaDialog(premiumMediaAlbumCreateModel)
                    }
                }
            }
        } else {
            Timber.d("PremiumMediaActivity is finished without RESULT_OK")
        }
    }

    private fun onMediaPicked(
        source: MediaPickResultSource,
        responseList: List<MediaPickResponse>,
    ) {
        // Camera photos and videos go to the camera handler; every other source goes to the
        // multiple-selection handler. Both pass no receiver.
        when (source) {
            MediaPickResultSource.CAMERA_PHOTO,
            MediaPickResultSource.CAMERA_VIDEO,
            -> {
                premiumMediaViewModel.handlePremiumMediaAlbumFromCameraResult(
                    premiumMediaReceiverModel = null,
                    mediaPickResponse = responseList,
                )
            }
            else -> {
                premiumMediaViewModel.handleMultipleMediaSelection(
                    mediaList = responseList,
                    premiumMediaReceiverModel = null,
                )
            }
        }
    }

    /**
     * Only session items of type APIBannerItem are shown. updateBannerView later sends the same
     * filtered list through updateBanners.
     */
    private fun initBannerView() {
        binding?.inboxBannerView?.showBanners(
            appSessionManager.items.filterIsInstance<APIBannerItem>(),
            object : BannerView.OnBannerItemClickListener {
                override fun onBannerClick(link: String, linkType: APIBannerLinkType) {
                    onBannerItemClicked(link, linkType)
                }
            })
    }

    /**
     * Saving state is turned off for both the pager and the tab layout, so the framework does not
     * restore their view state; the tab list always comes from viewModel.inboxTabs.
     * TabLayoutMediator is attached with automatic refresh on and smooth scrolling off. A single
     * tab hides the tab row.
     */
    private fun initInboxTabs() {
        binding?.run {
            viewPagerInboxTab.isSaveEnabled = false
            tabLayoutInbox.isSaveEnabled = false
            val viewPagerAdapterList = viewModel.inboxTabs
            InboxTabViewPagerAdapter(
                viewPagerAdapterList,
                this@InboxFragment,
                inboxAdCampaignHandler,
                pinnedMessageManager,
                appSessionManager,
            ).also {
                inboxPagerAdapter = it
            }.run {
                viewPagerInboxTab.adapter = inboxPagerAdapter
            }

            TabLayoutMediator(tabLayoutInbox, viewPagerInboxTab, true, false) { tab, position ->
                tab.setText(viewPagerAdapterList[position].titleRes)
            }.attach()

            if (viewPagerAdapterList.size <= 1) {
                tabLayoutInbox.hide()
            }

            // On each page change, the view model learns the new tab, multi-selection is turned
            // off in the tab adapters and the ad row is removed. The ad is then shown again for
            // the new page.
            viewPagerInboxTab.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.onCurrentTabChanged(viewPagerAdapterList[position])
                    inboxPagerAdapter?.resetMultiSelectionEnabled(false)
                    inboxPagerAdapter?.removeAdItem()
                    showGenericAd()
                    // Deferred with post, so it runs after the current callbacks finish and
                    // currentTab, read from the tab layout, already names the new page. The scroll
                    // listener then binds to that page's list.
                    root.post { setScrollListener() }
                }
            })
        }
    }

    /**
     * Requires a binding. The refresh spinner uses the app's primary colour and starts 100 px from
     * the top, as the start offset of setProgressViewOffset. Pulling to refresh calls onSwipe.
     */
    private fun initRecyclerViews() {
        if (binding == null) return

        isOnSwipe = false

        if (inboxPagerAdapter?.isMultiSelectionEnabled(currentTab) == true && isOnSwipe.not()) {
            viewModel.closeMultiSelectionToolbar(currentTab, currentConversations)
        }

        context?.let {
            binding?.swiperefreshlayout?.setColorSchemeColors(
                ContextCompat.getColor(
                    it, R.color.app_primary_color
                )
            )
            binding?.swiperefreshlayout?.setProgressViewOffset(
                false, 100, 0
            )
        }

        binding?.swiperefreshlayout?.setOnRefreshListener { onSwipe() }

        setScrollListener()
    }

    /**
     * The scroll view holds a single listener, so each call replaces the previous one. Loading
     * starts when 8 or fewer rows remain below the visible ones, and onLoadMore asks for a
     * PAGINATION page of whichever tab is visible when it fires.
     */
    private fun setScrollListener() {
        scrollListener = object : EndlessNestedScrollListener() {
            override fun onLoadMore() {
                viewModel.getConversations(currentTab, FetchConversationsType.PAGINATION)
            }

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                super.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)

                binding?.layoutPremiumMediaOuterContainer?.apply {
                    // canScrollVertically(-1) is true once the content has scrolled away from the
                    // top. The outer premium media container is marked selected only then, and at
                    // the top it is unselected.
                    isSelected = binding?.scrollView?.canScrollVertically(-1) == true
                }
            }
        }.apply {
            setVisibleThreshold(8)
            setRecyclerView(inboxPagerAdapter?.getRecyclerView(currentTab))
        }

        binding?.scrollView?.setOnScrollChangeListener(scrollListener)
    }

    private fun setupFilterAdapter() {
        // Offers two filters, ALL and UNSEEN. The one matching the view model's current option is
        // marked selected; if neither matches, none is selected.
        val filterViewPagerAdapterList = listOf(
            FilterType(
                resources.getString(R.string.all), false, MessageFilterParams.ALL
            ), FilterType(
                resources.getString(R.string.unread_message), false, MessageFilterParams.UNSEEN
            )
        )
        filterViewPagerAdapterList.filter {
            it.filter == viewModel.currentFilterOption
        }.forEach {
            it.selected = true
        }

        binding?.filterRecyclerView?.adapter = filterAdapter
        filterAdapter.submitList(filterViewPagerAdapterList)
    }

    private fun setupSelectionAdapter() {
        // The selection items are built by the view model and arrive later through
        // ReSubmitSelectionListAfterChanges.
        viewModel.initSelectionRvItems()
        binding?.selectionRecyclerView?.layoutManager =
            WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.selectionRecyclerView?.adapter = selectionAdapter
    }
    //endregion

    private fun updateBannerView() {
        // The banner event can arrive while the fragment has no view or is not attached, so in
        // that case the update is skipped.
        if (isAdded && binding != null) {
            binding?.inboxBannerView?.updateBanners(appSessionManager.items.filterIsInstance<APIBannerItem>(),
                object : BannerView.OnBannerItemClickListener {
                    override fun onBannerClick(link: String, linkType: APIBannerLinkType) {
                        onBannerItemClicked(link, linkType)
                    }
                })
        }
    }

    /**
     * Returns without doing anything when there is no activity or the fragment is not added.
     * GENERIC and HYBRID_GENERIC open two different web view screens with the link under "url",
     * and only when the link is not empty. NONE does nothing.
     */
    private fun onBannerItemClicked(link: String?, type: APIBannerLinkType) {
        activity ?: return
        if (isAdded.not()) return

        when (type) {
            APIBannerLinkType.GENERIC -> {
                if (link.isNullOrEmpty().not()) {
                    val intent = Intent(activity, GenericWebViewActivity::class.java)
                    intent.putExtra("url", link)
                    startActivity(intent)
                }
            }

            APIBannerLinkType.HYBRID_GENERIC -> {
                if (link.isNullOrEmpty().not()) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", link)
                    startActivity(intent)
                }
            }

            APIBannerLinkType.HYBRID_MULTI_PAYMENT -> {
                // Copying the activity into a local value lets Kotlin smart-cast it after the null
                // check, because the activity property can change between reads.
                val activity = activity
                if (activity != null) {
                    activity.supportFragmentManager.navigateToPurchaseActivity(activity, null, null, null)
                }
            }

            APIBannerLinkType.GAME_CENTER -> {
                activity?.let {
                    val gameCenterIntent = GameCenterActivity.createIntent(it)
                    startActivity(gameCenterIntent)
                }
            }

            APIBannerLinkType.NONE -> {

            }
        }
    }

    /**
     * Does nothing when no conversation is selected. The multi-selection list is hidden before the
     * confirmation dialog opens, and the message shows how many conversations are selected. Only
     * the positive button deletes, in the visible tab, and the outcome returns as
     * OnDeleteConversationsSuccess or OnDeleteConversationsFailure.
     */
    private fun onDeleteMessagesClicked() {
        if (viewModel.selectedConversationsSize > 0) {
            viewModel.setMultiSelectionRvVisibility(false)
            AlertDialog.Builder(requireContext())
                .setMessage(
                    getString(
                        R.string.multi_delete_selected, viewModel.selectedConversationsSize
                    )
                ).setPositiveButton(resources.getString(R.string.delete)) { _, _ ->
                    viewModel.deleteConversations(currentTab)
                }.setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }.show()
        }
    }

    private fun onInitialConversationStatusesFetched(
        tab: InboxTabTypes,
        items: List<ConversationUiModel>,
    ) {
        // Stops when the fragment is detached or has no view, because every later step needs the
        // binding and the pager adapter.
        if (isDetached || binding == null) return
        // Fills in cached online statuses before submitting, so the rows are first drawn with any
        // status already known.
        handleOnlineStatus(items)
        inboxPagerAdapter?.getInboxAdapter(tab)?.submitListWithReorder(items) {
            scrollListener?.setLoading(false)
            handleListVisibility()
            viewModel.setCacheConversations(currentTab, currentConversations)
        }

        // Stops the refresh spinner for initial fetches, refreshes and cached lists alike.
        binding?.swiperefreshlayout?.isEnabled = true
        binding?.swiperefreshlayout?.isRefreshing = false
    }

    private fun refreshConversationStatuses(
        tab: InboxTabTypes,
        items: List<ConversationUiModel>,
    ) {
        // A refresh replaces the list exactly like an initial fetch, which leaves the list as it is
        // for an answer without conversations. After a refresh that finds none left (all deleted),
        // the rows still shown are removed here.
        if (items.isEmpty()) {
            val rows = inboxPagerAdapter?.getCurrentList(tab).orEmpty()
            // Every row with a conversationId is removed, and rows without one stay. Once they are
            // gone, that tab's remaining list is cached.
            inboxPagerAdapter?.getInboxAdapter(tab)?.removeItemsById(rows.mapNotNull { it.conversationId }) {
                viewModel.setCacheConversations(tab, inboxPagerAdapter?.getCurrentList(tab))
            }
        }
        // The refresh then continues exactly like an initial fetch, with the same online status,
        // visibility and cache steps.
        onInitialConversationStatusesFetched(tab, items)
    }

    /**
     * Reports the list as empty when no adapter exists yet or the adapter has no rows; the view
     * model decides what the screen shows in that case.
     */
    internal fun handleListVisibility() {
        viewModel.handleListVisibility(
            currentTab, currentInboxAdapter == null || currentInboxAdapter?.isEmpty() == true
        )
    }

    /**
     * New rows are appended and reordered. Clearing the loading flag afterwards lets the scroll
     * listener ask for the next page.
     */
    private fun onPaginatedConversationStatusesFetched(
        tab: InboxTabTypes,
        items: List<ConversationUiModel>,
    ) {
        inboxPagerAdapter
            ?.getInboxAdapter(tab)
            ?.addItemsToEndWithReorder(items) {
                scrollListener?.setLoading(false)
                viewModel.setCacheConversations(currentTab, currentConversations)
            }
    }

    private fun updateSeenStatuses(
        tab: InboxTabTypes,
        items: List<String>,
        seenType: SeenType,
    ) {
        inboxPagerAdapter?.getInboxAdapter(tab)?.updateSeenStatuses(items, seenType)
    }

    private fun onUpdateConversationStatusesReceived(
        tab: InboxTabTypes,
        items: List<ConversationUiModel>,
    ) {
        // The coroutine belongs to the view's lifecycle, so it is cancelled when the view is
        // destroyed. handleListVisibility switches to the main thread after updateList has been
        // called.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            inboxPagerAdapter?.getInboxAdapter(tab)?.updateList(items) {
                scrollListener?.setLoading(false)
                viewModel.setCacheConversations(currentTab, currentConversations)
            }
            withContext(Dispatchers.Main) {
                handleListVisibility()
            }
        }
    }

    /**
     * Opens the conversation found by a shared-id search with startActivity, not with
     * messageActivityResultLauncher, so a deletion made there is not reported back to this list.
     * It sends match_history_item where a row tap sends block_status.
     */
    private fun handleConversationInfoResponse(item: APIConversationInfoBySharedId) {

        if (isDetached.not() && context != null) {
            Intent(
                context, MessageActivity::class.java
            ).apply {
                putExtra("uuid", item.id)
                putExtra("user_name", item.userPublic?.redactedName)
                putExtra("picture_url", item.userPrivate?.ppImageUrl)
                putExtra("profile_picture_thumbnail_url", item.userPrivate?.ppThumbnailUrl)
                putExtra("conversation_id", item.conversationID)
                putExtra("last_online", item.rawOnlineStatus?.lastOnline?.let { Date(it).time })
                putExtra("shared_user_id", item.userPublic?.sharedId)
                putExtra(
                    "match_history_item",
                    jsonSerializer.serialize(item.toMatchHistoryItem(jsonSerializer))
                )
                context?.let { ctx -> ctx.startActivity(this) }
            }
        }
    }

    /**
     * Leaves search mode before the lookup, which hides the keyboard through the next view state.
     * The result arrives as OnConversationInfoReceived.
     */
    private fun searchUser(userShareId: String) {
        context ?: return
        viewModel.setSearchUserState(false)
        viewModel.getConversationInfo(userShareId)
    }

    /**
     * Closes any selection before asking for a REFRESH. The answer arrives as
     * RefreshConversationStatusesFetched and goes through refreshConversationStatuses.
     */
    private fun onSwipe() {
        isOnSwipe = true
        viewModel.closeMultiSelectionToolbar(currentTab, currentConversations)
        viewModel.getConversations(currentTab, FetchConversationsType.REFRESH)
    }

    /**
     * Returns when there is no context. The filter availability check runs after the notifications
     * screen has been launched.
     */
    private fun openNotifications() {
        context ?: return
        Intent(
            context, NotificationsActivity::class.java
        ).apply {
            context?.let { ctx -> ctx.startActivity(this) }
        }
        viewModel.checkFilterAvailability()
    }

    private fun updateFailedPremiumMediaList(failedMediaList: List<PremiumMediaModel>) {
        binding?.viewPremiumMediaProgress?.updateFailedMedias(failedMediaList)
    }

    private fun updatePremiumMediaViewReceiverList(receiverList: List<ReceiverWithProgressModel>) {
        binding?.viewPremiumMediaProgress?.updateReceivers(receiverList)
    }

    /*
    * Show premium media cancel dialog
    *
    * CANCEL ONE RECEIVER DIALOG
    * CANCEL MEDIA UPLOAD DIALOG
    * MEDIA UPLOAD FAILED
    * */
    private fun openPremiumMediaCancelDialog(
        premiumMediaDialogType: PremiumMediaDialogType,
        receiver: ReceiverWithProgressModel?,
    ) {
        // The dialog is created with the type and the receiver count, while the chosen receiver is
        // captured by the listener below. Positive choices do not dismiss the dialog here; the
        // negative and hidden-cancel paths call dismissAllowingStateLoss, which does not throw if
        // the state has already been saved.
        val premiumMediaCancelDialogFragment = PremiumMediaCancelDialogFragment.newInstance(
            type = premiumMediaDialogType,
            receiverCount = premiumMediaReceiverCount,
        )
        val buttonClickListener = object : PremiumMediaCancelDialogFragment.ButtonClickListener {
            override fun onPositiveButtonClick(
                type: PremiumMediaCancelActionType,
            ) {
                when (type) {
                    // Clears the selection in the failed-media list, then sends all failed media
                    // again.
                    PremiumMediaCancelActionType.TRY_AGAIN_ALL -> {
                        premiumMediaViewModel.clearSelectAllFailedMediaList()
                        premiumMediaViewModel.tryAgainSendingAllFailedPremiumMedia()
                    }

                    PremiumMediaCancelActionType.CANCEL_ALBUM_FROM_RECEIVER -> {
                        if (receiver != null) {
                            premiumMediaViewModel.removeReceiverFromRepository(receiver)
                        }
                    }

                    // The progress view is ended before the album is cancelled in the view model.
                    // The negative button does the same for CANCEL_ALBUM.
                    PremiumMediaCancelActionType.CANCEL_ALBUM -> {
                        binding?.viewPremiumMediaProgress?.endView()
                        premiumMediaViewModel.cancelPremiumMediaAlbum()
                    }

                    PremiumMediaCancelActionType.CLOSE_DIALOG_SCREEN -> {
                        // No op
                    }
                }
            }

            // Both buttons act the same for CANCEL_ALBUM_FROM_RECEIVER and CANCEL_ALBUM.
            // TRY_AGAIN_ALL retries only on the positive button and does nothing here.
            override fun onNegativeButtonClick(type: PremiumMediaCancelActionType) {
                when (type) {
                    PremiumMediaCancelActionType.CANCEL_ALBUM_FROM_RECEIVER -> {
                        if (receiver != null) {
                            premiumMediaViewModel.removeReceiverFromRepository(receiver)
                        }
                    }

                    PremiumMediaCancelActionType.CANCEL_ALBUM -> {
                        binding?.viewPremiumMediaProgress?.endView()
                        premiumMediaViewModel.cancelPremiumMediaAlbum()
                    }

                    PremiumMediaCancelActionType.CLOSE_DIALOG_SCREEN -> {
                        // No op
                    }

                    PremiumMediaCancelActionType.TRY_AGAIN_ALL -> {
                        // No op
                    }
                }
                premiumMediaCancelDialogFragment.dismissAllowingStateLoss()
            }

            override fun onHiddenCancelClick() {
                premiumMediaCancelDialogFragment.dismissAllowingStateLoss()
            }
        }

        premiumMediaCancelDialogFragment.setButtonClickListener(buttonClickListener)
        // Shown on the activity's fragment manager under a fixed tag, and only while an activity
        // exists.
        activity?.supportFragmentManager?.apply {
            showDialogFragment(
                premiumMediaCancelDialogFragment,
                "PremiumMediaCancelDialogFragment",
                false
            )
        }
    }

    //region Update Lists
    private fun onSearchUserStateActive() {
        binding?.run {
            edittextSearchUser.requestFocus()
            KeyboardUtil.showKeyboard(edittextSearchUser)
        }
    }

    private fun onSearchUserStateNotActive() {
        binding?.run {
            KeyboardUtil.hideKeyboard(root)
        }
        viewModel.checkFilterAvailability()
    }

    /**
     * Changes the items in place before they are submitted. A cached status is copied onto the
     * item only when both the user id and a cached status exist. Online updates are observed only
     * for users whose shouldListenInboxOnlineStatus is true, and null counts as false.
     */
    private fun handleOnlineStatus(list: List<ConversationUiModel>) {
        list.forEachIndexed { i, item ->
            val userId = item.user?.uid
            val onlineStatus = userId?.let { viewModel.getOnlineStatusFromCache(it) }
            if (userId != null && onlineStatus != null) {
                item.onlineStatus = onlineStatus
            }

            if (userId != null && true == item.shouldListenInboxOnlineStatus) {
                viewModel.observeOnlineStatusById(userId)
            }
        }
    }

    private fun onUnseenMessageCountChanged(count: Int, othersCount: Int) {
        Timber.d("InboxFragment::onUnseenMessageCount")
        // Acts only while the view is at least STARTED and one of the counts is above zero. For
        // example, counts 0 and 2 trigger an update, while 0 and 0 do nothing.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && (count > 0 || othersCount > 0)) {
            handleNewMessages()
            viewModel.handleReadUnreadStatusUpdate(currentTab)
        }
    }

    /**
     * New messages end any multi-selection in progress and update the read or unread action
     * offered in multi-selection.
     */
    private fun handleNewMessages() {
        Timber.d("InboxFragment::handleNewMessages")
        if (isAdded.not()) return
        viewModel.closeMultiSelectionToolbar(currentTab, currentConversations)
        viewModel.changeMultiActionReadUnreadStatus()
    }

    /**
     * The filter list is emptied and submitted again. The filter icon shows the active state only
     * when the selected filter is something other than ALL, such as UNSEEN. No selection or ALL
     * shows the plain icon.
     */
    private fun handleFilterSelection(filterViewPagerAdapterList: List<FilterType>) {
        filterAdapter.clearList {
            filterAdapter.submitList(filterViewPagerAdapterList)
        }
        val selectedFilterType = filterViewPagerAdapterList.firstOrNull { it.selected }
        if (selectedFilterType?.filter != null && selectedFilterType.filter != MessageFilterParams.ALL) {
            binding?.imageviewFilterUnreadMessages?.setImageResource(R.drawable.ic_message_filter_active)
        } else {
            binding?.imageviewFilterUnreadMessages?.setImageResource(R.drawable.ic_message_filter)
        }
    }

    /**
     * Acts only while MAIN is the visible tab. An empty MAIN list loads an ad into the empty-state
     * container. A non-empty list, or one whose emptiness is not yet known, clears that container.
     * Other tabs leave the container as it is.
     */
    private fun handleMainTabAdVisibility(inboxTabState: InboxTabState) {
        if (inboxTabState.currentTab == InboxTabTypes.MAIN) {
            if (inboxTabState.tabToIsConversationsEmpty[InboxTabTypes.MAIN] == true) {
                binding?.let {
                    inboxAdCampaignHandler.loadAdIntoContainer(it.layoutEmptyMainTab.layoutEmptyAdContainer)
                }
            } else {
                binding?.let {
                    inboxAdCampaignHandler.clearAdContainer(it.layoutEmptyMainTab.layoutEmptyAdContainer)
                }
            }
        }
    }

    internal fun onInboxTabState(inboxTabState: InboxTabState) {
        handleMainTabAdVisibility(inboxTabState)
    }

    private fun observeViewModels() {
        // Cached lists go through the same path as an initial fetch. An empty cached list is
        // ignored, so it never blanks rows already shown.
        collectInFragment(viewModel.cachedConversation) { cachedConversations ->
            val conversations = cachedConversations?.conversations
            val tab = cachedConversations?.tab
            // Only the cached list of the visible tab is shown
            if (!conversations.isNullOrEmpty() && tab != null && currentTab == tab) {
                onInitialConversationStatusesFetched(tab, conversations)
            }
        }
        // Collected from CREATED on, so tab state changes are handled even while the screen is not
        // started.
        collectInFragment(viewModel.tabState, Lifecycle.State.CREATED, ::onInboxTabState)
    }
//endregion

    //region Generic Ad
    private fun prepareGenericAd() {
        // The listener is set before the screen reports itself, so an ad that loads right away
        // already reaches showGenericAd.
        inboxAdCampaignHandler.listener = (object : AdMediationManager.GenericAdListener {
            override fun onAdLoaded(view: View) {
                showGenericAd()
            }

            override fun onAdFailedToLoad(message: String) {
                Timber.w("Inbox ad on fail: %s", message)
            }
        })

        inboxAdCampaignHandler.notifyScreenAdLoaded(InboxAdCampaignScreens.INBOX)
    }

    /**
     * Does nothing without a view. When the visible tab has rows, an ad row is added to its list.
     * Otherwise the ad goes into the empty-state container of the main tab, whichever tab is
     * visible.
     */
    private fun showGenericAd() {
        if (view == null) {
            return
        }
        if (currentInboxAdapter != null && currentInboxAdapter?.isNotEmpty() == true) {
            currentInboxAdapter?.addAdItem(null)
        } else {
            binding?.layoutEmptyMainTab?.layoutEmptyAdContainer?.let {
                inboxAdCampaignHandler.loadAdIntoContainer(it)
            }
        }
    }

    private fun observePushNotificationEvents() {
        collectInFragment(
            pushNotificationEventManager.eventFlow,
            Lifecycle.State.CREATED
        ) {
            // A message push for the MAIN tab removes the same uid from the OTHERS list if it is
            // there. The removal has no callback, so the cache of OTHERS is not rewritten. Pushes
            // without a uid, or arriving before the adapters exist, are ignored.
            if (it is PushNotificationEvent.Message) {
                val uid = it.messageIdentifier.uid ?: return@collectInFragment
                val adapter = inboxPagerAdapter ?: return@collectInFragment
                val otherInboxAdapter = adapter.getInboxAdapter(InboxTabTypes.OTHERS)
                    ?: return@collectInFragment
                val isConversationExist =
                    otherInboxAdapter.isConversationExist(uid)
                if (it.messageIdentifier.tab == InboxTabTypes.MAIN && isConversationExist) {
                    otherInboxAdapter.removeItemsById(listOf(uid), null)
                }
            } else if (it is PushNotificationEvent.PremiumMedia) {
                // A premium media push cancels the album in the upload view model.
                premiumMediaViewModel.cancelPremiumMediaAlbum()
            }
        }
    }
    //endregion

    //region MainViewModel Events
    private fun collectMainViewEvent() {
        // Handles banner, notification count and picked media events from the shared main view
        // model; every other event is ignored here.
        collectInFragment(mainViewModel.event) {
            when (it) {
                is MainEvent.UpdateBannerView -> {
                    Timber.d("InboxFragment::collectMainViewEvent (MainViewModel) with UpdateBannerView")
                    updateBannerView()
                }

                is MainEvent.UpdateNotificationView -> {
                    Timber.d("InboxFragment::collectMainViewEvent (MainViewModel) with UpdateNotificationView")
                    viewModel.updateNotificationVisibility(it.count)
                }

                is MainEvent.OnMediaPicked -> {
                    onMediaPicked(
                        source = it.source,
                        responseList = it.mediaPickResponse
                    )
                }
                else -> Unit
            }
        }
    }
    //endregion

    //region PremiumMedia
    private fun observePremiumMediaViewState() {
        collectInFragment(premiumMediaViewModel.state) { premiumMediaViewState ->
            handlePremiumMediaStateChange(premiumMediaViewState)
        }
    }

    /**
     * The progress view receives every state. The pager adapter's flag is true only when premium
     * media is available and no delivery is running, that is when deliveryStatus is null.
     */
    private fun handlePremiumMediaStateChange(premiumMediaViewState: PremiumMediaViewState) {
        // PremiumMedia Progress View
        binding?.viewPremiumMediaProgress?.setProgress(premiumMediaViewState)
        val isPremiumMediaActiveAndNotProcessing =
            isPremiumMediaAvailable() && premiumMediaViewState.deliveryStatus == null
        inboxPagerAdapter?.isPremiumMediaActiveAndNotProcessing
            ?.set(isPremiumMediaActiveAndNotProcessing)
        premiumMediaReceiverCount = premiumMediaViewState.receiverCount ?: 0
    }

    /**
     * Premium media needs both a verified profile and premium content enabled in the session;
     * premiumMediaClicked checks the same two conditions.
     */
    private fun isPremiumMediaAvailable(): Boolean {
        val isProfileVerified = appSessionManager.isProfileVerified()
        val isPremiumContentEnabled = appSessionManager.isPremiumContentEnabled()
        return isProfileVerified && isPremiumContentEnabled
    }

    private fun observePremiumMediaViewEvents() {
        // Premium media events share onViewEvent with the inbox events, where their
        // PremiumMediaViewEvent branches handle them.
        collectInFragment(premiumMediaViewModel.event, Lifecycle.State.CREATED) {
            onViewEvent(it)
        }
    }

    private fun collectWebSocketEvents() {
        collectInFragment(webSocketManager.sharedEvents, Lifecycle.State.CREATED) {
            // peekContent checks the type without consuming the event. Because of &&,
            // contentIfNotHandled then consumes only matching events, so only the first handler
            // that consumes a given finish event cancels the album.
            if (it.peekContent() is WebSocketEvent.PremiumMediaSendingFinished && it.contentIfNotHandled != null) {
                premiumMediaViewModel.cancelPremiumMediaAlbum()
            }
        }
    }
    //endregion

    //region Premium Media Event
    private fun showPremiumMediaEventDialog() {
        // Show Premium Media Event Info Dialog Fragment
        val dialogFragment = PremiumMediaEventInfoDialogFragment.newInstance()
        activity?.supportFragmentManager?.apply {
            showDialogFragment(
                dialogFragment,
                "PremiumMediaEventInfoDialogFragment",
                false
            )
        }
    }

    /**
     * The dialog shows the picked count against the configured maximum, which may be null.
     * Choosing to edit the selection opens the picker again through premiumMediaClicked.
     */
    private fun showMediaSelectionLimitExceedErrorDialogFragment(mediaList: List<MediaPickResponse>) {
        val buttonClickListener = object : MediaLimitExceededDialogFragmentListener {
            override fun onEditSelectionClicked() {
                // Media selection opened, Camera or Gallery options
                premiumMediaClicked()
            }
        }

        val mediaSize = mediaList.size
        val appropriateMaxNumberOfMedia =
            appSessionManager.getWelcomeSettings()?.premiumContentSettings?.maxNumberOfMedia
        val mediaLimitExceededDialog = MediaLimitExceededDialog.newInstance(
            mediaSize,
            appropriateMaxNumberOfMedia,
        )
        mediaLimitExceededDialog.setDialogFragmentCloseButtonListener(buttonClickListener)
        activity?.supportFragmentManager?.apply {
            showDialogFragment(
                mediaLimitExceededDialog,
                "MediaLimitExceededDialogFragment",
                true
            )
        }
    }

    /**
     * The dialog gets the album's media and the size limit from the welcome settings. Its listener
     * receives the album and this fragment, so it can act on both.
     */
    private fun showOverSizedMediaDialog(premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel) {
        val mediaList = premiumMediaAlbumCreateModel.mediaList
        val maxMediaSize = appSessionManager.getWelcomeSettings()?.premiumContentSettings?.maxMediaSize
        val overSizedSelectionDialogFragment = OverSizedSelectionDialogFragment.newInstance(
            mediaList, maxMediaSize
        )
        val listener = OverSizedMediaDialogListener(premiumMediaAlbumCreateModel, this)
        overSizedSelectionDialogFragment.setButtonClickListener(listener)
        activity?.supportFragmentManager?.apply {
            showDialogFragment(
                overSizedSelectionDialogFragment,
                "OverSizedSelectionDialogFragment",
                false
            )
        }
    }
    //endregion

    //region Reward
    override fun onRewardedAdClicked() {
        // Opens the rewarded ad screen only when the session allows it; otherwise the view model
        // shows a not-eligible error.
        if (appSessionManager.canWatchRewardedAd()) {
            context?.let {
                val intent = Intent(it, ShowRewardedAdActivity::class.java)
                it.startActivity(intent)
            }
        } else {
            viewModel.setError(errorResId = R.string.not_eligible_for_reward)
        }
    }
    //endregion

    //region Dialogs and Info Views
    override fun onAgencyBadgeClick() {
        // Shown on the parent fragment manager, while the reseller dialog below uses the child
        // fragment manager.
        val titleToAgenciesDialogFragment = AgencyInfoDialogFragment()
        val tag = AgencyInfoDialogFragment::class.java.simpleName
        parentFragmentManager.showDialogFragment(titleToAgenciesDialogFragment, tag, false)
    }

    override fun onResellerBadgeClick() {
        ResellerInfoDialogFragment.showDialog(childFragmentManager)
    }

    private fun showUnmatchedBlockedDialog() {
        // Does nothing when the fragment is detached or has no context. The dialog has a single OK
        // button that only closes it.
        if (isDetached) return
        context?.let { context ->
            AlertDialog.Builder(context).setTitle(R.string.error_cap)
                .setMessage(R.string.message_blocked_message)
                .setPositiveButton(R.string.Okay) { _: DialogInterface, _: Int -> }.create()
                .show()
        }
    }
    //endregion

    override fun navigateToMessageActivity(item: ConversationUiModel) {
        // Before the launch, the row is marked seen and the list is cached, and progress
        // collection stops until the next onResume. The launch goes through
        // messageActivityResultLauncher, so a deletion made in the conversation comes back to this
        // list.
        Intent(
            context,
            MessageActivity::class.java
        ).apply {
            putExtra("uuid", item.user?.uid)
            putExtra("user_name", item.user?.userPublic?.redactedName)
            putExtra("picture_url", item.user?.userPrivate?.ppImageUrl)
            putExtra("profile_picture_thumbnail_url", item.user?.userPrivate?.ppThumbnailUrl)
            putExtra("conversation_id", item.conversationId)
            putExtra("last_online", item.addresseeLastOnline?.time)
            putExtra("shared_user_id", item.user?.userPublic?.sharedId)
            putExtra("block_status", jsonSerializer.serialize(item.blockStatus))
            currentInboxAdapter?.setItemSeen(item.id)
            viewModel.setCacheConversations(currentTab, currentConversations)
            premiumMediaViewModel.cancelCollectingProgress()
            messageActivityResultLauncher.launch(this)
        }
    }

    //region action bar / toolbar parts
    override fun onListItemLongClicked() {
        // A long press opens the multi-selection toolbar for the visible tab's list.
        viewModel.openMultiSelectionToolbar(currentTab, currentConversations)
    }

    /**
     * Toggles the conversation in the view model's selection, redraws its row and caches the
     * updated list.
     */
    override fun onListItemClicked(item: ConversationUiModel) {
        Timber.d("InboxFragment::onListItemClicked ${item.user?.userPublic?.redactedName}")
        viewModel.addOrRemoveConversationFromSelectedConversations(item)
        currentInboxAdapter?.updateItemOnSelection(item)
        viewModel.setCacheConversations(currentTab, currentConversations)
    }

    override fun onSelectionItemClick(position: Int) {
        // Passes the tapped selection action, with the visible tab and its list, to the view
        // model.
        viewModel.multiSelectionTypeSelected(currentTab, position, currentConversations)
    }
    //endregion
}
