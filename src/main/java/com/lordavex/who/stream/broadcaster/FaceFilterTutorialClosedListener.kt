/*
 * Closing the tutorial, whatever step was showing, clears the activity's tutorial through its
 * tutorial manager and then calls openFaceUnity.
 */
package com.lordavex.who.stream.broadcaster

import com.lordavex.who.customviews.tutorialui.OnTutorialClosedListener
import com.lordavex.who.customviews.tutorialui.TutorialStep

internal class FaceFilterTutorialClosedListener(
    private val activity: StreamActivity,
) : OnTutorialClosedListener {
    override fun onClosed(step: TutorialStep) {
        activity.tutorialManager.get().clearTutorial()
        activity.openFaceUnity()
    }
}
