/*
 * Holds colors, text sizes and the initially selected tab index for DiscoverTabLayout; both sizes
 * are required.
 */
package com.lordavex.who.ui.discover

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

import com.lordavex.who.R

data class DiscoverTabLayoutConfig(
    @ColorRes val defaultColorRes: Int = R.color.black,
    @ColorRes val selectedColorRes: Int = R.color.app_primary_color,
    @DimenRes val defaultTextSizeRes: Int,
    @DimenRes val selectedTextSizeRes: Int,
    val selectedPosition: Int = 0
){
    /**
     * Chooses the color resource for a selection state.
     */
    fun colorFor(selected: Boolean) = if (selected) selectedColorRes else defaultColorRes
}
