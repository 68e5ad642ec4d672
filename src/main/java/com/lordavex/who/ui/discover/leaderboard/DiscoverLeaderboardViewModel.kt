/*
 * Drives a leaderboard screen: it builds the section tabs from the welcome settings, tracks the
 * selected section and interval, and publishes ranked users as a podium of three plus the
 * remaining rows. Lists are cached per section code and interval pair. Changing either input shows
 * the cached list or fetches a new one through the function service. A fetch result is dropped if
 * the selection changed during the request. Online-status streams patch matching users in every
 * cached list and then republish the current one.
 */
package com.lordavex.who.ui.discover.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.customviews.roundedtablayout.LeaderboardIntervalTabItem
import com.lordavex.who.customviews.roundedtablayout.LeaderboardIntervalType
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.leaderboard.LeaderboardFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.request.leaderboard.LeaderboardRequest
import com.lordavex.who.model.response.leaderboard.LeaderboardAdapterItem
import com.lordavex.who.model.response.leaderboard.LeaderboardResponse
import com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel
import com.lordavex.who.model.response.leaderboard.toUiModels
import com.lordavex.who.ui.discover.DiscoverLeaderboardTab
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.Text
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class DiscoverLeaderboardViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val leaderboardFunctionService: LeaderboardFunctionService,
    private val onlineStatusManager: OnlineStatusManager,
) : ViewModel() {

    private val _adapterItems = MutableLiveData<List<LeaderboardUserUiModel>>()
    val adapterItems: LiveData<List<LeaderboardUserUiModel>> = _adapterItems

    private val _leaderUsers = MutableLiveData<List<LeaderboardAdapterItem>>()
    val leaderUsers: LiveData<List<LeaderboardAdapterItem>> = _leaderUsers

    private val _leaderboardSections = MutableLiveData<List<DiscoverLeaderboardTab>>()
    val leaderboardSections: LiveData<List<DiscoverLeaderboardTab>> = _leaderboardSections

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress

    private val _showToast = MutableLiveData<Event<String?>>()
    val showToast: LiveData<Event<String?>> = _showToast

    /**
     * Cleared on each section or interval change so the next distribution subscribes to the new
     * list's users, and set after subscribing so status-driven redistributions do not subscribe
     * again.
     */
    private var isAttachedOnlineStatus = false
    /**
     * A missing key means the list for that section and interval was never loaded, which differs
     * from a cached empty list.
     */
    private val leaderboardUsersCache = HashMap<DiscoverLeaderboardCacheConfig, List<LeaderboardUserUiModel>>()
    var lastCalledUserProfile: APIOtherProfile? = null
    val tabItems = listOf(
        LeaderboardIntervalTabItem(R.string.who_vip_last_hours, LeaderboardIntervalType.LAST_24_HOURS),
        LeaderboardIntervalTabItem(R.string.leaderboard_days, LeaderboardIntervalType.LAST_7_DAYS),
    )
    var currentLeaderboardInterval: LeaderboardIntervalType? = null
    private val sections = mutableListOf<DiscoverLeaderboardTab>()
    /**
     * Set only by loadSections when settings give at least one section, or by
     * setCurrentLeaderboardSection. Reading code, config or selectedSectionPosition before then
     * throws.
     */
    private lateinit var currentLeaderboardSection: DiscoverLeaderboardTab
    private var currentIntervalType = tabItems.first().getType()
    var currentLeaderboardSectionCode: String? = null
    /**
     * Gives -1 if the current section object is not in sections.
     */
    val selectedSectionPosition: Int
        get() = sections.indexOf(currentLeaderboardSection)
    private val code: String
        get() = currentLeaderboardSection.code

    /**
     * Recomputed on every read, so it always reflects the selection at that moment.
     */
    private val config get() = DiscoverLeaderboardCacheConfig(code, interval)

    private val interval get() = currentIntervalType.value

    private val leaderboardRequest get() = LeaderboardRequest(interval = interval, code = code)

    private val leaderboardUsers get() = leaderboardUsersCache[config]

    private val welcomeSettings: APIWelcomeSettings?
        get() = appSessionManager.getWelcomeSettings()

    init {
        loadSections()
    }

    private fun attachOnlineStatusEvents(list: List<LeaderboardUserUiModel>) {
        list.filter { it.user.shouldListenOnlineStatus }.forEach { observeOnlineStatusById(it.user.id) }
    }

    /**
     * Defaults to the cached list for the current config, or empty if none. For example, users A
     * to E give leaderUsers [B, A, C] and adapterItems [D, E].
     */
    fun distributeLeaderboardUsers(list: List<LeaderboardUserUiModel> = leaderboardUsers.orEmpty()) {
        _leaderUsers.value = list.topThree()
        _adapterItems.value = list.drop(3)
        if (!isAttachedOnlineStatus) {
            attachOnlineStatusEvents(list)
            isAttachedOnlineStatus = true
        }
    }

    private fun fetchLeaderboard() {
        // Drops a new fetch while one is in flight; when that one ends, the config selected
        // meanwhile is fetched if it has no cached list.
        if (progress.value == true) return
        setMainProgress(true)
        // Snapshot taken so the callback can tell whether the section or interval changed while
        // the request ran.
        val requestConfig = config
        leaderboardFunctionService.getLeaderboards(leaderboardRequest, object : FunctionListener<LeaderboardResponse> {
            override fun onSuccess(response: LeaderboardResponse) {
                viewModelScope.launch {
                    // Only a response for the config that is still selected is cached and shown;
                    // any other response is discarded.
                    if (requestConfig == config) {
                        val users = response.users.toUiModels()
                        // Appends to the existing cached list. A fetch only starts when nothing is
                        // cached, so this normally stores the response as it is.
                        updateLeaderboardUsersCache(users)

                        distributeLeaderboardUsers(list = response.users.toUiModels())
                        // Keeps progress true for a further 200 ms after the list is shown.
                        delay(200)
                    }
                    setMainProgress(false)
                    // Progress must be cleared first, or the in-flight guard would stop this
                    // follow-up fetch for a selection made during the request.
                    if (leaderboardUsers == null) fetchLeaderboard()
                }
            }

            override fun onError(error: FunctionError?) {
                // A null error yields an event carrying a null message.
                _showToast.value = Event(error?.message)
                setMainProgress(false)
                // A failure for the still-selected config is not retried here; only a changed,
                // uncached selection is fetched.
                if (requestConfig != config && leaderboardUsers == null) fetchLeaderboard()
            }
        })
    }

    private fun getInitialSection(): DiscoverLeaderboardTab {
        // The resolved language is compared against each section code after lowercasing the code.
        val systemLanguage = DeviceInfoProvider.resolveSupportedLanguage(Locale.getDefault().language)

        val match = sections.firstOrNull { it.code.lowercase(Locale.getDefault()) == systemLanguage }
        // first() throws on an empty list, but loadSections calls this only after adding a
        // non-empty list.
        return match ?: sections.first()
    }

    /**
     * Collection lasts until the flow ends or viewModelScope is cancelled; a null flow ends the
     * coroutine at once. On completion the observer for the whole DISCOVER_LEADERBOARD type is
     * removed, not just this user's.
     */
    private fun observeOnlineStatusById(userId: String) {
        viewModelScope.launch {
            onlineStatusManager.listenInboxUserOnlineStatus(userId, OnlineStatusObserverType.DISCOVER_LEADERBOARD)
                ?.collect { status -> updateUserOnlineStatus(userId, status) }
        }.invokeOnCompletion {
            onlineStatusManager.removeObserver(OnlineStatusObserverType.DISCOVER_LEADERBOARD)
        }
    }

    private fun onLeaderboardInputChanged() {
        isAttachedOnlineStatus = false
        if (leaderboardUsers != null) {
            // A cached list is shown without a network call.
            distributeLeaderboardUsers(list = leaderboardUsers!!)
        } else {
            fetchLeaderboard()
        }
    }

    fun setMainProgress(isShow: Boolean) {
        _progress.value = isShow
    }

    private fun List<LeaderboardUserUiModel>.topThree(): List<LeaderboardAdapterItem> {
        // An empty list gives an empty podium, not three placeholders.
        if (isEmpty()) return listOf()
        val top3 = take(3)

        return buildList {
            // The order is second, first, third. For example, two users A and B give [B, A,
            // Placeholder].
            add(top3.getOrNull(1) ?: LeaderboardAdapterItem.Placeholder)
            add(top3.getOrNull(0) ?: LeaderboardAdapterItem.Placeholder)
            add(top3.getOrNull(2) ?: LeaderboardAdapterItem.Placeholder)
        }
    }

    fun updateLeaderboardUsersCache(list: List<LeaderboardUserUiModel>) {
        val currentConfig = config
        // Appends rather than replaces, so calling this twice for one config repeats its users.
        val updatedList = (leaderboardUsers.orEmpty()).toMutableList().apply {
            addAll(list)
        }
        leaderboardUsersCache[currentConfig] = updatedList
    }

    fun updateUserOnlineStatus(userId: String, status: APIInboxOnlineStatus) {
        viewModelScope.launch {
            // Only lists containing the user are collected, and they are written back after
            // iteration so the map is not changed while being traversed. Only the first matching
            // user in each list is updated.
            leaderboardUsersCache.mapNotNull { (config, users) ->
                val mutableUsers = users.toMutableList()
                val index = mutableUsers.indexOfFirst { it.user.id == userId }
                if (index != -1) {
                    val user = mutableUsers[index]
                    val updatedUser = user.user.copy(onlineStatus = status)
                    mutableUsers[index] = user.copy(user = updatedUser)
                    config to mutableUsers
                } else null
            }.forEach { (config, updatedUsers) -> leaderboardUsersCache[config] = updatedUsers }
            // Republishes the current config's list, which may not be the list that was patched.
            distributeLeaderboardUsers()
        }
    }

    fun setCurrentInterval(item: LeaderboardIntervalTabItem) {
        currentIntervalType = item.getType()
        // The cached list is shown at once if present; otherwise a fetch starts, unless one is
        // already running.
        onLeaderboardInputChanged()
    }

    fun setCurrentLeaderboardSection(section: DiscoverLeaderboardTab) {
        currentLeaderboardSection = section
        onLeaderboardInputChanged()
    }

    private fun loadSections() {
        sections.clear()

        // When the settings or their sections are null, sections stays empty and no current
        // section is set.
        val contentWelcomeSettings = welcomeSettings?.leaderboardSections
        contentWelcomeSettings?.map { welcomeSection ->
            DiscoverLeaderboardTab(
                text = Text.Raw(welcomeSection.name),
                code = welcomeSection.code,
            )
        }?.also {
            // An empty section list also leaves the current section unset and publishes nothing.
            if (it.isNotEmpty()) {
                sections.addAll(it)
                currentLeaderboardSection = getInitialSection()
                // Publishes the sections list instance itself.
                _leaderboardSections.value = sections
            }
        }
    }
}
