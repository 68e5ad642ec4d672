/*
 * Close callback for coin purchase, where omitted flags default to false.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

interface PurchaseCoinCloseListener {
    fun onClose(
        isShowMultipleOfferDialog: Boolean = false,
        forceReloadUserInfo: Boolean = false
    )
}
