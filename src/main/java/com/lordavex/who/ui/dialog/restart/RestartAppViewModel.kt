/*
 * Holds the restart dialog's state. It starts empty and is filled once from the fragment's
 * arguments.
 */
package com.lordavex.who.ui.dialog.restart

import android.os.Bundle
import com.lordavex.who.core.uicontainer.state.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RestartAppViewModel @Inject constructor() :
    StateViewModel<RestartAppState>() {

    override val initialState: RestartAppState = RestartAppState()

    fun handleArguments(bundle: Bundle?) {
        // A null bundle or missing key gives null for that field.
        val iconUrl = bundle?.getString(RestartAppDialogFragment.RESTART_ICON_URL)
        val titleText = bundle?.getString(RestartAppDialogFragment.RESTART_TITLE_TEXT)
        val descriptionText = bundle?.getString(RestartAppDialogFragment.RESTART_DESCRIPTION_TEXT)
        val buttonText = bundle?.getString(RestartAppDialogFragment.RESTART_BUTTON_TEXT)
        // All four fields are replaced in one update, so values that are missing overwrite earlier
        // ones with null.
        updateViewState { copy(iconUrl = iconUrl, titleText = titleText, descriptionText = descriptionText, buttonText = buttonText) }
    }
}
