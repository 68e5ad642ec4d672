/*
 * Actions a cancel-dialog button reports to its listener; each dialog type assigns one per button.
 */
package com.lordavex.who.ui.premiummedia

enum class PremiumMediaCancelActionType {
    CANCEL_ALBUM,
    CANCEL_ALBUM_FROM_RECEIVER,
    CLOSE_DIALOG_SCREEN,
    TRY_AGAIN_ALL
}
