/*
 * Groups the view event the permission dialog reacts to.
 */
package com.lordavex.who.ui.dialog.drawoverpermission

import com.lordavex.who.core.model.ViewEvent

sealed class DrawOverPermissionEvent {
    data object GivePermission : ViewEvent
}
