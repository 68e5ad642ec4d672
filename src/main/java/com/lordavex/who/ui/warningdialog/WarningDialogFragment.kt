/*
 * Shows a confirmation dialog whose title, description and confirm label come from a
 * WarningDialogParams stored in the fragment arguments. The params hold either literal strings or
 * string resource ids, and they are resolved into three fields when the view is created. The
 * companion show function builds the fragment, attaches the params, shows it and then stores the
 * confirm callback in a plain field. Confirm runs that callback and dismisses the dialog, while
 * cancel only dismisses. In onStart the window is made transparent and full width.
 */
package com.lordavex.who.ui.warningdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentWarningDialogBinding

class WarningDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentWarningDialogBinding

    private lateinit var title: String
    private lateinit var description: String
    private lateinit var confirmText: String

    private var confirmClickListener: (() -> Unit)? = null

    private fun initParams() {
        // requireArguments throws if no arguments were set, and the !! throws if the bundle lacks
        // the key, so the fragment expects to be created through show.
        when (val params = requireArguments().getParcelable<WarningDialogParams>(KEY_PARAMS)!!) {
            is WarningDialogParams.Raw -> {
                title = params.title
                description = params.description
                confirmText = params.confirmText
            }
            is WarningDialogParams.Res -> {
                // getString needs an attached context, which holds here because this runs from
                // onViewCreated.
                title = getString(params.titleResId)
                description = getString(params.descriptionResId)
                confirmText = getString(params.confirmTextResId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWarningDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is created, so layout tweaks happen in
        // onStart rather than onCreateView. MATCH_PARENT widens it past the default dialog width.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initParams()

        // With this off, back press and outside touches do not close the dialog, so only the two
        // buttons can dismiss it.
        isCancelable = false

        binding.textTitle.text = title
        binding.textDescription.text = description
        binding.buttonConfirm.text = confirmText

        binding.buttonConfirm.setOnClickListener {
            // If no listener was set, confirm just dismisses.
            confirmClickListener?.invoke()
            dismiss()
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setConfirmClickListener(listener: () -> Unit) {
        this.confirmClickListener = listener
    }

    companion object {

        private const val KEY_PARAMS = "key_warning_dialog_params"
        private const val TAG_WARNING_DIALOG = "warning_dialog"

        fun show(fragmentManager: FragmentManager, params: WarningDialogParams, confirmClickListener: () -> Unit) {
            WarningDialogFragment()
                .apply {
                    arguments = bundleOf(KEY_PARAMS to params)
                    show(fragmentManager, TAG_WARNING_DIALOG)
                    // The listener is set after show is called. This works because show only
                    // commits a transaction and the listener is read only when confirm is tapped.
                    setConfirmClickListener(confirmClickListener)
                }
        }
    }
}
