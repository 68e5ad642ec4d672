/*
 * Handles the oversized-media dialog for a premium album being created: a new selection goes to
 * the fragment's premium media workers, editing calls premiumMediaClicked again.
 */
package com.lordavex.who.ui.main.inbox

import com.lordavex.who.utilities.photopicker.MediaPickResponse
import com.lordavex.who.domain.mediapicker.OverSizedSelectionButtonClickListener
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

class OverSizedMediaDialogListener(
    private val model: PremiumMediaAlbumCreateModel,
    private val fragment: InboxFragment
) : OverSizedSelectionButtonClickListener {
    override fun onMediaRemoved(mediaList: List<MediaPickResponse>?) {
        // A null list leaves the model unchanged and starts no workers.
        if (mediaList != null) {
            // The list is set before the workers start, so they see the new selection.
            model.mediaList = mediaList
            fragment.premiumMediaViewModel.startPremiumMediaWorkers(model)
        }
    }

    override fun onEditSelection() {
        fragment.premiumMediaClicked()
    }
}
