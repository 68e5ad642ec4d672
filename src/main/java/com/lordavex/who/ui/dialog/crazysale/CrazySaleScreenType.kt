/*
 * Two layout modes for the crazy sale dialog. HALF_SCREEN makes the layout adapter add a top
 * margin and an overlay background.
 */
package com.lordavex.who.ui.dialog.crazysale

enum class CrazySaleScreenType {
    FULL_SCREEN,
    HALF_SCREEN
}
