/*
 * A full-screen overlay that warns about a supervised call and blocks touches while it is up.
 * showFullscreenWarningView fades it in and starts a bouncing status badge. The accept button then
 * fades out every part except that badge and animates the badge to a new position by removing two
 * of its constraints. The warning text comes from the welcome settings held by the injected
 * session manager and is read once during construction.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.LayoutSupervisedCallWarningSafetyModeBinding
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SupervisedCallWarningSafetyModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_SupervisedCallWarningSafetyModeView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * setText reads this in init, so it must already be injected when the constructor body runs.
     */
    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Controls touch consumption: true from showFullscreenWarningView until accept is pressed.
     */
    private var isShown = false

    private val binding: LayoutSupervisedCallWarningSafetyModeBinding =
        LayoutSupervisedCallWarningSafetyModeBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    /**
     * Lazy, so it is first loaded when the warning is shown.
     */
    private val badgeAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.bounce_badge)
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setText()
        setListener()
    }

    /**
     * textViewSafetyStatus is left out so it stays visible while it moves.
     */
    private fun hideAllViewsExceptSafetyMode() {
        listOf(
            binding.backgroundSafetyModeWarning,
            binding.animationSupervisedCall,
            binding.textSupervisedCall,
            binding.buttonAccept
        ).forEach { view ->
            view.animate()
                .alpha(0f)
                .setDuration(1000)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }
    }

    private fun highlightSafetyMode() {
        isShown = false
        hideAllViewsExceptSafetyMode()
        // Stops the badge bounce from repeating once the highlight begins.
        badgeAnimation.repeatCount = 0
        // Starts from the current constraints and clears only the badge's bottom and start, so its
        // new position comes from the constraints it still has.
        ConstraintSet().apply {
            clone(this@SupervisedCallWarningSafetyModeView)
            clear(R.id.text_view_safety_status, ConstraintSet.BOTTOM)
            clear(R.id.text_view_safety_status, ConstraintSet.START)
        }.also {
            val changeBounds: Transition = ChangeBounds()
            changeBounds.interpolator = AnticipateInterpolator(1.0f)
            changeBounds.duration = 1200
            // Must run before applyTo so ChangeBounds can record the old bounds and animate to the
            // new ones; the anticipate curve first pulls back, then moves over 1200 ms.
            TransitionManager.beginDelayedTransition(
                this@SupervisedCallWarningSafetyModeView,
                changeBounds
            )
            it.applyTo(this@SupervisedCallWarningSafetyModeView)
        }
    }

    private fun setListener() {
        binding.buttonAccept.setOnClickListener { highlightSafetyMode() }
    }

    private fun setText() {
        // If the settings, their uiStrings, or the key are missing, the layout's own text stays.
        appSessionManager.getWelcomeSettings()?.uiStrings?.also {
            if (it.containsKey(KEY_SUPERVISED_CALL_WARNING_TEXT)) {
                binding.textSupervisedCall.text = it[KEY_SUPERVISED_CALL_WARNING_TEXT]
            }
        }
    }

    /**
     * Returning true while shown consumes touches so views beneath get none; after accept they
     * pass through.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return isShown
    }

    fun showFullscreenWarningView() {
        // Starts transparent so the fade below runs from 0 to 1.
        alpha = 0f
        listOf(
            binding.backgroundSafetyModeWarning,
            binding.textViewSafetyStatus,
            binding.buttonAccept
        ).forEach { it.show() }
        binding.textViewSafetyStatus.startAnimation(badgeAnimation)
        isShown = true
        show()
        this.animate()
            .alpha(1f)
            .setDuration(1000)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    companion object {
        private const val KEY_SUPERVISED_CALL_WARNING_TEXT = "supervised_call_warning_text"
    }
}
