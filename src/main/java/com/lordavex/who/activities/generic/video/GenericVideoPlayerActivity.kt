/*
 * Plays one video in full screen through an injected MediaPlayerManager, using a path given in the
 * intent extras. In onCreate the activity hides the status bar and, if asked, marks the window
 * secure. It then initializes the manager with the activity lifecycle and asks the view model to
 * turn the intent into a MediaPlayerItem. With no item the activity finishes; otherwise the player
 * view is bound to the manager's player and the media is loaded. The manager is released in
 * onDestroy.
 */
package com.lordavex.who.activities.generic.video

import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lordavex.who.R
import com.lordavex.who.databinding.ActivityGenericVideoPlayerBinding
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This activity can play videos inside any remote or local link (absolute path)
 */
@AndroidEntryPoint
class GenericVideoPlayerActivity : Hilt_GenericVideoPlayerActivity<
        GenericVideoViewModel,
        ActivityGenericVideoPlayerBinding>() {

    override val layoutResId: Int = R.layout.activity_generic_video_player

    /**
     * dagger.Lazy creates the manager on the first get() and returns that same instance
     * afterwards, so initialize, loadMedia and release all act on one manager.
     */
    @Inject
    lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>

    private fun checkWindowFlags() {
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // Hidden bars reappear only briefly after a swipe from the screen edge, then hide again.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Secure flag option.
        if (intent.getBooleanExtra("useSecureFlag", false)) {
            // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; a
            // missing extra counts as false.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * If there's no assigned media by parameters, finish the activity.
     */
    private fun handleVideoData(mediaItem: MediaPlayerItem?) {
        // Null means the intent carried no "path" extra.
        if (mediaItem == null) {
            finish()
        } else {
            initVideo(mediaItem)
        }
    }

    private fun initVideo(mediaPlayerItem: MediaPlayerItem) {
        // Relies on initialize having run, which onCreate does before handleVideoData.
        binding.mediaPlayerViewGeneric.setMediaPlayer(mediaPlayer = mediaPlayerManager.get().mediaPlayer)
        mediaPlayerManager.get().loadMedia(
            context = this,
            mediaItem = mediaPlayerItem
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkWindowFlags()
        // Must come before handleVideoData, because initVideo binds the manager's player and loads
        // media into it.
        mediaPlayerManager.get().initialize(lifecycle = lifecycle, context = this)

        handleVideoData(viewModel.getVideoData(intent))
    }

    override fun onDestroy() {
        mediaPlayerManager.get().release()
        super.onDestroy()
    }
}
