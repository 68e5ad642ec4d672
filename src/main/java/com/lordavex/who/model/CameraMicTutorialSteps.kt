/*
 * Lists two tutorial step constants that can be used wherever a BaseStepOptions value is expected.
 */
package com.lordavex.who.model

import com.lordavex.who.customviews.tutorialui.BaseStepOptions

enum class CameraMicTutorialSteps: BaseStepOptions{
    CAMERA_STEP,
    MIC_STEP,
}
