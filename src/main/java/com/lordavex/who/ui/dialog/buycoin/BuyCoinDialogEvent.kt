package com.lordavex.who.ui.dialog.buycoin

import android.os.Bundle
import com.lordavex.who.core.model.ViewEvent

/**
 * Groups the buy-coin dialog's view event that opens purchase with extras.
 */
sealed class BuyCoinDialogEvent {
    data class NavigateToPurchase(val extras: Bundle?) : ViewEvent
}
