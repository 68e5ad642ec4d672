/*
 * Shows one premium media item, taken from navigation arguments, full screen. initUi sets view
 * visibility from the type, loads images directly and hands any other type to an ExoPlayer built
 * by initExoPlayer. It also wires the back button and a mute toggle that flips the player volume.
 * onDestroyView stops and releases the player and clears the reference.
 */
package com.lordavex.who.ui.premiummedia.page

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.navArgs
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumMedia
import com.lordavex.who.api.APIPremiumMediaType
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.loadResourceIdPicture
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.databinding.FragmentPremiumMediaDisplayBinding
import com.lordavex.who.ui.premiummedia.PremiumMediaDisplayViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PremiumMediaDisplayFragment :
  Hilt_PremiumMediaDisplayFragment<PremiumMediaDisplayViewModel, FragmentPremiumMediaDisplayBinding>() {
  private val args: PremiumMediaDisplayFragmentArgs by navArgs()
  override val layoutResId: Int
    get() = R.layout.fragment_premium_media_display
  private var simplePlayer: ExoPlayer? = null

  @SuppressLint("UnsafeOptInUsageError")
  private fun initExoPlayer(media: APIPremiumMedia) {
    binding?.apply {
      // A new player is built for each view and is released in onDestroyView.
      simplePlayer = ExoPlayer.Builder(requireContext()).build()
      val uri = MediaItem.Builder().setUri(media.path).build()
      val mediaSource: MediaSource =
        ProgressiveMediaSource.Factory(DefaultDataSource.Factory(requireContext()))
          .createMediaSource(uri)
      // playWhenReady is set before prepare, so playback starts as soon as the player is ready.
      // seekTo(0, 0) starts the first item at position zero.
      videoPlayerView.useController = true
      simplePlayer!!.apply {
        setMediaSource(mediaSource)
        videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        playWhenReady = true
        seekTo(0, 0)
        prepare()
      }
      with(videoPlayerView) {
        setShutterBackgroundColor(Color.BLACK)
        player = simplePlayer
      }
    }
  }

  private fun initUi(media: APIPremiumMedia) {
    binding?.apply {
      imageViewPhotoMedia.setVisible(media.type == APIPremiumMediaType.IMAGE)
      imageViewVoice.setVisible(media.type == APIPremiumMediaType.VIDEO)
      videoPlayerView.setVisible(media.type == APIPremiumMediaType.VIDEO)

      if (media.type == APIPremiumMediaType.IMAGE) {
        imageViewPhotoMedia.loadPlainPicture(media.path)
      } else {
        initExoPlayer(media)
      }
      imageViewBackButton.setSingleOnClickListener {
        goToBack()
      }
      imageViewVoice.setSingleOnClickListener {
        // Does nothing when no player exists, as with images or after the view is destroyed.
        simplePlayer?.let {
          // Volume exactly 0 is raised to 1 with the unmute icon; any other volume drops to 0 with
          // the mute icon. A new player starts at volume 1, so the first tap mutes it.
          if (it.volume == 0f) {
            it.volume = 1f
            imageViewVoice.loadResourceIdPicture(R.drawable.ic_unmute)
          } else {
            it.volume = 0f
            imageViewVoice.loadResourceIdPicture(R.drawable.ic_mute)
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stopping before release halts playback, and clearing the reference makes later mute taps do
    // nothing.
    simplePlayer?.stop()
    simplePlayer?.release()
    simplePlayer = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    initUi(args.premiumMedia)
  }
}
