/*
 * Shows an onboarding screen that plays a looping video while visible and reacts to events from
 * the shared activity view model. The player is set up in onStart and released in onStop, so each
 * return to the foreground initializes the manager again against the view lifecycle. onViewEvent
 * sends NavigateToIdVerification to the ID verification screen and RestartApplication to the
 * application's restart. Every other event goes only to the base handler.
 */
package com.lordavex.who.ui.applystreamer.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentBecomeStreamerBinding
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BecomePopularFragment : Hilt_BecomePopularFragment<BecomePopularViewModel, FragmentBecomeStreamerBinding>() {

    override val layoutResId: Int = R.layout.fragment_become_streamer

    /**
     * Activity-scoped, so it is the same instance the ID verification screens use.
     */
    private val activityViewModel: ApplyStreamerViewModel by activityViewModels()

    @Inject
    lateinit var mediaPlayerManager: MediaPlayerManager

    override val shouldHandleLoadingState: Boolean = true

    override fun initBinding() {
        super.initBinding()
        binding?.activityViewModel = activityViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.pageTitle?.setTitle(getString(R.string.become_streamer_on, getString(R.string.app_name)) + "\uD83C\uDF1F")
    }

    override fun onStart() {
        super.onStart()
        playBecomeStreamerVideo()
    }

    override fun onStop() {
        super.onStop()
        // Paired with playBecomeStreamerVideo in onStart, so the player exists only while the
        // screen is started.
        mediaPlayerManager.release()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        // Events are matched by equality, so only these two objects trigger extra work here.
        if (event == ApplyStreamerViewEvent.NavigateToIdVerification) {
            navigateToIdVerification()
        } else if (event == ApplyStreamerViewEvent.RestartApplication) {
            (activity?.applicationContext as? WhoApplication)?.restartApplication(activity)
        }
    }

    private fun navigateToIdVerification() {
        val action = BecomePopularFragmentDirections.actionToStreamerIdVerification()
        findNavController().navigate(action)
    }

    private fun playBecomeStreamerVideo() {
        // Returns without playing if the fragment is no longer attached.
        val context = context ?: return

        // Must run before mediaPlayer is read or media is loaded, and it ties the manager to the
        // view lifecycle.
        mediaPlayerManager.initialize(context, viewLifecycleOwner.lifecycle)

        // The item comes from the RAW source, with repeat enabled, so the video loops until
        // release.
        val videoItem = MediaPlayerItem(uri = "2131951707", mediaItemSource = MediaItemSource.RAW, mediaPlayerType = MediaPlayerType.VIDEO)
            .apply { repeatEnabled = true }

        // The player is attached to the view before loading, so playback has a surface to draw on.
        binding?.mediaPlayerViewExampleStreamers?.setMediaPlayer(mediaPlayerManager.mediaPlayer)
        mediaPlayerManager.loadMedia(context, videoItem)
    }

}
