/*
 * Shows the microphone variant of the video chat tutorial dialog, using the same layout as the
 * camera variant. The window is made transparent and placed at bottom-start in onCreateView.
 * setContentOfFragment then sets the mic image and texts, forwards taps on the layout to the
 * parent's clickListener, and shifts the lower part of the card sideways.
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
import com.lordavex.who.utilities.dp2px

class VideoChatMicTutorialDialogFragment : VideoChatTutorialRootDialogFragment() {

    private var binding: FragmentVideoChatCameraAndMicTutorialDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoChatCameraAndMicTutorialDialogBinding.inflate(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // getAbsoluteGravity maps START to LEFT for left-to-right and RIGHT for right-to-left
        // directions. The !! requires a dialog window here.
        dialog?.window?.setGravity(Gravity.BOTTOM or
                Gravity.getAbsoluteGravity(Gravity.START, dialog?.window?.decorView?.layoutDirection!!))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Depends on binding from onCreateView; before that the whole block is skipped.
     */
    override fun setContentOfFragment() {
        val headerText = getString(R.string.turn_off_mic_tutorial_title)
        val bodyText = getString(R.string.turn_off_mic_tutorial_text)
        binding?.apply {
            videochatTutorialImageView.setImageResource(R.drawable.ic_videochat_tutorial_mic)
            textHeader.text = headerText
            textBody.text = bodyText
            layoutVideochatTutorial.setOnClickListener { clickListener?.onClick(it) }
            // Only this variant moves the lower container; the camera variant keeps the layout's
            // margin.
            containerVideochatTutorialLowerPart.apply {
                // The cast needs the container's parent to give it margin-aware params, otherwise
                // it throws ClassCastException. The 155 dp start margin follows the layout
                // direction.
                val newMargins = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = 155.dp2px()
                }
                // Assigning layoutParams back makes the view request a new layout, so the margin
                // change on the same object is applied.
                layoutParams = newMargins
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
