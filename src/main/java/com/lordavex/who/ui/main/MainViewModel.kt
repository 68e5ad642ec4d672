package com.lordavex.who.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper
import com.lordavex.who.api.APIBannerItem
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.usecase.coin.AcceptCoinUseCaseParam
import com.lordavex.who.domain.usecase.coin.AcceptFreeCoinUseCase
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.websocket.GeneralBannersUpdateData
import com.lordavex.who.model.websocket.GeneralUnseenInAppNotificationsData
import com.lordavex.who.model.websocket.UnseenMissedCallData
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View model of the main screen, shared by MainActivity with its pages and with the dialogs it
 * opens. It chooses the pages from the welcome settings, decides the start-up dialogs and shows
 * dialogs one after another, and turns websocket events into [MainEvent]s for the pages.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val keyValueStorage: KeyValueStorage,
    private val webSocketManager: WebSocketManager,
    private val specialOfferPromotionHelper: SpecialOfferPromotionHelper,
    private val gameCenterPromotionHelper: GameCenterPromotionHelper,
    private val acceptFreeCoinUseCase: AcceptFreeCoinUseCase,
    private val coinLimitInfoManager: CoinLimitInfoManager,
) : BaseViewModel() {

    private val welcomeSettings: APIWelcomeSettings?
        get() = appSessionManager.getWelcomeSettings()

    /** The pages of this screen, in tab order. */
    val pages: List<MainPage> = buildPages()

    var currentPage: MainPage = initialPage()
        private set

    /**
     * True while the first session shows the call tab alone: no tab bar, no call tab header. It
     * ends once the user has started a search.
     */
    val isFullScreenCall: Flow<Boolean> = keyValueStorage.isFullScreenCallShownState
        .map { shown -> !shown && uiFlag(UI_SHOW_FULLSCREEN_CALL_ON_FIRST_SESSION) == 1 }
        .distinctUntilChanged()

    private var fullScreenCall = false

    private val dialogQueue = ArrayDeque<MainEvent.ShowDialog>()
    private var isDialogShowing = false
    private var shownDialog: MainDialog? = null
    private var isStartUpDone = false
    private var searchAfterDrawOverPermission = false

    /** Call history records that arrived while the call history page was not the current one. */
    private val newCallHistoryRecords = mutableListOf<WebSocketEvent.NewCallHistoryRecord>()

    init {
        loadBanners()
        collectWebSocketEvents()
    }

    private fun uiFlag(key: String): Int? = (welcomeSettings?.ui?.get(key) as? Number)?.toInt()

    private fun buildPages(): List<MainPage> = buildList {
        add(MainPage.CALL_TAB)
        if (uiFlag(UI_SHOULD_ADD_GODDESS_TAB) == 1) add(MainPage.DISCOVER)
        if (uiFlag(UI_SHOULD_ADD_FAVORITES_TAB) == 1) add(MainPage.FAVORITES)
        add(MainPage.INBOX)
        if (uiFlag(UI_HIDE_MATCH_HISTORY) != 1) add(MainPage.CALL_HISTORY)
        // The tab bar ordering that names "profile" puts the account overview in the bar (the call
        // tab's profile button is hidden then).
        if (welcomeSettings?.tabBarOrdering?.contains("profile") == true) add(MainPage.PROFILE)
    }

    private fun initialPage(): MainPage =
        if (uiFlag(UI_SHOULD_START_WITH_DISCOVER_TAB) == 1 && MainPage.DISCOVER in pages) {
            MainPage.DISCOVER
        } else {
            MainPage.CALL_TAB
        }

    private fun loadBanners() {
        // The session's banner list starts from the welcome settings; websocket updates replace it.
        if (appSessionManager.items.isEmpty()) {
            welcomeSettings?.banners?.let { appSessionManager.items.addAll(it.filterIsInstance<APIBannerItem>()) }
        }
    }

    private fun collectWebSocketEvents() {
        viewModelScope.launch {
            webSocketManager.sharedEvents.collect { event ->
                when (val eventType = event.peekContent()) {
                    is WebSocketEvent.NewCallHistoryRecord -> onNewCallHistoryRecord(eventType)
                    is WebSocketEvent.BannerUpdated -> {
                        val data = eventType.data as? GeneralBannersUpdateData
                        appSessionManager.items.clear()
                        data?.bannerList?.let { appSessionManager.items.addAll(it) }
                        emitViewEvent(MainEvent.UpdateBannerView)
                    }
                    is WebSocketEvent.GeneralUnseenInAppNotifications -> {
                        val data = eventType.data as? GeneralUnseenInAppNotificationsData
                        emitViewEvent(MainEvent.UpdateNotificationView(data?.count ?: 0))
                    }
                    is WebSocketEvent.UnseenMissedCall -> {
                        val data = eventType.data as? UnseenMissedCallData
                        emitViewEvent(MainEvent.UpdateMissedCallCount(data?.count ?: 0))
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun onNewCallHistoryRecord(record: WebSocketEvent.NewCallHistoryRecord) {
        // The call history page collects the event itself while it is the current page; for the
        // other pages the record waits here until the page is created again.
        if (currentPage != MainPage.CALL_HISTORY) {
            newCallHistoryRecords.add(record)
        }
        emitViewEvent(MainEvent.NewCallHistoryRecordReceived(record))
    }

    private fun isDailyAwardReady(): Boolean {
        val nextDailyAward = welcomeSettings?.nextDailyLoginRewardCountdown ?: return false
        return !appSessionManager.isProfileVerified() && nextDailyAward <= System.currentTimeMillis()
    }

    //region Pages
    fun setPage(page: MainPage) {
        if (page !in pages) return
        currentPage = page
        emitViewEvent(MainEvent.PageSelected(page))
    }

    fun onPageReselected(page: MainPage) {
        emitViewEvent(MainEvent.PageReselected(page))
    }

    fun onFullScreenCallChanged(isFullScreen: Boolean) {
        fullScreenCall = isFullScreen
        if (isFullScreen) setPage(MainPage.CALL_TAB)
        refreshCallTabHeader()
    }

    /** Tells the call tab whether its header (profile button, rewards) is shown. */
    fun refreshCallTabHeader() {
        emitViewEvent(
            MainEvent.ChangeMainProfileButtonVisibility(!fullScreenCall),
            MainEvent.ChangeRewardAndLottieContainerVisibility(!fullScreenCall)
        )
    }
    //endregion

    //region Dialogs
    /**
     * Shows the dialog now when no other dialog is open, otherwise after the open ones have
     * closed. With [stack] the dialog opens at once above an open one, for a dialog that stays
     * open under it. A dialog that is open or already waiting is not asked for twice.
     */
    fun showDialog(dialog: MainDialog, args: Bundle? = null, stack: Boolean = false) {
        if (dialog == shownDialog || dialogQueue.any { it.dialog == dialog }) return
        val request = MainEvent.ShowDialog(dialog, args)
        if (isDialogShowing && !stack) {
            dialogQueue.addLast(request)
        } else {
            show(request)
        }
    }

    private fun show(request: MainEvent.ShowDialog) {
        isDialogShowing = true
        shownDialog = request.dialog
        emitViewEvent(request)
    }

    /**
     * MainActivity reports the dialog destination now on top, or null when none is open; a closed
     * one lets the next waiting dialog show.
     */
    fun onDialogDestinationChanged(dialog: MainDialog?) {
        shownDialog = dialog
        isDialogShowing = dialog != null
        if (dialog == null) {
            dialogQueue.removeFirstOrNull()?.let { show(it) }
        }
    }

    /** Returns true once per screen: the first time the screen asks for its start-up work. */
    fun onStartUp(): Boolean {
        if (isStartUpDone) return false
        isStartUpDone = true
        return true
    }

    /**
     * Queues the dialogs the start of the main screen calls for, in the order they show.
     */
    fun showStartUpDialogs() {
        viewModelScope.launch { queueStartUpDialogs() }
    }

    private suspend fun queueStartUpDialogs() {
        val settings = welcomeSettings ?: return

        // recorded as shown when the user accepts the rules (AppRulesViewModel)
        if (uiFlag(UI_RULES_POPUP_ALLOWED) == 1 && !keyValueStorage.isAppRulesDialogShown()) {
            showDialog(MainDialog.APP_RULES)
        }

        when (appSessionManager.getUserProfile()?.verificationDialog?.type) {
            ID_VERIFICATION_REQUIRED -> showDialog(MainDialog.VERIFICATION_REQUIRED)
            AGE_VERIFICATION_REQUIRED -> showDialog(MainDialog.AGE_VERIFICATION)
        }

        val freeCoinAmount = settings.initialFreeCoinOffer?.amount
        if (settings.isShouldShowInitialFreeCoinOffer && freeCoinAmount != null) {
            showDialog(MainDialog.WELCOME_COINS, bundleOf(ARG_COIN_AMOUNT to freeCoinAmount))
        }

        if (settings.isShouldShowInitialCoinOffer && settings.initialCoinOffer != null) {
            showDialog(
                MainDialog.MULTIPLE_OFFERS,
                bundleOf(ARG_PAGE_FROM to PAGE_FROM_INITIAL_COIN_OFFER, ARG_DEPLETED_COIN_OFFER to false)
            )
        }

        if (appSessionManager.phoneConnectReward?.shouldShowPopup == true) {
            showDialog(MainDialog.PHONE_VERIFICATION_AWARD)
        }

        if (isDailyAwardReady()) {
            showDialog(MainDialog.DAILY_AWARD)
        }

        gameCenterPromotionHelper.updateUserSessionConditions()
        if (gameCenterPromotionHelper.shouldShowPromotion()) {
            showDialog(MainDialog.GAME_CENTER_PROMOTION)
        }
    }

    /** Shows the special offer that arrived while another screen was in front. */
    fun showPendingSpecialOffer() {
        if (!specialOfferPromotionHelper.offerEnabled) return
        specialOfferPromotionHelper.offerEnabled = false
        specialOfferPromotionHelper.getDialogType()?.let { showDialog(it) }
    }

    fun handleSpecialOfferReceive(specialOfferData: SpecialOfferData) {
        viewModelScope.launch {
            // The helper learns the new offer through storage; its dialog type is read once the
            // helper holds this offer.
            specialOfferPromotionHelper.awaitOffer(specialOfferData.offerId)
            specialOfferPromotionHelper.getDialogType()?.let { showDialog(it) }
        }
    }

    /** Drops special offer dialogs that are still waiting to show. */
    fun removeQueuedSpecialOffers() {
        dialogQueue.removeAll { it.dialog in SPECIAL_OFFER_DIALOGS }
    }

    fun showDailyAwardDialog() {
        showDialog(MainDialog.DAILY_AWARD)
    }

    /** The daily award is ready to claim (its push notification was opened). */
    fun onDailyAwardReady() {
        emitViewEvent(MainEvent.ChangeDailyAwardLottieVisibility(true))
        showDailyAwardDialog()
    }

    fun handleGetDailyLoginAwardsResponse() {
        emitViewEvent(MainEvent.HandleDailyLoginAwardsResponse)
    }

    fun showSpecialOffersDialog() {
        val isDepletedCoinOffer = welcomeSettings?.isInitialFreeCoinDepletedCoinOfferRequired == true
        showDialog(
            MainDialog.MULTIPLE_OFFERS,
            bundleOf(ARG_PAGE_FROM to PAGE_FROM_INITIAL_COIN_OFFER, ARG_DEPLETED_COIN_OFFER to isDepletedCoinOffer)
        )
    }

    /**
     * Coins ran out: the live stream suggestions when the settings ask for them, otherwise the coin
     * purchase dialog. It opens above the dialog that asked for it.
     */
    fun showCoinDepletedDialog(pageFrom: String, errorMode: Int) {
        if (welcomeSettings?.isShouldShowLiveStreamGoldDepletedDialog == true) {
            showDialog(MainDialog.LIVE_STREAM_NO_COIN, stack = true)
        } else {
            showDialog(
                MainDialog.BUY_COIN,
                bundleOf(ARG_PAGE_FROM to pageFrom, ARG_ERROR_MODE to errorMode),
                stack = true
            )
        }
    }

    /** The user went on from the welcome coins dialog: the free coins are claimed. */
    fun acceptWelcomeCoins() {
        val settings = welcomeSettings
        val metaId = settings?.initialFreeCoinOffer?.metaId
        viewModelScope.launch {
            collect(acceptFreeCoinUseCase(AcceptCoinUseCaseParam(metaId))) { response ->
                coinLimitInfoManager.setCoinInfo(response.coinInfo, COIN_INFO_SOURCE_FREE_COIN_OFFER)
                settings?.setShouldShowInitialFreeCoinOffer(false)
                showDialog(MainDialog.GENDER_INTEREST, bundleOf(ARG_SHOW_FEMALE_PREFERENCE to true))
            }
        }
    }
    //endregion

    //region Search and permissions
    fun searchUsers() {
        emitViewEvent(MainEvent.SearchUsers)
    }

    /** A streamer accepts the streamer agreement before the first search. */
    suspend fun isStreamerAgreementRequired(): Boolean =
        uiFlag(UI_SHOW_STREAMER_AGREEMENT_DIALOG) == 1 && !keyValueStorage.isStreamerAgreementAccepted()

    /** The face filter preview comes before the search when the settings ask for it. */
    fun shouldShowSearchPreview(): Boolean =
        uiFlag(UI_IS_SHOW_PREVIEW_SCREEN) == 1 && appSessionManager.isFaceFilterActive()

    /** The first search ends the full-screen call of the first session. */
    fun onSearchStarted() {
        keyValueStorage.setFullScreenCallShown(true)
    }

    fun giveDrawOverPermission(shouldSearch: Boolean) {
        searchAfterDrawOverPermission = shouldSearch
        emitViewEvent(MainEvent.RequestDrawOverPermission(shouldSearch))
    }

    /** Whether the search waits for the draw-over permission; reading it clears it. */
    fun consumeSearchAfterDrawOverPermission(): Boolean {
        val shouldSearch = searchAfterDrawOverPermission
        searchAfterDrawOverPermission = false
        return shouldSearch
    }
    //endregion

    //region Page support
    fun consumeNewCallHistoryRecords(): List<WebSocketEvent.NewCallHistoryRecord> {
        val records = newCallHistoryRecords.toList()
        newCallHistoryRecords.clear()
        return records
    }

    fun selectMediaWithConfig(config: MediaPickerConfig) {
        emitViewEvent(MainEvent.SelectMedia(config))
    }

    fun onMediaPicked(source: MediaPickResultSource, results: List<Any?>) {
        emitViewEvent(MainEvent.OnMediaPicked(source, results.filterIsInstance<MediaPickResponse>()))
    }

    /** Activity results reach the dialogs that started them through this view model. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult: $requestCode $resultCode")
        emitViewEvent(ViewEvent.OnActivityResult(requestCode, resultCode, data))
    }

    fun updateVipState() {
        emitViewEvent(MainEvent.UpdateVipState)
    }
    //endregion

    companion object {
        private const val UI_SHOULD_ADD_GODDESS_TAB = "shouldAddGoddessTab"
        private const val UI_SHOULD_ADD_FAVORITES_TAB = "shouldAddFavoritesTab"
        private const val UI_HIDE_MATCH_HISTORY = "hide_match_history"
        private const val UI_SHOULD_START_WITH_DISCOVER_TAB = "shouldStartWithDiscoverTab"
        private const val UI_SHOW_FULLSCREEN_CALL_ON_FIRST_SESSION = "show_fullscreen_call_on_first_session"
        private const val UI_RULES_POPUP_ALLOWED = "rulesPopupAllowed"
        private const val UI_SHOW_STREAMER_AGREEMENT_DIALOG = "showStreamerAgreementDialog"
        private const val UI_IS_SHOW_PREVIEW_SCREEN = "isShowPreviewScreen"

        private const val ID_VERIFICATION_REQUIRED = "id_verification_required"
        private const val AGE_VERIFICATION_REQUIRED = "age_verification"

        private const val ARG_COIN_AMOUNT = "coinAmount"
        private const val ARG_PAGE_FROM = "pageFrom"
        private const val ARG_ERROR_MODE = "errorMode"
        private const val ARG_DEPLETED_COIN_OFFER = "depletedCoinOffer"
        private const val ARG_SHOW_FEMALE_PREFERENCE = "showFemalePreference"

        /** The page code the offers dialog reads the welcome coin offers for. */
        private const val PAGE_FROM_INITIAL_COIN_OFFER = 18

        /** Source code of a coin info update that comes from the free coin offer. */
        private const val COIN_INFO_SOURCE_FREE_COIN_OFFER = 93

        private val SPECIAL_OFFER_DIALOGS = setOf(
            MainDialog.SPECIAL_OFFER_COIN,
            MainDialog.SPECIAL_OFFER_GIFT,
            MainDialog.CRAZY_SALE
        )
    }
}
