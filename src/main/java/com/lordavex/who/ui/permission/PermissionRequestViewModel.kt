/*
 * Turns permission query results into the list of UI models shown on the permission screen and
 * decides when the screen should close or warn. The activity first passes a full query to
 * generatePermissionUiItemsAndCheckState, which rebuilds the list. Each later request result
 * arrives through onPermissionResult, which updates the matching model in place, drops denied
 * optional ones and republishes the list. Both paths end in sendScreenEvent, which reads the list
 * stored in _permissionUiModelList, the state every method shares. The list is published on a
 * replaying flow, while events go out on a flow without replay.
 */
package com.lordavex.who.ui.permission

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.permission.PermissionGenerator
import com.lordavex.who.permission.PermissionQueryResult
import com.lordavex.who.permission.PermissionQueryResultItem
import com.lordavex.who.permission.isGranted
import com.lordavex.who.ui.permission.model.PermissionRequestUiModel
import com.lordavex.who.ui.permission.model.PermissionType
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionRequestViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    permissionGenerator: PermissionGenerator
) : BaseViewModel() {

    /**
     * Fixed at construction; the activity passes it to the requester for each query.
     */
    val permissionTypeList: List<PermissionType> = permissionGenerator.getRequiredPermissions()
    private var _permissionUiModelList = listOf<PermissionRequestUiModel>()
    private val _permissionScreenEvent = MutableSharedFlow<PermissionRequestScreenEvent>()
    val permissionScreenEvent: SharedFlow<PermissionRequestScreenEvent> = _permissionScreenEvent

    /**
     * Replays the latest list to a new collector, and DROP_OLDEST means emit never suspends.
     */
    private val _permissionsUiModelData = MutableSharedFlow<List<PermissionRequestUiModel>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val permissionsUiModelData: SharedFlow<List<PermissionRequestUiModel>> = _permissionsUiModelData

    private fun emitScreenEvent(screenEvent: PermissionRequestScreenEvent) {
        viewModelScope.launch {
            _permissionScreenEvent.emit(screenEvent)
        }
    }

    private fun generatePermissionUiItems(permissionResultItemList: List<PermissionQueryResultItem>) {
        val permissionItemList = arrayListOf<PermissionRequestUiModel>()
        permissionResultItemList.forEach { entry ->
            val requestUiModel = when (entry.type) {
                PermissionType.CAMERA -> {
                    PermissionRequestUiModel(
                        permissionType = PermissionType.CAMERA,
                        isRequired = true,
                        isGranted = entry.status.isGranted(),
                        isDenied = false,
                        permissionIconRes = R.drawable.ic_permission_camera,
                        permissionNameRes = R.string.camera,
                        permissionDescriptionRes = R.string.camera_permission_info,
                        permissionStatusIconRes = R.drawable.ic_permission_disabled,
                    )
                }

                PermissionType.MICROPHONE -> {
                    PermissionRequestUiModel(
                        permissionType = PermissionType.MICROPHONE,
                        isRequired = true,
                        isGranted = entry.status.isGranted(),
                        isDenied = false,
                        permissionIconRes = R.drawable.ic_permission_microphone,
                        permissionNameRes = R.string.microphone,
                        permissionDescriptionRes = R.string.microphone_permission,
                        permissionStatusIconRes = R.drawable.ic_permission_disabled
                    )
                }
                // Notification is required only for a verified profile; otherwise it is optional
                // and is dropped from the list once it is denied.
                PermissionType.NOTIFICATION -> {
                    PermissionRequestUiModel(
                        permissionType = PermissionType.NOTIFICATION,
                        isRequired = appSessionManager.isProfileVerified(),
                        isGranted = entry.status.isGranted(),
                        isDenied = false,
                        permissionIconRes = R.drawable.ic_permission_notification,
                        permissionNameRes = R.string.request_notification_title,
                        permissionDescriptionRes = R.string.request_notification_to_stay_up_to_date,
                        permissionStatusIconRes = R.drawable.ic_permission_disabled
                    )
                }
                else -> null
            }
            // Types without a mapping above produce no item, so a query holding only such types
            // gives an empty list, which sendScreenEvent treats as all granted.
            if (requestUiModel != null) {
                permissionItemList.add(requestUiModel)
            }
        }
        updatePermissionUiDataList(permissionItemList)
    }

    private fun sendScreenEvent(changedPermission: PermissionQueryResultItem?) {
        // Example: camera granted and microphone not yet granted fails the all-granted check and
        // falls through to the warning check.
        if(_permissionUiModelList.isEmpty() || _permissionUiModelList.all { it.isGranted }){
            emitScreenEvent(
                PermissionRequestScreenEvent.AllGranted
            )
            return // No need to check for other conditions
        }
        // A null argument, as passed after the initial query, never produces a warning.
        val uiModel = changedPermission?.let {
            _permissionUiModelList.find { uiData -> uiData.permissionType == changedPermission.type }
        }
        // isDenied is only set by updateUiData, so the warning follows a denial of a required
        // permission, e.g. microphone denied in the request dialog.
        if (uiModel?.isRequired == true && uiModel.isDenied) {
            emitScreenEvent(PermissionRequestScreenEvent.ShowWarning)
        }
    }

    private fun updatePermissionUiDataList(permissionUiDataList: List<PermissionRequestUiModel>) {
        // viewModelScope runs on Dispatchers.Main.immediate, so when this is called on the main
        // thread the list is stored before it returns and the following sendScreenEvent sees it.
        viewModelScope.launch {
            _permissionUiModelList = permissionUiDataList
            _permissionsUiModelData.emit(_permissionUiModelList)
        }
    }

    private fun updateUiData(permissionItem: PermissionQueryResultItem) {
        val notGrantedPermissionUiData = _permissionUiModelList.find { permissionItem.type == it.permissionType }
        // The model is changed in place, so the same object in the previously emitted list changes
        // too.
        notGrantedPermissionUiData?.isGranted = permissionItem.status.isGranted()
        notGrantedPermissionUiData?.isDenied = !permissionItem.status.isGranted()
        // all optional permissions with denied status are filtered out from list.
        val uiData = _permissionUiModelList.filter { it.isRequired || !it.isDenied }
        updatePermissionUiDataList(uiData)
    }

    /**
     * Generate adapter data(list of permission UI data): iterate over each permission item, create corresponding UI model and add to list
     * And finally sends the event for screen.
     */
    fun generatePermissionUiItemsAndCheckState(permissions: List<PermissionQueryResultItem>) {
        generatePermissionUiItems(permissions)
        sendScreenEvent(null)
    }

    fun onPermissionResult(permissionsResult: PermissionQueryResult) {
        val permissions = permissionsResult.permissions
        // Only the first result is used; a null or empty result changes nothing.
        if (!permissions.isNullOrEmpty()) {
            updateUiData(permissions.first())
            sendScreenEvent(permissions.first())
        }
    }
}
