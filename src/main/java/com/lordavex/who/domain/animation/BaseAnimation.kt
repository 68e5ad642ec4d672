/*
 * Base implementation of Animation: each method sets the matching state and then tells every
 * registered listener, in the order they were added. No transition is checked, so for example
 * pause on a NOT_STARTED animation still sets PAUSED. Subclasses override id and name, which
 * default to 0 and "animation".
 */
package com.lordavex.who.domain.animation

import timber.log.Timber

abstract class BaseAnimation : Animation {
    override val id = 0
    override val name = "animation"

    override var state = AnimationState.NOT_STARTED

    private val listeners = arrayListOf<AnimationListener>()

    override fun start() {
        Timber.d("start animation")
        state = AnimationState.RUNNING
        listeners.forEach { listener -> listener.onAnimationStarted(this) }
    }

    override fun pause() {
        Timber.d("pause animation")
        state = AnimationState.PAUSED
        listeners.forEach { listener -> listener.onAnimationPaused(this) }
    }

    override fun resume() {
        Timber.d("resume animation")
        state = AnimationState.RUNNING
        listeners.forEach { listener -> listener.onAnimationResumed(this) }
    }

    override fun finish(skipped: Boolean) {
        Timber.d("finish animation. is skipped: $skipped")
        state = AnimationState.FINISHED
        listeners.forEach { listener -> listener.onAnimationFinished(this) }
        // Listeners are dropped after the finish notification, so any later call reaches only
        // listeners added again.
        listeners.clear()
    }

    override fun addListener(listener: AnimationListener) {
        listeners.add(listener)
    }
}
