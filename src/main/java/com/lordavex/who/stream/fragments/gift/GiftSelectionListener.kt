package com.lordavex.who.stream.fragments.gift

import com.lordavex.who.api.APIGift

/**
 * Told which gift was tapped in a livestream gift page.
 */
interface GiftSelectionListener {
    fun onGiftSelected(giftItem: APIGift)
}
