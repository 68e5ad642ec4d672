/*
 * Base for the tutorial dialog steps. Once the view exists, it asks the subclass to fill its
 * content and then makes the dialog non-cancelable. On start, it sets the window's dim. Subclasses
 * inflate their own binding in onCreateView and use buttonClickListener for their step's button.
 */
package com.lordavex.who.activities.gamecenter.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lordavex.who.databinding.FragmentGameCenterTutorialFirstDialogBinding

abstract class GameCenterTutorialRootDialogFragment : DialogFragment() {

    private var binding: FragmentGameCenterTutorialFirstDialogBinding? = null

    /**
     * While this is null, button clicks do nothing.
     */
    var buttonClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameCenterTutorialFirstDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val windowParams = window.attributes.apply {
            // A zero amount with FLAG_DIM_BEHIND leaves the background undarkened. Subclasses that
            // call super first can replace the amount afterwards.
            dimAmount = 0f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        window.attributes = windowParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContentOfFragment()
        // Back presses and outside touches cannot close the dialog, so it stays until code
        // dismisses it.
        isCancelable = false
    }

    abstract fun setContentOfFragment()

}
