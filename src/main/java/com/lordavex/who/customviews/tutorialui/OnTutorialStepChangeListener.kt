/*
 * Callbacks for a bubble's previous and next actions, each given its step.
 */
package com.lordavex.who.customviews.tutorialui

interface OnTutorialStepChangeListener {

    fun onNextStep(tutorialStep: TutorialStep)

    fun onPreviousStep(tutorialStep: TutorialStep)
}
