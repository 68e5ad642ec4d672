package com.lordavex.who.utilities.extension

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet fully expanded; dragging it down closes it without stopping at the collapsed
 * height.
 */
fun BottomSheetDialog.setupBottomSheet() {
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
}
