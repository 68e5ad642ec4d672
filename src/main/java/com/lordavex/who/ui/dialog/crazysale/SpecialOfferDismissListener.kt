/*
 * Callback interface with a single onDismiss method for reporting dismissal.
 */
package com.lordavex.who.ui.dialog.crazysale

interface SpecialOfferDismissListener {
    fun onDismiss()
}
