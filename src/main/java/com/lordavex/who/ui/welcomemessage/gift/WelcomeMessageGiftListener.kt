/*
 * Callback through which the gift dialog returns the chosen gift.
 */
package com.lordavex.who.ui.welcomemessage.gift

import com.lordavex.who.api.APIGift

interface WelcomeMessageGiftListener {
    fun onGiftSelected(gift: APIGift)
}
