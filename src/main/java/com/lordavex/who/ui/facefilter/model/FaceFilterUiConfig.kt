/*
 * Computes the face filter panel height in pixels from dimension resource ids and the category
 * layout. The Int fields other than faceFilterItemHeight's value are resource ids that
 * measureHeight resolves, not pixel sizes.
 */
package com.lordavex.who.ui.facefilter.model

import android.content.Context

import com.lordavex.who.R

data class FaceFilterUiConfig(
    val categories: List<FaceFilterCategory>,
    val bounds: FaceFilterItemPagerBounds,
    val faceFilterItemHeight: Int,
    val faceFilterItemRecyclerMargin: Int = R.dimen.face_filter_item_spacing_margin,
    val tabLayoutHeight: Int = R.dimen.face_filter_tab_height,
    val tabLayoutMargin: Int = R.dimen.face_filter_sub_tab_margin,
    val pagerIndicatorHeight: Int = R.dimen.face_filter_pager_indicator_height
) {
    fun measureHeight(context: Context): Int {
        val resources = context.resources
        val itemHeight = resources.getDimensionPixelSize(faceFilterItemHeight)
        val recyclerMargin = resources.getDimensionPixelSize(faceFilterItemRecyclerMargin)
        val tabLayoutHeight = resources.getDimensionPixelSize(tabLayoutHeight)
        val tabLayoutMargin = resources.getDimensionPixelSize(tabLayoutMargin)
        val pagerIndicatorHeight = resources.getDimensionPixelSize(pagerIndicatorHeight)

        // The tab row counts only if some category's first subcategory is not empty; no categories
        // or no subcategories gives false.
        val showTabLayout = categories.any { it.subCategories.firstOrNull()?.isEmpty() == false }
        // Margins and indicator are always added. Example: item 100px, 2 rows, tab 40px shown,
        // margins 8 and 12, indicator 6 gives 266.
        return itemHeight * bounds.rowCount +
            tabLayoutHeight * (if (showTabLayout) 1 else 0) +
            recyclerMargin +
            tabLayoutMargin +
            pagerIndicatorHeight
    }
}
