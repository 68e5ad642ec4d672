package com.lordavex.who.ui.main.discover

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIDiscoverCountryResponse
import com.lordavex.who.api.APIDiscoverSectionType
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.domain.usecase.discover.GetDiscoverCountriesUseCase
import com.lordavex.who.domain.usecase.discover.GetGoddessParam
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase
import com.lordavex.who.domain.usecase.discover.GoddessPrivateCallDialogCheckParam
import com.lordavex.who.domain.usecase.discover.GoddessPrivateCallDialogCheckUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.RestrictionFunctionError
import com.lordavex.who.model.response.discover.GetGoddessResponse
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.discover.DiscoverPopularUserListSection
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
import com.lordavex.who.ui.discover.list.toUiModels
import com.lordavex.who.ui.discover.toPopularUserListSections
import com.lordavex.who.utilities.AnalyticsEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The popular users of the discover tab, one list per discover section. Pages of every section are
 * cached in [popularUsersAllList] under the section code (or [SECTIONS_NULL_KEY] when the list was
 * loaded without a section), so switching back to a section shows it at once; the view is driven
 * through [DiscoverViewEvent]s.
 */
@HiltViewModel
class DiscoverListViewModel @Inject constructor(
    private val onlineStatusManager: OnlineStatusManager,
    private val appSessionManager: AppSessionManager,
    private val analyticsEventManager: AnalyticsEventManager,
    private val coinLimitInfoManager: CoinLimitInfoManager,
    private val goddessPrivateCallDialogCheckUseCase: GoddessPrivateCallDialogCheckUseCase,
    private val privateCallEnterActionUseCase: PrivateCallEnterActionUseCase,
    private val getGoddessesUseCase: GetGoddessesUseCase,
    private val getDiscoverCountriesUseCase: GetDiscoverCountriesUseCase,
) : StateViewModel<DiscoverListState>() {

    override val initialState: DiscoverListState = DiscoverListState()

    val popularUsersAllList = HashMap<String, PopularUserCache>()

    private var _currentSection: DiscoverPopularUserListSection? = null
    val currentSection: DiscoverPopularUserListSection?
        get() = _currentSection

    val countrySelectionVisibility = ObservableBoolean(false)
    val mainProgress = ObservableBoolean(true)
    val paginationProgress = ObservableBoolean(false)

    private var initialPopularUsersFetched = false

    private val welcomeSettings: APIWelcomeSettings?
        get() = appSessionManager.getWelcomeSettings()

    /**
     * Key under which the list now shown is cached: the current section code when it is cached,
     * then [SECTIONS_NULL_KEY] when that is cached, otherwise null.
     */
    private val currentCacheKey: String?
        get() {
            val code = currentSection?.code
            return when {
                !code.isNullOrEmpty() && popularUsersAllList.containsKey(code) -> code
                popularUsersAllList.containsKey(SECTIONS_NULL_KEY) -> SECTIONS_NULL_KEY
                else -> null
            }
        }

    /**
     * The livestreams of the cached users of the current section, in list order.
     */
    val currentSectionLiveStreams: ArrayList<LivestreamBriefUIModel>
        get() {
            val users = popularUsersAllList[currentCacheKey]?.popularUserListCache.orEmpty()
            return ArrayList(users.toUiModels().mapNotNull { LivestreamBriefUIModel.fromDiscoverPopularUser(it) })
        }

    //region settings
    fun setDiscoverMode() {
        val mode = welcomeSettings?.ui?.get(DISCOVER_MODE_KEY) as? Int ?: return
        // The mode indexes the list row layouts, so an unknown value keeps the default.
        if (DiscoverPopularUserMode.entries.none { it.value == mode }) return
        updateViewState { copy(discoverMode = mode) }
    }

    fun setAgeFilterActiveState() {
        val isActive = welcomeSettings?.isAgeFilteringActive ?: false
        updateViewState { copy(isAgeFilteringActive = isActive) }
    }

    private fun isStreamerDiscoverMode(): Boolean =
        welcomeSettings?.ui?.get(STREAMER_DISCOVER_MODE_KEY) == 1
    //endregion

    //region sections
    fun setCurrentSection(section: DiscoverPopularUserListSection) {
        _currentSection = section
        countrySelectionVisibility.set(section.type == APIDiscoverSectionType.COUNTRY)
    }

    /**
     * Keeps the current section while the welcome settings still offer it, otherwise selects the
     * first one, and loads its users.
     */
    private fun updateDiscoverSections() {
        val sections = welcomeSettings?.discoverSections?.takeIf { it.isNotEmpty() }?.toPopularUserListSections()
        if (sections != null) {
            val current = currentSection
            if (current == null || !sections.contains(current)) {
                setCurrentSection(sections.first())
            }
        }
        getPopularUserList(isRefresh = false)
    }

    /**
     * The first load of the tab; later calls return at once.
     */
    private fun getInitialPopularUsersOnce() {
        if (initialPopularUsersFetched) return
        initialPopularUsersFetched = true
        updateDiscoverSections()
    }

    fun handleUpdateDiscoverSectionForOnResume() {
        getInitialPopularUsersOnce()
    }

    fun handleOnVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            getInitialPopularUsersOnce()
        }
    }
    //endregion

    //region countries
    fun getDiscoverCountries() {
        viewModelScope.launch {
            collect(getDiscoverCountriesUseCase(null), loading = false, collector = DiscoverCountriesCollector(this@DiscoverListViewModel))
        }
    }

    fun updateDiscoverCountryResponse(response: APIDiscoverCountryResponse) {
        updateViewState { copy(discoverCountryResponse = response) }
    }

    /**
     * Keeps the countries marked selected; a null flag counts as not selected.
     */
    fun handleDiscoverCountries(countries: List<APIDiscoveryCountryItem>?) {
        val selected = countries.orEmpty().filter { it.selected == true }
        updateViewState { copy(selectedDiscoverCountries = selected) }
    }
    //endregion

    //region list
    fun getPopularUserList(isRefresh: Boolean) {
        viewModelScope.launch {
            loadPopularUserList(isRefresh)
        }
    }

    /**
     * A refresh drops the cached pages of the current section, so the next load asks the server.
     */
    internal fun handleUserRefresh() {
        currentSection?.code?.takeIf { it.isNotEmpty() }?.let { popularUsersAllList.remove(it) }
        popularUsersAllList.remove(SECTIONS_NULL_KEY)
    }

    internal fun canLoadFromCache(): Boolean = currentCacheKey != null

    internal suspend fun loadFromCache() {
        val key = currentCacheKey ?: return
        emitViewEventSuspend(DiscoverViewEvent.HandlePaginationLock(false))
        val cache = popularUsersAllList[key]
        val users = cache?.popularUserListCache
        if (!users.isNullOrEmpty()) {
            val isNextNullOrEmpty = cache?.next == null
            updateViewState { copy(isNextNullOrEmpty = isNextNullOrEmpty) }
            emitViewEventSuspend(DiscoverViewEvent.UpdateListFromCache(key, users.toUiModels(), isNextNullOrEmpty))
        }
        emitViewEventSuspend(DiscoverViewEvent.SetIsRefreshing(false))
        mainProgress.set(false)
    }

    internal suspend fun fetchFromApi() {
        mainProgress.set(true)
        emitViewEventSuspend(DiscoverViewEvent.HandlePaginationLock(true))
        val sectionCode = currentSection?.code
        val key = sectionCode?.takeIf { it.isNotEmpty() } ?: SECTIONS_NULL_KEY
        collect(
            getGoddessesUseCase(GetGoddessParam(null, sectionCode, false)),
            loading = false,
            onError = { error -> handleGetPopularUserListError(error) },
            collector = FetchFromApiCollector(this, key)
        )
    }

    /**
     * A first page: it replaces the cached pages of its section and is shown from the top.
     */
    internal suspend fun handleApiResponse(response: GetGoddessResponse, key: String) {
        val next = response.meta.next
        val isNextNullOrEmpty = next == null
        updateViewState { copy(isNextNullOrEmpty = isNextNullOrEmpty) }
        emitViewEventSuspend(DiscoverViewEvent.HandlePaginationLock(false))
        emitViewEventSuspend(DiscoverViewEvent.SetIsRefreshing(false))

        val users = response.goddesses.orEmpty()
        if (users.isNotEmpty()) {
            popularUsersAllList[key] = PopularUserCache(ArrayList(users), next)
            emitViewEventSuspend(DiscoverViewEvent.SubmitList(key, users.toUiModels(), isNextNullOrEmpty))
            emitViewEventSuspend(DiscoverViewEvent.ScrollToPosition(0))
            attachOnlineStatusEvents(users)
        } else {
            // Nothing is cached, so the next load asks the server again.
            emitViewEventSuspend(DiscoverViewEvent.ClearList(key))
        }
        mainProgress.set(false)
    }

    /**
     * Loads the next page of a cached section; without a next key the lock is only released.
     */
    fun onLoadMore(sectionCode: String) {
        viewModelScope.launch {
            emitViewEventSuspend(DiscoverViewEvent.HandlePaginationLock(true))
            val key = when {
                !currentSection?.code.isNullOrEmpty() && popularUsersAllList.containsKey(currentSection?.code) -> currentSection?.code
                popularUsersAllList.containsKey(SECTIONS_NULL_KEY) -> SECTIONS_NULL_KEY
                else -> null
            }
            if (key == null) {
                loadPopularUserList(refresh = false)
                return@launch
            }
            val cache = popularUsersAllList[key]
            val next = cache?.next
            if (cache == null || next.isNullOrEmpty()) {
                emitViewEventSuspend(DiscoverViewEvent.HandlePaginationLock(false))
                return@launch
            }
            paginationProgress.set(true)
            // The fallback key was loaded without a section code, so its pages are too.
            val code = if (key == SECTIONS_NULL_KEY) null else currentSection?.code
            collect(
                getGoddessesUseCase(GetGoddessParam(next, code, false)),
                loading = false,
                onError = { error -> handleGetPopularUserListError(error) },
                collector = FetchNextPageCollector(this@DiscoverListViewModel, cache, key)
            )
        }
    }

    /**
     * Appends a page to its cache and shows the whole list of that section again.
     */
    internal suspend fun handlePaginationResponse(response: GetGoddessResponse, cache: PopularUserCache, key: String) {
        val next = response.meta.next
        val users = response.goddesses.orEmpty()
        cache.next = next
        updateViewState { copy(isNextNullOrEmpty = next == null) }
        val cachedUsers = cache.popularUserListCache ?: ArrayList()
        cachedUsers.addAll(users)
        cache.popularUserListCache = cachedUsers
        popularUsersAllList[key] = cache

        if (key == currentCacheKey) {
            loadDataFromPagination(cachedUsers.toUiModels(), key, -1)
        } else {
            emitViewEventSuspend(DiscoverViewEvent.HandlePaginationLock(false))
        }
        attachOnlineStatusEvents(users)
        paginationProgress.set(false)
    }

    fun handleGetPopularUserListError(error: FunctionError?) {
        Timber.d("handleGetPopularUserListError: ${error?.message}")
        emitViewEvent(
            DiscoverViewEvent.HandlePaginationLock(false),
            DiscoverViewEvent.SetIsRefreshing(false)
        )
        mainProgress.set(false)
        paginationProgress.set(false)
        error?.message?.takeIf { it.isNotEmpty() }?.let { setError(it) }
    }

    /**
     * Removes the first user with this uid from the given list and from the cached pages of the
     * shown section.
     */
    fun deleteItemByUid(uid: String, currentList: MutableList<DiscoverPopularUserUiModel>?) {
        currentList?.indexOfFirst { it.uid == uid }?.takeIf { it != -1 }?.let { currentList.removeAt(it) }
        val cachedUsers = popularUsersAllList[currentCacheKey ?: return]?.popularUserListCache ?: return
        cachedUsers.indexOfFirst { it.uid == uid }.takeIf { it != -1 }?.let { cachedUsers.removeAt(it) }
    }

    /**
     * Marks the cached user of the shown section as a favorite, so the list keeps the change when
     * it is shown again from the cache.
     */
    fun addFavoriteItemByUid(uid: String) {
        val cachedUsers = popularUsersAllList[currentCacheKey ?: return]?.popularUserListCache ?: return
        cachedUsers.firstOrNull { it.uid == uid }?.isFavorite = true
    }

    private fun attachOnlineStatusEvents(users: List<APIUser>) {
        users.filter { it.shouldListenInboxOnlineStatus }
            .mapNotNull { it.uid }
            .forEach { uid ->
                viewModelScope.launch {
                    onlineStatusManager.listenInboxUserOnlineStatus(uid, OnlineStatusObserverType.POPULAR_USER_TAB)
                        ?.collect(OnlineStatusCollector(this@DiscoverListViewModel, uid))
                }
            }
    }
    //endregion

    //region private call
    /**
     * Routes a tap by the discover mode: the legacy mode calls the user, the story-live mode opens
     * a user's livestream, users with stories open the stories, anyone else is called.
     */
    fun handlePopularUserClicked(item: DiscoverPopularUserUiModel, position: Int) {
        if (state.value.discoverMode == DiscoverPopularUserMode.LEGACY_DISCOVER.value) {
            if (isStreamerDiscoverMode()) return
            showPrivateCallDialog(item)
            return
        }
        when {
            item.livestreamBriefData != null && state.value.discoverMode == DiscoverPopularUserMode.STORY_LIVE_DISCOVER.value ->
                emitViewEvent(DiscoverViewEvent.HandleLiveStreamMode(item))
            !item.stories.isNullOrEmpty() -> emitViewEvent(DiscoverViewEvent.HandleStoryMode(position))
            else -> {
                if (isStreamerDiscoverMode()) return
                showPrivateCallDialog(item)
            }
        }
    }

    /**
     * Stores the tapped user as the call target and checks whether the cost dialog is needed.
     */
    fun showPrivateCallDialog(item: DiscoverPopularUserUiModel) {
        if (item.uid.isEmpty()) {
            setError()
            return
        }
        updateViewState { copy(currentPopularUser = item, currentUserUuid = item.uid) }
        checkGoddessPrivateCallDialogRequired()
    }

    /**
     * With the cost dialog skipped the call (or the purchase) starts at once; when the settings
     * ask for it the server decides whether the dialog is shown; otherwise it is shown directly.
     */
    private fun checkGoddessPrivateCallDialogRequired() {
        if (coinLimitInfoManager.coinInfo?.isGoddessCostDialogMustBeSkipped == true) {
            emitViewEvent(DiscoverViewEvent.StartCallingUserOrGoToPurchase)
            return
        }
        val uid = state.value.currentUserUuid
        val isCheckRequired = welcomeSettings?.goddessPrivateCallDialogCheckRequired == 1
        if (!isCheckRequired || uid.isNullOrEmpty()) {
            emitViewEvent(DiscoverViewEvent.ShowPrivateCallPopularUserDialog)
            return
        }
        viewModelScope.launch {
            collect(
                goddessPrivateCallDialogCheckUseCase(GoddessPrivateCallDialogCheckParam(uid)),
                onError = { error -> onPopularUserPrivateCallDialogCheckError(error) },
                collector = PrivateCallDialogCheckCollector(this@DiscoverListViewModel)
            )
        }
    }

    fun onPopularUserPrivateCallDialogCheckError(error: FunctionError?) {
        when (error?.apiErrorCode) {
            APIError.SUBSCRIPTION_ERROR -> emitViewEvent(DiscoverViewEvent.SetSubscriptionFailedError(error))
            APIError.SUBSCRIPTION_PAYMENT_ERROR -> emitViewEvent(DiscoverViewEvent.SetSubscriptionPaymentError(error))
            APIError.COIN_ERROR -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)
                handleCoinError(error, COIN_INFO_SOURCE_DIALOG_CHECK)
            }
            else -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)
                setError(error?.message)
            }
        }
    }

    fun startPrivateCall() {
        val uid = state.value.currentUserUuid ?: return
        viewModelScope.launch {
            collect(
                privateCallEnterActionUseCase(
                    PrivateCallParam(
                        type = PrivateCallActionType.START_PRIVATE_CALL,
                        receiverId = uid,
                        pageEnum = PAGE_ENUM_DISCOVER,
                        goddessSectionCode = currentSection?.code,
                        isPaidEarning = false
                    )
                ),
                onError = { error -> handleStartPrivateCallError(error) },
                collector = IgnoreStartPrivateCallResult
            )
        }
    }

    fun handleStartPrivateCallError(error: FunctionError?) {
        when (error?.apiErrorCode) {
            APIError.SUBSCRIPTION_ERROR -> emitViewEvent(DiscoverViewEvent.SetSubscriptionFailedError(error))
            APIError.SUBSCRIPTION_PAYMENT_ERROR -> emitViewEvent(DiscoverViewEvent.SetSubscriptionPaymentError(error))
            APIError.ERROR_CODE_24 -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.NO_PRIOR_MESSAGE)
                setError(errorResId = R.string.private_call_available_error)
            }
            APIError.ERROR_CODE_12 -> {
                if (error is RestrictionFunctionError) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.RESTRICTION)
                    emitViewEvent(DiscoverViewEvent.ShowRestriction(error.toApiRestrictionError()))
                } else {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)
                    setError(error?.message)
                }
            }
            APIError.ERROR_CODE_29 -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.LIMITING_ERROR)
                emitViewEvent(DiscoverViewEvent.ShowFinishDialog(error, false))
            }
            APIError.ERROR_CODE_13 -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.BLOCK)
                emitViewEvent(DiscoverViewEvent.ShowUnmatchedBlockedDialog)
            }
            APIError.COIN_ERROR -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)
                handleCoinError(error, COIN_INFO_SOURCE_START_CALL)
            }
            APIError.ERROR_CODE_50 -> emitViewEvent(DiscoverViewEvent.HandlePrivateCallWithFreeCoins(error))
            else -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)
                setError(error?.message)
            }
        }
    }

    /**
     * The coin info of the error replaces the cached one before the purchase screen opens, so the
     * balance there matches the server's.
     */
    private fun handleCoinError(error: FunctionError?, source: Int) {
        val coinError = error as? CoinFunctionError ?: return
        coinLimitInfoManager.setCoinInfo(coinError.coinInfo, source)
        val mode = coinError.mode ?: return
        emitViewEvent(DiscoverViewEvent.UpdateInfoFromAPICoinInfo(APICoinError(null, coinError.message, coinError.coinInfo, mode)))
    }

    private fun RestrictionFunctionError.toApiRestrictionError() = APIRestrictionError(
        null,
        titleText,
        personalText,
        strikeText,
        reportCount,
        restrictionType,
        reportReason,
        timeoutEnd
    )
    //endregion

    //region analytics
    private fun logCallEvent(event: AppEvent, failureReason: AnalyticsEvent.FailureReason?) {
        val params = getLogEventBundle()
        analyticsEventManager.logAppEventWithCallback(event) {
            putAll(params)
            failureReason?.let { putString("failure_reason", it.name) }
        }
    }

    private fun getLogEventBundle(): Bundle = Bundle().apply {
        state.value.currentPopularUser?.let { user ->
            putString("user_id", user.uid)
            putString("user_name", user.name)
            putString("user_vip_state", user.vipState.name)
            user.livestreamBriefData?.let { livestream ->
                putString("livestream_id", livestream.id)
                putString("livestream_type", livestream.type.name)
            }
        }
    }

    fun logSuccessCallEvent() = logCallEvent(AppEvent.CALL_DISCOVER_POPULAR_USER_SUCCESS, null)

    fun logCoinPurchaseCallEvent() = logCallEvent(AppEvent.CALL_DISCOVER_POPULAR_USER_COIN_PURCHASE, null)

    fun logFailureCallEvent(failureReason: AnalyticsEvent.FailureReason) =
        logCallEvent(AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE, failureReason)
    //endregion

    companion object {
        /** Cache key of a list loaded without a discover section. */
        const val SECTIONS_NULL_KEY = "sections_null_key"

        private const val DISCOVER_MODE_KEY = "discoverMode"
        private const val STREAMER_DISCOVER_MODE_KEY = "streamer_discover_mode"

        /** Page enum of private calls started from the discover list. */
        private const val PAGE_ENUM_DISCOVER = 2

        private const val COIN_INFO_SOURCE_DIALOG_CHECK = 97
        private const val COIN_INFO_SOURCE_START_CALL = 98
    }
}
