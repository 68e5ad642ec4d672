/*
 * Shows a full-width age verification dialog whose only action, the enter button, is forwarded to
 * buttonClickListener. The binding lives from onCreateView to onDestroyView, and onStart then
 * gives the window a transparent background and its size.
 */
package com.lordavex.who.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lordavex.who.databinding.FragmentAgeVerificationDialogBinding

class AgeVerificationDialogFragment : DialogFragment() {

    private var binding: FragmentAgeVerificationDialogBinding? = null

    var buttonClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAgeVerificationDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setBackgroundDrawableResource(com.lordavex.who.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot dismiss the dialog, and the button click is only
        // forwarded, so closing it is left to whoever sets buttonClickListener.
        isCancelable = false

        binding?.apply {
            buttonEnter.setOnClickListener { buttonClickListener?.onClick(it) }
        }
    }
}
