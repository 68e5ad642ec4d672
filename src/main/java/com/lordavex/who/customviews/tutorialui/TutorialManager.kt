/*
 * Runs a step-by-step tutorial: a Spotlight overlay dims the activity and cuts a hole around each
 * step's target view, and a Balloon speech bubble sits beside that target. startTutorial waits
 * until the first target is visible, stores the steps, builds one Spotlight target per step and
 * starts the overlay, whose onStarted shows the first balloon. moveToNext and moveToPrevious
 * change currentStepIndex, dismiss the old balloon, move the spotlight and show the new balloon,
 * so the index, target and bubble stay matched. The bubble's buttons only notify the listeners, so
 * advancing is left to callers. Running past the last step clears the tutorial.
 */
package com.lordavex.who.customviews.tutorialui

import javax.inject.Inject
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import com.lordavex.who.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.RoundedRectangle
import timber.log.Timber

class TutorialManager @Inject constructor(
    private val activity: Activity
) {

    /**
     * Index into steps and into the Spotlight targets; it can pass the end, which showCurrentStep
     * answers by clearing.
     */
    private var currentStepIndex = 0
    /**
     * Empty until the first target is laid out, and replaced as a whole by setCanMoveToNextStep.
     */
    private var steps: List<TutorialStep> = emptyList()
    /**
     * The bubble content of the newest balloon, replaced for every step shown.
     */
    private var speechBubbleView: TutorialSpeechBubbleView? = null
    private var spotlight: Spotlight? = null
    private var balloon: Balloon? = null
    private var stepChangeListener: OnTutorialStepChangeListener? = null
    private var closedListener: OnTutorialClosedListener? = null

    private fun startSpotlight(targets: List<Target>) {
        // Ends any earlier overlay so that a second start does not stack two dims.
        spotlight?.finish()
        spotlight = Spotlight.Builder(activity)
            .setTargets(targets)
            .setBackgroundColorRes(R.color.half_transparent_black)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                    // Only the first balloon is shown from here; later ones come from moveToNext
                    // and moveToPrevious.
                    showCurrentStep()
                }

                override fun onEnded() {
                }
            })
            .build()

        spotlight?.start()
    }

    private fun buildSpotlightTargets() {
        // If the index is out of range, the tutorial is cleared instead of being built.
        steps.getOrNull(currentStepIndex) ?: run {
            clearTutorial()
            return
        }
        // One blank overlay view is shared by every target.
        val overlay = View(activity)

        // Targets keep the order of steps, so target n belongs to step n, which
        // spotlight.show(currentStepIndex) relies on.
        val spotlightTargets = steps.map { step ->
            val spotlight = when (step.shape) {
                is TutorialAreaShape.Rectangle, null -> {
                    // The hole takes the target's size at build time; for example, a 120×48 view
                    // gets a 48-high, 120-wide hole.
                    RoundedRectangle(
                        step.targetView.height.toFloat(),
                        step.targetView.width.toFloat(),
                        step.cornerRadius
                    )
                }

                is TutorialAreaShape.Circle -> {
                    // The radius is half the height, so a view 48 high gets a radius of 24; the
                    // width is not used.
                    Circle(step.targetView.height / 2f)
                }
            }

            Target.Builder()
                .setAnchor(step.targetView)
                .setShape(spotlight)
                .setOverlay(overlay)
                .build()
        }
        startSpotlight(spotlightTargets)
    }

    private fun showCurrentStep() {
        // Past the end, for example an index of 3 after moveToNext on the last of 3 steps, ends
        // the overlay and the balloon.
        val currentStep = steps.getOrNull(currentStepIndex) ?: run {
            clearTutorial()
            return
        }

        // Stored before showing, so dismiss calls in the moves and in clearTutorial reach it.
        balloon = createBalloon(currentStep) ?: return

        when (currentStep.speechBalloonRotation) {
            SpeechBalloonRotation.UP, SpeechBalloonRotation.UP_START, SpeechBalloonRotation.UP_END -> {
                balloon?.showAlignBottom(currentStep.targetView)
            }
            SpeechBalloonRotation.DOWN,
            SpeechBalloonRotation.DOWN_START,
            SpeechBalloonRotation.DOWN_START_MIDDLE,
            SpeechBalloonRotation.DOWN_END -> {
                balloon?.showAlignTop(currentStep.targetView)
            }
        }
    }

    private fun createBalloon(step: TutorialStep): Balloon? {
        // A new bubble is built for each step and given the current index.
        speechBubbleView = TutorialSpeechBubbleView(activity).apply {
            setupBalloonView(step, currentStepIndex)
        }

        val builder = speechBubbleView?.let { view ->
            Balloon.Builder(activity)
                .setLayout(view)
                .setWidth(Int.MIN_VALUE)
                .setHeight(Int.MIN_VALUE)
                .setBackgroundColorResource(android.R.color.transparent)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLifecycleOwner(activity as? LifecycleOwner)
                .setOnBalloonInitializedListener {
                    // Each lambda reports the step this balloon was built for, not whichever step
                    // is current when it is tapped.
                    speechBubbleView?.initView(
                        { stepChangeListener?.onPreviousStep(step) },
                        { stepChangeListener?.onNextStep(step) },
                        { closedListener?.onClosed(step) }
                    )
                }.apply {
                    // These per-step flags each add one listener to the builder.
                    if (step.shouldSetOnBalloonOutsideTouchListener)
                        withOutsideTouchListener()

                    if (step.shouldFinishSpotlightOnBalloonDismiss)
                        withDismissListener()

                    if (step.shouldPreventOutsideTouch)
                        withInsideTouchCheck()
                }
        } ?: return null

        return builder.build()
    }

    // No-op listener for touches outside the balloon
    private fun Balloon.Builder.withOutsideTouchListener(): Balloon.Builder =
        setOnBalloonOutsideTouchListener { _, _ -> }

    /**
     * Touches within the bubble's bounds return false and go on to its content; others return true
     * and are consumed. For a 200×100 view, a touch at (250, 50) is outside.
     */
    private fun Balloon.Builder.withInsideTouchCheck(): Balloon.Builder =
        setOnBalloonTouchListener { view, event ->
            val isInside = event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()
            Timber.d("setOnBalloonTouchListener isPopupInside: $isInside")
            !isInside
        }

    private fun Balloon.Builder.withDismissListener(): Balloon.Builder =
        setOnBalloonDismissListener {
            // Runs on every dismissal of this balloon, whatever caused it.
            spotlight?.finish()
        }

    fun moveToNext() {
        // Raised before the balloon is shown, with no upper bound; past the end, showCurrentStep
        // clears everything.
        currentStepIndex++
        balloon?.dismiss()
        spotlight?.next()
        showCurrentStep()
    }

    fun moveToPrevious() {
        // At the first step the call does nothing.
        if (currentStepIndex > 0) {
            currentStepIndex--
            balloon?.dismiss()
            // Jumps straight to the target at the new index.
            spotlight?.show(currentStepIndex)
            showCurrentStep()
        }
    }

    fun startTutorial(
        steps: List<TutorialStep>,
        stepChangeListener: OnTutorialStepChangeListener?,
        closedListener: OnTutorialClosedListener?
    ) {
        // An empty list starts nothing and leaves the listeners as they were.
        if (steps.isEmpty() && steps.toList().isEmpty()) return

        // Listeners are replaced now, even though the steps are stored only after layout.
        this.stepChangeListener = stepChangeListener
        this.closedListener = closedListener

        // Steps are stored only once the first target has been laid out on the screen, so calls
        // made before that see an empty list.
        steps.firstOrNull()?.targetView?.let { targetView ->
            val observer = targetView.viewTreeObserver
            observer?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A target that is not on the screen (its page hidden or left) waits for a
                    // layout that shows it, so the dim covers only the page that holds the target.
                    if (!targetView.isShown || !targetView.getGlobalVisibleRect(Rect())) return
                    // Removed at once so the tutorial starts a single time even though layouts
                    // repeat; from the observer that holds it (a target whose page was left has
                    // another), or the target's own when that one merged into its window's.
                    (if (observer.isAlive) observer else targetView.viewTreeObserver).removeOnGlobalLayoutListener(this)

                    // A copy is taken, so the caller's later changes to its list do not reach the
                    // tutorial.
                    this@TutorialManager.steps = steps.toList()
                    // Every start begins again from the first step.
                    currentStepIndex = 0
                    buildSpotlightTargets()
                }
            })
            // A page already laid out may lay out no more: a layout is asked for.
            targetView.requestLayout()
        }
    }

    fun setCanMoveToNextStep(
        canMoveToNext: Boolean,
        stepOptions: BaseStepOptions
    ) {
        // The visible bubble changes only when its step is current; otherwise only the stored step
        // changes.
        if (isCurrentStep(stepOptions))
            speechBubbleView?.updateCanMoveToNextStep(canMoveToNext)

        // Steps are rebuilt immutably; the change reaches the bubble at once when its step is
        // shown, and the stored step for later redraws.
        steps = steps.map { step ->
            if (step.stepOption == stepOptions)
                // Every step whose option equals stepOptions is updated, not just the first one.
                step.copy(isNextButtonEnabled = canMoveToNext)
            else
                step
        }
    }

    /**
     * Ends the overlay and the balloon but keeps the steps, the index and the listeners.
     */
    fun clearTutorial() {
        spotlight?.finish()
        balloon?.dismiss()
        // Nulled so that isBalloonShowing returns false and later moves touch nothing.
        spotlight = null
        balloon = null
    }

    /**
     * False when the index is out of range, for example after moving past the last step.
     */
    fun isCurrentStep(stepPosition: BaseStepOptions): Boolean =
        steps.getOrNull(currentStepIndex)?.stepOption == stepPosition

    /**
     * False when no balloon exists.
     */
    fun isBalloonShowing(): Boolean = balloon?.isShowing == true
}
