/*
 * Plays a three-step slide animation on a gift view after it has been measured, then removes the
 * gift view from the fragment's root layout. The fragment's isGiftAnimStarted flag is true from
 * the start of run until the sequence ends, so the fragment can tell whether a gift animation is
 * running. The computed offsets are written into the shared w and h references, so the caller can
 * read them afterwards.
 */
package com.lordavex.who.stream.watcher

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.R
import com.lordavex.who.customviews.CustomStreamGiftView
import kotlin.jvm.internal.Ref

class GiftPreDrawRunnable(
    private val view: View,
    private val fragment: WatchStreamFragment,
    private val w: Ref.IntRef,
    private val h: Ref.IntRef,
    private val anim: AnimatorSet,
    private val newCustomStreamGiftView: CustomStreamGiftView
) : Runnable {

    override fun run() { // Notify the fragment whether the anim started or not
        fragment.isGiftAnimStarted = true
        // The offsets come from the measured size, so run must execute after layout. For example,
        // a width of 300 and a height of 80 give w 520 and h 100.
        w.element = view.measuredWidth + 220
        h.element = view.measuredHeight + 20
        val obj: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", w.element.toFloat())
            .setDuration(500)
        val obj1: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationY", -h.element.toFloat())
                .setDuration(500)
        // translationX is an absolute value, so this step moves the view from +w to -w, twice the
        // distance of the first step.
        val obj2: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationX", -w.element.toFloat())
                .setDuration(500)

        // Start delays
        obj1.startDelay = 750
        obj2.startDelay = 750
        // With the delays included, the sequence lasts 500 + 1250 + 1250 = 3000 ms.
        anim.playSequentially(obj, obj1, obj2)
        anim.start()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                fragment.isGiftAnimStarted = false

                // At the end of the animation, remove the gift view from the root layout
                try {
                    // requireView throws once the fragment has no view. That exception, like any
                    // other here, is caught and ignored.
                    val rootLayout: ConstraintLayout =
                        fragment.requireView().findViewById(R.id.rootView)
                    rootLayout.removeView(newCustomStreamGiftView)
                } catch (ignored: Exception) {
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

}
