/*
 * Hosts the main page pager and a dialog navigation host, and turns the view model's events into
 * page switches, dialog navigation, searches, media picks and badge updates. onCreate wires the
 * pages, listeners and collectors; onResume then replays dialogs held back while state was saved,
 * runs start-up when the view model asks for it, and handles the stored launch or new intent.
 * Start-up checks permissions and, once Play services are found, registers the app updater and may
 * ask for a store review. A search passes the streamer agreement and match-limit checks before a
 * search screen starts, and notification extras in the intent choose which screen opens.
 */
package com.lordavex.who.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import com.lordavex.who.R
import com.lordavex.who.activities.CoinGainsActivity
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.API
import com.lordavex.who.api.APISubscriptionOfferData
import com.lordavex.who.core.extension.checkPlayServices
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.openAppInPlayStore
import com.lordavex.who.core.extension.openUrlWithFallback
import com.lordavex.who.core.extension.registerDoubleBackToExit
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityMainBinding
import com.lordavex.who.domain.appupdate.AppUpdateEvent
import com.lordavex.who.domain.appupdate.ApplicationUpdater
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPicker
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickerResultListener
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.permission.PermissionAction
import com.lordavex.who.permission.PermissionGenerator
import com.lordavex.who.permission.PermissionQueryResult
import com.lordavex.who.permission.PermissionRequester
import com.lordavex.who.services.notification.NotificationType
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionDialogFragmentArgs
import com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationDialogFragmentArgs
import com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersDialogFragment
import com.lordavex.who.ui.dialog.specialoffer.multiple.PurchaseCoinCloseListener
import com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment
import com.lordavex.who.ui.discover.DiscoverHostFragment
import com.lordavex.who.ui.facefilter.preview.FaceFilterPreviewActivity
import com.lordavex.who.ui.main.callhistory.CallHistoryFragment
import com.lordavex.who.ui.main.calltab.CallTabFragment
import com.lordavex.who.ui.main.favorites.FavoriteUsersFragment
import com.lordavex.who.ui.main.inbox.InboxFragment
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.permission.PermissionRequestActivity
import com.lordavex.who.ui.permission.model.PermissionType
import com.lordavex.who.ui.search.SearchActivity
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.AskForMatchUpdateManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The home screen. Its pages (call tab, discover, favorites, inbox, call history) sit in a pager
 * under a bottom tab bar; the dialogs of [MainDialog] are destinations of the navigation host laid
 * over the pager. Start-up dialogs, the search with its checks, push notification extras copied
 * over by the splash screen, media picking for the pages and app updates are handled here.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainViewModel, ActivityMainBinding>(),
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Wrapped in dagger Lazy, so the storage is built on the first get() call and the same
     * instance is returned afterwards.
     */
    @Inject
    lateinit var keyValueStorage: Lazy<KeyValueStorage>

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var mediaPicker: MediaPicker

    @Inject
    lateinit var applicationUpdater: ApplicationUpdater

    @Inject
    lateinit var askForMatchUpdateManager: AskForMatchUpdateManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var apiAbManager: APIABManager

    /**
     * Built on first use, which is the addObserver call in onCreate, so it follows the activity's
     * lifecycle from creation on.
     */
    private val permissionRequester by lazy {
        PermissionRequester(this, MainActivityPermissionRequesterHandler(this))
    }

    /**
     * Registered while the activity is constructed, as the activity result API requires
     * registration before STARTED. The result code is ignored because onDrawOverPermissionResult
     * checks the overlay permission itself.
     */
    private val drawOverPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onDrawOverPermissionResult()
        }

    /**
     * Handed to the media picker in onCreate; every pick is passed on to the view model together
     * with the source it came from.
     */
    private val mediaPickerResultListener = object : MediaPickerResultListener {
        override fun onMediaPicked(
            config: MediaPickerConfig,
            source: MediaPickResultSource,
            results: List<MediaPickResponse>
        ) {
            viewModel.onMediaPicked(source, results)
        }
    }

    /**
     * FragmentStateAdapter(activity) adds page fragments to the activity's own fragment manager,
     * so the call tab is reported here even though the callbacks are registered without recursion.
     */
    private val callTabLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            // The call tab hears the header state once it listens to this screen's events.
            if (f is CallTabFragment) viewModel.refreshCallTabHeader()
        }
    }

    /** Dialogs asked for while the state was saved; they open on the next resume. */
    private val pendingDialogs = mutableListOf<MainEvent.ShowDialog>()

    /**
     * The launch or new intent, handled on resume once this screen listens to its view model's
     * events.
     */
    private var intentToHandle: Intent? = null

    /**
     * Kept so that showing the agreement again dismisses the earlier dialog first, and onDestroy
     * can dismiss one still open before the window goes away.
     */
    private var streamerAgreementDialog: AlertDialog? = null
    /**
     * Set on the first checkAppUpdate call so the update flow gets one collector, however many
     * times the check runs.
     */
    private var isAppUpdateCollected = false
    /**
     * Set in onPlayServicesAvailable; until then onResume does not resume an interrupted update,
     * because no launcher has been registered with the updater.
     */
    private var isPlayServicesAvailable = false

    override val layoutResId: Int = R.layout.activity_main

    /**
     * The injected fields used below are set during super.onCreate, when the Hilt base injects at
     * context-available time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(permissionRequester)
        mediaPicker.init(lifecycle, mediaPickerResultListener)
        registerDoubleBackToExit()
        supportFragmentManager.registerFragmentLifecycleCallbacks(callTabLifecycleCallbacks, false)

        initPages()
        initDialogNavigation()
        collectFullScreenCall()
        collectGenderChoiceAsked()

        // A recreated activity gets a non-null bundle, so its launch intent is not queued and
        // handled a second time; onNewIntent queues any later intents.
        if (savedInstanceState == null) intentToHandle = intent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces getIntent() so later reads see the newest intent instead of the one that first
        // launched the activity.
        setIntent(intent)
        // onResume follows onNewIntent, so a notification tapped while this screen is in front is
        // acted on as soon as it resumes.
        intentToHandle = intent
    }

    override fun onResume() {
        super.onResume()
        // The list is copied and cleared before the replay because navigateToDialog may add an
        // event back, and adding to the list while iterating over it would throw.
        pendingDialogs.toList().also { pendingDialogs.clear() }.forEach(::navigateToDialog)
        viewModel.showPendingSpecialOffer()
        if (isPlayServicesAvailable) applicationUpdater.resumeAppUpdate()
        // Start-up runs before the intent is handled, so the start-up dialogs are asked for before
        // any screen a notification opens.
        if (viewModel.onStartUp()) startUp()
        intentToHandle?.let { handleIntent(it) }
        // Cleared after handling, so coming back from the opened screen does not open it again.
        intentToHandle = null
        // A restriction that ended a search (SearchActivity) shows its penalty screen.
        if (appSessionManager.isRestricted) {
            // Reset before the penalty screen starts, so one restriction opens it once.
            appSessionManager.isRestricted = false
            startActivity(Intent(this, PenaltyActivity::class.java))
        }
    }

    override fun onDestroy() {
        streamerAgreementDialog?.dismiss()
        streamerAgreementDialog = null
        super.onDestroy()
    }

    /**
     * The media picker handles just the request codes it claims, while every result, the picker's
     * included, still goes on to the view model below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mediaPicker.isMediaPickerActivityResult(requestCode)) {
            mediaPicker.onActivityResult(requestCode, resultCode, data)
        }
        // The coin purchase dialogs wait for their request code on the view model's events.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super handles events first; events that are not listed here fall through to else and do
     * nothing.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is MainEvent.PageSelected -> showPage(event.page)
            is MainEvent.ShowDialog -> navigateToDialog(event)
            is MainEvent.SearchUsers -> searchUsers()
            is MainEvent.RequestDrawOverPermission -> requestDrawOverPermission()
            is MainEvent.SelectMedia -> mediaPicker.pickMedia(event.config)
            is MainEvent.UpdateMissedCallCount -> updateMissedCallBadge(event.count)
            else -> Unit
        }
    }

    //region Pages
    private fun initPages() {
        // One list drives the adapter, the tab titles and every tab-position lookup, so position i
        // names the same page everywhere.
        val pages = viewModel.pages
        binding.viewPagerMain.apply {
            // Pages change only through the tab bar.
            isUserInputEnabled = false
            adapter = MainPagerAdapter(this@MainActivity, pages)
        }
        TabLayoutMediator(binding.tabLayoutMain, binding.viewPagerMain) { tab, position ->
            tab.setText(pages[position].titleResId)
        }.attach()
        // Moves to the page without animation. If currentPage is not in the list, indexOf gives
        // -1, and ViewPager2 clamps that to the first page.
        binding.viewPagerMain.setCurrentItem(pages.indexOf(viewModel.currentPage), false)

        // Added after the initial setCurrentItem, so restoring the page does not report a
        // selection back to the view model.
        binding.tabLayoutMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The mediator already moves the pager on a tap; the view model is told so it can
                // record the page and reply with its own events.
                viewModel.setPage(pages[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            // A tap on the tab already shown changes no page, so it goes to the view model as a
            // reselection.
            override fun onTabReselected(tab: TabLayout.Tab) {
                viewModel.onPageReselected(pages[tab.position])
            }
        })
    }

    private fun showPage(page: MainPage) {
        val index = viewModel.pages.indexOf(page)
        // An index of -1 skips a page that is not in the list, and the current-item check makes
        // the echo of a tab tap, already applied by the mediator, a no-op.
        if (index >= 0 && binding.viewPagerMain.currentItem != index) {
            binding.viewPagerMain.setCurrentItem(index, false)
        }
    }

    private fun collectFullScreenCall() {
        // The tab bar is hidden while a full-screen call shows and comes back when it ends; the
        // view model hears each change after the bar is updated.
        collectInActivity(viewModel.isFullScreenCall) { isFullScreen ->
            binding.tabLayoutMain.isVisible = !isFullScreen
            viewModel.onFullScreenCallChanged(isFullScreen)
        }
    }

    /** The search's gender chip closes the search; back here, the gender choice opens once. */
    private fun collectGenderChoiceAsked() {
        collectInActivity(keyValueStorage.get().shouldShowGenderPreference) { asked ->
            if (asked) {
                keyValueStorage.get().setGenderSelectionClicked(false)
                viewModel.showDialog(MainDialog.GENDER_INTEREST)
            }
        }
    }

    private fun updateMissedCallBadge(count: Int) {
        // If CALL_HISTORY is not among the pages, indexOf gives -1 and getTabAt returns null for
        // it, so the badge update is skipped.
        val index = viewModel.pages.indexOf(MainPage.CALL_HISTORY)
        val tab = binding.tabLayoutMain.getTabAt(index) ?: return
        runSafely(logError = true) {
            // Example: a count of 3 shows 3 on the tab, and a count of 0 removes the badge instead
            // of showing a zero.
            if (count > 0) tab.orCreateBadge.number = count else tab.removeBadge()
        }
    }

    /**
     * FragmentStateAdapter creates each page fragment when it is needed and keeps its saved state.
     * The when has no else, so a new MainPage value will not compile until it gets a fragment
     * here.
     */
    private class MainPagerAdapter(
        activity: FragmentActivity,
        private val pages: List<MainPage>,
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = when (pages[position]) {
            MainPage.CALL_TAB -> CallTabFragment()
            MainPage.DISCOVER -> DiscoverHostFragment()
            MainPage.FAVORITES -> FavoriteUsersFragment()
            MainPage.INBOX -> InboxFragment()
            MainPage.CALL_HISTORY -> CallHistoryFragment()
            // The profile page is a navigation host of its own, so the screens opened from it stay
            // inside that page.
            MainPage.PROFILE -> NavHostFragment.create(R.navigation.profile_overview_nav_graph)
        }
    }
    //endregion

    //region Dialogs
    private fun initDialogNavigation() {
        // Every destination change is reported, including the return to the start destination;
        // findDialog gives null for a destination that is no MainDialog, which tells the view
        // model that no dialog is open.
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.onDialogDestinationChanged(findDialog(destination.id))
        }
        // Close listeners are set when a fragment attaches, so dialogs re-created from saved state
        // after recreation get them too.
        navHostFragment.childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is WelcomeCoinsDialogFragment) {
                fragment.setOnCloseListener {
                    viewModel.acceptWelcomeCoins()
                    // dismissAllowingStateLoss lets the close work after state is saved, where a
                    // plain dismiss would throw.
                    fragment.dismissAllowingStateLoss()
                }
            }
            if (fragment is MultipleOffersDialogFragment) {
                fragment.setOnCloseListener(object : PurchaseCoinCloseListener {
                    override fun onClose(isShowMultipleOfferDialog: Boolean, forceReloadUserInfo: Boolean) {
                        fragment.dismissAllowingStateLoss()
                    }
                })
            }
        }
    }

    /**
     * Matches against menuItemId, the id that navigateToDialog navigates to; a null id or an
     * unknown destination gives null.
     */
    private fun findDialog(destinationId: Int?): MainDialog? =
        MainDialog.entries.firstOrNull { it.menuItemId == destinationId }

    private fun navigateToDialog(event: MainEvent.ShowDialog) {
        // After the state is saved, navigating would commit a fragment transaction and throw, so
        // the event waits in pendingDialogs until the next resume.
        if (supportFragmentManager.isStateSaved) {
            pendingDialogs.add(event)
            return
        }
        val navController = navHostFragment.navController
        try {
            navController.navigate(event.dialog.menuItemId, event.args)
        } catch (e: RuntimeException) {
            Timber.w(e, "navigateToDialog: ${event.dialog}")
            viewModel.onDialogDestinationChanged(findDialog(navController.currentDestination?.id))
        }
    }

    fun show(dialog: MainDialog) {
        viewModel.showDialog(dialog)
    }

    fun showCoinDepletedDialog(pageFrom: String, errorMode: Int) {
        viewModel.showCoinDepletedDialog(pageFrom, errorMode)
    }

    fun updateVipState() {
        viewModel.updateVipState()
        // Also checks the VIP popup again against the welcome settings; if no settings are
        // returned, the popup check is skipped.
        lifecycleScope.launch {
            appSessionManager.getWelcomeSettings()?.let { checkVipUnlimitedMessagesInfoPopup(it) }
        }
    }

    fun handleSpecialOfferReceive(specialOfferData: SpecialOfferData) {
        viewModel.handleSpecialOfferReceive(specialOfferData)
    }

    /** The server withdrew the offer; an offer dialog still open or waiting is closed. */
    fun handleSpecialOfferRemoval(dismissOffer: Boolean) {
        if (!dismissOffer) return
        viewModel.removeQueuedSpecialOffers()
        val navController = navHostFragment.navController
        // The back stack is popped just when the dialog on screen is an offer destination, so an
        // unrelated dialog stays open; a null current destination matches nothing.
        if (navController.currentDestination?.id in SPECIAL_OFFER_DESTINATIONS) {
            navController.popBackStack()
        }
    }
    //endregion

    //region Start-up
    private fun startUp() {
        viewModel.showStartUpDialogs()
        // Microphone or camera (notifications too, for a verified profile) not allowed: the
        // permission screen asks for them and returns here once they are.
        if (!permissionRequester.arePermissionsGranted(PermissionGenerator(this, appSessionManager).getMissingPermissions())) {
            startActivity(Intent(this, PermissionRequestActivity::class.java))
        } else {
            permissionRequester.requestPermissionIfNotGranted(
                PermissionAction.Notification,
                PermissionType.NOTIFICATION
            )
        }
        // The VIP popup check and the Play services check run one after the other in a coroutine
        // of the lifecycle scope, which is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            appSessionManager.getWelcomeSettings()?.let { checkVipUnlimitedMessagesInfoPopup(it) }
            if (checkPlayServices()) onPlayServicesAvailable()
        }
    }

    /**
     * The flag is set first, so later resumes resume updates. The updater gets the activity
     * through a WeakReference and so does not hold a destroyed activity.
     */
    private suspend fun onPlayServicesAvailable() {
        isPlayServicesAvailable = true
        applicationUpdater.registerLauncher(WeakReference(this))
        checkAppUpdate()
        askRatingOnPlayServicesAvailable()
    }

    fun onPermissionResult(result: PermissionQueryResult) {
        Timber.tag("Permissions").d("MainActivity onPermissionResult: $result")
    }

    /**
     * Asks for a store review once, after the user has used the app enough times (calls, stories,
     * streams count up the requirement).
     */
    suspend fun askRatingWhenItsValid() {
        val storage = keyValueStorage.get()
        // Example: with a count of 2 nothing happens. At 3 the asked flag is stored before the
        // request, so the review is asked for once even if the flow then fails.
        if (storage.isRatingAsked() || storage.getRatingRequirementCount() < RATING_REQUIREMENT_COUNT) return
        storage.setRatingAsked(true)
        val reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful && !isFinishing) {
                reviewManager.launchReviewFlow(this, task.result)
            }
        }
    }
    //endregion

    //region App update
    private fun checkAppUpdate() {
        if (!isAppUpdateCollected) {
            isAppUpdateCollected = true
            collectInActivity(applicationUpdater.updateFlow.value, Lifecycle.State.CREATED) {
                onAppUpdateEvent(it)
            }
        }
        // The check runs on each call, for example at start-up and again for an app_update
        // notification, while the collector above is set up once.
        applicationUpdater.checkAppUpdate(lifecycleScope, WeakReference(this))
    }

    private fun onAppUpdateEvent(event: AppUpdateEvent) {
        when (event) {
            is AppUpdateEvent.OpenMarketPage -> openAppInPlayStore()
            is AppUpdateEvent.FinishActivityForAppUpdate -> finish()
            is AppUpdateEvent.OpenStreamerPage -> {
                openUrlWithFallback(event.url)
                // A forced update closes the activity after opening the page; otherwise the user
                // stays on this screen.
                if (event.isForceUpdate) finish()
            }
            is AppUpdateEvent.ShowConfirmationDialog -> showAppUpdateConfirmation(event)
        }
    }

    private fun showAppUpdateConfirmation(event: AppUpdateEvent.ShowConfirmationDialog) {
        AlertDialog.Builder(this).apply {
            event.title?.let { setTitle(it) }
            event.message?.let { setMessage(it) }
            setPositiveButton(event.positiveButtonTextRes) { _, _ ->
                applicationUpdater.onUpdateConfirmed(event.source, lifecycleScope, WeakReference(this@MainActivity))
            }
            // An event without negativeButtonTextRes shows just the positive button.
            event.negativeButtonTextRes?.let {
                setNegativeButton(it) { _, _ -> applicationUpdater.finishPlayStoreUpdate(event.source) }
            }
        }.show()
    }
    //endregion

    //region Search
    /**
     * Starts the random call search. A streamer first accepts the streamer agreement, and a
     * popular-user match limit shows its countdown instead of the search.
     */
    fun searchUsers() {
        lifecycleScope.launch {
            if (viewModel.isStreamerAgreementRequired()) {
                showStreamerAgreementDialog()
                return@launch
            }
            val remainingMilliseconds = getMatchLimitationRemainingMilliseconds()
            if (remainingMilliseconds != null) {
                viewModel.showDialog(
                    MainDialog.MATCH_LIMITATION,
                    MatchLimitationDialogFragmentArgs(remainingMilliseconds).toBundle()
                )
                return@launch
            }
            viewModel.onSearchStarted()
            val searchActivity = if (viewModel.shouldShowSearchPreview()) {
                FaceFilterPreviewActivity::class.java
            } else {
                SearchActivity::class.java
            }
            startActivity(Intent(this@MainActivity, searchActivity))
        }
    }

    private fun getMatchLimitationRemainingMilliseconds(): Long? {
        // Each missing piece (no allowance, no expire time, no server time) gives null, and so
        // does an allowed user; null means the search goes ahead.
        val allowance = askForMatchUpdateManager.getPopularMatchAllowance() ?: return null
        if (allowance.isAllowed) return null
        val expireTime = allowance.getLimitationExpireTime() ?: return null
        val serverTime = allowance.getServerTime() ?: return null
        // Both times come from the allowance, so the device clock plays no part. Example: an
        // expire time of 1,000,500 and a server time of 1,000,000 give 500 ms for the countdown,
        // and a difference of 0 or less gives null.
        return (expireTime - serverTime).takeIf { it > 0 }
    }

    private fun showStreamerAgreementDialog() {
        // A missing settings object or URL, or a value that is not a String, leaves url null; the
        // dialog still opens, with a web view that loads nothing.
        val url = appSessionManager.getWelcomeSettings()?.urls?.get(URL_STREAMER_AGREEMENT) as? String
        val webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = AgreementWebViewClient()
            webChromeClient = AgreementWebChromeClient()
            url?.let { loadUrl(it) }
        }
        streamerAgreementDialog?.dismiss()
        // The dialog is not cancelable, so it closes through one of its two buttons. Yes shows
        // loading and sends the acceptance with a listener for the reply, while No sends the
        // refusal with no listener.
        streamerAgreementDialog = AlertDialog.Builder(this)
            .setView(webView)
            .setCancelable(false)
            .setPositiveButton(R.string.Yes) { _, _ ->
                viewModel.showLoading()
                repository.sendPopularUserAgreementAcceptance(true, StreamerAgreementListener(this))
            }
            .setNegativeButton(android.R.string.no) { _, _ ->
                repository.sendPopularUserAgreementAcceptance(false, null)
            }
            .show()
    }

    fun checkIfPermissionToDrawOtherAppsGranted(): Boolean = Settings.canDrawOverlays(this)

    fun askPermissionToDrawOtherAppsGranted(shouldSearch: Boolean) {
        viewModel.showDialog(
            MainDialog.DRAW_OVER_PERMISSION,
            DrawOverPermissionDialogFragmentArgs(shouldSearch).toBundle()
        )
    }

    private fun requestDrawOverPermission() {
        // The package: URI opens the overlay setting for this app itself instead of the list of
        // all apps.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        runSafely(logError = true) { drawOverPermissionLauncher.launch(intent) }
    }

    private fun onDrawOverPermissionResult() {
        // Both conditions must hold: the view model says a search was waiting, and the overlay
        // permission is now granted. Coming back without granting it starts nothing.
        val shouldSearch = viewModel.consumeSearchAfterDrawOverPermission()
        if (shouldSearch && checkIfPermissionToDrawOtherAppsGranted()) {
            lifecycleScope.launch {
                // written before the search reads it
                keyValueStorage.get().setStreamerAgreementAccepted(true).join()
                searchUsers()
            }
        }
    }
    //endregion

    //region Notification extras
    /**
     * Push notifications open the splash screen, which copies their extras here; the "type" extra
     * says where the tap leads.
     */
    private fun handleIntent(intent: Intent?) {
        val extras = intent?.extras ?: return
        val type = extras.getString(EXTRA_TYPE) ?: return
        // app_update is checked before the NotificationType lookup because it goes to the app
        // updater instead of opening a screen.
        if (type == TYPE_APP_UPDATE) {
            checkAppUpdate()
            return
        }
        // Branches return early when the extra they need is missing, so a notification without it
        // opens nothing; types with no branch here are ignored.
        when (NotificationType.findByValue(type)) {
            NotificationType.CHAT_SCREEN -> {
                // message_id carries the other user's id and is passed on to the chat screen as
                // uuid.
                val userId = extras.getString("message_id") ?: return
                startActivity(Intent(this, MessageActivity::class.java).apply {
                    putExtra("uuid", userId)
                    putExtra("conversation_id", extras.getString("conversation_id"))
                    putExtra("user_name", extras.getString("user_name"))
                    putExtra("picture_url", extras.getString("picture_url"))
                })
            }
            NotificationType.PRIVATE_CALL -> {
                // a missed call: the chat with the caller
                val userId = extras.getString("message_id") ?: return
                startActivity(Intent(this, MessageActivity::class.java).putExtra("uuid", userId))
            }
            NotificationType.SUBSCRIPTION -> {
                // If deserialization gives no offer, no screen opens.
                val offer = jsonSerializer.deserialize(extras.getString("sub_ui_info"), APISubscriptionOfferData::class.java) ?: return
                startActivity(apiAbManager.createSubscriptionIntent(this, offer)
                    .putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 11))
            }
            NotificationType.DAILY_LOGIN_REWARD_READY -> viewModel.onDailyAwardReady()
            NotificationType.COIN_EARNINGS -> {
                startActivity(Intent(this, CoinGainsActivity::class.java).apply {
                    // hybrid_extra is passed on when the notification has it and left out
                    // otherwise.
                    extras.getString("hybrid_extra")?.let { putExtra("hybrid_extra", it) }
                })
            }
            NotificationType.HYBRID_PAGE_NAVIGATOR -> {
                val url = extras.getString("url_to_navigate") ?: return
                startActivity(Intent(this, GenericWebViewActivity::class.java).putExtra("url", url))
            }
            NotificationType.LIVE_STREAM -> openLivestream(extras.getString("livestream_brief_data"))
            NotificationType.SUBSCRIPTION_PAYMENT_STATUS -> {
                startActivity(Intent(this, SubscriptionPaymentErrorActivity::class.java).apply {
                    putExtra("payment_status", extras.getString("subscription_payment_status"))
                })
            }
            NotificationType.PREMIUM_MEDIA -> viewModel.setPage(MainPage.INBOX)
            else -> Unit
        }
    }

    private fun openLivestream(livestreamBriefJson: String?) {
        // Either step can give null, and then no stream opens. Otherwise the pager gets a list
        // with this one stream and starts at its id.
        val brief = jsonSerializer.deserialize(livestreamBriefJson, APILivestreamBriefData::class.java) ?: return
        val model = LivestreamBriefUIModel.fromBriefAndProfile(brief) ?: return
        startActivity(WatchStreamPagerActivity.createIntent(this, arrayListOf(model), brief.id))
    }
    //endregion

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val TYPE_APP_UPDATE = "app_update"

        /** Key of the streamer agreement page in the welcome settings URLs. */
        private const val URL_STREAMER_AGREEMENT = "stag"

        /** Uses of the app (calls, stories, streams) before a store review is asked for. */
        private const val RATING_REQUIREMENT_COUNT = 3

        /**
         * The set holds the destination ids that handleSpecialOfferRemoval pops, so its membership
         * check is a single lookup.
         */
        private val SPECIAL_OFFER_DESTINATIONS = setOf(
            MainDialog.SPECIAL_OFFER_COIN.menuItemId,
            MainDialog.SPECIAL_OFFER_GIFT.menuItemId,
            MainDialog.CRAZY_SALE.menuItemId
        )
    }
}
