package com.lordavex.who.ui.premiummedia.model

/**
 * Sizes and offsets for three stacked media layers: each later layer is smaller and has larger
 * start and vertical margins, while the first layer leaves both margins null.
 */
enum class LayeredMediaViewType(
    val width: Int,
    val height: Int,
    val verticalMargin: Int? = null,
    val startMargin: Int? = null
) {
    FIRST_LAYERED_MEDIA(
        width = 81,
        height = 130
    ),

    SECOND_LAYERED_MEDIA(
        width = 77,
        height = 124,
        verticalMargin = 3,
        startMargin = 13
    ),

    THIRD_LAYERED_MEDIA(
        width = 75,
        height = 120,
        verticalMargin = 5,
        startMargin = 24
    );
}
