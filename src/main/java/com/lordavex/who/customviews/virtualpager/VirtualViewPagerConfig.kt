package com.lordavex.who.customviews.virtualpager

import android.view.View

/**
 * Configuration data class for VirtualViewPager
 * View hierarchy is independently managed by the view Holder
 *
 * @param mainView Primary view displayed at the center of the pager
 * @param prevMockView Mock view for previous item
 * @param nextMockView Mock view for next item
 * @param tutorialConfig Configuration for swipe tutorial (show/hide, style, delay)
 * @param orientation Scroll direction - HORIZONTAL or VERTICAL
 * @param isCircularScrollEnabled Whether pager should loop from last item back to first
 */
data class VirtualViewPagerConfig(
    val mainView: View,
    val prevMockView: View,
    val nextMockView: View,
    val tutorialConfig: VirtualViewPagerTutorialConfig,
    val orientation: VirtualViewPagerOrientation = VirtualViewPagerOrientation.VERTICAL,
    val isCircularScrollEnabled: Boolean,
)
