/*
 * Shows one two-digit countdown group with a label and an optional separator. At construction the
 * XML attribute picks a GroupType, which fixes the label text and separator visibility for the
 * view's lifetime. Afterwards callers push numbers through setValue, which splits them across two
 * CountdownDigitView children, and may recolor the label and separator.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.R
import com.lordavex.who.databinding.ViewCountdownDigitGroupBinding
import com.lordavex.who.utilities.setVisibleOrGone

class CountdownDigitGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCountdownDigitGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var type: GroupType

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CountdownDigitGroupView)
        // First (and only) attribute of the styleable holds the group type ordinal
        val index = arr.getInt(R.styleable.CountdownDigitGroupView_countdown_group_type, 0)
        // An out-of-range ordinal such as 5 makes getOrNull return null and falls back to SECONDS;
        // a missing attribute reads 0, which is HOURS.
        type = GroupType.values().getOrNull(index) ?: GroupType.SECONDS
        setGroupName(resources.getString(type.nameResId))
        setSeparatorVisibility(type.hasSeparator)
        arr.recycle()
    }

    fun setTimeUnitAndSeparatorColors(
        color: Int
    ) {
        binding.textSeparator.setTextColor(color)
        binding.textGroupName.setTextColor(color)
    }

    fun setValue(value: Int) {
        // Zero-pads to two characters, so 7 becomes "07"; 100 or more gives three characters and
        // only the first two are shown.
        val number = String.format("%02d", value)
        binding.viewFirstDigit.setDigit(number.getOrNull(0) ?: '0')
        binding.viewSecondDigit.setDigit(number.getOrNull(1) ?: '0')
    }

    private fun setGroupName(name: String) {
        binding.textGroupName.text = name
    }

    private fun setSeparatorVisibility(visible: Boolean) {
        binding.textSeparator.setVisibleOrGone(visible)
    }

    enum class GroupType(
        val nameResId: Int,
        val hasSeparator: Boolean
    ) {
        HOURS(R.string.who_hours, true),
        MINUTES(R.string.who_minutes, true),
        SECONDS(R.string.who_seconds, false)
    }
}
