/*
 * Moving forward in the tutorial takes the same path as closing it: it clears the tutorial and
 * calls openFaceUnity. Moving back is ignored, so the current step stays shown.
 */
package com.lordavex.who.stream.broadcaster

import com.lordavex.who.customviews.tutorialui.OnTutorialStepChangeListener
import com.lordavex.who.customviews.tutorialui.TutorialStep

internal class FaceFilterTutorialStepListener(
    private val activity: StreamActivity,
) : OnTutorialStepChangeListener {
    override fun onPreviousStep(step: TutorialStep) {
        // no op
    }

    override fun onNextStep(step: TutorialStep) {
        activity.tutorialManager.get().clearTutorial()
        activity.openFaceUnity()
    }
}
