package com.lordavex.who.ui.premiummedia

/**
 * Picks the text and button actions in PremiumMediaCancelDialogFragment.customizeUI.
 */
enum class PremiumMediaDialogType {
    CANCEL_ALBUM_INBOX,
    CANCEL_RECEIVER_INBOX,
    CANCEL_ALBUM_MESSAGE_SCREEN,
    MEDIA_UPLOAD_FAILED
}
