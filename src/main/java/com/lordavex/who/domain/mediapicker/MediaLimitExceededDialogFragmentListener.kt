/*
 * Callback fired when the user taps the dialog's edit selection button.
 */
package com.lordavex.who.domain.mediapicker

interface MediaLimitExceededDialogFragmentListener {
    fun onEditSelectionClicked()
}
