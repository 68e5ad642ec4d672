/*
 * Runs three animations at once when started: a scale pulse on the multiplier label, a vertical
 * bounce of the bonus view and a count-up from count to count times multiplier. Only the bounce
 * ends the animation, calling finish(false) from its end listener; the pulse lasts 2000 ms and the
 * count-up 1000 ms, both shorter. The count-up needs both multiplier and count, and missing either
 * leaves the count view unchanged.
 */
package com.lordavex.who.domain.animation.animations

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.animation.doOnEnd
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.customviews.WhoTextView
import com.lordavex.who.domain.animation.BaseAnimation
import timber.log.Timber

/**
 * Animation for a gift bonus multiplier: it pulses the multiplier label,
 * bounces the bonus view and counts up to the multiplied total, and finishes when the bounce ends.
 */
class PremiumMediaGiftBonusAnimation(
    private val bonusView: View?,
    private val countView: WhoTextView?,
    private val multiplierView: WhoTextView?,
    private val multiplier: Float?,
    private val count: Int?,
) : BaseAnimation() {

    override fun canSkip(): Boolean = false

    /**
     * Grows the label to 1.5x around its centre and back; repeatCount 3 with REVERSE gives four
     * 500 ms runs, and fillAfter false leaves the label at normal size afterwards.
     */
    private val scaleAnimation = ScaleAnimation(
        1f,
        1.5f,
        1f,
        1.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
    ).apply {
        duration = 500
        repeatCount = 3
        repeatMode = Animation.REVERSE
        fillAfter = false
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun start() {
        super.start()
        showMultiplier()
        bounce()
        animateCount()
    }

    /**
     * Whole values drop the decimal part: 2.0 gives "x2", while 1.5 gives "x1.5".
     */
    private fun formatMultiplier(multiplier: Float): String =
        if (multiplier % 1f == 0f) "x${multiplier.toInt()}" else "x${"%.1f".format(multiplier)}"

    private fun animateCount() {
        val targetMultiplier = multiplier ?: return
        val initialCount = count ?: return

        // For count 7 and multiplier 1.5 the target is 10.5, which startCountAnimator truncates to
        // 10.
        val target = initialCount * targetMultiplier

        countView?.text = initialCount.toString()
        // Posting defers the animator to the view's message queue; count is read again there with
        // !!, which holds because the null checks above return before this post.
        countView?.post { startCountAnimator(this, target) }
    }

    private fun bounce() {
        val view = bonusView ?: return
        val context = view.context ?: return
        // The view rises 7 dp and returns; four 600 ms runs take 2400 ms in all, the longest part,
        // so the animation finishes when they end.
        val offsetPx = (-7).dpToPx(context)

        ObjectAnimator.ofFloat(view, "translationY", 0f, offsetPx.toFloat(), 0f).apply {
            duration = 600
            repeatCount = 3
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            doOnEnd { finish(false) }
            start()
        }
    }

    private fun showMultiplier() {
        // A null multiplier clears the label text, and the pulse still runs.
        multiplierView?.text = multiplier?.let(::formatMultiplier)
        multiplierView?.startAnimation(scaleAnimation)
    }

    companion object {
        private fun startCountAnimator(animation: PremiumMediaGiftBonusAnimation, target: Float) {
            ValueAnimator.ofInt(animation.count!!, target.toInt()).apply {
                addUpdateListener { onCountUpdate(animation, it) }
                duration = 1000
                start()
            }
        }

        private fun onCountUpdate(animation: PremiumMediaGiftBonusAnimation, it: ValueAnimator) {
            Timber.d("Animated value: ${it.animatedValue as Int}")
            // Each frame writes the current integer to countView, skipped if that view is null.
            val value = it.animatedValue as Int
            animation.countView?.text = value.toString()
        }
    }
}
