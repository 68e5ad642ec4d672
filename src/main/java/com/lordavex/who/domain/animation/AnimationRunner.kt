/*
 * Starts animations and ties the ones in progress to an Android Lifecycle, so they pause, resume
 * and finish along with it. Each started animation is logged as an analytics event, kept in a list
 * and given a shared listener that drops it from the list when it finishes. The lifecycle observer
 * stays registered only while that list is non-empty. Only one lifecycle is observed at a time:
 * the last non-null one passed to runAnimation.
 */
package com.lordavex.who.domain.animation

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.domain.device.DeviceInfoProvider
import javax.inject.Inject
import timber.log.Timber

/**
 * Both dependencies are field-injected, so they must be set before runAnimation is called.
 */
class AnimationRunner @Inject constructor() {
    @Inject lateinit var eventManager: AnalyticsEventManager
    @Inject lateinit var deviceInfoProvider: DeviceInfoProvider

    private val animations = ArrayList<Animation>()
    private var lifecycle: Lifecycle? = null
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            resumeAnimations()
        }

        override fun onPause(owner: LifecycleOwner) {
            pauseAnimations()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            finishAnimations()
        }
    }
    private val animationListener = object : AnimationListener() {
        override fun onAnimationFinished(animation: Animation) {
            animations.remove(animation)
            // With no animations left, lifecycle events have nothing to act on, so the observer is
            // detached; startAnimation attaches it again.
            if (animations.isEmpty()) lifecycle?.removeObserver(lifecycleObserver)
            Timber.d("AnimationRunner::clean up animation")
        }
    }

    fun runAnimation(
        animation: Animation,
        nextAnimation: Animation? = null,
        lifecycle: Lifecycle? = null
    ) {
        // On a low-performance device a skippable animation never runs: nextAnimation is started
        // instead, or if there is none the animation is finished as skipped so its listeners still
        // hear the end.
        if (deviceInfoProvider.isLowPerformanceDevice && animation.canSkip()) {
            if (nextAnimation != null) startAnimation(nextAnimation, lifecycle)
            else animation.finish(true)
        } else {
            startAnimation(animation, lifecycle)
        }
    }

    private fun startAnimation(animation: Animation, lifecycle: Lifecycle?) {
        eventManager.logAppEventWithBlock(AppEvent.ANIMATION) {
            logAnimationEvent(animation, this)
        }

        animations.add(animation)
        if (lifecycle != null) {
            // Moving to a different lifecycle detaches the observer from the old one; re-adding it
            // to the same lifecycle has no further effect.
            if (lifecycle !== this.lifecycle) this.lifecycle?.removeObserver(lifecycleObserver)
            this.lifecycle = lifecycle
            lifecycle.addObserver(lifecycleObserver)
        }

        animation.addListener(animationListener)
        animation.start()
    }

    private fun logAnimationEvent(animation: Animation, bundle: Bundle) {
        bundle.putInt("id", animation.id)
        bundle.putString("name", animation.name)
    }

    fun finishAnimations() {
        Timber.d("AnimationRunner::finishAnimations")

        // Iterates over a copy because finish fires the shared listener, which removes the
        // animation from this list during the loop.
        animations.toList().forEach { animation ->
            if (animation.state != AnimationState.FINISHED) {
                // An animation that never started is reported as skipped (true); a running or
                // paused one is reported as not skipped (false).
                animation.finish(animation.state == AnimationState.NOT_STARTED)
            }
        }

        // Detached and cleared here as well, in case some finish call did not reach the shared
        // listener.
        this.lifecycle?.removeObserver(lifecycleObserver)
        animations.clear()
    }

    fun resumeAnimations() {
        animations.forEach { animation ->
            if (animation.state == AnimationState.PAUSED) animation.resume()
        }
    }

    fun pauseAnimations() {
        animations.forEach { animation ->
            if (animation.state == AnimationState.RUNNING) animation.pause()
        }
    }
}
