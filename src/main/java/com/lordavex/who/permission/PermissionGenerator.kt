/*
 * Builds lists of permission types from session state and the notification setting, for callers
 * that then request them.
 */
package com.lordavex.who.permission

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.lordavex.who.core.extension.areNotificationsAllowed
import com.lordavex.who.ui.permission.model.PermissionType
import com.lordavex.who.utilities.AppSessionManager

class PermissionGenerator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appSessionManager: AppSessionManager,
) {
    /**
     * Camera is added only when welcome settings exist and isOnlyVoiceChat is false, so null
     * settings leave it out. Notification is added only while notifications are not allowed.
     */
    fun getRequiredPermissions(): List<PermissionType> = buildList {
        if (appSessionManager.getWelcomeSettings()?.isOnlyVoiceChat == false) {
            add(PermissionType.CAMERA)
        }
        add(PermissionType.MICROPHONE)
        if (!context.areNotificationsAllowed()) {
            add(PermissionType.NOTIFICATION)
        }
    }

    /**
     * Microphone comes first here. Notification depends on the profile being verified rather than
     * on whether notifications are already allowed.
     */
    fun getMissingPermissions(): List<PermissionType> = buildList {
        add(PermissionType.MICROPHONE)
        if (appSessionManager.getWelcomeSettings()?.isOnlyVoiceChat == false){
            add(PermissionType.CAMERA)
        }
        if (appSessionManager.isProfileVerified()){
            add(PermissionType.NOTIFICATION)
        }
    }
}
