/*
 * These are one-shot view events handled by the overlay fragment: open the purchase screen, or
 * start a hybrid purchase with the given info.
 */
package com.lordavex.who.ui.dialog.crazysale

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.hybrid.HybridPurchaseInfo

sealed class CrazySaleEvent {
    data object NavigateToPurchase : ViewEvent
    data class InitPurchase(
        val hybridPurchaseInfo: HybridPurchaseInfo?
    ) : ViewEvent
}
