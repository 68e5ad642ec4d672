/*
 * Callbacks for a chosen gift, a coin purchase result, pre-purchase and dismissal.
 */
package com.lordavex.who.ui.dialog.giftselection

import com.lordavex.who.api.APIGift

interface GiftSelectionListener {
    fun onGiftSelected(gift: APIGift)
    fun onCoinPurchase(isCoinPurchased: Boolean)
    fun onBeforePurchase()
    fun onDismiss()
}
