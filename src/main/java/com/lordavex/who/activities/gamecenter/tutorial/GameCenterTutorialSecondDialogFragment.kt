/*
 * Shows the second tutorial step with its own layout. The root's onViewCreated fills the layout
 * from the second tutorial text entry and sets a continue button that passes clicks to
 * buttonClickListener. Unlike the root's default, this step darkens the screen behind the dialog.
 */
package com.lordavex.who.activities.gamecenter.tutorial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentGameCenterTutorialSecondDialogBinding
import com.lordavex.who.utilities.Utilities

class GameCenterTutorialSecondDialogFragment : GameCenterTutorialRootDialogFragment() {

    private var binding: FragmentGameCenterTutorialSecondDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameCenterTutorialSecondDialogBinding.inflate(inflater)
        // Clears the default dialog background so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding?.root
    }

    override fun onStart() {
        // super first sets a zero dim with FLAG_DIM_BEHIND, and the value below then replaces it.
        // So, for example, the screen behind ends up dimmed to 70 percent instead of not at all.
        super.onStart()
        val window = dialog!!.window!!
        val windowParams = window.attributes.apply {
            dimAmount = 0.7f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        // Reassigning attributes is what applies the changed parameters to the window.
        window.attributes = windowParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setContentOfFragment() {
        // Index 1 is the second entry. If there are fewer than two entries, getOrNull yields null
        // and both texts show empty.
        val textHeader = Utilities.getWelcomeSettings(
            requireContext()
        )?.gameConfig?.gameCenterTutorial?.getOrNull(1)?.tutorialHeader
        val textBody = Utilities.getWelcomeSettings(
            requireContext()
        )?.gameConfig?.gameCenterTutorial?.getOrNull(1)?.tutorialBody
        val tutorialButtonText = resources.getString(R.string.continue_lower)

        binding?.let {
            it.tutorialImageView.setImageResource(R.drawable.game_center_tutorial_img2)
            it.textHeader.text = textHeader
            it.textBody.text = textBody
            it.tutorialButton.text = tutorialButtonText
            // The listener is read at click time, so it may be set after the view is created.
            it.tutorialButton.setOnClickListener { view -> buttonClickListener?.onClick(view) }
        }
    }
}
