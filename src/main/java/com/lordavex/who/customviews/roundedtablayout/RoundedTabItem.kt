package com.lordavex.who.customviews.roundedtablayout

import androidx.annotation.StringRes

/**
 * One tab of a RoundedTabLayout: the string resource shown as its title.
 */
interface RoundedTabItem {
    @get:StringRes
    val titleRes: Int
}
