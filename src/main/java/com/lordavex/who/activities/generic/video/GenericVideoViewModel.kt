/*
 * Turns the video activity's intent extras into a MediaPlayerItem. The "path" string becomes the
 * URI, the "isLocal" flag chooses a filesystem or remote source, and the type is always VIDEO.
 */
package com.lordavex.who.activities.generic.video

import android.content.Intent
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GenericVideoViewModel @Inject constructor() : BaseViewModel() {

    private fun getMediaItem(path: String, isLocal: Boolean): MediaPlayerItem {
        val itemSource = if (isLocal) MediaItemSource.FILESYSTEM else MediaItemSource.REMOTE
        return MediaPlayerItem(
            uri = path,
            mediaItemSource = itemSource,
            mediaPlayerType = MediaPlayerType.VIDEO
        )
    }

    /**
     * Get media link as the activity's intent parameter.
     */
    fun getVideoData(intent: Intent): MediaPlayerItem? {
        val extrasBundle = intent.extras
        val path = extrasBundle?.getString("path")
        // Missing extras and a missing flag both give false, so a remote source is the default.
        val isLocal = extrasBundle?.getBoolean("isLocal", false) ?: false
        // With no "path" extra the result is null, and the activity then finishes.
        return path?.let { getMediaItem(path = it, isLocal = isLocal) }
    }
}
