/*
 * Shows the required permissions as a list, lets the user request each one, and closes once the
 * view model reports that all are granted. The activity reads current grant states through
 * PermissionRequester and passes them to PermissionRequestViewModel, which builds UI models and
 * emits them back to the list view. Request results go from the requester straight to the view
 * model's onPermissionResult. The query runs after creation and again on every restart, and
 * finish() is called only on the AllGranted event.
 */
package com.lordavex.who.ui.permission

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.core.extension.areNotificationsAllowed
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.openAppSettings
import com.lordavex.who.core.extension.showSettingsDialog
import com.lordavex.who.core.uicontainer.base.BaseActivity
import com.lordavex.who.databinding.ActivityPermissionRequestBinding
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.permission.PermissionRequester
import com.lordavex.who.ui.permission.model.PermissionType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionRequestActivity :
    Hilt_PermissionRequestActivity<PermissionRequestViewModel, ActivityPermissionRequestBinding>(),
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    override val layoutResId: Int = R.layout.activity_permission_request

    /**
     * Created lazily on first use, which is the addObserver call in onCreate; its results go
     * directly to the view model rather than through the activity.
     */
    private val permissionRequester by lazy {
        PermissionRequester(
            activity = this,
            onPermissionResult = viewModel::onPermissionResult
        )
    }

    companion object {
        private const val IS_EXISTING_USER = "isExistingUser"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(permissionRequester)
        observeViewModel()
        handleExistingUser()
        setDescriptionText()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has finished, so the collectors set up in observeViewModel are
        // already in place when the first list is emitted.
        generateItemsAndCheckState()
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from the stopped state, e.g. from the app settings screen, may have changed
        // notification or permission state, so the text and the list are rebuilt.
        setDescriptionText()
        generateItemsAndCheckState()
    }

    /**
     * Intentionally left empty to disable the default back press behavior.
     */
    @Suppress("EmptyFunctionBlock")
    override fun onBackPressed() {
    }

    /**
     * Triggers permission query and updates UI state accordingly.
     */
    private fun generateItemsAndCheckState() {
        val permissionQueryResultItem = permissionRequester.getPermissionQueryResultItem(
            viewModel.permissionTypeList
        )
        viewModel.generatePermissionUiItemsAndCheckState(permissionQueryResultItem)
    }

    /**
     * Update UI based on whether the user is new or existing.
     */
    private fun handleExistingUser() {
        val isExistingUser = intent.getBooleanExtra(IS_EXISTING_USER, true) // Treated as an existing user unless the extra says otherwise
        if (isExistingUser) {
            return
        }
        binding.viewSignUpProgress.visibility = View.VISIBLE
    }

    private fun requestPermissionForType(type: PermissionType) {
        // Before Android 13 (TIRAMISU) notifications have no runtime permission to request, so the
        // user is sent to the app settings instead.
        if (type == PermissionType.NOTIFICATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            openAppSettings()
            return
        }
        permissionRequester.requestPermissions(listOf(type), null)
    }

    /**
     * Collects UI model updates and screen events from the view model.
     */
    private fun observeViewModel() {
        collectInActivity(viewModel.permissionsUiModelData) { permissionsUiModelList ->
            binding.viewPermissionRequestHost.setPermissions(permissionsUiModelList) { permissionType ->
                requestPermissionForType(permissionType)
            }
        }

        // Screen events have no replay, so an event emitted with no active collector is lost; this
        // collector is given CREATED as its lifecycle state.
        collectInActivity(viewModel.permissionScreenEvent, Lifecycle.State.CREATED) { event ->
            when (event) {
                PermissionRequestScreenEvent.AllGranted -> finish()
                PermissionRequestScreenEvent.ShowWarning -> showSettingsDialog()
            }
        }
    }

    private fun setDescriptionText() {
        val descriptionTextId = if (areNotificationsAllowed()) {
            R.string.permission_info
        } else {
            R.string.request_notification_enable_access
        }
        binding.textViewDescription.setText(getString(descriptionTextId))
    }
}
