/*
 * Gallery settings: single or multiple selection, with an optional item cap that is null by
 * default.
 */
package com.lordavex.who.domain.mediapicker

data class GalleryPickerConfig(
    val selectionMode: GallerySelectionMode,
    val maxItemCount: Int? = null
)
