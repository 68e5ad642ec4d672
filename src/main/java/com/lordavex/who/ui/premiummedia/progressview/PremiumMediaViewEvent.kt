package com.lordavex.who.ui.premiummedia.progressview

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.ClaimPremiumMediaResponse
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

/**
 * Events are nested here but implement ViewEvent, not this sealed class, so a `when` over them is
 * not exhaustive.
 */
sealed class PremiumMediaViewEvent {
    internal data class ShowMediaSelectionLimitExceedErrorDialogFragment(
        val mediaList: List<Media?>
    ) : ViewEvent

    internal data class FailedPremiumMediaListUpdated(val failedMediaList: List<FailedMedia>?) :
        ViewEvent

    internal data class PremiumMediaReceiverListUpdated(val receiverList: List<Receiver?>?) :
        ViewEvent

    /**
     * The response and the error may both be null, so handlers must accept a missing payload.
     */
    data class ClaimPremiumMediaSuccess(val model: ClaimPremiumMediaResponse?) : ViewEvent

    data class ClaimPremiumMediaError(val functionError: FunctionError?) : ViewEvent

    internal data class NavigateToPremiumMediaActivity(val album: PremiumMediaAlbumCreateModel) :
        ViewEvent
}
