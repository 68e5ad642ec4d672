/*
 * Acts only when an animation ends, where showTermsFirst chooses between showing the terms and
 * setting up the face filter preview. Start, cancel and repeat do nothing.
 */
package com.lordavex.who.stream.broadcaster

import android.animation.Animator

internal class TermsAnimationEndListener(
    private val showTermsFirst: Boolean,
    private val activity: StreamActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // no op
    }
    /**
     * Android also calls this after a cancel, so a cancelled animation still leads to one of the
     * two branches.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (showTermsFirst) {
            activity.showTerms()
        } else {
            activity.setupFaceFilterPreview()
        }
    }
    override fun onAnimationCancel(animation: Animator) {
        // no op
    }
    override fun onAnimationRepeat(animation: Animator) {
        // no op
    }
}
