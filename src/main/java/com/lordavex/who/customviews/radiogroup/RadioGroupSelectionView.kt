/*
 * Shows a list of options as radio buttons in a RadioGroup and reports each check through one
 * listener. The group's callback is set once in init and reads the listener field each time it
 * fires, so a listener set later still gets events. addRadioButtons swaps out all buttons, and
 * each button takes its option's id, which is the value reported.
 */
package com.lordavex.who.customviews.radiogroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.databinding.ViewRadioGroupSelectionBinding

class RadioGroupSelectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = ViewRadioGroupSelectionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds one listener at a time; setting a new one replaces it, and checks made before any is
     * set go unreported.
     */
    private var optionSelectionListener: OptionSelectionListener? = null

    init {
        // RadioGroup reports -1 when its check is cleared, and that value is forwarded unchanged.
        binding.radioGroupView.setOnCheckedChangeListener { _, selectedOptionId ->
            optionSelectionListener?.onOptionSelected(selectedOptionId)
        }
    }

    /**
     * Builds a full-width button with the given bottom gap, using the option id as both view id
     * and tag.
     */
    private fun getRadioButton(
        id: Int,
        title: String?,
        bottomMargin: Int
    ): RadioButton = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.MATCH_PARENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(0, 0, 0, bottomMargin)
    }.let { layoutParams ->
        RadioButton(context).apply {
            this.id = id
            text = title
            this.layoutParams = layoutParams
            textSize = 14f
            tag = id

            buttonTintList = ContextCompat.getColorStateList(
                context,
                R.color.selector_bottom_navigation_item_icon
            )
        }
    }

    fun addRadioButtons(buttonsList: List<RadioOptionData>?) {
        // A null or empty list returns early and leaves the current buttons in place.
        buttonsList?.takeIf { it.isNotEmpty() }?.let { itemList ->
            context?.let {
                // Old buttons are cleared first, so repeated calls replace the list.
                binding.radioGroupView.removeAllViews()

                val scaleForDensity = it.resources?.displayMetrics?.density ?: 1f
                // Turns 10dp into pixels with truncation: density 2.0 gives 20px, 2.625 gives
                // 26px, and the fallback of 1 gives 10px.
                val bottomMargin = (10 * scaleForDensity).toInt()

                for (radioData in itemList) {
                    // Options with a null id get no button.
                    radioData.id?.let { id ->
                        getRadioButton(id, radioData.text, bottomMargin).let {
                            binding.radioGroupView.addView(it)
                        }
                    }
                }
            }
        }
    }

    fun setOptionSelectionListener(listener: OptionSelectionListener) {
        optionSelectionListener = listener
    }
}
