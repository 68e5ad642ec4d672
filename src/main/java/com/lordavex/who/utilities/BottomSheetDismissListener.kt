/*
 * Single-method callback for reacting to a bottom sheet dismissal.
 */
package com.lordavex.who.utilities

interface BottomSheetDismissListener {
    fun onDismissed()
}
