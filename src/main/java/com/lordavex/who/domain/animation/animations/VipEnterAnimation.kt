/*
 * Shows a VIP user's entrance in a livestream layout: a badge image, the username and a Lottie
 * effect whose image assets depend on the VIP tier. start plays the effect and posts hideEnterView
 * on the root view after 2500 ms; that call hides the views, cancels the Lottie animation and
 * calls finish(false). finish drops the binding, so a posted hide that runs after finishing
 * returns without doing anything. Without a binding, start finishes immediately.
 */
package com.lordavex.who.domain.animation.animations

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding
import com.lordavex.who.domain.animation.BaseAnimation
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.applyBadge

/**
 * Animation that plays VIP entrance effect in livestreams.
 * When finished, it clears the layout binding.
 */
class VipEnterAnimation(
    private var binding: LayoutLivestreamVipUserEnterBinding?,
    private val useStyledText: Boolean,
    private val username: String,
    private val vipState: APIVIPState,
) : BaseAnimation() {

    override fun canSkip(): Boolean = false
    override val id: Int get() = vipState.value
    override val name: String = "vip_enter: $username"

    override fun start() {
        super.start()
        val context = binding?.root?.context ?: run {
            finish(true)
            return
        }

        playEnterAnimation()
        scheduleHide(DISPLAY_UNTIL_EXIT_TIME)
    }

    override fun finish(immediate: Boolean) {
        binding = null
        super.finish(immediate)
    }

    private companion object {
        const val DISPLAY_UNTIL_EXIT_TIME = 2500L

        fun hideEnterView(animation: VipEnterAnimation) {
            // The views are hidden and the animation is finished here only when the root is
            // visible at the moment the delayed call runs.
            val wasVisible = animation.binding?.root?.visibility == View.VISIBLE
            val context = animation.binding?.root?.context ?: return

            if (wasVisible && context != null) {
                animation.binding?.apply {
                    livestreamVipUserEnterImage.hide()
                    livestreamVipUserEnterUsername.hide()
                    livestreamVipUserEnterAnim.hide()
                    livestreamVipUserEnterAnim.cancelAnimation()
                }
                animation.finish(false)
            }
        }
    }

    private fun playEnterAnimation() {
        binding?.apply {
            val context = root.context ?: return
            livestreamVipUserEnterImage.show()
            livestreamVipUserEnterUsername.show()
            livestreamVipUserEnterAnim.show()
            livestreamVipUserEnterAnim.clearAnimation()
            // Loads the Lottie composition from raw resources before the tier-specific image
            // folder is chosen below.
            livestreamVipUserEnterAnim.setAnimation(R.raw.enter_vip_user)

            // isShown is true only when the view and all its ancestors are visible, so in that
            // case any playback is cancelled before the new run.
            if (livestreamVipUserEnterAnim.isShown) {
                livestreamVipUserEnterAnim.cancelAnimation()
            }

            livestreamVipUserEnterAnim.show()
            livestreamVipUserEnterAnim.repeatMode = LottieDrawable.RESTART
            livestreamVipUserEnterImage.applyBadge(vipState)

            // Only SILVER, GOLD and BRONZE have an asset folder; any other state returns here with
            // the views shown but no username text and no playAnimation call, while the hide
            // scheduled in start still runs.
            when (vipState) {
                APIVIPState.SILVER -> livestreamVipUserEnterAnim.imageAssetsFolder =
                    "lottie/vipsilveruserentered"

                APIVIPState.GOLD -> livestreamVipUserEnterAnim.imageAssetsFolder =
                    "lottie/vipgolduserentered"

                APIVIPState.BRONZE -> livestreamVipUserEnterAnim.imageAssetsFolder =
                    "lottie/vipbronzeuserentered"

                else -> {
                    return
                }
            }

            if (useStyledText) {
                showStyledUsername(username)
            } else {
                showPlainUsername(username)
            }

            livestreamVipUserEnterAnim.playAnimation()
        }
    }

    private fun showStyledUsername(username: String) {
        val context: Context = binding?.root?.context ?: return
        val template = context.resources.getString(R.string.who_vip_join_stream)
        val formatted = String.format(template, username)
        val builder = SpannableStringBuilder(formatted)
        // The spans treat the first nameLength characters as the username: for a 3-character name,
        // indices 0 to 2 are bold, index 3 is left unstyled, and index 4 to the end is normal.
        val nameLength = username.length

        binding?.livestreamVipUserEnterUsername?.apply {
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                StyleSpan(Typeface.NORMAL),
                nameLength + 1,
                formatted.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            text = builder
        }
    }

    private fun showPlainUsername(username: String) {
        binding?.apply {
            // Shows the bare username in bold and also starts the Lottie animation from here.
            livestreamVipUserEnterUsername.text = username
            livestreamVipUserEnterUsername.setTypeface(null, Typeface.BOLD)
            livestreamVipUserEnterAnim.playAnimation()
        }
    }

    private fun scheduleHide(delayMs: Long) {
        // Posted on the root view, so it runs on that view's thread after delayMs; the callback
        // reads binding when it runs, not when it is posted.
        binding?.root?.postDelayed({ hideEnterView(this) }, delayMs)
    }
}
