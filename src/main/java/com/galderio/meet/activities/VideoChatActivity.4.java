/*
 * Builds a one-to-one video chat screen from the launching intent. JSON and primitive extras fill
 * the remote profile, match, call-type, monitoring and blur settings, and readIntentExtras uses
 * them to fill the top bar. It then either plays a prerecorded audio or video match or joins a
 * live channel. The config timeouts must be applied before the blurred-profile skip button is
 * scheduled, because that delay reads blurSkipWaitSeconds. An interstitial ad is loaded under an
 * app-wide throttle. When the ad is dismissed, control goes to completionCallback, or the activity
 * finishes if none is set. onDestroy cancels the pending skip-button post.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostInterstitial;
import admost.sdk.listener.AdMostAdListener;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.CallTypeSettings;
import com.galderio.meet.data.ChatMessage;
import com.galderio.meet.data.HaremMatch;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.BlurTransformation;
import com.galderio.meet.utilities.LocalPreferences;
import com.galderio.meet.utilities.SessionManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import io.agora.rtc.video.VideoCanvas;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Handles its own clicks: every view registered in bindClickListeners reports to this activity's
 * onClick. The rendering and keyboard callbacks come from the implemented observer interfaces.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener,
        KeyboardHeightObserver {
    private static final String TAG = VideoChatActivity.class.getSimpleName();

    @BindView(R.id.localVideoContainer)
    CardView localVideoContainer;
    @BindView(R.id.localVideoViewContainerOuter)
    FrameLayout localVideoViewContainerOuter;
    @BindView(R.id.remoteVideoOuterView)
    FrameLayout remoteVideoOuterView;
    @BindView(R.id.constraintlayout_video)
    ConstraintLayout constraintLayoutVideo;
    @BindView(R.id.textview_bluringo)
    TextView textviewBlurInfoMessage;
    @BindView(R.id.button_bluringo)
    Button buttonBlurInfoMessage;
    @BindView(R.id.imageview_profile_top)
    ImageView imageViewProfileTop;
    @BindView(R.id.textview_user_name_age)
    TextView textViewUserNameAge;
    @BindView(R.id.textview_user_country)
    TextView textViewUserCountry;
    @BindView(R.id.imageview_user_country)
    ImageView imageViewUserCountry;
    @BindView(R.id.recyclerview_messages)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.edittext_send_message)
    ChatEditText editTextSendMessage;
    @BindView(R.id.imageview_translation)
    ImageButton imageViewTranslation;
    @BindView(R.id.imagebutton_send)
    ImageButton buttonSend;
    @BindView(R.id.imageview_camera_safe_mode)
    ImageView imageViewCameraSafeMode;
    @BindView(R.id.linearlayout_popularuser_badge)
    LinearLayout linearLayoutPopularUserBadge;
    @BindView(R.id.linearlayout_popularuser_textview)
    LinearLayout linearLayoutPopularUserText;
    @BindView(R.id.linearlayout_like_count_top)
    LinearLayout linearlayoutLikeCountTop;
    @BindView(R.id.textview_like_count_top)
    TextView textViewLikeCountTop;
    @BindView(R.id.button_feedback_dislike)
    Button buttonDislike;
    @BindView(R.id.button_feedback_like)
    Button buttonLike;
    @BindView(R.id.imagebutton_feedback_close)
    AppCompatImageButton closeFeedbackButton;
    @BindView(R.id.button_feedback_send)
    Button buttonSendFeedback;
    @BindView(R.id.imagebutton_open_chat)
    AppCompatImageButton buttonOpenChat;
    @BindView(R.id.imagebutton_exit_video)
    AppCompatImageButton buttonExitVideo;
    @BindView(R.id.imagebutton_skip_video)
    AppCompatImageButton buttonSkipVideo;
    @BindView(R.id.imagebutton_exit_timeout)
    AppCompatImageButton buttonExitTimeout;
    @BindView(R.id.imagebutton_skip)
    AppCompatImageButton buttonSkip;
    @BindView(R.id.imageview_report)
    ImageView imageViewReport;
    @BindView(R.id.imagebutton_report)
    AppCompatImageButton buttonReport;
    @BindView(R.id.imagebutton_favorite)
    AppCompatImageButton buttonFavorite;
    @BindView(R.id.imagebutton_gift)
    ImageButton buttonGift;
    @BindView(R.id.overlay_blurred_profile)
    FrameLayout frameLayoutBlurredProfile;
    @BindView(R.id.imageview_blurred_profile)
    ImageView imageViewBlurredProfile;
    @BindView(R.id.imagebutton_blurred_skip)
    ImageButton blurredSkipButton;
    @BindView(R.id.txtSharedID)
    TextView txtSharedID;

    /**
     * Filled from callConfig.first when the call-type extra parses; otherwise it keeps the int
     * default 0.
     */
    int callSpecificFirst;

    /**
     * Null means a live channel call. A non-null match whose audio or video URL is set takes the
     * prerecorded playback path.
     */
    private HaremMatch currentMatch = null;
    private String channelName2;
    private String agoraToken;
    /**
     * Read from the "agora_id" extra, falling back to 0 when absent.
     */
    private int agoraUid = 0;
    private RtcEngine rtcEngine;

    private SurfaceView remoteSurfaceView;
    private SurfaceView localSurfaceView2;

    private Integer errorCode;
    private String callId2;

    private boolean hasSentConnectRequest = false;

    private BlurTransformation blurTransform;

    private String callWarningText;
    private String callChatWarningText;

    String logTag = VideoChatActivity.class.getSimpleName();
    /**
     * Receives the "minReviewSeconds" extra, or -1 when that extra is absent.
     */
    private int callState = -1;
    UserProfile currentUser;

    /**
     * These three flags default to true, true and false when their extras are missing.
     */
    private boolean blurRequested;
    private boolean audioMuted;
    private boolean callActive;
    private int safetyStatus = 0;
    private int safetyDialogMode = 0;
    private int coinBalanceMode = 0;

    private ArrayList<ChatMessage> adapterItems;
    private MessageAdapter chatAdapter;

    /**
     * Set from the "suitableForTranslation" extra. Together with chatAvailable it decides whether
     * the translation button can appear.
     */
    private boolean isMessageSendInProgress;
    private boolean chatAvailable;

    /**
     * Holds the System.currentTimeMillis() value taken when setup completes, stored as a double.
     */
    private double callRate;
    private long callStartTime2 = 0L;

    /**
     * These four defaults are the same values applyCallTimeouts falls back to when a config key is
     * missing or zero.
     */
    private int maxCallMinutes = 10;
    private int audioOnlyWaitSeconds = 30;
    private int heartbeatValidDelaySeconds = 20;
    private int retryCount = 3;

    private boolean audioOnly = false;
    private boolean finished = false;
    private boolean alreadyOnCall = false;
    private int callType = 0;
    private boolean isAutoSkipEnabled = true;
    private boolean isKeyboardVisible = false;

    /**
     * Replaced only by a non-null parsed extra, so reading strength and count from it never meets
     * null.
     */
    private BlurSettings faceBlurSettings = new BlurSettings();
    private int blurSkipWaitSeconds = 5;

    private CallMonitoring callMonitoring = null;
    private int blurStrength = 5;
    private int blurCount = 3;

    /**
     * A 1 MiB buffer, allocated only when frame blur is enabled.
     */
    private byte[] frameBuffer;
    private FirebaseVisionFaceDetector faceDetector;
    private Long callId = null;

    private SimpleExoPlayer audioPlayer;
    private SimpleExoPlayer localPlayer;
    private SimpleExoPlayer adPlayer;
    private CompletionCallback completionCallback;

    private CountDownTimer callTimer2;
    /**
     * Created at construction, so it posts to the looper of the thread that builds the activity.
     * onDestroy clears its queue.
     */
    private final Handler blurSkipHandler = new Handler();

    private AdMostInterstitial interstitialAd;
    /**
     * 60 * 1000 = 60,000 ms, the minimum gap between interstitial loads across the app.
     */
    private long adIntervalMillis = 60 * 1000;

    private CallTypeSettings callConfig;
    private int callSpecificSecond = 20;

    /**
     * Zone id handed to AdMostInterstitial when the ad is created.
     */
    private static final String APP_PLACEMENT_ID = "YOUR_ADMOST_INTERSTITIAL_ZONE_ID";

    /**
     * Must run after the views are bound, because each field here stays null until then.
     */
    private void bindClickListeners() {
        buttonBlurInfoMessage.setOnClickListener(this);
        localVideoViewContainerOuter.setOnClickListener(this);
        imageViewCameraSafeMode.setOnClickListener(this);
        buttonOpenChat.setOnClickListener(this);
        imageViewTranslation.setOnClickListener(this);
        buttonExitVideo.setOnClickListener(this);
        buttonExitTimeout.setOnClickListener(this);
        buttonSkipVideo.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);

        imageViewReport.setOnClickListener(this);
        buttonReport.setOnClickListener(this);
        constraintLayoutVideo.setOnClickListener(this);
        buttonDislike.setOnClickListener(this);
        closeFeedbackButton.setOnClickListener(this);
        buttonSendFeedback.setOnClickListener(this);
        buttonLike.setOnClickListener(this);
        buttonGift.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
        buttonFavorite.setOnClickListener(this);
        blurredSkipButton.setOnClickListener(this);
    }

    // Loads an interstitial at most once per adIntervalMillis across the app
    private void loadInterstitialAd() {
        // Throttle example: if the last load was at 100,000 ms, a call at 150,000 gives 50,000,
        // which is not above 60,000, so it skips. A call at 160,001 loads.
        if ((System.currentTimeMillis() - AppUtils.lastInterstitialShownAt) > adIntervalMillis) {
            try {
                // The listener reacts to the ad's lifecycle. Only dismissal changes state; the
                // other callbacks just log.
                interstitialAd = new AdMostInterstitial(VideoChatActivity.this, APP_PLACEMENT_ID, new AdMostAdListener() {
                    @Override
                    public void onReady(String s, int i) {
                        AppUtils.logDebug(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onShown(String s) {
                        AppUtils.logDebug(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onClicked(String s) {
                        AppUtils.logDebug(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onDismiss(String s) {
                        AppUtils.logDebug(TAG, "Interstitial ad dismissed.");
                        // The ad is destroyed and cleared before continuing, so a later load
                        // starts from a fresh instance.
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                            AppUtils.logInfo(logTag, "Interstitial ad destroy called");
                            interstitialAd = null;
                        }

                        // Dismissal either hands control to the caller-supplied callback or, when
                        // none was set, closes the screen.
                        if (completionCallback != null) {
                            completionCallback.onComplete();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int error) {
                        String errorString = "";

                        // Maps the known failure codes to labels for the log line. Any other code
                        // logs with an empty label.
                        switch (error) {
                            case 400:
                                errorString = "AD_ERROR_NO_FILL";
                                break;
                            case 500:
                                errorString = "AD_ERROR_CONNECTION";
                                break;
                            case 401:
                                errorString = "AD_ERROR_WATERFALL_EMPTY";
                                break;
                            case 300:
                                errorString = "AD_ERROR_FREQ_CAP";
                                break;
                        }
                        AppUtils.logDebug(TAG, "Interstitial ad failed to load: " + error + " " + errorString);
                    }

                    @Override
                    public void onComplete(String s) {
                        AppUtils.logDebug(TAG, "Interstitial ad complete.");
                    }

                    @Override
                    public void onStatusChanged(int i) {

                    }
                });
                // Only requests loading; showing the ad happens elsewhere.
                interstitialAd.refreshAd(false);
                // The timestamp is taken at request time, not at display, so a load that later
                // fails still starts the throttle window.
                AppUtils.lastInterstitialShownAt = System.currentTimeMillis();
            } catch (Exception e) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Reads server timeouts into fields. A key that is missing or 0 resets that field to its
     * default; for example {"skipWait":0,"audioOnlyWait":45} gives maxCallMinutes 10,
     * audioOnlyWaitSeconds 45 and defaults for the rest. A null config or map leaves the fields
     * unchanged.
     */
    private void applyCallTimeouts() {
        AppConfig config = AppUtils.getAppConfig(VideoChatActivity.this);
        if (config != null) {
            Map<String, Integer> timeOuts = config.getTimeouts();
            if (timeOuts != null) {
                // The null check comes before the != 0 comparison, which unboxes the Integer and
                // would throw on a missing key.
                if ((timeOuts.get("skipWait")) != null && timeOuts.get("skipWait") != 0)
                    maxCallMinutes = (timeOuts.get("skipWait"));
                else
                    maxCallMinutes = 10;
                if ((timeOuts.get("audioOnlyWait")) != null && timeOuts.get("audioOnlyWait") != 0)
                    audioOnlyWaitSeconds = (timeOuts.get("audioOnlyWait"));
                else
                    audioOnlyWaitSeconds = 30;
                if ((timeOuts.get("heartbeatValidDelay")) != null && timeOuts.get("heartbeatValidDelay") != 0)
                    heartbeatValidDelaySeconds = (timeOuts.get("heartbeatValidDelay"));
                else
                    heartbeatValidDelaySeconds = 20;
                if ((timeOuts.get("videoOpenCountdown")) != null && timeOuts.get("videoOpenCountdown") != 0)
                    retryCount = (timeOuts.get("videoOpenCountdown"));
                else
                    retryCount = 3;
                if ((timeOuts.get("blurSkipWait")) != null && timeOuts.get("blurSkipWait") != 0)
                    blurSkipWaitSeconds = timeOuts.get("blurSkipWait");
                else
                    blurSkipWaitSeconds = 5;
            }
        }
    }

    /**
     * Needs rtcEngine to be non-null. The surface is created with the application context and
     * placed as a media overlay so it draws above the remote video.
     */
    private void setupLocalVideoView() {
        localSurfaceView2 = RtcEngine.CreateRendererView(PandaApplication.getAppContext());
        localSurfaceView2.setZOrderMediaOverlay(true);
        localVideoContainer.addView(localSurfaceView2);
        // If native setup fails, the surface stays in the container and no local canvas is
        // attached.
        try {
            rtcEngine.setupLocalVideo(new VideoCanvas(localSurfaceView2, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } catch (UnsatisfiedLinkError e) {
            try {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            } catch (Exception ignored) {

            }
            // Every link error message is logged, but only one raised from the engine's native log
            // method is also recorded as a non-fatal exception.
            if (e.getMessage() != null && e.getMessage().contains("io.agora.rtc.internal.RtcEngineImpl.nativeLog")) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * All setup depends on the foundUserJson, foundChannelName and askForMatchId extras. Without
     * them control skips to the finish() at the end.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("foundUserJson") && getIntent().getExtras().containsKey("foundChannelName")
                && getIntent().getExtras().containsKey("askForMatchId")) {
            currentUser = new Gson().fromJson(getIntent().getExtras().getString("foundUserJson"), new TypeToken<UserProfile>() {
            }.getType());
            channelName2 = getIntent().getExtras().getString("foundChannelName");
            agoraUid = getIntent().getExtras().getInt("agora_id", 0);
            currentMatch = new Gson().fromJson(getIntent().getExtras().getString("haremMatchJson"), new TypeToken<HaremMatch>() {
            }.getType());
            // callState receives the "minReviewSeconds" extra, not a state code.
            callState = getIntent().getExtras().getInt("minReviewSeconds", -1);
            callId2 = getIntent().getExtras().getString("askForMatchId");
            callType = getIntent().getExtras().getInt("callType");
            callConfig = new Gson().fromJson(getIntent().getExtras().getString("callTypeSpecific"), new TypeToken<CallTypeSettings>() {
            }.getType());
            // When the call-type extra is missing or unparsable, the first and second values stay
            // 0 and 20.
            if (callConfig != null) {
                callSpecificFirst = callConfig.first;
                callSpecificSecond = callConfig.second;
            }
            // Monitoring settings stay null unless the extra is present.
            if (getIntent().getExtras().getString("callMonitoring") != null)
                callMonitoring = new Gson().fromJson(getIntent().getExtras().getString("callMonitoring"), new TypeToken<CallMonitoring>() {
                }.getType());
            if (getIntent().getExtras().getString("blurSettings") != null) {
                BlurSettings tempSettings = new Gson().fromJson(getIntent().getExtras().getString("blurSettings"), new TypeToken<BlurSettings>() {
                }.getType());
                if (tempSettings != null)
                    faceBlurSettings = tempSettings;
            }

            String infoText = getIntent().getExtras().getString("callInfoText");
            String cameraOpenInfoText = getIntent().getExtras().getString("callCameraOpenInfoText");
            // This flag is read from the "suitableForTranslation" extra.
            isMessageSendInProgress = getIntent().getExtras().getBoolean("suitableForTranslation");
            chatAvailable = getIntent().getExtras().getBoolean("chatAvailable");

            callWarningText = getIntent().getExtras().getString("callWarningText");
            callChatWarningText = getIntent().getExtras().getString("callChatWarningText");
            // Each of these fields takes the value of an extra with a different name; the defaults
            // apply when that extra is absent.
            blurRequested = getIntent().getExtras().getBoolean("shouldShowTooltipVoiceOnReportButton", true);
            audioMuted = getIntent().getExtras().getBoolean("shouldShowTooltipVideoOnReportButton", true);
            callActive = getIntent().getExtras().getBoolean("shouldIncludeFrameForPublicReport", false);
            safetyStatus = getIntent().getExtras().getInt("safetyStatus", 0);
            safetyDialogMode = getIntent().getExtras().getInt("showCallSafetyDialog", 0);
            coinBalanceMode = getIntent().getExtras().getInt("showCoinInfo", 0);

            // Copied after faceBlurSettings is final, so extras override the 5 and 3 defaults.
            blurStrength = faceBlurSettings.strength;
            blurCount = faceBlurSettings.count;

            // Both texts are applied only when infoText is set, even if buttonText is null.
            if (faceBlurSettings.infoText != null) {
                buttonBlurInfoMessage.setText(faceBlurSettings.buttonText);
                textviewBlurInfoMessage.setText(faceBlurSettings.infoText);

            }

            // The face detector is built when either blur mode is on. Faces smaller than 0.4 of
            // the image are ignored.
            if (faceBlurSettings.faceBlurEnabled || faceBlurSettings.frameBlurEnabled) {
                FirebaseVisionFaceDetectorOptions options = new FirebaseVisionFaceDetectorOptions.Builder()
                        .setMinFaceSize(0.4f)
                        .build();
                faceDetector = FirebaseVision.getInstance().getVisionFaceDetector(options);
                if (faceBlurSettings.frameBlurEnabled) {
                    frameBuffer = new byte[1024 * 1024];
                }
            }

            // Runs before the validity check below, so the info texts are set even when the screen
            // then finishes.
            showVideoChatInfo(infoText, cameraOpenInfoText);
            if (currentUser != null && !AppUtils.isNullOrEmpty(currentUser.getProfilePhotoUrl())) {
                Glide.with(this).load(currentUser.getProfilePhotoUrl()).into(imageViewProfileTop);
            }

            // An age of 0 counts as unknown, and the label falls back to the name alone.
            if (currentUser != null && !AppUtils.isNullOrEmpty(currentUser.getName()) && currentUser.getAge() != 0) {
                textViewUserNameAge.setText(String.format(getString(R.string.nameage_format), currentUser.getName(), currentUser.getAge()));
            } else if (currentUser != null && !AppUtils.isNullOrEmpty(currentUser.getName())) {
                textViewUserNameAge.setText(currentUser.getName());
            }

            if (currentUser != null && currentUser.getCountry() != null) {
                textViewUserCountry.setText(currentUser.getCountry().getName());
                Glide.with(this).load(currentUser.getCountry().getFlagUrl()).into(imageViewUserCountry);
            }
            // For user type 1 the badge shows unless the config hides it, but the special
            // background is set in both cases.
            if (currentUser != null && currentUser.getUserType() == 1) {
                AppConfig config = AppUtils.getAppConfig(VideoChatActivity.this);
                if (config != null && config.isPopularBadgeHidden()) {
                    linearLayoutPopularUserBadge.setVisibility(View.GONE);
                    linearLayoutPopularUserText.setVisibility(View.GONE);
                } else {
                    linearLayoutPopularUserBadge.setVisibility(View.VISIBLE);
                    linearLayoutPopularUserText.setVisibility(View.VISIBLE);
                }

                remoteVideoOuterView.setBackground(getDrawable(R.drawable.powerful_on_video_background));
            }
            // A like count of -1 hides the counter. The pattern groups by thousands, so 1234567
            // shows as 1,234,567 with the default locale's separator.
            if (currentUser != null && currentUser.getLikeCount() != -1) {
                linearlayoutLikeCountTop.setVisibility(View.VISIBLE);
                String likeCount = (new DecimalFormat("#,###,###",
                        new DecimalFormatSymbols(Locale.getDefault())).format(currentUser.getLikeCount()));
                textViewLikeCountTop.setText(likeCount);
            }
            if (currentUser != null) {
                buttonFavorite.setImageResource(currentUser.isFavorite() ? R.drawable.like_transparent : R.drawable.like_mini_grey);
            }

            // A call needs a profile and either a match or a non-empty channel name; otherwise the
            // screen closes.
            if (currentUser == null || (currentMatch == null && AppUtils.isNullOrEmpty(channelName2))) {
                finish();
                return;
            } else {
                // Must come before the skip-button post below, because the delay uses the
                // configured blurSkipWaitSeconds.
                applyCallTimeouts();
                // Screen type 1 opens on a blurred copy of the remote profile photo.
                if (getIntent().getExtras().getInt("initialScreenType", 0) == 1) { // start on the blurred profile screen
                    frameLayoutBlurredProfile.setVisibility(View.VISIBLE);
                    blurTransform = new BlurTransformation(this, false);
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                    requestBuilder.load(currentUser.getProfilePhotoUrl());
                    requestBuilder.transform(blurTransform).g().diskCacheStrategy(DiskCacheStrategy.c).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap can arrive after the activity is gone, so it is applied
                            // and the transform released only while the activity is alive.
                            if (!isDestroyed()) {
                                imageViewBlurredProfile.setImageBitmap(bitmap);
                                if (blurTransform != null) {
                                    blurTransform.release();
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

                    // With blurSkipWaitSeconds 5 the skip button is posted after 5,000 ms.
                    // onDestroy removes the post if the screen closes first.
                    blurSkipHandler.postDelayed(() -> {
                        postShowBlurredSkipButton();
                    }, blurSkipWaitSeconds * 1000);
                }
                LocalPreferences.getInstance(this).reset();
                // Monitoring starts only for call type 0, and any exception it throws is
                // swallowed.
                if (callType == 0) {
                    try {
                        startCallMonitoring();
                    } catch (Exception ignored) {

                    }

                }
                ApiClient.getInstance(VideoChatActivity.this).listenToChannel(channelName2,
                        messageListener);
                SessionManager.getInstance()
                        .registerListener(this, sessionStatusListener);
                // Reports status 1 with the Long callId field, not the string id read from
                // askForMatchId.
                SessionManager.getInstance().updateStatus(this, 1, null, null, callId);
                startSkipTimer();

                showProfileInfo();
                callRate = System.currentTimeMillis();
                AppUtils.isInVideoChat = true;

                // A match with media picks its path by type. Type 1 needs an audio URL and type 2
                // a video URL. Any other pairing, such as type 2 with only an audio URL, finishes
                // the screen.
                if (currentMatch != null && (!AppUtils.isNullOrEmpty(currentMatch.getAudioUrl()) ||
                        !AppUtils.isNullOrEmpty(currentMatch.getVideoUrl()))) {
                    if (currentMatch.getType() == 1 && !AppUtils.isNullOrEmpty(currentMatch.getAudioUrl())) {
                        playAudio(currentMatch.getAudioUrl());
                    } else if (currentMatch.getType() == 2 && !AppUtils.isNullOrEmpty(currentMatch.getVideoUrl())) {
                        startPreviewWhenReady();
                    } else {
                        finish();
                        return;
                    }
                } else {
                    // Reached when there is no match, or a match with no media URLs. The latter
                    // can still lack a channel name, so it is rechecked.
                    if (channelName2 == null) {
                        finish();
                        return;
                    }
                    joinCallChannel();
                }

                if (getIntent().getExtras().getBoolean("isComingFromLegacySearch", false)) {
                    AppUtils.legacySearchCallCount++;
                }
                // The interstitial is loaded only when checkCallAllowed approves, and it is still
                // subject to the 60-second throttle.
                if (checkCallAllowed()) {
                    loadInterstitialAd();
                }

                startExitCountdown();
                LinearLayoutManager manager = new LinearLayoutManager(VideoChatActivity.this,
                        RecyclerView.VERTICAL, false);
                // Stacking from the end keeps the newest messages pinned at the bottom of the
                // list.
                manager.setStackFromEnd(true);
                recyclerViewMessage.setLayoutManager(manager);

                editTextSendMessage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Blank input hides the translation button. It shows only for non-blank
                        // text when both translation and chat are allowed; otherwise its
                        // visibility is left unchanged.
                        if (s.toString().trim().length() == 0)
                            imageViewTranslation.setVisibility(View.GONE);
                        else if (!AppUtils.isNullOrEmpty(
                                editTextSendMessage.getText().toString().trim()) &&
                                isMessageSendInProgress && chatAvailable) {
                            imageViewTranslation.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Key events from the IME, such as back, go to handleBackKey, and hardware key
                // events go to handleEnterKey.
                editTextSendMessage.setKeyImeChangeListener((keyCode, event) -> {
                    handleBackKey(keyCode, event);
                });

                editTextSendMessage.setOnKeyListener((v, keyCode, event) -> handleEnterKey(v, keyCode, event));

                disableMessageTouch();
                AppUtils.setScreenState(3);
                AppConfig config = AppUtils.getAppConfig(VideoChatActivity.this);
                // The "showSharedIdOnPublicCall" feature flag must be present and equal to 1.
                if (config != null && config.getFeatureFlags() != null
                        && Integer.valueOf(1).equals(config.getFeatureFlags().get("showSharedIdOnPublicCall"))
                        && !AppUtils.isNullOrEmpty(currentUser.getSharedId())) {
                    txtSharedID.setText(currentUser.getSharedId());
                    txtSharedID.setVisibility(View.VISIBLE);
                }
                // Returning here skips the finish() below, which only the missing-extras path
                // reaches.
                return;
            }

        }
        // Reached only when the intent lacks the required extras.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending skip-button post so it cannot run against a destroyed activity.
        blurSkipHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
