/*
 * Reacts to animation lifecycle events for the watch fragment. A gift animation sets the
 * fragment's gift-in-progress flag when it starts and clears it when it finishes. A finished VIP
 * entry animation shows the next queued VIP entry, or clears animations and queues once the queue
 * is empty.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.domain.animation.Animation
import com.lordavex.who.domain.animation.AnimationListener
import com.lordavex.who.domain.animation.animations.IncomingGiftAnimation
import com.lordavex.who.domain.animation.animations.VipEnterAnimation

class WatchStreamAnimationListener(
    private val fragment: WatchStreamFragment,
) : AnimationListener() {
    override fun onAnimationFinished(animation: Animation) {
        // Animations other than these two types are ignored by both handlers.
        when (animation) {
            is IncomingGiftAnimation -> {
                fragment.isGiftAnimStarted = false
            }
            is VipEnterAnimation -> {
                if (fragment.enterQueueVip.isNotEmpty()) {
                    fragment.showVipEntered()
                } else {
                    fragment.clearAnimationsAndQueues()
                }
            }
        }
    }

    override fun onAnimationStarted(animation: Animation) {
        when (animation) {
            is IncomingGiftAnimation -> {
                fragment.isGiftAnimStarted = true
            }
        }
    }
}
