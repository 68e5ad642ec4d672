/*
 * One-shot events for the apply-streamer screens, covering navigation, ID verification,
 * application outcome, logout and app restart.
 */
package com.lordavex.who.ui.applystreamer

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep

/**
 * Each event implements ViewEvent directly, so this interface only groups them by name.
 */
interface ApplyStreamerViewEvent {
    object FinishApplyStreamer : ViewEvent
    object NavigateToSupport : ViewEvent
    object Logout : ViewEvent
    object NavigateToIdVerification : ViewEvent
    object RestartApplication : ViewEvent
    /**
     * Carries the verification step whose example is shown.
     */
    data class NavigateToIdVerificationExample(val step: IdVerificationStep) :
        ViewEvent
    data class SendVerificationId(val source: MediaProcessSource) : ViewEvent
    object NavigateToInReview : ViewEvent
    object ApplyStreamerSuccessful : ViewEvent
    object ApplyStreamerUnsuccessful : ViewEvent
}
