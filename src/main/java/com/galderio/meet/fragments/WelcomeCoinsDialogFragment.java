/*
 * Shows a dialog that cannot be cancelled, with the welcome coin amount and a short video played
 * by ExoPlayer from raw resources. preparePlayer first plays the intro clip once. When it ends,
 * the listener shows a still image and the continue button, clears showIntro and calls
 * preparePlayer again, which loops the ending clip on the same player. The continue button only
 * reports to the caller's listener and does not dismiss the dialog. The amount and listener must
 * be set through newInstance and setContinueListener before showing, and the player is released in
 * onDestroy.
 */
package com.galderio.meet.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import com.galderio.meet.R;
import com.galderio.meet.utilities.AppUtils;

public class WelcomeCoinsDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.imageViewFirstFrame)
    ImageView imageViewFirstFrame;

    @BindView(R.id.textViewCoinAmount)
    TextView textViewCoinAmount;

    @BindView(R.id.simpleExoPlayerView)
    PlayerView simpleExoPlayerView;

    @BindView(R.id.btnContinue)
    Button buttonContinue;

    /**
     * Built on the first preparePlayer call, reused for the ending clip and released in onDestroy.
     */
    private SimpleExoPlayer player;

    /**
     * True while the intro plays. The STATE_ENDED handler sets it false, which sends preparePlayer
     * to the looping ending clip.
     */
    private boolean showIntro = true;
    private int coinAmount;
    private OnContinueListener continueListener;

    /**
     * In the intro phase it builds the player with zoom resizing and no controls, and plays once.
     * In the ending phase it reuses the player with REPEAT_MODE_ONE, so STATE_ENDED is not reached
     * again. Each call adds a listener and prepares a new source.
     */
    private void preparePlayer() {

        // The player and the data source both need the activity as context.
        if (isDetached() || getActivity() == null) return;

        if (showIntro && player == null) {
            player = new SimpleExoPlayer.Builder(getActivity()).build();
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            simpleExoPlayerView.setUseController(false);
            simpleExoPlayerView.setPlayer(player);
        }
        else {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }

        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) { }

            @Override
            public void onPositionDiscontinuity(int reason) { }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        AppUtils.logDebug("WelcomeCoinsFragment", "STATE_ENDED");
                        // Intro finished: show the still frame and the button, then loop the ending clip
                        if (showIntro) {
                            if (isDetached()) return;

                            if (imageViewFirstFrame != null) {
                                imageViewFirstFrame.setImageResource(R.drawable.img_chat_coin);
                                imageViewFirstFrame.setVisibility(View.VISIBLE);
                            }

                            if (buttonContinue != null) buttonContinue.setVisibility(View.VISIBLE);

                            // Cleared before the call to preparePlayer so that call takes the
                            // ending branch.
                            showIntro = false;
                            preparePlayer();
                        }
                        break;
                    case Player.STATE_IDLE:
                        AppUtils.logDebug("WelcomeCoinsFragment", "STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        AppUtils.logDebug("WelcomeCoinsFragment", "STATE_BUFFERING");
                        break;
                    case Player.STATE_READY:
                        AppUtils.logDebug("WelcomeCoinsFragment", "STATE_READY");

                        if (isDetached()) return;

                        // The player view is made visible just below, and the image is hidden 300
                        // ms later, so the view is shown before the image is removed.
                        // runOnUiThread makes sure hideFirstFrame runs on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached() || getActivity() == null) return;
                                getActivity().runOnUiThread(() -> hideFirstFrame());
                            }
                        }, 300);

                        if (simpleExoPlayerView != null) {
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) { }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

            @Override
            public void onSeekProcessed() { }
        });

        // The raw resource is opened and closed here, then handed to the factory. That factory always
        // returns this same instance, so it serves only this one media source.
        RawResourceDataSource dataSource = new RawResourceDataSource(getActivity());
        DataSpec dataSpecRawResource;

        // Picks the clip for the phase: the intro while showIntro is true, the ending afterwards.
        if (showIntro) {
            dataSpecRawResource = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.welcome_coins_intro));
        }
        else {
            dataSpecRawResource = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.welcome_coins_ending));
        }

        try {
            // Opening the resource once here turns a missing raw resource into the caught
            // exception before the player is prepared.
            dataSource.open(dataSpecRawResource);
            dataSource.close();

            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return dataSource;
                }
            };

            // prepare replaces any earlier source, so the second call switches the same player
            // from the intro to the ending clip.
            ExtractorMediaSource audioSource = new ExtractorMediaSource.Factory(factory).createMediaSource(dataSpecRawResource.uri);
            player.prepare(audioSource);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }

    /**
     * The amount is kept only in a field, not in arguments, so it resets to 0 when the fragment is
     * recreated; such a dialog closes at once (see onViewCreated).
     */
    public static WelcomeCoinsDialogFragment newInstance(int coinAmount) {
        WelcomeCoinsDialogFragment instance = new WelcomeCoinsDialogFragment();
        instance.coinAmount = coinAmount;
        return instance;
    }

    /**
     * Does nothing when no listener was set, as after the fragment is recreated.
     */
    void notifyContinue() {
        if (continueListener != null) {
            continueListener.onContinue();
        }
    }

    public void setContinueListener(OnContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    @Override
    public void onClick(View view) {
        if (view == this.buttonContinue) notifyContinue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_welcome_coins, container);
        ButterKnife.bind(this, view);

        buttonContinue.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // player is null if preparePlayer never built it, for example when a recreated dialog
        // closes in onViewCreated.
        if (player != null) {
            player.stop();
            player.release();
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Back presses and outside touches are ignored, so the dialog closes only when the caller
        // dismisses it.
        setCancelable(false);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full width and the content's height, over a transparent background.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void hideFirstFrame() {

        if (imageViewFirstFrame != null) {
            imageViewFirstFrame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A dialog the system makes anew (after a rotation or a restore) has lost its amount and
        // the continue listener that claims the coins, so it closes rather than show +0 and a
        // continue button that does nothing.
        if (savedInstanceState != null && continueListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // For example, a coinAmount of 50 shows "+50".
        textViewCoinAmount.setText(String.format("+%d", coinAmount));
        preparePlayer();
    }

    public interface OnContinueListener {
        public void onContinue();
    }
}
