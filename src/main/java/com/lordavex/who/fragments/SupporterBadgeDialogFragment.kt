/*
 * Shows a one-button dialog over a transparent window background, and tapping OK dismisses it. The
 * view binding exists only between onCreateView and onDestroyView. Callers open the dialog through
 * show2, which does nothing if a fragment with the same tag is already attached.
 */
package com.lordavex.who.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentSupporterBadgeDialogBinding

class SupporterBadgeDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and is only reached through null-checked calls.
     */
    private var binding: FragmentSupporterBadgeDialogBinding? = null

    private fun closeDialog() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentSupporterBadgeDialogBinding.inflate(inflater).apply { binding = this }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.okBtn?.setOnClickListener { closeDialog() }
    }

    companion object {
        private const val TAG = "supporterBadgeDialogFragment"

        // Shows the dialog only if it is not already shown
        fun show2(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            // showNow commits at once, so a second show2 right after this finds the tag and
            // returns.
            SupporterBadgeDialogFragment().showNow(fragmentManager, TAG)
        }
    }
}
