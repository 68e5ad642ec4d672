/*
 * Lists the events the story display screen can receive. Signals with no payload are data objects.
 * Events that need input are data classes carrying it, such as a page position, online status,
 * error objects, media edit results or purchase extras.
 */
package com.lordavex.who.ui.story.display

import android.os.Bundle

import com.lordavex.who.api.APICoinError
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.model.FunctionError

/**
 * Each nested type implements ViewEvent rather than this sealed class, so it is written as
 * StoryDisplayEvent.X but is typed and matched as a ViewEvent.
 */
sealed class StoryDisplayEvent {
    data object LoadStoryVideo : ViewEvent
    data object ResumeStory : ViewEvent
    data object OpenNextStory : ViewEvent
    data object HideLoadingProgressBar : ViewEvent
    data object FinishMediaPlayer : ViewEvent
    data object SavePositionAndUpdateStory : ViewEvent
    /**
     * position is the index of the story user that became current.
     */
    data class OnStoryOfUserChanged(val position: Int) : ViewEvent
    /**
     * status may be null, so a handler must cope with a missing online status.
     */
    data class SetOnlineStatus(
        val status: APIInboxOnlineStatus?, val isPopular: Boolean
    ) : ViewEvent

    /**
     * popularUsers is nullable, so a null list has to be handled apart from an empty one.
     */
    data class HandleGetGoddessResponse(val popularUsers: List<APIUser>?) :
        ViewEvent

    data class SetSubscriptionPaymentError(val error: FunctionError?) : ViewEvent
    data class UpdateInfoFromAPICoinInfo(val error: APICoinError) : ViewEvent
    data class SetSubscriptionFailedError(val error: FunctionError?): ViewEvent
    data class HandlePrivateCallWithFreeCoins(val error: FunctionError?): ViewEvent
    data object ShowCallingUserInfoDialog : ViewEvent
    data object ShowErrorAndFinishActivity : ViewEvent
    data object ShowUnmatchedBlockedDialog : ViewEvent
    data class ShowFinishDialog(val error: FunctionError?, val shouldFinish: Boolean) : ViewEvent
    data class ShowRestriction(val error: APIRestrictionError?) : ViewEvent
    /**
     * The two flags tell photo from other media and delete from other edits; url may be null.
     */
    data class SetMediaModificationResult(
        val isPhoto: Boolean, val isDelete: Boolean, val url: String?
    ) : ViewEvent

    /**
     * Carries the Bundle of extras for the purchase screen.
     */
    data class NavigateToPurchase(val extras: Bundle) : ViewEvent
}
