package com.lordavex.who.ui.facefilter.model

/**
 * The grid of one item pager page: rows, the most columns allowed, the width available (px) and
 * the size of an item and of the gap between items (px).
 */
data class FaceFilterItemPagerBounds(
    val rowCount: Int,
    val maxColumnCount: Int,
    val availableSize: Int,
    val itemSize: Int,
    val spacing: Int
)
