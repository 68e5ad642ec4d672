/*
 * Wraps a MediaPlayerManager to play a single audio item from a URL at a preset volume.
 * initializeWithVolume is the only place the manager is given the context and lifecycle, so it
 * comes before playRemoteAudio; stopAndRelease finishes playback and then releases the manager.
 */
package com.lordavex.who.utilities

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType

class SimpleAudioPlayer(private val lifecycle: Lifecycle) {

    private val mediaPlayerManager = MediaPlayerManager()
    /**
     * Hands the stored lifecycle to the manager, then applies the enum's float; for example, LOW
     * sets 0.3.
     */
    fun initializeWithVolume(context: Context, volume: AudioVolume) {
        mediaPlayerManager.initialize(context, lifecycle)
        mediaPlayerManager.setVolume(volume.value)
    }

    fun playRemoteAudio(context: Context, audioUrl: String) {
        val mediaPlayerItem = MediaPlayerItem(
            mediaPlayerType = MediaPlayerType.AUDIO,
            mediaItemSource = MediaItemSource.REMOTE,
            uri = audioUrl
        )
        // The item is built with playWhenReady off, and playback is then started by the explicit
        // play() call after loading.
        mediaPlayerItem.playWhenReady = false
        mediaPlayerManager.loadMedia(context, mediaPlayerItem)
        mediaPlayerManager.play()
    }

    fun stopAndRelease() {
        // Finishes playback first, so the manager is never released mid-play.
        stop()
        mediaPlayerManager.release()
    }

    fun stop() {
        mediaPlayerManager.finish()
    }

    enum class AudioVolume(val value: Float) {
        LOW(0.3F),
        HIGH(1.0F),
    }
}
