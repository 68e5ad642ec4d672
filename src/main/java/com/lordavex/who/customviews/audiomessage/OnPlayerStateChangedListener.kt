/*
 * Single-method callback that hands each reported AudioPlayerState value to its implementer.
 */
package com.lordavex.who.customviews.audiomessage

interface OnPlayerStateChangedListener {
    fun onPlayerStateChanged(playerState: AudioPlayerState)
}
