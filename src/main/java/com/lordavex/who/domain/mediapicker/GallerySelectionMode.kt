/*
 * Chooses whether the gallery accepts one item or several.
 */
package com.lordavex.who.domain.mediapicker

enum class GallerySelectionMode {
    SINGLE_PICK,
    MULTIPLE_PICK
}
