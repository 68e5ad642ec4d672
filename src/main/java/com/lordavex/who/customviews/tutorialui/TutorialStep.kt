/*
 * Describes one step of an on-screen tutorial as an immutable value whose constructor is private,
 * so instances are made only through the nested Builder. A caller creates a Builder, chains
 * setters, and calls build last. Each setter stores one value and returns the same Builder through
 * apply, so calls can be chained in any order. build copies the Builder's fields as they are at
 * that moment into a new TutorialStep. Fields whose setters were never called keep the Builder's
 * defaults.
 */
package com.lordavex.who.customviews.tutorialui

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordavex.who.customviews.rangeslider.RangeSliderTutorialSettings
import timber.log.Timber

/**
 * The title and the description can each come from a string resource id or from a plain string.
 * Both values of a pair are kept as given, and nothing here chooses between them.
 */
data class TutorialStep private constructor(
    val targetView: View,
    @StringRes val titleRes: Int?,
    val title: String?,
    val isTitleHidden: Boolean?,
    @StringRes val descriptionRes: Int?,
    val description: String?,
    val shape: TutorialAreaShape?,
    val speechBalloonRotation: SpeechBalloonRotation,
    @StringRes val previousButtonText: Int?,
    @StringRes val nextButtonText: Int?,
    val stepOption: BaseStepOptions?,
    val isStepCounterRequired: Boolean,
    @DrawableRes val iconResId: Int?,
    val isNextButtonEnabled: Boolean,
    val cornerRadius: Float,
    val rangeSliderSettings: RangeSliderTutorialSettings?,
    val isCloseButtonEnabled: Boolean,
    @DrawableRes val backgroundRes: Int?,
    @ColorInt val descriptionTextColor: Int?,
    val shouldPreventOutsideTouch: Boolean,
    val shouldSetOnBalloonOutsideTouchListener: Boolean,
    val shouldFinishSpotlightOnBalloonDismiss: Boolean
) {

    /**
     * One Builder can call build more than once. Setter calls made after a build affect only later
     * builds, but every step built from it holds the same targetView reference.
     */
    class Builder {
        private var targetView: View? = null
        @StringRes
        private var titleRes: Int? = null
        private var title: String? = null
        /**
         * Null here means setTitleHidden was never called, which the step can tell apart from an
         * explicit false.
         */
        private var isTitleHidden: Boolean? = null
        @StringRes
        private var descriptionRes: Int? = null
        private var description: String? = null
        @StringRes
        private var previousButtonText: Int? = null
        @StringRes
        private var nextButtonText: Int? = null
        private var stepOption: BaseStepOptions? = null
        private var isStepCounterRequired: Boolean = false
        @DrawableRes
        private var iconResId: Int? = null
        private var isNextButtonEnabled = false
        private var cornerRadius = 0F
        private var rangeSliderSettings: RangeSliderTutorialSettings? = null
        private var isCloseButtonEnabled = false
        @DrawableRes
        private var backgroundRes: Int? = null
        @ColorInt
        private var descriptionTextColor: Int? = null
        /**
         * The type is nullable, but setShape accepts only a non-null shape. So steps from this
         * Builder always carry a shape, Rectangle by default.
         */
        private var shape: TutorialAreaShape? = TutorialAreaShape.Rectangle
        private var speechBalloonRotation = SpeechBalloonRotation.UP
        /**
         * By default outside touches are blocked and the spotlight finishes when the balloon is
         * dismissed. No listener for touches outside the balloon is requested by default.
         */
        private var shouldPreventOutsideTouch = true
        private var shouldSetOnBalloonOutsideTouchListener = false
        private var shouldFinishSpotlightOnBalloonDismiss = true

        /**
         * Returns null rather than throwing when no target view was set, so callers must handle a
         * missing step.
         */
        fun build(): TutorialStep? {
            // targetView is a mutable property, so the compiler cannot smart-cast it. After this
            // check passes, checkNotNull below hands the view on as non-null.
            if (targetView == null) {
                Timber.e("TargetView must be set.")
                return null
            }
            return TutorialStep(
                checkNotNull(targetView),
                titleRes,
                title,
                isTitleHidden,
                descriptionRes,
                description,
                shape,
                speechBalloonRotation,
                previousButtonText,
                nextButtonText,
                stepOption,
                isStepCounterRequired,
                iconResId,
                isNextButtonEnabled,
                cornerRadius,
                rangeSliderSettings,
                isCloseButtonEnabled,
                backgroundRes,
                descriptionTextColor,
                shouldPreventOutsideTouch,
                shouldSetOnBalloonOutsideTouchListener,
                shouldFinishSpotlightOnBalloonDismiss
            )
        }


        /**
         * Like setDescriptionTextColor and setIconResId, this setter accepts null. Passing null
         * clears a value set earlier.
         */
        fun setBackgroundRes(@DrawableRes backgroundRes: Int?) = apply {
            this.backgroundRes = backgroundRes
        }


        fun setCloseButtonEnabled(isCloseButtonEnabled: Boolean) = apply {
            this.isCloseButtonEnabled = isCloseButtonEnabled
        }


        fun setCornerRadius(cornerRadius: Float) = apply {
            this.cornerRadius = cornerRadius
        }


        /**
         * Setting a description resource does not clear a description string set through
         * setDescription. The same holds for setTitleRes and setTitle.
         */
        fun setDescriptionRes(@StringRes descriptionRes: Int) = apply {
            this.descriptionRes = descriptionRes
        }


        fun setDescription(description: String) = apply {
            this.description = description
        }


        fun setDescriptionTextColor(@ColorInt descriptionTextColor: Int?) = apply {
            this.descriptionTextColor = descriptionTextColor
        }


        fun setIconResId(@DrawableRes iconResId: Int?) = apply {
            this.iconResId = iconResId
        }


        fun setTitleHidden(isTitleHidden: Boolean) = apply {
            this.isTitleHidden = isTitleHidden
        }


        fun setNextButtonEnabled(isNextButtonEnabled: Boolean) = apply {
            this.isNextButtonEnabled = isNextButtonEnabled
        }


        fun setNextButtonText(@StringRes nextButtonText: Int) = apply {
            this.nextButtonText = nextButtonText
        }


        fun setPreviousButtonText(@StringRes previousButtonText: Int) = apply {
            this.previousButtonText = previousButtonText
        }


        fun setRangeSliderSettings(rangeSliderSettings: RangeSliderTutorialSettings) = apply {
            this.rangeSliderSettings = rangeSliderSettings
        }


        fun setShape(shape: TutorialAreaShape) = apply {
            this.shape = shape
        }


        fun setShouldFinishSpotlightOnBalloonDismiss(shouldFinishSpotlightOnBalloonDismiss: Boolean) =
            apply {
                this.shouldFinishSpotlightOnBalloonDismiss = shouldFinishSpotlightOnBalloonDismiss
            }


        fun setShouldPreventOutsideTouch(shouldPreventOutsideTouch: Boolean) = apply {
            this.shouldPreventOutsideTouch = shouldPreventOutsideTouch
        }


        fun setShouldSetOnBalloonOutsideTouchListener(shouldSetOnBalloonOutsideTouchListener: Boolean) =
            apply {
                this.shouldSetOnBalloonOutsideTouchListener = shouldSetOnBalloonOutsideTouchListener
            }


        fun setSpeechBalloonRotation(speechBalloonRotation: SpeechBalloonRotation) = apply {
            this.speechBalloonRotation = speechBalloonRotation
        }


        fun setStepCounterRequired(isStepCounterRequired: Boolean) = apply {
            this.isStepCounterRequired = isStepCounterRequired
        }


        fun setStepOption(stepOption: BaseStepOptions) = apply {
            this.stepOption = stepOption
        }


        /**
         * This is the only setter build requires. A Builder without it produces null.
         */
        fun setTargetView(targetView: View) = apply {
            this.targetView = targetView
        }


        fun setTitleRes(@StringRes titleRes: Int) = apply {
            this.titleRes = titleRes
        }


        fun setTitle(title: String) = apply {
            this.title = title
        }
    }
}
