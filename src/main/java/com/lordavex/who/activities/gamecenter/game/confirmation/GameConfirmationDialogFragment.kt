/*
 * Shows a confirmation dialog whose texts come from the params model through data binding. Each of
 * its two buttons runs its matching callback and then closes the dialog. onCreateView assigns
 * binding before onViewCreated wires the buttons, an order the fragment lifecycle provides.
 */
package com.lordavex.who.activities.gamecenter.game.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentHybridGameConfirmationDialogBinding

class GameConfirmationDialogFragment(val params: HybridGameConfirmationDialogParams) :
    DialogFragment() {

    private lateinit var binding: FragmentHybridGameConfirmationDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            // Outside taps do not dismiss, so the dialog closes through its buttons.
            setCanceledOnTouchOutside(false)
            // A transparent window lets the layout's own background shape show.
            window?.setBackgroundDrawableResource(R.color.transparent)
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hybrid_game_confirmation_dialog, container, false)
        binding.run {
            lifecycleOwner = this@GameConfirmationDialogFragment
            model = params
            // Applies the model at once so the returned view already shows its texts.
            executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            btnConfirmationPositive.setOnClickListener {
                params.onPositiveButtonClick()
                dismiss()
            }
            btnConfirmationNegative.setOnClickListener {
                params.onNegativeButtonClick()
                dismiss()
            }
        }
    }
}
