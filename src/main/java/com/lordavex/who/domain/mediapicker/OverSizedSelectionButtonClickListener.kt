/*
 * Callbacks the oversized-selection dialog fires from its edit and remove buttons.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.utilities.photopicker.MediaPickResponse

interface OverSizedSelectionButtonClickListener {
    fun onEditSelection()
    fun onMediaRemoved(mediaList: List<MediaPickResponse>?)
}
