/*
 * Wraps a two-thumb slider and a text view in one layout and keeps the text showing the current
 * range. Nothing is set up until setRangeSliderAttrAndListeners runs, since that call seeds the
 * thumbs and attaches the listener that refreshes the text.
 */
package com.lordavex.who.customviews.rangeslider

import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.TextUtilsCompat
import com.google.android.material.slider.LabelFormatter
import com.lordavex.who.databinding.LayoutCustomRangeSliderBinding
import java.util.Locale

class CustomRangeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutCustomRangeSliderBinding = LayoutCustomRangeSliderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setRangeSliderAttrAndListeners(settings: RangeSliderTutorialSettings) = binding.run {
        // Null bounds fall back to 18 and 100; a min of 25 with a null max gives thumbs at 25 and
        // 100.
        val minValue = settings.getMinValue() ?: 18
        val maxValue = settings.getMaxValue() ?: 100
        rangeSlider.setValues(minValue.toFloat(), maxValue.toFloat())
        rangeSlider.isTickVisible = false
        rangeSlider.labelBehavior = LabelFormatter.LABEL_GONE

        // Direction is read once and captured by the listener, so a later locale change only takes
        // effect on another call, which also adds another listener.
        val isLtr = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                LayoutDirection.LTR
        setRangeText(minValue, maxValue, isLtr)

        rangeSlider.addOnChangeListener { slider, _, _ ->
            setRangeText(slider.values[0].toInt(), slider.values[1].toInt(), isLtr)
        }
    }

    // Right-to-left locales show the range with the values swapped.
    private fun setRangeText(minValue: Int, maxValue: Int, isLtr: Boolean) = when {
        // With 18 and 100, left-to-right shows "18-100" and right-to-left shows "100-18".
        isLtr -> binding.tvRange.setText(StringBuilder("${minValue}-${maxValue}"))
        else -> binding.tvRange.setText(StringBuilder("${maxValue}-${minValue}"))
    }
}
