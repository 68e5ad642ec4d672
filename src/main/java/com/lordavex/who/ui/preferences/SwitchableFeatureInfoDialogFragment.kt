/*
 * Shows a dialog whose title and body come from string resources, then passes an on/off choice to
 * a callback. newInstance puts the resource ids in the arguments and the callback in a plain
 * property. onCreateView closes the dialog if the callback is missing. onViewCreated then sets the
 * texts.
 */
package com.lordavex.who.ui.preferences

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentSwitchableFeatureDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SwitchableFeatureInfoDialogFragment : Hilt_SwitchableFeatureInfoDialogFragment<FragmentSwitchableFeatureDialogBinding>() {

    override val layoutResId: Int = R.layout.fragment_switchable_feature_dialog

    /**
     * The callback is not stored in the arguments, so a copy the system rebuilds with the no-arg
     * constructor has it null.
     */
    var onClicked: ((Boolean) -> Unit)? = null

    companion object {
        const val TAG = "SwitchableFeatureInfoDialogFragment"
        private const val TITLE_ARG_KEY = "TITLE_ARG_KEY"
        private const val DESCRIPTION_ARG_KEY = "DESCRIPTION_ARG_KEY"
        fun newInstance(
            @StringRes title: Int,
            @StringRes description: Int,
            onClicked: (Boolean) -> Unit
        ): SwitchableFeatureInfoDialogFragment {
            return SwitchableFeatureInfoDialogFragment().apply {
                arguments = bundleOf(
                    TITLE_ARG_KEY to title,
                    DESCRIPTION_ARG_KEY to description,
                )
                this.onClicked = onClicked
            }
        }
    }

    override fun initBinding() {
        super.initBinding()
        binding?.apply {
            // Lets the layout's binding expressions refer to this fragment.
            fragment = this@SwitchableFeatureInfoDialogFragment
        }
    }

    /**
     * The callback runs before the dismiss. Dismissing with state loss also works after the state
     * has been saved.
     */
    fun onButtonClicked(isSwitchToOn: Boolean) {
        onClicked?.invoke(isSwitchToOn)
        dismissAllowingStateLoss()
    }

    private fun setTexts() {
        // These are null only when there is no arguments bundle. In that case the dialog closes
        // without setting any text.
        val title = arguments?.getInt(TITLE_ARG_KEY)
        val description = arguments?.getInt(DESCRIPTION_ARG_KEY)

        if (title == null || description == null) {
            dismissAllowingStateLoss()
        } else {
            binding?.textViewTitle?.setText(title)
            binding?.textViewBody?.setText(description)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This covers the rebuilt-instance case: the dialog closes and no view is created.
        return if (onClicked == null) {
            dismissAllowingStateLoss()
            null
        } else {
            // A transparent window background means only the layout's own drawing is visible.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside counts as choosing off.
        onClicked?.invoke(false)
    }
}
