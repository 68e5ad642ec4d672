/*
 * Holds the dialog's state and emits its continue event. Each update method passes a copy lambda
 * to updateViewState, so only the named fields change. The fragment calls these updates from its
 * media player callbacks.
 */
package com.lordavex.who.ui.dialog.welcomecoins

import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.state.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WelcomeCoinsViewModel @Inject constructor() : StateViewModel<WelcomeCoinsState>() {

    /**
     * Only the continue button starts explicitly hidden; the other fields stay null until the
     * player or the arguments set them.
     */
    override val initialState: WelcomeCoinsState = WelcomeCoinsState(
        firstFrameVideoVisibility = null,
        buttonContinueVisibility = false,
        mediaPlayerViewVisibility = null,
        firstFrameVideoResource = null,
        coinAmount = null,
    )

    /**
     * The fragment's onViewEvent maps this event to its close callback.
     */
    fun continueProcess() {
        emitViewEvent(WelcomeCoinsEvent.ContinueProcess)
    }

    fun setCoinAmount(coinAmount: String) {
        updateViewState { copy(coinAmount = coinAmount) }
    }

    fun updateFirstFrameVideoVisibility(visibility: Boolean) {
        updateViewState { copy(firstFrameVideoVisibility = visibility) }
    }

    fun updateMediaPlayerVisibility(visibility: Boolean) {
        updateViewState { copy(mediaPlayerViewVisibility = visibility) }
    }

    /**
     * After the intro ends, this shows the continue button and a still frame of the loop video
     * together, so nothing blank shows between the two videos.
     */
    fun updateUiForEndedState() {
        updateViewState {
            copy(
                firstFrameVideoVisibility = true,
                buttonContinueVisibility = true,
                firstFrameVideoResource = R.drawable.welcome_coins_loop_video_frame,
            )
        }
    }
}
