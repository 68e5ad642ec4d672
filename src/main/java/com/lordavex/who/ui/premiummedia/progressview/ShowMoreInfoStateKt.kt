/*
 * Flips between the two states; any non-SHOWING_MORE value yields SHOWING_MORE.
 */
package com.lordavex.who.ui.premiummedia.progressview

fun ShowMoreInfoState.toggle() = if (this == ShowMoreInfoState.SHOWING_MORE) {
    ShowMoreInfoState.SHOWING_LESS
} else {
    ShowMoreInfoState.SHOWING_MORE
}
