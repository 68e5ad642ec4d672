/*
 * Wraps one Media3Player, mirrors its playback state, relays its error and state events to
 * registered listeners, and drives playback from an Android lifecycle. initialize must run first:
 * it registers the manager as a lifecycle observer, initializes the player and attaches the relay
 * listener; loadMedia then hands an item to the player and remembers it. The remembered item and
 * the state decide what onStart and onStop do, while finish, release and onDestroy clear that
 * item. Audio items are skipped by the lifecycle callbacks, so audio keeps playing while the
 * screen is stopped.
 */
package com.lordavex.who.domain.mediaplayer

import android.content.Context
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lordavex.who.core.extension.logException
import com.lordavex.who.domain.mediaplayer.player.MediaPlayer
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.domain.mediaplayer.player.MediaTransferListener
import com.lordavex.who.domain.mediaplayer.player.implementation.Media3Player
import javax.inject.Inject

class MediaPlayerManager @Inject constructor() : DefaultLifecycleObserver {
    /**
     * Listeners told about player errors and state changes; addListener keeps it free of
     * duplicates and release empties it.
     */
    private val listeners = mutableListOf<MediaPlayerListener>()
    /**
     * Set only from player events or reset to INITIAL by finish; onStart reads INITIAL as nothing
     * ready to resume.
     */
    var state: MediaPlayerState = MediaPlayerState.INITIAL
        private set

    /**
     * The item from the last loadMedia, kept so the lifecycle callbacks can check its type and
     * loaded flag; null before loading and after finish or release.
     */
    private var mediaPlayerItem: MediaPlayerItem? = null

    val mediaPlayer: MediaPlayer = Media3Player()

    /**
     * Falls back to 0 when the player reports no position, and duration below does the same.
     */
    val currentPosition: Long
        get() = mediaPlayer.currentPosition ?: 0

    val duration: Long
        get() = mediaPlayer.duration ?: 0

    fun initialize(context: Context, lifecycle: Lifecycle?) {
        // With a null lifecycle nothing is observed, so the caller must then drive play, pause and
        // release itself.
        lifecycle?.addObserver(this)
        mediaPlayer.initialize(context)
        listenMediaPlayer()
    }

    private fun listenMediaPlayer() {
        mediaPlayer.attachListener(object : MediaPlayerListener() {
            override fun onError(exception: Exception) {
                // An exception from a listener is caught and logged rather than reaching the
                // player's callback, though the listeners after it in the copy are then skipped.
                try {
                    // Dispatch over a copy so listeners can unregister while being notified
                    listeners.toList().forEach { listener ->
                        listener.onError(exception)
                    }
                } catch (ex: Exception) {
                    ex.logException()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Only the start of playback updates state here; isPlaying false leaves state to
                // onStateChanged.
                if (isPlaying) {
                    state = MediaPlayerState.PLAYING
                }
            }

            override fun onStateChanged(newState: MediaPlayerState) {
                super.onStateChanged(newState)
                try {
                    // State is updated before listeners are notified, so they read the new value
                    // from the manager.
                    this@MediaPlayerManager.state = newState
                    listeners.toList().forEach { listener ->
                        listener.onStateChanged(newState)
                    }
                } catch (ex: Exception) {
                    ex.logException()
                }
            }
        })
    }

    fun loadMedia(context: Context, mediaItem: MediaPlayerItem) {
        loadMedia(context, mediaItem, null)
    }

    fun loadMedia(context: Context, mediaItem: MediaPlayerItem, mediaTransferListener: MediaTransferListener?) {
        this.mediaPlayerItem = mediaItem
        mediaPlayer.prepare(context, mediaItem, mediaTransferListener)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val item = mediaPlayerItem
        // Resumes a non-audio item only once the player has reported some state; after onStop has
        // called finish, the item is null and state is INITIAL, so nothing restarts.
        if (item != null && item.mediaPlayerType != MediaPlayerType.AUDIO) {
            if (state != MediaPlayerState.INITIAL) {
                play()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val item = mediaPlayerItem
        if (item != null && item.mediaPlayerType != MediaPlayerType.AUDIO) {
            // A loaded non-audio item is finished, which drops it and resets state so the next
            // onStart does not resume it; an item not yet loaded is only paused.
            if (item.loaded) {
                finish()
            } else {
                pause()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // release clears listeners and frees the player before the observer is removed; state
        // keeps its last value.
        release()
        owner.lifecycle.removeObserver(this)
    }

    fun addListener(listener: MediaPlayerListener) {
        // Membership uses equals, so adding the same listener twice registers it once.
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MediaPlayerListener) {
        listeners.remove(listener)
    }

    fun clearMediaItems() {
        mediaPlayer.clearMediaItems()
    }

    fun isPlaying() = mediaPlayer.isPlaying

    fun setVolume(volume: Float) {
        mediaPlayer.setVolume(volume)
    }

    fun finish() {
        mediaPlayer.finish()
        // Clearing the item and resetting state to INITIAL keeps onStart from calling play again.
        mediaPlayerItem = null
        state = MediaPlayerState.INITIAL
    }

    fun restart() {
        mediaPlayer.restart()
    }

    fun pause() {
        // pause and play log player exceptions instead of throwing them, so a failure here does
        // not escape the lifecycle callbacks that call them.
        try {
            mediaPlayer.pause()
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    fun play() {
        try {
            mediaPlayer.play()
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    fun seekTo(position: Long) {
        mediaPlayer.seekTo(position)
    }

    fun release() {
        listeners.clear()
        mediaPlayer.release()
        mediaPlayerItem = null
    }

    fun setVideoSurface(surface: Surface) = mediaPlayer.setVideoSurface(surface)
}
