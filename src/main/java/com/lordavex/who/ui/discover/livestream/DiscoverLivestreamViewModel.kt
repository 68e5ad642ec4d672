/*
 * Drives the discover livestream tab: it builds the visible sections from welcome settings, loads
 * pages of live users per section through GetGoddessesUseCase, and publishes them through LiveData
 * and observable flags. Each section code keys its own pagination state and accumulated list, so
 * returning to a section reuses what was loaded instead of refetching. One pagination lock keeps
 * requests from overlapping. A response for a section the user has left is still cached, and then
 * the newly current section is loaded or shown. A coroutine timer gates the refresh button, and
 * online status observers patch cached users as status events arrive.
 */
package com.lordavex.who.ui.discover.livestream

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.API
import com.lordavex.who.api.APIDiscoverCountryResponse
import com.lordavex.who.api.APIDiscoverSectionType
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.domain.usecase.discover.GetGoddessParam
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.discover.DiscoverPopularUserListSection
import com.lordavex.who.ui.discover.toPopularUserListSection
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
import com.lordavex.who.ui.discover.list.toUiModels
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoroutineTimer
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Livestream pagination of each tab is cached for future use.
 */
@HiltViewModel
class DiscoverLivestreamViewModel @Inject constructor(
    private val repository: API,
    private val appSessionManager: AppSessionManager,
    private val onlineStatusManager: OnlineStatusManager,
    private val getGoddessesUseCase: GetGoddessesUseCase
) : BaseViewModel() {

    /**
     * Read from the session manager on every access rather than stored. When welcome settings are
     * null, neither the refresh timer nor the sections are set up at construction.
     */
    private val userProfile: APIUserProfile?
        get() = appSessionManager.getUserProfile()

    private val welcomeSettings: APIWelcomeSettings?
        get() = appSessionManager.getWelcomeSettings()

    private val _livestreamUiModels = MutableLiveData<List<DiscoverPopularUserUiModel>>()
    val livestreamUiModels: LiveData<List<DiscoverPopularUserUiModel>> = _livestreamUiModels

    private val _sections = MutableLiveData<List<DiscoverPopularUserListSection>>()
    val sections: LiveData<List<DiscoverPopularUserListSection>> = _sections

    /**
     * Set only through setCurrentSection, first from getDiscoverRegions. Reading it before then
     * throws, as for any unset lateinit property.
     */
    private lateinit var currentSection: DiscoverPopularUserListSection
    /**
     * Holds the code last passed to distributeCurrentLivestreams. After a load-more it can differ
     * from the section whose list was published.
     */
    var retrievedSectionCode: String? = null
        private set

    private val _showToast = MutableLiveData<String>()
    val showToast: LiveData<String> = _showToast

    /**
     * True while a request is in flight. canLoadMore and forceRefreshLivestreams read it to avoid
     * overlapping requests.
     */
    private val _paginationLock = MutableLiveData<Boolean>()
    val paginationLock: LiveData<Boolean> = _paginationLock

    private val _refreshAvailable = MutableLiveData<Boolean>()
    val refreshAvailable: LiveData<Boolean> = _refreshAvailable

    /**
     * Both caches are keyed by section code. Entries survive section switches, and a forced
     * refresh clears only the current section's.
     */
    private val livestreamPaginationCache = HashMap<String, LivestreamPagination>()
    private val livestreamsCache = HashMap<String, List<DiscoverPopularUserUiModel>>()

    private val _selectedCountries = MutableLiveData<List<APIDiscoveryCountryItem>>()
    val selectedCountries: LiveData<List<APIDiscoveryCountryItem>> = _selectedCountries

    /**
     * Starts true so the main spinner shows before the first response.
     */
    val mainProgress = ObservableBoolean(true)
    val paginationProgress = ObservableBoolean(false)
    val countrySelectionVisibility = ObservableBoolean(false)

    var isForceScrolling = false

    /**
     * Setting true clears the current section's pagination and list and empties the displayed
     * list. Setting false has no side effect. canLoadMore reads it to let a forced load through.
     */
    private var isForceRefresh = false
        set(value) {
            field = value
            if (value) {
                clearCurrentCaches()
                _livestreamUiModels.value = emptyList()
            }
        }

    /**
     * Left uninitialized when the settings give no await time, hence the isInitialized checks
     * elsewhere.
     */
    private lateinit var refreshCoroutineTimer: CoroutineTimer

    init {
        initRefreshTimer()
        getDiscoverRegions()

    }

    private fun getDiscoverRegions() {
        welcomeSettings ?: return
        welcomeSettings?.discoverSections?.let {
            // An empty section list leaves sections and currentSection unset.
            if (it.size > 0) {
                val isVip = userProfile?.vipState?.isVip ?: false
                // The also block runs before the assignment, so the first kept section becomes
                // current, and its first load begins, before sections is emitted.
                _sections.value = it
                    .filter { section ->
                        if (isVip) {
                            // Selected countries are fetched asynchronously for each kept country
                            // section and arrive later through setSelectedCountries.
                            if (section.type == APIDiscoverSectionType.COUNTRY) {
                                getDiscoverSelectedCountries()
                            }
                            true
                        } else {
                            !section.vip
                        }
                    }.map { section -> section.toPopularUserListSection() }
                    .also { section ->
                        setCurrentSection(section.first())
                    }
            }
        }
    }

    private fun initRefreshTimer() {
        val refreshTime =
            welcomeSettings?.discoverLiveTabOptions?.refreshButtonAwaitTime ?: return
        // onTimeout enables refresh once the await time passes, and onCancel disables it.
        // setRefreshAvailable still turns true into false while the displayed list is empty.
        refreshCoroutineTimer = CoroutineTimer(viewModelScope, refreshTime)
        refreshCoroutineTimer.run {
            onTimeout = {
                setRefreshAvailable(true)
            }
            onCancel = {
                setRefreshAvailable(false)
            }
            startTimer()
        }
    }

    /**
     * Private member for running network requests.
     */
    private fun getLivestreams(sectionCode: String? = null) {
        // canLoadMore runs inside the launched block. forceRefreshLivestreams relies on it still
        // seeing isForceRefresh as true, which holds because viewModelScope's Main.immediate
        // dispatcher runs the block up to its first suspension before launch returns.
        viewModelScope.launch {
            if (!canLoadMore()) {
                return@launch
            }

            // The first page shows the full-screen spinner, and later pages show the pagination
            // spinner.
            setMainProgress(getCurrentPagination().firstPage)
            paginationProgress.set(!getCurrentPagination().firstPage)
            setPaginationLock(true)

            // The request uses the given code if there is one, but the cursor always comes from
            // the current section's pagination.
            val section = sectionCode ?: currentSection.code
            // Captured so the response is cached under the section that asked for it, even if the
            // user switched meanwhile.
            val requestedSection = currentSection

            collect(
                getGoddessesUseCase(
                    GetGoddessParam(getCurrentPagination().cursor, section, live = true)
                ),
                false,
                onError = {
                    it?.message?.let { message ->
                        _showToast.value = message
                    }
                    setMainProgress(false)
                    setPaginationLock(false)
                    paginationProgress.set(false)
                    if (currentSection.code != requestedSection.code) setCurrentSection(currentSection)
                },
                collector = { success ->
                    success.goddesses?.toList()?.let { list ->
                        updateLivestreamCaches(list, next = success.meta.next, sectionCode = requestedSection.code)
                    }
                    setMainProgress(false)
                    setPaginationLock(false)
                    paginationProgress.set(false)
                    if (currentSection.code == requestedSection.code) {
                        // retrievedSectionCode records section, while the published list is the
                        // current section's.
                        distributeCurrentLivestreams(sectionCode = section)
                    } else {
                        // The user moved to another section while this request held the lock, so
                        // that section's own load was refused. Calling setCurrentSection again now
                        // loads or shows it.
                        setCurrentSection(currentSection)
                    }
                })
        }
    }

    /**
     * Attaching online status realtime events to every user in the list
     * that should listen to its online status.
     */
    private fun attachOnlineStatusEvents(list: List<DiscoverPopularUserUiModel>) {
        // Only flagged users get an observer. Each call launches one per user, so a user who
        // appears in two pages is observed twice.
        val listenableUsers = list.filter {
            it.shouldListenInboxOnlineStatus
        }
        for (user in listenableUsers) {
            observeOnlineStatusById(user.uid)
        }
    }

    /**
     * Applies the new online status of the given user and emits an update event.
     */
    private suspend fun updateUserOnlineStatus(
        userId: String,
        status: APIInboxOnlineStatus
    ) {
        // Replacing values of existing keys during forEach is not a structural change to the
        // HashMap. In each section only the first entry with the uid is updated. The published
        // LiveData is not re-emitted; the view learns of the change through the event instead.
        livestreamsCache.forEach { item ->
            livestreamsCache[item.key] = item.value.toMutableList().apply {
                indexOfFirst { it.uid == userId }
                    .takeIf { index -> index > -1 }?.also {
                        set(it, get(it).copy(inboxOnlineStatus = status))
                    }
            }
        }
        emitViewEventSuspend(MainEvent.UpdateOnlineStatus(userId, status))
    }

    /**
     * To be executed every time users scrolling the livestream list.
     */
    fun onLivestreamScrollStateChanged(isScrolling: Boolean) {
        // Example: scrolling stops after the timer expired while the list is nonempty, which gives
        // true. While scrolling, before expiry, or with no timer, it gives false.
        setRefreshAvailable(
            !isScrolling and (::refreshCoroutineTimer.isInitialized && refreshCoroutineTimer.isExpired)
        )
    }

    private fun setPaginationLock(isLocked: Boolean) {
        _paginationLock.value = isLocked
    }

    private fun setMainProgress(show: Boolean) {
        mainProgress.set(show)
    }

    private fun restartRefreshTimer() {
        setRefreshAvailable(false)
        if (::refreshCoroutineTimer.isInitialized) refreshCoroutineTimer.restart()
    }

    private fun getCurrentLivestreamList(sectionCode: String = currentSection.code): List<DiscoverPopularUserUiModel> =
        livestreamsCache.get(sectionCode) ?: emptyList()

    /**
     * getOrPut stores a fresh LivestreamPagination the first time a section is asked for, so even
     * reads such as currentNextKey create an entry.
     */
    private fun getCurrentPagination(sectionCode: String = currentSection.code) = livestreamPaginationCache.getOrPut(
        sectionCode, { LivestreamPagination() })

    private fun isPaginationLocked(): Boolean = _paginationLock.value ?: false

    private fun setRefreshAvailable(available: Boolean) {
        // A requested true becomes whether the displayed list is nonempty, so true with an empty
        // list ends as false. A requested false stays false.
        AtomicBoolean(available).apply {
            compareAndSet(true, !(livestreamUiModels.value ?: emptyList()).isEmpty())
        }.also {
            _refreshAvailable.value = it.get()
        }
    }

    /**
     * A load is allowed on the first page or when the section is not exhausted, provided nothing
     * is locked. A false result is replaced by isForceRefresh, so a forced refresh loads even an
     * exhausted or locked section.
     */
    private fun canLoadMore() = getCurrentPagination().let { pagination ->
        (pagination.firstPage or !pagination.isExhausted) and !isPaginationLocked()
    }.let { initialStatus ->
        return@let AtomicBoolean(initialStatus)
            .apply {
                compareAndSet(false, isForceRefresh)
            }.get()
    }

    private fun clearCurrentCaches() {
        getCurrentPagination().reset()
        livestreamsCache.remove(currentSection.code)
    }

    /**
     * New models are appended to the section's cached list, and the section's cursor moves to
     * next. Online status observers are attached only for this page's models, so earlier pages are
     * not observed again.
     */
    internal fun updateLivestreamCaches(list: List<APIUser>, next: String?, sectionCode: String) {
        val uiModels = list.toUiModels()
        val updatedList = uiModels.let { updatedCache ->
            return@let getCurrentLivestreamList(sectionCode).toMutableList().apply {
                addAll(updatedCache)
            }
        }
        livestreamsCache[sectionCode] = updatedList

        val pagination = getCurrentPagination(sectionCode).also {
            it.updateCursor(next)
        }
        livestreamPaginationCache[sectionCode] = pagination

        /**
         * From here, we are dealing with registering online status event realtime observers.
         */
        attachOnlineStatusEvents(uiModels)
    }

    internal fun distributeCurrentLivestreams(sectionCode: String? = currentSection.code) {
        retrievedSectionCode = sectionCode
        // Publishes the current section's list whatever sectionCode is passed.
        _livestreamUiModels.value = getCurrentLivestreamList()
    }

    val currentNextKey: String? get() = getCurrentPagination().cursor

    val currentSectionCode: String get() = currentSection.code

    fun setSelectedCountries(discoverCountries: List<APIDiscoveryCountryItem>) {
        // A null selected flag counts as not selected.
        val countriesItems = discoverCountries.filter { it.selected == true }
        _selectedCountries.value = countriesItems
        // For other sections only selectedCountries changes; a current country section is also
        // refetched from its first page.
        if (currentSection.type == APIDiscoverSectionType.COUNTRY) {
            countrySelectionVisibility.set(countriesItems.isNotEmpty())
            forceRefreshLivestreams() /// We need to refresh the country based lives again with new country codes.
        }
    }

    fun observeOnlineStatusById(userId: String) {
        // listenInboxUserOnlineStatus may return null, and then the coroutine ends at once.
        viewModelScope.launch {
            onlineStatusManager.listenInboxUserOnlineStatus(
                uid = userId, type = OnlineStatusObserverType.DISCOVER_LIVESTREAM
            )?.collect { status ->
                updateUserOnlineStatus(userId, status)
            }
        }.invokeOnCompletion {
            // removeObserver gets only the type, not the uid. It is called whenever any one of
            // these collections completes or is cancelled, including when viewModelScope is
            // cancelled.
            onlineStatusManager.removeObserver(OnlineStatusObserverType.DISCOVER_LIVESTREAM)
        }
    }

    fun onLoadMore(sectionCode: String){
        getLivestreams(sectionCode)
    }

    /**
     * Converts the displayed list, dropping users for which fromDiscoverPopularUser returns null.
     */
    fun getLivestreamBriefDataList() =
        (livestreamUiModels.value ?: emptyList()).mapNotNull { LivestreamBriefUIModel.fromDiscoverPopularUser(it) }

    private fun getDiscoverSelectedCountries() {
        repository.getDiscoverCountries(object : API.GetDiscoverCountriesListener {
            // Errors are only logged, so the selected countries and country visibility stay as
            // they were.
            override fun onError(error: APIError) {
                Timber.w(
                    "getDiscoverCountries",
                    "getDiscoverCountries:: ${error?.message}"
                )
            }

            override fun onDiscoverCountriesLoaded(response: APIDiscoverCountryResponse) {
                setSelectedCountries(response.countries)
            }
        })
    }

    fun forceRefreshLivestreams(){
        // Ignored while a request is in flight. Otherwise the refresh button stays disabled until
        // the timer fires again.
        if(isPaginationLocked())
            return
        restartRefreshTimer()
        // The flag clears the current caches and lets canLoadMore pass. It is reset right after
        // the launch.
        isForceRefresh = true
        getLivestreams()
        isForceRefresh = false
    }

    fun setCurrentSection(section: DiscoverPopularUserListSection) {
        currentSection = section
        countrySelectionVisibility.set(section.type == APIDiscoverSectionType.COUNTRY)
        // A section with no page loaded yet fetches its first page, and one already loaded
        // republishes its cache. If another request holds the lock, this load is refused, and the
        // finishing request calls back here.
        if(getCurrentPagination().firstPage){
            getLivestreams()
        }else{
            distributeCurrentLivestreams()
        }
    }
}
