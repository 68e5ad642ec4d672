/*
 * Shows one step of a tutorial as a speech bubble by inflating a bound layout into this
 * ConstraintLayout and filling its title, description, icon, buttons, step counter, range slider
 * and colors from a TutorialStep. The host calls initView once to route the previous, next and
 * close clicks back to itself, then calls setupBalloonView for each step it shows.
 * setupBalloonView hands the step to the binding and runs one private setup helper per part of the
 * bubble, each working only on the binding and context. updateCanMoveToNextStep is public, so the
 * host can enable or disable the next button after a step has been set up.
 */
package com.lordavex.who.customviews.tutorialui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.garreza.lib_face_unity.utils.dpToPx
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.rangeslider.RangeSliderTutorialSettings
import com.lordavex.who.databinding.LayoutTutorialSpeechBubbleBinding

class TutorialSpeechBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent with attach set to true makes the inflated views children of this
     * view, so no separate addView call is needed.
     */
    private val binding: LayoutTutorialSpeechBubbleBinding =
        LayoutTutorialSpeechBubbleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Reached only from setupStepCounter when the counter is required, so the visibility set here
     * repeats what the caller already set.
     */
    private fun handleStepCounterState(stepIndex: Int) {
        binding.layoutStepCounter.isVisible = true
        updateStepAndConnectorColors(stepIndex)
    }

    /**
     * Each lambda is invoked with no arguments; the view only reports clicks and leaves the step
     * navigation to the caller.
     */
    fun initView(
        onBackButtonClicked: () -> Unit,
        onNextButtonClicked: () -> Unit,
        onCloseClicked: () -> Unit
    ) {
        // When press next button
        binding.buttonNext.setSingleOnClickListener { onNextButtonClicked.invoke() }

        // When press previous button
        binding.buttonPrevious.setSingleOnClickListener { onBackButtonClicked.invoke() }

        // When press close button
        binding.btnClose.setSingleOnClickListener { onCloseClicked.invoke() }
    }

    fun setupBalloonView(
        step: TutorialStep,
        stepIndex: Int
    ) {
        with(binding) {
            // Step
            this.step = step

            // StepCounter
            setupStepCounter(step.isStepCounterRequired, stepIndex)

            // Setup Icon
            setupIcon(step.iconResId)

            // setup texts
            setupTextContent(
                titleRes = step.titleRes,
                title = step.title,
                descriptionRes = step.descriptionRes,
                description = step.description,
                isTitleHidden = step.isTitleHidden
            )

            // Setup Buttons
            setupButtons(step)

            // SetUp RangeSlider
            setupRangeSlider(step.rangeSliderSettings)

            // setup background for whole popup and arrow
            setupBackground(step.backgroundRes, step.speechBalloonRotation)

            // setup description text color
            setupDescTextColor(step.descriptionTextColor)
        }
    }

    private fun setupBackground(
        @ColorRes backgroundRes: Int?,
        rotation: SpeechBalloonRotation
    ) {
        // With a null color resource neither the card nor any arrow is recolored, so they keep
        // their current colors.
        backgroundRes?.let { colorRes ->
            val color = context.getColor(colorRes)

            with(binding) {
                bubbleCard.setCardBackgroundColor(color)

                // Used as an expression, this when must cover every SpeechBalloonRotation value,
                // so a new rotation needs its own arrow view here. Only the arrow matching the
                // rotation is recolored.
                val arrowView = when (rotation) {
                    SpeechBalloonRotation.UP -> tutorialArrowTop
                    SpeechBalloonRotation.UP_START -> tutorialArrowTopStart
                    SpeechBalloonRotation.UP_END -> tutorialArrowTopEnd
                    SpeechBalloonRotation.DOWN -> tutorialArrowBottom
                    SpeechBalloonRotation.DOWN_END -> tutorialArrowBottomEnd
                    SpeechBalloonRotation.DOWN_START -> tutorialArrowBottomStart
                    SpeechBalloonRotation.DOWN_START_MIDDLE -> tutorialArrowBottomStartMiddle
                }

                arrowView.setBackgroundColor(color)
            }
        }
    }

    private fun setupButtons(step: TutorialStep) {
        with(binding) {
            // The button text fields hold string resource ids, resolved with getString.
            if (step.previousButtonText != null) {
                buttonPrevious.text = context.getString(step.previousButtonText)
                buttonPrevious.isVisible = true
            } else {
                buttonPrevious.isVisible = false

                // With no previous button, the next button's layout width is set to 150dp,
                // converted to pixels by dpToPx.
                buttonNext.layoutParams.width =
                    this@TutorialSpeechBubbleView.dpToPx(150f).toInt()
            }

            if (step.nextButtonText != null) {
                // Sets the enabled state and tint before the text, using the step's initial
                // isNextButtonEnabled flag.
                updateCanMoveToNextStep(step.isNextButtonEnabled)
                buttonNext.text = context.getString(step.nextButtonText)
                buttonNext.isVisible = true
            } else {
                buttonNext.isVisible = false
            }

            btnClose.setVisible(step.isCloseButtonEnabled)
        }
    }

    private fun setupIcon(iconResId: Int?) {
        binding.imageViewTutorialIcon.isVisible = iconResId != null

        // The icon goes in as a background resource, and the message area gets a 30dp top margin
        // only when an icon exists. The cast is safe-cast, so a parent without margin params skips
        // the margin.
        iconResId?.let { res ->
            binding.imageViewTutorialIcon.setBackgroundResource(res)

            val params =
                binding.layoutMessageCenter.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = dpToPx(30f).toInt()
        }
    }

    private fun setupTextContent(
        titleRes: Int?,
        title: String?,
        descriptionRes: Int?,
        description: String?,
        isTitleHidden: Boolean?
    ) {
        // A literal string takes precedence over its resource id; when both are null the text is
        // set to null.
        binding.tutorialTitle.text = title ?: titleRes?.let { context.getString(it) }
        binding.tutorialDescription.text =
            description ?: descriptionRes?.let { context.getString(it) }

        // The title is only ever hidden here; nothing in this method makes it visible again.
        if (isTitleHidden == true) binding.tutorialTitle.hide()
    }

    private fun setupDescTextColor(@ColorRes descriptionTextColor: Int?) {
        descriptionTextColor?.let {
            binding.tutorialDescription.setTextColor(context.getColor(it))
        }
    }

    private fun setupRangeSlider(settings: RangeSliderTutorialSettings?) {
        if (settings == null) {
            binding.rangeSlider.hide()
        } else {
            // The slider receives its settings and listeners before it is shown.
            binding.rangeSlider.setRangeSliderAttrAndListeners(settings)
            binding.rangeSlider.show()
        }
    }

    private fun setupStepCounter(
        isStepCounterRequired: Boolean,
        stepIndex: Int
    ) {
        binding.layoutStepCounter.isVisible = isStepCounterRequired
        if (isStepCounterRequired) {
            handleStepCounterState(stepIndex)
        }
    }

    /**
     * Step circles are colored up to and including stepIndex, while connector i, drawn before step
     * i+1, is colored only once step i+1 is reached. For stepIndex 1, the first two circles and
     * the second-step connector use the primary color, and the third circle and third-step
     * connector use the disabled color. Index 0 colors just the first circle, and 2 or more colors
     * everything.
     */
    private fun updateStepAndConnectorColors(stepIndex: Int) {
        val primaryColor = context.getColor(R.color.app_primary_color)
        val disabledColor =
            context.getColor(R.color.premium_media_sender_message_background_color)

        val steps =
            listOf(binding.textViewFirstStep, binding.textViewSecondStep, binding.textViewThirdStep)
        val connectors = listOf(binding.viewSecondStepConnector, binding.viewThirdStepConnector)

        steps.forEachIndexed { index, step ->
            step.backgroundTintList =
                ColorStateList.valueOf(if (index <= stepIndex) primaryColor else disabledColor)
        }

        connectors.forEachIndexed { index, connector ->
            connector.setBackgroundColor(if (index < stepIndex) primaryColor else disabledColor)
        }
    }

    /**
     * The disabled tint uses the same color resource as unreached counter steps, and isEnabled
     * blocks clicks while the button is grey.
     */
    fun updateCanMoveToNextStep(
        canMove: Boolean
    ) {
        val color = if (canMove) {
            context.getColor(R.color.app_primary_color)
        } else {
            context.getColor(R.color.premium_media_sender_message_background_color)
        }

        with(binding.buttonNext) {
            isEnabled = canMove
            backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
