/*
 * Chooses one of two updaters from the cached welcome settings and forwards lifecycle calls and
 * dialog confirmations to them. A non-empty update message selects the managed updater; otherwise
 * a non-zero native update type selects the Play Core updater. Both updaters are created lazily on
 * their first get(). Their event flows are merged into one stream for the UI.
 */
package com.lordavex.who.domain.appupdate

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.lordavex.who.utilities.AppSessionManager
import dagger.Lazy
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ApplicationUpdater @Inject constructor(appSessionManager: AppSessionManager) {
    private val welcomeSettings = appSessionManager.getWelcomeSettings()
    /**
     * Set once a check runs without force update. Under force update it stays false, so every call
     * checks again.
     */
    private var checked: Boolean = false

    @Inject
    lateinit var playCoreAppUpdater: Lazy<PlayCoreAppUpdater>

    @Inject
    lateinit var managedAppUpdater: Lazy<ManagedAppUpdater>

    private fun hasUpdateUrl() = welcomeSettings?.updateMessage?.isNotEmpty() == true

    /**
     * The nullable chain and let treat missing settings, a missing type and type 0 all as no
     * native update.
     */
    private fun hasNativeUpdate() = welcomeSettings?.nativeUpdateSettings?.type.let {
        it != null && it != 0
    }

    fun checkAppUpdate(lifecycleScope: LifecycleCoroutineScope, appUpdateLauncher: WeakReference<Activity>) {
        if (checked) return
        lifecycleScope.launch {
            if (welcomeSettings == null || !welcomeSettings.isForceUpdate) {
                checked = true
            }
            // The managed updater wins when both apply. For example, a non-empty message with type
            // 2 shows only the managed dialog.
            if (hasUpdateUrl()) {
                managedAppUpdater.get().showUpdateDialog()
            } else if (hasNativeUpdate()) {
                playCoreAppUpdater.get().checkAppUpdate(appUpdateLauncher)
            }
        }
    }

    fun registerLauncher(appUpdateLauncher: WeakReference<Activity>) {
        playCoreAppUpdater.get().registerStalledUpdateCheck(appUpdateLauncher)
    }

    fun resumeAppUpdate() {
        playCoreAppUpdater.get().onResume()
    }

    fun onUpdateConfirmed(
        source: AppUpdateSource,
        lifecycleScope: LifecycleCoroutineScope,
        appUpdateLauncher: WeakReference<Activity>
    ) {
        lifecycleScope.launch {
            when (source) {
                AppUpdateSource.PlayStore -> {
                    playCoreAppUpdater.get().checkAppUpdateOnResume(appUpdateLauncher)
                }

                AppUpdateSource.Managed -> {
                    managedAppUpdater.get().startUpdate()
                }
            }
        }
    }

    fun finishPlayStoreUpdate(source: AppUpdateSource) {
        if (source == AppUpdateSource.PlayStore) {
            playCoreAppUpdater.get().stopInstallListener()
        }
    }

    /**
     * Becomes false once a non-forced check has run, matching the guard in checkAppUpdate.
     */
    fun shouldShowUpdate() = !checked && (hasUpdateUrl() || hasNativeUpdate())

    /**
     * Built on first access, which also creates both updaters.
     */
    val updateFlow: kotlin.Lazy<Flow<AppUpdateEvent>> = lazy {
        merge(playCoreAppUpdater.get().eventFlow, managedAppUpdater.get().eventFlow)
    }
}
