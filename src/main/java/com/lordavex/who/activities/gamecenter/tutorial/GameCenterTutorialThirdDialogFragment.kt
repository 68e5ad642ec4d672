/*
 * Shows the third tutorial step at the top center of the screen instead of the default center. It
 * inflates its own layout and positions the window inside onCreateView. The root's onViewCreated
 * fills the texts from the third tutorial entry, and the root's onStart applies a zero dim.
 */
package com.lordavex.who.activities.gamecenter.tutorial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentGameCenterTutorialThirdDialogBinding
import com.lordavex.who.utilities.Utilities

class GameCenterTutorialThirdDialogFragment : GameCenterTutorialRootDialogFragment() {

    private var binding: FragmentGameCenterTutorialThirdDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameCenterTutorialThirdDialogBinding.inflate(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs before the view is returned, so the position is already set when the dialog
        // appears.
        dialog?.window?.attributes = setLocationOfDialog()
        return binding?.root
    }

    /**
     * Sets gravity on the window directly and also returns its attributes with softInputMode
     * changed, so the caller's reassignment applies both. The !! calls throw if there is no dialog
     * or window yet.
     */
    private fun setLocationOfDialog(): WindowManager.LayoutParams {
        dialog!!.window!!.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        return dialog!!.window!!.attributes.apply {
            // Asks for the soft keyboard to be shown whenever this window gets input focus.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setContentOfFragment() {
        // Index 2 is the third entry. A shorter or missing list leaves header and body null, and
        // the text views show nothing.
        val textHeader = Utilities.getWelcomeSettings(
            requireContext()
        )?.gameConfig?.gameCenterTutorial?.getOrNull(2)?.tutorialHeader
        val textBody = Utilities.getWelcomeSettings(
            requireContext()
        )?.gameConfig?.gameCenterTutorial?.getOrNull(2)?.tutorialBody
        val tutorialButtonText = resources.getString(R.string.i_understood)

        binding?.let {
            it.tutorialImageView.setImageResource(R.drawable.game_center_tutorial_img3)
            it.textHeader.text = textHeader
            it.textBody.text = textBody
            it.tutorialButton.text = tutorialButtonText
            // The listener is read at click time, so it may be set after the view is created.
            it.tutorialButton.setOnClickListener { view -> buttonClickListener?.onClick(view) }
        }
    }

}
