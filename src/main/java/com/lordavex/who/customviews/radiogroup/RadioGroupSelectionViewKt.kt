/*
 * Lets callers pass a lambda, wrapping it in an OptionSelectionListener object.
 */
package com.lordavex.who.customviews.radiogroup

inline fun RadioGroupSelectionView.setOptionSelectionListener(
    crossinline listener: (selectedOptionId: Int) -> Unit
) {
    // The argument is an interface object, so this call goes to the member method and does not
    // recurse.
    setOptionSelectionListener(
        object : OptionSelectionListener {
            override fun onOptionSelected(selectedOptionId: Int) {
                listener.invoke(selectedOptionId)
            }
        }
    )
}
