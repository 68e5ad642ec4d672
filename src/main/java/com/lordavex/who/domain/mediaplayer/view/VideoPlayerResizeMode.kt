/*
 * Library-neutral resize modes that MediaPlayerView maps one-to-one onto media3 constants.
 */
package com.lordavex.who.domain.mediaplayer.view

enum class VideoPlayerResizeMode {
  RESIZE_MODE_FIT,
  RESIZE_MODE_FIXED_WIDTH,
  RESIZE_MODE_FIXED_HEIGHT,
  RESIZE_MODE_FILL,
  RESIZE_MODE_ZOOM
}
