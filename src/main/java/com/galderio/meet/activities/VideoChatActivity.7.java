/*
 * Runs a video call screen that plays the matched user's clip with ExoPlayer while an Agora
 * RtcEngine drives the local camera preview. startPreviewWhenReady either starts the preview and
 * calls playVideo at once or waits for a local broadcast that the previous Agora session is gone.
 * playVideo holds playback until the HTTP transfer ends, then on the UI thread marks the call
 * connected, reports it once and, by callType, starts the skip countdown or switches to the video
 * layout. Clip end, player error and setup failure each set callEnded and call finishCall unless
 * isCallEnded is set. leaveCall clears input, views and dialogs, then routes onward, sometimes
 * after an interstitial.
 */
package com.galderio.meet.activities;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.HaremMatch;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.fragments.IncomingPrivateCallDialogFragment;
import com.galderio.meet.fragments.PopularUserContinueConversationDialogFragment;
import com.galderio.meet.fragments.SafetyStatusDialogFragment;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.BackgroundCleaner;
import com.galderio.meet.utilities.ListenerRegistry;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.Analytics;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {

    private static final String TAG = VideoChatActivity.class.getSimpleName();
    /**
     * Passed to SessionManager.updateState when the clip's transfer ends and the call counts as
     * connected.
     */
    private Long callId = null;

    @BindView(R.id.edit_text_send_message)
    ChatEditText editTextSendMessage;

    /**
     * Rate sent with reportCallConnected; it is only read in this code.
     */
    private double callRate;
    @BindView(R.id.remote_video_container)
    FrameLayout remoteVideoContainer;

    /**
     * Cancelled without a null check once the transfer ends while isBlurred is true, so it must be
     * set whenever isBlurred is set.
     */
    private Timer killVideoTimer;
    @BindView(R.id.chatbox)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.right_buttons)
    LinearLayout linearlayoutRightbuttons;

    @BindView(R.id.video)
    PlayerView spectrumVideoSimpleExoPlayerView;
    /**
     * Started in the connected step only for callType 0, and only if it and
     * spectrumVideoSimpleExoPlayerView are non-null; any exception there is swallowed.
     */
    private SimpleExoPlayer localPlayer;

    UserProfile currentUser;
    /**
     * Only read here: while false, the end paths call finishCall and leaveCall dismisses dialogs
     * and routes onward.
     */
    boolean isCallEnded;
    /**
     * Set by every end path in this code: clip end, player error, setup failure and leaveCall.
     */
    boolean callEnded;
    private String videoUrl;
    /**
     * Ensures reportCallConnected is sent at most once per activity instance.
     */
    private boolean hasSentConnectRequest = false;


    /**
     * Cancelled in the connected step for callType 2, 3 or 4.
     */
    private CountDownTimer feedbackTimer;
    /**
     * Sent with the finished and connected reports. The connected report is skipped while this or
     * callId2 is null.
     */
    private String channelName2;
    private String callId2;



    private SafetyStatusDialogFragment safetyStatusDialog;
    private IncomingPrivateCallDialogFragment incomingCallDialog;
    private PopularUserContinueConversationDialogFragment popularUserDialog;
    private String channelName;
    private ChatDialogFragment giftDialogFragment;
    /**
     * Value 1 makes startPreviewWhenReady show the coin amount panel, make it clickable and
     * refresh it.
     */
    private int coinBalanceMode = 0;

    private boolean blurRequested;

    private InputMethodManager inputMethodManager;
    /**
     * Core size 2, maximum 5, idle timeout 200 ms. With an unbounded LinkedBlockingQueue the queue
     * never fills, so ThreadPoolExecutor queues extra tasks rather than growing past the 2 core
     * threads.
     */
    private final ThreadPoolExecutor agoraThreadPool = new ThreadPoolExecutor(2, 5, 200L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>());

    @BindView(R.id.frame_layout_blurred_profile)
    FrameLayout frameLayoutBlurredProfile;

    @BindView(R.id.relative_layout_coin_amount)
    RelativeLayout relativelayoutCoinAmount;

    @BindView(R.id.text_view_connection_status)
    TextView textViewConnectionStatus;
    /**
     * Cancelled, if set, in the connected step for callType 2, 3 or 4.
     */
    private CountDownTimer coinRequestTimer;
    private RtcEngine rtcEngine;
    private boolean callActive;
    @BindView(R.id.button_skip_video_time)
    Button buttonSkipVideoTime;
    @BindView(R.id.btn_report)
    AppCompatImageButton buttonReport;


    /**
     * Passed to runOrDeferAction by leaveCall when isCallTimeUp is true. Its onAction picks
     * between the interstitial and direct routing.
     */
    interface ExitCallback {
        void onAction();
    }


    /**
     * Handed to showInterstitialThen; in leaveCall its onComplete2 always calls routeToNextScreen.
     */
    interface CompletionCallback {
        void onComplete2();
    }

    /**
     * Wall-clock milliseconds taken when the clip's transfer ends, i.e. when the call is treated
     * as connected.
     */
    private long callStartTime2 = 0L;
    private boolean isConnected = false;
    /**
     * If still false at connect, callType 0 or 1 starts the skip countdown. Types 2 to 4 switch
     * layout and set this to true.
     */
    private boolean isSkipEnabled = false;

    private SimpleExoPlayer adPlayer;
    @BindView(R.id.simpleExoPlayerView)
    PlayerView fakeVideoSimpleExoPlayerView;
    /**
     * When true at connect, killVideoTimer is cancelled.
     */
    private boolean isBlurred = false;

    /**
     * Set to true only in the callType 2, 3 or 4 branch of the connected step.
     */
    private boolean finished = false;
    private HaremMatch currentMatch = null;
    /**
     * Set to 10 when the clip plays to its end; the other end paths here leave it unchanged.
     */
    private Integer endReason = null;

    /**
     * 0 and 1 start the skip countdown at connect, and only 0 also starts localPlayer. 2, 3 and 4
     * hide the side buttons and enable local video. Any other value takes neither branch.
     */
    private int callType = 0;

    private SurfaceView localSurfaceView2;

    /**
     * leaveCall toggles the soft keyboard only when this is true, so the toggle hides it rather
     * than opening it.
     */
    private boolean isKeyboardVisible = false;

    /**
     * Builds a new adPlayer for videoUrl and prepares it paused. The first onTransferEnd starts
     * playback, attaches a state listener and runs the connected step on the UI thread. Any
     * exception during setup logs event 26, records it to Crashlytics and ends the call.
     */
    private void playVideo(String videoUrl) {


        this.videoUrl = videoUrl;


        try {
            adPlayer = new SimpleExoPlayer.Builder(this).build();

            adPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);

            // prepare still buffers, but nothing plays until onTransferEnd sets this to true.
            adPlayer.setPlayWhenReady(false);
            // Scaling with cropping plus RESIZE_MODE_ZOOM fills the view and crops overflowing
            // edges rather than letterboxing.
            adPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            fakeVideoSimpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

            fakeVideoSimpleExoPlayerView.setUseController(false);
            fakeVideoSimpleExoPlayerView.setPlayer(adPlayer);
            // One-element arrays let the anonymous listener classes flip these flags, since
            // captured locals must be effectively final.
            final boolean[] listenerAdded = {false};
            final boolean[] transferEnded = {false};

            // Playback starts only once the video data has been transferred.
            DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("pandaapp-galderio", new TransferListener() {
                @Override
                public void onTransferInitializing(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {

                }

                @Override
                public void onTransferStart(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {

                    AppUtils.log("TransferListener", "onTransferStart");


                }

                @Override
                public void onBytesTransferred(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {

                }


                @Override
                public void onTransferEnd(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {

                    AppUtils.log("TransferListener", "onTransferEnd");
                    // Playback is held back by setPlayWhenReady(false) until the media has been
                    // fetched. Once it has, it starts here, but only while the activity is still
                    // alive, and only on the first transfer end.
                    if (!isDestroyed() && !transferEnded[0]) {
                        // Set before any UI work, so a later transfer end, such as another load of
                        // the same source, skips this whole block.
                        transferEnded[0] = true;
                        // Player calls are posted to the UI thread, so the transfer callback's own
                        // thread doesn't touch the player.
                        runOnUiThread(() -> adPlayer.setPlayWhenReady(true));


                        // The listener is built and attached to the player on the first transfer
                        // end only.
                        final Player.EventListener playerListener = new Player.EventListener() {
                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                switch (playbackState) {
                                    case Player.STATE_IDLE:
                                        AppUtils.log("exoplayer", "STATE_IDLE");

                                        break;
                                    case Player.STATE_BUFFERING:
                                        AppUtils.log("exoplayer", "STATE_BUFFERING");


                                        break;
                                    case Player.STATE_READY:
                                        AppUtils.log("exoplayer", "STATE_READY");


                                        break;
                                    // The clip ending is treated as the call ending: report it,
                                    // set endReason and finish once. currentUser must be non-null
                                    // here.
                                    case Player.STATE_ENDED:
                                        AppUtils.log("exoplayer", "STATE_ENDED");
                                        if (!isDestroyed()) {
                                            ApiClient.getInstance(VideoChatActivity.this).reportVideoFinished(currentUser.getId(), channelName2, VideoChatActivity.this.videoUrl);
                                            AppUtils.callFinished = true;

                                            endReason = 10;
                                            callEnded = true;
                                            if (!isCallEnded) {
                                                finishCall();
                                            }

                                        }

                                        break;
                                }


                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                            }

                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            }

                            // A playback error logs event 27 and ends the call like a natural
                            // finish, without reporting the video finished or setting endReason.
                            @Override
                            public void onPlayerError(ExoPlaybackException error) {

                                if (!isDestroyed()) {

                                    try {

                                        Analytics.getInstance().logEvent(27, null);
                                    } catch (Exception ignored) {

                                    }
                                    AppUtils.callFinished = true;
                                    callEnded = true;
                                    if (!isCallEnded) {
                                        finishCall();
                                    }
                                }

                            }

                            @Override
                            public void onPositionDiscontinuity(int reason) {

                            }

                            @Override
                            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                            }

                            @Override
                            public void onRepeatModeChanged(int repeatMode) {

                            }

                            @Override
                            public void onSeekProcessed() {

                            }
                        };
                        runOnUiThread(() -> {
                            // The flag is read and set only on the UI thread, so the listener
                            // cannot be added twice.
                            if (!listenerAdded[0]) {
                                listenerAdded[0] = true;
                                adPlayer.addListener(playerListener);
                            }
                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The blurred profile overlay is hidden the moment media arrives,
                                // revealing the playing clip.
                                frameLayoutBlurredProfile.setVisibility(View.GONE);
                                callStartTime2 = System.currentTimeMillis();
                                // The report needs the user id, callId2 and channelName2 all
                                // non-null and goes out only once.
                                if (currentUser.getId() != null && callId2 != null && channelName2 != null && !hasSentConnectRequest) {
                                    hasSentConnectRequest = true;
                                    ApiClient.getInstance(VideoChatActivity.this).reportCallConnected(currentUser.getId(), callRate, callId2, channelName2);
                                }

                                textViewConnectionStatus.setText(2131886292);
                                buttonReport.setVisibility(View.VISIBLE);

                                showConnectedState();
                                // localPlayer is started only for callType 0.
                                if (callType == 0) {
                                    try {
                                        if (localPlayer != null && spectrumVideoSimpleExoPlayerView != null) {
                                            localPlayer.setPlayWhenReady(true);
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                                isConnected = true;
                                SessionManager.getInstance().updateState(VideoChatActivity.this, 2, null, null, callId);
                                connectFakeCall();
                                if (!isSkipEnabled) {
                                    AppUtils.log(TAG, "isSkipEnabledTimerRunning from exoplayer");

                                    // Type 0 or 1 starts the skip countdown. Type 2, 3 or 4 goes
                                    // straight to the video layout, stops both timers, marks the
                                    // skip done and turns on local camera capture.
                                    if (callType == 0 || callType == 1) {

                                        startSkipCountdown();


                                    } else {


                                        if (callType == 2 || callType == 4 || callType == 3) {
                                            linearlayoutRightbuttons.setVisibility(View.GONE);
                                            if (coinRequestTimer != null) {
                                                coinRequestTimer.cancel();
                                            }


                                            if (feedbackTimer != null) {
                                                feedbackTimer.cancel();
                                            }


                                            buttonSkipVideoTime.setVisibility(View.GONE);
                                            switchToVideoLayout();

                                            finished = true;
                                            isSkipEnabled = true;
                                            if (rtcEngine != null) {
                                                rtcEngine.enableLocalVideo(true);
                                            }
                                        }
                                    }
                                }

                                // If the view was blurred, the pending kill timer is stopped
                                // because the clip did connect.
                                if (isBlurred) {
                                    killVideoTimer.cancel();
                                    AppUtils.log(TAG, "killVideoTimer cancelled from exoplayer");

                                }
                            }
                        });


                    }
                }
            });

            // This is the MediaSource representing the media to be played.
            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(this.videoUrl));
            // Prepare the player with the source.

            adPlayer.prepare(videoSource);
        } catch (Exception error) {


            // Setup failure ends the call the same way as a player error. callEnded and finishCall
            // don't depend on isDestroyed; only the callFinished flag does.
            try {

                Analytics.getInstance().logEvent(26, null);
            } catch (Exception ignored) {

            }
            FirebaseCrashlytics.getInstance().recordException(error);


            if (!isDestroyed()) {
                AppUtils.callFinished = true;
            }
            callEnded = true;
            if (!isCallEnded) {
                finishCall();
            }

        }

    }

    /**
     * Returns big with the first case-insensitive match of small coloured and of smallest bolded.
     * Returns plain text if either is empty or blank, or if either is absent. Example: big "Hello
     * World", small "world", smallest "wor" gives colour at 6–11 and bold at 6–9. A null argument
     * throws NullPointerException.
     */
    private SpannableStringBuilder highlightSearchMatch(String big, String small, String smallest) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (small.length() > 0 && !small.trim().equals("")) {
            if (smallest.length() > 0 && !smallest.trim().equals("")) {
                String bigLower = big.toLowerCase(Locale.getDefault());
                String smallLower = small.toLowerCase(Locale.getDefault());
                String smallestLower = smallest.toLowerCase(Locale.getDefault());


                // indexOf gives -1 when absent, which makes the start checks below fail.
                int startSmall = bigLower.indexOf(smallLower);
                int endSmall = startSmall + smallLower.length();
                int startSmallest = bigLower.indexOf(smallestLower);
                int endSmallest = startSmallest + smallestLower.length();

                if (startSmall >= 0 && endSmall >= 0 && startSmallest >= 0 && endSmallest >= 0) {
                    if (startSmall >= 0 && endSmall >= 0 && startSmallest >= 0 && endSmallest >= 0) {
                        builder.append(big);
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131099868)), startSmall, endSmall, 0);
                        builder.setSpan(new StyleSpan(Typeface.BOLD), startSmallest, endSmallest, 0);
                    }


                    return builder;
                } else {
                    return builder.append(big);
                }
            } else {
                return builder.append(big);
            }
        } else {
            return builder.append(big);
        }


    }

    /**
     * Proceeds only if BackgroundCleaner reports ready. Otherwise it registers fakeVideoReceiver
     * for "destroy-agora-done". rtcEngine and currentMatch must be non-null on the ready path.
     */
    private void startPreviewWhenReady() {


        if (BackgroundCleaner.isReady()) {

            setupLocalVideo();

            // Clearing the flag consumes it, so a later caller waits for the next teardown
            // broadcast.
            BackgroundCleaner.setReady(false);
            rtcEngine.startPreview();

            // The clip starts loading only after the local preview is running.
            playVideo(currentMatch.getVideoUrl());
            if (coinBalanceMode == 1) {
                relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                relativelayoutCoinAmount.setOnClickListener(view -> {
                    onViewClick(view);
                });
                refreshCoinAmount();
            }

        } else {

            // Wait until the previous Agora session has been torn down.
            LocalBroadcastManager.getInstance(PandaApplication.getInstance()).
                    registerReceiver(fakeVideoReceiver, new IntentFilter("destroy-agora-done"));
        }
    }

    /**
     * Returning true from the touch listener consumes every event before the RecyclerView's own
     * handling, so the message list stops scrolling on touch.
     */
    private void disableMessageTouch() {
        recyclerViewMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * Tears down the call UI first and then, only while isCallEnded is false, closes dialogs and
     * routes onward. When the call time is up, routing goes through runOrDeferAction. Either way,
     * checkCallAllowed decides whether an interstitial runs first.
     */
    final void leaveCall() {

        if (incomingCallDialog != null) {
            if (incomingCallDialog.isAdded()) {
                // Sent only when the incoming call dialog is actually attached.
                ListenerRegistry.getInstance(this).notifyCallState(1);
            }
        }
        editTextSendMessage.clearFocus();
        if (isKeyboardVisible && inputMethodManager != null) {
            // toggleSoftInput flips visibility, so it is only called when the keyboard is known to
            // be showing.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        callEnded = true;
        if (remoteVideoContainer != null) {
            // Removing the remote views detaches any video surface before the screen is left.
            remoteVideoContainer.removeAllViews();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AppUtils.callFinished = true;


        if (!isCallEnded) {
            if (safetyStatusDialog != null) {
                safetyStatusDialog.dismissAllowingStateLoss();
            }
            if (popularUserDialog != null && popularUserDialog.isAdded()) {
                popularUserDialog.dismissAllowingStateLoss();
            }
            if (giftDialogFragment != null && giftDialogFragment.isAdded()) {
                giftDialogFragment.dismissAllowingStateLoss();
            }

            // Both branches make the same choice: interstitial then routeToNextScreen if allowed,
            // otherwise route at once. A time-up call is wrapped in runOrDeferAction first.
            if (isCallTimeUp()) {
                runOrDeferAction(new ExitCallback() {
                    @Override
                    public void onAction() {
                        if (checkCallAllowed()) {
                            showInterstitialThen(new CompletionCallback() {
                                @Override
                                public void onComplete2() {
                                    routeToNextScreen();

                                }
                            });
                        } else {
                            routeToNextScreen();

                        }


                    }
                });
            } else {

                if (checkCallAllowed()) {
                    showInterstitialThen(new CompletionCallback() {
                        @Override
                        public void onComplete2() {
                            routeToNextScreen();

                        }
                    });
                } else {
                    routeToNextScreen();

                }
            }

        }
    }
}
