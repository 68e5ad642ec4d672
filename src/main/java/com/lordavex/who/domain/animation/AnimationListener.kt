/*
 * Callbacks for animation lifecycle events, each a no-op by default so subclasses override only
 * what they need.
 */
package com.lordavex.who.domain.animation

abstract class AnimationListener {
    open fun onAnimationFinished(animation: Animation) {}
    open fun onAnimationStarted(animation: Animation) {}
    open fun onAnimationPaused(animation: Animation) {}
    open fun onAnimationResumed(animation: Animation) {}
}
