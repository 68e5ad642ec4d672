package com.lordavex.who.customviews.virtualpager.internal.tutorialanimation

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.customviews.virtualpager.VirtualViewPagerOrientation

/**
 * Contract for the swipe hint shown on a virtual pager's RecyclerView.
 */
interface VirtualPagerSwipeTutorialAnimation {

    /**
     * Starts the swipe tutorial animation
     */
    fun start(
        recyclerView: RecyclerView,
        orientation: VirtualViewPagerOrientation
    )

    /**
     * Ends the running scroll animation, if any
     */
    fun cancel()
}
