package com.lordavex.who.activities.specialoffer.gift

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Groups the drawable and colour resource ids for one gift style, which the binding adapters
 * resolve through ContextCompat against each view's context.
 */
data class SpecialGiftResources(
    @DrawableRes val screenBackgroundRes: Int,
    @DrawableRes val specialGiftIconRes: Int,
    @ColorRes val buttonColorRes: Int,
    @ColorRes val buttonTextColorRes: Int
)
