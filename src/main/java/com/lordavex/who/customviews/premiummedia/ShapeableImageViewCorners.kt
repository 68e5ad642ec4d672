/*
 * Holds one size per corner, clockwise from top left.
 */
package com.lordavex.who.customviews.premiummedia

data class ShapeableImageViewCorners(
    val topLeftCorner: Float,
    val topRightCorner: Float,
    val bottomRightCorner: Float,
    val bottomLeftCorner: Float,
)
