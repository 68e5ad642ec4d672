/*
 * The playback contract the app uses: initialize with a Context first, attach a listener, prepare
 * an item, then control playback; finish stops playback and release ends the player.
 */
package com.lordavex.who.domain.mediaplayer.player

import android.content.Context
import android.view.Surface

interface MediaPlayer {
    val isPlaying: Boolean
    val currentPosition: Long?
    val duration: Long?

    fun initialize(context: Context)
    fun attachListener(listener: MediaPlayerListener)
    fun prepare(context: Context, mediaItem: MediaPlayerItem, listener: MediaTransferListener?)
    fun clearMediaItems()
    fun play()
    fun pause()
    fun restart()
    fun setVideoSurface(surface: Surface)
    fun setVolume(volume: Float)
    fun seekTo(position: Long)
    fun finish()
    fun release()
}
