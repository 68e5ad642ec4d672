/*
 * Shows an incoming gift as a view that slides in from the left edge of a ConstraintLayout, moves
 * up, and slides back out, with an optional gift sound. start creates and positions the view, then
 * builds and runs the animator chain once the view is measured. When the chain ends, the animation
 * finishes and the view is removed from the layout. finish releases the layout, event and player,
 * so they may be null after it; the callbacks read them with null checks.
 */
package com.lordavex.who.domain.animation.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.core.view.doOnPreDraw
import com.lordavex.who.customviews.CustomStreamGiftView
import com.lordavex.who.domain.animation.BaseAnimation
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.utilities.SimpleAudioPlayer

class IncomingGiftAnimation(
    private var layout: ConstraintLayout?,
    private var event: GiftStreamEventData?,
    private var audioPlayer: SimpleAudioPlayer?
) : BaseAnimation() {
    /**
     * Without a gift, the id is -1.
     */
    override val id: Int
        get() = event?.gift?.id ?: -1

    override val name: String
        get() = "incoming_gift: ${event?.gift?.giftType?.name} ${event?.gift?.name}"

    /**
     * Never skippable, so AnimationRunner always plays it, even on low-performance devices.
     */
    private val skippable = false

    override fun start() {
        super.start()

        // With no layout or no event there is nothing to show, so the animation ends at once as
        // skipped.
        if (layout != null && event != null) {
            val view = CustomStreamGiftView(layout!!.context)
            event?.let { view.setGiftAttributes(it) }
            applyAnimation(view)

            // Sound is not played for PNG gifts; playSound also excludes LOTTIE gifts.
            if (event?.gift?.giftType != APIGiftType.PNG) playSound()
        } else finish(true)
    }

    override fun finish(skipped: Boolean) {
        layout = null
        event = null
        audioPlayer = null

        super.finish(skipped)
    }

    override fun canSkip() = skippable

    private fun applyAnimation(view: CustomStreamGiftView) {
        val group = layout ?: return
        view.id = View.generateViewId()
        // Inserted just below the last child, so the topmost existing view stays on top; in an
        // empty layout the index is -1, which appends.
        group.addView(view, group.childCount - 1)
        addViewConstraints(view)
        val set = AnimatorSet()

        // The translation distances depend on the view's measured size, so the animators are built
        // only just before the first draw.
        view.doOnPreDraw {
            buildTranslationAnimations(set, view)
            attachRemoveViewListener(set, view)
            set.start()
        }
    }

    private fun playSound() {
        val url = event?.gift?.soundUrl
        val sound = event?.gift?.sound ?: false
        // Missing gift means no sound; a missing sound flag counts as false.
        val gift = event?.gift ?: return
        val isNeedToPlay = sound && !url.isNullOrEmpty() && gift.giftType != APIGiftType.LOTTIE

        if (isNeedToPlay) layout?.context?.let { context ->
            audioPlayer?.playRemoteAudio(context, url.orEmpty())
        }
    }

    private fun buildTranslationAnimations(set: AnimatorSet, view: View) {
        // With a 300×100 view, widthSpec is 520 and heightSpec is 120; the constraints put its
        // right edge 200 px left of the layout, so sliding 520 to the right leaves its left edge
        // 20 px inside.
        val widthSpec = view.measuredWidth + 220
        val heightSpec = view.measuredHeight + 20

        val firstAnim = ObjectAnimator
            .ofFloat(view, "translationX", widthSpec.toFloat()).setDuration(500)
        val secondAnim = ObjectAnimator
            .ofFloat(view, "translationY", -heightSpec.toFloat()).setDuration(500)
        secondAnim.startDelay = 750
        val thirdAnim = ObjectAnimator
            .ofFloat(view, "translationX", -widthSpec.toFloat()).setDuration(500)
        thirdAnim.startDelay = 750

        // Total run time is 500 + 750 + 500 + 750 + 500 = 3000 ms.
        set.playSequentially(firstAnim, secondAnim, thirdAnim)
    }

    private fun attachRemoveViewListener(set: AnimatorSet, view: CustomStreamGiftView) {
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Read before finish, because finish clears layout.
                val group = layout
                finish(false)

                // Errors while removing the view are ignored
                try {
                    group?.removeView(view)
                } catch (e: Exception) {
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun addViewConstraints(view: CustomStreamGiftView) {
        val group = layout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(group)
        // Bottom margin in pixels is 60% of the layout height plus 32; a 1000 px high layout gives
        // 632.
        val bottomDp = (group.height * 0.6 + 32).toInt()
        constraintSet.connect(
            view.id,
            BOTTOM,
            group.id,
            BOTTOM,
            bottomDp
        )
        // The view's right edge is tied to the layout's left edge with a 200 px margin, so it
        // starts fully outside the left side.
        constraintSet.connect(
            view.id,
            RIGHT,
            group.id,
            LEFT,
            200
        )
        constraintSet.applyTo(layout)
    }
}
