package com.lordavex.who.domain.appupdate

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.ActivityNotFoundException
import android.content.Context
import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.api.APINativeUpdateSettings
import com.lordavex.who.core.extension.areNotificationsAllowed
import com.lordavex.who.services.notification.NotificationData
import com.lordavex.who.services.notification.NotificationStyle
import com.lordavex.who.services.notification.implementations.AppUpdateNotification
import com.lordavex.who.utilities.AppSessionManager
import dagger.Lazy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Wrapper class for in-app update solution provided by PlayCore.
 */
class PlayCoreAppUpdater @Inject constructor(
    @ApplicationContext appContext: Context,
    private val appSessionManager: AppSessionManager,
    private val appUpdateNotification: Lazy<AppUpdateNotification>
) {

    companion object {
        /**
         * Kept in the companion and given the updater explicitly, so the completion callback
         * refers to the updater only through its argument.
         */
        private fun handleStalledUpdateResult(
            updater: PlayCoreAppUpdater,
            appUpdateLauncher: WeakReference<Activity>,
            task: Task<AppUpdateInfo>
        ) {
            // Reading result on a failed task would throw, so failure is mapped to null and logged
            // below.
            val appUpdateInfo = if (task.isSuccessful) task.result else null
            if (appUpdateInfo != null) {
                // Only an update that was already started is resumed here; an available but
                // unstarted update is left to checkAppUpdate.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    updater.startUpdateFlow(
                        AppUpdateType.IMMEDIATE, appUpdateInfo, appUpdateLauncher
                    )
                }
            } else {
                Timber.e(task.exception, "checkStalledUpdate failed")
            }
        }

        private fun createInstallStateListener(updater: PlayCoreAppUpdater): InstallStateUpdatedListener {
            val listener = InstallStateUpdatedListener { installState: InstallState ->
                when (installState.installStatus()) {
                    // A flexible download is done but still needs completeUpdate to install.
                    InstallStatus.DOWNLOADED -> updater.onUpdateDownloaded()
                    // Once installed, the listener has no further work and is removed.
                    InstallStatus.INSTALLED -> updater.unregisterInstallListener()
                    else -> {}
                }
            }
            return listener
        }
    }

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(appContext)
    /**
     * Set when a flexible download finishes while the app is in the foreground, so onResume can
     * finish the install later.
     */
    private var installPending = false
    /**
     * Evaluated once at construction; notification permission granted later does not enable the
     * update notification.
     */
    private val inAppUpdateSupported = appContext.areNotificationsAllowed()
    private val welcomeSettings = appSessionManager.getWelcomeSettings()
    private val dialogSettings: APINativeUpdateSettings.NativeDialogSettings?
        get() = welcomeSettings?.getNativeUpdateSettings()?.dialog
    /**
     * Lazy so the same listener instance is used for register and unregister; a new instance would
     * never be removed.
     */
    private val installStateListener by lazy { createInstallStateListener(this) }
    val eventFlow: MutableSharedFlow<AppUpdateEvent> = MutableSharedFlow()

    /**
     * Register listener that will detect if there is an update from Play Core library that is stalled.
     * @param appUpdateLauncher reference to application update launcher.
     */
    fun registerStalledUpdateCheck(appUpdateLauncher: WeakReference<Activity>) {
        appUpdateManager.appUpdateInfo.addOnCompleteListener {
            handleStalledUpdateResult(this, appUpdateLauncher, it)
        }
    }

    /**
     * Callback method that is called on resume lifecycle event which completes the install if there is a downloaded pending update.
     */
    fun onResume() {
        // completeInstall resets the flag, so a second resume does nothing.
        if (installPending) {
            completeInstall()
        }
    }

    /**
     * Retrieve app update info using app update manager and execute appropriate update flow.
     * @param appUpdateLauncher reference to application update launcher.
     * @param isRequestedFromPending flag to represent if update request is coming from pending coroutine.
     */
    suspend fun checkAppUpdate(
        appUpdateLauncher: WeakReference<Activity>,
        isRequestedFromPending: Boolean = false
    ) {
        try {
            // await throws on a failed task, which the catch below logs instead of propagating.
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()

            Timber.i(
                "App update task: install status: ${appUpdateInfo.installStatus()}, update availability: ${appUpdateInfo.updateAvailability()}"
            )

            // A finished download takes priority over a newer available update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // If the update is downloaded but not installed, complete the update.
                completeInstall()
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                requestUpdate(appUpdateInfo, appUpdateLauncher, isRequestedFromPending)
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                startUpdateFlow(AppUpdateType.IMMEDIATE, appUpdateInfo, appUpdateLauncher)
            }
        } catch (e: Exception) {
            Timber.e(e, "checkAppUpdate failed")
        }
    }

    /**
     * Check if app update flow can be started on resume lifecycle event, if there are new updates and previous update is downloaded.
     * @param appUpdateLauncher reference to application update launcher.
     */
    suspend fun checkAppUpdateOnResume(appUpdateLauncher: WeakReference<Activity>) =
        checkAppUpdate(appUpdateLauncher, true)

    /**
     * Remove install state listener from registered listeners.
     */
    fun stopInstallListener() = unregisterInstallListener()

    /**
     * Complete the downloaded app update.
     */
    private fun completeInstall() {
        installPending = false
        appUpdateManager.completeUpdate()
    }

    /**
     * Request update with given update info based on api provided setting.
     * @param appUpdateInfo containing app update flow related info.
     * @param appUpdateLauncher reference to application update launcher.
     * @param isRequestedFromPending flag to represent if update request is coming from pending coroutine.
     */
    private suspend fun requestUpdate(
        appUpdateInfo: AppUpdateInfo,
        appUpdateLauncher: WeakReference<Activity>,
        isRequestedFromPending: Boolean,
    ) {
        // Without settings or an update type no update is requested; unknown types fall through
        // the when and are ignored.
        val updateMode = welcomeSettings?.getNativeUpdateSettings()?.type ?: return
        // Api provided modes 3 and 1 run a flexible update, mode 2 an immediate one.
        when (updateMode) {
            3, 1 -> {
                handleUpdate(
                    AppUpdateType.FLEXIBLE,
                    appUpdateInfo,
                    appUpdateLauncher,
                    isRequestedFromPending
                )
            }

            2 -> {
                handleUpdate(
                    AppUpdateType.IMMEDIATE,
                    appUpdateInfo,
                    appUpdateLauncher,
                    isRequestedFromPending
                )
            }
        }
    }

    /**
     * Callback method for flexible update that display notification or complete update based on availability.
     */
    private fun onUpdateDownloaded() {
        // Set before the foreground check so a later resume can finish the install if it is not
        // completed now.
        installPending = true

        // The install is completed right away only when the app is not in the foreground.
        val isAppOnForeground = WhoApplication.getInstance()?.isAppOnForeground ?: false

        if (isAppOnForeground) {
            // Only mode 1 notifies the user; mode 3 waits silently for the next resume.
            if (welcomeSettings?.getNativeUpdateSettings()?.type == 1) {
                showUpdateNotification()
            }
        } else {
            completeInstall()
        }
    }

    /**
     * Handle application update for given update info and update type.
     * @param updateType flag to represent which update flow will be started.
     * @param appUpdateInfo containing app update flow related info.
     * @param appUpdateLauncher reference to application update launcher.
     * @param isRequestedFromPending flag to represent if update request is coming from pending coroutine.
     */
    private suspend fun handleUpdate(
        @AppUpdateType updateType: Int,
        appUpdateInfo: AppUpdateInfo,
        appUpdateLauncher: WeakReference<Activity>,
        isRequestedFromPending: Boolean,
    ) {
        // Checked again here, before registering a listener or showing a dialog for a type Play
        // does not allow.
        if (!appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            return
        }

        /**
         * Don't show dialog if there is not configured title or subtitle.
         * Also, if update request is coming from pending, we should not display requesting update
         * from user at the time of when app is opening.
         */
        val isConfirmationDialogNotAvailable = isRequestedFromPending
                || (dialogSettings?.title.isNullOrEmpty() && dialogSettings?.subtitle.isNullOrEmpty())

        // Registered before the flow starts so the DOWNLOADED state is not missed; immediate
        // updates need no listener.
        if (updateType == AppUpdateType.FLEXIBLE) {
            appUpdateManager.registerListener(installStateListener)
        }

        // The dialog only emits an event; starting the flow after confirmation is handled by the
        // collector.
        if (isConfirmationDialogNotAvailable) {
            startUpdateFlow(updateType, appUpdateInfo, appUpdateLauncher)
        } else {
            showConfirmationDialog(updateType)
        }
    }

    /**
     * Send notification of app update configured in api provided setting.
     */
    private fun showUpdateNotification() {
        // Without notification permission the downloaded update waits for the next resume instead.
        if (!inAppUpdateSupported) {
            return
        }

        val notificationData = NotificationData(
            userId = appSessionManager.getUserProfile()?.uid,
            messageBody = welcomeSettings?.getNativeUpdateSettings()?.notification?.text,
            notificationType = NotificationStyle.NOTIFICATION_TYPE_NORMAL.value
        )

        appUpdateNotification.get().startNotification(notificationData)
    }

    /**
     * Show app update confirmation dialog and let user choose.
     * @param updateType flag to represent which update flow will be started.
     */
    private suspend fun showConfirmationDialog(@AppUpdateType updateType: Int) {
        // Only flexible updates can be cancelled from the dialog; immediate updates offer just the
        // update button.
        val neuterButtonValue =
            if (updateType == AppUpdateType.FLEXIBLE) R.string.cancel else null

        eventFlow.emit(
            AppUpdateEvent.ShowConfirmationDialog(
                source = AppUpdateSource.PlayStore,
                title = dialogSettings?.title,
                message = dialogSettings?.subtitle,
                positiveButtonTextRes = R.string.update,
                negativeButtonTextRes = neuterButtonValue
            )
        )
    }

    /**
     * Start application update for given update info and update type.
     * @param updateType flag to represent which update flow will be started.
     * @param appUpdateInfo containing app update flow related info.
     * @param appUpdateLauncher reference to application update launcher.
     */
    private fun startUpdateFlow(
        @AppUpdateType updateType: Int,
        appUpdateInfo: AppUpdateInfo,
        appUpdateLauncher: WeakReference<Activity>
    ) {
        // The launcher is weakly held, so it may be gone if its activity was destroyed; then
        // nothing starts.
        if (!appUpdateInfo.isUpdateTypeAllowed(updateType) || appUpdateLauncher.get() == null) {
            return
        }

        Timber.i("Starting application update flow with type: $updateType")

        try {
            // get is called again because the reference can clear between the check and this call.
            appUpdateLauncher.get()?.let {
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    it,
                    AppUpdateOptions.newBuilder(updateType).build()
                )
            }
        } catch (e: ActivityNotFoundException) {
            // Without an activity to handle the update intent the flow is dropped and only logged.
            Timber.e(e)
        }
    }

    /**
     * Remove install state listener from registered listeners.
     */
    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * Suspends until the Play Core task completes; a failed task resumes with its exception.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resumeWith(Result.success(task.result))
            } else {
                continuation.resumeWith(Result.failure(task.exception ?: IllegalStateException("Task failed")))
            }
        }
    }
}
