package com.lordavex.who.ui.dialog.specialoffer.gift

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The drawables and colours of one gift style, resolved by the special gift binding adapters.
 */
data class SpecialGiftResources(
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val giftIconRes: Int,
    @ColorRes val buttonBackgroundRes: Int,
    @ColorRes val buttonTextColorRes: Int
)
