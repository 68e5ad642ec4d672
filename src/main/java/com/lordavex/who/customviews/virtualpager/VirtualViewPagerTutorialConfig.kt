package com.lordavex.who.customviews.virtualpager

import com.lordavex.who.customviews.virtualpager.internal.tutorialanimation.VirtualPagerSwipeTutorialAnimation

/**
 * Configuration for swipe tutorial animation in VirtualViewPager
 * Tutorial shows an animated swipe gesture
 *
 * @param shouldShowSwipeTutorial whether to show swipe tutorial
 * @param tutorialAnimation Animation style
 * @param tutorialShowDelayMs Delay before showing tutorial
 */
data class VirtualViewPagerTutorialConfig(
    val shouldShowSwipeTutorial: Boolean,
    val tutorialAnimation: VirtualPagerSwipeTutorialAnimation,
    val tutorialShowDelayMs: Int = FIVE_SECONDS,
)

/**
 * 5 seconds
 */
const val FIVE_SECONDS = 5000
