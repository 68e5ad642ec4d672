/*
 * Runs one side of a video call, with an Agora RtcEngine event handler reacting to engine errors,
 * to the first remote audio and video frames, and to the partner joining or leaving. Those
 * callbacks drive countdown timers and view visibility through flags on the activity, such as
 * isConnected, isSkipEnabled, isBlurReady, endReason and hasErrorDialogShown, which later
 * callbacks read so that one-shot steps happen once. Raw planar video frames can be turned into
 * rotated Bitmaps on a single background executor. When the call is over, routeToNextScreen picks
 * the next activity from a frequency setting and ad configuration, and the isPaused flag makes
 * sure it runs only once.
 */
package com.galderio.meet.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.R;
import com.galderio.meet.data.AdConfig;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.CallTypeSettings;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.CallInfoStore;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.MediaPresentation;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.UserSession;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Besides being the call screen, the activity receives raw video frame callbacks, view clicks and
 * keyboard height changes through the interfaces it implements.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {
    private static final String TAG = VideoChatActivity.class.getSimpleName();
    private boolean hasStarted = false;
    private String channelName, channelName2;
    private String callNote;
    private boolean isPaused = false;
    private CallTypeSettings callConfig;
    @BindView(R.id.button_report)
    AppCompatImageButton buttonReport;
    String logTag = VideoChatActivity.class.getSimpleName();
    private double callRate;
    private long callStartTime2 = 0;
    private boolean isConnected = false;
    /**
     * Both values are incremented before each use as a length in seconds: maxCallMinutes goes from
     * 10 to 11 for an 11000 ms skip countdown, and retryCount goes from 3 to 4 for a 4000 ms
     * remote-block countdown.
     */
    private int maxCallMinutes = 10, retryCount = 3;
    private boolean isSkipEnabled = false, isBlurred = false;
    /**
     * feedbackTimer runs the skip countdown, connectTimer runs the remote-block countdown, and
     * coinRequestTimer is cancelled whenever the skip countdown starts or the call connects
     * without one.
     */
    private CountDownTimer feedbackTimer, connectTimer, coinRequestTimer;
    private Timer killVideoTimer;
    private String callSessionId, callRoomId;
    private Integer errorCode;
    private boolean finished = false;
    private boolean hasErrorDialogShown = false;
    boolean callEnded;
    private boolean audioMuted, blurRequested;
    /**
     * Stays null until the first end cause is known and is only written while null, so the first
     * cause wins: 4 after an engine error, 8 when the partner goes offline.
     */
    private Integer endReason = null;
    private boolean hasSentConnectRequest = false;
    private boolean isBlurReady = false;
    private int callType = 0;
    private boolean isKeyboardVisible = false;

    private RtcEngine rtcEngine;
    private MediaDataObserverPlugin mediaDataObserverPlugin;
    private SurfaceView localSurfaceView, localSurfaceView2;
    private ChatDialogFragment giftDialogFragment;

    private SimpleExoPlayer localPlayer, audioPlayer, adPlayer;
    private Integer callCoins = 0;
    private long callStartMillis = 0;
    UserProfile currentUser;
    private boolean eventBusRegistered = false;

    /**
     * Holds the uid of the remote user who joined, and is reset to 0 only when that same uid goes
     * offline.
     */
    private int frameCounter = 0;
    private MediaPresentation presentation;
    private CallMonitoring callMonitoring = null;
    private boolean isChatTimerRunning = false;

    // Single background thread used to decode frames into bitmaps
    private ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set from the joined user's uid read as unsigned and passed to SessionManager once the call
     * connects.
     */
    private Long callId = null;
    private int safetyStatus = 0;
    private int coinBalanceMode = 0;

    private boolean callActive;

    @BindView(R.id.framelayout_countdown_video)
    FrameLayout framelayoutCountdownVideo;

    @BindView(R.id.textview_meet_connection_status)
    TextView textViewConnectionStatus;

    @BindView(R.id.textview_meet_remote_video_block)
    TextView textViewRemoteVideoBlock;

    @BindView(R.id.frameLayout_blurred_profile)
    FrameLayout frameLayoutBlurredProfile;

    @BindView(R.id.linearlayout_right_buttons)
    LinearLayout linearlayoutRightbuttons;

    @BindView(R.id.button_skip_video_time)
    Button buttonSkipVideoTime;

    @BindView(R.id.spectrum_video_simple_exo_player_view)
    PlayerView spectrumVideoSimpleExoPlayerView;

    @BindView(R.id.linear_popular_coin_profit)
    LinearLayout linearLayoutPopularUserCoinGainsPerMinute;

    @BindView(R.id.safety_status_private)
    LinearLayout linearLayoutSafetyStatusPrivate;

    @BindView(R.id.safety_status_safe)
    LinearLayout linearLayoutSafetyStatusSafe;

    @BindView(R.id.relativelayout_coin_amount)
    RelativeLayout relativelayoutCoinAmount;

    /**
     * Marks the flow finished and shows the countdown overlay starting at the incremented
     * retryCount, ticking once a second and calling showConnectedState when it ends. Each call
     * adds one second, so the first run counts 4, 3, 2, 1 and a second run would count from 5.
     */
    private void startRemoteBlockCountdown() {
        finished = true;

        retryCount++;

        textViewRemoteVideoBlock.setText(String.valueOf(retryCount));
        textViewRemoteVideoBlock.setVisibility(View.VISIBLE);
        framelayoutCountdownVideo.setVisibility(View.VISIBLE);

        connectTimer = (new CountDownTimer(retryCount * 1000, 1000L) {

            public void onFinish() {
                showConnectedState();
            }

            public void onTick(final long millisUntilFinished) {
                // Ticks that arrive after the activity is destroyed are dropped so no destroyed
                // views are touched.
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cast binds before the division, so the long is narrowed first
                            // and then divided; 2999 ms left shows 2.
                            textViewRemoteVideoBlock.setText(String.valueOf((int) millisUntilFinished / 1000));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Copies the frame into NV21 layout in a new array of bufferLength bytes, compresses it to a
     * full-frame JPEG at quality 100, decodes that back into a Bitmap and rotates it by the uid
     * argument in degrees. Returns null when BitmapFactory cannot decode the JPEG bytes.
     */
    private Bitmap convertYuvToBitmap(int width, int height, int uid, int bufferLength,
                                      byte[] buffer, int yStride, int uStride, int vStride) {
        byte[] copiedI420 = new byte[bufferLength];
        convertI420ToNv21(buffer, copiedI420, width, height, yStride, uStride, vStride);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // YuvImage takes one stride per NV21 plane, the Y plane and the interleaved chroma plane,
        // and both are given yStride here.
        int[] strides = {yStride, yStride};
        YuvImage image = new YuvImage(copiedI420, ImageFormat.NV21, width, height, strides);
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, out);
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(uid);
        byte[] imageBytes = out.toByteArray();
        // The JPEG bytes are already copied out by toByteArray, so a failed close only prints the
        // stack trace and the decode still goes ahead.
        try {
            out.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Bitmap srcBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (srcBitmap != null) {
            // Passing the matrix with filtering on yields a new rotated bitmap; with 0 degrees it
            // has the same size as the source.
            return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), rotateMatrix, true);
        }
        return null;
    }

    /**
     * Hides the right-hand buttons, stops any coin request timer and counts down the incremented
     * maxCallMinutes in seconds on the skip button. Setting isSkipEnabled keeps the connect
     * handler from starting this countdown a second time.
     */
    private void startSkipCountdown() {
        linearlayoutRightbuttons.setVisibility(View.GONE);
        if (coinRequestTimer != null) coinRequestTimer.cancel();
        maxCallMinutes++;

        buttonSkipVideoTime.setText(String.valueOf(maxCallMinutes));
        buttonSkipVideoTime.setVisibility(View.VISIBLE);
        isSkipEnabled = true;

        feedbackTimer = new CountDownTimer(maxCallMinutes * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                if (!isDestroyed()) {
                    buttonSkipVideoTime.setText(String.valueOf((int) millisUntilFinished / 1000));
                    // Within the last three seconds a type 1 call turns video on once; isBlurReady
                    // stops later ticks from calling enableVideo again.
                    if ((int) millisUntilFinished / 1000 <= 3) {
                        if (!isBlurReady && callType == 1) {
                            isBlurReady = true;
                            if (rtcEngine != null)
                                rtcEngine.enableVideo();
                        }
                    }
                }
            }
            @Override
            public void onFinish() {
                feedbackTimer.cancel();
                buttonSkipVideoTime.setVisibility(View.GONE);
                linearlayoutRightbuttons.setVisibility(View.VISIBLE);
                AppUtils.Z(logTag,"callType: "+callType);
                // When the countdown ends, type 0 resets the countdown views and type 1 switches
                // to the video layout; any other type only gets the buttons shown again.
                if(callType==0){
                    resetCountdownUi();
                }else if(callType==1 ){
                    switchToVideoLayout();
                }
            }
        };
        feedbackTimer.start();
    }

    // Decodes a frame on the decode executor and waits for the result
    private Bitmap decodeFrameAsync(final int yStride, final int uStride, final int vStride,
                                    final int uid, final byte[] buffer, final int height, final int width, final int bufferLength) {
        // Submits the conversion to the single-thread executor, so frames are decoded one after
        // another, and then blocks the calling thread on future.get until the Bitmap is ready. Any
        // exception, including an interrupted wait or a failure inside the conversion, gives null.
        Future<Bitmap> future = decodeExecutor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return convertYuvToBitmap(yStride, uStride, vStride, uid, buffer, height, width, bufferLength);
            }
        });
        try {
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Engine callbacks arrive off the main thread, so each handler that touches views wraps that
     * work in runOnUiThread.
     */
    private final IRtcEngineEventHandler agoraEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onError(int err) {
            super.onError(err);
            // Error code 17 is ignored entirely: nothing is logged, the channel is not left and no
            // dialog appears.
            if (err == 17) {
                return;
            }

            CrashReporter.c(VideoChatActivity.this).e("Agora Error. Error id: " + err);


            // Leaves the channel, then registers with SessionManager at most once, because
            // eventBusRegistered is shared with the offline handler.
            leaveRtcChannel();
            if (!eventBusRegistered) {
                eventBusRegistered = true;
                SessionManager.c().j(VideoChatActivity.this);
            }

            // killVideoTimer is only cancelled in blurred mode, and only when it exists.
            if (isBlurred) {
                if (killVideoTimer != null) {
                    killVideoTimer.cancel();
                }
            }

            AppUtils.a = false;
            // Only the first reported error records its code and shows a non-cancelable dialog
            // whose OK button finishes the activity; hasErrorDialogShown is set after the branch
            // either way, so later errors just leave the channel again.
            if (!hasErrorDialogShown) {
                errorCode = err;

                if (endReason == null) {
                    endReason = 4;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoChatActivity.this);
                        builder.setTitle(R.string.dialog_network_error_title);
                        builder.setMessage(R.string.dialog_network_error_message);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                });
            }
            hasErrorDialogShown = true;
        }

        @Override
        public void onFirstRemoteAudioFrame(final int uid, int elapsed) {
            super.onFirstRemoteAudioFrame(uid, elapsed);
            if (!isDestroyed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        frameLayoutBlurredProfile.setVisibility(View.GONE);
                        callStartTime2 = System.currentTimeMillis();
                        // The connect request goes out at most once, and only when the user id and
                        // both channel names are present.
                        if (currentUser.v() != null && channelName != null && channelName2 != null && !hasSentConnectRequest) {
                            hasSentConnectRequest = true;
                            ApiClient.y0(VideoChatActivity.this).k0(currentUser.v(), callRate, channelName, channelName2);
                        }

                        // Copies the coin info and match allowance from CallInfoStore into
                        // UserSession and AppConfig; the store entries are cleared a few lines
                        // down, so they are used once per connection.
                        UserSession.e().m(CallInfoStore.b().a());
                        AppConfig.f0(CallInfoStore.b().a(), VideoChatActivity.this);
                        UserSession.e().o(CallInfoStore.b().c());

                        updateCoinAmount();

                        AppUtils.Z(TAG, "connected real user coinInfo:" + new Gson().toJson(CallInfoStore.b().a()));
                        AppUtils.Z(TAG, "connected real user matchAllowance:" + new Gson().toJson(CallInfoStore.b().c()));
                        CallInfoStore.b().d(null);
                        CallInfoStore.b().e(null);
                        textViewConnectionStatus.setText(R.string.generic_connected);

                        buttonReport.setVisibility(View.VISIBLE);

                        updateConnectedUi();

                        if (blurRequested) {
                            showReportTooltip(true);
                        }

                        if (callType == 0 && localPlayer != null && spectrumVideoSimpleExoPlayerView != null) {
                            localPlayer.setPlayWhenReady(true);
                        }
                        // For type 4 calls the per-minute coin gain is shown, safetyStatus 2 shows
                        // the private badge plus a dialog, 1 or 3 shows the safe badge, and any
                        // other value leaves both badges as they were.
                        if (callType == 4) {
                            linearLayoutPopularUserCoinGainsPerMinute.setVisibility(View.VISIBLE);
                            if (safetyStatus == 2) {
                                linearLayoutSafetyStatusPrivate.setVisibility(View.VISIBLE);
                                linearLayoutSafetyStatusSafe.setVisibility(View.GONE);
                                showSafetyStatusDialog();
                            } else if (safetyStatus == 1 || safetyStatus == 3) {
                                linearLayoutSafetyStatusSafe.setVisibility(View.VISIBLE);
                                linearLayoutSafetyStatusPrivate.setVisibility(View.GONE);
                            }
                        }

                        // With coinBalanceMode 1 the coin amount becomes visible, and tapping it
                        // opens the purchase dialog with argument 24.
                        if (coinBalanceMode == 1) {
                            relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                            relativelayoutCoinAmount.setOnClickListener(view -> showPurchaseCoinDialog(24));
                            updateCoinAmount();
                        }

                        isConnected = true;

                        // Passes 2 and the unsigned callId from onUserJoined to SessionManager;
                        // callId is still null if no join event has arrived yet.
                        SessionManager.c().h(VideoChatActivity.this, 2, null, null, callId);
                        Bundle bundle = new Bundle();
                        // Fills the analytics bundle with the other user's id and gender; a
                        // failure there or in logEvent is only logged so the connect setup keeps
                        // going.
                        if (currentUser != null) {
                            try {
                                bundle.putString("other_id", currentUser.v());
                                bundle.putInt("gender", currentUser.g());
                            } catch (Exception e) {
                                AppUtils.Z("VideoChatActivity", "failed fill firebase event bundle" + e);
                            }
                        } else {
                            AppUtils.Z("VideoChatActivity", "no user to fill bunlde with");
                        }

                        try {
                            ApiClient.y0(VideoChatActivity.this).i.logEvent("match_connected", bundle);
                        } catch (Exception e) {
                            AppUtils.Z("VideoChatActivity", "failed to firebase analytics log event" + e);
                        }

                        // Types 0 and 1 start the skip countdown. Types 2, 3 and 4 skip it, cancel
                        // both timers, show the connected state and enable video at once, setting
                        // finished, isSkipEnabled and isBlurReady so no countdown path runs later.
                        if (!isSkipEnabled) {

                            AppUtils.Z(TAG, "isSkipEnabledTimerRunning from onUserJoined");
                            if (callType == 0 || callType == 1) {
                                startSkipCountdown();

                            } else if (callType == 2 || callType == 4 || callType == 3) {
                                linearlayoutRightbuttons.setVisibility(View.GONE);
                                if (coinRequestTimer != null) coinRequestTimer.cancel();
                                if (feedbackTimer != null) feedbackTimer.cancel();
                                buttonSkipVideoTime.setVisibility(View.GONE);
                                showConnectedState();
                                finished = true;
                                isSkipEnabled = true;
                                isBlurReady = true;
                                if (rtcEngine != null) rtcEngine.enableVideo();
                            }
                        }

                        if (isBlurred) {
                            killVideoTimer.cancel();
                            AppUtils.Z(TAG, "killVideoTimer cancelled from onUserJoined");
                        }

                        SessionManager.c().k(VideoChatActivity.this);

                        // The purchase countdown starts only when a call configuration with a
                        // non-null h value is set.
                        if (callConfig != null && callConfig.h != null) {
                            startPurchaseCountdown(callConfig.h);
                        }
                        finishConnectedSetup();
                    }
                });
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height,
                                              int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        setupRemoteVideo(uid);

                        if (callMonitoring != null && !isChatTimerRunning) startChatMessageTimer();

                        // tooltip
                        if (audioMuted) showReportTooltip(false);

                        sendMessage();
                    }
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);

            // uid as an unsigned 32-bit value
            callId = ((long) uid & 0xffffffffL);
            frameCounter = uid;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The raw-data plugin gets a decode buffer for the new uid, added on the UI
                    // thread.
                    if (mediaDataObserverPlugin != null) {
                        mediaDataObserverPlugin.addDecodeBuffer(uid);
                    }
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int elapsed) {
            super.onUserOffline(uid, elapsed);

            if (frameCounter == uid) {
                frameCounter = 0;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {

                        if (!eventBusRegistered) {
                            eventBusRegistered = true;
                            SessionManager.c().j(VideoChatActivity.this);
                        }

                        if (endReason == null) {
                            endReason = 8; // partner left
                        }
                        callEnded = true;

                        leaveCall();

                        if (mediaDataObserverPlugin != null) {
                            mediaDataObserverPlugin.removeDecodeBuffer(uid);
                        }
                    }
                }
            });
        }
    };

    /**
     * Picks the next screen by frequency: 2 and 4 open the rewarded ad screen, 3 opens it unless
     * the ad configuration has a block time still in the future, and other values use AppUtils.E.
     * When the frequency is 3 but no ad configuration exists, the AppUtils.E intent set first is
     * kept.
     */
    final void routeToNextScreen() {
        if (isPaused) {
            return;
        }

        // Set before anything else, so repeated calls return at once and the next activity is
        // started only once.
        isPaused = true;

        Intent intent = null;
        int freq = AppUtils.r(this);

        if (freq == 4 || freq == 3 || freq == 2) {

            intent = AppUtils.E(VideoChatActivity.this);

            if (freq == 3 || freq == 2) {

                if (freq == 3) {

                    AppConfig c = AppUtils.J(VideoChatActivity.this);
                    if (c != null && c.e() != null && c.e().i != null) {

                        AdConfig adConfig = c.e().i;
                        // adConfig.a is read as epoch milliseconds; a null value means no block,
                        // and the rewarded ad is shown.
                        Date blockUntil = adConfig.a != null ? new Date(adConfig.a) : null;

                        if (blockUntil != null && blockUntil.after(new Date())) {
                            intent = AppUtils.E(VideoChatActivity.this);
                        } else {
                            intent = new Intent(VideoChatActivity.this, ShowRewardedAdActivity.class);
                            intent.putExtra("fromPage", 2);
                        }
                    }

                } else {
                    intent = new Intent(VideoChatActivity.this, ShowRewardedAdActivity.class);
                    intent.putExtra("fromPage", 2);
                }
            }

            if (freq == 4) {
                intent = new Intent(VideoChatActivity.this, ShowRewardedAdActivity.class);
                intent.putExtra("fromPage", 2);
            }
        } else {
            intent = AppUtils.E(VideoChatActivity.this);
        }

        startActivity(intent);

        finish();
    }

    /**
     * Reports the elapsed time in seconds as a float together with the coin count; for example,
     * 90500 ms since callStartMillis is sent as 90.5. Nothing is sent without both a session id
     * and a room id, and errors are only logged.
     */
    private void reportCallDuration() {
        try {
            float duration = (float) (System.currentTimeMillis() - callStartMillis) / 1000f;

            if (callSessionId == null || callRoomId == null) {
                return;
            }

            ApiClient.y0(VideoChatActivity.this).n0(duration, callSessionId, callRoomId, callCoins, null, null, null);
        } catch (Exception e) {
            AppUtils.W(logTag, "sendExitPrivateCallAnalytic: " + e.getMessage());
        }
    }

    /**
     * Any route selection, unselection or presentation display change triggers a refresh of the
     * secondary-display presentation.
     */
    private final MediaRouter.SimpleCallback mediaRouteCallback =
            new MediaRouter.SimpleCallback() {
                @Override
                public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
                    AppUtils.Z(logTag, "onRouteSelected: type=" + type + ", info=" + info);
                    updatePresentation();
                }

                @Override
                public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
                    AppUtils.Z(logTag, "onRouteUnselected: type=" + type + ", info=" + info);
                    updatePresentation();
                }

                @Override
                public void onRoutePresentationDisplayChanged(
                        MediaRouter router, MediaRouter.RouteInfo info) {
                    AppUtils.Z(logTag, "onRoutePresentationDisplayChanged: info=" + info);
                    updatePresentation();
                }
            };

    private final DialogInterface.OnDismissListener presentationDismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only clears the field when the dismissed dialog is the current presentation,
                    // so dismissing an older one leaves a newer one in place.
                    if (dialog == presentation) {
                        AppUtils.Z(logTag, "Presentation was dismissed.");
                        presentation = null;
                    }
                }
            };

}
