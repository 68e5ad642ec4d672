/*
 * Balloon placements: the three UP values show it below the target, and the four DOWN values show
 * it above.
 */
package com.lordavex.who.customviews.tutorialui

enum class SpeechBalloonRotation {

    UP,

    UP_START,

    UP_END,

    DOWN,

    DOWN_END,

    DOWN_START,

    DOWN_START_MIDDLE
}
