/*
 * One-off view events for the premium media progress screen, each a data class carrying its
 * payload: a selection-limit error dialog with the picked media, updated failed-media and receiver
 * lists, a claim success or error result, and navigation with an album model.
 */
package com.lordavex.who.ui.premiummedia.progressview

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.ClaimPremiumMediaResponse
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.utilities.photopicker.MediaPickResponse

/**
 * The nested classes implement ViewEvent rather than extend this sealed class, which only groups
 * them by name.
 */
sealed class PremiumMediaViewEvent {
    internal data class ShowMediaSelectionLimitExceedErrorDialogFragment(
        val mediaList: List<MediaPickResponse?>
    ) : ViewEvent

    internal data class FailedPremiumMediaListUpdated(val failedMediaList: List<PremiumMediaModel>?) :
        ViewEvent

    internal data class PremiumMediaReceiverListUpdated(val receiverList: List<ReceiverWithProgressModel?>?) :
        ViewEvent

    data class ClaimPremiumMediaSuccess(val model: ClaimPremiumMediaResponse?) : ViewEvent

    data class ClaimPremiumMediaError(val functionError: FunctionError?) : ViewEvent

    internal data class NavigateToPremiumMediaActivity(val album: PremiumMediaAlbumCreateModel) :
        ViewEvent
}
