/*
 * Plays a remote video through a MediaPlayerManager and draws it with a VideoRenderer on a GL
 * texture view that is not opaque. initPlayer must run first. It sets up EGL, attaches the manager
 * to the view tree's lifecycle, creates the renderer and pushes the stored settings into it. When
 * the renderer reports its Surface, onSetSurface marks the surface ready and posts setSurface,
 * which hands the surface to the manager and starts playback if a video is waiting. setVideoByUrl
 * builds that item and starts at once if the surface is already ready. playerState records the
 * last transition, and manager events are passed on to the optional MediaPlayerListener.
 */
package com.lordavex.who.customviews.alphamovie

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType

@SuppressLint
class AlphaMovieView(context: Context?, attrs: AttributeSet?) : GLTextureView(context, attrs) {
    private var renderer: VideoRenderer? = null
    private var mediaPlayerListener: MediaPlayerListener? = null
    private var surfaceReady: Boolean = false
    /**
     * Set by setVideoByUrl and never cleared here, so every later surface delivery calls
     * startPlay, which does nothing unless an item is set.
     */
    private var autoPlayPending: Boolean = false
    /**
     * -1 means "not set": initData stores -1 and prepareData skips it. displayMode 0 is skipped in
     * the same way.
     */
    private var volume: Float = 0F
    private var displayMode: Int = 0
    private var packed: Boolean = false
    private var videoUrl: String? = null
    private var autoPlayAfterResume: Boolean = false
    private var mediaItem: MediaPlayerItem? = null
    private val mediaPlayerManager = MediaPlayerManager()
    /**
     * Width over height used by onMeasure, about 1.2857.
     */
    private var aspectRatio: Float = 180F / 140F
    private var playerState = PlayerState.NOT_PREPARED

    /**
     * These private extensions let the manager listener and the renderer callback reach private
     * state.
     */
    companion object {
        private fun AlphaMovieView.getPlayerListener() = this.mediaPlayerListener

        private fun AlphaMovieView.notifyRenderer() {
            this.renderer?.reset()
        }

        private fun AlphaMovieView.setMediaItem(mediaItem: MediaPlayerItem?) {
            this.mediaItem = mediaItem
        }

        private fun AlphaMovieView.setPlayerState(newPlayerState: PlayerState) {
            this.playerState = newPlayerState
        }

        /**
         * surfaceReady is set on the caller's thread at once, while attaching the surface is
         * posted to the view's handler.
         */
        private fun AlphaMovieView.onSetSurface(surface: Surface) {
            this.surfaceReady = true
            // defer a run on the ui thread
            handler.post { this.setSurface(surface) }
        }

        private fun AlphaMovieView.setSurface(surface: Surface) {
            this.mediaPlayerManager.setVideoSurface(surface)
            if(this.autoPlayPending){
                this.startPlay()
            }
        }
    }

    val currentPosition: Long?
        get() = this.mediaPlayerManager.currentPosition

    val state: PlayerState
        get() = this.playerState

    enum class PlayerState{
        NOT_PREPARED , STARTED , PAUSED , STOPPED, RELEASE
    }


    interface MediaPlayerListener{
        fun onError(exception: Exception)
        fun onEnded()
        fun onResumed()
    }

    /**
     * Returns without initializing anything when no lifecycle owner is found in the view tree.
     * Each call initializes the manager and registers a new listener object.
     */
    private fun attachListener(){
        val owner = this.findViewTreeLifecycleOwner() ?: return
        this.mediaPlayerManager.initialize(this.context, owner.lifecycle)
        this.mediaPlayerManager.addListener(object : com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener(){

            override fun onStateChanged(newState: MediaPlayerState) {
                super.onStateChanged(newState)
                when(newState){
                    // Clearing the item makes startPlay a no-op until setVideoByUrl supplies a new
                    // one.
                    MediaPlayerState.ENDED -> {
                        this@AlphaMovieView.setPlayerState(PlayerState.STOPPED)
                        this@AlphaMovieView.setMediaItem(null)
                        this@AlphaMovieView.getPlayerListener()?.onEnded()
                    }
                    else -> {}
                }
            }

            override fun onError(exception: Exception) {
                super.onError(exception)
                this@AlphaMovieView.getPlayerListener()?.onError(exception)
            }
        })
    }

    private fun initData() {
        volume =  -1F
        displayMode = 0
        autoPlayAfterResume = true
        packed = true
        videoUrl = null
    }

    /**
     * Every step goes through the nullable renderer, so nothing happens before initPlayer creates
     * it.
     */
    private fun prepareData() {
        this.renderer?.setPacked(packed)

        if (displayMode != 0) {
            this.renderer?.setDisplayMode(displayMode)
        }

        videoUrl?.let {
            this.renderer?.setVideoUrl(it)
        }

        if (volume != -1F) {
            this.renderer?.setVolume(volume)
        }
    }

    private fun resetStatus() {
        initData()
        prepareData()
    }

    private fun addListeners() {
        this.renderer?.setOnSurfacePrepareListener { surface -> this.onSetSurface(surface) }
    }

    /**
     * Finishes, rewinds to 0 and then releases. The RELEASE state makes the next setVideoByUrl
     * call attachListener again.
     */
    fun releasePlayer() {
        this.setMediaItem(null)
        this.mediaPlayerManager.finish()
        this.mediaPlayerManager.seekTo(0L)
        this.mediaPlayerManager.release()
        this.setPlayerState(PlayerState.RELEASE)
    }

    /**
     * A STOPPED state fires onResumed before the media is reloaded and played. Each call loads the
     * item again.
     */
    fun startPlay() {
        this.mediaItem?.let {
            if(this.playerState == PlayerState.STOPPED){
                this.mediaPlayerListener?.onResumed()
            }
            this.mediaPlayerManager.loadMedia(this.context,it)
            this.mediaPlayerManager.play()
            this.setPlayerState(PlayerState.STARTED)
        }
    }

    fun stopPlay() {
        this.setMediaItem(null)
        this.mediaPlayerManager.finish()
        this.setPlayerState(PlayerState.STOPPED)
    }

    /**
     * EGL version and config (RGBA 8-8-8-8, 16-bit depth, no stencil) are set before setRenderer.
     * The alpha channel together with setOpaque(false) lets transparent video pixels show what
     * lies behind. resetStatus runs before setRenderer, so the renderer has its settings before it
     * prepares a surface. Later calls only re-attach the listener.
     */
    fun initPlayer() {
        if (this.renderer == null) {
            this.setEGLContextClientVersion(2)
            this.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            this.attachListener()
            val renderer = VideoRenderer()
            this.renderer = renderer
            resetStatus()
            addListeners()
            this.setRenderer(renderer)
            this.bringToFront()
            this.setPreserveEGLContextOnPause(true)
            this.setOpaque(false)

        } else {
            this.attachListener()
        }
    }

    override fun onDetachedFromWindow() {
        this.releasePlayer()
        super.onDetachedFromWindow()
    }

    /**
     * Shrinks one side to keep aspectRatio and keeps both modes. Example: 360x200 gives 1.8 >
     * 1.2857, so w = (200*1.2857).toInt() = 257. 180x400 gives 0.45, so h = 140. With h = 0 the
     * ratio is infinite and w becomes 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        var w = MeasureSpec.getSize(widthMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)
        val aspectRatio = this.aspectRatio
        if (w.toDouble() / h.toDouble() > aspectRatio) {
            w = (h * aspectRatio).toInt()
        } else {
            h = (w / aspectRatio).toInt()
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, wMode),
            MeasureSpec.makeMeasureSpec(h, hMode)
        )
    }

    fun setAutoPlayAfterResume(autoPlay: Boolean) {
        this.autoPlayAfterResume = autoPlay
    }

    fun setMediaPlayerListener(listener: MediaPlayerListener?){
        this.mediaPlayerListener = listener
    }

    /**
     * The !! calls need initPlayer to have run first. prepareData applies packed again along with
     * the other settings before the refresh.
     */
    fun setPacked(packed: Boolean) {
        this.packed = packed
        this.renderer!!.setPacked(packed)
        this.prepareData()
        this.renderer!!.refresh()
    }

    /**
     * A null url is ignored. playWhenReady is false, so playback begins only through startPlay:
     * here if the surface is ready, otherwise in setSurface.
     */
    fun setVideoByUrl(url: String?) {
        if(url == null) return

        if(this.playerState == PlayerState.RELEASE){
            this.attachListener()
        }

        this.mediaPlayerManager.clearMediaItems()
        this.mediaItem = MediaPlayerItem(url , MediaItemSource.REMOTE , MediaPlayerType.VIDEO).apply {
            playWhenReady = false
        }
        this.autoPlayPending = true
        if(this.surfaceReady){
            this.startPlay()
        }
    }

    /**
     * Clears the item, so nothing plays again until a new url is set. The renderer is reset 200 ms
     * later.
     */
    fun restartPlayback(){
        this.stopPlay()
        this.postDelayed({ this.notifyRenderer() } , 200L)
    }
}
