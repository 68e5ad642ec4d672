/*
 * Computes the pager column count once and caches it in this singleton; later calls return that
 * first value whatever bounds they pass.
 */
package com.lordavex.who.ui.facefilter.util

import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds

object FaceFilterColumnCalculator {
    // Cached result; -1 until the first calculation
    private var columnCount = -1

    fun calculateColumns(bounds: FaceFilterItemPagerBounds): Int {
        if (columnCount != -1) return columnCount
        // E.g. availableSize 1000, itemSize 100, spacing 10, maxColumnCount 4: this gives 10, then
        // (1000 - 100) / 100 = 9, capped to 4.
        val itemCountWithoutSpacing =
            bounds.availableSize / bounds.itemSize
        val fittingColumnCount =
            (bounds.availableSize - itemCountWithoutSpacing * bounds.spacing) /
                    bounds.itemSize
        val cappedColumnCount =
            fittingColumnCount.takeIf { it <= bounds.maxColumnCount }
                ?: bounds.maxColumnCount
        columnCount = cappedColumnCount
        return cappedColumnCount
    }
}
