/*
 * Two tutorial dialogs (camera here, microphone in the sibling file) share one layout binding and
 * differ only in image, texts and one margin. Each inflates the binding in onCreateView, makes the
 * dialog window transparent and pins it bottom-start, and later fills the bound views in
 * setContentOfFragment. Clicks on the tutorial layout are handed to clickListener from the parent
 * class, so dismissal and follow-up are decided there.
 */
package com.lordavex.who.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentVideoChatCameraAndMicTutorialDialogBinding

class VideoChatCameraTutorialDialogFragment : VideoChatTutorialRootDialogFragment() {

    private var binding: FragmentVideoChatCameraAndMicTutorialDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's own layout params are not taken from any
        // container.
        binding = FragmentVideoChatCameraAndMicTutorialDialogBinding.inflate(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // START is turned into LEFT or RIGHT from the decor view's resolved direction, so in a
        // right-to-left locale the dialog sits bottom-right. The !! needs the dialog and its
        // window to exist at this point.
        dialog?.window?.setGravity(Gravity.BOTTOM or
                Gravity.getAbsoluteGravity(Gravity.START, dialog?.window?.decorView?.layoutDirection!!))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Writes only into binding, so it has an effect only after onCreateView has set it; with a
     * null binding the safe call does nothing.
     */
    override fun setContentOfFragment() {
        val headerText = getString(R.string.turn_off_camera_tutorial_title)
        val bodyText = getString(R.string.turn_off_camera_tutorial_text)
        binding?.apply {
            videochatTutorialImageView.setImageResource(R.drawable.ic_videochat_tutorial_camera)
            textHeader.text = headerText
            textBody.text = bodyText
            // A null clickListener makes the tap a no-op.
            layoutVideochatTutorial.setOnClickListener { clickListener?.onClick(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
