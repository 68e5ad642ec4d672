/*
 * Events the updaters send to the UI layer: open a store or streamer page, finish the activity, or
 * ask the user to confirm.
 */
package com.lordavex.who.domain.appupdate

import androidx.annotation.StringRes

sealed interface AppUpdateEvent {
    object OpenMarketPage : AppUpdateEvent
    object FinishActivityForAppUpdate : AppUpdateEvent
    data class OpenStreamerPage(val url: String?, val isForceUpdate: Boolean) : AppUpdateEvent
    /**
     * source is passed back to ApplicationUpdater.onUpdateConfirmed, which uses it to pick the
     * updater that starts the update.
     */
    data class ShowConfirmationDialog(
        val source: AppUpdateSource,
        val title: String? = null,
        val message: String? = null,
        @StringRes
        val positiveButtonTextRes: Int,
        val negativeButtonTextRes: Int? = null,
    ) : AppUpdateEvent
}
