package com.lordavex.who.customviews.storyview.utils

/**
 * Implemented by the story host so a story page can move the pager to its neighbours.
 */
interface PageViewOperator {
    fun backPageView()
    fun nextPageView()
}
