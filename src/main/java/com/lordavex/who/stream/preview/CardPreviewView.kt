/*
 * Shows a user card as a muted media preview: a live stream preview into a texture view first,
 * then the profile videos in order, and the profile picture when nothing can play. enterPreview
 * waits until the view is attached and runs on the view tree's lifecycle scope. When the
 * controller allows previews, it registers a lifecycle observer, initializes the media player once
 * and calls showMedias. Player ENDED events, the preview timer and stream-end callbacks each
 * update currentData and call showMedias again, so that method alone decides what plays next. Each
 * video's state moves Unwatched to Playing to Watched, and clearViewState or exitPreview put those
 * states back.
 */
package com.lordavex.who.stream.preview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.LayoutCardPreviewViewBinding
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.preview.PreviewVideoItemState.Playing
import com.lordavex.who.stream.preview.PreviewVideoItemState.Unwatched
import com.lordavex.who.stream.preview.PreviewVideoItemState.Watched
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class CardPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    Hilt_CardPreviewView(context, attrs, defStyleAttr), CardPreviewScrollCallback {

    @Inject
    lateinit var previewController: CardPreviewController

    @Inject
    lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>

    private val binding =
        LayoutCardPreviewViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Data whose video states this view changes; set by bind and enterPreview, and cleared only by
     * clearViewState(stopStream = true).
     */
    private var currentData: CardPreviewData? = null
    private var lifecycle: Lifecycle? = null

    /**
     * Makes initializePlayer run once; resetMediaPlayer and onDetachedFromWindow skip the manager
     * entirely while this is false.
     */
    private var playerInitialized = false

    private var countDownTimer: CountDownTimer? = null

    /**
     * Registered only after enterPreview passes its checks. A pause keeps currentData, so onResume
     * can restart media through showMedias; destroy also drops the data and leaves the preview
     * channel.
     */
    private inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            previewController.startPreview()
        }

        override fun onResume(owner: LifecycleOwner) {
            showMedias(currentData ?: return)
        }

        override fun onPause(owner: LifecycleOwner) {
            clearViewState(stopStream = false)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            clearViewState(stopStream = true)
            previewController.leavePreviewChannel()
        }

        override fun onStart(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}
    }
    private val lifecycleObserver = LifecycleObserver()

    /**
     * Lazy, so each addListener and removeListener call gets the same object and removal actually
     * detaches it.
     */
    private val mediaPlayerListener by lazy {
        object : MediaPlayerListener() {
            override fun onStateChanged(newState: MediaPlayerState) {
                super.onStateChanged(newState)
                when (newState) {
                    // The video surface is shown only once the player is ready or playing, so the
                    // profile picture stays visible while a video buffers.
                    MediaPlayerState.READY,
                    MediaPlayerState.PLAYING,
                    ->
                        binding.mediaPlayerViewVideo.show()

                    // The finished video is marked Watched and showMedias picks the next Unwatched
                    // one, or falls back to the picture.
                    MediaPlayerState.ENDED ->
                        playNextVideoMedia()

                    else -> Unit
                }
            }
        }
    }

    private var profileImageUrl: String? = null

    override fun onAttachedToWindow() {
        // Captured here because findViewTreeLifecycleOwner only resolves once attached; until then
        // lifecycle is null and enterPreview defers its work.
        lifecycle = findViewTreeLifecycleOwner()?.lifecycle
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        clearViewState(stopStream = true)
        if (playerInitialized) {
            mediaPlayerManager.get().removeListener(mediaPlayerListener)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Ignores null data and data that is already playing; otherwise the start runs now if
     * attached, or on the next attach.
     */
    override fun enterPreview(data: CardPreviewData?) {
        if (data == null) {
            Timber.e("CardPreviewView::onEntering data is null")
            return
        }

        if (isAlreadyPlaying(data)) {
            Timber.i("onEntering already playing a media")
            return
        }

        if (isAttachedToWindow) {
            Timber.i("CardPreviewView::onEntering ${previewController.hashCode()}")
            lifecycle?.coroutineScope?.launch {
                // Private streams get no preview and no profile image.
                if (data.streamBriefData?.type == APIStreamType.PRIVATE_STREAM) return@launch

                loadProfileImage(data.profilePicture)
                // When previews are not allowed, only the profile image is shown.
                if (!previewController.isPreviewAllowed()) {
                    return@launch
                }

                lifecycle?.addObserver(lifecycleObserver)
                // Runs before currentData is replaced, so the previous card's videos are reset and
                // its stream stopped before the new data plays.
                clearViewState(stopStream = false)
                currentData = data
                initializePlayer()
                showMedias(data)
            }
        } else {
            // Same steps as the attached branch; the listener removes itself so they run on the
            // first attach only.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)

                    Timber.i("CardPreviewView::onEntering ${previewController.hashCode()}")
                    lifecycle?.coroutineScope?.launch {
                        if (data.streamBriefData?.type == APIStreamType.PRIVATE_STREAM) return@launch

                        loadProfileImage(data.profilePicture)
                        if (!previewController.isPreviewAllowed()) {
                            return@launch
                        }

                        lifecycle?.addObserver(lifecycleObserver)
                        clearViewState(stopStream = false)
                        currentData = data
                        initializePlayer()
                        showMedias(data)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    override fun exitPreview(data: CardPreviewData?) {
        // Resets the passed data rather than currentData, and keeps currentData, so a later
        // enterPreview or onResume still has it.
        prepareForData(data = data)
        lifecycle?.removeObserver(lifecycleObserver)
        binding.mediaPlayerViewVideo.hide()
        loadProfileImage(data?.profilePicture)
    }

    /**
     * Always resets every video to Unwatched and clears the stream-watched flag, so the next
     * showMedias starts the card over. With stopStream = true it also forgets the data, the cached
     * image URL and the observer.
     */
    fun clearViewState(stopStream: Boolean) {
        Timber.i("CardPreviewView::clearViewState $stopStream ${currentData?.name}")
        currentData?.let { resetAllVideos(it) }
        prepareForData(data = currentData)

        if (stopStream) {
            profileImageUrl = null
            currentData = null
            lifecycle?.removeObserver(lifecycleObserver)
        }
    }

    private fun prepareForData(data: CardPreviewData?) {
        resetMediaPlayer()
        stopPreviewStream()
        resetPlayingVideos(data)
    }

    private fun isAlreadyPlaying(data: CardPreviewData?) =
        hasPlayingMedia(data = data) || isCurrentStreamActive()

    /**
     * The listener is removed for the duration of finish() and re-added afterwards, so the next
     * playback still reports its states here.
     */
    private fun resetMediaPlayer() {
        if (playerInitialized) {
            val manager = mediaPlayerManager.get()
            manager.removeListener(mediaPlayerListener)
            manager.finish()
            manager.addListener(mediaPlayerListener)
        }
    }

    /**
     * Passes the lifecycle to the manager, attaches its player to the video view, and mutes it
     * through prepareMediaPlayerManager.
     */
    @Synchronized
    private fun initializePlayer() {
        if (playerInitialized) {
            return
        }
        playerInitialized = true

        val manager = mediaPlayerManager.get()
        manager.initialize(context, lifecycle)
        binding.mediaPlayerViewVideo.setMediaPlayer(manager.mediaPlayer)
        prepareMediaPlayerManager(manager = manager)
    }

    private fun prepareMediaPlayerManager(manager: MediaPlayerManager) {
        manager.addListener(mediaPlayerListener)
        manager.setVolume(0f)
    }

    /**
     * Shows the picture without starting playback; index -1 is passed because no video is playing.
     */
    fun bind(data: CardPreviewData?) {
        Timber.i("CardPreviewView::bind $data")
        currentData = data
        loadProfileImage(data?.profilePicture)
        onVideoListChanged(index = -1, videoCount = data?.profileVideos?.size ?: 0)
    }

    /**
     * Plays the stream preview or the next unwatched video if available,
     * otherwise shows the profile picture.
     */
    @Synchronized
    fun showMedias(previewData: CardPreviewData) {
        if (isAlreadyPlaying(previewData)) return

        Timber.i("CardPreviewView::showMediasWithOrder $previewData")
        // Priority is a pending stream preview first, then unwatched videos only when the stream
        // is not live, then the picture.
        if (previewData.isStreamPreviewPending()) {
            playStreamPreview(previewData = previewData)
            startStreamTimer()
        } else if (previewData.hasUnwatchedVideos() && !previewData.isStreamLive()) {
            playCurrentMedia(previewData.profileVideos)
        } else if (previewData.hasProfilePicture()) {
            loadProfileImage(previewData.profilePicture)
        } else {
            Timber.e("No data found for the card view.")
        }
    }

    /**
     * A limit of -1 means no timer. A limit of 15 gives a 15000 ms timer ticking every 1000 ms.
     * When it finishes, the stream preview is marked watched and showMedias moves on.
     */
    private fun startStreamTimer() {
        val previewLimit = previewController.getPreviewLimit()
        if (previewLimit == -1) return

        // Cancels any earlier timer so only one countdown can finish.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(previewLimit * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                currentData?.isStreamPreviewWatched = true
                stopPreviewStream()
                currentData?.let { showMedias(previewData = it) }
            }
        }.start()
    }

    private fun playStreamPreview(previewData: CardPreviewData) {
        Timber.i("CardPreviewView::playStreamPreview $previewData")
        val textureViewPreview = binding.textureViewPreview
        previewController.playStreamPreview(
            previewData = previewData,
            previewView = textureViewPreview,
        ) {
            onStreamEnd()
        }
    }

    private fun onStreamEnd() {
        // Main.immediate applies these state changes on the main thread, without redispatching
        // when the callback is already there.
        lifecycle?.coroutineScope?.launch(Dispatchers.Main.immediate) {
            currentData?.streamBriefData = null
            stopPreviewStream()
            currentData?.let { showMedias(previewData = it) }
        }
    }

    /**
     * Always cancels the timer; the controller is told to stop only when currentData has a stream
     * id.
     */
    fun stopPreviewStream() {
        countDownTimer?.cancel()

        currentData?.streamBriefData?.id?.let {
            previewController.stopStreamPreview(it)
        }
    }

    @Synchronized
    private fun playCurrentMedia(videos: List<CardPreviewVideo>?) {
        // Plays the first Unwatched video and marks it Playing. For example, states [Watched,
        // Unwatched, Unwatched] play index 1 and report (1, 3). With no Unwatched entry,
        // indexOfFirst gives -1, getOrNull gives null, and nothing plays.
        if (videos.isNullOrEmpty()) return

        // Find the first video that is unwatched and start playing it.
        val currentVideoIndex = videos.indexOfFirst {
            it.state == Unwatched
        }

        val currentVideo = videos.getOrNull(currentVideoIndex) ?: return

        Timber.i("CardPreviewView::playCurrentMedia user: ${currentData?.name} $currentVideo")
        previewController.playRemoteVideo(
            view = binding.mediaPlayerViewVideo,
            mediaPlayerManager = mediaPlayerManager.get(),
            videoUri = currentVideo.videoUrl,
        )
        currentVideo.state = PreviewVideoItemState.Playing

        onVideoListChanged(currentVideoIndex, videos.size)
    }

    /**
     * Marks the first Playing video Watched so showMedias moves on; once none are Unwatched, the
     * picture is shown.
     */
    fun playNextVideoMedia() {
        Timber.i("CardPreviewView::playNextVideoMedia $currentData")
        currentData?.let { previewData ->
            previewData.profileVideos
                ?.firstOrNull { it.state == Playing }
                ?.state = Watched

            showMedias(previewData = previewData)
        }
    }

    /**
     * Hides the video surface unless something is playing. It skips reloading when the URL equals
     * the last one loaded, and clearViewState(true) clears that cache.
     */
    private fun loadProfileImage(url: String?) {
        Timber.i("CardPreviewView::loadProfileImage $url")
        if (!isAlreadyPlaying(data = currentData)) {
            binding.mediaPlayerViewVideo.hide()
        }

        if (url == profileImageUrl) return

        previewController.loadThumbnail(binding.imageViewCardPicture, url)
        profileImageUrl = url
    }

    /**
     * Only an interrupted Playing video goes back to Unwatched, so it replays next time; Watched
     * videos stay skipped.
     */
    private fun resetPlayingVideos(data: CardPreviewData?) {
        data?.profileVideos?.filter {
            it.state == Playing
        }?.forEach {
            it.state = Unwatched
        }
    }

    private fun resetAllVideos(data: CardPreviewData) {
        data.profileVideos?.forEach {
            it.state = Unwatched
        }
        data.isStreamPreviewWatched = false
    }

    private fun onVideoListChanged(index: Int, videoCount: Int) {
    }

    /**
     * True if the player itself reports playing, or if any video of the data is still marked
     * Playing.
     */
    private fun hasPlayingMedia(data: CardPreviewData?): Boolean {
        if (mediaPlayerManager.get().isPlaying()) return true
        return data?.profileVideos?.any { it.state == Playing } ?: false
    }

    /**
     * Asks the controller whether it holds Agora info for the current stream id, which may be
     * null.
     */
    private fun isCurrentStreamActive() =
        previewController.hasAgoraInfo(currentData?.streamBriefData?.id)
}
