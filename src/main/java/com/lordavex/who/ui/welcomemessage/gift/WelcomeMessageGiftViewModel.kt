/*
 * Builds the gifts offered for a welcome message from session settings and tracks which one is
 * chosen. getGiftList filters the list, and setInitialSelectedGift flags the starting gift and
 * publishes the list. selectNewGift follows taps, and setSelectedGift reports the final choice as
 * a view event. selectedGift and the items' isFree flags are the shared state.
 */
package com.lordavex.who.ui.welcomemessage.gift

import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.ui.welcomemessage.WelcomeMessageEvent
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WelcomeMessageGiftViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager
) : BaseViewModel() {

    //region: View Model Variables

    companion object {
        private const val FREE_GIFT_COST = 0
    }

    internal var selectedGift: APIGift? = null

    private val _giftsStateFlow = MutableStateFlow<List<APIGift>>(emptyList())
    val giftsStateFlow: StateFlow<List<APIGift>> = _giftsStateFlow.asStateFlow()

    //endregion

    //region: View Model Methods

    private fun setInitialSelectedGift(
        giftList: List<APIGift>,
        previousSelectedGift: APIGift?
    ) {
        viewModelScope.launch {
            // With no earlier choice, the first gift is flagged and chosen. Otherwise only the
            // gift with the same id is flagged and chosen, and if none matches, selectedGift keeps
            // its value. An empty list emits nothing.
            if (previousSelectedGift == null) {
                if (giftList.isNotEmpty()) {
                    for (item in giftList) {
                        item.isFree = false
                    }
                    giftList.getOrNull(0)?.isFree = true
                    selectedGift = giftList[0]
                    _giftsStateFlow.emit(giftList)
                }
            } else {
                if (giftList.isNotEmpty()) {
                    for (item in giftList) {
                        if (previousSelectedGift.id == item.id) {
                            item.isFree = true
                            selectedGift = item
                        } else item.isFree = false
                    }
                    _giftsStateFlow.emit(giftList)
                }
            }

        }
    }

    fun getGiftList(previousSelectedGift: APIGift?) {
        // Missing settings give a minimum of 0, but missing gift options load nothing at all.
        val minCost = appSessionManager.getWelcomeSettings()?.welcomeMessageSettings?.minGiftCost
            ?: FREE_GIFT_COST
        val existingGiftList =
            appSessionManager.getWelcomeSettings()?.giftOptions?.filter { it.cost>=minCost }
        val filteredGiftList = ArrayList<APIGift>()
        existingGiftList?.let {
            filteredGiftList.clear()
            filteredGiftList.addAll(it)
            // A zero minimum also prepends a generated free gift: minimum 0 with costs [5, 10]
            // gives [free, 5, 10], while minimum 5 with costs [0, 5, 10] gives [5, 10].
            if (minCost <= FREE_GIFT_COST) {
                val freeGift = APIGift.createFreeGift()
                filteredGiftList.add(0, freeGift)
            }
            setInitialSelectedGift(filteredGiftList, previousSelectedGift)
        }
    }

    fun selectNewGift(item: APIGift) {
        // Tapping the current gift again does nothing. Otherwise every other gift's flag is
        // cleared, and the event is sent only if the tapped gift is in the current list.
        if (selectedGift == null || selectedGift!!.id != item.id) {
            var index: Int? = null
            giftsStateFlow.value.forEachIndexed { mIndex, mItem ->
                if (item == mItem) index = mIndex
                else mItem.isFree = false
            }
            selectedGift = item
            index?.let {
                emitViewEvent(
                    WelcomeMessageEvent.OnSelectedGiftChanged(index = it)
                )
            }
        }
    }

    fun setSelectedGift() {
        // Nothing is reported until some gift has been chosen.
        if (selectedGift != null) {
            emitViewEvent(
                WelcomeMessageEvent.OnGiftSelectionFinished(
                    gift = selectedGift!!
                )
            )
        }
    }

    //endregion
}
