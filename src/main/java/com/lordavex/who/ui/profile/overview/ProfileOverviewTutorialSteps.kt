/*
 * Lists the profile overview tutorial's steps, of which there is one, as BaseStepOptions.
 */
package com.lordavex.who.ui.profile.overview

import com.lordavex.who.customviews.tutorialui.BaseStepOptions

enum class ProfileOverviewTutorialSteps : BaseStepOptions {
    INITIAL_STEP
}
