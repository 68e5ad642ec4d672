/*
 * Shows a bottom sheet that asks for the notification permission and closes itself once the
 * permission is granted. A lazily built PermissionRequester, tied to the host AppCompatActivity,
 * does the permission checks and requests. It is registered as an observer of the view lifecycle.
 * Grant status is checked when the view is created, on every start, and when a permission result
 * arrives. A denial with no rationale sends the user to the app settings.
 */
package com.lordavex.who.ui.applystreamer.applyresult.notificationpermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lordavex.who.R
import com.lordavex.who.core.extension.openAppSettings
import com.lordavex.who.databinding.BottomSheetApplyStreamerNotificationBinding
import com.lordavex.who.permission.PermissionAction
import com.lordavex.who.permission.PermissionQueryResult
import com.lordavex.who.permission.PermissionRequester
import com.lordavex.who.permission.isGranted
import com.lordavex.who.permission.shouldShowRationale
import com.lordavex.who.ui.permission.model.PermissionType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ApplyStreamerNotificationBottomSheet :
    Hilt_ApplyStreamerNotificationBottomSheet<BottomSheetApplyStreamerNotificationBinding>() {

    override val canceledOnTouchOutside: Boolean = false

    override val layoutResId: Int = R.layout.bottom_sheet_apply_streamer_notification

    override val dialogThemeRes: Int = R.style.BottomSheetStyleDim

    /**
     * Stays null when the host is not an AppCompatActivity; every use below is null-safe, so such
     * a sheet only dismisses itself in onCreateView. Results go to onPermissionResult.
     */
    private val permissionRequester: PermissionRequester? by lazy {
        val activity = activity as? AppCompatActivity ?: return@lazy null
        PermissionRequester(activity, ::onPermissionResult)
    }

    private fun onPermissionResult(permissionQueryResult: PermissionQueryResult) {
        // Only the first permission in the result is looked at; a null or empty list is ignored.
        val permission = permissionQueryResult.permissions?.firstOrNull() ?: return
        if (permission.status.isGranted()) {
            dismissAllowingStateLoss()
        } else if (!permission.status.isGranted() && !permission.status.shouldShowRationale()) {
            context?.openAppSettings()
        }
    }

    override fun initBinding() {
        super.initBinding()

        // Gives the layout's data binding access to this sheet.
        binding?.sheet = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a requester the sheet cannot ask for the permission, so it closes as well
        if (permissionRequester == null || permissionRequester?.arePermissionsGranted(listOf(PermissionType.NOTIFICATION)) == true) {
            dismissAllowingStateLoss()
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun onEnableNotifications() {
        // A true return dismisses the sheet at once; a false or null result leaves it open.
        if (permissionRequester?.requestPermissionIfNotGranted(PermissionAction.Notification, PermissionType.NOTIFICATION) == true) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so a permission granted in the app settings opened by
        // onPermissionResult closes the sheet when the user returns.
        if (permissionRequester?.arePermissionsGranted(listOf(PermissionType.NOTIFICATION)) == true) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val permissionRequester = permissionRequester ?: return

        // Bound to the view lifecycle rather than the fragment, so the observer follows the view.
        viewLifecycleOwner.lifecycle.addObserver(permissionRequester)
    }
}
