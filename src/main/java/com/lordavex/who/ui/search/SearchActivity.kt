/*
 * Runs the match-search screen. On each start it either calls searchUser at once or, when the
 * welcome settings ask for an ad on search, loads an ad and runs searchUser after a configured
 * delay. searchUser loops a waiting sound, rotates the search text, observes matches, starts the
 * match heartbeat and asks for a match under a fresh id. Replies come back as view events: a match
 * opens video chat, and an error is routed by its code to another screen or closes this one. The
 * leave reason and the reverse-heartbeat reason are shared state that the first exit path to run
 * sets and the later ones mostly keep.
 */
package com.lordavex.who.ui.search

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.PurchaseMatchActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.activities.VideoChatActivity
import com.lordavex.who.api.APIAdFormat
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APITimeoutError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.showOkDialog
import com.lordavex.who.core.extension.startAppOnlineHeartbeat
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.CustomInAppNotificationView
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivitySearchBinding
import com.lordavex.who.domain.call.askmatch.AskMatchManager
import com.lordavex.who.domain.call.askmatch.MatchData
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.heartbeat.BeaconManager
import com.lordavex.who.domain.heartbeat.OnlineHeartbeatType
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.MatchAllowanceFunctionError
import com.lordavex.who.model.RestrictionFunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError
import com.lordavex.who.model.TimeoutFunctionError
import com.lordavex.who.model.response.AskForMatchResponse
import com.lordavex.who.model.response.MatchesDocumentEvent
import com.lordavex.who.model.websocket.GeneralCoinUpdateData
import com.lordavex.who.ui.login.LoginActivity
import com.lordavex.who.ui.profileselection.ProfileSelectionActivity
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.AskForMatchUpdateManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.CustomInAppNotificationManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.advertisement.AdCampaignType
import com.lordavex.who.utilities.advertisement.AdMediationManager
import com.lordavex.who.websocket.WebSocketManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

/**
 * Hilt fills the injected fields during super.onCreate, so none of them may be read before that
 * call.
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<SearchViewModel, SearchViewState, ActivitySearchBinding>() {

    @Inject
    lateinit var beaconManager: BeaconManager

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var adManager: AdMediationManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    /**
     * Each get() on this dagger Lazy returns the same instance, so initialize in onCreate and the
     * later loadMedia, finish and release calls all act on one player.
     */
    @Inject
    lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var askMatchManager: AskMatchManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var customInAppNotificationManager: CustomInAppNotificationManager

    @Inject
    lateinit var askForMatchUpdateManager: AskForMatchUpdateManager

    /**
     * Holds epoch milliseconds as a Double, set just before askForMatch. It goes to enterMatch,
     * leaveAskForMatch and the reverse heartbeat, and it stays 0.0 if the screen is left during
     * the ad delay.
     */
    private var askForMatchStartTime: Double = 0.0
    /**
     * Set to a new UUID on each searchUser call, so it is null until the first search and the
     * leave and enter calls may receive null.
     */
    private var askForMatchId: String? = null
    /**
     * A value of 0 means no search has started, and releaseActivity checks for that before it logs
     * the long-search diagnostic.
     */
    private var searchStartTime: Long = 0L
    /**
     * True for the whole ad delay, and during that time both the exit button and the back button
     * do nothing.
     */
    private var isSearchJobWaiting = false
    /**
     * Repeating job that refreshes the search text; releaseActivity cancels it.
     */
    private var searchTextTimer: Job? = null
    /**
     * Delayed-search job. Its scope is not tied to the lifecycle, so releaseActivity and onDestroy
     * cancel it by hand.
     */
    private var searchJob: Job? = null

    /**
     * Null means no reason has been chosen yet. Most paths write it only while it is null, so the
     * first cause wins. COIN_ERROR and ERROR_CODE_30 may replace the default 4, and onStop may
     * replace 0 with 3.
     */
    private var leaveReason: Int? = null
    /**
     * A value of 0 means unset. It follows the same first-wins rule, and releaseActivity falls
     * back to 2 when nothing set it.
     */
    private var leaveReasonReverseHeartBeat: Int = 0
    /**
     * Becomes true once a match is accepted. It makes onStop and releaseActivity skip leave
     * analytics, the reverse heartbeat and the switch to the FREE heartbeat. searchUser resets it
     * to false.
     */
    private var isGoingToVideoChat: Boolean = false
    /**
     * Lets onDestroy skip releaseActivity when onPause already ran it.
     */
    private var releaseActivityCalled: Boolean = false
    private var destroyOnPauseCountDownTimer: CountDownTimer? = null
    /**
     * Only the timer's onFinish sets this.
     */
    private var shouldDestroyOnPause = false
    private var shouldShowAd = false

    /**
     * The ad-on-search delay in milliseconds. It keeps its last value when the settings carry no
     * adSettings.
     */
    private var delaySearchForAdMillis: Long = BASE_SEARCH_DELAY

    companion object {
        /**
         * Serves as both the timer's total length and its tick interval.
         */
        private const val DESTROY_ON_PAUSE_INTERVAL = 500L
        /**
         * The search text changes every 6000 ms.
         */
        private const val SEARCH_TEXT_CHANGE_PERIOD: Long = 6 * 1000
        /**
         * Compared with whole seconds: a 10.9 s wait truncates to 10 and is logged, while a 9.9 s
         * wait truncates to 9 and is not.
         */
        private const val MAX_ACCEPTABLE_SEARCH_DURATION = 10
        /**
         * Used when the configured ad delay works out to 0 ms.
         */
        private const val BASE_SEARCH_DELAY: Long = 3000L
    }

    override val layoutResId: Int = R.layout.activity_search

    /**
     * The search is not started here but in onStart. The media player is initialized with the
     * lifecycle here so that loadMedia in searchUser has a ready player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowLayout()
        mediaPlayerManager.get().initialize(this, lifecycle)
        listenWebSocketEvents()
        setLayoutTransition()

        startAppOnlineHeartbeat(OnlineHeartbeatType.ASKING_PUBLIC_CALL)
        viewModel.setLottieAnimationVisibility()
        initGUIForCoinIfNeeded()
        viewModel.setGenderInterestText()
        // Starting the timer at creation means a pause within the first 500 ms leaves the screen
        // alive, while any later pause releases and finishes it.
        startDestroyOnPauseCountDownTimer()
        setInAppNotificationListener()
    }

    /**
     * Dispatches the view model's events; any event type not listed here is left to the base
     * class.
     */
    override fun onViewEvent(viewEvent: ViewEvent) {
        super.onViewEvent(viewEvent)
        when (viewEvent) {
            is SearchViewEvent.AskForMatchError -> onAskForMatchError(viewEvent.error)
            is SearchViewEvent.AskForMatchSuccess -> onAskForMatchSuccess(viewEvent.response)
            is SearchViewEvent.MatchEvent -> onMatchEvent(viewEvent.event)
            SearchViewEvent.LeaveMatchFromButtonEvent -> exitClicked()
            SearchViewEvent.GenderSelectionClickedEvent -> {
                genderClicked()
            }
        }
    }

    /**
     * Coin info is loaded only for subscription variant 2. This method is called again after every
     * coin update from an error or the websocket.
     */
    private fun initGUIForCoinIfNeeded(){
        if(apiAbManager.getSubscriptionVariant(this) == 2){
            viewModel.updateCoinInfo()
        }
    }

    /**
     * Skips events whose timestamp equals the match already stored in askMatchManager, so a
     * repeated delivery of the same match does not open a second video chat.
     */
    private fun onMatchEvent(event: MatchesDocumentEvent) {
        Timber.d("onMatchEvent: $event")

        if (!isDestroyed) {
            if (event.timestamp != askMatchManager.matchData?.match?.timestamp) {
                // Set before finish so that the teardown in onStop and releaseActivity treats the
                // exit as a move to video chat, not as leaving.
                isGoingToVideoChat = true
                val matchProfile = event.user
                val isFavorite = event.isFavorite

                // The favorite flag is copied onto the profile only when both values are present.
                if ((matchProfile != null) && (isFavorite != null)) {
                    matchProfile.setIsFavorite(isFavorite)
                }

                viewModel.enterMatch(event.user?.uid, askForMatchStartTime, askForMatchId, event.roomId)

                val matchLocal = MatchData(
                    event,
                    event.user,
                    event.roomId,
                    askForMatchId,
                    true
                )

                // The match is handed over through the shared manager, not through the intent, so
                // it must be stored before VideoChatActivity starts.
                askMatchManager.matchData = matchLocal

                startActivity(Intent(this, VideoChatActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Forwards the allowances returned by a successful askForMatch to the shared update manager.
     */
    private fun onAskForMatchSuccess(response: AskForMatchResponse) {
        response.matchAllowance?.let {
            Timber.d("matchAllowance askForMatch onUpdate: $it")
            askForMatchUpdateManager.setMatchAllowance(it)
        }

        response.popularMatchAllowance?.let {
            Timber.d("popularMatchAllowance askForMatch onUpdate: $it")
            askForMatchUpdateManager.setPopularMatchAllowance(it)
            // When popular matching is not allowed, asking for a match is enabled again and the
            // screen closes.
            if (!it.isMatchAllowed) {
                askForMatchUpdateManager.setAskForMatchEnabled(true)
                // finish only schedules the close, so the tutorial flag below is still forwarded.
                finish()
            }
        }

        Timber.d("shouldShowCameraMicTutorial askForMatch onUpdate: ${response.shouldShowCameraMicTutorial}")
        askForMatchUpdateManager.setAskForMatchShown(response.shouldShowCameraMicTutorial)
    }

    /**
     * Returns early once the activity is destroyed. A null error just closes the screen. Otherwise
     * the code picks the next screen or session flag from apiErrorCode. Every branch except
     * ERROR_CODE_29 can finish.
     */
    private fun onAskForMatchError(error: FunctionError?) {
        if (isDestroyed) {
            return
        }

        val welcomeSettings = appSessionManager.getWelcomeSettings()
        // These defaults are written first so that every error exit carries a reason. Example: a
        // null leaveReason becomes 4 here, and the COIN_ERROR branch then turns it into 5.
        if(leaveReason == null) {
            leaveReason = 4
        }
        if (leaveReasonReverseHeartBeat == 0){
            leaveReasonReverseHeartBeat = 3
        }
        if (error != null) {
            when (error.apiErrorCode) {
                APIError.BANNED -> {
                    // Stored data is cleared with hasSeenTutorialBefore set to false, and then the
                    // login screen opens.
                    keyValueStorage.clearStorage(hasSeenTutorialBefore = false)
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
                APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                    // The payment status travels as a JSON string under "payment_status". If the
                    // error is of another type or has a null status, the screen just closes.
                    if(error is SubscriptionPaymentFunctionError) {
                        val status = error.status
                        if(status != null) {
                            val intent = Intent(this, SubscriptionPaymentErrorActivity::class.java)
                            intent.putExtra("payment_status", jsonSerializer.serialize(status))
                            startActivity(intent)
                        }
                    }
                    finish()
                }
                APIError.SUBSCRIPTION_ERROR -> {
                    // With the safe cast, a plain FunctionError gives null offerData, and the
                    // subscription intent is still built and started with source value 12.
                    val subscriptionError = error as? SubscriptionFunctionError
                    val intent =
                        apiAbManager.createSubscriptionIntent(this, subscriptionError?.offerData)
                    intent.putExtra(
                        SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                        12
                    )
                    startActivity(intent)
                    finish()
                }
                APIError.COIN_ERROR -> {
                    // Only the default 4, or an unset reason, is replaced. A reason chosen
                    // earlier, such as 19 from the exit button, is kept.
                    if(leaveReason == null || leaveReason == 4) {
                        leaveReason = 5
                    }
                    // In variant 2 the error's coin info is stored with 51 and applied to the
                    // welcome settings, and the GUI is refreshed. The session is then marked
                    // connected with pendingId taken from the error's mode.
                    if(apiAbManager.getSubscriptionVariant(this) == 2){
                        val coinError = error as CoinFunctionError
                        coinInfoManager.setCoinInfo(coinError.coinInfo, 51)
                        APIWelcomeSettings.applyCoinInfoToSettings(coinError.coinInfo, this)
                        initGUIForCoinIfNeeded()
                        appSessionManager.isConnected = true
                        appSessionManager.pendingId = coinError.mode
                    }
                    finish()
                }
                APIError.ERROR_CODE_10 -> {
                    // A timeout is only recorded on the session; no screen is started here.
                    if(error is TimeoutFunctionError) {
                        appSessionManager.phoneConnectActive = true
                        appSessionManager.timeoutError =
                            APITimeoutError(
                                this,
                                error.message,
                                error.timeoutEndDate,
                                error.offerData
                            )
                        
                        finish()
                    } else if (!error.message.isNullOrEmpty()) {
                        // Handled like an unknown error when it is not a timeout error
                        viewModel.setError(error.message)
                        finish()
                    }
                }
                APIError.ERROR_CODE_11 -> {
                    // The message is shown if present. If profile setup is not done and region
                    // suggestions exist, profile selection opens. The screen closes in every case.
                    if(!error.message.isNullOrEmpty()){
                        viewModel.setError(error.message)
                    }
                    if ((welcomeSettings != null) && !welcomeSettings.isProfileSetupDone()) {
                        val regionSuggestionList = welcomeSettings.regionSuggestions
                        if ((regionSuggestionList != null) && !regionSuggestionList.isEmpty()) {
                            startActivity(Intent(this, ProfileSelectionActivity::class.java))
                        }
                    }
                    finish()
                }
                APIError.ERROR_CODE_12 -> {
                    // A restriction is only recorded on the session, with all its texts and
                    // counts.
                    if (error is RestrictionFunctionError) {
                        appSessionManager.isRestricted = true
                        appSessionManager.restrictionError =
                            APIRestrictionError(
                                this,
                                error.titleText,
                                error.personalText,
                                error.strikeText,
                                error.reportCount,
                                error.restrictionType,
                                error.reportReason,
                                error.timeoutEnd
                            )
                        
                        finish()
                    } else if (!error.message.isNullOrEmpty()) {
                        // Handled like an unknown error when it is not a restriction error
                        viewModel.setError(error.message)
                        finish()
                    }
                }
                APIError.ERROR_CODE_29 -> {
                    // Only a dialog is shown, with no finish, so the screen stays open.
                    showOkDialog(
                        this,
                        error.message,
                        true
                    )
                }
                APIError.ERROR_CODE_30 -> {
                    // Same rule as COIN_ERROR: only an unset reason or the default 4 becomes 11.
                    if(leaveReason == null || leaveReason == 4) {
                        leaveReason = 11
                    }
                    // Only variant 1 stores the allowance and its offer, if any, and opens the
                    // purchase screen with pageFrom 4. Other variants just close.
                    if(apiAbManager.getSubscriptionVariant(this) == 1){
                        val matchAllowanceError = error as MatchAllowanceFunctionError
                        coinInfoManager.setMatchAllowance(matchAllowanceError.matchAllowance)
                        matchAllowanceError.matchAllowanceOffer?.let {
                            coinInfoManager.setMatchAllowanceOffer(it)
                        }
                        val intent = Intent(this, PurchaseMatchActivity::class.java)
                        intent.putExtra(
                            "pageFrom",
                            4
                        )
                        startActivity(intent)
                    }
                    finish()
                }
                APIError.ERROR_CODE_34 -> {
                    appSessionManager.isPremium = true
                    finish()
                }
                APIError.ERROR_CODE_38 -> {
                    if(!error.message.isNullOrEmpty()){
                        viewModel.setError(error.message)
                    }
                    finish()
                }
                else -> {
                    // For any other code the screen closes only when there is a message to show;
                    // with an empty message nothing happens.
                    if (!error.message.isNullOrEmpty()) {
                        viewModel.setError(error.message)
                        finish()
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * The raw resource id is passed as a string. Repeat is enabled, so the sound loops until
     * releasePlayer runs.
     */
    private fun playSound() {
        val mediaPlayerItem = MediaPlayerItem(
            R.raw.waiting.toString(),
            MediaItemSource.RAW,
            MediaPlayerType.AUDIO
        )
        mediaPlayerItem.repeatEnabled = true
        mediaPlayerManager.get().loadMedia(this, mediaPlayerItem)
    }

    /**
     * Starts one search: it records the time and a new id, starts the sound and text updates,
     * observes matches, starts the heartbeat, and finally sends askForMatch.
     */
    private fun searchUser() {
        searchStartTime = System.currentTimeMillis()
        askForMatchId = UUID.randomUUID().toString()

        // The cafe variant searches without sound.
        if(!BuildConfig.APP.isCafeVariant()) {
            playSound()
        }

        isGoingToVideoChat = false
        viewModel.loadSearchImage()
        // The loop runs on the Default dispatcher but hops to Main.immediate for each view model
        // update. The first text update comes at once, then one every 6 s until the job is
        // cancelled or the lifecycle scope ends.
        searchTextTimer = lifecycle.coroutineScope.launch(Dispatchers.Default) {
            delay(0)
            while (isActive) {
                withContext(Dispatchers.Main.immediate) {
                    viewModel.updateSearchText()
                }
                delay(SEARCH_TEXT_CHANGE_PERIOD)
            }
        }

        // Matches are observed before the request is sent, so a match event that arrives quickly
        // is not missed.
        viewModel.observeMatches()

        beaconManager.startMatchHeartbeat(lifecycle, 0, null)
        // The start time is recorded just before the request, after the heartbeat has started.
        askForMatchStartTime = System.currentTimeMillis().toDouble()
        askForMatchId?.let {
            viewModel.askForMatch(it)
        }
    }

    /**
     * Loads an ad only when shouldShowAd is set and the application instance exists. A failure is
     * only logged, and the delayed search still starts when its timer ends.
     */
    private fun initNativeAdIfNeeded() {
        val wapp = WhoApplication.getInstance()
        if (shouldShowAd && (wapp != null)) {
            adManager.loadGenericAd(
                AdCampaignType.SEARCH,
                object : AdMediationManager.GenericAdListener {
                    override fun onAdLoaded(adView: View) {
                        onGenericAdLoaded(adView)
                    }

                    override fun onAdFailedToLoad(adError: String) {
                        Timber.d("adError: $adError")
                    }
                })
        }
    }

    private fun listenWebSocketEvents() {
        // Collecting from CREATED means coin updates are handled even while the activity is
        // stopped. Only GeneralCoinUpdate payloads carrying GeneralCoinUpdateData are acted on.
        collectInActivity(
            webSocketManager.sharedEvents,
            minActiveState = Lifecycle.State.CREATED
        ) { webSocketEvent ->
            val payload = webSocketEvent.peekContent()
            when (payload) {
                is WebSocketEvent.GeneralCoinUpdate -> {
                    (payload.data as? GeneralCoinUpdateData)?.let {
                        askForMatchUpdateManager.setCoinInfo(it.coinInfo)
                        initGUIForCoinIfNeeded()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Ignored after destruction. A native ad replaces the container's contents, and any other
     * format shows the ad indicator label instead.
     */
    private fun onGenericAdLoaded(adView: View) {
        if (!isDestroyed) {
            if (adManager.getAdFormat() == APIAdFormat.NATIVE) {
                binding.nativeAdContainer.removeAllViews()
            } else {
                binding.textViewAdIndicator.visibility = View.VISIBLE
            }
            (adView.parent as? ViewGroup)?.removeAllViews()
            binding.nativeAdContainer.addView(adView)
            binding.nativeAdContainer.visibility = View.VISIBLE
            viewModel.hideViewsOnAdLoad()
        }
    }

    private fun setWindowLayout() {
        // The screen is kept on while the search waits, and every variant except Who gets a black,
        // non-translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!BuildConfig.APP.isWhoVariant()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
    }

    private fun setLayoutTransition() {
        val layout = binding.rootView
        val layoutTransition = LayoutTransition()
        // Enabling CHANGING animates size changes of the root layout, such as views being hidden
        // when an ad loads.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layout.layoutTransition = layoutTransition
    }

    /**
     * Reads the ad flag again on every start. With no ad, the search starts at once. Otherwise the
     * search is delayed and the ad loads while the delay runs.
     */
    private fun showAdOrStartSearchUser() {
        shouldShowAd = appSessionManager.getWelcomeSettings()?.adSettings?.showOnSearch == true
        if(shouldShowAd){
            appSessionManager.getWelcomeSettings()?.adSettings?.let {
                // Example: a delay time of 2.5 gives 2500 ms; the field holds milliseconds, because
                // delay() is given that value.
                delaySearchForAdMillis = (it.askForMatchAdDelayTime * 1000).toLong()
            }
            // A value of 0, or one below 0.001 s that truncates to 0 ms, falls back to 3000 ms.
            if(delaySearchForAdMillis == 0L){
                delaySearchForAdMillis = BASE_SEARCH_DELAY
            }
            // Set before the coroutine starts, so exit and back stay blocked for the whole delay.
            isSearchJobWaiting = true
            startSearchUserCoroutine()
            // The ad loads alongside the delay, and the search begins after the delay whether or
            // not the ad has arrived.
            initNativeAdIfNeeded()
        } else {
            searchUser()
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each start begins a new search with a new id.
        showAdOrStartSearchUser()
    }

    override fun onStop() {
        super.onStop()
        val wapp = WhoApplication.getInstance()
        if(wapp != null){
            // When the app has gone to the background, an unset or 0 reason becomes 3, but a
            // reason already chosen, such as 2 from back, is kept.
            if (!wapp.isAppOnForeground) {
                if (leaveReason == null || leaveReason == 0){
                    leaveReason = 3 //LR_BACKGROUND
                }
            }
        }

        // Leave analytics is skipped when the exit is a move to video chat. Otherwise an unset
        // reason is reported as 0.
        if(!isGoingToVideoChat){
            if(leaveReason == null) {
                leaveReason = 0
            }
            sendLeaveAskForMatchToTheAnalytics()
        }
    }

    /**
     * Unlike exit and back, this is not blocked during the ad delay. It sets leave reason 19 and
     * reverse-heartbeat reason 1 if they are still unset, then closes.
     */
    private fun genderClicked() {
        keyValueStorage.setGenderSelectionClicked(true)
        appSessionManager.isFullscreenActive = true
        if(leaveReason == null) {
            leaveReason = 19
        }
        if (leaveReasonReverseHeartBeat == 0){
            leaveReasonReverseHeartBeat = 1
        }
        finish()
    }

    /**
     * Reached from the exit button and from an in-app notification tap. It does nothing during the
     * ad delay.
     */
    private fun exitClicked() {
        if(isSearchJobWaiting){
            return
        }
        if(leaveReason == null) {
            leaveReason = 19
        }
        if (leaveReasonReverseHeartBeat == 0){
            leaveReasonReverseHeartBeat = 1
        }
        finish()
    }

    /**
     * Does nothing during the ad delay. Otherwise it sets leave reason 2, stops the sound, and
     * lets the default back handling close the screen.
     */
    override fun onBackPressed() {
        if(isSearchJobWaiting){
            return
        }
        if(leaveReason == null) {
            leaveReason = 2
        }
        if (leaveReasonReverseHeartBeat == 0){
            leaveReasonReverseHeartBeat = 1
        }
        releasePlayer()
        super.onBackPressed()
    }

    override fun onPause() {
        // Once the 500 ms timer has finished, any pause releases the screen before super.onPause
        // and finishes it after. Before that, pausing changes nothing here.
        if (shouldDestroyOnPause) {
            releaseActivity()
        }
        super.onPause()
        if (shouldDestroyOnPause) {
            finish()
        }
    }

    /**
     * Nothing is sent while the leave reason is unset.
     */
    private fun sendLeaveAskForMatchToTheAnalytics() {
        leaveReason?.let {
            viewModel.leaveAskForMatch(askForMatchStartTime, askForMatchId, it)
        }
    }

    /**
     * Stops the sound and the delayed search. Unless a match is being entered, it sends the
     * reverse heartbeat, records a leave reason, logs a long search, switches the online heartbeat
     * to FREE and stops the beacon job. Match observation and the text timer are stopped in every
     * case.
     */
    private fun releaseActivity() {
        releaseActivityCalled = true
        releasePlayer()

        searchJob?.cancel()
        searchJob = null

        if (!isGoingToVideoChat) {
            if(leaveReasonReverseHeartBeat == 0) {
                leaveReasonReverseHeartBeat = 2
            }
            beaconManager.sendReverseHeartbeat(
                lifecycle,
                askForMatchStartTime,
                leaveReasonReverseHeartBeat
            )

            if (leaveReason == null) {
                leaveReason = 0
            }

            // Any exception from the diagnostic is caught, so the heartbeat steps below always
            // run.
            try {
                val searchEnd = System.currentTimeMillis()
                // Example: a search started at 1000 ms and ended at 13500 ms gives 12 s. That is
                // at least 10, so the diagnostic is logged with time 12.
                val secondsWaited = (searchEnd - searchStartTime) / 1000
                if (searchStartTime > 0L && secondsWaited >= MAX_ACCEPTABLE_SEARCH_DURATION) {
                    val details: MutableMap<String, Any> = HashMap()
                    details["time"] = secondsWaited
                    diagnosticManager.logDiagnostic(18, details)
                }
            } catch (e: Exception) {
            }

            startAppOnlineHeartbeat(OnlineHeartbeatType.FREE)
            beaconManager.stopBeaconJob()
        }

        viewModel.stopObservingMatches()

        searchTextTimer?.cancel()
        searchTextTimer = null
    }

    /**
     * Runs releaseActivity only if onPause has not already run it. It clears the leave reason,
     * destroys the SEARCH ad, and cancels the timer so onFinish cannot fire after destruction.
     */
    override fun onDestroy() {
        releasePlayer()
        if (!releaseActivityCalled) {
            releaseActivity()
        }
        leaveReason = null
        super.onDestroy()
        searchJob?.cancel()
        searchJob = null
        // The stored SEARCH ad is destroyed.
        adManager.destroyNativeAd(AdCampaignType.SEARCH)
        destroyOnPauseCountDownTimer?.cancel()
    }

    // Once this timer has finished, pausing the activity releases and finishes it
    private fun startDestroyOnPauseCountDownTimer() {
        // CountDownTimer posts its callbacks to the looper of the thread that creates it, here the
        // main thread, so onFinish and onPause touch the flag on the same thread.
        destroyOnPauseCountDownTimer = object : CountDownTimer(
            DESTROY_ON_PAUSE_INTERVAL,
            DESTROY_ON_PAUSE_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                Timber.d("destroyOnPauseCountDownTimer: $millisUntilFinished")
            }

            override fun onFinish() {
                Timber.d("destroyOnPauseCountDownTimer: onFinish")
                shouldDestroyOnPause = true
            }
        }
        destroyOnPauseCountDownTimer?.start()
    }

    /**
     * Cancels any earlier delayed search so that only one is pending. After the delay it reopens
     * exit and back, and then searches unless the activity was destroyed meanwhile.
     */
    private fun startSearchUserCoroutine() {
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(delaySearchForAdMillis)
            isSearchJobWaiting = false
            if (!isDestroyed) {
                searchUser()
            }
        }
    }

    /**
     * Called from back, from releaseActivity and from onDestroy, so one teardown can run it more
     * than once.
     */
    private fun releasePlayer() {
        mediaPlayerManager.get().finish()
        mediaPlayerManager.get().release()
    }

    private fun setInAppNotificationListener() {
        // A tap on the in-app notification acts as the exit button, and closing the notification
        // does nothing here.
        customInAppNotificationManager.setTapListener(object : CustomInAppNotificationView.CustomInAppNotificationViewTapListener {
            override fun onTap() {
                exitClicked()
            }

            override fun onClose() {
            }
        })
    }
}
