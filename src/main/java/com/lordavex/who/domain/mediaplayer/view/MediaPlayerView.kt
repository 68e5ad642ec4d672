/*
 * Wraps the media3 PlayerView so callers configure it from a VideoPlayerSettings object and attach
 * a MediaPlayer abstraction. It does not deal with media3 types directly. init applies the
 * controller flag, resize mode and shutter colour, and setViewResizeMode converts the enum into
 * the media3 resize constant. setMediaPlayer reaches into Media3Player to hand its underlying
 * player to the view.
 */
package com.lordavex.who.domain.mediaplayer.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import androidx.media3.ui.PlayerView
import com.lordavex.who.domain.mediaplayer.player.MediaPlayer
import com.lordavex.who.domain.mediaplayer.player.implementation.Media3Player

class MediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    /**
     * Settings are applied once per call; calling init again overwrites all three values.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init(settings: VideoPlayerSettings) {
        useController = settings.useController
        setViewResizeMode(settings.resizeMode)
        setShutterBackgroundColor(settings.shutterBackgroundColor)
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayer) {
        // Only a Media3Player exposes an underlying media3 player, so any other MediaPlayer leaves
        // the previously attached player in place.
        if (mediaPlayer is Media3Player) {
            player = mediaPlayer.player
        }
    }

    @SuppressLint("WrongConstant")
    fun setViewResizeMode(newResizeMode: VideoPlayerResizeMode) {
        // The when is exhaustive over the enum, so adding a VideoPlayerResizeMode constant will
        // not compile until a mapping is added here.
        resizeMode = when (newResizeMode) {
            VideoPlayerResizeMode.RESIZE_MODE_FIT -> RESIZE_MODE_FIT
            VideoPlayerResizeMode.RESIZE_MODE_FILL -> RESIZE_MODE_FILL
            VideoPlayerResizeMode.RESIZE_MODE_FIXED_WIDTH -> RESIZE_MODE_FIXED_WIDTH
            VideoPlayerResizeMode.RESIZE_MODE_FIXED_HEIGHT -> RESIZE_MODE_FIXED_HEIGHT
            VideoPlayerResizeMode.RESIZE_MODE_ZOOM -> RESIZE_MODE_ZOOM
        }
    }
}
