/*
 * Two media selection modes, each tied to a fixed Int value.
 */
package com.lordavex.who.domain.mediapicker

enum class MediaSelectionMode(val value: Int) {
    INSTANT(1),
    GALLERY(2)
}
