/*
 * Shows the draw-over permission dialog with a transparent window background and reacts to its
 * view events. When the GivePermission event arrives, it passes the `shouldSearch` navigation
 * argument to the activity-scoped `MainViewModel` and closes itself. Every dismissal then sets
 * `appSessionManager.levelReady`.
 */
package com.lordavex.who.ui.dialog.drawoverpermission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentDrawOverPermissionDialogBinding
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DrawOverPermissionDialogFragment :
    Hilt_DrawOverPermissionDialogFragment<DrawOverPermissionViewModel, FragmentDrawOverPermissionDialogBinding>() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    override val layoutResId: Int = R.layout.fragment_draw_over_permission_dialog
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: DrawOverPermissionDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Clears the window's default background so only the layout's own drawing shows behind the
        // content.
        return super.onCreateDialog(savedInstanceState)
            .apply { window?.setBackgroundDrawableResource(android.R.color.transparent) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether the user granted permission or backed out, so the
        // level is marked ready either way.
        appSessionManager.levelReady = true
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        if (event == DrawOverPermissionEvent.GivePermission) {
            // `shouldSearch` is false unless the navigation call supplied it.
            mainViewModel.giveDrawOverPermission(args.shouldSearch)
            // Allows the dismissal to go ahead even if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }
}
