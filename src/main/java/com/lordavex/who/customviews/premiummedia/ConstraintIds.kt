package com.lordavex.who.customviews.premiummedia

/**
 * View ids that a thumbnail's four edges are attached to, in the order left, top, right, bottom.
 */
data class ConstraintIds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
