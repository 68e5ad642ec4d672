/*
 * Runs a video chat screen that plays a call's stream as audio from a URL through ExoPlayer and
 * treats the end of the first HTTP transfer as the moment the call connects. That callback reports
 * the call start, shows the report button, starts playback and begins the skip countdown. Playback
 * errors, the stream ending and setup failures all set callEnded and call onCallFinished unless
 * isCallEnded is set. handleCallEndResult then clears that flag and picks the next step.
 * Restartable CountDownTimers hide banners after a delay, a Timer drives a per-second mm:ss label,
 * and two box-blur passes soften a byte plane into a second buffer.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostInterstitial;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.tooltip.e_2;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.SessionManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {

    /**
     * Safe-mode banner timer; created by the first startSafeModeTimer call and only cancelled and
     * restarted after that.
     */
    private CountDownTimer callTimer;
    private static final String TAG = VideoChatActivity.class.getSimpleName();

    private AdMostInterstitial interstitialAd;

    private SurfaceView localSurfaceView2;

    /**
     * Sent as the rate in the call start report, and also the start point that reportCallDuration2
     * subtracts from the current time.
     */
    private double callRate;

    /**
     * Holds the stream URL set by playAudio; also the last argument of the call end report and
     * logged as audioUrl.
     */
    private String channelName;
    /**
     * Sent with both the call start and call end reports; while it is null the start report is not
     * sent.
     */
    private String channelName2;
    private boolean callActive;

    /**
     * Wall-clock millis taken at the connect step; stays 0 until the first transfer ends.
     */
    private long callStartTime2 = 0;

    private RtcEngine rtcEngine;
    private SimpleExoPlayer localPlayer;

    /**
     * Must be non-null, along with channelName2 and the user id, for the call start report to go
     * out.
     */
    private String callId2;
    /**
     * Set true at the connect step; reportCallDuration2 only logs while it is still false.
     */
    private boolean isConnected=false;

    /**
     * While false, the connect step starts the skip countdown.
     */
    private boolean isSkipEnabled=false;
    /**
     * When true at the connect step, killVideoTimer is cancelled.
     */
    private boolean isBlurred =false;

    /**
     * When true at the connect step, the report tooltip is anchored to the report button.
     */
    private boolean blurRequested;

    @BindView(R.id.frameLayoutBlurredProfile)
    FrameLayout frameLayoutBlurredProfile;

    @BindView(R.id.spectrumVideoSimpleExoPlayerView)
    PlayerView spectrumVideoSimpleExoPlayerView;

    private long adIntervalMillis = 60000;

    private String videoUrl;
    @BindView(R.id.buttonReport)
    AppCompatImageButton buttonReport;

    @BindView(R.id.textViewConnectionStatus)
    TextView textViewConnectionStatus;

    @BindView(R.id.textViewConversationTime)
    TextView textViewConversationTime;

    private Timer conversationTimer;
    private ChatDialogFragment giftDialogFragment;

    @BindView(R.id.frameLayoutMessage)
    FrameLayout frameLayoutMessage;

    /**
     * Argument handed to the continue-conversation dialog when handleCallEndResult shows it.
     */
    int callSpecificFirst;

    private boolean finishRequested = false;

    private Integer errorCode;
    /**
     * Stays null until an end path assigns a code: 7 when the stream ends, and 21 from the
     * purchase countdown only if nothing set one first.
     */
    private Integer endReason = null;
    /**
     * Checked before each onCallFinished call in playAudio, which is skipped while it is set;
     * handleCallEndResult resets it to false.
     */
    boolean isCallEnded;
    /**
     * Set by every failure and end path in playAudio; makes handleCallEndResult leave the call
     * instead of routing onward.
     */
    boolean callEnded;
    UserProfile currentUser;
    boolean continueDialogNeeded;
    private CompletionCallback completionCallback;

    @BindView(R.id.linearLayoutSafeMode)
    LinearLayout linearLayoutSafeMode;

    @BindView(R.id.imageViewReport)
    ImageView imageViewReport;

    @BindView(R.id.linearLayoutSafetyStatusPrivate)
    LinearLayout linearLayoutSafetyStatusPrivate;

    private CountDownTimer likeCountdownTimer;
    /**
     * Set just before the call start report is sent and checked in that report's guard, so a
     * second connect step does not report again.
     */
    private boolean hasSentConnectRequest = false;
    private boolean isKeyboardVisible = false;

    /**
     * Seconds the safe-mode banner stays up; read only when callTimer is first built, so changing
     * it later does not affect restarts.
     */
    private int reportThreshold = 5;

    /**
     * Passed to the session event sent at the connect step, whether or not it has been set.
     */
    private Long callId = null;

    /**
     * With an unbounded queue, ThreadPoolExecutor only adds threads beyond the core size when the
     * queue refuses a task, so work runs on at most two threads and the rest waits in the queue.
     */
    private final ThreadPoolExecutor agoraThreadPool = new ThreadPoolExecutor(
            2,  // Number of core threads
            5,  // Maximum number of threads
            200L,  // Keep-alive time
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    boolean hasActiveCall;
    /**
     * Cancelled at the connect step when isBlurred is true.
     */
    private Timer killVideoTimer;

    /**
     * A null tooltip is ignored, so delayed callbacks can pass whatever they captured; nothing is
     * touched once the activity is destroyed.
     */
    private void dismissTooltip(e_2 tooltip) {

        if (!isDestroyed()) {
            if(tooltip!=null){
                tooltip.o();
            }
        }

    }

    private void showReportTooltip(boolean haciaReportButton){

        // Shows the tooltip 2 seconds after the call on the report button or the report image,
        // unless the activity is finishing or destroyed by then, then dismisses it 3 seconds later
        // unless the activity is destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // The flag picks the anchor: the report button when true, the report image
                // otherwise.
                e_2.i_2 builder = new e_2.i_2(haciaReportButton?buttonReport:imageViewReport);
                builder.L(R.string.tooltip_report_text);
                builder.J(AppUtils.dpToPx(8.0F,VideoChatActivity.this));
                builder.N(getResources().getColor(R.color.color_card_stroke_free));
                builder.K((int)AppUtils.dpToPx(5.0F,VideoChatActivity.this));
                builder.H(getResources().getColor(R.color.color_seconday_bg));
                builder.I(false);
                e_2 tooltip =  builder.O();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            if(tooltip!=null){
                                tooltip.o();
                            }
                        }
                    }
                },3000);

            }
        },2000);



    }

    /**
     * showSafetyTooltip re-checks that the activity is alive when the 1.5-second delay ends.
     */
    private void scheduleSafetyTooltip(){

        new Handler().postDelayed(() -> showSafetyTooltip(), 1500);

    }

    /**
     * Decides what follows a finished call, in priority order. If the call is already marked
     * ended, it leaves. If a call is active, it routes on, first through an interstitial when
     * checkCallAllowed passes. Otherwise the continue dialog may be shown, and
     * continueAfterCallEnd runs either way.
     */
    private void handleCallEndResult(boolean flag) {
        // Cleared first, so the isCallEnded guards in the playback callbacks let onCallFinished
        // run again afterwards.
        isCallEnded = false;
        if (callEnded) {
            leaveCall();
            return;
        }
        if (hasActiveCall) {
            if (checkCallAllowed()) {
                showInterstitialThen(() -> routeToNextScreen());
            } else {
                routeToNextScreen();
            }
            return;
        }
        if (continueDialogNeeded) {
            showContinueConversationDialog(callSpecificFirst);
        }
        // Runs whether or not the dialog was shown just above.
        continueAfterCallEnd();
    }

    /**
     * Prepares a paused player for tempUrl, with an HTTP transfer listener that turns the first
     * completed transfer into the connect step. Any exception while building or preparing the
     * player ends the call through the catch block.
     */
    private void playAudio(String tempUrl){

        // Stored before the player is built, so the end report and the duration log see this URL
        // even if setup throws.
        channelName = tempUrl;
        String userAgent = "pandaapp-galderio";
        try {
            audioPlayer = new SimpleExoPlayer.Builder(VideoChatActivity.this).build();
            // Kept paused until the first transfer ends, so audio does not start before the
            // connect step runs.
            audioPlayer.setPlayWhenReady(false);
            audioPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            // One-element array so the anonymous listener can change the flag; a captured local
            // must be effectively final.
            final boolean[] transferEnded = {false};
            audioPlayer.prepare(new ExtractorMediaSource.Factory(new DefaultHttpDataSourceFactory(userAgent,new TransferListener() {
                @Override
                public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

                }

                @Override
                public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {

                    AppUtils.log("TransferListener", "onTransferStart");

                }

                @Override
                public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {

                }

                @Override
                public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {

                    AppUtils.log("TransferListener", "onTransferEnd");

                    // onTransferEnd may fire more than once; only the first enables playback,
                    // adds the listener and sets up the connection.
                    if (!isDestroyed() && !transferEnded[0]) {
                        transferEnded[0] = true;


                        // The transfer callback may run on ExoPlayer's loading thread, so the
                        // player and view changes below are posted to the main thread.
                        runOnUiThread(() -> audioPlayer.setPlayWhenReady(true));
                        final Player.EventListener playerListener = new Player.EventListener() {
                            @Override
                            public void onPlayerError(ExoPlaybackException error) {
                                if (!VideoChatActivity.this.isDestroyed()) {

                                    try {
                                        // Analytics failures are swallowed so they cannot stop the
                                        // end-of-call steps below.
                                        Analytics.getInstance().logEvent(27, null);
                                    } catch (Exception e) {
                                    }


                                    AppUtils.playbackFailed = true;
                                    callEnded = true;
                                    // onCallFinished is skipped while isCallEnded is set, so a
                                    // second end signal does not finish the call twice.
                                    if (!isCallEnded) {
                                        onCallFinished();
                                    }
                                }

                            }

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                switch (playbackState) {
                                    case Player.STATE_BUFFERING:
                                        AppUtils.log("exoplayer", "STATE_BUFFERING");
                                        break;
                                    case Player.STATE_ENDED:
                                        AppUtils.log("exoplayer", "STATE_ENDED");
                                        if (!VideoChatActivity.this.isDestroyed()) {

                                            // The stream ran to its end: the server is told the
                                            // call ended and reason 7 is recorded before
                                            // finishing; currentUser must be set here.
                                            ApiClient.get(VideoChatActivity.this).reportCallEnd(currentUser.getId(), channelName2, channelName);

                                            AppUtils.playbackFailed = true;
                                            endReason = 7;
                                            callEnded = true;
                                            if (!isCallEnded) {
                                                onCallFinished();
                                            }
                                        }

                                        break;
                                    case Player.STATE_IDLE:
                                        AppUtils.log("exoplayer", "STATE_IDLE");
                                        break;
                                    case Player.STATE_READY:
                                        AppUtils.log("exoplayer", "STATE_READY");
                                        break;
                                }
                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {


                            }

                            @Override
                            public void onSeekProcessed() {

                            }



                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onPositionDiscontinuity(int reason) {

                            }

                            @Override
                            public void onRepeatModeChanged(int repeatMode) {

                            }

                            @Override
                            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                            }



                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                            }
                        };
                        runOnUiThread(() -> audioPlayer.addListener(playerListener));

                        // Connect step; runs once per playAudio call because of the transferEnded
                        // flag.
                        VideoChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                frameLayoutBlurredProfile.setVisibility(View.GONE);
                                VideoChatActivity.this.callStartTime2 = System.currentTimeMillis();
                                // Every id must be present and no start report sent yet; if any is
                                // missing, the call proceeds without a start report.
                                if (currentUser.getId() != null && callId2 != null && channelName2 != null && !hasSentConnectRequest) {


                                    hasSentConnectRequest = true;
                                    ApiClient.get(VideoChatActivity.this).reportCallStart(currentUser.getId(), callRate, callId2, channelName2);
                                }

                                textViewConnectionStatus.setText(R.string.ten_second_connection);
                                buttonReport.setVisibility(View.VISIBLE);
                                onConnectionEstablished();
                                if (blurRequested) {

                                    showReportTooltip(true);
                                }

                                // Also starts the local player, if one exists and its view is
                                // bound.
                                if (localPlayer != null && spectrumVideoSimpleExoPlayerView != null) {
                                    localPlayer.setPlayWhenReady(true);

                                }


                                //BLOCK FOR CONNECTION//
                                isConnected = true;
                                SessionManager.getInstance().sendEvent(VideoChatActivity.this,2,null,null,callId);
                                connectFakeCall();

                                if(!isSkipEnabled){
                                    AppUtils.log(TAG, "isSkipEnabledTimerRunning from exoplayer");
                                    startSkipCountdown();
                                }
                                // Expects killVideoTimer to exist whenever isBlurred is true.
                                if(isBlurred){
                                    killVideoTimer.cancel();
                                    AppUtils.log(TAG ,"killVideoTimer cancelled from exoplayer");
                                }


                            }
                        });
                    }


                }
            })).createMediaSource(Uri.parse(channelName)));

        } catch (Exception e) {

            // Setup failure path: logs event 26 and the exception, then ends the call the same way
            // the player error path does. playbackFailed is only set while the activity is alive,
            // but callEnded is set regardless.
            try {
                Analytics.getInstance().logEvent(26, null);
            }catch (Exception ae){

            }
            FirebaseCrashlytics.getInstance().recordException(e);
            if (!isDestroyed()) {
                AppUtils.playbackFailed = true;
            }

            callEnded = true;
            if (!isCallEnded) {
                onCallFinished();
            }
        }


    }

    /**
     * Single-method callback type held in completionCallback.
     */
    interface CompletionCallback {
        void onComplete();
    }

    /**
     * Opens the purchase-coin dialog with the same argument whatever view was clicked.
     */
    private void onViewClick(View v) {
        showPurchaseCoinDialog(24);
    }

    /**
     * Anchors a tooltip to the private safety status view and hands it to dismissTooltip after
     * five seconds, which re-checks the activity state; nothing is shown once the activity is
     * destroyed.
     */
    private void showSafetyTooltip() {

        if (!isDestroyed()) {
            e_2.i_2 builder = new e_2.i_2(linearLayoutSafetyStatusPrivate);
            builder.L(R.string.tooltip_safety_text);
            builder.J(AppUtils.dpToPx(8.0F,VideoChatActivity.this));
            builder.N(getResources().getColor(R.color.color_card_stroke_free));
            builder.K((int)AppUtils.dpToPx(5.0F,VideoChatActivity.this));
            builder.H(getResources().getColor(R.color.color_seconday_bg));
            builder.I(false);
            e_2 tooltip =  builder.O();
            new Handler().postDelayed(() -> dismissTooltip(tooltip),5000);

        }


    }

    /**
     * Waits remainingTime seconds, then opens the coin purchase screen in continue-search mode and
     * closes this one. For example, 15 gives a 15000 ms timer ticking every second. The
     * millisecond total uses int arithmetic, so remainingTime must stay below 2147484 to avoid
     * overflow.
     */
    private void startPurchaseCountdown(int remainingTime) {
        likeCountdownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // Keeps any earlier end reason; 21 is only a fallback.
                if (endReason == null) {
                    endReason = 21;
                }


                Intent i = new Intent(VideoChatActivity.this, PurchaseCoinActivity.class);
                i.putExtra("pageFrom", 7);
                i.putExtra("pageMode", "default");
                i.putExtra("continueSearch", true);
                startActivity(i);


                // Called after startActivity so the purchase screen takes this one's place.
                finish();
            }
        }.start();
    }

    // Horizontal box blur pass over a w x h plane that starts at off, with radius r.
    private void boxBlurHorizontal(byte[] in, byte[] out, int off, int w, int h, int r) {
        // Keeps a running window sum instead of re-adding 2r+1 samples per pixel, and treats
        // pixels beyond either row end as copies of the edge pixel. Needs w of at least 2r+1. For
        // example, the row 10, 20, 30 with r = 1 gives sums 40, 60, 80 and outputs 13, 20, 27.
        double iarr = 1.0 / (r + r + 1.0);
        for (int row = 0; row < h; row++) {
            int ti = row * w;
            int li = ti;
            int ri = ti + r;
            int fv = toUnsignedInt(in[off + ti]);
            int lv = toUnsignedInt(in[off + ti + w - 1]);
            // Seeds the sum one step before the first output: r+1 copies of the first pixel plus
            // the first r real pixels.
            int val = (r + 1) * fv;
            for (int k = 0; k < r; k++) {
                val += toUnsignedInt(in[off + ti + k]);
            }
            // Left edge: each step adds the next pixel on the right and drops a copy of the first
            // pixel, since the outgoing sample lies before the row start.
            for (int i2= 0; i2 <= r; i2++) {
                val += toUnsignedInt(in[off + ri]) - fv;
                // Rounded mean, clamped to 0..255 and narrowed to a byte.
                out[off + ti] = (byte) (int) Math.max(0, Math.min(0xff, Math.round(val * iarr)));
                ri++;
                ti++;
            }
            // Middle stretch: both the incoming and outgoing samples are real pixels of the row.
            for (int  i3 = r + 1; i3 < w - r; i3++) {
                val += toUnsignedInt(in[off + ri]) - toUnsignedInt(in[off + li]);
                out[off + ti] = (byte) (int) Math.max(0, Math.min(0xff, Math.round(val * iarr)));
                ri++;
                li++;
                ti++;
            }
            // Right edge: the incoming samples lie past the row end, so the last pixel lv stands
            // in for them.
            for (int i3 = w - r; i3 < w; i3++) {
                val += lv - toUnsignedInt(in[off + li]);
                out[off + ti] = (byte) (int) Math.max(0, Math.min(0xff, Math.round(val * iarr)));
                li++;
                ti++;
            }
        }
    }

    /**
     * Shows the elapsed-time label and updates it every second from a background Timer. The first
     * run is scheduled with no delay, so the label reads 00:01 at once. The count lives in the
     * TimerTask and only advances while the activity is alive.
     */
    private void startConversationTimer() {

        textViewConversationTime.setVisibility(View.VISIBLE);

        conversationTimer = new Timer();
        conversationTimer.scheduleAtFixedRate(new TimerTask() {
            private int seconds;
            @Override
            public void run() {

                VideoChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            seconds++;

                            // Splits the count into minutes and the remaining seconds: for
                            // example, 75 becomes 1 and 15, shown as 01:15; past 99 minutes the
                            // field simply widens.
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(seconds * 1000),
                                    TimeUnit.MILLISECONDS.toSeconds(seconds * 1000) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seconds * 1000)));
                            textViewConversationTime.setText(time);

                            // Raised each tick so sibling views drawn over it do not cover it.
                            textViewConversationTime.bringToFront();
                        }
                    }
                });
            }
        }, 0, 1000);

    }

    // Copies the plane into dst, then blurs it horizontally into src and vertically back into dst.
    private void blurAndCopy(byte[] src, int off, byte[] dst, int w, int h, int r) {
        // The horizontal pass then writes into src, so src ends up holding the intermediate result
        // and the finished blur lands in dst. Both arrays need at least off + w*h bytes.
        for (int i = off; i < off + w * h; i++) {
            dst[i] = src[i];
        }
        boxBlurHorizontal(dst, src, off, w, h, r);
        boxBlurVertical(src, dst, off, w, h, r);
    }

    /**
     * Hides the message frame 7 seconds after the latest call. The first call creates and starts
     * the timer, and later calls cancel and restart it, so repeated messages keep the frame
     * visible.
     */
    private void scheduleMessageHint() {
        if (endTimer == null) {
            endTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {

                    if (!isDestroyed()) {
                        hideViewWithFade(frameLayoutMessage);
                    }
                }
            }.start();
        } else {
            endTimer.cancel();
            endTimer.start();
        }

    }

    private CountDownTimer endTimer;

    // Vertical box blur pass over a w x h plane that starts at off, with radius r.
    private void boxBlurVertical(byte[] in, byte[] out, int off, int w, int h, int r) {

        // Same running-sum scheme as the horizontal pass, but it walks down each column by steps
        // of w, with lv taken from the bottom row. Needs h of at least 2r+1.
        double iarr = 1.0 / (r + r + 1.0);
        for (int i = 0; i < w; i++) {
            int ti = i;
            int li = ti;
            // The right end of the window starts r rows below the current pixel.
            int ri = ti + r * w;
            int fv = toUnsignedInt(in[off + ti]);
            int lv = toUnsignedInt(in[off + ti + w * (h - 1)]);
            int val = (r + 1) * fv;
            for (int j = 0; j < r; j++) {
                val += toUnsignedInt(in[off + ti + j * w]);
            }

            for (int j = 0; j <= r; j++) {
                val += toUnsignedInt(in[off + ri]) - fv;
                out[off + ti] = (byte) (int) Math.max(0, Math.min(0xff, Math.round(val * iarr)));
                ri += w;
                ti += w;
            }
            for (int j = r + 1; j < h - r; j++) {
                val += toUnsignedInt(in[off + ri]) - toUnsignedInt(in[off + li]);
                out[off + ti] = (byte) (int) Math.max(0, Math.min(0xff, Math.round(val * iarr)));
                li += w;
                ri += w;
                ti += w;
            }
            // Bottom edge: the samples below the last row are replaced by that row's pixel lv.
            for (int j = h - r; j < h; j++) {
                val += lv - toUnsignedInt(in[off + li]);
                out[off + ti] = (byte) (int) Math.max(0, Math.min(0xff, Math.round(val * iarr)));
                li += w;
                ti += w;
            }
        }
    }

    /**
     * Does nothing if the RTC engine was never created.
     */
    private void leaveRtcChannel() {

        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Hides the safe-mode banner reportThreshold seconds after the latest call. As with the
     * message hint, later calls restart the existing timer instead of building a new one.
     */
    private void startSafeModeTimer() {
        if (callTimer == null) {
            callTimer = new CountDownTimer(reportThreshold * 1000, 1000) {
                @Override
                public void onTick(long l) {


                }

                @Override
                public void onFinish() {

                    if (!isDestroyed()) {
                        linearLayoutSafeMode.setVisibility(View.GONE);
                    }
                }
            }.start();
        } else {
            callTimer.cancel();
            callTimer.start();
        }
    }

    /**
     * Built by playAudio and kept paused until the connect step enables playback.
     */
    private SimpleExoPlayer audioPlayer;

    /**
     * Logs event 36 only when at least 10 seconds have passed since callRate and no connection was
     * made. For example, a 12500 ms difference gives 12.5 and logs. Missing URLs are sent as the
     * text null, and any exception is swallowed so logging cannot disturb the caller.
     */
    private void reportCallDuration2() {
        try {
            double elapsedTime = (System.currentTimeMillis() - callRate) / 1000.0;
            if (elapsedTime >= 10 && !isConnected) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("time", elapsedTime);
                params.put("audioUrl", channelName != null ? channelName : "null");
                params.put("videoUrl", videoUrl != null ? videoUrl : "null");
                Analytics.getInstance().logEvent(36, params);
            }
        }catch (Exception e){

        }
    }
}
