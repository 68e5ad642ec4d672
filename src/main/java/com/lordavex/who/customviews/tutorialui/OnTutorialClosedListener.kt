/*
 * Callback given the step whose speech bubble reported a close action.
 */
package com.lordavex.who.customviews.tutorialui

interface OnTutorialClosedListener {

    fun onClosed(tutorialStep: TutorialStep)
}
