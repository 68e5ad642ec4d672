package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaRouter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.VideoFrameBitmapListener;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.APIAgoraQuality;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIHaremMatch;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.animation.Animation;
import com.lordavex.who.domain.animation.AnimationListener;
import com.lordavex.who.domain.animation.AnimationRunner;
import com.lordavex.who.domain.animation.animations.VipEnterAnimation;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.fragments.SafetyStatusDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.ui.dialog.blur.BlurConsentDialogFragment;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.rating.RatingDialogOverlayFragment;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.BlurTransformation;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.EmptyPresentation;
import com.lordavex.who.utilities.VideoCallUserActionMessageType;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.websocket.WebSocketManager;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Called once an interstitial ad flow has finished.
     */
    interface InterstitialDoneListener {
        void onInterstitialDone();
    }

    /**
     * Called once the user has voted like or dislike.
     */
    interface UserHasVotedForLikedOrNotListener {
        void onUserHasVoted();
    }

    private String fakeVideoUrl;
    private String fakeAudioUrl;
    private MediaRouter mediaRouter;
    private EmptyPresentation emptyPresentation;
    private KeyboardHeightProvider keyboardHeightProvider;
    private InputMethodManager inputMethodManager;
    ActivityVideochatBinding binding;
    VideoChatViewModel viewModel;
    private boolean isAgoraEngineReset = false;
    private boolean isFaceFilterActive = false;
    private boolean isPrivatePopUpCanceled = false;
    private boolean chatWarningMessageShown = false;
    boolean shouldShowUserLeftToast = false;
    private boolean goToSearchOrRewardedAdActionCalled = false;
    private boolean showPopularRating = false;
    private boolean isCallPrivate = false;
    private boolean isPressedSkip = false;
    private boolean volumeMuted = false;
    private int callTimeInSeconds = 0;
    private final AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationFinished(Animation animation) {
            // Only the end of a VIP enter animation clears the VIP animation state. Other
            // animations finishing leave it as is.
            if (animation instanceof VipEnterAnimation) {
                clearVipUserEnterAnimations();
            }
        }
    };
    final String TAG = VideoChatActivity.class.getSimpleName();
    long callStartTime = 0L;
    private boolean isBeaconConnected = false;
    private int skipEnabledSeconds = 10;
    private boolean isSkipEnabledTimerRunning = false;
    private int leftToVideoSeconds = 30;
    private boolean isLeftToVideoTimerRunning = false;
    private int killVideoSeconds = 20;
    private boolean isKillVideoTimerRunning = false;
    private int remoteVideoBlockSeconds = 3;
    private boolean isRemoteVideoBlockTimerRunning = false;
    boolean hasErrorOccurred = false;
    /**
     * The default is -1 until a value is assigned.
     */
    private int minReviewSeconds = -1;
    private APIHaremMatch apiHaremMatch = null;
    /**
     * The interstitial period is in milliseconds: 60000 ms is 60 seconds.
     */
    private long interstitialPeriod = 60000L;
    private boolean isGoneToAdScreen = false;
    Integer leaveReason = null;
    private boolean releaseActivityFunctionCalled = false;
    private boolean isEnterConnectionAnalyticsSent = false;
    private boolean isChatLikedButtonPressed = false;
    private boolean isChatDislikedButtonPressed = false;
    private boolean isRtcVideoEnabled = false;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    private MessageAdapter messageAdapter;
    private ArrayList<APIConversationMessage> sendingMessageTextList;
    private CountDownTimer messageVisibilityCountDownTimer;
    private APIConversationTextMessage newTextMessageToSent;
    private CountDownTimer speakingLottieCountDownTimerLocal;
    private CountDownTimer speakingLottieCountDownTimerRemote;
    CountDownTimer speakingLottieCountDownTimer;
    private CountDownTimer remoteVideoBlockCountDownTimer;
    private PurchaseCoinFragment purchaseCoinFragment;
    private SafetyStatusDialogFragment safetyStatusDialogFragment;
    private RatingDialogOverlayFragment ratingDialogOverlayFragment;
    private PopularUserContinueConversationDialogFragment popularUserContinueConversationFragment;
    CountDownTimer popularUserContinueConversationTimeoutTimer;
    private boolean isPopularUserContinueConversationTimeoutTimerFinished;
    private boolean shouldShowPopularUserContinueConversationFragment;
    private boolean isStartRequestPopularUserChatOngoing;
    private int popularCallCostPerMinute;
    GiftSelectionBottomSheet giftSelectionBottomSheet;
    private CountDownTimer selfSlowConnectionCheckTimer;
    private CountDownTimer foundUserSlowConnectionCheckTimer;
    private CountDownTimer leftToVideoCountDownTimer;
    private CountDownTimer skipEnabledCountDownTimer;
    private CountDownTimer autoSkipCountDownTimer;
    private final int timeoutSkipEnabledSeconds = 10;
    CountDownTimer limitedConversationCountDownTimer;
    private int limitedConversationEnabledSeconds = 20;
    private boolean isTranslationButtonEnabled = true;
    private boolean isSuitableForTranslation;
    private boolean isKeyboardOpen = false;
    private boolean isChatAvailable;

    private Job cameraAndMicOffInfoTimer;
    private Job coinPricedChatTimer;
    private Job killVideoTimer;
    private boolean killVideoTimeTriggered;
    /**
     * Messages stay visible for this many seconds before they fade out.
     */
    private final int messageVisibilitySeconds = 7;
    private CountDownTimer safeModeVisibilityCountDownTimer;
    private int blurSkipWaitSeconds = 5;
    private CountDownTimer timeoutSkipEnabledCountDownTimer;
    private ArrayList<VideoCallUserActionMessageType> videoCallUserActionMessageTypeList = new ArrayList<>();
    /**
     * This flag is volatile because it is read from frame-processing threads as well as the UI
     * thread.
     */
    volatile boolean isLocalFrameSwitchedToRemoteFrame = false;
    /**
     * The safe mode flag is volatile for the same reason. The blur callback checks it before
     * showing the overlay.
     */
    private volatile boolean isSafeModeOpen = false;
    private final int safeModeVisibilitySeconds = 5;
    private final ArrayList<Integer> handledAPIEvents = new ArrayList<>();
    @Inject
    AdMediationManager adManager;
    @Inject
    AskForMatchUpdateManager askForMatchUpdateManager;
    @Inject
    AskMatchManager askMatchManager;
    @Inject
    WarningErrorMessageManager warningErrorMessageManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    WebSocketManager webSocketManager;
    @Inject
    AppSessionManager appSessionManager;
    boolean isStopBeaconCalled = false;
    @Inject
    AnalyticsEventManager eventManager;
    @Inject
    Lazy<PrivateCallManager> privateCallManager;
    @Inject
    AgoraVideoManager agoraVideoManager;
    @Inject
    AgoraEngineManager agoraEngineManager;
    private String agoraEngineSessionId;
    @Inject
    BeaconManager beaconManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    Lazy<AnimationRunner> animationRunner;
    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> fakeVideoPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> fakeAudioPlayerManager;
    @Inject
    JsonSerializer jsonSerializer;
    @Inject
    DiagnosticManager diagnosticManager;
    APICallTypeSpecific callTypeSpecific;
    String foundChannelName;
    APIUserProfile foundUser;
    String askForMatchId;
    double receivedMatchTime;
    Integer agoraErrorCode;
    boolean isOnlyVoiceChat;
    private boolean isBotMatch;
    int mRemoteUid = 0;
    boolean isRemoteUserLeft;
    private boolean isUserSkipped;
    private boolean isStopCalled;
    private boolean isWentToSubscriptionFragment;
    private InterstitialDoneListener interstitialDoneListener;
    private UserHasVotedForLikedOrNotListener userHasVotedForLikedOrNotListener;
    APIPublicCallMonitoring callMonitoring = null;
    private Job publicCallTimer;
    boolean isPublicCallTimerRunning = false;
    private APIUserProfile selfProfile;
    private long backPressedTime;
    /**
     * This is the lock object used for handling incoming messages.
     */
    private final Object messageReceivedLock = new Object();
    /**
     * This flag is written by face detection and read in blurRemoteVideoFrame and in the Glide
     * callback.
     */
    private volatile boolean isFacePresentInRemoteFrame = false;
    private final Handler mHandler = new Handler();
    private final ThreadPoolExecutor glideThreadPoolExecutor = new ThreadPoolExecutor(2, 5, 200, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    private APIFaceBlurSettings faceBlurSettings = new APIFaceBlurSettings();
    private BlurTransformation glideBlurTransformation;
    private BlurTransformation blurredProfileBlurTransformation;
    private Boolean isFaceDetectedDuringMatch = null;
    private int ownAgoraUID = 0;
    Long otherAgoraUID = null;
    private MatchSafetyStatus safetyStatus = MatchSafetyStatus.NONE;
    private int showCallSafetyDialog = 0;
    private int showCoinInfo = 0;
    private boolean showVipAnimation = false;
    private APIAgoraQuality agoraQuality = APIAgoraQuality.NORMAL;
    private AudioManager audioManager;
    private String callChatWarningText;
    private String callWarningText;
    private boolean shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = false;
    private boolean coinEarningPublicCallAccepted = false;
    boolean shouldShowTooltipVideoOnReportButton;
    private boolean shouldShowTooltipVoiceOnReportButton;
    private boolean isFromWeb = false;
    private volatile boolean isNonEssentialUIVisible = true;
    private boolean privatePopupAnimationCleared = true;
    private boolean vipEnterAnimationCleared = true;
    private boolean isLocalVideoEnabled = true;
    boolean isRemoteVideoEnabled = true;
    private boolean isSoundMuted = false;
    boolean isRemoteSoundMuted = false;
    private boolean isVideoFake = false;
    private SurfaceView localVideoSurfaceView;
    private SurfaceView remoteVideoSurfaceView;

    boolean isRemoteUserJoined = false;
    /**
     * The slow connection check timers run for this many seconds.
     */
    private final int slowConnectionCheckSeconds = 7;
    /**
     * Uid 0 identifies the local user.
     */
    final int LOCAL_USER_ID = 0;
    /**
     * These are the remote video state reason codes for the remote side muting and unmuting its
     * video.
     */
    final int REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED = 5;
    final int REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED = 6;

    boolean isRemoteAudioStateChanged = false;
    boolean isRemoteVideoStateChanged = false;
    boolean isLocalVideoStateChanged = false;
    boolean isLocalAudioStateChanged = false;
    private boolean shouldIncludeFrameForPublicReport;
    private final VideoFrameBitmapListener videoFrameBitmapListener;
    private View.OnTouchListener messageRVTouchListener;
    private final IRtcEngineEventHandler agoraEventHandler;
    private final MediaRouter.SimpleCallback mediaRouterCallback;
    private final DialogInterface.OnDismissListener mOnDismissListener;

    public VideoChatActivity() {
        // Frame bitmaps are forwarded to handleVideoFrameBitmap, so this listener keeps no state
        // of its own.
        videoFrameBitmapListener = (reason, type, bitmap) -> handleVideoFrameBitmap(reason, type, bitmap);
        messageRVTouchListener = new View.OnTouchListener() {
            private long touchDownTime;
            // A press counts as a tap if it is shorter than 1.5 times the system tap timeout. With
            // a 100 ms tap timeout, that limit is 150 ms.
            private double maxTapDuration = ViewConfiguration.getTapTimeout() * 1.5;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true on ACTION_DOWN is what makes the view deliver the later ACTION_UP
                // to this listener. The hide timer is cancelled so messages stay visible while the
                // list is being touched.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                    // The timer is null until the first message countdown starts.
                    if (messageVisibilityCountDownTimer != null) {
                        messageVisibilityCountDownTimer.cancel();
                    }
                    return true;
                }
                int action = event.getAction();
                boolean isTap = false;
                // Only ACTION_UP is checked for taps. Moves and cancels fall through and return
                // false, leaving them to the view.
                if (action == MotionEvent.ACTION_UP) {
                    // A short press on the message list is handled as a click
                    if (System.currentTimeMillis() - touchDownTime < maxTapDuration) {
                        isTap = true;
                    }
                    // The binding is only touched while the activity is alive, because a touch can
                    // arrive during teardown.
                    if (isTap && !isDestroyed()) {
                        onClick(binding.recycleviewMessage);
                    }
                    // The fade-out countdown restarts only when the keyboard is closed. With the
                    // keyboard open, messages stay until it closes.
                    if (!isKeyboardOpen && !isDestroyed()) {
                        startDisappearAnimationCountDownTimer();
                        return true;
                    }
                }
                // Taps are reported as consumed. Other events are reported as consumed only when
                // the countdown above restarted.
                return isTap;
            }
        };
        agoraEventHandler = new VideoChatAgoraEventHandler(this);
        // Every route change, selection or unselection recomputes the presentation, so the
        // secondary display follows the active route.
        mediaRouterCallback = new MediaRouter.SimpleCallback() {
            @Override
            public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info) {
                Timber.d("onRoutePresentationDisplayChanged: info=" + info);
                updatePresentation();
            }

            @Override
            public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
                Timber.d("onRouteSelected: type=" + type + ", info=" + info);
                updatePresentation();
            }

            @Override
            public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
                Timber.d("onRouteUnselected: type=" + type + ", info=" + info);
                updatePresentation();
            }
        };
        // This is one shared listener for presentation dialogs.
        mOnDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The reference is cleared only when the dismissed dialog is the current
                // presentation, so dismissing any other dialog leaves emptyPresentation in place.
                if (dialog == emptyPresentation) {
                    Timber.d("Presentation was dismissed.");
                    emptyPresentation = null;
                }
            }
        };
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addGiftItemToChat(APIGift apiGift, int chainCount) {
        // Views are only updated while the activity is alive.
        if (!isDestroyed()) {
            binding.framelayoutMessage.setVisibility(View.VISIBLE);
            binding.framelayoutMessage.setAlpha(1.0f);
            // The fade-out countdown is not started while the keyboard is open, so the message
            // area stays visible during typing.
            if (!isKeyboardOpen) {
                startDisappearAnimationCountDownTimer();
            }
            // Each gift message gets a random UUID so it can be identified on its own. chainCount
            // is passed through unchanged.
            APIConversationGiftMessage newGiftMessageToSent = new APIConversationGiftMessage(null, UUID.randomUUID().toString(), null, chainCount, APIConversationMessage.TYPE_GIFT, null, apiGift);
            Timber.d(String.format("APIConversationGiftMessage: %s %s", String.valueOf(newGiftMessageToSent.getGift().cost), newGiftMessageToSent.getGift().image));
            // The adapter is created lazily with this first message. The touch listener is
            // attached at the same point, so it exists whenever the adapter does.
            if (messageAdapter == null) {
                ArrayList<APIConversationMessage> messages = new ArrayList<>();
                messages.add(newGiftMessageToSent);
                messageAdapter = new MessageAdapter(messages, this);
                binding.recycleviewMessage.setAdapter(messageAdapter);
                setTouchListenerToMessageAdapter();
            } else {
                messageAdapter.addNewSelfGiftMessage(newGiftMessageToSent);
                messageAdapter.notifyDataSetChanged();
                // After the add, the item count is at least 1, so the scroll target index is never
                // negative.
                binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }


    /**
     * Posts to the UI thread so it can be called from any thread, for example the engine event
     * callbacks.
     */
    final void animateLocalSpeakingLottieAndRestartTimer() {
        runOnUiThread(() -> restartLocalSpeakingLottie());
    }

    /**
     * Same as the local variant: the lottie restart always runs on the UI thread.
     */
    final void animateRemoteSpeakingLottieAndRestartTimer() {
        runOnUiThread(() -> restartRemoteSpeakingLottie());
    }

    private void askForBlur() {
        BlurConsentDialogFragment blurConsentDialogFragment = new BlurConsentDialogFragment();
        // Choosing to remove the blur in the consent dialog calls onRemoveBlurSelected.
        blurConsentDialogFragment.setOnRemoveBlurListener(() -> onRemoveBlurSelected());
        showDialogFragment(blurConsentDialogFragment, "blurConsentDialogFragment");
    }

    private void blurRemoteVideoFrame(Bitmap bitmap) {
        // No blur is applied while a face is detected in the remote frame. The flag is volatile
        // because frame analysis updates it off the UI thread.
        if (isFacePresentInRemoteFrame) {
            return;
        }
        // One transformation is created lazily and reused for every frame after that.
        if (glideBlurTransformation == null) {
            glideBlurTransformation = new BlurTransformation();
        }
        Glide
                .with(this)
                .k()
                .load(bitmap)
                .i0(glideBlurTransformation)
                .i()
                .diskCacheStrategy(DiskCacheStrategy.b)
                .g0(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The blurred bitmap is always stored, even when the checks below keep it
                        // hidden, so a later switch to the blur view shows the latest frame.
                        binding.imageviewBlur.setImageBitmap(resource);
                        // The blur overlay is shown only if it is not already visible, no face was
                        // detected, blurring is enabled, the local and remote frames are not
                        // swapped, and safe mode is closed. The face flag is checked again because
                        // it may have changed while Glide was loading.
                        if (!isDestroyed() && binding.imageviewBlur.getVisibility() == View.INVISIBLE && !isFacePresentInRemoteFrame && faceBlurSettings.blurOn &&
                                !isLocalFrameSwitchedToRemoteFrame && !isSafeModeOpen) {
                            binding.imageviewBlur.setVisibility(View.VISIBLE);
                            // The live remote video is hidden while the blurred frame covers it.
                            binding.remoteVideoViewContainer.setVisibility(View.INVISIBLE);
                            binding.linearlayoutBlurInfoMessage.setVisibility(View.VISIBLE);
                            // When the blur is forced, the button that lets the user ask to remove
                            // it is hidden.
                            binding.buttonBlurInfoMessage.setVisibility(faceBlurSettings.isForced ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void buttonBlurInfoMessageClicked() {
        // The consent flag is read from storage first. The result goes to
        // onBlurConsentShownLoaded, which decides what happens next.
        keyValueStorage.readField(
                given -> this.keyValueStorage.isBlurConsentShown(given),
                isShown -> onBlurConsentShownLoaded(isShown)
        );
    }

}
