/*
 * Receives playback callbacks; each method is optional to override and by default only logs, with
 * errors going through the app's exception logging.
 */
package com.lordavex.who.domain.mediaplayer.player

import com.lordavex.who.core.extension.logException
import timber.log.Timber

abstract class MediaPlayerListener {
    open fun onIsPlayingChanged(isPlaying: Boolean) {
        Timber.d("MediaPlayerListener onIsPlayingChanged is playing: $isPlaying")
    }
    open fun onStateChanged(newState: MediaPlayerState) {
        Timber.d("MediaPlayerListener new state: $newState")
    }
    open fun onError(exception: Exception) {
        exception.logException()
    }
}
