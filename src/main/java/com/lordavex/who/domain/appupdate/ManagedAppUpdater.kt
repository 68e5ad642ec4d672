package com.lordavex.who.domain.appupdate

import javax.inject.Inject
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * Wrapper class for application updater that is managed over "Welcome Settings" api.
 */

class ManagedAppUpdater @Inject constructor(appSessionManager: AppSessionManager) {
    /**
     * The settings are read once here, so later changes in the session are not seen by this
     * instance.
     */
    private val welcomeSettings = appSessionManager.getWelcomeSettings()
    val eventFlow = MutableSharedFlow<AppUpdateEvent>()

    /**
     * Run update flow by emitting corresponding update events.
     * This will open web page for streamer version and market page otherwise.
     */
    private suspend fun updateApp() {
        // Without welcome settings nothing is emitted, not even the finish event.
        val welcomeSettings = welcomeSettings ?: return

        Timber.i("Starting application update flow.")

        if (BuildConfig.APP.isStreamerVersion()) {
            eventFlow.emit(
                AppUpdateEvent.OpenStreamerPage(
                    welcomeSettings.updateUrl,
                    welcomeSettings.isForceUpdate
                )
            )
        } else {
            eventFlow.emit(AppUpdateEvent.OpenMarketPage)
        }

        // A forced update also finishes the activity after the page is opened, so the user cannot
        // go back into the app.
        if (!welcomeSettings.isForceUpdate) {
            return
        }

        eventFlow.emit(AppUpdateEvent.FinishActivityForAppUpdate)
    }

    /**
     * Start application update for managed update scenario.
     */
    suspend fun startUpdate() {
        updateApp()
    }

    /**
     * Show confirmation dialog for managed update scenario.
     */
    suspend fun showUpdateDialog() {
        // The "later" button is offered only for a known optional update; with missing settings
        // the dialog has no way to dismiss it.
        val neuterTextId = if (welcomeSettings != null && !welcomeSettings.isForceUpdate) {
            R.string.later
        } else {
            null
        }

        eventFlow.emit(
            AppUpdateEvent.ShowConfirmationDialog(
                source = AppUpdateSource.Managed,
                message = welcomeSettings?.updateMessage,
                positiveButtonTextRes = R.string.update,
                negativeButtonTextRes = neuterTextId
            )
        )
    }
}
