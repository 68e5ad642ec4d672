/*
 * Backs a dialog that shows a match cost description, offers up to two suggested live streams and
 * turns button taps into one-off view events. setDialogUi must be called to fill the dialog: it
 * stores the description, then starts an asynchronous load of suggestions that fills the two
 * suggestion slots and the availability flag. The navigate methods read the current state when
 * tapped, so a tap before the load finishes sends a null suggestion.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamSuggestionsUseCase
import com.lordavex.who.model.ui.stream.toSuggestedStreamUiModel
import com.lordavex.who.stream.model.SuggestedUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LiveStreamNoCoinViewModel @Inject constructor(
    private val getLiveStreamSuggestionsUseCase: GetLiveStreamSuggestionsUseCase
) : StateViewModel<LiveStreamNoCoinState>() {

    override val initialState = LiveStreamNoCoinState(null, false, null, null)

    private fun setSuggestedUsers() {
        viewModelScope.launch {
            val flow = getLiveStreamSuggestionsUseCase(null)

            var suggestedUsers = listOf<SuggestedUser>()
            // Each emission replaces the list, so the last one wins. If an error is reported
            // before any emission, the list stays empty.
            collect(flow, onError = { setError(it?.message) }) { streamSuggestions ->
                suggestedUsers = streamSuggestions.suggestions
            }

            // getOrNull leaves a slot null when there are too few suggestions. For example, one
            // suggestion fills the first slot, leaves the second null and still sets availability
            // to true.
            val firstSuggestedUser =
                suggestedUsers.getOrNull(0)?.toSuggestedStreamUiModel()
            val secondSuggestedUser =
                suggestedUsers.getOrNull(1)?.toSuggestedStreamUiModel()
            val suggestedUsersAvailable = suggestedUsers.isNotEmpty()

            updateViewState {
                copy(
                    isSuggestedStreamsAvailable = suggestedUsersAvailable,
                    suggestedStreamUiModelFirst = firstSuggestedUser,
                    suggestedStreamUiModelSecond = secondSuggestedUser,
                )
            }
        }
    }

    /**
     * The description is stored before the load starts. Each call launches another load, and
     * whichever load finishes last overwrites the slots.
     */
    fun setDialogUi(matchCostDescription: String) {
        updateViewState { copy(matchCostDescription = matchCostDescription) }
        setSuggestedUsers()
    }

    fun navigateToPurchase() {
        emitViewEvent(LiveStreamNoCoinEvent.NavigateToPurchase)
    }

    fun navigateToFirstSuggestedStream() {
        emitViewEvent(
            LiveStreamNoCoinEvent.NavigateToSuggestedStream(
                liveStreamSuggestion = state.value.suggestedStreamUiModelFirst
            )
        )
    }

    fun navigateToSecondSuggestedStream() {
        emitViewEvent(
            LiveStreamNoCoinEvent.NavigateToSuggestedStream(
                liveStreamSuggestion = state.value.suggestedStreamUiModelSecond
            )
        )
    }

    fun showAllSuggestions() {
        emitViewEvent(LiveStreamNoCoinEvent.ShowAllSuggestions)
    }

    fun cancelDialog() {
        emitViewEvent(LiveStreamNoCoinEvent.CancelDialog)
    }
}
