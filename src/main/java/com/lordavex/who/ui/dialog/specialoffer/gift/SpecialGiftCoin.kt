/*
 * Contract for coin gifts: a description string resource and the coin text formatted into it.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

interface SpecialGiftCoin {
    val descriptionTextRes: Int
    val coinValue: String
}
