/*
 * Life stages of an animation, as set by BaseAnimation's methods.
 */
package com.lordavex.who.domain.animation

enum class AnimationState {
    NOT_STARTED,
    RUNNING,
    PAUSED,
    FINISHED
}
