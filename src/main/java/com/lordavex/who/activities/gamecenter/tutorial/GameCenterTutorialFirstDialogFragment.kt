/*
 * Shows the first tutorial step as a dialog with its own layout. The root class's onViewCreated
 * fills that layout from the first tutorial text entry in the welcome settings and makes the
 * dialog non-cancelable. The button passes clicks on to buttonClickListener.
 */
package com.lordavex.who.activities.gamecenter.tutorial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentGameCenterTutorialFirstDialogBinding
import com.lordavex.who.utilities.Utilities

/**
 * Does not override onStart, so the root's zero dim amount applies and nothing behind this dialog
 * is darkened.
 */
class GameCenterTutorialFirstDialogFragment : GameCenterTutorialRootDialogFragment() {

    /**
     * Set in onCreateView before onViewCreated runs, because setContentOfFragment reads it from
     * there.
     */
    private var binding: FragmentGameCenterTutorialFirstDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameCenterTutorialFirstDialogBinding.inflate(inflater)
        // A transparent window background means only the inflated layout draws, not the default
        // dialog background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root's onViewCreated fills the content and blocks cancelling, so this super call has
        // to stay.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setContentOfFragment() {
        // getOrNull(0) yields null when the list is empty, so header and body become null and the
        // text views show nothing instead of throwing.
        val textHeader = Utilities.getWelcomeSettings(
            requireContext()
        )?.gameConfig?.gameCenterTutorial?.getOrNull(0)?.tutorialHeader
        val textBody = Utilities.getWelcomeSettings(
            requireContext()
        )?.gameConfig?.gameCenterTutorial?.getOrNull(0)?.tutorialBody
        val tutorialButtonText = resources.getString(R.string.cashout_streamer_try)

        binding?.let {
            it.tutorialImageView.setImageResource(R.drawable.game_center_tutorial_img1)
            it.textHeader.text = textHeader
            it.textBody.text = textBody
            it.tutorialButton.text = tutorialButtonText
            // The listener is read at click time, so it may be set after the view is created.
            it.tutorialButton.setOnClickListener { view -> buttonClickListener?.onClick(view) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
