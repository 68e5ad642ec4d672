package com.lordavex.who.ui.main.inbox

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.domain.premiummedia.extensions.handleMultiplierEvent
import com.lordavex.who.ui.main.inbox.model.toConversationUiModels
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.model.response.AuthResponse
import com.lordavex.who.model.FunctionError
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.domain.premiummedia.extensions.updateBoostBannerState
import com.lordavex.who.domain.usecase.conversation.DeleteConversationParam
import com.lordavex.who.domain.usecase.conversation.DeleteConversationUseCase
import com.lordavex.who.domain.usecase.conversation.GetConversationInfoBySharedIdParam
import com.lordavex.who.domain.usecase.conversation.GetConversationInfoBySharedIdUseCase
import com.lordavex.who.domain.usecase.conversation.GetConversationStatusesParam
import com.lordavex.who.domain.usecase.conversation.GetConversationStatusesUseCase
import com.lordavex.who.domain.usecase.message.UnseenConversationInfoUseCase
import com.lordavex.who.function.messageReadUnread.MessageReadUnreadFunctionService
import com.lordavex.who.model.FilterType
import com.lordavex.who.model.MessageFilterParams
import com.lordavex.who.model.SelectionParams
import com.lordavex.who.model.SelectionType
import com.lordavex.who.model.response.GetConversationStatusesResponse
import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes
import com.lordavex.who.ui.main.inbox.model.BaseInboxListItem
import com.lordavex.who.ui.main.inbox.model.ConversationCacheByType
import com.lordavex.who.ui.main.inbox.model.ConversationCaches
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel
import com.lordavex.who.ui.main.inbox.model.FetchConversationsType
import com.lordavex.who.ui.main.inbox.model.FetchConversationsType.INITIAL
import com.lordavex.who.ui.main.inbox.model.FetchConversationsType.PAGINATION
import com.lordavex.who.ui.main.inbox.model.FetchConversationsType.REFRESH
import com.lordavex.who.ui.main.inbox.model.PinStatus
import com.lordavex.who.ui.main.inbox.model.SeenType
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class InboxViewModel @Inject constructor(
    private val getConversationsUseCase: GetConversationStatusesUseCase,
    private val getConversationInfoUseCase: GetConversationInfoBySharedIdUseCase,
    private val pinnedMessageManager: PinnedMessageManager,
    private val messageReadUnreadFunctionService: MessageReadUnreadFunctionService,
    private val appSessionManager: AppSessionManager,
    private val onlineStatusManager: OnlineStatusManager,
    private val unseenConversationInfo: UnseenConversationInfoUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase
) :
    StateViewModel<InboxViewState>() {

    override val initialState: InboxViewState = InboxViewState(
        selectedConversationSize = 0,
        selectionToolBarVisibility = false,
        selectionRvVisibility = false,
        filterRvVisibility = false,
        pinStatus = PinStatus.GONE,
        toolbarVisibility = true,
        premiumMediaBoostBannerUiState = PremiumMediaBoostBannerUiState(false, null, null)
    )

    private val _cachedConversation =
        MutableStateFlow<CachedConversations?>(null)
    var cachedConversation: StateFlow<CachedConversations?> = _cachedConversation.asStateFlow()

    private val _tabState: MutableStateFlow<InboxTabState> = MutableStateFlow(
        value = InboxTabState()
    )
    val tabState: StateFlow<InboxTabState> = _tabState.asStateFlow()

    var currentFilterOption: MessageFilterParams = MessageFilterParams.ALL
        private set
    private val tabToHasMoreConversation: HashMap<InboxTabTypes, Boolean> = hashMapOf()

    private var currentSeenType: SeenType = SeenType.READ_TYPE

    private val selectedConversations: ArrayList<ConversationUiModel> = arrayListOf()
    private val allSelections: ArrayList<SelectionType> = arrayListOf()

    private val conversationCache: HashMap<InboxTabTypes, ConversationCaches> =
        hashMapOf()

    private var isAllSelected: Boolean = false

    private var isFetching: Boolean = false

    init {
        setPremiumMediaBoostBannerUi()
        initConversationCache()
        observeUnseenOthersCount()
    }

    /**
     * Each tab keeps a separate cache for each filter, and all reads and writes go through the
     * current filter option. If the filter changes between a request and its response, the response
     * is dropped and the tab is fetched again for the newly selected filter.
     */
    private fun getCurrentFilterCache(tab: InboxTabTypes): ConversationCacheByType? {
        return when (currentFilterOption) {
            MessageFilterParams.ALL -> {
                conversationCache[tab]?.allFilterTypeCache
            }

            MessageFilterParams.UNSEEN -> {
                conversationCache[tab]?.unreadFilterTypeCache
            }
        }
    }

    fun getConversations(tab: InboxTabTypes, type: FetchConversationsType) {
        Timber.d("InboxViewModel::getConversations with type:$type")
        viewModelScope.launch {
            getTabConversations(tab, type)
        }
    }

    private suspend fun getTabConversations(tab: InboxTabTypes, fetchConversationsType: FetchConversationsType) {
        Timber.d("InboxViewModel::getTabConversations tab: $tab type:$fetchConversationsType")
        // This guard is shared by every tab and every fetch type. A second request made while one
        // is in flight is dropped, not queued. For example, a pagination request made during a
        // refresh is lost and has to be triggered again.
        if (isFetching) {
            Timber.d("InboxViewModel::getConversations already isFetching!! with type:$fetchConversationsType")
            return
        }
        // Pagination stops only once a response has come back with a null next cursor.
        // initConversationCache sets each tab to true, and a tab missing from the map gives null
        // here, so the request is let through.
        if (tabToHasMoreConversation[tab] == false && fetchConversationsType == PAGINATION) {
            Timber.d("InboxViewModel::getConversations end of pagination!! with type:$fetchConversationsType")
            return
        }
        Timber.d("InboxViewModel::getConversations started fetching! with type:$fetchConversationsType")

        isFetching = true
        updateTabState {
            copy(isFetching = true)
        }

        val requestFilterOption = currentFilterOption
        val filter = requestFilterOption.toString()

        // REFRESH and INITIAL send the same request with no cursor. PAGINATION sends only next,
        // and UPDATE sends only update, each read from the cache of the current filter.
        val params: GetConversationStatusesParam = when (fetchConversationsType) {
            FetchConversationsType.REFRESH -> {
                GetConversationStatusesParam(
                    next = null,
                    update = null,
                    filter = filter,
                    tab = tab
                )
            }

            FetchConversationsType.INITIAL -> {
                GetConversationStatusesParam(
                    next = null,
                    update = null,
                    filter = filter,
                    tab = tab
                )
            }

            FetchConversationsType.PAGINATION -> {
                GetConversationStatusesParam(
                    next = getCurrentFilterCache(tab)?.next,
                    update = null,
                    filter = filter,
                    tab = tab
                )
            }

            FetchConversationsType.UPDATE -> {
                GetConversationStatusesParam(
                    next = null,
                    update = getCurrentFilterCache(tab)?.update,
                    filter = filter,
                    tab = tab
                )
            }
        }

        // An INITIAL fetch with a non-empty cache shows the cached list right away and clears the
        // tab's loading state. The network request below still runs and keeps the busy guard set,
        // so the fresh result replaces the cached one when it arrives.
        if (getCurrentFilterCache(tab)?.conversations?.isNotEmpty() == true && fetchConversationsType == INITIAL) {
            emitCachedConversations(tab)
            updateTabState {
                copy(isFetching = false)
            }
        } else if (fetchConversationsType == PAGINATION) {
            emitViewEvent(InboxViewEvent.HandlePaginationLoading(true))
        }

        // Both callbacks clear isFetching and push it to the tab state.
        collect(
            getConversationsUseCase(params),
            onError = {
                isFetching = false
                updateTabState {
                    copy(isFetching = false)
                }
                if (fetchConversationsType == PAGINATION) {
                    emitViewEvent(InboxViewEvent.HandlePaginationLoading(false))
                }
                setError(it?.message)
                emitViewEvent(InboxViewEvent.OnGetConversationsError)
            },
            collector = { conversationsResponse ->
                isFetching = false
                updateTabState {
                    copy(isFetching = false)
                }

                if (requestFilterOption != currentFilterOption) {
                    if (fetchConversationsType == PAGINATION) {
                        emitViewEvent(InboxViewEvent.HandlePaginationLoading(false))
                    }
                    getConversations(tab, INITIAL)
                } else {
                    handleGetConversationsResponse(tab, conversationsResponse, fetchConversationsType)

                    emitConversationStatuses(
                        tab = tab,
                        newStatuses = conversationsResponse.rawItems?.toConversationUiModels() ?: emptyList(),
                        fetchConversationsType = fetchConversationsType,
                    )
                }
            }
        )
    }

    private fun handleGetConversationsResponse(
        tab: InboxTabTypes,
        conversationsResponse: GetConversationStatusesResponse,
        fetchConversationsType: FetchConversationsType
    ) {
        // The first-page fetches reset both cursors. Pagination moves only next, and UPDATE moves
        // only update, so a delta poll never changes the paging position.
        when (fetchConversationsType) {
            FetchConversationsType.REFRESH, INITIAL -> {
                Timber.d(
                    "InboxViewModel::getConversations fetched!: $fetchConversationsType " +
                            "next:${conversationsResponse.meta?.next} " +
                            "update:${conversationsResponse.meta?.update}"
                )
                getCurrentFilterCache(tab)?.update = conversationsResponse.meta?.update
                getCurrentFilterCache(tab)?.next = conversationsResponse.meta?.next
                tabToHasMoreConversation[tab] =
                    conversationsResponse.meta?.next != null
            }

            FetchConversationsType.PAGINATION -> {
                Timber.d(
                    "InboxViewModel::getConversations fetched!: $fetchConversationsType " +
                            "next:${conversationsResponse.meta?.next}"
                )
                getCurrentFilterCache(tab)?.next = conversationsResponse.meta?.next
                tabToHasMoreConversation[tab] =
                    conversationsResponse.meta?.next != null
            }

            FetchConversationsType.UPDATE -> {
                Timber.d(
                    "InboxViewModel::getConversations fetched!: $fetchConversationsType " +
                            "update:${conversationsResponse.meta?.update}"
                )
                getCurrentFilterCache(tab)?.update = conversationsResponse.meta?.update
            }
        }

        setPremiumMediaBoostBannerUi()

        // A tab is marked non-empty as soon as any response brings conversations. It is set back
        // to empty only through an INITIAL result or handleListVisibility.
        if (
            tabState.value.tabToIsConversationsEmpty[tab] == true &&
            !conversationsResponse.rawItems.isNullOrEmpty()
        ) {
            updateTabEmptyState(tab, false)
        }
    }

    private suspend fun emitConversationStatuses(
        tab: InboxTabTypes,
        newStatuses: List<ConversationUiModel>,
        fetchConversationsType: FetchConversationsType
    ) {
        val statuses = when (fetchConversationsType) {
            INITIAL -> {
                updateTabEmptyState(tab, newStatuses.isEmpty())

                InboxViewEvent.InitialConversationStatusesFetched(
                    tab = tab,
                    items = newStatuses
                )
            }

            FetchConversationsType.UPDATE -> {
                InboxViewEvent.UpdateConversationStatusesFetched(
                    tab = tab,
                    items = newStatuses
                )
            }

            FetchConversationsType.PAGINATION -> {
                // While select-all is active, pages that load later are selected as they arrive,
                // so "all" keeps covering the list as it grows.
                if (isAllSelected) {
                    newStatuses.forEach {
                        it.isSelected = true
                        addConversationToSelectedConversations(it)
                    }
                }
                // The pagination spinner is turned off before the new page is sent, so the loader
                // row is not left at the end of the list.
                emitViewEventSuspend(InboxViewEvent.HandlePaginationLoading(false))
                InboxViewEvent.PaginatedConversationStatusesFetched(
                    tab = tab,
                    items = newStatuses
                )
            }

            REFRESH -> {
                if (tabState.value.tabToIsConversationsEmpty[tab] == true && newStatuses.isNotEmpty()) {
                    updateTabEmptyState(tab, false)
                }
                InboxViewEvent.RefreshConversationStatusesFetched(
                    tab = tab,
                    items = newStatuses
                )
            }
        }
        emitViewEventSuspend(statuses)
    }

    private fun updateSeenType(params: SelectionParams) {
        currentSeenType = if (params == SelectionParams.MARK_READ) SeenType.READ_TYPE else SeenType.UNREAD_TYPE
        Timber.d("updateSeenType::currentSeenType is set to: $currentSeenType")
    }

    /**
     * Sends the list held in the cache now, which can be null or empty, through cachedConversation
     * for the given tab.
     */
    private fun emitCachedConversations(tab: InboxTabTypes) {
        viewModelScope.launch {
            _cachedConversation.emit(
                CachedConversations(
                    tab = tab,
                    conversations = getCurrentFilterCache(tab)?.conversations?.filterIsInstance<ConversationUiModel>()
                )
            )
        }
    }

    /**
     * Creates an empty cache for the ALL and UNSEEN filters of every visible tab and marks each
     * tab as having more pages. Tabs that become visible later get no cache, so
     * getCurrentFilterCache returns null for them.
     */
    private fun initConversationCache() {
        inboxTabs.forEach { tab ->
            conversationCache[tab] = ConversationCaches(
                allFilterTypeCache = ConversationCacheByType(
                    conversations = arrayListOf(),
                    next = null,
                    update = null
                ),
                unreadFilterTypeCache = ConversationCacheByType(
                    conversations = arrayListOf(),
                    next = null,
                    update = null
                )
            )
            tabToHasMoreConversation[tab] = true
        }
    }

    fun onCurrentTabChanged(selectedTab: InboxTabTypes) {
        resetState()
        updateTabState {
            copy(
                currentTab = selectedTab
            )
        }
        getConversations(selectedTab, INITIAL)
    }

    /**
     * Builds a new map instead of changing the old one, so the StateFlow sees a different value
     * and emits it.
     */
    private fun updateTabEmptyState(tab: InboxTabTypes, isEmpty: Boolean) {
        updateTabState {
            val tabToIsEmpty = HashMap<InboxTabTypes, Boolean>()
            tabToIsEmpty.putAll(tabToIsConversationsEmpty)
            tabToIsEmpty[tab] = isEmpty
            copy(
                tabToIsConversationsEmpty = tabToIsEmpty
            )
        }
    }

    private fun updateTabState(function: InboxTabState.() -> InboxTabState) {
        _tabState.update { function(it) }
    }

    private fun observeUnseenOthersCount() {
        // Without a signed-in user the unseen badge is never observed. The count can then only
        // change through updateUnseenOthersBadgeCount.
        val uid = appSessionManager.getCurrentUser()?.uid ?: return
        viewModelScope.launch {
            var counts: Pair<Int, Int>? = null
            unseenConversationInfo(uid).collect {
                updateTabState {
                    copy(unseenOthersBadgeCount = it.othersUnseenCount ?: 0)
                }
                // When the unseen counts change, the fragment fetches the shown tab's new conversations.
                val newCounts = Pair(it.unseenCount ?: 0, it.othersUnseenCount ?: 0)
                if (newCounts != counts) emitViewEventSuspend(InboxViewEvent.UnseenMessageCount(newCounts.first, newCounts.second))
                counts = newCounts
            }
        }
    }

    fun updateUnseenOthersBadgeCount(count: Int) {
        updateTabState { copy(unseenOthersBadgeCount = count) }
    }

    fun handleListVisibility(tab: InboxTabTypes, isEmpty: Boolean) {
        updateTabEmptyState(tab, isEmpty)
    }

    /**
     * Only one filter can be selected at a time. position must be a valid index into allFilters,
     * or the call throws. Changing the filter reloads the tab from INITIAL, which may show the
     * cache for that filter first.
     */
    fun onFilterSelection(tab: InboxTabTypes, position: Int, allFilters: List<FilterType>) {
        allFilters.forEach { it.selected = false }
        allFilters[position].selected = true
        currentFilterOption = allFilters[position].filter

        emitViewEvent(InboxViewEvent.OnFilterSelected(filters = allFilters))
        updateViewState {
            copy(filterRvVisibility = false, isSearchUserStateActive = false)
        }
        getConversations(tab, INITIAL)
    }

    fun toggleFilterRvVisibility() {
        updateViewState { copy(filterRvVisibility = filterRvVisibility.not()) }
    }

    fun toggleMultiSelectionRvVisibility() {
        updateViewState { copy(selectionRvVisibility = selectionRvVisibility.not()) }
    }

    fun setMultiSelectionRvVisibility(isVisible: Boolean) {
        updateViewState { copy(selectionRvVisibility = isVisible) }
    }

    fun setSearchUserState(isSearchState: Boolean) {
        updateViewState {
            copy(
                isSearchUserStateActive = isSearchState,
                isFilterAvailable = false
            )
        }
    }

    fun checkFilterAvailability() {
        val isFilterAvailable = state.value.isSearchUserStateActive != true &&
                appSessionManager.isProfileVerified()
        updateViewState { copy(isFilterAvailable = isFilterAvailable) }
    }

    fun openMultiSelectionToolbar(tab: InboxTabTypes, messageList: List<BaseInboxListItem>) {
        val list = setCacheConversations(tab, messageList)
        updateViewState {
            copy(
                selectionToolBarVisibility = true,
                toolbarVisibility = false,
                filterRvVisibility = false,
                pinStatus = PinStatus.NOT_AVAILABLE
            )
        }
        // The selection starts out empty. Default-pinned conversations get no checkbox, so they
        // cannot be selected.
        selectedConversations.clear()

        list?.forEach {
            if (pinnedMessageManager.isDefaultPinned(it.id).not()) {
                it.isCheckBoxVisible = true
            }
        }
        emitViewEvent(InboxViewEvent.ReSubmitListAfterChanges(tab, list))
        emitViewEvent(InboxViewEvent.ReSubmitSelectionListAfterChanges(allSelections))
    }

    fun closeMultiSelectionToolbar(tab: InboxTabTypes, messageList: List<BaseInboxListItem>?) {
        viewModelScope.launch {
            val list = setCacheConversations(tab, messageList)
            selectedConversations.clear()
            isAllSelected = false
            updateViewState {
                copy(
                    selectionToolBarVisibility = false,
                    toolbarVisibility = true,
                    selectionRvVisibility = false,
                    pinStatus = PinStatus.PIN_AVAILABLE,
                    selectedConversationSize = selectedConversationsSize
                )
            }
            // allSelections holds SELECT_ALL at index 0 and at most one read or unread action
            // after it. Removing index 1 leaves only SELECT_ALL.
            if (allSelections.size == 2) {
                allSelections.removeAt(1)
            }
            list?.forEach { conversation ->
                conversation.isCheckBoxVisible = false
                // "&& false" always gives false, so every conversation ends up unselected.
                conversation.isSelected = conversation.isSelected && false
            }
            emitViewEventSuspend(
                InboxViewEvent.SetMultiSelectionEnable(tab = tab, isEnabled = false)
            )
            emitViewEventSuspend(InboxViewEvent.ReSubmitListAfterChanges(tab, items = list))
            emitViewEventSuspend(InboxViewEvent.ReSubmitSelectionListAfterChanges(allSelections))
        }
    }

    fun updatePinStatus() {
        // Pinning is offered only when exactly one conversation is selected. With zero or several
        // selected, it is unavailable.
        if (selectedConversationsSize == 1) {
            val userId = selectedConversations[0].conversationId
            if (pinnedMessageManager.isPinned(userId)) {
                updateViewState { copy(pinStatus = PinStatus.UNPIN_AVAILABLE) }
            } else {
                updateViewState { copy(pinStatus = PinStatus.PIN_AVAILABLE) }
            }
        } else {
            updateViewState { copy(pinStatus = PinStatus.NOT_AVAILABLE) }
        }
    }

    fun addOrRemoveConversationFromSelectedConversations(conversation: ConversationUiModel) {
        // Default-pinned conversations cannot be selected or unselected, but the pin and
        // read/unread actions are still recalculated.
        if (pinnedMessageManager.isDefaultPinned(conversation.id).not()) {
            if (conversation.isSelected) {
                conversation.isSelected = false
                removeConversationFromSelectedConversations(conversation)
            } else {
                conversation.isSelected = true
                addConversationToSelectedConversations(conversation)
            }
        }
        updatePinStatus()
        changeMultiActionReadUnreadStatus()
    }

    private fun removeConversationFromSelectedConversations(conversation: ConversationUiModel) {
        if (selectedConversations.any { it.id == conversation.id }) {
            isAllSelected = false
            selectedConversations.removeAll { it.id == conversation.id }
            updateViewState {
                copy(
                    selectedConversationSize = selectedConversationsSize
                )
            }
        }
    }

    private fun removeDeletedPinnedMessages(ids: List<String>?) {
        ids?.let {
            pinnedMessageManager.removePinnedIds(it)
        }
    }

    private fun resetSelection(conversations: List<ConversationUiModel>) {
        conversations.forEach {
            it.isSelected = false
            it.isCheckBoxVisible = false
        }
    }

    private fun addConversationToSelectedConversations(conversation: ConversationUiModel) {
        // Conversations are matched by id, so adding the same one twice does not grow the count.
        if (selectedConversations.any { it.id == conversation.id }) {
            return
        }
        selectedConversations.add(conversation)
        // isAllSelected turns on once the selection count equals the size of the cached list for
        // the current tab and filter. For example, with 5 cached conversations the fifth pick sets
        // it.
        if (_tabState.value.currentTab?.let { getCurrentFilterCache(it) }?.conversations?.size == selectedConversations.size) {
            isAllSelected = true
        }
        updateViewState {
            copy(
                selectedConversationSize = selectedConversationsSize
            )
        }
    }

    val inboxTabs get() = InboxTabTypes.getVisibleTabs(
        isMainEnabled = appSessionManager.isProfileVerified(),
        isOthersEnabled = appSessionManager.getWelcomeSettings()?.premiumContentSettings?.isPremiumMediaSelectAllEnabled == true
    )

    val selectedConversationsSize: Int get() = selectedConversations.size

    fun multiSelectionTypeSelected(
        tab: InboxTabTypes,
        position: Int,
        messageList: List<BaseInboxListItem>
    ) {
        viewModelScope.launch {
            val list = setCacheConversations(tab, messageList)
            // position is an index into allSelections. SELECT_ALL selects every conversation that
            // is not default-pinned, and conversationId removes duplicates.
            if (allSelections[position].selectionParam == SelectionParams.SELECT_ALL) {
                isAllSelected = true
                Timber.d("InboxFragment::onSelectionItemClick selectAll clicked")

                selectedConversations.clear()
                list?.forEach {
                    if (pinnedMessageManager.isDefaultPinned(it.id)
                            .not()
                    ) {
                        it.isSelected = true
                        if (selectedConversations.find { conv -> conv.conversationId == it.conversationId } == null) {
                            selectedConversations.add(it)
                        }
                    }
                }
                updateViewState {
                    copy(
                        selectedConversationSize = selectedConversationsSize,
                        selectionRvVisibility = false
                    )
                }

                emitViewEventSuspend(InboxViewEvent.ReSubmitListAfterChanges(tab, list))
            } else {
                isAllSelected = false
                updateSeenType(allSelections[position].selectionParam)

                Timber.d("InboxFragment::onSelectionItemClick select clicked type: $currentSeenType")

                val conversationIds = arrayListOf<String>()
                selectedConversations.forEach {
                    it.conversationId?.let { id -> conversationIds.add(id) }
                }

                // The flag is set before the request so that the next read/unread callback is
                // skipped, since this list already shows the change.
                updateIsReadUnreadStatusUpdatedByUser(true)
                val seenType = currentSeenType
                messageReadUnreadFunctionService.readUnreadConversationStatuses(
                    ids = conversationIds,
                    operationType = seenType.type,
                    listener = object : FunctionListener<AuthResponse> {
                        override fun onSuccess(response: AuthResponse) {
                            emitViewEvent(
                                InboxViewEvent.UpdateSeenStatuses(
                                    tab = tab,
                                    messageIds = conversationIds,
                                    seenType = seenType
                                )
                            )
                        }

                        override fun onError(error: FunctionError?) {
                            setError(error?.message)
                        }
                    }
                )
                // The toolbar closes right after the request is sent, without waiting for
                // onResult.
                closeMultiSelectionToolbar(tab, list)
            }
            changeMultiActionReadUnreadStatus()
        }
    }

    /**
     * Swaps the cache for the current filter with copies of the conversation rows from
     * messageList; other item types are dropped, and a null list leaves an empty cache. Selection
     * changes made afterward affect these copies, not the items the adapter holds.
     */
    fun setCacheConversations(
        tab: InboxTabTypes,
        messageList: List<BaseInboxListItem>?
    ): List<ConversationUiModel>? {
        getCurrentFilterCache(tab)?.let { cache ->
            val convs = ArrayList(
                messageList?.filterIsInstance<ConversationUiModel>()?.map { it.copy() }
                    ?: emptyList()
            )
            cache.conversations = convs

        }

        return getCurrentFilterCache(tab)?.conversations?.filterIsInstance<ConversationUiModel>()
    }


    /**
     * The flag starts as null, so the first callback always triggers an UPDATE fetch.
     */
    fun handleReadUnreadStatusUpdate(tab: InboxTabTypes) {
        // A change made by the user here already updated the list, so only that one update is skipped
        if (isReadUnreadStatusUpdatedByUser == true) {
            updateIsReadUnreadStatusUpdatedByUser(false)
        } else {
            // The lock covers only the launch call. The fetch itself runs later inside the
            // coroutine.
            synchronized(this) {
                getConversations(tab, FetchConversationsType.UPDATE)
            }
        }
    }

    fun initSelectionRvItems() {
        viewModelScope.launch {
            allSelections.clear()
            allSelections.add(
                SelectionType(
                    selected = false,
                    selectionParam = SelectionParams.SELECT_ALL
                )
            )
            emitViewEvent(InboxViewEvent.ReSubmitSelectionListAfterChanges(allSelections))
        }
    }

    /**
     * null means no read/unread change by the user has happened yet, and it is treated like false.
     */
    private var isReadUnreadStatusUpdatedByUser: Boolean? = null

    private fun updateIsReadUnreadStatusUpdatedByUser(isChanged: Boolean) {
        isReadUnreadStatusUpdatedByUser = isChanged
    }

    fun observeOnlineStatusById(userId: String) {
        viewModelScope.launch {
            // When the collection ends or is cancelled, the INBOX observer is removed, including
            // when the ViewModel is cleared.
            onlineStatusManager.listenInboxUserOnlineStatus(userId, OnlineStatusObserverType.INBOX)
                ?.collect { status ->
                    emitViewEvent(
                        MainEvent.UpdateOnlineStatus(
                            userId = userId,
                            status = status
                        )
                    )
                }
        }.invokeOnCompletion {
            onlineStatusManager.removeObserver(OnlineStatusObserverType.INBOX)
        }
    }

    fun getOnlineStatusFromCache(userId: String): APIInboxOnlineStatus? {
        return onlineStatusManager.getStatus(uid = userId)
    }

    /**
     * Clears the selection flags in every cached list and sends the cache again for each visible
     * tab. The cached contents and cursors are kept.
     */
    fun resetState() {
        super.resetViewState()
        selectedConversations.clear()
        initSelectionRvItems()
        conversationCache.values.forEach { caches ->
            resetSelection(caches.allFilterTypeCache.conversations.filterIsInstance<ConversationUiModel>())
            resetSelection(caches.unreadFilterTypeCache.conversations.filterIsInstance<ConversationUiModel>())
        }
        inboxTabs.forEach { tab ->
            emitCachedConversations(tab)
        }
    }

    fun resetTabState() {
        _tabState.value = InboxTabState()
    }

    fun changeMultiActionReadUnreadStatus() {
        viewModelScope.launch {
            Timber.d("InboxFragment::changeReadUnreadStatus")
            // With a mixed selection, SELECT_ALL and MARK_READ are offered. When every selected
            // item has the same seen state, the action offered is the opposite of that state.
            var allReadOrUnread = true

            val firstSelectedElement = selectedConversations.firstOrNull()
            // An empty selection leaves only SELECT_ALL.
            if (firstSelectedElement == null) {
                allSelections.removeAll { it.selectionParam != SelectionParams.SELECT_ALL }
                emitViewEventSuspend(InboxViewEvent.ReSubmitSelectionListAfterChanges(allSelections))
                return@launch
            }

            val isFirstSeen = firstSelectedElement.isSeen
            selectedConversations.forEach {
                if (isFirstSeen != it.isSeen) allReadOrUnread = false
            }

            if (!allReadOrUnread) {
                allSelections.clear()
                allSelections.add(
                    SelectionType(
                        selected = false,
                        selectionParam = SelectionParams.SELECT_ALL
                    )
                )
                allSelections.add(
                    SelectionType(
                        selected = false,
                        selectionParam = SelectionParams.MARK_READ
                    )
                )
                Timber.d("InboxFragment::changeReadUnreadStatus only SELECT_ALL is shown")
            } else {
                val lastSelectedElement = selectedConversations.last()

                val actionType = if (lastSelectedElement.isSeen) {
                    SelectionType(false, SelectionParams.MARK_UNREAD)
                } else {
                    SelectionType(false, SelectionParams.MARK_READ)
                }

                allSelections.removeAll { it.selectionParam != SelectionParams.SELECT_ALL }
                if (selectedConversationsSize != 0) allSelections.add(actionType)
                Timber.d("InboxFragment::changeReadUnreadStatus filter added: ${actionType.selectionParam}")
            }
            emitViewEventSuspend(InboxViewEvent.ReSubmitSelectionListAfterChanges(allSelections))
        }
    }

    fun handlePremiumMediaMultiplierEvent() {
        appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent?.let { event ->
            handleMultiplierEvent(
                event = event,
                updateEventBanner = ::setPremiumMediaBoostBannerUi,
                onExpiredEvent = {
                    setError(errorResId = R.string.activity_no_longer_available)
                },
                onValidEvent = {
                    emitViewEvent(InboxViewEvent.ShowPremiumMediaEventDialog)
                }
            )
        }
    }

    private fun setPremiumMediaBoostBannerUi() {
        appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent?.let { multiplierInfo ->
            multiplierInfo.updateBoostBannerState { uiState ->
                updateViewState {
                    copy(
                        premiumMediaBoostBannerUiState = uiState
                    )
                }
            }
        }
    }

    fun updateNotificationVisibility(count: Int) = updateViewState {
        copy(notificationVisibility = count > 0)
    }

    fun navigateToNotifications() = emitViewEvent(InboxViewEvent.NavigateNotification)

    fun getConversationInfo(sharedId: String) {
        viewModelScope.launch {
            collect(
                getConversationInfoUseCase(
                    GetConversationInfoBySharedIdParam(sharedId = sharedId)
                ),
                onError = {
                    setError(it?.message)
                },
                collector = { data ->
                    emitViewEvent(
                        InboxViewEvent.OnConversationInfoReceived(data)
                    )
                }
            )
        }
    }

    /**
     * Only conversations with a non-null conversationId are counted. Pins whose conversations are
     * no longer in the list are dropped first, then the limit is checked. With an empty selection
     * nothing happens and the toolbar stays open.
     */
    fun isPinningAvailable(tab: InboxTabTypes, messageList: List<BaseInboxListItem>) {
        val list = setCacheConversations(tab, messageList)
        val conversationIds = arrayListOf<String>()
        selectedConversations.forEach {
            it.conversationId?.let { id -> conversationIds.add(id) }
        }
        pinnedMessageManager.removeMissingPinnedIds(list)
        if (pinnedMessageManager.canPinMessages(conversationIds).not()) {
            setError(errorResId = R.string.bulk_actions_pinning)
        } else if (conversationIds.firstOrNull() != null) {
            pinnedMessageManager.togglePinnedIds(conversationIds)
            list?.forEach {
                if (conversationIds.contains(it.conversationId)) {
                    // This flips the pin, and null counts as not pinned, so it becomes true.
                    it.pinned = it.pinned != true
                }
            }
            closeMultiSelectionToolbar(tab, list)
        }
    }

    fun deleteConversations(tab: InboxTabTypes) {
        viewModelScope.launch {
            // mapNotNull returns an ArrayList at runtime, so the cast succeeds.
            val ids = selectedConversations.mapNotNull {
                it.conversationId
            } as ArrayList

            val deleteConversationParam = DeleteConversationParam(
                conversationIds = ids
            )

            collect(
                deleteConversationUseCase(deleteConversationParam),
                false,
                onError = {
                    emitViewEvent(InboxViewEvent.OnDeleteConversationsFailure)
                },
                collector = {
                    removeDeletedPinnedMessages(ids)
                    emitViewEvent(InboxViewEvent.OnDeleteConversationsSuccess(tab, ids))
                    getConversations(tab, FetchConversationsType.REFRESH)
                }
            )
        }
    }
}
