/*
 * Shows a non-cancelable dialog that announces a coin amount from its arguments and plays an intro
 * video of falling coins, then a looping video. onCreate formats the amount and hands it to the
 * view model. onViewCreated initializes the media player against the view lifecycle and starts the
 * intro. A player state listener swaps to the loop video when the intro ends and asks the view
 * model to reveal the continue button. The ContinueProcess event runs the callback given to
 * setOnCloseListener, and onDestroy finishes and releases the player.
 */
package com.lordavex.who.ui.dialog.welcomecoins

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentWelcomeCoinsDialogBinding
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

private const val COIN_AMOUNT = "coinAmount"

/**
 * Formatted with Locale.US so digits stay ASCII on any device locale, e.g. 50 becomes "+50".
 */
private const val COIN_AMOUNT_MESSAGE = "+%d"

@AndroidEntryPoint
class WelcomeCoinsDialogFragment :
    Hilt_WelcomeCoinsDialogFragment<WelcomeCoinsViewModel, WelcomeCoinsState, FragmentWelcomeCoinsDialogBinding>() {
    override val layoutResId: Int = R.layout.fragment_welcome_coins_dialog

    @Inject
    lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>

    private var onDialogFragmentClosedListener: (() -> Unit)? = null
    /**
     * Stays true until the intro reports ENDED; it picks both the raw resource and whether
     * playback repeats.
     */
    private var isFirstVideo = true

    override fun onStart() {
        super.onStart()
        // Back press and outside taps no longer dismiss the dialog; the window spans the full
        // width, wraps its height and has a transparent background so the layout draws its own
        // shape.
        isCancelable = false
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initLocalVideo, which uses the manager's mediaPlayer and loadMedia.
        mediaPlayerManager.get()?.initialize(view.context, viewLifecycleOwner.lifecycle)
        initLocalVideo()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments coinAmount stays null; a bundle lacking the key yields 0, shown as
        // "+0".
        arguments?.let { bundle ->
            val coinAmount = bundle.getInt(COIN_AMOUNT)
            val coinAmountReceived = COIN_AMOUNT_MESSAGE.format(Locale.US, coinAmount)
            viewModel.setCoinAmount(coinAmountReceived)
        }
    }

    override fun onDestroy() {
        // The player is finished before it is released.
        mediaPlayerManager.get()?.finish()
        mediaPlayerManager.get()?.release()
        super.onDestroy()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is WelcomeCoinsEvent.ContinueProcess -> acceptWelcomeCoins()
        }
    }

    private fun acceptWelcomeCoins() {
        onDialogFragmentClosedListener?.invoke()
    }

    private fun initLocalVideo() {
        // This method is re-entered from a player callback, which may arrive after the fragment
        // has left its activity; without the guard, requireContext below would throw.
        if (isDetached || activity == null || context == null) {
            return
        }
        val videoResourceId = if (isFirstVideo) {
            R.raw.welcome_coins_falling_video
        } else {
            R.raw.welcome_coins_loop_video
        }

        // The numeric resource id is passed as the uri string, tagged with MediaItemSource.RAW.
        val videoId = videoResourceId.toString()

        val localVideoItem = MediaPlayerItem(
            uri = videoId,
            mediaItemSource = MediaItemSource.RAW,
            mediaPlayerType = MediaPlayerType.VIDEO,
        ).apply {
            // The intro plays once so that it can reach ENDED; the loop video repeats.
            repeatEnabled = !isFirstVideo
        }

        mediaPlayerManager.get()?.run {
            binding?.mediaPlayerViewWelcomeCoins?.setMediaPlayer(mediaPlayer)
            // A new listener is added on each call; the isFirstVideo check in ENDED makes the
            // switch to the loop happen once.
            val listener = object : MediaPlayerListener() {
                override fun onStateChanged(newState: MediaPlayerState) {
                    super.onStateChanged(newState)
                    when (newState) {
                        // Once a video can play, the still placeholder frame is hidden and the
                        // player view shown.
                        MediaPlayerState.READY -> {
                            if (!isDetached) {
                                viewModel.updateFirstFrameVideoVisibility(visibility = false)
                                viewModel.updateMediaPlayerVisibility(visibility = true)
                            }
                        }

                        MediaPlayerState.ENDED -> {
                            // After the intro video ends, switch to the looping video
                            if (isFirstVideo && !isDetached) {
                                // Shows the loop's still frame and the continue button while the
                                // loop video loads, and its READY state hides the frame again. The
                                // flag is cleared before the recursive call so that the call picks
                                // the loop resource.
                                viewModel.updateUiForEndedState()
                                isFirstVideo = false
                                initLocalVideo()
                            }
                        }

                        MediaPlayerState.INITIAL,
                        MediaPlayerState.BUFFERING,
                        MediaPlayerState.PLAYING -> {
                            // Nothing to do for these states
                        }
                    }
                }
            }

            addListener(listener = listener)
            loadMedia(context = requireContext(), mediaItem = localVideoItem)
        }
    }

    /**
     * The callback runs when ContinueProcess arrives; passing null clears it.
     */
    fun setOnCloseListener(listener: (() -> Unit)?) {
        onDialogFragmentClosedListener = listener
    }

}
