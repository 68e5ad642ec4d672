/*
 * Shows a dialog that cannot be cancelled, with a coin amount shown over a video played from raw
 * resources. onCreateView inflates and binds the views, and onViewCreated shows "+amount" and
 * starts playback through initLocalVideo. A falling video plays once; when it ends, the listener
 * shows a still frame and the continue button, clears isFirstVideo and calls initLocalVideo again,
 * which loads a looping video on the same player. Pressing continue notifies the listener given to
 * setOnCloseListener, and onDestroy stops and releases the player.
 */
package com.lordavex.who.fragments;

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
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.lordavex.who.R;
import com.lordavex.who.utilities.Utilities;

import java.util.concurrent.TimeUnit;

public class WelcomeCoinsDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "WelcomeCoinsFragment";

    @BindView(R.id.simpleExoPlayerView)
    StyledPlayerView simpleExoPlayerView;
    @BindView(R.id.imageViewFirstFrame)
    ImageView imageViewFirstFrame;
    @BindView(R.id.textViewCoinAmount)
    TextView textViewCoinAmount;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;

    private ExoPlayer player;

    /**
     * Set only by newInstance and kept as a plain field rather than a fragment argument, so it
     * stays 0 on an instance created any other way (one the system makes anew closes at once).
     */
    private int coinAmount;
    /**
     * True while the falling video is playing; the first ENDED event sets it false, which picks
     * the loop video and makes later ENDED events do nothing.
     */
    private boolean isFirstVideo = true;
    private OnDialogFragmentClosed onDialogFragmentClosedListener;

    public static WelcomeCoinsDialogFragment newInstance(int coinAmount) {
        WelcomeCoinsDialogFragment fragment = new WelcomeCoinsDialogFragment();
        fragment.coinAmount = coinAmount;
        return fragment;
    }

    /**
     * Only notifies the listener, if one is set; the dialog is not dismissed here.
     */
    void acceptWelcomeCoins() {
        if (onDialogFragmentClosedListener != null)
            onDialogFragmentClosedListener.onDialogClosed();
    }

    /**
     * Lifecycle events part
     */
    @Override
    public void onClick(View view) {
        // Compared by identity because this fragment is registered as the click listener only on
        // buttonContinue.
        if (view == buttonContinue) {
            acceptWelcomeCoins();
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_coins_dialog, container);
        // Binding must come before setOnClickListener, otherwise buttonContinue would still be
        // null.
        ButterKnife.bind(this, view);
        buttonContinue.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // The player is created lazily in initLocalVideo, so it is null if no view was ever
        // created.
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With cancelable off, neither back nor a touch outside closes the dialog; the continue
        // button is the only way out.
        this.setCancelable(false); // Not cancelable when back button pressed

        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show; the window takes full
            // width and wraps its height.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A dialog the system makes anew (after a rotation or a restore) has lost its amount and
        // the close listener that accepts the coins, so it closes rather than show +0 and a
        // continue button that does nothing.
        if (savedInstanceState != null && onDialogFragmentClosedListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // For example, coinAmount 50 shows "+50"; String.format uses the default locale.
        textViewCoinAmount.setText(String.format("+%d", coinAmount));
        initLocalVideo();
    }


    public interface OnDialogFragmentClosed {
        void onDialogClosed();
    }

    public void setOnCloseListener(OnDialogFragmentClosed onDialogFragmentClosedListener) {
        this.onDialogFragmentClosedListener = onDialogFragmentClosedListener;
    }

    /**
     * Exo player part
     */
    private void initLocalVideo() {

        // Without an activity there is no context for the player builder or the raw data source.
        if (isDetached() || getActivity() == null) {
            return;
        }

        // The first call builds the player and attaches it to the view; the second call reuses it
        // and only turns on REPEAT_MODE_ONE so the loop video repeats.
        if (isFirstVideo && player == null) {
            player = new ExoPlayer.Builder(getActivity()).build();
            
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            simpleExoPlayerView.setUseController(false);
            simpleExoPlayerView.setPlayer(player);

        } else {

            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }

        player.setPlayWhenReady(true);

        // Each call adds another listener, so after the switch both listeners react to the same
        // events; the isFirstVideo checks keep the ENDED branch from running twice.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_READY: {
                        Utilities.logDebugMessage(TAG, "STATE_READY");
                        if (!isDetached()) {
                            // The still image is hidden 300 ms (250 + 50) after READY, while the
                            // player view is made visible at once, so the image stays on top
                            // during that gap.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because the fragment may have been detached
                                    // while the delay ran.
                                    if (!isDetached() && getActivity() != null)
                                        getActivity().runOnUiThread(this::hideFirstFrame);
                                }

                                private void hideFirstFrame() {
                                    if (imageViewFirstFrame != null)
                                        imageViewFirstFrame.setVisibility(View.INVISIBLE);
                                }
                            }, 250 + 50);
                            if (simpleExoPlayerView != null) {
                                try {
                                    simpleExoPlayerView.setVisibility(View.VISIBLE);
                                    TimeUnit.MILLISECONDS.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case Player.STATE_BUFFERING: {
                        Utilities.logDebugMessage(TAG, "STATE_BUFFERING");
                        break;
                    }
                    case Player.STATE_ENDED: {
                        Utilities.logDebugMessage(TAG, "STATE_ENDED");
                        // Only the end of the falling video acts here; the loop's still frame and
                        // the button are shown before the loop video loads, so the screen is never
                        // empty.
                        if (isFirstVideo && !isDetached()) {
                            if (imageViewFirstFrame != null) {
                                imageViewFirstFrame.setImageResource(R.drawable.welcome_coins_loop_video_frame);
                                imageViewFirstFrame.setVisibility(View.VISIBLE);
                            }
                            if (buttonContinue != null) {
                                buttonContinue.setVisibility(View.VISIBLE);
                            }
                            isFirstVideo = false;
                            // Recursing with isFirstVideo false loads the loop video into the
                            // existing player.
                            initLocalVideo();
                        }
                        break;
                    }
                    case Player.STATE_IDLE: {
                        Utilities.logDebugMessage(TAG, "STATE_IDLE");
                    }
                }
            }
        });

        // A new data source is made on each call and opened before the media source is built.
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(getActivity());
        DataSpec dataSpec;

        if (isFirstVideo) {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.welcome_coins_falling_video));
        } else {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.welcome_coins_loop_video));
        }

        try {
            rawResourceDataSource.open(dataSpec);
            // The factory always returns this one instance, and its URI, known after open, builds
            // the MediaItem; it is closed then, as the player opens it again.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawResourceDataSource;
                }
            };

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(
                    MediaItem.fromUri(rawResourceDataSource.getUri()));
            rawResourceDataSource.close();

            player.setMediaSource(mediaSource);
            player.prepare();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }
}
