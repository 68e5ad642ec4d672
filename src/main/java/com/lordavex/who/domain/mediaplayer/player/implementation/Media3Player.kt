/*
 * Adapts Media3's ExoPlayer to the app's MediaPlayer interface. initialize must run before any
 * other call, because every method goes through the nullable player and does nothing while it is
 * null. prepare copies an item's repeat, scaling and autoplay settings onto the player, then
 * loadMedia builds an HTTP and optional cache data-source chain and sets a progressive media
 * source for the resolved uri. Player events reach the app through one private Media3 listener
 * that forwards to whichever MediaPlayerListener is stored at the time.
 */
package com.lordavex.who.domain.mediaplayer.player.implementation

import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.lordavex.who.core.extension.getResourceUri
import com.lordavex.who.core.extension.logException
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayer
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.domain.mediaplayer.player.MediaTransferListener
import com.lordavex.who.domain.mediaplayer.player.VideoScalingMode
import java.io.File
import timber.log.Timber

@OptIn(UnstableApi::class)
class Media3Player: MediaPlayer {

    /**
     * Read by media3Listener at each event, so replacing it redirects callbacks without
     * re-registering with ExoPlayer.
     */
    var listener: MediaPlayerListener? = null

    /**
     * Null until initialize runs; only this class assigns it.
     */
    var player: ExoPlayer? = null
        private set

    override val isPlaying: Boolean
        get() = player?.let {
            // Also true while loading with playWhenReady set, e.g. buffering right after play(),
            // when ExoPlayer's isPlaying is still false.
            it.isPlaying || (it.playWhenReady && it.isLoading)
        } ?: false

    override val currentPosition: Long?
        get() = player?.currentPosition ?: 0

    override val duration: Long?
        get() = player?.duration

    override fun initialize(context: Context) {
        // Decoder fallback lets ExoPlayer try a lower-priority decoder when the first one fails to
        // initialize.
        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
        player = ExoPlayer.Builder(context, renderersFactory).build()
    }

    override fun attachListener(listener: MediaPlayerListener) {
        this.listener = listener
        // If initialize has not run, the Media3 listener is not registered, though the app
        // listener is still stored.
        player?.addListener(media3Listener)
    }

    fun detachListener() {
        listener = null
        player?.removeListener(media3Listener)
    }

    override fun prepare(context: Context, mediaItem: MediaPlayerItem, listener: MediaTransferListener?) {
        try {
            player?.apply {
                // Settings are applied before the media source is set and prepare() is called, so
                // the first playback already uses them.
                setRepeatMode(mediaItem.repeatEnabled)
                setScalingMode(mediaItem.scalingMode)
                playWhenReady = mediaItem.playWhenReady
                loadMedia(context, mediaItem, listener)
                prepare()
            }
        } catch (exception: Exception) {
            exception.logException()
            this.listener?.onError(exception)
        }
    }

    override fun clearMediaItems() {
        player?.clearMediaItems()
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun restart() {
        // Seeks to the start and calls play() only if not already counted as playing, so a
        // buffering item with playWhenReady set is left as it is.
        seekTo(0)
        if (!isPlaying) {
            play()
        }
    }

    override fun setVideoSurface(surface: Surface) {
        player?.setVideoSurface(surface)
    }

    override fun setVolume(volume: Float) {
        player?.volume = volume
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    override fun finish() {
        player?.stop()
    }

    override fun release() {
        player?.release()
        detachListener()
    }

    /**
     * Translates Media3 playback states to MediaPlayerState; PLAYING is never sent from here and
     * is signalled through onIsPlayingChanged instead.
     */
    private val media3Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_IDLE -> listener?.onStateChanged(MediaPlayerState.INITIAL)
                Player.STATE_BUFFERING -> listener?.onStateChanged(MediaPlayerState.BUFFERING)
                Player.STATE_READY -> listener?.onStateChanged(MediaPlayerState.READY)
                Player.STATE_ENDED -> listener?.onStateChanged(MediaPlayerState.ENDED)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listener?.onIsPlayingChanged(isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
                listener?.onError(error)
        }
    }

    private fun setRepeatMode(repeat: Boolean) {
        player?.repeatMode = when(repeat) {
            true -> Player.REPEAT_MODE_ONE
            false -> Player.REPEAT_MODE_OFF
        }
    }

    private fun setScalingMode(mode: VideoScalingMode) {
        // DEFAULT has no separate Media3 mode here and falls back to scale-to-fit.
        player?.videoScalingMode = when (mode) {
            VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT,
            VideoScalingMode.VIDEO_SCALING_MODE_DEFAULT -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
    }

    private fun loadMedia(context: Context, item: MediaPlayerItem, listener: MediaTransferListener?) {
        // Util.getUserAgent combines the given name with the app version and Android release.
        val userAgent = Util.getUserAgent(context, "com.galderio.meet")
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
        // The transfer listener sits on the HTTP source only, so RAW and FILESYSTEM items never
        // report onTransferEnd.
        listener?.let { setHttpTransferListener(httpDataSourceFactory, it) }
        // DefaultDataSource picks a reader by uri scheme, using the HTTP factory for http and
        // https.
        var dataFactory: DataSource.Factory = DefaultDataSource.Factory(context, httpDataSourceFactory)

        // With a cache, reads go through CacheDataSource over the chain above;
        // FLAG_IGNORE_CACHE_ON_ERROR switches the read to upstream when the cache fails, rather
        // than failing playback.
        item.cache?.let {
            dataFactory = CacheDataSource.Factory()
                .setCache(it)
                .setUpstreamDataSourceFactory(dataFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        val uri = resolveUri(context, item)
        // An unresolvable uri is only logged, and no new media source is set.
        if (uri == null) {
            Timber.e(Exception("Media3Player::setDataSource uri is null"))
            return
        }
        val mediaItem = MediaItem.fromUri(uri)
        val mediaSource = ProgressiveMediaSource.Factory(dataFactory).createMediaSource(mediaItem)

        // resetPosition true starts from the default position instead of keeping the current one.
        player?.setMediaSource(mediaSource, item.resetPosition)
    }

    private fun resolveUri(context: Context, item: MediaPlayerItem): Uri? {
        return when (item.mediaItemSource) {
            MediaItemSource.RAW -> {
                // RAW items carry a raw resource id as decimal text; a non-numeric value such as
                // "intro" throws in toInt and becomes null.
                try {
                    context.getResourceUri(item.uri.toInt())
                } catch (exception: Exception) {
                    exception.logException()
                    null
                }
            }
            MediaItemSource.FILESYSTEM -> Uri.fromFile(File(item.uri))
            MediaItemSource.REMOTE -> item.uri.toUri()
        }
    }

    private fun setHttpTransferListener(httpDataSourceFactory: DefaultHttpDataSource.Factory, listener: MediaTransferListener) {
        httpDataSourceFactory.setTransferListener(object : TransferListener {
            override fun onTransferInitializing(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
                Timber.d("Media3Player::setHttpTransferListener onTransferInitializing")
            }

            override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
                Timber.d("Media3Player::setHttpTransferListener onTransferStart")
            }

            override fun onBytesTransferred(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean,
                bytesTransferred: Int
            ) {
                Timber.d("Media3Player::setHttpTransferListener onBytesTransferred $bytesTransferred")
            }

            // Only the end of a transfer is passed on, once for each HTTP transfer that completes;
            // the other callbacks just log.
            override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
                Timber.d("Media3Player::setHttpTransferListener onTransferEnd")
                listener.onTransferEnd()
            }
        })
    }
}
