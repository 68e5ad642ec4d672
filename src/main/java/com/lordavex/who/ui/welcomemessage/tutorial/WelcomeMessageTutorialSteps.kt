/*
 * Lists the four welcome message tutorial steps in order, as tutorial step options.
 */
package com.lordavex.who.ui.welcomemessage.tutorial

import com.lordavex.who.customviews.tutorialui.BaseStepOptions

enum class WelcomeMessageTutorialSteps : BaseStepOptions {
    MEDIA_SELECT_STEP,
    GIFT_SELECT_STEP,
    ADD_MESSAGE_STEP,
    ACTIVATE_SWITCH_STEP
}
