package com.lordavex.who.ui.main

import android.os.Bundle
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.photopicker.MediaPickResponse

/**
 * Events of the main screen. [MainViewModel] sends them to MainActivity and to the pages and
 * dialogs that share it; the page view models also send [UpdateOnlineStatus] on their own flows.
 * They are plain view events, not shared ones, so the shared-view-model pages receive them too.
 */
sealed interface MainEvent : ViewEvent {

    /** A page became the current one, by a tab tap or by [MainViewModel.setPage]. */
    data class PageSelected(val page: MainPage) : MainEvent

    /** The tab of the current page was tapped again. */
    data class PageReselected(val page: MainPage) : MainEvent

    /** MainActivity opens the dialog destination with these arguments. */
    data class ShowDialog(val dialog: MainDialog, val args: Bundle? = null) : MainEvent

    /** MainActivity runs the search checks and opens the search. */
    data object SearchUsers : MainEvent

    /** MainActivity opens the system screen for the draw-over-other-apps permission. */
    data class RequestDrawOverPermission(val shouldSearch: Boolean) : MainEvent

    /** MainActivity opens its media picker with this configuration. */
    data class SelectMedia(val config: MediaPickerConfig) : MainEvent

    data class OnMediaPicked(
        val source: MediaPickResultSource,
        val mediaPickResponse: List<MediaPickResponse>,
    ) : MainEvent

    data class ChangeMainProfileButtonVisibility(val visible: Boolean) : MainEvent

    data class ChangeDailyAwardLottieVisibility(val visible: Boolean) : MainEvent

    data class ChangeRewardAndLottieContainerVisibility(val visible: Boolean) : MainEvent

    data object UpdateVipState : MainEvent

    /** The daily award dialog has stored a new daily award state. */
    data object HandleDailyLoginAwardsResponse : MainEvent

    data class UpdateOnlineStatus(val userId: String, val status: APIInboxOnlineStatus) : MainEvent {
        val uid: String get() = userId
    }

    data class NewCallHistoryRecordReceived(val record: WebSocketEvent.NewCallHistoryRecord) : MainEvent

    /** The session's banner list changed. */
    data object UpdateBannerView : MainEvent

    /** Number of unseen in-app notifications. */
    data class UpdateNotificationView(val count: Int) : MainEvent

    /** Number of unseen missed calls, shown on the call history tab. */
    data class UpdateMissedCallCount(val count: Int) : MainEvent
}
