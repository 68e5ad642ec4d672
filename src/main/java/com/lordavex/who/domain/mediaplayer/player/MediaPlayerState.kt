/*
 * Playback states reported to a MediaPlayerListener as playback progresses.
 */
package com.lordavex.who.domain.mediaplayer.player

enum class MediaPlayerState {
    INITIAL, BUFFERING, READY, PLAYING, ENDED
}
