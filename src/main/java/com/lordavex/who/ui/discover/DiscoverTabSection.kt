/*
 * Data for one tab: title text, icon resource (-1 for none) and VIP badge flag.
 */
package com.lordavex.who.ui.discover

import androidx.annotation.DrawableRes

import com.lordavex.who.utilities.Text

abstract class DiscoverTabSection(
    open val text: Text,
    @DrawableRes open val iconRes: Int = -1,
    open val isVip: Boolean
) {
    companion object
}
