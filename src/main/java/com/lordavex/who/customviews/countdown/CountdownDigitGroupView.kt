/*
 * Shows one labelled two-digit slot of a countdown. On construction it reads a group type from the
 * XML attributes, and that type picks the label text and whether the separator is shown. The
 * parent view later sets the label and separator color and pushes integer values. Each value is
 * zero-padded and split across two digit views.
 */
package com.lordavex.who.customviews.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.databinding.ViewCountdownDigitGroupBinding
import kotlin.jvm.JvmOverloads

internal class CountdownDigitGroupView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Assigned in init by applyAttributes before any other use.
    private lateinit var type: GroupType

    private val binding =
        ViewCountdownDigitGroupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context
            .obtainStyledAttributes(attrs, R.styleable.CountdownDigitGroupView)
            .apply {
                // The attribute integer is used as an index into values(). A missing attribute
                // gives 0, which is HOURS. An out-of-range index falls back to SECONDS.
                type = GroupType
                    .values()
                    .getOrNull(getInt(R.styleable.CountdownDigitGroupView_countdown_group_type, 0))
                    ?: GroupType.SECONDS

                setGroupName(resources.getString(type.nameResId))

                setSeparatorVisibility(type.hasSeparator)
            }.recycle()
    }

    private fun setGroupName(name: String) {
        binding.textGroupName.text = name
    }

    private fun setSeparatorVisibility(isVisible: Boolean) {
        binding.textSeparator.setVisible(isVisible)
    }

    fun setTimeUnitAndSeparatorColors(@ColorInt color: Int) {
        binding.textSeparator.setTextColor(color)
        binding.textGroupName.setTextColor(color)
    }

    fun setValue(value: Int) {
        // Values 0–9 are padded, so 7 becomes "07". Values with three or more characters, such as
        // 123, show only their first two, here "12".
        val valueString = "%02d".format(value)

        binding.viewFirstDigit.setDigit(valueString.getOrNull(0) ?: '0')
        binding.viewSecondDigit.setDigit(valueString.getOrNull(1) ?: '0')
    }

    // Declaration order matters because the XML attribute selects an entry by position.
    enum class GroupType(@StringRes val nameResId: Int, val hasSeparator: Boolean) {

        HOURS(R.string.who_hours, true),
        MINUTES(R.string.who_minutes, true),
        SECONDS(R.string.who_seconds, false)
    }
}
