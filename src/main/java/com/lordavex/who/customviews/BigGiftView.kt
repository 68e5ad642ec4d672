/*
 * Queues incoming gifts and plays them one at a time in one of three child views (Lottie,
 * alpha-channel video or PNG), chosen by each gift's type. addBigGiftToQueue appends a gift and
 * starts playback only when nothing is playing. showNextBigGift takes the head and passes a
 * type-specific animation to the injected runner. When that animation finishes, the shared
 * listener hides the matching view and polls again, so the queue drains in arrival order. init
 * must run before gifts play, because an animation is only built once an audio player exists;
 * detaching releases that player and resets the init flags so init can run again.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.danikula.videocache.HttpProxyCacheServer
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.hide
import com.lordavex.who.customviews.alphamovie.AlphaMovieView
import com.lordavex.who.databinding.LayoutBigGiftBinding
import com.lordavex.who.domain.animation.Animation
import com.lordavex.who.domain.animation.AnimationListener
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.animation.BaseAnimation
import com.lordavex.who.domain.animation.animations.LottieGiftAnimation
import com.lordavex.who.domain.animation.animations.PngGiftAnimation
import com.lordavex.who.domain.animation.animations.VideoGiftAnimation
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.SimpleAudioPlayer
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.LinkedList
import javax.inject.Inject

private val TAG = BigGiftView::class.java.simpleName

@AndroidEntryPoint
class BigGiftView : Hilt_BigGiftView {

    @Inject
    lateinit var animationRunner: AnimationRunner

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Built on first access, so it also comes into being on detach if no video gift ever used it.
     * The video animation loads through this caching proxy.
     */
    private val proxy by lazy { HttpProxyCacheServer(context) }
    private val binding: LayoutBigGiftBinding
    private val lottieAnimationView: LottieAnimationView
    private val videoGiftView: AlphaMovieView
    private val viewPngGift: PngGiftView
    /**
     * FIFO of gifts not yet shown; poll removes a gift as it starts, so the playing gift is no
     * longer in this list.
     */
    private val bigGiftList = LinkedList<APIGift>()
    /**
     * Set when a gift is polled and cleared by the listener or clearQueue; addBigGiftToQueue
     * checks it so a second gift never starts over a running one.
     */
    private var isAnimating = false
    /**
     * Lets clearCurrentAnimation hide only the view the last gift used.
     */
    private var currentGiftType: APIGiftType? = null
    private var audioPlayer: SimpleAudioPlayer? = null
    /**
     * Guards the audio player setup in init so repeated calls create one player; reset on detach.
     */
    private var isLottieAnimationViewInitialized = false
    private var isVideoGiftViewInitialized = false

    /**
     * All three constructors inflate the layout into this view and cache its children. A null
     * context throws here because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {
        binding = LayoutBigGiftBinding.inflate(LayoutInflater.from(context), this, true)
        lottieAnimationView = binding.bigGiftAnimation
        videoGiftView = binding.alphaMovieView
        viewPngGift = binding.viewPngGift
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutBigGiftBinding.inflate(LayoutInflater.from(context), this, true)
        lottieAnimationView = binding.bigGiftAnimation
        videoGiftView = binding.alphaMovieView
        viewPngGift = binding.viewPngGift
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = LayoutBigGiftBinding.inflate(LayoutInflater.from(context), this, true)
        lottieAnimationView = binding.bigGiftAnimation
        videoGiftView = binding.alphaMovieView
        viewPngGift = binding.viewPngGift
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * One listener is shared by every animation. It clears isAnimating first so that, if the queue
     * is then empty, the next added gift starts at once.
     */
    private val animationListener = object : AnimationListener() {
        override fun onAnimationFinished(animation: Animation) {
            isAnimating = false
            onAnimationEnded()
        }
    }

    private fun clearAnimations() {
        clearLottieAnimation()
        clearVideoGiftAnimation()
        clearPngAnimation()
    }

    /**
     * Does nothing while currentGiftType is still null, before any gift has played.
     */
    private fun clearCurrentAnimation() {
        when (currentGiftType) {
            APIGiftType.LOTTIE -> clearLottieAnimation()
            APIGiftType.VIDEO_GIFT -> clearVideoGiftAnimation()
            APIGiftType.PNG -> clearPngAnimation()
            else -> {}
        }
    }

    private fun clearLottieAnimation() {
        Timber.d("clearLottieAnimation")
        audioPlayer?.stop()
        lottieAnimationView.hide()
    }

    private fun clearPngAnimation() {
        Timber.d("clearPngAnimation")
        audioPlayer?.stop()
        viewPngGift.hide()
    }

    private fun clearVideoGiftAnimation() {
        Timber.d("clearVideoGiftAnimation")
        videoGiftView.hide()
    }

    /**
     * The finished view is hidden before the next gift is set up, so a following gift of the same
     * type reuses the same view.
     */
    private fun onAnimationEnded() {
        Timber.d("onAnimationEnded")
        clearCurrentAnimation()
        showNextBigGift()
    }

    /**
     * The type is stored before dispatch so the later clear matches it; other types store the type
     * but start no animation.
     */
    private fun setBigGiftProperties(gift: APIGift) {
        currentGiftType = gift.giftType
        when (gift.giftType) {
            APIGiftType.LOTTIE -> setLottieGift(gift)
            APIGiftType.VIDEO_GIFT -> setVideoGift(gift)
            APIGiftType.PNG -> setPngGift(gift)
            else -> {}
        }
    }

    private fun setLottieGift(gift: APIGift) {
        Timber.d("setLottieGift: $gift")
        audioPlayer?.let {
            val iAnimation: BaseAnimation = LottieGiftAnimation(gift, lottieAnimationView, it)
            iAnimation.addListener(animationListener)
            animationRunner.runAnimation(iAnimation)
        }
    }

    private fun setPngGift(gift: APIGift) {
        Timber.v("setPngGift: $gift")
        // This is null when welcome settings are absent and is passed on as is.
        val duration = appSessionManager.getWelcomeSettings()?.pngGiftPlayDuration
        viewPngGift.setPngGiftUI(gift)
        audioPlayer?.let {
            val iAnimation: BaseAnimation = PngGiftAnimation(gift, duration, viewPngGift, it)
            iAnimation.addListener(animationListener)
            animationRunner.runAnimation(iAnimation)
        }
    }

    private fun setVideoGift(gift: APIGift) {
        Timber.d("setVideoGift: $gift")
        audioPlayer?.let {
            val iAnimation: BaseAnimation = VideoGiftAnimation(gift, videoGiftView, proxy, it)
            iAnimation.addListener(animationListener)
            animationRunner.runAnimation(iAnimation)
        }
    }

    /**
     * Shares a monitor with addBigGiftToQueue, so checking isAnimating and polling cannot
     * interleave across threads. If the list is empty, poll returns null and nothing changes.
     */
    @Synchronized
    private fun showNextBigGift() {
        Timber.d("showNextBigGift")
        if (audioPlayer == null) return
        while (!isAnimating) {
            val gift = bigGiftList.poll() ?: break
            isAnimating = gift.giftType == APIGiftType.LOTTIE ||
                gift.giftType == APIGiftType.VIDEO_GIFT || gift.giftType == APIGiftType.PNG
            setBigGiftProperties(gift)
        }
    }

    @Synchronized
    fun addBigGiftToQueue(gift: APIGift) {
        bigGiftList.add(gift)
        if (!isAnimating) showNextBigGift()
    }

    fun clearQueue() {
        clearAnimations()
        bigGiftList.clear()
        isAnimating = false
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the queue.
     */
    fun getQueue(): LinkedList<APIGift> {
        return bigGiftList
    }

    /**
     * Creates the lifecycle-bound player at high volume and prepares the video view, each only
     * once until detach.
     */
    fun init(lifecycle: Lifecycle) {
        if (!isLottieAnimationViewInitialized) {
            audioPlayer = SimpleAudioPlayer(lifecycle)
            audioPlayer?.initializeWithVolume(context, SimpleAudioPlayer.AudioVolume.HIGH)
            isLottieAnimationViewInitialized = true
        }
        if (!isVideoGiftViewInitialized) {
            isVideoGiftViewInitialized = true
            videoGiftView.initPlayer()
        }
        // Gifts queued before the player existed start now.
        showNextBigGift()
    }

    /**
     * Releases the player and proxy before clearing, and resets both flags so a reattached view
     * can be initialized again.
     */
    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow")
        audioPlayer?.stopAndRelease()
        proxy.shutdown()
        clearQueue()
        lottieAnimationView.removeAllAnimatorListeners()
        // Reset intializes View
        isVideoGiftViewInitialized = false
        isLottieAnimationViewInitialized = false
        super.onDetachedFromWindow()
    }

    /**
     * Removes the first entry equal to the gift; the gift that is playing is already out of the
     * list.
     */
    fun removeIfExists(gift: APIGift) {
        bigGiftList.remove(gift)
    }

    /**
     * Each add may start playback. Example: an idle view given [A, B, C] plays A at once and
     * queues B and C.
     */
    fun updateQueue(list: LinkedList<APIGift>) {
        bigGiftList.clear()
        list.forEach(this@BigGiftView::addBigGiftToQueue)
    }
}
