/*
 * Gives the permission dialog a view model whose only action emits the GivePermission view event.
 */
package com.lordavex.who.ui.dialog.drawoverpermission

import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DrawOverPermissionViewModel @Inject constructor(
    val appSessionManager: AppSessionManager
) : BaseViewModel() {

    /**
     * The fragment handles this event in `onViewEvent` by requesting the permission and closing
     * the dialog.
     */
    fun givePermission() {
        emitViewEvent(DrawOverPermissionEvent.GivePermission)
    }
}
