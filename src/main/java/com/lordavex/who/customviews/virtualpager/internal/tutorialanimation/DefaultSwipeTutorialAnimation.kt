/*
 * Plays a swipe hint over a RecyclerView pager: a Lottie animation, a fading label and a short
 * scroll that nudges the list and brings it back. The Lottie start event launches the label fade
 * and the scroll together, and the Lottie end event hides the Lottie view again. The scroll reuses
 * one ValueAnimator, whose per-frame deltas are tracked through lastAnimatedValue and passed to
 * smoothScrollBy.
 */
package com.lordavex.who.customviews.virtualpager.internal.tutorialanimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lordavex.who.customviews.virtualpager.VirtualViewPagerOrientation

internal class DefaultSwipeTutorialAnimation(
    private val lottieView: LottieAnimationView,
    private val textView: TextView
) : VirtualPagerSwipeTutorialAnimation {

    /**
     * Created once and reconfigured on every startScrolling call, so its listeners must be cleared
     * before each reuse.
     */
    private val animator = ValueAnimator()

    private var lastAnimatedValue = 0

    private fun scrollByAnimatedValue(
        orientation: VirtualViewPagerOrientation, recyclerView: RecyclerView, valueAnimator: ValueAnimator
    ) {
        // Each update scrolls by the change since the last frame, so the list moves 20 pixels
        // forward and then back.
        val animatedValue = valueAnimator.animatedValue as Int
        // Example: if the previous frame was 7 and this one is 9, the list scrolls by 2; on the
        // reverse pass, 9 then 7 gives -2.
        val newPosition = animatedValue - lastAnimatedValue
        lastAnimatedValue = animatedValue
        val (xValue, yValue) = if (orientation == VirtualViewPagerOrientation.VERTICAL) {
            0 to newPosition
        } else newPosition to 0

        recyclerView.smoothScrollBy(xValue, yValue)
    }

    override fun cancel() {
        // end() jumps to the final value, which is 0 after the reverse pass, so the last update
        // scrolls back whatever offset remains. The Lottie and label animations keep running.
        if (animator.isRunning) animator.end()
    }

    override fun start(
        recyclerView: RecyclerView,
        orientation: VirtualViewPagerOrientation
    ) {
        // Skips a second start while Lottie is still playing, so listeners and scrolls do not
        // stack up.
        if (lottieView.isAnimating) return

        lottieView.visibility = View.VISIBLE

        // Each call that gets past the guard adds one listener, which removes itself when the
        // animation ends.
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animateSwipeTutorialText()
                startScrolling(recyclerView, orientation)
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieView.visibility = View.GONE
                lottieView.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        lottieView.playAnimation()
    }

    fun startScrolling(
        recyclerView: RecyclerView,
        orientation: VirtualViewPagerOrientation
    ) {
        // Drops the update listener from a previous run. Otherwise it would keep scrolling with
        // the old RecyclerView and orientation alongside the new run.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()

        animator.setIntValues(0, 20)
        lastAnimatedValue = 0

        animator.interpolator = LinearInterpolator()
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        // Duration is per iteration: 1500 ms forward to 20 and 1500 ms back to 0, so 3000 ms in
        // all.
        animator.duration = 1500L

        animator.addUpdateListener { scrollByAnimatedValue(orientation, recyclerView, it) }
        animator.start()
    }

    fun animateSwipeTutorialText() {
        textView.visibility = View.VISIBLE

        val fadeInDuration = 500L
        val textFadeInAnimation = ObjectAnimator.ofFloat(textView, View.ALPHA, 0f, 1f)
            .setDuration(fadeInDuration)

        val fadeOutDuration = 500L
        val fadeOutDelay = 2500L
        val textFadeOutAnimation = ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f)
            .setDuration(fadeOutDuration)

        val animatorSet = AnimatorSet()
        // The fade-out waits for both the 500 ms fade-in and the 2500 ms delay, which start
        // together. It therefore runs from 2500 to 3000 ms, and the label is fully opaque between
        // 500 and 2500 ms.
        animatorSet.play(textFadeOutAnimation).after(textFadeInAnimation).after(fadeOutDelay)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                textView.visibility = View.GONE
            }
        })

        animatorSet.start()
    }
}
