/*
 * A single-method callback that the rating overlay calls after its dialog is dismissed.
 */
package com.lordavex.who.ui.rating

fun interface RatingDialogCloseListener {
    fun onDialogClosed()
}
