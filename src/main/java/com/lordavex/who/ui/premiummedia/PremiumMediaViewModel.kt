/*
 * Runs the receiver picker and gift picker for sending a premium media album. Receivers load page
 * by page through the gifters use case with a stored cursor, or come from a debounced search of
 * the typed text. All of them collect in one mutable receiversList, which every selection method
 * edits and then publishes through setReceiverList. When the welcome settings enable select-all,
 * group-selection rows are put at the front of that list. Picked receivers, group types and the
 * chosen gift are then packed into a PremiumMediaAlbumCreateModel by handlePremiumMediaAlbum and
 * sent out as a SetActivityResult event.
 */
package com.lordavex.who.ui.premiummedia

import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIPremiumContentSettings
import com.lordavex.who.api.APIPremiumMediaReceiver
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.premiummedia.GetRecentlyOnlineGiftersParams
import com.lordavex.who.domain.usecase.premiummedia.GetRecentlyOnlineGiftersType
import com.lordavex.who.domain.usecase.premiummedia.GetRecentlyOnlineGiftersUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel
import com.lordavex.who.ui.premiummedia.model.topGiftersValue
import com.lordavex.who.ui.premiummedia.model.toReceiverModel
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.photopicker.PhotoPickerUriPersistManager
import com.lordavex.who.utilities.primitives.isNotBlank
import com.lordavex.who.utilities.primitives.normalizeWhitespace
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PremiumMediaViewModel @Inject constructor(
    private val getGiftersUseCase: GetRecentlyOnlineGiftersUseCase,
    private val appSessionManager: AppSessionManager,
    private val photoPickerUriPersistManager: PhotoPickerUriPersistManager
) : StateViewModel<PremiumMediaState>() {
    companion object {
        /**
         * Non-blank queries shorter than this, such as "ab", start no search and leave the current
         * list as it is.
         */
        private const val MIN_RECEIVER_SEARCH_CHAR_COUNT = 3
        /**
         * Debounce window in milliseconds (1 * 1000 = 1000) applied to every search text after the
         * first.
         */
        private const val DELAY_TIME_FOR_SEARCH = 1 * 1000L
        /**
         * Used by getGiftList, which drops gifts cheaper than this unless exactly one individual
         * receiver is picked and no group is selected.
         */
        private const val MIN_GIFT_COST_FOR_SINGLE_RECEIVER = 90
    }

    /**
     * shouldShowSearchBar is false when the welcome settings or their premium content settings are
     * missing.
     */
    override val initialState: PremiumMediaState = PremiumMediaState(
        numberOfSelectedReceivers = 0,
        isLoading = false,
        isSearchEnabled = true,
        shouldShowSearchBar = getPremiumContentSettings()?.isPremiumMediaUserSearchOpen ?: false
    )

    /**
     * Its firstUser is hidden from the published list and is the one entry that
     * dumpSelectedReceiverList keeps in selectedReceiversList.
     */
    var album: PremiumMediaAlbumCreateModel? = null
    var senderMessage: String = ""
    /**
     * Set to the first shown gift by getGiftList and changed by selectNewGift; it stays 0 until
     * one of them runs.
     */
    private var selectedGiftId = 0
    /**
     * Null asks for the first page. A null cursor in a response sets hasMoreViewers to false,
     * which stops getReceiversList.
     */
    private var cursor: String? = null
    private var hasMoreViewers = true

    /**
     * The rows on screen, with any group-selection rows at index 0 onward. Selection flags are
     * changed on these objects in place, except in setAllReceiversSelection, which swaps in
     * copies.
     */
    private var receiversList: ArrayList<PremiumMediaReceiverModel> = arrayListOf()
    private val selectedGroupSelectionTypes = mutableSetOf<Int>()
    /**
     * Holds the group rows without the select-all row. Its size is compared with
     * selectedGroupSelectionTypes to decide whether every group is checked.
     */
    private var groupSelectionItems: List<PremiumMediaReceiverModel>? = null

    private var _giftsStateFlow = MutableStateFlow<ArrayList<APIGift>>(ArrayList())
    val giftsStateFlow = _giftsStateFlow.asStateFlow()

    /**
     * Has no replay, so a list emitted while nothing is collecting is not delivered later.
     */
    private var _receiversSharedFlow = MutableSharedFlow<List<PremiumMediaReceiverModel>>()
    val receiversSharedFlow = _receiversSharedFlow.asSharedFlow()

    /**
     * The UI writes query text here, and the collector in init reacts to each value.
     */
    val searchTextFlow = MutableStateFlow("")

    private val selectedReceiversList = mutableListOf<PremiumMediaReceiverModel>()

    var numberOfVideos = 0
    var numberOfPhotos = 0

    private var isAlreadyRequesting = false
    /**
     * Cancelled before each new search and on reset, so results from an older query cannot replace
     * newer ones.
     */
    private var searchJob: Job? = null

    init {
        // The first value is handled immediately, later ones are debounced
        viewModelScope.launch {
            // The initial "" passes through take(1) at once, and resetReceiversSearch then starts
            // the first page load without the one-second wait.
            merge(
                searchTextFlow.take(1),
                searchTextFlow.drop(1).debounce(DELAY_TIME_FOR_SEARCH)
            )
                .collectLatest {
                    when {
                        // A blank query (the first value too) reloads the default paged list from
                        // the start instead of keeping search results.
                        it.isBlank() -> {
                            resetReceiversSearch(it)
                        }

                        // Reached only for non-blank text shorter than three characters. It turns
                        // off the spinner and reports an empty list if no rows are loaded.
                        it.isBlank() || it.length < MIN_RECEIVER_SEARCH_CHAR_COUNT -> {
                            updateViewState {
                                copy(isLoading = false, isEmptyList = receiversList.isEmpty())
                            }
                        }

                        else -> {
                            // For example, typing "anna" and pausing for a second searches for
                            // "anna". The work runs in its own searchJob, so collectLatest
                            // cancelling this block does not stop it.
                            getReceiverListFromSearch(it)
                        }
                    }
                }
        }
    }

    /**
     * Returns null when the session has no welcome settings.
     */
    private fun getPremiumContentSettings(): APIPremiumContentSettings? {
        return appSessionManager.getWelcomeSettings()?.premiumContentSettings
    }

    /**
     * Runs only when select-all is enabled. It maps each configured group entry to a row with no
     * uid and inserts them in order at index 0. When the list already starts with a select-all
     * row, nothing is inserted again.
     */
    private fun addGroupSelectionItems() {
        if (getPremiumContentSettings()?.isPremiumMediaSelectAllEnabled == true) {
            val firstItem = receiversList.firstOrNull()
            if (firstItem?.isSelectAllItem != true) {
                val groupSelectionItems = getPremiumContentSettings()?.groupSelectionList?.map {
                    PremiumMediaReceiverModel(
                        imageUrl = it.iconUrl,
                        name = it.title,
                        description = it.description,
                        groupSelectionType = it.selectionType,
                        isSelectAllItem = it.isSelectAll
                    )
                }?.let { ArrayList(it) }
                if (!groupSelectionItems.isNullOrEmpty()) {
                    this.groupSelectionItems = groupSelectionItems.filter { !it.isSelectAllItem }
                    receiversList.addAll(0, groupSelectionItems)
                }
            }
        }
    }

    /**
     * Each receiver is mapped with a flag that is true when its uid is already picked, or when
     * paging with the top-gifters group selected and rows already loaded. Search results skip that
     * second condition.
     */
    private fun addReceiversToList(
        newList: ArrayList<APIPremiumMediaReceiver>,
        isSearchingUser: Boolean = false
    ) {
        val mappedReceiversList = ArrayList<PremiumMediaReceiverModel>()
        newList.forEach {
            val shouldExcludeUser = selectedReceiversList.any { selectedReceiver ->
                it.uid == selectedReceiver.uid
            } || (!isSearchingUser && getShouldExcludeUserIds() && receiversList.isNotEmpty())
            val model = it.toReceiverModel(shouldExcludeUser)
            mappedReceiversList.add(model)
        }
        receiversList.addAll(mappedReceiversList)
    }

    /**
     * Keeps only receivers whose uid is not yet in receiversList. For example, loaded {a, b} and a
     * new page [b, c] give [c].
     */
    private fun checkDuplicateReceivers(newList: ArrayList<APIPremiumMediaReceiver>): ArrayList<APIPremiumMediaReceiver> {
        val currentUsers = receiversList.map { it.uid }.toSet() // O(n)
        val filteredUsers = newList.filterNot { user ->
            user.uid in currentUsers // O(1)
        }
        return ArrayList(filteredUsers)
    }

    /**
     * Replaces the whole list with search results, without group rows or duplicate filtering. It
     * stores the search cursor, and a later getReceiversList call continues from that cursor.
     */
    internal fun editReceiverListFromSearch(
        newList: ArrayList<APIPremiumMediaReceiver>,
        nextCursor: String?,
    ) {
        cursor = nextCursor
        hasMoreViewers = cursor != null
        receiversList.clear()
        addReceiversToList(newList, isSearchingUser = true)
        setReceiverList()
    }

    private fun findReceiverPositionByUid(uid: String?) =
        selectedReceiversList.indexOfFirst { it.uid == uid }

    private fun getGiftListFromSettings() = appSessionManager.getWelcomeSettings()?.giftOptions

    /**
     * Always asks for the first page of results, since cursor is null.
     */
    internal fun getReceiverListFromSearch(keyword: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            collect(
                getGiftersUseCase(
                    GetRecentlyOnlineGiftersParams(
                        type = GetRecentlyOnlineGiftersType.LIST_FROM_SEARCH,
                        cursor = null,
                        searchText = keyword
                    )
                ),
                collector = { response ->
                    editReceiverListFromSearch(response.gifters, response.cursor)
                },
                onError = { error ->
                    handleGetGiftersError(error)
                }
            )
        }
    }

    /**
     * True while the top-gifters group is selected. In that state unselected rows are reported as
     * excluded IDs, and paged rows get the exclude flag.
     */
    private fun getShouldExcludeUserIds() =
        selectedGroupSelectionTypes.contains(topGiftersValue)

    /**
     * Clears the request guard so paging can be retried, then turns off the spinner.
     */
    internal fun handleGetGiftersError(error: FunctionError?) {
        isAlreadyRequesting = false
        updateViewState { copy(isLoading = false) }
        viewModelScope.launch {
            Timber.e(error.toString())
        }
    }

    /**
     * The new page is deduplicated and appended, group rows are added, and the list is published.
     * An empty page that still has a cursor starts the next request at once, so paging goes on
     * until a page has rows or the cursor runs out.
     */
    internal fun handleGetGiftersSuccess(
        nextCursor: String?,
        newList: ArrayList<APIPremiumMediaReceiver>,
    ) {
        isAlreadyRequesting = false
        cursor = nextCursor
        hasMoreViewers = cursor != null
        addReceiversToList(checkDuplicateReceivers(newList))
        addGroupSelectionItems()

        setReceiverList()
        if (newList.isEmpty()) {
            if (hasMoreViewers) {
                isAlreadyRequesting = false
                getReceiversList()
            } else {
                updateViewState {
                    copy(isEmptyList = receiversList.isEmpty())
                }
            }
        } else {
            updateViewState { copy(isEmptyList = false) }
        }
    }

    /**
     * Acts only on null or "". A whitespace-only query such as " " passes the caller's isBlank
     * check but is not empty, so the list stays unchanged.
     */
    internal fun resetReceiversSearch(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            searchJob?.cancel()
            cursor = null
            hasMoreViewers = true
            // The cleared list is published before the fresh first page is requested, so old
            // search rows are gone while it loads.
            receiversList.clear()
            setReceiverList()
            getReceiversList()
        }
    }

    /**
     * Builds copies with the given flag. With forceSetAll, group and select-all rows keep their
     * current flag, so only person rows change.
     */
    fun setAllReceiversSelection(isSelected: Boolean, forceSetAll: Boolean = false) {
        Timber.d("setAllReceiversSelection is called!")
        val list = ArrayList<PremiumMediaReceiverModel>()
        receiversList.forEach {
            val shouldForgetState = forceSetAll && (it.isSelectAllItem || it.hasGroupSelectionType())
            list.add(it.copy(isSelected = if (shouldForgetState) it.isSelected else isSelected))
        }
        receiversList = list
        setReceiverList()
    }

    /**
     * Updates the selected-type set and the matching row's flag together.
     */
    private fun setGroupSelectionType(type: Int, isChecked: Boolean) {
        if (isChecked) {
            selectedGroupSelectionTypes.add(type)
        } else {
            selectedGroupSelectionTypes.remove(type)
        }
        receiversList.find { it.groupSelectionType == type }?.isSelected = isChecked
    }

    /**
     * Rows without a uid, such as group rows, are always kept. A row whose uid matches the album's
     * first user is left out.
     */
    private fun setReceiverList() {
        viewModelScope.launch {
            val list = receiversList.filter { it.uid == null || it.uid != album?.firstUser?.uid }
            updateViewState { copy(isLoading = false) }
            _receiversSharedFlow.emit(list)
        }
    }

    /**
     * Clears the picked receivers except the album's first user, sets every row, and disables
     * search while everything is selected.
     */
    private fun updateAllReceivers(isSelected: Boolean, forceSetAll: Boolean = false) {
        dumpSelectedReceiverList(isSelected)
        setAllReceiversSelection(isSelected, forceSetAll)
        updateViewState {
            copy(isSearchEnabled = !isSelected)
        }
    }

    /**
     * The select-all row is checked only if this change is a check and every group type is
     * selected. The change must also be top gifters, or every selectable row must already be
     * selected (true when none are selectable). For example, 2 group rows, types {1, 2} selected,
     * a non-top-gifters type, and all selectable rows checked give a checked select-all.
     */
    private fun updateGroupSelectionState(type: Int, isChecked: Boolean) {
        val isMainOptionSelection = type == topGiftersValue
        val shouldUpdateSelectedState =
            groupSelectionItems?.size == selectedGroupSelectionTypes.size && (isMainOptionSelection || receiversList
                .filter { it.isSelectable() }
                .takeIf { it.isNotEmpty() }
                ?.all { it.isSelected } ?: true)

        receiversList.firstOrNull { it.isSelectAllItem }?.isSelected = isChecked && shouldUpdateSelectedState

        if (isMainOptionSelection) {
            updateAllReceivers(isChecked, forceSetAll = true)
        } else {
            setReceiverList()
        }
    }

    /**
     * Unchecking one person clears select-all and, when selected, top gifters. Checking the last
     * unchecked selectable person re-checks top gifters, and also select-all when all groups are
     * selected. Only the row flags change here; selectedGroupSelectionTypes is not touched.
     */
    private fun updateReceiverListForSingleSelection(isSelected: Boolean) {
        if (!isSelected) {
            receiversList.find { it.isSelectAllItem }?.isSelected = false
            if (getShouldExcludeUserIds()) {
                receiversList.find { it.isTopGifters() }?.isSelected = false
            }
            updateViewState { copy(isSelectAllSelected = false) }
        } else {
            if (receiversList.filter { it.isSelectable() }.let { it.isEmpty() || it.all(PremiumMediaReceiverModel::isSelected) }) {
                val shouldUpdateSelectedState = groupSelectionItems?.size == selectedGroupSelectionTypes.size
                if (shouldUpdateSelectedState) {
                    receiversList.find { it.isSelectAllItem }?.isSelected = true
                }
                receiversList.find { it.isTopGifters() }?.isSelected = true
            }
        }
    }

    /**
     * Entries already in the list by equality are skipped, so the count only grows for new
     * entries.
     */
    fun addReceiverToSelectedList(receiver: PremiumMediaReceiverModel) {
        if (!selectedReceiversList.contains(receiver)) {
            selectedReceiversList.add(receiver)
            updateViewState { copy(numberOfSelectedReceivers = selectedReceiversList.size) }
        }
    }

    fun backPressed() {
        super.goToBack()
    }

    fun clearGiftsList() {
        viewModelScope.launch {
            _giftsStateFlow.emit(arrayListOf())
        }
    }

    fun clearGroupSelections() {
        selectedGroupSelectionTypes.clear()
    }

    fun clearNumberOfVideosAndPhotos() {
        numberOfVideos = 0
        numberOfPhotos = 0
    }

    /**
     * Releases the persisted URI permission for each album item's path. Items with no uri or path
     * are skipped.
     */
    fun clearUriPersistPermissionOnPremiumMediaCancellation() {
        album?.mediaList?.forEach { response ->
            response.uri?.path?.let {
                photoPickerUriPersistManager.clearUriPersistPermission(it)
            }
        }
    }

    /**
     * Unselects and removes every picked receiver except the album's first user. The passed flag
     * is written to isSelectAllSelected.
     */
    fun dumpSelectedReceiverList(hasToSetNoUserSelected: Boolean) {
        selectedReceiversList.filter { it.uid != album?.firstUser?.uid }
            .takeIf { it.isNotEmpty() }
            ?.forEach { it.isSelected = false }
        selectedReceiversList.removeAll { it.uid != album?.firstUser?.uid }
        updateViewState {
            copy(
                isSelectAllSelected = hasToSetNoUserSelected,
                numberOfSelectedReceivers = selectedReceiversList.size
            )
        }
    }

    /**
     * With exactly one picked receiver and no group, a free placeholder with id 0 is put first.
     * Otherwise gifts costing under 90 are removed. For example, costs [50, 100, 200] with three
     * receivers become [100, 200], and 100 is marked free and selected.
     */
    fun getGiftList() {
        viewModelScope.launch {
            getGiftListFromSettings()?.let { giftList ->
                val mutableList = ArrayList<APIGift>()
                mutableList.clear()
                mutableList.addAll(giftList)
                if (!hasSelectedGroupSelection && selectedReceiversList.size == 1) {
                    mutableList.add(0, APIGift(0, "free_gift_image", 0, "free_gift_image", ""))
                } else {
                    mutableList.removeAll { it.cost < MIN_GIFT_COST_FOR_SINGLE_RECEIVER }
                }
                // If filtering leaves no gifts, nothing is emitted and selectedGiftId keeps its
                // previous value.
                if (mutableList.isNotEmpty()) {
                    mutableList.forEach { it.isFree = false }
                    mutableList[0].isFree = true
                    selectedGiftId = mutableList[0].id
                    Timber.d("getGiftList emit: $mutableList")
                    _giftsStateFlow.emit(mutableList)
                }
            }
        }
    }

    val hasSelectedGroupSelection: Boolean
        get() = selectedGroupSelectionTypes.isNotEmpty()

    /**
     * Continues the default list from the stored cursor and stops once a response has returned no
     * cursor.
     */
    fun getReceiversList() {
        if (!hasMoreViewers) return
        // Guards against overlapping page loads; it is cleared when a page request succeeds or
        // fails.
        if (!isAlreadyRequesting) {
            isAlreadyRequesting = true
            viewModelScope.launch {
                updateViewState { copy(isLoading = true) }
                collect(
                    getGiftersUseCase(
                        GetRecentlyOnlineGiftersParams(
                            type = GetRecentlyOnlineGiftersType.DEFAULT_LIST,
                            cursor = cursor
                        )
                    ),
                    collector = { response ->
                        handleGetGiftersSuccess(response.cursor, response.gifters)
                    },
                    onError = { error ->
                        handleGetGiftersError(error)
                    }
                )
            }
        }
    }

    /**
     * A blank message is sent as "". When top gifters is selected, the uid of every unselected row
     * is listed as excluded, and group rows drop out because they have no uid. Nothing is emitted
     * while album is null.
     */
    fun handlePremiumMediaAlbum() {
        val senderMessage = senderMessage.takeIf(String::isNotBlank)?.normalizeWhitespace() ?: ""
        album?.let { album ->
            val excludedListedUserIds =
                if (getShouldExcludeUserIds()) ArrayList(receiversList.filterNot { it.isSelected }
                    .mapNotNull { it.uid }) else null
            val premiumMediaAlbumModel = PremiumMediaAlbumCreateModel(
                firstUser = album.firstUser,
                mediaList = album.mediaList,
                receivers = selectedReceiversList,
                message = senderMessage,
                selectedGiftId = selectedGiftId,
                isSelectAllSelected = state.value.isSelectAllSelected,
                groupSelections = selectedGroupSelectionTypes.toList(),
                excludedUserIds = excludedListedUserIds
            )
            Timber.d("Result Album: $premiumMediaAlbumModel")
            emitViewEvent(PremiumMediaEvent.SetActivityResult(premiumMediaAlbumModel))
        }
    }

    /**
     * Matches by uid, not equality. A receiver with a null uid, or one not found, changes nothing.
     */
    fun removeFromSelectedList(receiver: PremiumMediaReceiverModel) {
        receiver.uid?.let { uid ->
            val foundedReceiverIndex = findReceiverPositionByUid(uid)
            if (foundedReceiverIndex != -1) {
                selectedReceiversList.removeAt(foundedReceiverIndex)
                updateViewState { copy(numberOfSelectedReceivers = selectedReceiversList.size) }
            }
        }
    }

    /**
     * Clears isFree on every other gift in the current list without emitting a new list. The UI is
     * told to redraw through UpdateGiftSelection.
     */
    fun selectNewGift(item: APIGift) {
        if (selectedGiftId != item.id) {
            giftsStateFlow.value.forEach { gift ->
                if (item != gift) {
                    gift.isFree = false
                }
            }
            selectedGiftId = item.id
            emitViewEvent(PremiumMediaEvent.UpdateGiftSelection)
        }
    }

    /**
     * Changes only the row's flag and the select-all and top-gifters rows. It does not add to or
     * remove from selectedReceiversList, and an unknown userId is ignored.
     */
    fun setSelectedReceiver(userId: String, isSelected: Boolean) {
        Timber.d("setSelectedCheckBox is called!")
        receiversList.find { it.uid == userId }?.let { foundReceiver ->
            foundReceiver.isSelected = isSelected
            updateReceiverListForSingleSelection(isSelected)
            setReceiverList()
        }
    }

    /**
     * The type set is updated first because updateGroupSelectionState compares its size.
     */
    fun updateGroupSelection(type: Int, isSelected: Boolean) {
        setGroupSelectionType(type, isSelected)
        updateGroupSelectionState(type, isSelected)
    }

    fun updateSearchEnableState(isSearchEnabled: Boolean) {
        updateViewState { copy(isSearchEnabled = isSearchEnabled) }
    }

    /**
     * Checks or unchecks the select-all row and every group type, then sets all rows, including
     * group rows, to the same flag.
     */
    fun updateStateToSelectAll(isSelected: Boolean) {
        receiversList.find { it.isSelectAllItem }?.isSelected = isSelected
        groupSelectionItems?.forEach {
            it.groupSelectionType?.let {
                setGroupSelectionType(it, isSelected)
            }
        }
        updateAllReceivers(isSelected)
    }

}
