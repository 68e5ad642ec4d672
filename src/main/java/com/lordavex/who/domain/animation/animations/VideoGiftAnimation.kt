/*
 * Plays a gift video in an AlphaMovieView through a caching HTTP proxy, with the gift sound posted
 * 200 ms after playback is set up. start registers a player listener whose callbacks call finish,
 * non-immediate when the video ends and immediate on error. A missing view, video list or proxy,
 * or any exception during setup, finishes immediately. finish resets and hides the view, detaches
 * the listener and drops the view reference before the base finish runs.
 */
package com.lordavex.who.domain.animation.animations

import android.media.MediaCodecInfo
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.danikula.videocache.HttpProxyCacheServer
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIGiftVideo
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.alphamovie.AlphaMovieView
import com.lordavex.who.domain.animation.BaseAnimation
import com.lordavex.who.utilities.SimpleAudioPlayer

// Plays a gift's video through AlphaMovieView, served via a proxy cache.
class VideoGiftAnimation(
    private val gift: APIGift,
    private var movieView: AlphaMovieView?,
    private val proxyServer: HttpProxyCacheServer?,
    private val audioPlayer: SimpleAudioPlayer,
) : BaseAnimation() {

    override fun canSkip(): Boolean = true
    override val id: Int get() = gift.id
    override val name: String get() = "video_gift: ${gift.name}"

    private val videoGiftAnimationListener = object : AlphaMovieView.MediaPlayerListener {
        override fun onResumed() {}
        override fun onEnded() {
            finish(immediate = false)
        }

        override fun onError(exception: Exception) {
            finish(immediate = true)
        }
    }

    override fun start() {
        super.start()
        movieView?.setMediaPlayerListener(videoGiftAnimationListener)
        if (movieView == null || gift.videos.isNullOrEmpty() || proxyServer == null) {
            finish(immediate = true)
            return
        }

        movieView?.apply {
            show()
            try {
                // pickVideoUrl may return null; that value is passed to the proxy as is, and any
                // exception thrown during setup is caught below.
                val videoUrl = pickVideoUrl(gift.videos)
                setVideoByUrl(proxyServer.getProxyUrl(videoUrl))
                scheduleAudio()
            } catch (e: Exception) {
                finish(immediate = true)
            }
        }
    }

    /**
     * Detaching the listener before super.finish stops later player callbacks from calling finish
     * again, and nulling movieView makes a repeated call skip all view work.
     */
    override fun finish(immediate: Boolean) {
        movieView?.restartPlayback()
        movieView?.hide()
        movieView?.setMediaPlayerListener(null)
        movieView = null
        super.finish(immediate)
    }

    private companion object {
        fun playAudio(animation: VideoGiftAnimation, view: AlphaMovieView, url: String) {
            animation.audioPlayer.playRemoteAudio(view.context, url)
        }
    }

    private fun getVideoCapabilities(): MediaCodecInfo.VideoCapabilities? {
        // Queries the H.264 decoder with secure and tunneling both off; the result is null when no
        // such decoder is found.
        return MediaCodecUtil.getDecoderInfo(
            MimeTypes.VIDEO_H264,
            false,
            false,
        )?.capabilities?.videoCapabilities
    }

    private fun pickVideoUrl(videos: List<APIGiftVideo>?): String? {
        val capabilities = getVideoCapabilities()
        return if (capabilities != null && videos != null) {
            // Takes the first listed video whose width, height and frame rate the decoder
            // supports, so list order sets preference; the result is null if none fits or no
            // capabilities are available.
            videos.firstOrNull {
                capabilities.areSizeAndRateSupported(
                    it.width,
                    it.height,
                    it.fps,
                )
            }?.url
        } else {
            null
        }
    }

    private fun scheduleAudio() {
        val soundUrl = gift.soundUrl.takeIf { gift.sound }?.takeIf { it.isNotEmpty() } ?: return
        val view = movieView ?: return
        view.postDelayed({ playAudio(this, view, soundUrl) }, 200L)
    }
}
