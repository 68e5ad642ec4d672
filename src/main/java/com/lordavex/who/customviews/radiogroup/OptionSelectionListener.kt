/*
 * Callback that receives the id of the option that was checked.
 */
package com.lordavex.who.customviews.radiogroup

interface OptionSelectionListener {
    fun onOptionSelected(selectedOptionId: Int)
}
