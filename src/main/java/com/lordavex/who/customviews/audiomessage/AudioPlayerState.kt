/*
 * Enumerates the five playback states passed to audio player state listeners.
 */
package com.lordavex.who.customviews.audiomessage

enum class AudioPlayerState {
    BUFFERING,
    READY,
    ENDED,
    STOPPED,
    NONE
}
