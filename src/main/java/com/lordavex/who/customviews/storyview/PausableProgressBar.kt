package com.lordavex.who.customviews.storyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.lordavex.who.R
import com.lordavex.who.customviews.storyview.utils.PausableScaleAnimation

/**
 * Progress bar animation that supports pausing and resuming from where it left off.
 */
class PausableProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val backProgress: View?
    private val frontProgress: View?
    private val maxProgress: View?
    private var duration = PROGRESS_BAR_ANIMATION_DEFAULT_DURATION_MILLIS
    private var callback: Callback? = null

    /**
     * Whether the current animation has started.
     */
    private var isStarted = false

    /**
     * Current progress animation, kept for pausing, resuming or cancelling it.
     */
    private var animation: PausableScaleAnimation? = null

    /**
     * A callback interface to get notified about the animation's status.
     */
    interface Callback {
        fun onStarted()

        fun onFinished()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.pausable_progress, this)
        frontProgress = findViewById(R.id.front_progress)
        backProgress = findViewById(R.id.back_progress)
        maxProgress = findViewById(R.id.max_progress)
    }

    /**
     * Shows or hides the max progress indicator, cancels the current animation
     * and notifies the callback that it finished.
     *
     * @param finished Whether the max progress indicator is shown.
     */
    private fun setMaxProgressActive(finished: Boolean) {
        // The colour is changed only when showing; hiding leaves the previous background in place.
        if (finished) {
            maxProgress?.setBackgroundResource(R.color.progress_max_active)
        }
        maxProgress?.visibility = if (finished) VISIBLE else GONE
        if (animation == null) {
            return
        }
        // Detaching first stops cancel() from ending through the listener, so onFinished below is
        // reported once, and only when an animation exists.
        animation!!.setAnimationListener(null)
        animation!!.cancel()
        callback?.onFinished()

    }

    // Scales the front progress from empty to full over the duration.
    private fun startFrontAnimation() {
        maxProgress?.visibility = GONE
        // A zero or negative duration is replaced by the 4000 ms default and kept for later
        // starts.
        if (duration <= NUM_0) {
            duration = PROGRESS_BAR_ANIMATION_DEFAULT_DURATION_MILLIS
        }
        // Scales X from 0 to 1 around x = 0 with Y fixed, so the front bar grows from its left
        // edge. At 2000 ms of 4000 it is half full.
        animation = PausableScaleAnimation(
            NUM_0.toFloat(),
            NUM_1.toFloat(),
            NUM_1.toFloat(),
            NUM_1.toFloat(),
            Animation.ABSOLUTE, NUM_0.toFloat()
            , Animation.RELATIVE_TO_SELF, NUM_0.toFloat()
        )
        animation!!.duration = duration
        //Controls rate of change of the animation.
        //LinearInterpolator - rate to which the animation changes is constant
        animation!!.interpolator = LinearInterpolator()
        animation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                //Will mark the animation finished.
                //Also will notify the listener.
                isStarted = false
                callback?.onFinished()
            }

            override fun onAnimationStart(animation: Animation) {
                //Look whether animation has begun
                if (isStarted) {
                    return
                }
                isStarted = true
                backProgress?.visibility = VISIBLE
                callback?.onStarted()
            }
        })
        //Keeps the final state after the animation ends
        animation!!.fillAfter = true
        //Starts the animation on the front_progress
        frontProgress?.startAnimation(animation)
    }

    // It does the reverse of startFrontAnimation().
    private fun startBackAnimation() {
        maxProgress?.visibility = GONE
        if (duration <= NUM_0) {
            duration = PROGRESS_BAR_ANIMATION_DEFAULT_DURATION_MILLIS
        }
        // Mirror of the front animation: the back bar shrinks in X from full to empty around x =
        // 0.
        animation = PausableScaleAnimation(
            NUM_1.toFloat(),
            NUM_0.toFloat(),
            NUM_1.toFloat(),
            NUM_1.toFloat(),
            Animation.ABSOLUTE, NUM_0.toFloat(),
            Animation.RELATIVE_TO_SELF, NUM_0.toFloat()
        )
        animation!!.duration = duration
        animation!!.interpolator = LinearInterpolator()
        animation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                //Will mark the animation finished.
                //Also will notify the listener.
                isStarted = false
                callback?.onFinished()
            }

            override fun onAnimationStart(animation: Animation) {
                // Look whether animation has begun
                if (isStarted) {
                    return
                }
                isStarted = true
                frontProgress?.visibility = VISIBLE
                callback?.onStarted()
            }
        })
        // Keeps the final state after the animation ends
        animation!!.fillAfter = true
        // Starts the animation on the back_progress
        backProgress?.startAnimation(animation)
    }

    /**
     * To programmatically stop the animation of the progress view.
     */
    fun cancelAnimation() {
        if (animation == null) {
            return
        }
        //Detaches the listener so no further callbacks fire.
        animation!!.setAnimationListener(null)
        animation!!.cancel()
        // Clearing it makes pause, resume and setDuration no-ops until the next start.
        animation = null
    }

    /**
     * To programmatically pause the animation of the progress view.
     */
    fun pauseAnimation() {
        if (animation == null) {
            return
        }
        // Pausing keeps the animation object, so resumeAnimation continues from the same point.
        animation!!.pause()
    }

    /**
     * To programmatically resume the animation of the progress view.
     */
    fun resumeAnimation() {
        if (animation == null) {
            return
        }
        animation!!.resume()
    }

    /**
     * Set the desired value of progress maximum right away that fills up the
     * indicator.
     */
    fun activateMaxProgress() {
        setMaxProgressActive(true)
    }

    /**
     * No need to wait until progress animation is completed.
     * Mark currently active progress indicator as finished.
     */
    fun markActiveProgress() {
        maxProgress?.setBackgroundResource(R.color.progress_max_active)
        maxProgress?.visibility = VISIBLE
        if (animation == null) {
            return
        }
        // Unlike activateMaxProgress, this cancels without calling onFinished and keeps the
        // animation reference.
        animation!!.setAnimationListener(null)
        animation!!.cancel()
    }

    /**
     * Hides the max progress indicator and cancels the current animation.
     */
    fun deactivateMaxProgress() {
        setMaxProgressActive(false)
    }

    /**
     * No need to wait until progress animation is completed.
     * Mark the progress indicator as secondary/neutral one.
     */
    fun markSecondaryProgress() {
        maxProgress?.setBackgroundResource(R.color.progress_secondary)
        maxProgress?.visibility = VISIBLE
        if (animation == null) {
            return
        }
        animation!!.setAnimationListener(null)
        animation!!.cancel()
    }

    /**
     * To programmatically start the animation provided the duration
     * for which the animation is supposed to run.
     */
    fun startProgressAnimation() {
        //if animation is in the normal direction
        if (resources.getInteger(R.integer.is_rtl) == 0) {
            // An is_rtl value of 0 selects the growing front bar; any other value shrinks the back
            // bar instead.
            startFrontAnimation()
        } else {
            startBackAnimation()
        }
    }

    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        //Restarts an existing animation with the new duration
        if (animation != null) {
            // With no animation, the new duration is only stored for the next start. Otherwise a
            // new animation replaces the current one and starts over with the new duration.
            animation = null
            startProgressAnimation()
        }
    }

    companion object {
        private const val PROGRESS_BAR_ANIMATION_DEFAULT_DURATION_MILLIS: Long = 4000
        private const val NUM_0 = 0
        private const val NUM_1 = 1
    }
}
