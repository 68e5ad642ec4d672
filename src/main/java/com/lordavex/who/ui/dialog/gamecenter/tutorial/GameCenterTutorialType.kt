/*
 * Lists three tutorial steps, each carrying an int equal to its ordinal, 0 to 2.
 */
package com.lordavex.who.ui.dialog.gamecenter.tutorial

import com.lordavex.who.customviews.tutorialui.BaseStepOptions

enum class GameCenterTutorialType(val type: Int) : BaseStepOptions {
    FIRST_TUTORIAL(0),
    SECOND_TUTORIAL(1),
    THIRD_TUTORIAL(2),
}
