/*
 * Marks whether an item is video or audio.
 */
package com.lordavex.who.domain.mediaplayer.player

enum class MediaPlayerType {
    VIDEO, AUDIO
}
