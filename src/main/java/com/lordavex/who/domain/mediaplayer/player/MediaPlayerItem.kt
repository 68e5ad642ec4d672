/*
 * Describes one item to play: a uri with its source kind, plus settings the player applies when
 * preparing it; a non-null cache turns caching on.
 */
package com.lordavex.who.domain.mediaplayer.player

import androidx.media3.datasource.cache.Cache

class MediaPlayerItem(
    val uri: String,
    val mediaItemSource: MediaItemSource,
    val mediaPlayerType: MediaPlayerType
) {
    var loaded: Boolean = false
        private set
    var cache: Cache? = null
    var repeatEnabled: Boolean = false
    var playWhenReady: Boolean = true
    var resetPosition: Boolean = true
        private set
    var scalingMode: VideoScalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
}
