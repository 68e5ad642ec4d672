/*
 * Moves the tutorial one step forward or back through viewModel.stepOrder and writes the new step
 * into view state.
 */
package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps

internal class WelcomeMessageTutorialStepUpdater(
    private val step: TutorialStep,
    private val viewModel: WelcomeMessageViewModel,
    private val forward: Boolean
) {
    fun update() {
        val previousTutorialStep = step.stepOption
        val currentStepIndex =
            viewModel.stepOrder.indexOf(previousTutorialStep)
        // A step missing from stepOrder leaves the state unchanged.
        if (currentStepIndex == -1) return
        val nextStepIndex =
            if (forward) currentStepIndex + 1 else currentStepIndex - 1

        // Going forward from ACTIVATE_SWITCH_STEP finishes the tutorial instead of advancing, and
        // it is checked before the bounds test.
        if (forward && previousTutorialStep == WelcomeMessageTutorialSteps.ACTIVATE_SWITCH_STEP) {
            viewModel.handleFinishedTutorial()
            return
        }

        // Example: with three steps, going back from index 0 gives -1 and going forward from 2
        // gives 3, and both return with no change.
        if (nextStepIndex !in viewModel.stepOrder.indices) return
        val nextTutorialStep =
            viewModel.stepOrder[nextStepIndex]
        viewModel.updateViewState {
            withTutorialStep(nextTutorialStep, it)
        }
    }

    private fun withTutorialStep(
        nextTutorialStep: WelcomeMessageTutorialSteps,
        state: WelcomeMessageState
    ) = state.copy(
        currentTutorialStep = nextTutorialStep
    )
}
