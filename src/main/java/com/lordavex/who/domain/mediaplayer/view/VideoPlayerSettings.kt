/*
 * Fixed view configuration read by MediaPlayerView.init: no controller, zoom resizing and a black
 * shutter.
 */
package com.lordavex.who.domain.mediaplayer.view

import android.graphics.Color
import androidx.media3.common.util.UnstableApi

@UnstableApi
class VideoPlayerSettings {
  /**
   * All three values are constants with no constructor parameters, so every instance is identical.
   */
  val useController: Boolean = false
  val resizeMode: VideoPlayerResizeMode = VideoPlayerResizeMode.RESIZE_MODE_ZOOM
  val shutterBackgroundColor: Int = Color.BLACK
}
