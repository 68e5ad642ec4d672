/*
 * Shows a gift image view for a timed run: a one-second fade-in, a hold, a 300 ms fade-out, then
 * finish(true). start hands the view to fadeInAnimation, whose end listener starts
 * fadeOutAnimation, whose end listener calls finish, so each phase is chained through listener
 * callbacks on the same view. The gift sound, when enabled, is posted on the view 200 ms after the
 * fade-in begins. finish can also be called from outside; it detaches the current listener, clears
 * the animation and hides the view.
 */
package com.lordavex.who.domain.animation.animations

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import com.lordavex.who.api.APIGift
import com.lordavex.who.customviews.PngGiftView
import com.lordavex.who.domain.animation.BaseAnimation
import com.lordavex.who.utilities.SimpleAudioPlayer

/**
 * Animation that fades in a gift image view, plays the gift's sound,
 * and fades out after the given duration.
 */
class PngGiftAnimation(
    private val gift: APIGift,
    private val durationMs: Long?,
    private var giftView: PngGiftView?,
    private val audioPlayer: SimpleAudioPlayer,
) : BaseAnimation() {

    override fun canSkip(): Boolean = true

    override fun start() {
        super.start()
        // With no view there is nothing to fade, and the fade chain never starts.
        val view = giftView ?: return
        fadeInAnimation(view)
    }

    override fun finish(immediate: Boolean) {
        super.finish(immediate)
        // The listener is removed before clearing so that its end callback cannot start the next
        // phase or call finish again for the cleared animation.
        giftView?.animation?.setAnimationListener(null)
        giftView?.clearAnimation()
        giftView?.visibility = View.GONE
    }

    private fun fadeInAnimation(view: View) {
        val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 1000
        }

        view.visibility = View.VISIBLE
        playSoundDelayed()

        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // AlphaAnimation only changes how the view is drawn, so the end state is set on
                // the view itself before the next phase starts.
                view.alpha = 1f
                view.visibility = View.VISIBLE
                fadeOutAnimation(view)
            }
        })
        view.startAnimation(fadeInAnimation)
    }

    private fun fadeOutAnimation(view: View) {
        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
            interpolator = AccelerateInterpolator()

            val targetDuration = durationMs
            // Hold time before fading out: durationMs 5000 gives 4000 ms, so the whole run is
            // about 1000 + 4000 + 300 ms; null or any value up to 1000 falls back to 2000 ms.
            val startOffset =
                if (targetDuration == null || targetDuration <= 1000L) 2000L else targetDuration - 1000L

            this.startOffset = startOffset
            duration = 300
        }

        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.alpha = 1f
                view.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view.alpha = 0f
                view.visibility = View.INVISIBLE
                finish(true)
            }
        })
        view.startAnimation(fadeOutAnimation)
    }

    private fun playSoundDelayed() {
        // Plays only when the gift has sound enabled and a non-empty URL.
        val soundUrl = gift.soundUrl.takeIf { gift.sound }?.takeIf { it.isNotEmpty() } ?: return
        val view = giftView ?: return
        view.postDelayed(
            { playSound(this, view, soundUrl) },
            200L,
        )
    }

    private companion object {
        fun playSound(animation: PngGiftAnimation, view: PngGiftView, url: String) {
            animation.audioPlayer.playRemoteAudio(view.context, url)
        }
    }
}
