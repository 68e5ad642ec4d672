/*
 * Plays a gift as a Lottie animation loaded from a URL into a given LottieAnimationView, with an
 * optional delayed sound. start registers an animator listener, then loads and plays the animation
 * and shows the view; if there is no view or no animation URL, it finishes at once as skipped. The
 * animation finishes, not skipped, when the view's animator ends or is cancelled. Pause and resume
 * are forwarded to the view. finish detaches the listener, hides the view and drops the reference
 * to it. Image assets, when an images base URL is given, are fetched remotely through Glide.
 */
package com.lordavex.who.domain.animation.animations

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.domain.animation.BaseAnimation
import com.bumptech.glide.Glide
import com.lordavex.who.utilities.SimpleAudioPlayer

class LottieGiftAnimation(
    private val gift: APIGift,
    private var animationView: LottieAnimationView?,
    private val audioPlayer: SimpleAudioPlayer
) : BaseAnimation() {
    override val id: Int
        get() = gift.id

    override val name: String
        get() = "lottie_gift: ${gift.name}"

    /**
     * Skippable, so on low-performance devices AnimationRunner skips it or starts the next
     * animation instead.
     */
    private val skippable = true
    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            finish(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            finish(false)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    override fun start() {
        super.start()

        val view = this.animationView
        view?.apply {
            addAnimatorListener(animatorListener)
            gift.animationUrl?.let { lottieUrl ->
                setAnimationFromUrl(lottieUrl)
                gift.lottieImagesBaseUrl?.let { lottieImagesUrl ->
                    val fileFolder = gift.id.toString() + gift.name
                    setImageAssets(this, lottieImagesUrl, fileFolder)
                }
                removeAllLottieOnCompositionLoadedListener()
                playAnimation()
                playGiftSound()
                show()
            } ?: finish(true)
        } ?: finish(true)
    }

    override fun pause() {
        super.pause()
        animationView?.pauseAnimation()
    }

    override fun resume() {
        super.resume()
        animationView?.resumeAnimation()
    }

    override fun finish(skipped: Boolean) {
        animationView?.let { view ->
            view.removeAnimatorListener(animatorListener)
            view.hide()
        }
        // Cleared so later pause, resume or sound calls become no-ops.
        animationView = null
        super.finish(skipped)
    }

    override fun canSkip() = skippable

    private fun playGiftSound() {
        val url = gift.soundUrl
        val sound = gift.sound
        // Plays only when the gift's sound flag is set and it has a non-empty sound URL.
        val isNeedToPlay = sound && !url.isNullOrEmpty()

        if (isNeedToPlay) animationView?.let { view ->
            view.postDelayed({
                playSound(this, view, url.orEmpty())
            }, 200)
        }
    }

    private fun setImageAssets(
        lottieAnimationView: LottieAnimationView,
        baseUrl: String,
        fileName: String
    ) {
        lottieAnimationView.setImageAssetsFolder("remote_lottie/$fileName")
        // The delegate is called by Lottie for each image asset the composition needs.
        lottieAnimationView.setImageAssetDelegate {
            resolveImageAsset(lottieAnimationView, baseUrl, it)
        }
    }

    companion object {
        /**
         * Static helper that receives the animation explicitly to reach its audio player.
         */
        private fun playSound(
            animation: LottieGiftAnimation,
            lottieAnimationView: LottieAnimationView,
            url: String
        ) {
            animation.audioPlayer.playRemoteAudio(lottieAnimationView.context, url)
        }

        private fun resolveImageAsset(
            lottieAnimationView: LottieAnimationView,
            baseUrl: String,
            asset: LottieImageAsset
        ): Bitmap? {
            // Glide loads the base URL joined with the asset's file name and stores the bitmap on
            // the asset when it is ready; clearing the load sets it back to null.
            Glide.with(lottieAnimationView).asBitmap()
                .load(baseUrl + asset.fileName)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                        asset.setBitmap(resource)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                        asset.setBitmap(null)
                    }
                })

            // Returns whatever bitmap the asset holds at this moment, which is null until a load
            // has stored one.
            return asset.getBitmap()
        }
    }
}
