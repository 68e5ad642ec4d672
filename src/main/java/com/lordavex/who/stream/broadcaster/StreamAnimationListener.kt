/*
 * Keeps the activity's gift and VIP entry state in step with the animation system.
 * isGiftAnimStarted is set true when an incoming gift animation starts and false when one
 * finishes. A finished VIP entry animation shows the next queued VIP, or clears animations and
 * queues once enqueued VIPs run out.
 */
package com.lordavex.who.stream.broadcaster

import com.lordavex.who.domain.animation.Animation
import com.lordavex.who.domain.animation.AnimationListener
import com.lordavex.who.domain.animation.animations.IncomingGiftAnimation
import com.lordavex.who.domain.animation.animations.VipEnterAnimation

internal class StreamAnimationListener(private val activity: StreamActivity) : AnimationListener() {
    override fun onAnimationFinished(animation: Animation) {
        if (animation is IncomingGiftAnimation) {
            activity.isGiftAnimStarted = false
        } else if (animation is VipEnterAnimation) {
            if (activity.enterQueueVip.isNotEmpty()) {
                activity.showVipEntered()
            } else {
                activity.clearAnimationsAndQueues()
            }
        }
    }

    override fun onAnimationStarted(animation: Animation) {
        if (animation is IncomingGiftAnimation) {
            activity.isGiftAnimStarted = true
        }
    }
}
