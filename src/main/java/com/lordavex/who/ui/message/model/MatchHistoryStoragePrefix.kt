/*
 * Lists four media kinds (sound, photo, video and thumbnail) with no extra data.
 */
package com.lordavex.who.ui.message.model

enum class MatchHistoryStoragePrefix {
    SOUND,
    PHOTO,
    VIDEO,
    THUMBNAIL
}
