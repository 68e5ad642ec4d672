/*
 * Lists three tutorial step constants that can be used wherever a BaseStepOptions value is
 * expected.
 */
package com.lordavex.who.model

import com.lordavex.who.customviews.tutorialui.BaseStepOptions

enum class MainActivityTutorials : BaseStepOptions {
    AGE_FILTER,
    FAVORITE_FILTERING,
    GAME_CENTER_FIRST_STEP
}
