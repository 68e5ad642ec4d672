/*
 * Base for the video chat tutorial dialogs (camera and microphone). Once the view exists it asks
 * the subclass to fill its content. Subclasses inflate their own binding in onCreateView and hand
 * taps on their layout to clickListener, whose owner decides on dismissal and what follows.
 */
package com.lordavex.who.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

abstract class VideoChatTutorialRootDialogFragment : DialogFragment() {

    /**
     * While this is null, taps on the tutorial do nothing.
     */
    var clickListener: View.OnClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContentOfFragment()
    }

    abstract fun setContentOfFragment()

}
