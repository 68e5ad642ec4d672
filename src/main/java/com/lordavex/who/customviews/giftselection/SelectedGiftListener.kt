/*
 * Receives every gift passed to GiftSelectionView.onGiftSelected, including re-selections.
 */
package com.lordavex.who.customviews.giftselection

import com.lordavex.who.api.APIGift

interface SelectedGiftListener {
    fun onSelectedGiftChanged(gift: APIGift)
}
