/*
 * Hosts the app rules dialog as a full-width window with a transparent background. The user cannot
 * dismiss it by back press or outside touch, so closing relies on its view model, for example
 * through onUserAcceptRules.
 */
package com.lordavex.who.ui.dialog.apprules

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentAppRulesDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppRulesDialogFragment :
    Hilt_AppRulesDialogFragment<AppRulesViewModel, FragmentAppRulesDialogBinding>() {

    override val layoutResId: Int
        get() = R.layout.fragment_app_rules_dialog

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the view exists, so it also applies when the dialog is restored.
        setCancelable(false)
    }
}
