/*
 * Closed set of tags that a caller attaches to a permission request, so the matching result can be
 * routed back to the action that asked.
 */
package com.lordavex.who.permission

sealed interface PermissionAction {
    data object Notification : PermissionAction
    data object Microphone : PermissionAction
    data object CameraTakePhoto : PermissionAction
    data object AccessGallery : PermissionAction
    data object CameraTakeVideo : PermissionAction
    data object GalleryTakePhoto : PermissionAction
    data object GalleryTakeVideo : PermissionAction
}
