/*
 * Holds the image viewer's full-screen and progress state and emits screen and close events to the
 * activity.
 */
package com.lordavex.who.activities.generic.image

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GenericImageViewModel @Inject constructor() :
    StateViewModel<GenericImageViewState>() {

    override val initialState: GenericImageViewState = GenericImageViewState()

    fun handleToggleScreen() {
        // The event carries the inverse of the current state, read before the update below. For
        // example, true emits false, and the state then becomes false, so the two agree.
        emitViewEvent(
            GenericImageViewEvent.ToggleScreen(isFullScreen = !state.value.isFullScreen)
        )
        updateViewState { oldState ->
            oldState.copy(isFullScreen = !oldState.isFullScreen)
        }
    }

    fun onCloseAction() {
        emitViewEvent(ViewEvent.FinishActivity)
    }

    /**
     * Called from the image load callbacks with false.
     */
    fun updateProgress(isVisible: Boolean) {
        updateViewState { oldState ->
            oldState.copy(progressBarVisibility = isVisible)
        }
    }
}
