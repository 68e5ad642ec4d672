/*
 * Shows a dialog saying a match limit was reached, with a countdown built from a millisecond count
 * passed in through newInstance's arguments. onViewCreated fills in the message, starts the timer
 * and wires the cancel button, and both the timer callback and the button end in closeDialog. The
 * binding exists only between onCreateView and onDestroyView, and every use goes through a
 * null-safe call.
 */
package com.lordavex.who.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentMatchLimitationDialogBinding

class MatchLimitationDialogFragment : DialogFragment() {

    private var binding: FragmentMatchLimitationDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMatchLimitationDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWarningMessage()
        setCountdownTimer()

        binding?.apply {
            cancelBtn.setOnClickListener {
                closeDialog()
            }
        }
    }

    private fun setCountdownTimer() {
        // A missing arguments bundle or a missing key both yield 0 milliseconds.
        val remainingMilliSeconds = arguments?.getLong(KEY_REMAINING_MILLISECONDS, 0L) ?: 0L

        binding?.apply {
            // closeDialog is handed to the timer as its callback, so the timer can close the
            // dialog as well as the cancel button.
            countdownTimer.setTimer(remainingMilliSeconds) {
                closeDialog()
            }
        }
    }

    private fun setWarningMessage() {
        // The two strings are joined with a single space between them.
        val message = "${requireContext().getString(R.string.reach_limit_pop_up)} " +
                "${requireContext().getString(R.string.reach_limit_pop_up_remaining)}"
        binding?.warningTextView?.text = message
    }

    private fun closeDialog() {
        dismiss()
    }

    companion object {
        private const val KEY_REMAINING_MILLISECONDS = "remaining_milliseconds"

        /**
         * The remaining time is stored in the arguments Bundle so that setCountdownTimer can read
         * it back under the same key.
         */
        fun newInstance(remainingMilliSeconds: Long) = MatchLimitationDialogFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_REMAINING_MILLISECONDS, remainingMilliSeconds)
            }
        }
    }
}
