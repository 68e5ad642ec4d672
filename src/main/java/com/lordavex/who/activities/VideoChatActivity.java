/*
 * Runs the screen for one matched public call. initUI reads the match from askMatchManager and
 * then starts one of three paths: it plays a prerecorded clip (startFakeRecording or
 * startFakeVideoProcedure), starts a bot preview without a channel, or joins an Agora channel.
 * Countdown and one-second timers control when the skip button appears, when video opens, and a
 * heartbeat-loss check that can end the call. Server events from VideoChatViewModel flow through
 * handleEventResponse into handleAPIEvents, and per-action results flow through eventHandler; both
 * update coins, gifts, chat and call state. Exit paths end in goToSearchOrRewardedAdAction or
 * finish, some after a rating dialog or an interstitial ad, and they hold back while
 * isWentToSubscriptionFragment says a purchase screen is open. The inner MessageAdapter draws the
 * chat overlay.
 */
package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer;
import com.garreza.lib_face_unity.view.FaceUnityView;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.advertisement.HeadlessFullScreenAdActivity;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.RtcEngineConfiguration;
import com.lordavex.who.agora.VideoFrameBitmapListener;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.agora.VideoSnapshotReason;
import com.lordavex.who.agora.VideoType;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.api.APIAgoraQuality;
import com.lordavex.who.api.APIAgoraVideoQualityParams;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIEvent;
import com.lordavex.who.api.APIEventResponse;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIHaremMatch;
import com.lordavex.who.api.APILiveChatTextMessage;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APIRewardedVideoSettings;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.exception.NullApiWelcomeSettingsException;
import com.lordavex.who.core.extension.ActivityExtensionsKt;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.CoroutineExtensionKt;
import com.lordavex.who.core.extension.DialogExtensionKt;
import com.lordavex.who.core.extension.DimensionsUtilKt;
import com.lordavex.who.core.extension.FlowExtensionsKt;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.ImageExtensionsKt;
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.core.model.APIGiftOwnerType;
import com.lordavex.who.customviews.CustomTypefaceSpan;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftAddresseeBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftMineBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextAddresseeBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextMineBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatWarningBinding;
import com.lordavex.who.domain.animation.AnimationListener;
import com.lordavex.who.domain.animation.AnimationRunner;
import com.lordavex.who.domain.animation.BaseAnimation;
import com.lordavex.who.domain.animation.animations.VipEnterAnimation;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.call.askmatch.MatchData;
import com.lordavex.who.domain.call.privatecall.PrivateCallEvent;
import com.lordavex.who.domain.call.privatecall.PrivateCallEventHolder;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.heartbeat.OnlineHeartbeatType;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType;
import com.lordavex.who.domain.mediaplayer.player.MediaTransferListener;
import com.lordavex.who.domain.mediaplayer.player.VideoScalingMode;
import com.lordavex.who.domain.usecase.report.ReportLocation;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.fragments.SafetyStatusDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.imagedetection.ImageDetectionSettingsKt;
import com.lordavex.who.imagedetection.ImageDetectionType;
import com.lordavex.who.model.CoinFunctionError;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.UserBadgeUiModel;
import com.lordavex.who.model.document.PrivateCallDocumentEvent;
import com.lordavex.who.model.match.UpdateMatchData;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.model.response.MatchInitialScreenType;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.model.websocket.NewFavoriteInAppNotificationData;
import com.lordavex.who.stream.model.APIGiftType;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.dialog.blur.BlurConsentDialogFragment;
import com.lordavex.who.ui.dialog.giftselection.GiftBottomSheetHost;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener;
import com.lordavex.who.ui.optionbottomsheet.CallMenuOptionParameters;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionBottomSheet;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionItem;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.optionbottomsheet.VideoChatMenuOptionItem;
import com.lordavex.who.ui.rating.RatingData;
import com.lordavex.who.ui.rating.RatingDialogOverlayFragment;
import com.lordavex.who.ui.rating.RatingType;
import com.lordavex.who.ui.report.ReportActionListener;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment;
import com.lordavex.who.ui.search.SearchActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.BlurTransformation;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.EmptyPresentation;
import com.lordavex.who.utilities.ErrorToastType;
import com.lordavex.who.utilities.Event;
import com.lordavex.who.utilities.EventObserver;
import com.lordavex.who.utilities.EventType;
import com.lordavex.who.utilities.GlideApp;
import com.lordavex.who.utilities.VideoCallEvent;
import com.lordavex.who.utilities.VideoCallUserActionMessageType;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.CachedAdInfo;
import com.lordavex.who.utilities.errors.FreeCoinUsageErrorHandler;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.websocket.WebSocketManager;
import com.safedk.android.utils.Logger;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.tooltip.Tooltip;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import timber.log.Timber;

/**
 * The activity serves several roles. It is the process listener of agoraVideoManager (set in
 * initActivity) and the click listener for most buttons. It is the keyboard height observer
 * whenever no purchase screen is open. It is also the selection listener of the call menu sheet
 * opened by onHamburgerMenuClicked.
 */
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Follow-up step for an interstitial. showInterstitialAd keeps it and onAdDismissed runs it;
     * when no ad is ready, it runs at once.
     */
    interface InterstitialDoneListener {
        void onInterstitialDone();
    }

    /**
     * Called from onRatingDialogVoted when the rating dialog closes. showConversationLikedOrNot
     * and showRatingDialog call it directly when no rating is shown.
     */
    interface UserHasVotedForLikedOrNotListener {
        void onUserHasVotedForLikedOrNot();
    }

    /**
     * Fallbacks that initTimings uses when a timing key is absent or 0. The instance fields start
     * with the same numbers, so these values also hold when no timing map exists.
     */
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_SKIP_ENABLE_TIMING = 10;
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_LEFT_TO_VIDEO_TIMING = 30;
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_REMOTE_VIDEO_BLOCK_WAIT = 3;
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_KILL_VIDEO_TIMING = 20;
    // Only used from initTimings. blurSkipWaitSeconds starts at the same value (5) and keeps it
    // until initTimings finds both settings and a timing map.
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_BLUR_SKIP_WAIT = 5;
    /**
     * The same string also appears as the literal "purchaseCoinFragment" in other methods. Every
     * lookup therefore finds or removes the one purchase fragment, whichever spelling added it.
     */
    private static final String PURCHASE_COIN_FRAGMENT_TAG = "purchaseCoinFragment";

    /**
     * Threshold, in seconds after receivedMatchTime, past which onStop logs a diagnostic if the
     * heartbeat never connected.
     */
    private static final int MATCH_LONG_WAIT_LIMIT_IN_SECONDS = 10;

    /**
     * Set only by startFakeVideo. A non-empty value makes showRemoveVideoView show the clip view
     * instead of the remote video, and logIfLongWaitOccurred reports it.
     */
    private String fakeVideoUrl;
    /**
     * Set only by startFakeRecording. When the left-to-video countdown ends with this set, the
     * audio player is released and the user is skipped instead of opening video.
     */
    private String fakeAudioUrl;
    /**
     * Fetched in initActivity. onResume and onPause add and remove mediaRouterCallback on it, and
     * updatePresentation asks it for the selected live-video route.
     */
    private MediaRouter mediaRouter;
    /**
     * Presentation shown on a secondary display of the selected live-video route.
     * updatePresentation replaces it when the display changes, onStop dismisses it, and
     * mOnDismissListener clears this field.
     */
    private EmptyPresentation emptyPresentation;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Assigned only in openChat. Until the chat has been opened once, every null-guarded keyboard
     * toggle in this class does nothing.
     */
    private InputMethodManager inputMethodManager;
    ActivityVideochatBinding binding;
    VideoChatViewModel viewModel;
    /**
     * Makes resetAgoraEngine act only once, although navigation, onDestroy and the private-call
     * handoff all call it.
     */
    private boolean isAgoraEngineReset = false;
    /**
     * Read from the session in onCreate. When it is false, initFaceUnity, saveFaceUnityBackup and
     * destroyFaceUnity return at once, and the filter menu entry is not enabled.
     */
    private boolean isFaceFilterActive = false;
    /**
     * Set on the first pass through showSafetyStatusPrivateDialogIfNecessary, so the safety dialog
     * is tried at most once per call.
     */
    private boolean isPrivatePopUpCanceled = false;
    /**
     * Lets showChatWarningMessage insert its warning row only once, however many chat events
     * arrive.
     */
    private boolean chatWarningMessageShown = false;
    /**
     * Set by the paths that end the call because of the other side or the heartbeat.
     * showUserLeftToastIfRequired shows the toast once and clears the flag.
     */
    boolean shouldShowUserLeftToast = false;
    /**
     * Guard that lets goToSearchOrRewardedAdAction start the next screen only once. Timers, ad
     * callbacks and purchase close handlers can all reach that method.
     */
    private boolean goToSearchOrRewardedAdActionCalled = false;
    /**
     * Read through shouldShowConversationLikedOrNot to decide whether exit paths first show the
     * rating dialog. It is set from event type 9 and from the accept-coin-earning response.
     */
    private boolean showPopularRating = false;
    /**
     * True for a private popular call. goToSearchOrRewardedAdAction then leaves through
     * exitActivity instead of search when the profile is verified, no rewarded ad applies and no
     * skip was pressed.
     */
    private boolean isCallPrivate = false;
    /**
     * Set by the skip buttons and by the leave event. It keeps goToSearchOrRewardedAdAction off
     * the private-call exit, so a skip always moves on to the next screen.
     */
    private boolean isPressedSkip = false;
    /**
     * Records whether dispatchKeyEvent muted playback with volume-down, so volume-up restores it
     * only once and volume-down mutes only once.
     */
    private boolean volumeMuted = false;
    /**
     * Seconds counted by runPublicCallTimerTick. Each value is checked against the monitoring
     * timing list to request snapshots, and it is passed on with monitor uploads.
     */
    private int callTimeInSeconds = 0;
    /**
     * When a VIP entry animation finishes, this hides its views and sets the cleared flag, so
     * vipUserEnterListener may start another one.
     */
    private final AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationFinished(com.lordavex.who.domain.animation.Animation animation) {
            if (animation instanceof VipEnterAnimation) {
                clearVipUserEnterAnimations();
            }
        }
    };
    final String TAG = VideoChatActivity.class.getSimpleName();
    /**
     * Epoch milliseconds when the call counted as connected. 0 means not connected yet, which
     * makes leave and gift analytics send a null spend time.
     */
    long callStartTime = 0L;
    /**
     * Set once the other side is ready or a clip has loaded. While set, showConversationLikedOrNot
     * and showInterstitialAd release the call first, and logIfLongWaitOccurred does not log.
     */
    private boolean isBeaconConnected = false;
    /**
     * Length of the skip countdown. initTimings may replace it, and runSkipEnabledSecondsTimer
     * adds one second before counting down.
     */
    private int skipEnabledSeconds = 10;
    private boolean isSkipEnabledTimerRunning = false;
    /**
     * Length of the audio-only countdown before video opens. initTimings may replace it, and
     * runLeftToVideoTimer adds one second before counting down.
     */
    private int leftToVideoSeconds = 30;
    private boolean isLeftToVideoTimerRunning = false;
    /**
     * Seconds without a heartbeat update after which runKillVideoTimerCheck ends the call. It
     * comes from the heartbeatValidDelay timing or defaults to 20.
     */
    private int killVideoSeconds = 20;
    private boolean isKillVideoTimerRunning = false;
    /**
     * Length of the remote video countdown of the 35-second call type. runRemoteVideoBlockTimer
     * adds one second before use.
     */
    private int remoteVideoBlockSeconds = 3;
    /**
     * Set by runRemoteVideoBlockTimer and by the immediate-video paths. showRemoveVideoView then
     * does not start the countdown or the camera opening a second time.
     */
    private boolean isRemoteVideoBlockTimerRunning = false;
    boolean hasErrorOccurred = false;
    private int minReviewSeconds = -1;
    /**
     * Non-null for a prerecorded-clip match. initUI then plays its audio or video by type instead
     * of joining a channel.
     */
    private APIHaremMatch apiHaremMatch = null;
    /**
     * Minimum gap, in milliseconds since the stored ad timestamp, before setupInterstitialAd loads
     * another ad. shouldShowInterstitialAd can replace it from the ad settings.
     */
    private long interstitialPeriod = 60000L;
    /**
     * Set when showInterstitialAd hands off to the ad screen. onStop skips finishing only when
     * this flag and isWentToSubscriptionFragment are both set.
     */
    private boolean isGoneToAdScreen = false;
    /**
     * Reason sent with leave analytics. Every path writes it only while it is still null, so the
     * first cause is the one reported. releaseActivity fills in 0 if nothing set it.
     */
    Integer leaveReason = null;
    /**
     * Guards the part of releaseActivity that must run once: stopping the heartbeat, sending leave
     * analytics, cancelling timers and releasing players.
     */
    private boolean releaseActivityFunctionCalled = false;
    /**
     * Ensures viewModel.enterConnection is sent once, whichever of the bot, clip or remote-ready
     * paths connects first.
     */
    private boolean isEnterConnectionAnalyticsSent = false;
    private boolean isChatLikedButtonPressed = false;
    private boolean isChatDislikedButtonPressed = false;
    /**
     * Ensures video is enabled on the engine only once. setupVideoProfile, a countdown tick or
     * handleRemoteUserReady may each do it first.
     */
    private boolean isRtcVideoEnabled = false;
    /**
     * Placeholder until initUI copies the match's call type. Timers, layouts and video opening all
     * branch on this value.
     */
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    /**
     * Created by whichever path adds the first chat row: sendMessage, a gift, an incoming event or
     * the warning. Later rows go through its add methods.
     */
    private MessageAdapter messageAdapter;
    /**
     * Backing list of the adapter when sendMessage is the path that creates it.
     */
    private ArrayList<APIConversationMessage> sendingMessageTextList;
    /**
     * Seven-second timer that fades out the chat overlay. Touches and keyboard changes cancel or
     * restart it.
     */
    private CountDownTimer messageVisibilityCountDownTimer;
    /**
     * Local echo of the last sent message. handlePublicCallMessage removes it when the send result
     * arrives, and on success it is replaced by the server copy.
     */
    private APIConversationTextMessage newTextMessageToSent;
    /**
     * 300 ms timers that pause the local and remote speaking animations after voice indications
     * stop.
     */
    private CountDownTimer speakingLottieCountDownTimerLocal;
    private CountDownTimer speakingLottieCountDownTimerRemote;
    CountDownTimer speakingLottieCountDownTimer;
    /**
     * Countdown started by runRemoteVideoBlockTimer. startOpeningCameraProcess cancels it, which
     * also covers the paths that open the camera early.
     */
    private CountDownTimer remoteVideoBlockCountDownTimer;
    /**
     * Last purchase fragment created. onActivityResult forwards results to it.
     */
    private PurchaseCoinFragment purchaseCoinFragment;
    private SafetyStatusDialogFragment safetyStatusDialogFragment;
    private RatingDialogOverlayFragment ratingDialogOverlayFragment;
    private PopularUserContinueConversationDialogFragment popularUserContinueConversationFragment;
    CountDownTimer popularUserContinueConversationTimeoutTimer;
    /**
     * Set when the continue-conversation dialog times out. If the accept request fails afterwards,
     * handleAcceptCoinEarningPublicCallError treats the failure as that timeout.
     */
    private boolean isPopularUserContinueConversationTimeoutTimerFinished;
    /**
     * Set by event type 6 and cleared when the dialog shows. Purchase close handlers use it to
     * reopen a dialog that a purchase screen interrupted.
     */
    private boolean shouldShowPopularUserContinueConversationFragment;
    /**
     * True while an accept request is in flight. popularUserContinueConversationTimeoutOccurred
     * does nothing during that time, and both result handlers clear the flag.
     */
    private boolean isStartRequestPopularUserChatOngoing;
    /**
     * Per-minute coin cost from the match or from event type 6. Coin checks before accepting
     * compare the balance against this value.
     */
    private int popularCallCostPerMinute;
    /**
     * Gift sheet currently shown. Coin events refresh its balance, and several paths dismiss it
     * when the call changes.
     */
    GiftSelectionBottomSheet giftSelectionBottomSheet;
    /**
     * Seven-second watchdogs started before the channel join. The first to finish cancels the
     * other and skips the user.
     */
    private CountDownTimer selfSlowConnectionCheckTimer;
    private CountDownTimer foundUserSlowConnectionCheckTimer;
    private CountDownTimer leftToVideoCountDownTimer;
    private CountDownTimer skipEnabledCountDownTimer;
    /**
     * Started when the match carries autoSkipDuration. When it finishes, the call ends and the
     * purchase screen opens.
     */
    private CountDownTimer autoSkipCountDownTimer;
    private final int timeoutSkipEnabledSeconds = 10;
    CountDownTimer limitedConversationCountDownTimer;
    /**
     * Preview length in seconds of the limited-conversation banner.
     * callTypeSpecific.previewDuration replaces it when present.
     */
    private int limitedConversationEnabledSeconds = 20;
    /**
     * Toggled by translationPressed. sendMessage requests server translation only while this
     * toggle, chat availability and translation support are all on.
     */
    private boolean isTranslationButtonEnabled = true;
    /**
     * From the match. It shows the translate icon while there is text in the input.
     */
    private boolean isSuitableForTranslation;
    /**
     * Set by openChat and by keyboard height changes. It decides whether taps close the keyboard
     * and whether chat fade timers start.
     */
    private boolean isKeyboardOpen = false;
    /**
     * From the match. It decides whether the open-chat button is shown and whether typed text can
     * show the translate icon.
     */
    private boolean isChatAvailable;

    /**
     * Repeating job that shows queued mic and camera-off notices.
     */
    private Job cameraAndMicOffInfoTimer;
    /**
     * One-second job that updates the conversation time label.
     */
    private Job coinPricedChatTimer;
    /**
     * One-second heartbeat-loss check; see runKillVideoTimerCheck.
     */
    private Job killVideoTimer;
    /**
     * Set when the call ended because of heartbeat loss or a declined match. Purchase close
     * handlers then go on to the next screen instead of resuming the call.
     */
    private boolean killVideoTimeTriggered;
    private final int messageVisibilitySeconds = 7;
    /**
     * Five-second timer that hides the safe mode banner after showSafeMode.
     */
    private CountDownTimer safeModeVisibilityCountDownTimer;
    private int blurSkipWaitSeconds = 5;
    /**
     * Ten-second fallback that reveals the right-hand buttons if no skip countdown starts first.
     */
    private CountDownTimer timeoutSkipEnabledCountDownTimer;
    /**
     * Queue of mic-off and camera-off notices. onCameraAndMicOffInfoTick shows the head of the
     * queue, and showUserActionInfoText removes it.
     */
    private ArrayList<VideoCallUserActionMessageType> videoCallUserActionMessageTypeList = new ArrayList<>();
    /**
     * True while localVideoContainerClicked has swapped the local and remote surfaces. It is
     * volatile because frame processing callbacks read it.
     */
    volatile boolean isLocalFrameSwitchedToRemoteFrame = false;
    /**
     * Volatile for the same reason: the detection and blur checks read it from frame callbacks.
     */
    private volatile boolean isSafeModeOpen = false;
    private final int safeModeVisibilitySeconds = 5;
    /**
     * Event ids already processed. handleEventResponse stops at the first known id, and the list
     * grows for the life of the activity.
     */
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
    /**
     * Ensures beaconManager.stopBeaconJob is called once across all exit paths.
     */
    boolean isStopBeaconCalled = false;
    @Inject
    AnalyticsEventManager eventManager;
    @Inject
    Lazy<PrivateCallManager> privateCallManager;
    @Inject
    AgoraVideoManager agoraVideoManager;
    @Inject
    AgoraEngineManager agoraEngineManager;
    /**
     * Session id from newSessionId. resetAgoraEngine passes it to clearSession.
     */
    private String agoraEngineSessionId;
    @Inject
    BeaconManager beaconManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    Lazy<AnimationRunner> animationRunner;
    /**
     * dagger.Lazy defers each player until its first get(). The three players are initialized in
     * onCreate and released together in releaseAllMediaPlayers.
     */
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
    /**
     * Epoch milliseconds, kept as a double, when initUI received the match. Leave, gift and
     * connection analytics measure time from it.
     */
    double receivedMatchTime;
    /**
     * Sent with leave analytics, then cleared.
     */
    Integer agoraErrorCode;
    boolean isOnlyVoiceChat;
    private boolean isBotMatch;
    /**
     * Uid of the remote user. shouldDetectImage runs face detection only once this is non-zero.
     */
    int mRemoteUid = 0;
    /**
     * Set when the other side left or the clip ended. Purchase close handlers check it and then
     * run onRemoteUserLeft.
     */
    boolean isRemoteUserLeft;
    /**
     * Set by skipUser. Event type 6 is ignored once it is set.
     */
    private boolean isUserSkipped;
    /**
     * Set in onStop, which already calls releaseActivity, so onDestroy does not call it again.
     */
    private boolean isStopCalled;
    /**
     * True while a purchase fragment or hybrid view is open. Exit paths then hold back their
     * navigation and the keyboard observer stays detached until a close handler clears the flag.
     */
    private boolean isWentToSubscriptionFragment;
    /**
     * Follow-up that showInterstitialAd keeps for onAdDismissed.
     */
    private InterstitialDoneListener interstitialDoneListener;
    /**
     * Listener of the rating dialog most recently opened by showConversationLikedOrNot.
     */
    private UserHasVotedForLikedOrNotListener userHasVotedForLikedOrNotListener;
    /**
     * Monitoring setup from the match. When non-null, it enables frame observation and snapshots
     * at the listed call seconds.
     */
    APIPublicCallMonitoring callMonitoring = null;
    private Job publicCallTimer;
    boolean isPublicCallTimerRunning = false;
    /**
     * Own profile from the session. showLocalCameraOffUi, the countdown tutorials and the
     * camera-off restore dereference it.
     */
    private APIUserProfile selfProfile;
    /**
     * Time of the last back press. A second press within 3000 ms leaves the call.
     */
    private long backPressedTime;
    /**
     * Lock held while event chat rows and the warning row are added to the adapter.
     */
    private final Object messageReceivedLock = new Object();
    /**
     * Last detection result for the remote frame. Once a face is seen, blurRemoteVideoFrame
     * returns early and the blur is removed.
     */
    private volatile boolean isFacePresentInRemoteFrame = false;
    /**
     * Created together with the activity, so blur results posted through it run on that thread's
     * looper.
     */
    private final Handler mHandler = new Handler();
    /**
     * Runs blur jobs away from the frame callback thread. With an unbounded queue, tasks wait
     * behind the two core threads rather than adding threads. releaseActivity shuts the pool down.
     */
    private final ThreadPoolExecutor glideThreadPoolExecutor = new ThreadPoolExecutor(2, 5, 200, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    /**
     * initUI replaces this with the match settings. blurOn is cleared when a face is seen or when
     * the user removes the blur.
     */
    private APIFaceBlurSettings faceBlurSettings = new APIFaceBlurSettings();
    private BlurTransformation glideBlurTransformation;
    private BlurTransformation blurredProfileBlurTransformation;
    /**
     * Null until detection reports. It becomes FALSE after a result without a face and TRUE once
     * any face was seen, and it is sent with leave analytics.
     */
    private Boolean isFaceDetectedDuringMatch = null;
    /**
     * Own uid from the match, used by joinChannel.
     */
    private int ownAgoraUID = 0;
    Long otherAgoraUID = null;
    /**
     * Safety status from the match, or from event type 7 for web calls. It drives the safe or
     * private badge and the private dialog.
     */
    private MatchSafetyStatus safetyStatus = MatchSafetyStatus.NONE;
    /**
     * The value 1 lets showSafetyStatusPrivateDialogIfNecessary go on; any other value stops it.
     */
    private int showCallSafetyDialog = 0;
    /**
     * With 0, paid events start the conversation timer; with another value they show the coin
     * amount instead. The value 1 also shows the amount once connected.
     */
    private int showCoinInfo = 0;
    private boolean showVipAnimation = false;
    /**
     * Quality tier from the match, passed to setVideoConfig and to analytics.
     */
    private APIAgoraQuality agoraQuality = APIAgoraQuality.NORMAL;
    private AudioManager audioManager;
    private String callChatWarningText;
    private String callWarningText;
    /**
     * Armed by event type 7 for a call that became private after payment, and disarmed once coins
     * are earned. shouldShowPaidCallNotEarnedCoinDialog shows its warning only while this is set.
     */
    private boolean shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = false;
    /**
     * Set after a successful accept. Only then do taps on the video area toggle the call controls.
     */
    private boolean coinEarningPublicCallAccepted = false;
    boolean shouldShowTooltipVideoOnReportButton;
    private boolean shouldShowTooltipVoiceOnReportButton;
    private boolean isFromWeb = false;
    /**
     * Volatile visibility state flipped by changeVisibilityOfNonEssentialUI.
     */
    private volatile boolean isNonEssentialUIVisible = true;
    /**
     * True when no private popup animation is running.
     * showSafetyStatusPrivateDialogIfAnimationCleared waits while it is false, and
     * privatePopupListener shows a popup only while it is true.
     */
    private boolean privatePopupAnimationCleared = true;
    private boolean vipEnterAnimationCleared = true;
    /**
     * Local camera state. toggleLocalVideo flips it, and onDestroy stores it for non-popular users
     * so the next call can restore it.
     */
    private boolean isLocalVideoEnabled = true;
    /**
     * Remote camera state. setupForGlobalRegion starts it as false until remote video arrives.
     */
    boolean isRemoteVideoEnabled = true;
    /**
     * Own microphone mute state. onSoundVideoClicked sets it to the inverse of its argument.
     */
    private boolean isSoundMuted = false;
    boolean isRemoteSoundMuted = false;
    /**
     * Set when the clip view replaces the remote video. onSoundVideoClicked then changes the clip
     * volume instead of muting the microphone.
     */
    private boolean isVideoFake = false;
    private SurfaceView localVideoSurfaceView;
    private SurfaceView remoteVideoSurfaceView;

    boolean isRemoteUserJoined = false;
    private final int slowConnectionCheckSeconds = 7;
    final int LOCAL_USER_ID = 0;
    final int REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED = 5;
    final int REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED = 6;

    boolean isRemoteAudioStateChanged = false;
    boolean isRemoteVideoStateChanged = false;
    boolean isLocalVideoStateChanged = false;
    boolean isLocalAudioStateChanged = false;
    /**
     * From the match. When set, reporting through imageview_report attaches a remote frame, and
     * initializeAgoraEngine registers the frame observer.
     */
    private boolean shouldIncludeFrameForPublicReport;
    /**
     * Assigned in the constructor, as this field and the other final listeners require.
     */
    private final VideoFrameBitmapListener videoFrameBitmapListener;
    private View.OnTouchListener messageRVTouchListener;
    private final IRtcEngineEventHandler agoraEventHandler;
    private final MediaRouter.SimpleCallback mediaRouterCallback;
    private final DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Builds the final listeners that capture this activity. They are registered later, in
     * initActivity, initializeAgoraEngine, onResume and updatePresentation.
     */
    public VideoChatActivity() {
        // Frame bitmaps are forwarded to onVideoSnapshotTaken, so this listener keeps no state
        // of its own.
        videoFrameBitmapListener = (reason, type, bitmap) -> onVideoSnapshotTaken(reason, type, bitmap);
        // Attached to the message list by setTouchListenerToMessageAdapter once an adapter exists,
        // and removed in releaseActivity.
        messageRVTouchListener = new View.OnTouchListener() {
            private long touchDownTime;
            // A press counts as a tap when it is shorter than 1.5 tap timeouts. For example, a 100
            // ms tap timeout allows up to 150 ms.
            private double maxTapDuration = ViewConfiguration.getTapTimeout() * 1.5;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consuming ACTION_DOWN makes the list receive the matching ACTION_UP. The chat
                // fade timer is paused while the finger is down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                    if (messageVisibilityCountDownTimer != null) {
                        messageVisibilityCountDownTimer.cancel();
                    }
                    return true;
                }
                int action = event.getAction();
                boolean isTap = false;
                if (action == MotionEvent.ACTION_UP) {
                    // A short press on the message list is handled as a click
                    if (System.currentTimeMillis() - touchDownTime < maxTapDuration) {
                        isTap = true;
                    }
                    if (isTap && !isDestroyed()) {
                        onClick(binding.recycleviewMessage);
                    }
                    // With the keyboard closed, the release restarts the seven-second fade and
                    // consumes the event, whether or not it was a tap.
                    if (!isKeyboardOpen && !isDestroyed()) {
                        startDisappearAnimationCountDownTimer();
                        return true;
                    }
                }
                // Other events, including moves, are consumed only when they ended a tap.
                return isTap;
            }
        };
        // Registered in initializeAgoraEngine and removed in resetAgoraEngine.
        agoraEventHandler = new AgoraEventHandler(this);
        // Every route change re-runs updatePresentation, so the presentation follows the display
        // of the current route.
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
        // Clears the field only when the dismissed dialog is the current presentation, so an older
        // one closing later does not erase a newer one.
        mOnDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog == emptyPresentation) {
                    Timber.d("Presentation was dismissed.");
                    emptyPresentation = null;
                }
            }
        };
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addGiftItemToChat(APIGift apiGift, int chainCount) {
        if (!isDestroyed()) {
            binding.framelayoutMessage.setVisibility(View.VISIBLE);
            binding.framelayoutMessage.setAlpha(1.0f);
            if (!isKeyboardOpen) {
                startDisappearAnimationCountDownTimer();
            }
            APIConversationGiftMessage newGiftMessageToSent = new APIConversationGiftMessage(null, UUID.randomUUID().toString(), null, chainCount, APIConversationMessage.TYPE_GIFT, null, apiGift);
            Timber.d(String.format("APIConversationGiftMessage: %s %s", String.valueOf(newGiftMessageToSent.getGift().cost), newGiftMessageToSent.getGift().image));
            // The first chat row of any kind creates the adapter with a one-item list and attaches
            // the touch listener. Later rows are appended, and the list scrolls to the last one.
            if (messageAdapter == null) {
                ArrayList<APIConversationMessage> messages = new ArrayList<>();
                messages.add(newGiftMessageToSent);
                messageAdapter = new MessageAdapter(messages, this);
                binding.recycleviewMessage.setAdapter(messageAdapter);
                setTouchListenerToMessageAdapter();
            } else {
                messageAdapter.addNewSelfGiftMessage(newGiftMessageToSent);
                messageAdapter.notifyDataSetChanged();
                binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }


    /**
     * Posts to the UI thread, so it can be called from any thread; the remote variant below works
     * the same way.
     */
    final void animateLocalSpeakingLottieAndRestartTimer() {
        runOnUiThread(() -> playLocalSpeakingLottieAndRestartTimer());
    }

    final void animateRemoteSpeakingLottieAndRestartTimer() {
        runOnUiThread(() -> playRemoteSpeakingLottieAndRestartTimer());
    }

    /**
     * Opens the blur consent dialog through showDialogFragment, which first removes any dialog
     * with the same tag.
     */
    private void askForBlur() {
        BlurConsentDialogFragment blurConsentDialogFragment = new BlurConsentDialogFragment();
        // Choosing to remove the blur in the consent dialog calls disableBlurCallback.
        blurConsentDialogFragment.setOnRemoveBlurListener(() -> disableBlurCallback());
        showDialogFragment(blurConsentDialogFragment, "blurConsentDialogFragment");
    }

    /**
     * Blurs one remote frame and, if still needed, swaps the remote video for the blurred image.
     * It returns at once when a face has already been seen.
     */
    private void blurRemoteVideoFrame(Bitmap bitmap) {
        if (isFacePresentInRemoteFrame) {
            return;
        }
        // Created once and reused for every frame.
        if (glideBlurTransformation == null) {
            glideBlurTransformation = new BlurTransformation();
        }
        // Caching is off because every frame is a new bitmap that is never loaded twice.
        Glide
                .with(this)
                .asBitmap()
                .load(bitmap)
                .transform(glideBlurTransformation)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is always set. The checks below only decide whether the blur
                        // view replaces the remote video, because state may have changed while
                        // Glide worked.
                        binding.imageviewBlur.setImageBitmap(resource);
                        if (!isDestroyed() && binding.imageviewBlur.getVisibility() == View.INVISIBLE && !isFacePresentInRemoteFrame && faceBlurSettings.blurOn &&
                                !isLocalFrameSwitchedToRemoteFrame && !isSafeModeOpen) {
                            binding.imageviewBlur.setVisibility(View.VISIBLE);
                            binding.remoteVideoViewContainer.setVisibility(View.INVISIBLE);
                            binding.linearlayoutBlurInfoMessage.setVisibility(View.VISIBLE);
                            // A forced blur hides the button that would let the user remove it.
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
        // onBlurInfoButtonStateLoaded, which decides what happens next.
        keyValueStorage.<Boolean>readField(
                given -> this.keyValueStorage.isBlurConsentShown(given),
                isShown -> onBlurInfoButtonStateLoaded(isShown)
        );
    }

    /**
     * Cancels only if runKillVideoTimer started the job. The running flag stays set afterwards.
     */
    final void cancelKillVideoTimerIfRunning() {
        if (isKillVideoTimerRunning) {
            Job killVideoTimer = this.killVideoTimer;
            if (killVideoTimer != null) {
                killVideoTimer.cancel(null);
            }
        }
    }

    /**
     * Toggles the call controls around the video. Each call flips isNonEssentialUIVisible, hiding
     * the controls if shown and showing them if hidden.
     */
    private synchronized void changeVisibilityOfNonEssentialUI(Boolean forceShowing) {
        // Unless forced, leave the non-essential UI unchanged while the blur view is visible
        if (!forceShowing && (binding.imageviewBlur.getVisibility() == View.VISIBLE)) {
            return;
        }
        if (!isDestroyed()) {
            if (isNonEssentialUIVisible) {
                binding.constraintLayoutCallingUserInfo.setVisibility(View.GONE);
                binding.buttonUserFavorite.setVisibility(View.GONE);
                binding.buttonHamburgerMenu.setVisibility(View.GONE);
                binding.buttonOpenChat.setVisibility(View.GONE);
                // Cafe builds keep the skip label out of this toggle, and streamer builds keep the
                // gift button out of it.
                if (!BuildConfig.APP.isCafeVariant()) {
                    binding.textviewVideoSkip.setVisibility(View.GONE);
                }
                binding.buttonSkipVideo.setVisibility(View.GONE);
                binding.buttonExitVideo.setVisibility(View.GONE);
                if (!BuildConfig.APP.isStreamerVersion()) {
                    binding.buttonGift.setVisibility(View.GONE);
                }
                isNonEssentialUIVisible = false;
            } else {
                binding.constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);
                binding.buttonExitVideo.setVisibility(View.VISIBLE);
                binding.buttonUserFavorite.setVisibility(View.VISIBLE);
                binding.buttonHamburgerMenu.setVisibility(View.VISIBLE);
                // The chat button comes back only when the match allows chat.
                binding.buttonOpenChat.setVisibility(isChatAvailable ? View.VISIBLE : View.GONE);
                if (!BuildConfig.APP.isCafeVariant()) {
                    binding.textviewVideoSkip.setVisibility(View.VISIBLE);
                }
                binding.buttonSkipVideo.setVisibility(View.VISIBLE);
                if (!BuildConfig.APP.isStreamerVersion()) {
                    binding.buttonGift.setVisibility(View.VISIBLE);
                }
                isNonEssentialUIVisible = true;
            }
        }
    }

    /**
     * Reads the camera tutorial flag, then the mic flag in onCameraTutorialStateLoaded.
     * onCameraMicTutorialStatesLoaded then opens the call menu with user data if either stored
     * flag is false.
     */
    private void checkCameraMicTutorials() {
        keyValueStorage.<Boolean>readField(
                continuation -> {
                    return keyValueStorage.isVideoChatCameraTutorialShown(continuation);
                },
                isVideoChatCameraTutorialShown -> onCameraTutorialStateLoaded(isVideoChatCameraTutorialShown)
        );
    }

    /**
     * Own VIP status wins, so the own profile's entry animation plays. Otherwise the found user's
     * animation plays only when the match asks for it.
     */
    private void checkVipAnimation() {
        if (appSessionManager.getUserProfile() != null
                && appSessionManager.getUserProfile().getVipState() != null &&
                appSessionManager.getUserProfile().getVipState().isVip()) {
            vipUserEnterListener(appSessionManager.getUserProfile());
        } else {
            if (showVipAnimation) {
                vipUserEnterListener(foundUser);
            }
        }
    }

    /**
     * Hides the popup and marks it cleared, so a waiting safety dialog and new popups may go
     * ahead.
     */
    private void clearPrivatePopupAnimations() {
        clearPrivatePopupVisibility();
        privatePopupAnimationCleared = true;
    }

    private void clearPrivatePopupVisibility() {
        binding.layoutPrivatePopup.setVisibility(View.GONE);
        binding.layoutPrivatePopup.setVisibility(View.GONE);
        binding.dimLayout.setVisibility(View.GONE);
    }

    private void clearVipEnteredVisibility() {
        binding.vipUserEnterContainer.livestreamVipUserEnterImage.setVisibility(View.GONE);
        binding.vipUserEnterContainer.livestreamVipUserEnterUsername.setVisibility(View.GONE);
        binding.vipUserEnterContainer.livestreamVipUserEnterAnim.setVisibility(View.GONE);
    }

    /**
     * Lets vipUserEnterListener start another entry animation.
     */
    private void clearVipUserEnterAnimations() {
        clearVipEnteredVisibility();
        vipEnterAnimationCleared = true;
    }

    /**
     * Only the new-favorite notification is acted on, in onWebSocketEvent. Lifecycle.State.CREATED
     * is passed as the collection state.
     */
    private void collectWebSocketEvents() {
        FlowExtensionsKt.collectInActivity(this, webSocketManager.getSharedEvents(), Lifecycle.State.CREATED,
                (event, continuation) -> onWebSocketEvent(event, continuation));
    }

    /**
     * @return Bundle with the call state used for match call analytics events
     */
    final Bundle createBundleForMatchCallEvent() {
        // Unset fields are left out. A failure while filling returns a partial bundle instead of
        // throwing, so analytics never break the call flow.
        Bundle b = new Bundle();
        try {
            b.putBoolean("is_enter_connection_analytics_sent", isEnterConnectionAnalyticsSent);
            b.putBoolean("is_face_filter_active", isFaceFilterActive);
            b.putString("ask_for_match_id", askForMatchId);
            b.putString("found_channel_name", foundChannelName);
            b.putBoolean("is_bot", isBotMatch);
            b.putBoolean("is_harem", apiHaremMatch != null);
            b.putString("agora_quality", agoraQuality.name());
            if (leaveReason != null) {
                b.putInt("leave_reason", leaveReason);
            }
            if (foundUser != null) {
                b.putString("found_user_id", foundUser.getUid());
                b.putInt("found_user_gender", foundUser.getGender());
            }
        } catch (Exception e) {
            // Ignore
        }
        return b;
    }

    /**
     * Release errors are ignored because this runs while the call is closing.
     */
    private void destroyFaceUnity() {
        if (!isFaceFilterActive) {
            return;
        }
        try {
            binding.faceUnityView.release();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Clearing blurOn also stops detection in shouldDetectImage and frame blurring in
     * isFaceBlurActive.
     */
    private void disableBlur() {
        faceBlurSettings.blurOn = false;
        removeBlurView();
    }

    /**
     * Each event is one VideoCallEvent subtype, so at most one branch matches. The 28 and 29
     * passed for like and dislike errors are diagnostic types that go straight to logDiagnostic.
     */
    private void eventHandler(EventType event) {
        if (event instanceof VideoCallEvent.PublicCallGift) {
            handleGiftData(((VideoCallEvent.PublicCallGift) event).getCoinInfo());
        }
        if (event instanceof VideoCallEvent.SendPublicCallGiftError) {
            VideoCallEvent.SendPublicCallGiftError sendPublicCallGiftError = (VideoCallEvent.SendPublicCallGiftError) event;
            handleSendPublicCallGiftError(sendPublicCallGiftError.getError());
        }
        if (event instanceof VideoCallEvent.DislikeUserError) {
            VideoCallEvent.DislikeUserError dislikeUserError = (VideoCallEvent.DislikeUserError) event;
            handleLikeDislikeUserError(dislikeUserError.getError(), 29);
        }
        if (event instanceof VideoCallEvent.LikeUserError) {
            VideoCallEvent.LikeUserError likeUserError = (VideoCallEvent.LikeUserError) event;
            handleLikeDislikeUserError(likeUserError.getError(), 28);
        }
        if (event instanceof VideoCallEvent.ReportUserError) {
            VideoCallEvent.ReportUserError reportUserError = (VideoCallEvent.ReportUserError) event;
            handleReportUserError(reportUserError.getError(), reportUserError.getSuccess());
        }
        if (event instanceof VideoCallEvent.ReportUserSuccess) {
            VideoCallEvent.ReportUserSuccess reportUserSuccess = (VideoCallEvent.ReportUserSuccess) event;
            handleReportUserSuccess(reportUserSuccess.getReported());
        }
        if (event instanceof VideoCallEvent.FollowUser) {
            VideoCallEvent.FollowUser followUser = (VideoCallEvent.FollowUser) event;
            handleFollowUserEvent(followUser.getUserId(), followUser.getFollowing());
        }
        if (event instanceof VideoCallEvent.FollowUserError) {
            VideoCallEvent.FollowUserError followUserError = (VideoCallEvent.FollowUserError) event;
            handleFollowUserError(followUserError.getError());
        }
        if (event instanceof VideoCallEvent.SendVideoCallMessage) {
            VideoCallEvent.SendVideoCallMessage sendPublicCallMessage = (VideoCallEvent.SendVideoCallMessage) event;
            handlePublicCallMessage(sendPublicCallMessage.getSent(), sendPublicCallMessage.getMessage());
        }
        if (event instanceof VideoCallEvent.AcceptCoinEarningPublicCallSuccess) {
            VideoCallEvent.AcceptCoinEarningPublicCallSuccess acceptCoinEarningPublicCall = (VideoCallEvent.AcceptCoinEarningPublicCallSuccess) event;
            handleAcceptCoinEarningPublicCallResponse(acceptCoinEarningPublicCall.getCoinInfo(), acceptCoinEarningPublicCall.getAccepted());
        }
        if (event instanceof VideoCallEvent.AcceptCoinEarningPublicCallError) {
            VideoCallEvent.AcceptCoinEarningPublicCallError acceptCoinEarningPublicCallError = (VideoCallEvent.AcceptCoinEarningPublicCallError) event;
            handleAcceptCoinEarningPublicCallError(acceptCoinEarningPublicCallError.getError());
        }
        if (event instanceof VideoCallEvent.LeaveVideoCallMatch) {
            handleLeaveVideoCallMatchEvent();
        }
    }

    /**
     * Fades a view in over 1 s, then chains fadeOutAnimation, which waits 2 s and fades out over
     * 0.3 s. The view is therefore on screen for about 3.3 s.
     */
    private void fadeInAnimation(View view) {
        android.view.animation.Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(1.0f);
                    view.setVisibility(View.VISIBLE);
                    fadeOutAnimation(view);
                }
            }

            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Alpha and visibility are set at start and end, so the view ends INVISIBLE and a later
     * fade-in can show it again.
     */
    private void fadeOutAnimation(View view) {
        android.view.animation.Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(2000);
        animation.setDuration(300);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(1.0f);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    // Show the status after animation is cleared
                    if (view == binding.linearlayoutCoinConversationRequest
                            && safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
                        showSafetyStatusPrivateDialogIfAnimationCleared();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * A quick 150 ms fade used by the chat timer. The frame ends GONE until new chat content makes
     * it visible again.
     */
    private void fadeOutAnimationForChatMessages(View view) {
        android.view.animation.Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(150);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Updates the button and the in-call notification optimistically and disables both until
     * handleFollowUserEvent or handleFollowUserError re-enables them. foundUser's own flag is
     * flipped only when the request succeeds.
     */
    private void favoriteAction() {
        // The icon is chosen from the state before the request, so it already shows the state the
        // user asked for.
        binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_non_favorite :  R.drawable.ic_video_favorite);
        binding.buttonUserFavorite.setEnabled(false);

        // Update the in-call notification's favorite state
        binding.inCallNotification.setFavoriteState(!foundUser.isFavorite());
        binding.inCallNotification.setFavoriteButtonEnabled(false);

        if (foundUser.isFavorite()) {
            viewModel.removeFromFavorites(foundUser.getUid());
        } else {
            viewModel.addToFavorites(foundUser.getUid());
        }

        // Marks the favorites list as changed for other screens in the session.
        appSessionManager.setFavoriteListChanged(true);
    }

    /**
     * The number only tags the log line, so logs show which path finished the activity.
     */
    private void finishWithLog(int reason) {
        Timber.d("finish: %d", reason);
        finish();
    }

    /**
     * The screenshot is null when no frame is attached. It is passed with the report and may be
     * shown in the sheet.
     */
    private ReportActionListener getReportActionListener(Bitmap screenshot) {
        return new ReportActionListener() {
            @Override
            public void onReportSubmitted(int reasonInt) {
                // Show progress while server processes it
                GenericProgressDialog.INSTANCE.show(VideoChatActivity.this);
                // Report the user
                viewModel.reportUser(foundUser.getUid(), reasonInt, screenshot, ReportLocation.PUBLIC_CALL);
            }

            @Override
            public void onDismissed() {
                GenericProgressDialog.INSTANCE.dismiss();
            }
        };
    }

    /**
     * Used to find the bitmap of remote video
     *
     * @return Bitmap of the remote image
     */
    private Bitmap getScreenshotOfVideoView() {
        // Returns null before the remote surface exists. The bitmap is screen-sized and filled
        // dark gray first, so areas the surface does not draw are opaque.
        if (remoteVideoSurfaceView != null) {
            final DisplayMetrics dm = new DisplayMetrics();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            defaultDisplay.getMetrics(dm);
            int h = dm.heightPixels;
            Bitmap bmp = Bitmap.createBitmap(dm.widthPixels, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas();
            canvas.setBitmap(bmp);
            Paint paint = new Paint();
            paint.setARGB(255, 40, 40, 40);
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
            remoteVideoSurfaceView.draw(canvas);
            return bmp;
        }
        return null;
    }

    /**
     * Leaves the call for the next screen, only once. The destination is search by default, or the
     * rewarded ad screen depending on the stored action value.
     */
    private void goToSearchOrRewardedAdAction() {
        // Do it only once
        if (goToSearchOrRewardedAdActionCalled) {
            return;
        }
        goToSearchOrRewardedAdActionCalled = true;
        Intent i;
        // Values 2, 3 and 4 may lead to the rewarded ad screen; any other value goes to search.
        int searchAdOrFailureFlag = appSessionManager.getActionValue();
        boolean showRewardedAdIfPossible = (searchAdOrFailureFlag == 4
                || searchAdOrFailureFlag == 3
                || searchAdOrFailureFlag == 2);
        if (showRewardedAdIfPossible) {
            i = new Intent(this, SearchActivity.class);
            // Values 2 and 4 always open the ad screen. Value 3 opens it only when the welcome
            // settings allow an ad now; for example, a canWatchAdAfter time still in the future
            // keeps the search intent.
            if (searchAdOrFailureFlag == 3 ||
                    searchAdOrFailureFlag == 2) {
                if (searchAdOrFailureFlag == 3) {
                    // Get the welcome settings
                    APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
                    if (apiWelcomeSettings != null
                            && apiWelcomeSettings.getAdSettings() != null
                            && apiWelcomeSettings.getAdSettings().rewardedAdSettings != null) {

                        APIRewardedVideoSettings apiRewardedVideoSettings = apiWelcomeSettings.getAdSettings().rewardedAdSettings;
                        // Check if user can watch rewarded ad
                        if (apiRewardedVideoSettings.canWatchAdAfter == null
                                || !new Date(apiRewardedVideoSettings.canWatchAdAfter).after(new Date())) {
                            i = new Intent(this, ShowRewardedAdActivity.class);
                            i.putExtra("fromPage", ShowRewardedAdActivity.PAGE_FROM_VIDEO_CHAT);
                        }
                    }
                } else {
                    // Show rewarded ad
                    i = new Intent(this, ShowRewardedAdActivity.class);
                    i.putExtra("fromPage", ShowRewardedAdActivity.PAGE_FROM_VIDEO_CHAT);
                }
            }
            if (searchAdOrFailureFlag == 4) {
                // Rewarded ad
                i = new Intent(this, ShowRewardedAdActivity.class);
                i.putExtra("fromPage", ShowRewardedAdActivity.PAGE_FROM_VIDEO_CHAT);
            }
        } else {
            i = new Intent(this, SearchActivity.class);
        }
        // A private call of a verified user that ends without a skip and without a rewarded ad
        // leaves through exitActivity, which may show rating or an ad before finishing, instead of
        // opening search.
        if (isCallPrivate && appSessionManager.isProfileVerified() && !showRewardedAdIfPossible && !isPressedSkip) {
            exitActivity();
        } else {
            // The engine leaves the channel and clears its session before the next screen starts.
            resetAgoraEngine();
            safeStartActivity(this, i);
            finishWithLog(3);
        }
    }

    /**
     * Applies server events in list order and skips events without data. Each case updates coins,
     * UI or call state for one event type value.
     */
    private void handleAPIEvents(ArrayList<APIEvent> responses) {
        for (APIEvent eventData : responses) {
            if (eventData.getData() != null) {
                switch (eventData.getType()) {
                    case 1:
                        // The second setCoinInfo argument is a per-call-site tag; each site passes
                        // a different number.
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 83);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        // An open gift sheet also shows the new balance.
                        if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                            if (eventData.getData().getCoinInfo() != null) {
                                int consumedCoin = eventData.getData().getCoinInfo().getCoins().intValue();
                                giftSelectionBottomSheet.setMyCoinsText(consumedCoin);
                            }
                        }
                        setVideoCoinAmount();
                        break;
                    case 2:
                        // Only earnings above zero show the accepted banner. It fades out after
                        // 500 ms, while showCoinConversationRequestAccepted refreshes its texts.
                        if (eventData.getData().getCallCoinEarnings() > 0) {
                            if (binding.linearlayoutCoinConversationRequest.getVisibility() != View.VISIBLE) {
                                binding.linearlayoutCoinConversationRequest.setVisibility(View.VISIBLE);
                                binding.textviewCoinConversationRequestTitle.setText(
                                        SpannableModifiersKt.colorMatch(
                                                getString(R.string.coin_conversation_accepted),
                                                this,
                                                getString(R.string.coin_conversation_part_text),
                                                R.color.flamingo_light
                                        )
                                );
                                binding.textviewCoinConversationRequestDesc.setText(
                                        getString(R.string.coin_conversation_start_to_gain)
                                );
                                // handleAPIEvents runs from a LiveData observer on the main
                                // thread, so this Handler posts the fade back to the main thread.
                                new Handler().postDelayed(() -> fadeOutCoinConversationRequestOnUiThread(), 500);
                            }
                            runOnUiThread(() -> showCoinConversationRequestAccepted(eventData));
                            shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = false;
                        }
                        break;
                    case 3:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 84);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        // The leave is delayed by exitSeconds; for example, 3 gives a 3000 ms
                        // delay before handleEventLeaveWithLikedCheck runs.
                        new Handler().postDelayed(() -> postEventLeaveOnUi(eventData), eventData.getData().getExitSeconds() * 1000);
                        setVideoCoinAmount();
                        break;
                    case 4:
                        // Same delay rule. Afterwards skipUserIfAlive sets leaveReason 13 if none
                        // is set and skips the user.
                        new Handler().postDelayed(() -> postSkipUserOnUi(), eventData.getData().getExitSeconds() * 1000);
                        break;
                    case 5:
                        APIGift gift = eventData.getData().getGift();
                        if (null != gift) {
                            if (eventData.getData().getCallCoinEarnings() > 0) {
                                runOnUiThread(() -> showCoinGainFromEventFirst(eventData));
                            }
                            // Gifts that come from events are shown as received, TYPE_VIDEO.
                            handleGiftItem(gift, APIConversationMessage.TYPE_VIDEO);
                        }
                        break;
                    case 6:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 82);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        popularCallCostPerMinute = eventData.getData().getCost();
                        // The dialog is marked pending before the checks below, so a purchase
                        // close handler can still open it later.
                        shouldShowPopularUserContinueConversationFragment = true;
                        if (isRemoteUserLeft || isUserSkipped) {
                            // Unlike break, this return also drops the remaining events of this
                            // batch once the call is ending.
                            return;
                        }
                        // The dialog opens unless a purchase screen is open; a coin request
                        // timeout lets it open even then. Open gift and report sheets are
                        // dismissed first, so the dialog is not shown under them.
                        if (!isWentToSubscriptionFragment || (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout != null)) {
                            if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                                giftSelectionBottomSheet.dismissAllowingStateLoss();
                                setScreenButtonsStatus(true);
                            }
                            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("reportBottomSheetFragment");
                            if (currentFragment instanceof ReportUserBottomSheetFragment && currentFragment.isAdded()) {
                                ((ReportUserBottomSheetFragment) currentFragment).dismissAllowingStateLoss();
                            }
                            showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                        }
                        setVideoCoinAmount();
                        break;
                    case 7:
                        if (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout != null) {
                            // Event type 7 slides the limited-conversation banner out and hides it
                            // when the animation ends.
                            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
                            binding.linearlayoutPopularLimitedConversation.startAnimation(anim);
                            isFromWeb = eventData.getData().isFromWeb();
                            // Only web calls carry a new safety status with this event, and it can
                            // trigger the private popup.
                            if (isFromWeb) {
                                int safetyStatusValue = eventData.getData().getSafetyStatus();
                                safetyStatus = MatchSafetyStatus.Companion.fromValue(safetyStatusValue);
                                privatePopupListener();
                            }
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    if (!isDestroyed()) {
                                        binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        APIVIPState vipState = foundUser.getVipState();
                        VipUserExtensionsKt.applyBadge(binding.bottomViewVipStateBadgeImage, vipState);
                        VipUserExtensionsKt.applyBackgroundBorder(binding.remoteVideoViewContainerOuter, vipState);
                        setProfileLayout(vipState);
                        // Heartbeat stage 3; other call sites pass 1, 2 and 4 as the call
                        // progresses.
                        beaconManager.startMatchHeartbeat(getLifecycle(), 3, otherAgoraUID);
                        startCoinPricedChatTimer();
                        // When the call turned private after payment, the private dialog waits for
                        // any popup animation. shouldShowPaidCallNotEarnedCoinDialogAfterSwitch
                        // arms the exit warning until coins are earned.
                        if (safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
                            showSafetyStatusBadge(true);
                            isCallPrivate = true;
                            if (eventData.getData().getCallCoinEarnings() == 0) {
                                showSafetyStatusPrivateDialogIfAnimationCleared();
                            }
                            shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = true;
                        }
                        if (eventData.getData().getCallCoinEarnings() > 0) {
                            runOnUiThread(() -> showCoinGainFromEventSecond(eventData));
                            new Handler().postDelayed(() -> fadeOutCoinConversationRequestAgainOnUiThread(), 500);
                            shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = false;
                        }
                        break;
                    case 8:
                        // The warning is inserted before the first received message, so it sits
                        // above that message in the list.
                        showChatWarningMessage();
                        synchronized (messageReceivedLock) {
                            APILiveChatTextMessage data = eventData.getData().getMessage();
                            if (data != null) {
                                Timber.d(String.format("APILiveChatTextMessage: %s %s %s",
                                        data.getOwner(), data.getText(), data.getLanguage()));

                                binding.framelayoutMessage.setVisibility(View.VISIBLE);
                                binding.framelayoutMessage.setAlpha(1f);
                                if (!isKeyboardOpen) {
                                    startDisappearAnimationCountDownTimer();
                                }

                                // Owner TYPE_VIDEO makes getItemViewType draw this as the other
                                // side's text.
                                APIConversationTextMessage convMessage = new APIConversationTextMessage(null,
                                        String.valueOf(data.getOwner()), null, APIConversationMessage.TYPE_VIDEO, APIConversationMessage.TYPE_TEXT,
                                        null, data.getText(), false, data.getLanguage());

                                if (messageAdapter == null) {
                                    ArrayList<APIConversationMessage> messages = new ArrayList<>();
                                    messages.add(convMessage);

                                    messageAdapter = new MessageAdapter(messages, this);
                                    binding.recycleviewMessage.setAdapter(messageAdapter);
                                    setTouchListenerToMessageAdapter();
                                } else {
                                    messageAdapter.addNewSelfTextMessage(convMessage);
                                    messageAdapter.notifyDataSetChanged();
                                    binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
                                }
                            }
                        }
                        break;
                    case 9:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 85);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        showPopularRating = eventData.getData().isShowPopularRating();
                        if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                            if (eventData.getData().getCoinInfo() != null) {
                                int consumedCoin = eventData.getData().getCoinInfo().getCoins().intValue();
                                giftSelectionBottomSheet.setMyCoinsText(consumedCoin);
                            }
                        }
                        beaconManager.startMatchHeartbeat(getLifecycle(), 4, otherAgoraUID);
                        // With showCoinInfo 0 the conversation timer starts. Otherwise the coin
                        // amount shows, and tapping it opens purchase with service type 24.
                        if (showCoinInfo == 0) {
                            startCoinPricedChatTimer();
                        } else {
                            binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                            binding.relativelayoutCoinAmount.setOnClickListener((coinAmountView) -> onCoinPurchaseClickedFromEvent(coinAmountView));
                            setVideoCoinAmount();
                        }
                        break;
                    case 10:
                        // Only bot matches end on this event, through onRemoteUserLeft.
                        if (isBotMatch) {
                            onRemoteUserLeft();
                        }
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Handles a failed accept. A dialog timeout that fired meanwhile takes priority. Coin errors
     * refresh the balance and open the hybrid view or the purchase fragment. Other errors show
     * their message.
     */
    private void handleAcceptCoinEarningPublicCallError(FunctionError e) {
        isStartRequestPopularUserChatOngoing = false;
        if (!isDestroyed()) {
            GenericProgressDialog.INSTANCE.dismiss();
            if (isPopularUserContinueConversationTimeoutTimerFinished) {
                popularUserContinueConversationTimeoutOccurred();
            } else if (e != null) {
                if (e.getApiErrorCode() == APIError.COIN_ERROR || e.getApiErrorCode() == APIError.ERROR_CODE_51_B) {
                    if (e instanceof CoinFunctionError) {
                        updateCoinInfoFromErrorAndShowToastIfNecessary((CoinFunctionError) e);
                        // check insufficient coin dialog, remove
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment currentCoinFrag = fragmentManager.findFragmentByTag("purchaseCoinFragment");
                        if (currentCoinFrag != null) {
                            fragmentManager.beginTransaction().remove(currentCoinFrag).commitAllowingStateLoss();
                        }
                        // isCoinLimitReached chooses the hybrid view. Otherwise a purchase
                        // fragment in insufficient mode opens, and closing it leads to
                        // handleAcceptCoinEarningBooleanResult.
                        if (NavigationExtensionKt.isCoinLimitReached()) {
                            NavigationExtensionKt.navigateToHybridView(getSupportFragmentManager(), this, (requestCode, resultCode) -> handleAcceptCoinEarningResult(requestCode, resultCode), null, 7);
                        } else {
                            purchaseCoinFragment = PurchaseCoinFragment.newInstance(7);
                            purchaseCoinFragment.setOnCloseListener((closeEnable) -> handleAcceptCoinEarningBooleanResult(closeEnable));
                            Bundle args = new Bundle();
                            args.putString("pageMode", "insufficient");
                            purchaseCoinFragment.setArguments(args);
                            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        // The keyboard observer stays detached while purchasing; the close
                        // handlers attach it again.
                        if (keyboardHeightProvider != null) {
                            keyboardHeightProvider.setKeyboardHeightObserver(null);
                        }
                        isWentToSubscriptionFragment = true;
                        setVideoCoinAmount();
                    }
                } else if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                    ContextExtensionKt.showToast(this, e.getMessage(), null, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * A successful accept closes the continue dialog, stores coins and starts heartbeat stage 4.
     * It then starts either the conversation timer or the coin amount display, as event type 9
     * does.
     */
    private void handleAcceptCoinEarningPublicCallResponse(APICoinInfo coinInfo, Boolean showPopularRating) {
        isStartRequestPopularUserChatOngoing = false;
        if (!isDestroyed()) {
            GenericProgressDialog.INSTANCE.dismiss();
            if (popularUserContinueConversationFragment != null) {
                popularUserContinueConversationFragment.dismissAllowingStateLoss();
            }
            coinInfoManager.setCoinInfo(coinInfo, 88);
            APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this);
            this.showPopularRating = showPopularRating;
            coinEarningPublicCallAccepted = true;
            beaconManager.startMatchHeartbeat(getLifecycle(), 4, otherAgoraUID);
            if (showCoinInfo == 0) {
                startCoinPricedChatTimer();
            } else {
                binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                binding.relativelayoutCoinAmount.setOnClickListener((coinAmountView) -> onCoinPurchaseFromAcceptClicked(coinAmountView));
                setVideoCoinAmount();
            }
        }
    }

    /**
     * Restores the button and notification from foundUser's unchanged flag, undoing the optimistic
     * change made in favoriteAction.
     */
    private void handleFollowUserError(FunctionError e) {
        if (!isDestroyed()) {
            if (e != null && !StringExtensionsKt.isNullOrEmpty(e.getMessage())) {
                ContextExtensionKt.showToast(this, e.getMessage(), null, Toast.LENGTH_SHORT);
            }
            if (foundUser != null) {
                binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                binding.inCallNotification.setFavoriteState(foundUser.isFavorite());
            }
            binding.buttonUserFavorite.setEnabled(true);
            binding.inCallNotification.setFavoriteButtonEnabled(true);
        }
    }

    /**
     * show true means the request succeeded, so foundUser's flag is flipped to match the
     * optimistic UI. false restores the UI from the unchanged flag. Both cases re-enable the
     * buttons.
     */
    private void handleFollowUserEvent(String code, Boolean show) {
        if (!isDestroyed()) {
            if (!StringExtensionsKt.isNullOrEmpty(code)) {
                ContextExtensionKt.showToast(this, code, null, Toast.LENGTH_SHORT);
            }
            if (foundUser != null) {
                if (show)
                    foundUser.setIsFavorite(!foundUser.isFavorite());
                else {
                    binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                    binding.inCallNotification.setFavoriteState(foundUser.isFavorite());
                }
            }
            binding.buttonUserFavorite.setEnabled(true);
            binding.inCallNotification.setFavoriteButtonEnabled(true);
        }
    }

    /**
     * Stores the coins returned after a sent gift, refreshes the amount and closes the gift sheet.
     */
    private void handleGiftData(APICoinInfo coinInfo) {
        coinInfoManager.setCoinInfo(coinInfo, 86);
        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this);
        setVideoCoinAmount();
        if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
            giftSelectionBottomSheet.dismissAllowingStateLoss();
        }
    }

    /**
     * TYPE_AUDIO marks a gift the user sent; anything else is a received gift. Video, Lottie and
     * PNG gifts go to the big gift queue and others to the small sent view, and every gift also
     * gets a chat row once its image loads.
     */
    private void handleGiftItem(APIGift gift, int messageType) {
        if (messageType == APIConversationMessage.TYPE_AUDIO) {
            gift.ownerType = APIGiftOwnerType.OWNER_SELF;
        } else {
            gift.ownerType = APIGiftOwnerType.OWNER_OTHER;
        }
        APIGiftType giftType = gift.giftType;
        if (giftType == APIGiftType.VIDEO_GIFT || giftType == APIGiftType.LOTTIE || giftType == APIGiftType.PNG) {
            binding.bigGiftView.addBigGiftToQueue(gift);
        } else {
            showGiftSentView(gift, messageType);
        }
        prepareGiftImageForChat(gift, messageType);
    }

    /**
     * Treats the other side leaving like a skip, after the paid-call warning when it applies.
     */
    private void handleLeaveVideoCallMatchEvent() {
        ContextExtensionKt.showToast(this, null, R.string.user_left_call, Toast.LENGTH_SHORT);
        isPressedSkip = true;
        // When the warning is shown, its close-call button runs skipUser; otherwise skipUser runs
        // now.
        if (!shouldShowPaidCallNotEarnedCoinDialog(this::skipUser)) {
            skipUser();
        }
    }

    /**
     * Only logs a diagnostic, with the error message under "desc" when there is an error. Failures
     * while logging are swallowed.
     */
    private void handleLikeDislikeUserError(FunctionError e, Integer type) {
        try {
            HashMap<String, String> errors = null;
            if (e != null) {
                errors = new HashMap<>();
                errors.put("desc", e.getMessage());
            }
            diagnosticManager.logDiagnostic(type, errors);
        } catch (Exception exception) {
        }
    }

    /**
     * The first argument is the send result. On success the local echo is replaced by the server
     * copy, which may carry a translation. On failure the echo is removed.
     */
    private void handlePublicCallMessage(Boolean showPopularRating, APILiveChatTextMessage liveChatTextMessage) {
        if (!isDestroyed()) {
            if (showPopularRating && liveChatTextMessage != null && messageAdapter != null) {
                Timber.d(String.format("APILiveChatTextMessage: %s %s %s",
                        liveChatTextMessage.getOwner(), liveChatTextMessage.getText(), liveChatTextMessage.getLanguage()));

                APIConversationTextMessage convMessage = new APIConversationTextMessage(null,
                        String.valueOf(liveChatTextMessage.getOwner()), null, APIConversationMessage.TYPE_AUDIO, APIConversationMessage.TYPE_TEXT,
                        null, liveChatTextMessage.getText(), false, liveChatTextMessage.getLanguage());

                ArrayList<APIConversationMessage> messages = new ArrayList<>();
                messages.add(convMessage);

                if (messageAdapter == null) {
                    messageAdapter = new MessageAdapter(messages, this);
                    binding.recycleviewMessage.setAdapter(messageAdapter);
                    setTouchListenerToMessageAdapter();
                } else {
                    // appendMessages skips the server copy if a row with the same id is already
                    // present.
                    messageAdapter.removeSelfTextMessage(newTextMessageToSent);
                    messageAdapter.appendMessages(messages);
                }
            } else if (messageAdapter != null) {
                messageAdapter.removeSelfTextMessage(newTextMessageToSent);
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides the remote camera-off and speaking views for clip matches, unless the frames are
     * swapped.
     */
    private void handleRemoteCameraOnUiForHaremUsers() {
        if (!isLocalFrameSwitchedToRemoteFrame) {
            binding.textviewRemoteCameraOff.setVisibility(View.GONE);
            binding.lottieSpeakingRemote.setVisibility(View.GONE);
            binding.imageviewRemoteCameraOff.setVisibility(View.GONE);
        }
    }

    /**
     * Only the progress dialog is closed; the call goes on.
     */
    private void handleReportUserError(FunctionError e, Boolean isTargetBlocked) {
        GenericProgressDialog.INSTANCE.dismiss();
    }

    /**
     * A successful report ends the call with leaveReason 9 unless a reason is already set.
     */
    private void handleReportUserSuccess(Boolean isTargetBlocked) {
        if (!isDestroyed()) {
            GenericProgressDialog.INSTANCE.dismiss();
            ContextExtensionKt.showToast(this, null, R.string.received_report, Toast.LENGTH_SHORT);
            if (leaveReason == null) {
                leaveReason = 9;
            }
            finishWithLog(7);
        }
    }

    /**
     * Handles a failed gift send. Coin errors refresh the balance and open purchase, whose close
     * handlers may resend the gift. Codes 51_A and 53 drop the optimistic chat row. Other errors
     * show their message.
     */
    private void handleSendPublicCallGiftError(FunctionError error) {
        if (isDestroyed()) {
            return;
        }
        GenericProgressDialog.INSTANCE.dismiss();
        if (error == null) {
            return;
        }
        if (error.getApiErrorCode() == APIError.COIN_ERROR) {
            if (error instanceof CoinFunctionError) {
                CoinFunctionError errorCoinFunction = (CoinFunctionError) error;
                coinInfoManager.setCoinInfo(errorCoinFunction.getCoinInfo(), 87);
                APIWelcomeSettings.applyCoinInfoToSettings(errorCoinFunction.getCoinInfo(), this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(PURCHASE_COIN_FRAGMENT_TAG);
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                if (NavigationExtensionKt.isCoinLimitReached()) {
                    NavigationExtensionKt.navigateToHybridView(fragmentManager, this,
                            (requestCode, resultCode) -> handleSendPublicCallGiftResult(requestCode, resultCode), null, 11);
                } else {
                    purchaseCoinFragment = PurchaseCoinFragment.newInstance(11);
                    purchaseCoinFragment.setOnCloseListener(fromTopUpButton -> handleSendPublicCallGiftBooleanResult(fromTopUpButton));

                    Bundle bundle = new Bundle();
                    bundle.putString("pageMode", "insufficient");
                    purchaseCoinFragment.setArguments(bundle);

                    transaction.add(purchaseCoinFragment, PURCHASE_COIN_FRAGMENT_TAG);
                    transaction.commitAllowingStateLoss();
                }
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                }
                isWentToSubscriptionFragment = true;
                setVideoCoinAmount();
            }
        } else if (error.getApiErrorCode() == APIError.ERROR_CODE_51_A && viewModel.getGiftToSend() != null) {
            if (messageAdapter != null) {
                messageAdapter.removeLastGiftMessage(viewModel.getGiftToSend());
            }
            FreeCoinUsageErrorHandler.INSTANCE.handleCoinLimitError(this, viewModel.getGiftToSend().cost,
                    coinInfoManager, error.getMessage(), integer -> showCoinPurchaseFragmentFromGift(integer));
        } else if (error.getApiErrorCode() == APIError.ERROR_CODE_53) {
            if (messageAdapter != null) {
                messageAdapter.removeLastGiftMessage(viewModel.getGiftToSend());
            }
            ContextExtensionKt.showToast(this, null, R.string.unavailable_gift, Toast.LENGTH_SHORT);
        } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
            ContextExtensionKt.showToast(this, error.getMessage(), null, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Camera off shows the own blurred picture and enables volume indication, so the speaking
     * animation can react to the voice.
     */
    private void handleTurningLocalCameraOffUI() {
        runOnUiThread(() -> showLocalCameraOffUi());
        agoraEngineManager.enableAudioVolumeIndication(true);
    }

    final void handleTurningLocalCameraOnUI() {
        runOnUiThread(() -> showLocalCameraOnUi());
    }

    final void handleTurningLocalMicrophoneOffUI() {
        runOnUiThread(() -> showLocalMicrophoneOffUi());
    }

    /**
     * Same as the local camera-off UI but with the found user's picture, used while the frames are
     * swapped.
     */
    final void handleTurningRemoteCameraOffUIWhenLocalAndRemoteFramesAreSwitched() {
        runOnUiThread(() -> showRemoteCameraOffUiWhenSwitched());
        agoraEngineManager.enableAudioVolumeIndication(true);
    }

    /**
     * Runs on the calling thread. The camera-off label and icon show only while the remote camera
     * is off and the frames are not swapped.
     */
    final void handleTurningRemoteCameraOnUI() {
        int visibility = !isRemoteVideoEnabled && !isLocalFrameSwitchedToRemoteFrame ? View.VISIBLE : View.GONE;
        binding.textviewRemoteCameraOff.setVisibility(visibility);
        binding.lottieSpeakingRemote.setVisibility(View.GONE);
        binding.imageviewRemoteCameraOff.setVisibility(visibility);
    }

    private void handleTurningRemoteMicrophoneOffUI() {
        runOnUiThread(() -> showRemoteMicrophoneOffUi());
    }

    /**
     * Shows the remote camera-off views and, unless the remote side is muted, the speaking
     * animation.
     */
    final void handleTurningRemoteMicrophoneOnUI() {
        binding.imageviewRemoteCameraOff.setVisibility(View.VISIBLE);
        binding.textviewRemoteCameraOff.setVisibility(View.VISIBLE);
        if (!isRemoteSoundMuted) {
            binding.lottieSpeakingRemote.setVisibility(View.VISIBLE);
        }
        agoraEngineManager.enableAudioVolumeIndication(true);
    }

    private void hideLeftToVideoView() {
        if (isDestroyed()) {
            return;
        }
        runOnUiThread(() -> hideViewPurpleInfo());
    }

    /**
     * Undoes showSafeMode. The blur image view becomes visible again, and the blur notice returns
     * when blurring still applies.
     */
    private void hideSafeMode() {
        isSafeModeOpen = false;
        binding.imageviewSafeMode.setImageResource(R.drawable.ic_camera_safe_mode_shadow);
        if (safeModeVisibilityCountDownTimer != null) {
            safeModeVisibilityCountDownTimer.cancel();
        }
        binding.linearlayoutSafeMode.setVisibility(View.GONE);
        binding.imageviewBlur.setVisibility(View.VISIBLE);
        if (isRemoteVideoEnabled && isFaceBlurActive()) {
            binding.linearlayoutBlurInfoMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs initUI before the detection and listener setup, so the blur checks use the match's
     * settings rather than the defaults.
     */
    private void initActivity() {
        if (isOnlyVoiceChat) {
            binding.buttonHamburgerMenu.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaker_on));
        }
        initOnClicks();
        mediaRouter = (MediaRouter) getSystemService(MEDIA_ROUTER_SERVICE);
        initUI();
        collectWebSocketEvents();
        if (faceBlurSettings.blurOn) {
            agoraVideoManager.setDetectionSettings(ImageDetectionSettingsKt.toDetectionSettings(faceBlurSettings));
        }
        agoraVideoManager.setLifecycleScope(LifecycleOwnerKt.getLifecycleScope(this));
        agoraVideoManager.setProcessListener(this);
        agoraVideoManager.setBitmapListener(videoFrameBitmapListener);
        Timber.d("faceBlurSettings.detectionFrameLimitRemote: %s", faceBlurSettings.detectionFrameLimitRemote);
        Timber.d("faceBlurSettings.faceRationToFrame: %s", faceBlurSettings.faceRatioToFrame);
    }

    /**
     * Creates the engine session and registers the handlers, then sets up audio-only or video
     * depending on isOnlyVoiceChat.
     */
    private void initAgoraEngine() {
        initializeAgoraEngine();
        if (isOnlyVoiceChat) {
            setupForIsolatedRegion();
        } else {
            setupForGlobalRegion();
        }
    }

    /**
     * Used for real matches, which need the channel.
     */
    private void initAgoraEngineAndJoinChannel() {
        initAgoraEngine();
        joinChannel();
    }

    /**
     * Used by bot and clip matches, which set up the engine but never join a channel.
     */
    private void initAgoraEngineAndStartPreview() {
        initAgoraEngine();
    }

    // No-op unless the face filter is active. The backup data is read asynchronously and delivered
    // to applyFaceUnityMakeup.
    private void initFaceUnity() {
        if (!isFaceFilterActive) {
            return;
        }
        keyValueStorage.<String>readField(
                keyValueStorage::getFaceUnityBackupData,
                faceData -> applyFaceUnityMakeup(faceData)
        );
    }

    /**
     * onResume calls this each time, so any previous provider is closed first. start is posted so
     * the root view is attached before it runs.
     */
    private void initKeyboardProvider() {
        if (binding == null) {
            return;
        }
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        binding.rootView.post(() -> startKeyboardHeightProvider());
    }

    /**
     * Loads the looping spectrum clip in a paused state; handleRemoteUserReady or the clip connect
     * path starts it.
     */
    private void initLocalVideo() {
        MediaPlayerItem mediaPlayerItem = new MediaPlayerItem(String.valueOf(R.raw.spectrum), MediaItemSource.RAW, MediaPlayerType.VIDEO);
        mediaPlayerItem.setPlayWhenReady(false);
        mediaPlayerItem.setRepeatEnabled(true);
        mediaPlayerItem.setScalingMode(VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        binding.viewSoundVideo.setMediaPlayer(spectrumMediaPlayerManager.get().getMediaPlayer());
        spectrumMediaPlayerManager.get().loadMedia(this, mediaPlayerItem);
    }

    /**
     * The menu and report buttons use setSingleOnClickListener; every other button goes through
     * onClick.
     */
    private void initOnClicks() {
        binding.buttonBlurInfoMessage.setOnClickListener(this);
        binding.localVideoViewContainerOuter.setOnClickListener(this);
        binding.imageviewSafeMode.setOnClickListener(this);
        binding.buttonOpenChat.setOnClickListener(this);
        binding.imageviewTranslation.setOnClickListener(this);
        binding.buttonExitVideo.setOnClickListener(this);
        binding.buttonExit.setOnClickListener(this);
        binding.buttonSkipVideo.setOnClickListener(this);
        binding.buttonSkip.setOnClickListener(this);
        binding.viewVideo.setOnClickListener(this);
        binding.buttonGift.setOnClickListener(this);
        binding.buttonSend.setOnClickListener(this);
        binding.buttonUserFavorite.setOnClickListener(this);
        binding.blurredSkipButton.setOnClickListener(this);
        binding.framelayoutMessage.setOnClickListener(this);
        binding.recycleviewMessage.setOnClickListener(this);
        com.lordavex.who.utilities.ViewExtensionsKt.setSingleOnClickListener(binding.buttonHamburgerMenu, v -> onHamburgerOrSoundClicked(v));
        com.lordavex.who.utilities.ViewExtensionsKt.setSingleOnClickListener(binding.buttonReport, v -> onReportButtonClicked(v));
        com.lordavex.who.utilities.ViewExtensionsKt.setSingleOnClickListener(binding.imageviewReport, v -> onReportViewClicked(v));
    }

    private void initTimings() {
        APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
        if (apiWelcomeSettings != null) {
            Map<String, Integer> timings = apiWelcomeSettings.getTiming();
            if (timings == null) {
                // With no timing map the fields keep their initial values, which are the
                // defaults above.
                return;
            }
            // A missing or zero timing falls back to its default
            Integer skipEnabledSeconds = timings.get("skipWait");
            // For example, skipWait 15 sets 15 seconds, while 0 or no key sets 10. The other four
            // timings follow the same rule.
            if (skipEnabledSeconds == null || skipEnabledSeconds == 0) {
                this.skipEnabledSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_SKIP_ENABLE_TIMING;
            } else {
                this.skipEnabledSeconds = skipEnabledSeconds;
            }
            Integer leftToVideoSeconds = timings.get("audioOnlyWait");
            if (leftToVideoSeconds == null || leftToVideoSeconds == 0) {
                this.leftToVideoSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_LEFT_TO_VIDEO_TIMING;
            } else {
                this.leftToVideoSeconds = leftToVideoSeconds;
            }
            Integer killVideoSeconds = timings.get("heartbeatValidDelay");
            if (killVideoSeconds == null || killVideoSeconds == 0) {
                this.killVideoSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_KILL_VIDEO_TIMING;
            } else {
                this.killVideoSeconds = killVideoSeconds;
            }
            Integer remoteVideoBlockSeconds = timings.get("videoOpenCountdown");
            if (remoteVideoBlockSeconds == null || remoteVideoBlockSeconds == 0) {
                this.remoteVideoBlockSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_REMOTE_VIDEO_BLOCK_WAIT;
            } else {
                this.remoteVideoBlockSeconds = remoteVideoBlockSeconds;
            }
            Integer blurSkipWaitSeconds = timings.get("blurSkipWait");
            if (blurSkipWaitSeconds == null || blurSkipWaitSeconds == 0) {
                this.blurSkipWaitSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_BLUR_SKIP_WAIT;
            } else {
                this.blurSkipWaitSeconds = blurSkipWaitSeconds;
            }
        }
    }

    /**
     * Reads the match and fills every call field, builds the remote user's UI, then starts the
     * clip, bot or channel path. It finishes the activity when the match or channel data is
     * incomplete.
     */
    private void initUI() {
        binding.bigGiftView.init(getLifecycle());

        MatchData matchData = askMatchManager.getMatchData();
        // Without complete match data there is nothing to connect to, so the activity finishes.
        if (matchData == null || matchData.getFoundUser() == null || matchData.getFoundChannelName() == null
                || matchData.getAskForMatchId() == null) {
            finishWithLog(9);
            return;
        }
        foundUser = matchData.getFoundUser();
        foundChannelName = matchData.getFoundChannelName();

        ownAgoraUID = matchData.getMatch().getAgoraId();

        apiHaremMatch = matchData.getMatch().getHarem();
        askForMatchId = matchData.getAskForMatchId();
        callType = matchData.getMatch().getCallType();
        callTypeSpecific = matchData.getMatch().getCallTypeSpecific();

        if (callTypeSpecific != null) {
            popularCallCostPerMinute = callTypeSpecific.perMinuteCost;
            limitedConversationEnabledSeconds = callTypeSpecific.previewDuration;
        }

        callMonitoring = matchData.getMatch().getCallMonitoring();

        // Replaces the defaults, so blurOn and the other blur options now come from the server.
        faceBlurSettings = matchData.getMatch().getBlurSettings();
        String intializeFiveSecondFirst = matchData.getMatch().getCallInfoText();
        String intializeFiveSecondSecond = matchData.getMatch().getCallCameraOpenInfoText();
        isSuitableForTranslation = matchData.getMatch().isSuitableForTranslation();
        isChatAvailable = matchData.getMatch().isChatAvailable();
        isBotMatch = matchData.getMatch().isBotMatch();
        callWarningText = matchData.getMatch().getCallWarningText();
        callChatWarningText = matchData.getMatch().getCallChatWarningText();
        shouldShowTooltipVoiceOnReportButton = matchData.getMatch().getShouldShowTooltipVoiceOnReportButton();
        shouldShowTooltipVideoOnReportButton = matchData.getMatch().getShouldShowTooltipVideoOnReportButton();
        shouldIncludeFrameForPublicReport = matchData.getMatch().getShouldIncludeFrameForPublicReport();
        safetyStatus = matchData.getMatch().getSafetyStatus();
        showCallSafetyDialog = matchData.getMatch().getShowCallSafetyDialog();
        showCoinInfo = matchData.getMatch().getShowCoinInfo();

        showVipAnimation = matchData.getMatch().getShowVipAnimation();
        agoraQuality = matchData.getMatch().getAgoraQuality();

        if (faceBlurSettings.blurInfoButtonTitle != null) {
            binding.buttonBlurInfoMessage.setText(faceBlurSettings.blurInfoButtonTitle);
        }

        if (faceBlurSettings.askForBlur && faceBlurSettings.askForBlurContentWarningText != null) {
            binding.textviewBlurInfoMessage.setText(faceBlurSettings.askForBlurContentWarningText);
        } else if (faceBlurSettings.blurInfoMessage != null) {
            binding.textviewBlurInfoMessage.setText(faceBlurSettings.blurInfoMessage);
        }

        // The call info and camera-open texts fill the first info panel.
        showFiveSecondInfoView(intializeFiveSecondFirst, intializeFiveSecondSecond);

        if (foundUser != null && !StringExtensionsKt.isNullOrEmpty(foundUser.getPpImageUrl())) {
            binding.circularProfilePictureRemote.loadImageWithThumbnail(
                    foundUser.getPpImageUrl(),
                    foundUser.getPpThumbnailUrl(),
                    false
            );
        }

        if (foundUser != null
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getName())
                && foundUser.getAge() != 0) {
            binding.textviewNameAge.setText(String.format(
                    getString(R.string.popular_user_name_age),
                    foundUser.getName(),
                    foundUser.getAge())
            );
        } else if (foundUser != null && !StringExtensionsKt.isNullOrEmpty(foundUser.getName())) {
            binding.textviewNameAge.setText(foundUser.getName());
        }

        if (foundUser != null && foundUser.getCountry() != null) {
            binding.textviewPopularUserCountry.setText(foundUser.getCountry().getName());
            Glide.with(this)
                    .load(foundUser.getCountry().getFlag())
                    .into(binding.imageviewPopularUserCountry);


            binding.textviewVipUserCountry.setText(foundUser.getCountry().getName());
            Glide.with(this)
                    .load(foundUser.getCountry().getFlag())
                    .into(binding.imageviewVipUserCountry);
        }

        // Popularity 1 gets the popular rows, unless settings ignore popularity UI, and the
        // gradient border. Other users get the VIP badge and border instead.
        if (foundUser != null && foundUser.getPopularity() == 1) {
            APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
            if (welcomeSettings != null && welcomeSettings.isIgnorePopularityUi()) {
                binding.linearlayoutPopularUser.setVisibility(View.GONE);
                binding.linearlayoutPopularUserText.setVisibility(View.GONE);
            } else {
                binding.linearlayoutPopularUser.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularUserText.setVisibility(View.VISIBLE);
            }

            binding.remoteVideoViewContainerOuter.setBackground(ContextCompat.getDrawable(
                    this,
                    R.drawable.background_border_video_and_call_gradient
            ));
        } else if (foundUser != null) {
            APIVIPState vipState = foundUser.getVipState();
            VipUserExtensionsKt.applyBadge(binding.bottomViewVipStateBadgeImage, vipState);
            VipUserExtensionsKt.applyBackgroundBorder(binding.remoteVideoViewContainerOuter, vipState);
            setProfileLayout(vipState);
        }

        // -1 keeps the like row hidden. For example, 1234567 is formatted as 1,234,567 in a locale
        // that groups with commas.
        if (foundUser != null && foundUser.getLikeCount() != -1) {
            binding.linearlayoutLikeCountTop.setVisibility(View.VISIBLE);
            binding.textviewPopularUserLikeCountSmall.setText(new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(foundUser.getLikeCount()));
        }

        if (foundUser != null) {
            binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
        }

        boolean isUserReseller = foundUser != null && foundUser.isReseller() != null && foundUser.isReseller();
        boolean isUserAgency = foundUser != null && foundUser.isAgency() != null && foundUser.isAgency();
        binding.resellerBadge.setItem(new UserBadgeUiModel(isUserReseller, R.string.reseller_badge_official));
        binding.agencyBadge.setItem(new UserBadgeUiModel(isUserAgency, null));

        // A match without a clip also needs a channel name.
        if (foundUser == null || (apiHaremMatch == null && StringExtensionsKt.isNullOrEmpty(foundChannelName))) {
            finishWithLog(8);
            return;
        }

        // Timings must be read before the blurred-profile delay below uses blurSkipWaitSeconds.
        initTimings();

        if (matchData.getMatch().getInitialScreenType() == MatchInitialScreenType.BLURRED_PROFILE_PICTURE) {
            binding.frameLayoutBlurredProfile.setVisibility(View.VISIBLE);
            blurredProfileBlurTransformation = new BlurTransformation(false);

            Glide.with(this)
                    .asBitmap()
                    .load(foundUser.getPpImageUrl())
                    .transform(blurredProfileBlurTransformation)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            if (!isDestroyed()) {
                                binding.imageViewBlurredProfile.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            // The blurred skip button appears after blurSkipWaitSeconds; 5 gives 5000 ms.
            new Handler().postDelayed(() -> postShowBlurredSkipButton(), blurSkipWaitSeconds * 1000L
            );
        }

        keyValueStorage.increaseRatingRequirementCount();
        if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS
                || callType == MatchCallType.VIDEO_OPEN_IMMEDIATE) {
            binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
        }

        // Only this call type starts on the spectrum clip, and a failure to load it is ignored.
        if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
            try {
                initLocalVideo();
            } catch (Exception e) { }
        }

        // Starts server event observation for this channel and the heartbeat at stage 1.
        // matchStatusListener ends the call if the match is declined or skipped.
        viewModel.observeCallEvents(foundChannelName);
        beaconManager.observeStatusUpdate(getLifecycle(), updateData -> matchStatusListener(updateData));
        beaconManager.startMatchHeartbeat(getLifecycle(), 1, otherAgoraUID);

        // From here on the call ends if the heartbeat goes stale. The connection paths cancel this
        // check once the other side is there.
        runKillVideoTimer();
        initUserInfo();
        receivedMatchTime = System.currentTimeMillis();

        if (apiHaremMatch != null
                && (!StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getAudioUrl())
                || !StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getVideoUrl()))) {
            // Type 1 with audio plays audio and type 2 with video plays video. Any other
            // combination finishes the activity.
            if (apiHaremMatch.getType() == 1
                    && !StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getAudioUrl())) {
                startFakeRecording(apiHaremMatch.getAudioUrl());
            } else if (apiHaremMatch.getType() == 2
                    && !StringExtensionsKt.isNullOrEmpty(apiHaremMatch.getVideoUrl())) {
                startFakeVideoProcedure();
            } else {
                finishWithLog(10);
                return;
            }
        } else if (isBotMatch) {
            if (!isDestroyed()) {
                initAgoraEngineAndStartPreview();
            }

            cancelKillVideoTimerIfRunning();
            callStartTime = System.currentTimeMillis();

            if (foundUser.getUid() != null
                    && askForMatchId != null && foundChannelName != null
                    && !isEnterConnectionAnalyticsSent) {
                isEnterConnectionAnalyticsSent = true;
                viewModel.enterConnection(foundUser.getUid(),
                        receivedMatchTime,
                        askForMatchId,
                        foundChannelName);
            }
            showRemoveVideoView();
            handleTurningRemoteCameraOnUI();
            setRemoteMicrophoneVisibility(true);
        } else {
            if (foundChannelName == null) {
                finishWithLog(11);
                return;
            }

            // Real matches start the slowness watchdogs and join the channel. Legacy search skips
            // the found-user watchdog.
            startSelfSlowConnectionCheckTimer();
            if (!matchData.isComingFromLegacySearch()) {
                startFoundUserSlowConnectionCheckTimer();
            }
            initAgoraEngineAndJoinChannel();
        }

        if (matchData.isComingFromLegacySearch()) {
            appSessionManager.incrementActionIndex();
        }

        // The ad is preloaded now, so it can be ready when the call ends.
        if (shouldShowInterstitialAd()) {
            setupInterstitialAd();
        }

        // Fallback that shows the right-hand buttons after 10 s.
        startTimeoutSkipEnabledCountDownTimer();

        // stackFromEnd keeps the newest messages at the bottom of the overlay.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        binding.recycleviewMessage.setLayoutManager(layoutManager);

        binding.edittextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty or whitespace-only field hides the translate icon. The icon shows only
                // when translation and chat are both enabled.
                if (s.toString().trim().length() == 0) {
                    binding.imageviewTranslation.setVisibility(View.GONE);
                } else if (!StringExtensionsKt.isNullOrEmpty(binding.edittextMessage.getText().toString().trim())
                        && isSuitableForTranslation
                        && isChatAvailable) {
                    binding.imageviewTranslation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The back key while typing closes the chat input.
        binding.edittextMessage.setKeyImeChangeListener((keyCode, event) -> handleKeyBackForKeyboard(keyCode, event));

        // Enter hides the keyboard and closes the input.
        binding.edittextMessage.setOnKeyListener((v, keyCode, event) -> onEnterKeyPressed(v, keyCode, event));

        // Reports being in a public call to the online heartbeat.
        ActivityExtensionsKt.startAppOnlineHeartbeat(this, OnlineHeartbeatType.IN_PUBLIC_CALL);

        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        // The "showSharedIdOnPublicCall" entry counts only when it is the Integer 1. A missing ui
        // map or key leaves the row hidden.
        if(welcomeSettings != null && welcomeSettings.getUi() != null
                && Objects.equals(welcomeSettings.getUi().get("showSharedIdOnPublicCall"), 1)
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getSharedId()))
        {
            binding.txtSharedID.setText(foundUser.getSharedId());
            binding.txtSharedID.setVisibility(View.VISIBLE);
        }

        // The in-call notification starts from the found user's favorite state, and its button
        // also goes through favoriteAction.
        binding.inCallNotification.setFavoriteState(foundUser.isFavorite());
        binding.inCallNotification.setFavoriteButtonClickListener(v -> onFavoriteClicked(v));
    }

    /**
     * Fills the profile card; each optional row stays hidden unless its value is non-empty. Work
     * info joins title and company as "Designer, Studio", or shows whichever one exists.
     */
    private void initUserInfo() {
        binding.textviewName.setText(foundUser.getRedactedName());

        if (foundUser.getCountry() != null
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getCountry().getName())
                && !StringExtensionsKt.isNullOrEmpty(foundUser.getCountry().getFlag())) {

            Glide.with(this)
                    .load(foundUser.getCountry().getFlag())
                    .into(binding.imageviewCountryFlag);
            binding.textviewCountryName.setText(foundUser.getCountry().getName());
            binding.linearlayoutCountry.setVisibility(View.VISIBLE);
        }

        if (!StringExtensionsKt.isNullOrEmpty(foundUser.getBio())) {
            binding.textviewBio.setText(foundUser.getBio());
            binding.textviewBio.setVisibility(View.VISIBLE);
        }

        if (!StringExtensionsKt.isNullOrEmpty(foundUser.getHometown())) {
            binding.textviewHometown.setText(foundUser.getHometown());
            binding.linearlayoutHometown.setVisibility(View.VISIBLE);
        }

        boolean isNullOrEmptyWorkTitle = StringExtensionsKt.isNullOrEmpty(foundUser.getWorkTitle());
        boolean isNullOrEmptyWorkCompany = StringExtensionsKt.isNullOrEmpty(foundUser.getWorkCompany());
        if (!isNullOrEmptyWorkTitle || !isNullOrEmptyWorkCompany) {
            if (!isNullOrEmptyWorkTitle && !isNullOrEmptyWorkCompany) {
                binding.textviewWorkinfo.setText(String.format("%s, %s", foundUser.getWorkTitle(), foundUser.getWorkCompany()));
            } else if (!isNullOrEmptyWorkTitle) {
                binding.textviewWorkinfo.setText(foundUser.getWorkTitle());
            } else {
                binding.textviewWorkinfo.setText(foundUser.getWorkCompany());
            }
            binding.linearlayoutWorkinfo.setVisibility(View.VISIBLE);
        }

        if (!StringExtensionsKt.isNullOrEmpty(foundUser.getEducation())) {
            binding.textviewEducation.setText(foundUser.getEducation());
            binding.linearlayoutEducation.setVisibility(View.VISIBLE);
        }

        APIVIPState vipState = foundUser.getVipState();
        VipUserExtensionsKt.applyBadge(binding.bottomViewVipStateBadgeImage, vipState);
        setProfileLayout(vipState);
        showCountryAndFlag(vipState);
    }

    /**
     * Blur applies while blurOn is set and either no face has been seen or blurInitially is set.
     * For example, blurOn true with a face seen and blurInitially false gives false.
     */
    final boolean isFaceBlurActive() {
        return (!isFacePresentInRemoteFrame || faceBlurSettings.blurInitially) && faceBlurSettings.blurOn;
    }

    private void joinChannel() {
        Timber.d("foundChannelName:" + foundChannelName +
                " ownAgoraUID:" + ownAgoraUID);

        agoraVideoManager.clearRenderIndex();
        agoraEngineManager.joinChannel(
                null,
                foundChannelName,
                ownAgoraUID,
                null
        );
        agoraEngineManager.setSpeakerphoneEnabled(true);
    }

    /**
     * Plays the local speaking animation. Once the timer exists, each call cancels and restarts
     * it, so the animation pauses 300 ms after the last call.
     */
    private void playLocalSpeakingLottieAndRestartTimer() {
        if (!binding.lottieSpeakingLocal.isAnimating()) {
            binding.lottieSpeakingLocal.playAnimation();
        }

        if (speakingLottieCountDownTimerLocal != null) {
            speakingLottieCountDownTimerLocal.cancel();
            speakingLottieCountDownTimerLocal.start();
        } else {
            speakingLottieCountDownTimerLocal = new CountDownTimer(300L, 300L) {

                @Override
                public void onFinish() {
                    binding.lottieSpeakingLocal.pauseAnimation();
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }

            };
        }
    }

    /**
     * Same scheme for the remote speaking animation.
     */
    private void playRemoteSpeakingLottieAndRestartTimer() {

        if (!binding.lottieSpeakingRemote.isAnimating()) {
            binding.lottieSpeakingRemote.playAnimation();
        }

        if (speakingLottieCountDownTimerRemote != null) {
            speakingLottieCountDownTimerRemote.cancel();
            speakingLottieCountDownTimerRemote.start();
        } else {
            speakingLottieCountDownTimerRemote = new CountDownTimer(300L, 300L) {

                @Override
                public void onFinish() {
                    binding.lottieSpeakingRemote.pauseAnimation();
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }

            };
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback of the consent dialog.
     */
    private Unit disableBlurCallback() {
        disableBlur();

        return Unit.INSTANCE;
    }

    /**
     * The argument is the stored blur-consent-shown flag. With askForBlur on and consent not yet
     * shown, the consent dialog opens; otherwise the blur is removed at once.
     */
    private void onBlurInfoButtonStateLoaded(Boolean newBlur) {
        if (isDestroyed()) {
            return;
        }

        if (faceBlurSettings.askForBlur && !newBlur) {
            askForBlur();
        } else {
            disableBlur();
        }
    }

    /**
     * Opens the menu with user data when either tutorial flag is false.
     */
    private void onCameraMicTutorialStatesLoaded(Boolean shouldShowCameraTutorial,
                                                 Boolean shouldShowMicTutorial) {
        if (isDestroyed()) {
            return;
        }

        if (!shouldShowCameraTutorial || !shouldShowMicTutorial) {
            onHamburgerMenuClicked(true);
        }
    }

    /**
     * Second step of checkCameraMicTutorials: reads the mic flag and passes both flags on.
     */
    private void onCameraTutorialStateLoaded(Boolean shouldShowCameraTutorial) {
        if (isDestroyed()) {
            return;
        }

        keyValueStorage.<Boolean>readField(keyValueStorage::isVideoChatMicTutorialShown,
                shouldShowMicTutorial -> onCameraMicTutorialStatesLoaded(shouldShowCameraTutorial, shouldShowMicTutorial));
    }

    /**
     * The type is checked with peekContent, then the content is taken through
     * getContentIfNotHandled. Other event types are left untouched.
     */
    private Object onWebSocketEvent(Event<EventType> webSocketEventEvent,
                                    Continuation continuation) {
        EventType webSocketEvent = webSocketEventEvent.peekContent();
        if (webSocketEvent instanceof WebSocketEvent.NewFavoriteInAppNotification) {
            onNewFavoriteEvent((WebSocketEvent.NewFavoriteInAppNotification) webSocketEventEvent.getContentIfNotHandled());
        }

        return Unit.INSTANCE;
    }

    /**
     * Finishes at once, or shows an interstitial with no follow-up, so onAdDismissed falls back to
     * navigateToSearch.
     */
    private void finishOrShowInterstitialAd() {
        if (!shouldShowInterstitialAd()) {
            finishWithLog(2);
        } else {
            showInterstitialAd(null);
        }
    }

    /**
     * Reached through the OnUiThread wrappers from the 500 ms delayed posts in handleAPIEvents.
     */
    private void fadeOutCoinConversationRequest() {
        if (!isDestroyed()) {
            fadeOutAnimation(binding.linearlayoutCoinConversationRequest);
        }
    }

    private void fadeOutCoinConversationRequestOnUiThread() {
        runOnUiThread(()-> fadeOutCoinConversationRequest());
    }

    private void fadeOutCoinConversationRequestAgain() {
        if (!isDestroyed()) {
            fadeOutAnimation(binding.linearlayoutCoinConversationRequest);
        }
    }

    private void fadeOutCoinConversationRequestAgainOnUiThread() {
        runOnUiThread(()-> fadeOutCoinConversationRequestAgain());
    }

    /**
     * Shows the earned coin total from the event.
     */
    private void showCoinGainFromEventFirst(APIEvent event) {
        binding.textviewCoinAmountGainSum.setText(FormatExtensionsKt.formatNumber(event.getData().getCallCoinEarnings()));
        binding.linearlayoutCoinGainsPerMinute.setVisibility(View.VISIBLE);
    }

    private void showCoinGainFromEventSecond(APIEvent event) {
        binding.textviewCoinAmountGainSum.setText(FormatExtensionsKt.formatNumber(event.getData().getCallCoinEarnings()));
        binding.linearlayoutCoinGainsPerMinute.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the purchase activity with continueSearch taken from the event, then finishes. It
     * serves as the rating follow-up of handleEventLeaveWithLikedCheck.
     */
    private void openSearchFromEvent(APIEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageFrom", 13);
        bundle.putString("pageMode", "default");
        bundle.putBoolean("continueSearch", event.getData() != null &&
                event.getData().getContinueSearch());
        NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, null,
                bundle, null);

        finishWithLog(4);
    }

    /**
     * Leave event: sets leaveReason 5 unless one is set. With rating enabled, the purchase screen
     * opens after the vote; otherwise it opens at once with the same bundle.
     */
    private void handleEventLeaveWithLikedCheck(APIEvent event) {
        if (!isDestroyed()) {
            if (leaveReason == null) {
                leaveReason = 5;
            }
            if (shouldShowConversationLikedOrNot()) {
                showConversationLikedOrNot(() -> openSearchFromEvent(event));
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("pageFrom", 13);
                bundle.putString("pageMode", "default");
                bundle.putBoolean("continueSearch", event.getData() != null &&
                        event.getData().getContinueSearch());
                NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, null,
                        bundle, null);
                finishWithLog(5);
            }
        }
    }

    private void postEventLeaveOnUi(APIEvent event) {
        runOnUiThread(() -> handleEventLeaveWithLikedCheck(event));
    }

    /**
     * The destroyed check matters because this runs only after the event's delay.
     */
    private void skipUserIfAlive() {
        if (!isDestroyed()) {
            if (leaveReason == null) {
                leaveReason = 13;
            }
            skipUser();
        }
    }

    private void postSkipUserOnUi() {
        runOnUiThread(this::skipUserIfAlive);
    }

    private void onCoinPurchaseClickedFromEvent(View view) {
        showCoinPurchaseFragment(24);
    }

    /**
     * Accepted banner: part of the title is colored, and the earned total is shown.
     */
    private void showCoinConversationRequestAccepted(APIEvent event) {
        binding.textviewCoinAmountGainSum.setText(FormatExtensionsKt.formatNumber(event.getData().getCallCoinEarnings()));
        binding.linearlayoutCoinGainsPerMinute.setVisibility(View.VISIBLE);
        binding.linearlayoutCoinConversationRequest.setVisibility(View.VISIBLE);
        binding.textviewCoinConversationRequestTitle.setText(SpannableModifiersKt.colorMatch(
                getString(R.string.coin_conversation_accepted),
                this, getString(R.string.coin_conversation_part_text),
                R.color.flamingo_light));
        binding.textviewCoinConversationRequestDesc.setText(
                getString(R.string.coin_conversation_start_to_gain));
    }

    private void goToSearchAfterInterstitial() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Close of the hybrid view opened after an accept error. It attaches the keyboard observer
     * again, then ends the call if the other side left or the heartbeat failed. Otherwise it
     * retries the accept when coins now cover one minute.
     */
    private void handleAcceptCoinEarningResult(int requestKey, int resultCode) {
        Timber.w("" + resultCode);
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitial);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            // For example, 120 coins against a 100-per-minute cost retries the accept; 80 does
            // nothing.
            if (coinInfoManager.getCoinInfo() != null &&
                    coinInfoManager.getCoinInfo().getCoins() >= popularCallCostPerMinute) {
                startRequestPopularUserChat();
            }
        }
    }

    private void goToSearchAfterInterstitialFromCoin() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Same handling when the purchase fragment closes instead; the boolean is only logged.
     */
    private void handleAcceptCoinEarningBooleanResult(boolean result) {
        Timber.w("" + result);
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitialFromCoin);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (coinInfoManager.getCoinInfo() != null &&
                    coinInfoManager.getCoinInfo().getCoins() >= popularCallCostPerMinute) {
                startRequestPopularUserChat();
            }
        }
    }

    private void onCoinPurchaseFromAcceptClicked(View view) {
        showCoinPurchaseFragment(24);
    }

    private void goToSearchAfterInterstitialFromGift() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Close of the hybrid view from a gift error. -1 is RESULT_OK, so a completed purchase that
     * covers the pending gift sends it again, and a pending continue dialog reopens.
     */
    private void handleSendPublicCallGiftResult(int requestKey, int resultCode) {
        Timber.w(resultCode+"");
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitialFromGift);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (resultCode == -1 && coinInfoManager.getCoinInfo() != null &&
                    viewModel.getGiftToSend() != null &&
                    coinInfoManager.getCoinInfo().getCoins() >= viewModel.getGiftToSend().cost) {
                sendPublicCallGift(viewModel.getGiftToSend());
            }
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
        }
    }

    private void goToSearchAfterInterstitialFromGiftBool() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Same for the purchase fragment, with isSuccess in the role of RESULT_OK.
     */
    private void handleSendPublicCallGiftBooleanResult(boolean isSuccess) {
        Timber.w(isSuccess+"");
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitialFromGiftBool);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (isSuccess && coinInfoManager.getCoinInfo() != null &&
                    viewModel.getGiftToSend() != null &&
                    coinInfoManager.getCoinInfo().getCoins() >= viewModel.getGiftToSend().cost) {
                sendPublicCallGift(viewModel.getGiftToSend());
            }
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
        }
    }

    private Unit showCoinPurchaseFragmentFromGift(Integer amount) {
        showCoinPurchaseFragment(amount);
        return null;
    }

    /**
     * Uses selfProfile's picture, blurred as background and round in front. The speaking animation
     * shows unless the user is muted.
     */
    private void showLocalCameraOffUi() {
        binding.imageViewLocalCameraOff.setVisibility(View.VISIBLE);
        ImageExtensionsKt.loadBlurredPicture(binding.imageviewBlurLocal,
                selfProfile.getPpImageUrl(), R.color.black_overlay);
        binding.localVideoViewContainer.setVisibility(View.GONE);
        binding.imageviewBlurLocal.setVisibility(View.VISIBLE);
        binding.circularProfilePictureLocal.loadImageUrl(selfProfile.getPpImageUrl());
        binding.circularProfilePictureLocal.setVisibility(View.VISIBLE);
        if (!isSoundMuted) {
            binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the local video container.
     * Hides circular profile picture local.
     */
    private void showLocalCameraOnUi() {
        binding.imageViewLocalCameraOff.setVisibility(View.GONE);
        binding.imageviewBlurLocal.setVisibility(View.GONE);
        binding.localVideoViewContainer.setVisibility(View.VISIBLE);
        binding.circularProfilePictureLocal.setVisibility(View.GONE);
        binding.lottieSpeakingLocal.setVisibility(View.GONE);
    }

    private void showLocalMicrophoneOffUi() {
        binding.lottieSpeakingLocal.setVisibility(View.GONE);
        binding.imageViewLocalMicrophoneOff.setVisibility(View.VISIBLE);
    }

    /**
     * While the frames are swapped the small frame holds the remote user, so their picture and
     * mute state are used.
     */
    private void showRemoteCameraOffUiWhenSwitched() {
        binding.imageViewLocalCameraOff.setVisibility(View.VISIBLE);
        ImageExtensionsKt.loadBlurredPicture(binding.imageviewBlurLocal,
                foundUser.getPpImageUrl(), R.color.black_overlay);
        binding.localVideoViewContainer.setVisibility(View.GONE);
        binding.imageviewBlurLocal.setVisibility(View.VISIBLE);
        binding.circularProfilePictureLocal.loadImageUrl(foundUser.getPpImageUrl());
        binding.circularProfilePictureLocal.setVisibility(View.VISIBLE);

        if (!isRemoteSoundMuted) {
            binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
        }

    }

    private void showRemoteMicrophoneOffUi() {
        setRemoteMicrophoneVisibility(true);
        binding.lottieSpeakingRemote.setVisibility(View.GONE);
    }

    private void hideViewPurpleInfo() {
        binding.viewPurpleInfo.setVisibility(View.GONE);
    }

    /**
     * Initializes the filter engine and gives the filter view the saved makeup backup. It is
     * skipped after destroy because the stored read is asynchronous.
     */
    private void applyFaceUnityMakeup(String filePath) {
        if (isDestroyed()) {
            return;
        }
        agoraEngineManager.initFaceUnity();
        binding.faceUnityView.setMakeupFactory(agoraEngineManager.getFaceUnityFactory(),
                getSupportFragmentManager(), filePath);
    }

    /**
     * Start failures are logged and otherwise ignored.
     */
    private void startKeyboardHeightProvider() {
        if (!isDestroyed()){
            try {
                keyboardHeightProvider.start();
            }catch (Exception e){
                Timber.e(e);
            }
        }
    }

    /**
     * In voice-only mode this button mutes. onSoundVideoClicked(isSoundMuted) flips isSoundMuted,
     * and the icon then shows the new state; for example, unmuted passes false, isSoundMuted
     * becomes true and the speaker-off icon shows.
     */
    private void onHamburgerOrSoundClicked(View view) {
        if(isOnlyVoiceChat){
            onSoundVideoClicked(isSoundMuted);
            if(isSoundMuted){
                binding.buttonHamburgerMenu.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_speaker_off));
            }else{
                binding.buttonHamburgerMenu.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_speaker_on));
            }
        }else{
            onHamburgerMenuClicked(false);
        }
    }

    /**
     * Both report entry points lead to reportUser; the clicked view decides whether a frame is
     * captured.
     */
    private void onReportButtonClicked(View view) {

        reportUser(view);
    }

    private void onReportViewClicked(View view) {
        reportUser(view);
    }

    private void showRemoteCameraAndMicOn() {
        handleTurningRemoteCameraOnUI();
        setRemoteMicrophoneVisibility(true);
    }

    /**
     * Also hide mic.
     * Show mic if camera is off.
     */
    private void hideRemoteMicAndMaybeShowMic() {
        // Hides the remote mic-off views. When the remote camera is off, the camera-off views and
        // the speaking animation come back.
        setRemoteMicrophoneVisibility(false);
        if (!isRemoteVideoEnabled) {
            handleTurningRemoteMicrophoneOnUI();
        }
    }

    private void showBlurredSkipButton() {
        if (!isDestroyed()){
            binding.blurredSkipButton.setVisibility(View.VISIBLE);
        }
    }

    private void postShowBlurredSkipButton() {
        runOnUiThread(this::showBlurredSkipButton);
    }

    /**
     * When back is pressed, runs the close-keyboard process.
     */
    private void handleKeyBackForKeyboard(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            setCloseKeyboardProcess();
        }
    }

    /**
     * Enter is consumed on key down. toggleSoftInput hides the keyboard, which is open while
     * typing.
     */
    private boolean onEnterKeyPressed(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
            //hide keyboard
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            setCloseKeyboardProcess();
            return true;
        }
        return false;
    }

    private void onRemoteUserIsReadyCoinPurchase(View view) {
        showCoinPurchaseFragment(24);
    }

    private void showRemoteCameraAndHideBlur() {
        handleTurningRemoteCameraOnUI();
        binding.imageviewBlur.setVisibility(View.GONE);
    }

    private void showRemoteCameraAndHideBlurFromLocal() {
        handleTurningRemoteCameraOnUI();
        binding.imageviewBlur.setVisibility(View.GONE);
    }

    private void hideBuddySkipVideoButton() {
        binding.buttonSkipvideoTime.setVisibility(View.GONE);
    }

    private void goToSearchFromMatchStatus() {
        goToSearchOrRewardedAdAction();
    }

    private void onFavoriteClicked(View view) {
        favoriteAction();
    }

    /**
     * REPORT snapshots open the report sheet with the frame. MONITOR snapshots are uploaded, with
     * the elapsed call second passed as the reason argument.
     */
    private void onVideoSnapshotTaken(VideoSnapshotReason reason, VideoType videoType,
                                      Bitmap bitmap){
        switch (reason){
            case REPORT:
                showReportFragment(bitmap);
                break;
            case MONITOR:
                sendSnapshotToServer(bitmap, callTimeInSeconds);
                break;
            default:
                break;
        }
    }

    /**
     * Returns Unit so it can serve as the flow collector.
     */
    private Object onPrivateCallEventObserved(PrivateCallEvent privateCallEvent, Continuation continuation) {
        Timber.d("PrivateCallEvent " + privateCallEvent.toString());
        onPrivateCallEvents(privateCallEvent);
        return Unit.INSTANCE;
    }

    /**
     * Takes events from the head of the response until one that was already handled, records their
     * ids, then applies them in reverse. For example, ids [9, 8, 7] with 7 handled give [9, 8],
     * applied as 8 and then 9.
     */
    private void handleEventResponse(APIEventResponse eventResponse) {
        if (isDestroyed()) {
            return;
        }
        if (eventResponse != null && eventResponse.getEvents() != null &&
                eventResponse.getEvents().size() > 0) {
            ArrayList<APIEvent> events = new ArrayList<>();
            // Collect events until the first one that was already handled
            for (APIEvent event: (ArrayList<APIEvent>) eventResponse.getEvents()) {
                if (handledAPIEvents.contains(event.getEventId())) {
                    break;
                }
                handledAPIEvents.add(event.getEventId());
                events.add(event);
            }
            if (events.size() > 0) {
                Collections.reverse(events);
                handleAPIEvents(events);
            }
        }
    }

    private Unit handleEventType(EventType it) {
        eventHandler(it);
        return Unit.INSTANCE;
    }

    /**
     * Rating follow-up of onBackPressedAction: finish, or show an interstitial that finishes.
     */
    private void onBackPressedCloseOrInterstitial() {
        if (!shouldShowInterstitialAd()) {
            finishWithLog(15);
        } else {
            showInterstitialAd(this::finish);
        }
    }

    /**
     * Runs on the UI thread when the other side is ready. It marks the call connected and applies
     * coins saved by the match request. It shows report and badges, starts heartbeat stage 2 and
     * the skip or video flow for the call type, and stops the kill timer.
     */
    private void handleRemoteUserReady() {
        logMatchCallEvent("onRemoteUserIsReady", true, createBundleForMatchCallEvent());

        binding.frameLayoutBlurredProfile.setVisibility(View.GONE);

        callStartTime = System.currentTimeMillis();

        if (foundUser.getUid() != null && askForMatchId != null && foundChannelName != null) {
            if (!isEnterConnectionAnalyticsSent) {
                isEnterConnectionAnalyticsSent = true;
                viewModel.enterConnection(foundUser.getUid(), receivedMatchTime, askForMatchId, foundChannelName);
            }
        }

        // The coin and allowance values are taken and then cleared, so they are applied once.
        coinInfoManager.setCoinInfo(askForMatchUpdateManager.getCoinInfo(), 91);
        APIWelcomeSettings.applyCoinInfoToSettings(askForMatchUpdateManager.getCoinInfo(), this);
        coinInfoManager.setMatchAllowance(askForMatchUpdateManager.getMatchAllowance());
        setVideoCoinAmount();
        Timber.d("connected real user coinInfo: %s", jsonSerializer.serialize(askForMatchUpdateManager.getCoinInfo()));
        Timber.d("connected real user matchAllowance: %s", jsonSerializer.serialize(askForMatchUpdateManager.getMatchAllowance()));
        askForMatchUpdateManager.setCoinInfo(null);
        askForMatchUpdateManager.setMatchAllowance(null);

        stopFoundUserSlowConnectionCheckTimer();
        binding.textviewConnectionStatus.setText(R.string.connected);

        binding.buttonReport.setVisibility(View.VISIBLE);
        setMarginToTheReportIcon();
        if (shouldShowTooltipVoiceOnReportButton) {
            showToolTipOnReportButton(true);
        }

        // The spectrum clip plays during the audio-only phase of this call type.
        if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
            spectrumMediaPlayerManager.get().play();
            if (!BuildConfig.APP.isCafeVariant()) {
                binding.viewSoundVideo.setVisibility(View.VISIBLE);
            }
        }
        if (callType == MatchCallType.POPULAR_COIN_EARNING) {
            binding.linearlayoutPopularUserGainsPerMinute.setVisibility(View.VISIBLE);
            // A private popular call shows the private badge, then the safety dialog once no popup
            // animation is running.
            if (safetyStatus == MatchSafetyStatus.PRIVATE) {
                showSafetyStatusBadge(true);

                isCallPrivate = true;
                showSafetyStatusPrivateDialogIfAnimationCleared();
            } else if (safetyStatus == MatchSafetyStatus.SAFE
                    || safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
                showSafetyStatusBadge(false);
                isCallPrivate = false;
            }
        }
        if (showCoinInfo == 1) {
            binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
            binding.relativelayoutCoinAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRemoteUserIsReadyCoinPurchase(v);
                }
            });
            setVideoCoinAmount();
        }

        isBeaconConnected = true;
        beaconManager.startMatchHeartbeat(getLifecycle(), 2, otherAgoraUID);

        // Delayed types start the skip countdown. Immediate and popular types open the camera now
        // and mark both countdowns as done; if video is not enabled yet, they enable it with the
        // local camera off.
        if (!isSkipEnabledTimerRunning) {
            Timber.d("isSkipEnabledTimerRunning from onUserJoined");
            if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS || callType == MatchCallType.VIDEO_OPEN_AFTER_5_SECONDS) {
                runSkipEnabledSecondsTimer();
            } else if (callType == MatchCallType.VIDEO_OPEN_IMMEDIATE
                    || callType == MatchCallType.POPULAR_COIN_EARNING
                    || callType == MatchCallType.POPULAR_COIN_SPENDING) {

                binding.viewRightbuttons.setVisibility(View.GONE);

                if (timeoutSkipEnabledCountDownTimer != null) {
                    timeoutSkipEnabledCountDownTimer.cancel();
                }

                if (skipEnabledCountDownTimer != null) {
                    skipEnabledCountDownTimer.cancel();
                }
                binding.buttonSkipvideoTime.setVisibility(View.GONE);
                startOpeningCameraProcess();

                isRemoteVideoBlockTimerRunning = true;
                isSkipEnabledTimerRunning = true;

                if (!isRtcVideoEnabled) {
                    isRtcVideoEnabled = true;

                    agoraEngineManager.enableVideo();
                    agoraEngineManager.enableLocalVideo(false);
                }
            }
        }
        // The other side is present, so the heartbeat-loss check stops.
        if (isKillVideoTimerRunning) {
            killVideoTimer.cancel(null);
            Timber.d("killVideoTimer cancelled from onUserJoined");
        }
        // Auto skip ends the call after autoSkipDuration seconds.
        if (callTypeSpecific != null && callTypeSpecific.autoSkipDuration != null) {
            startAutoSkipCountDownTimer(callTypeSpecific.autoSkipDuration);
        }
        checkVipAnimation();
        initFaceUnity();
    }

    /**
     * Rating follow-up used by onRemoteUserLeft.
     */
    private void goToSearchAfterRemoteLeft() {
        if (!shouldShowInterstitialAd()) {
            goToSearchOrRewardedAdAction();
        } else {
            showInterstitialAd(() -> {
                goToSearchOrRewardedAdAction();
            });
        }
    }

    /**
     * Hybrid-view close after the continue dialog's purchase. Same resume rules apply, and -1
     * (RESULT_OK) with enough coins retries the accept.
     */
    private void onCoinPurchaseToChatPopularUserResultCode(int fragmentId, int requestCode) {
        Timber.w(requestCode + "");
        isWentToSubscriptionFragment = false;

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(() -> {
                    goToSearchOrRewardedAdAction();
                });
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (requestCode == -1) {
                if (coinInfoManager.getCoinInfo() != null) {
                    if (coinInfoManager.getCoinInfo().getCoins() != null) {
                        if (coinInfoManager.getCoinInfo().getCoins()
                                >= popularCallCostPerMinute) {
                            startRequestPopularUserChat();
                        }
                    }
                }
            }
        }
    }

    /**
     * Purchase-fragment close of the same flow; isPurchased replaces the result code check.
     */
    private void onCoinPurchaseToChatPopularUserResultFlag(boolean isPurchased) {
        Timber.w(isPurchased + "");
        isWentToSubscriptionFragment = false;

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(() -> {
                    goToSearchOrRewardedAdAction();
                });
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (isPurchased) {
                if (coinInfoManager.getCoinInfo() != null) {
                    if (coinInfoManager.getCoinInfo().getCoins() != null) {
                        if (coinInfoManager.getCoinInfo().getCoins()
                                >= popularCallCostPerMinute) {
                            startRequestPopularUserChat();
                        }
                    }
                }
            }
        }
    }

    /**
     * When the filter sheet closes, the filter state is saved and the controls hidden by
     * openFaceUnity are toggled back.
     */
    private Unit onFaceUnityVisibilityChanged(Boolean isVisible) {
        if (!isVisible) {
            saveFaceUnityBackup();
            changeVisibilityOfNonEssentialUI(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /**
     * The continue dialog timed out: sets leaveReason 15 unless one is set, then skips.
     */
    private void onPopularUserContinueConversationTimeout() {
        if (leaveReason == null) {
            leaveReason = 15;
        }
        skipUser();
    }

    /**
     * Runs on the UI thread for each processed remote frame, before that frame itself is blurred.
     */
    private void updateRemoteBlurVisibility() {
        // If the blur image is hidden and blurring is on, show it in place of the remote video.
        if ((binding.imageviewBlur.getVisibility() == View.INVISIBLE
                || binding.imageviewBlur.getVisibility() == View.GONE)
                && faceBlurSettings.blurInitially && !isLocalFrameSwitchedToRemoteFrame) {
            if (!isSafeModeOpen) {
                binding.remoteVideoViewContainer.setVisibility(View.INVISIBLE);
                binding.imageviewBlur.setVisibility(View.VISIBLE);
                binding.linearlayoutBlurInfoMessage.setVisibility(View.VISIBLE);
                binding.buttonBlurInfoMessage.setVisibility(
                        faceBlurSettings.isForced ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the activity's Handler after a pool thread posted it.
     */
    private void blurRemoteVideoFrameIfActive(Bitmap bitmap) {
        if (isDestroyed()) {
            return;
        }

        blurRemoteVideoFrame(bitmap);
    }

    /**
     * Pool threads only post the work, so the Glide request and view changes start on the
     * Handler's thread.
     */
    private void postRemoteVideoFrameBlur(Bitmap bitmap) {
        mHandler.post(() -> blurRemoteVideoFrameIfActive(bitmap));
    }

    private void goToSearchAfterKillVideo() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Runs every second. When now is past the last heartbeat update plus killVideoSeconds, the
     * call ends. For example, a last update at t with 20 s gives a deadline of t+20 s, and the
     * first tick after that ends the call.
     */
    private Unit runKillVideoTimerCheck() {
        if (isDestroyed()) {
            return Unit.INSTANCE;
        }
        Date lastBeaconDate = new Date(beaconManager.getLastUpdateDate().getTime() + (killVideoSeconds * 1000));
        Date now = new Date();
        if (now.after(lastBeaconDate)) {
            if (leaveReason == null) {
                leaveReason = 6;
            }
            if (!isStopBeaconCalled) {
                isStopBeaconCalled = true;
                beaconManager.stopBeaconJob();
            }
            // Stops this job, leaves the channel and marks killVideoTimeTriggered. With a purchase
            // screen open, navigation waits for its close handler.
            killVideoTimer.cancel(null);
            leaveChannel();
            shouldShowUserLeftToast = true;
            binding.buttonSkipvideoTime.setVisibility(View.GONE);
            killVideoTimeTriggered = true;
            if (!isWentToSubscriptionFragment) {
                if (shouldShowInterstitialAd()) {
                    showInterstitialAd(() -> goToSearchAfterKillVideo());
                } else {
                    goToSearchOrRewardedAdAction();
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Counts call seconds and requests a snapshot at each second listed in the monitoring timing.
     * Direction 1 takes the local video and anything else the remote. For example, timing [30, 90]
     * requests at seconds 30 and 90.
     */
    private Unit runPublicCallTimerTick() {
        if (isDestroyed()) {
            return Unit.INSTANCE;
        }
        callTimeInSeconds++;
        if (callMonitoring != null && callMonitoring.getTiming() != null) {
            if (callMonitoring.getTiming().contains(callTimeInSeconds)) {
                VideoType videoType = callMonitoring.getDirection() == 1
                        ? VideoType.LOCAL : VideoType.REMOTE;
                agoraVideoManager.addSnapshotRequest(videoType, VideoSnapshotReason.MONITOR);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts the remote frame as the blurred profile picture with the mic-on views until video
     * arrives.
     */
    private void onGlobalRegionSetup() {
        loadFoundUserBlurredProfilePictureIntoRemoteFrame();
        handleTurningRemoteMicrophoneOnUI();
    }

    /**
     * The argument is the stored flag read in setupForGlobalRegion. When it is true and the user
     * is not popular, toggleLocalVideo runs; the camera starts enabled, so that turns it off.
     */
    private void onGlobalRegionLocalVideoChanged(Boolean isLocalVideoEnabled) {
        if (isDestroyed()) {
            return;
        }
        if (isLocalVideoEnabled) {
            // Users who are not popular toggle the local video once it is enabled.
            if (!selfProfile.isPopular()) {
                toggleLocalVideo();
            }
        }
    }

    /**
     * Static, so it captures no activity; the listener carries everything the action needs.
     */
    private static void onPaidCallNotEarnedCoinDialogClicked(
            VideoChatActivity.PaidCallNotEarnedCoinDialogListener thisRef, DialogInterface dialog, int which) {
        if (thisRef != null) thisRef.onCloseCallConfirmed();
    }

    /**
     * Close of the hybrid view opened by showCoinPurchaseFragment. It re-enables the buttons, then
     * ends or resumes the call like the other close handlers, reopening a pending continue dialog
     * and refreshing coins.
     */
    private void onCoinPurchaseFragmentResultCode(int fragmentId, int requestCode) {
        setScreenButtonsStatus(true);
        isWentToSubscriptionFragment = false;

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(() -> {
                    goToSearchOrRewardedAdAction();
                });
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
            setVideoCoinAmount();
        }
    }

    /**
     * Purchase-fragment counterpart of the handler above.
     */
    private void onCoinPurchaseFragmentResultFlag(boolean isPurchased) {
        setScreenButtonsStatus(true);
        isWentToSubscriptionFragment = false;

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(() -> {
                    goToSearchOrRewardedAdAction();
                });
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
            setVideoCoinAmount();
        }
    }

    /**
     * Runs 3133 ms after showPrivatePopup.
     */
    private void onPrivatePopupDelayedHide() {
        if (!isDestroyed()) {
            privatePopupHideAnimations();
        }
    }

    private static void onRatingDialogVoted(UserHasVotedForLikedOrNotListener thisRef) {
        if (thisRef != null) thisRef.onUserHasVotedForLikedOrNot();
    }

    private void onSafetyStatusAnimationCleared() {
        showSafetyStatusPrivateDialogIfNecessary();
    }

    /**
     * The argument is the stored shown flag. The dialog appears only when it was not shown before
     * and both ui strings exist, and closing it shows the private tooltip.
     */
    private void onSafetyStatusDialogCheck(APIWelcomeSettings welcomeSettings, Boolean shouldShowSafetyStatusDialog) {
        Map<String, String> uiStrings = welcomeSettings.getUiStrings();
        if (!shouldShowSafetyStatusDialog && uiStrings != null) {
            if (uiStrings.containsKey("match_call_safety_dialog_title") && uiStrings.containsKey("match_call_safety_dialog_description")) {
                String title = uiStrings.get("match_call_safety_dialog_title");
                String description = uiStrings.get("match_call_safety_dialog_description");

                safetyStatusDialogFragment = new SafetyStatusDialogFragment();
                safetyStatusDialogFragment.setTitleAndDescription(title, description, true);
                safetyStatusDialogFragment.setDialogFragmentClosedListener(new SafetyStatusDialogFragment.OnDialogFragmentClosed() {
                    @Override
                    public void onClosed() {
                        if (isDestroyed()) return;
                        if (!safetyStatusDialogFragment.isDetached()) {
                            safetyStatusDialogFragment.dismissAllowingStateLoss();
                        }
                        showToolTipOnlSafetyStatusPrivate();
                    }
                });
                NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), safetyStatusDialogFragment, "safetyStatusDialogFragment", false);
            }
        }
    }

    private void dismissReportTooltip(Tooltip tooltip) {
        if (isDestroyed()) return;
        if (null != tooltip) {
            tooltip.dismiss();
        }
    }

    /**
     * Anchors to the speaking-layout report button when the argument is true, and otherwise to the
     * video-layout report icon. The tooltip is dismissed after 3 s.
     */
    private void createReportButtonTooltip(boolean isRemoteSpeaking) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final Tooltip tooltip = new Tooltip.Builder(isRemoteSpeaking ? binding.buttonReport : binding.imageviewReport)
                .setText(R.string.report_inappropriate_behavior)
                .setCornerRadius(DimensionsUtilKt.dpToRoundedPx(8))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setPadding(DimensionsUtilKt.dpToRoundedPx(5))
                .setTextColor(getResources().getColor(R.color.jazzberry_jam))
                .setCancelable(false)
                .show();

        new Handler().postDelayed(() -> dismissReportTooltip(tooltip), 3000);
    }

    private void dismissSafetyStatusTooltip(Tooltip tooltip) {
        if (isDestroyed()) return;
        if (null != tooltip) {
            tooltip.dismiss();
        }
    }

    /**
     * Points at the private badge for 5 s.
     */
    private void createSafetyStatusPrivateTooltip() {
        if (isDestroyed()) {
            return;
        }
        final Tooltip tooltip = new Tooltip.Builder(binding.textViewSafetyStatusPrivate)
                .setText(R.string.private_status_tooltip)
                .setCornerRadius(DimensionsUtilKt.dpToRoundedPx(8))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setPadding(DimensionsUtilKt.dpToRoundedPx(5))
                .setTextColor(getResources().getColor(R.color.jazzberry_jam))
                .setCancelable(false)
                .show();

        new Handler().postDelayed(() -> dismissSafetyStatusTooltip(tooltip), 5000);

    }

    /**
     * Rating follow-up of skipUser.
     */
    private void goToSearchAfterSkipUser() {
        if (!shouldShowInterstitialAd()) {
            goToSearchOrRewardedAdAction();
        } else {
            showInterstitialAd(() -> {
                goToSearchOrRewardedAdAction();
            });
        }
    }

    /**
     * Each tick shows the next queued notice. When the queue is empty, the text hides and the job
     * stops.
     */
    private Unit onCameraAndMicOffInfoTick() {
        if (isDestroyed()) {
            return Unit.INSTANCE;
        }

        if (!videoCallUserActionMessageTypeList.isEmpty()) {
            showUserActionInfoText(videoCallUserActionMessageTypeList.get(0));
        } else {
            binding.textviewCameraMicOffInfo.setVisibility(View.GONE);
            cameraAndMicOffInfoTimer.cancel(null);
        }
        return Unit.INSTANCE;
    }

    interface PaidCallNotEarnedCoinDialogListener {
        void onCloseCallConfirmed();
    }

    /**
     * Advances the conversation time by one second and displays it.
     * @param time elapsed conversation time in seconds
     * @return Unit
     */
    private Unit updateCoinPricedChatTimer(AtomicInteger time) {

        if (this.isDestroyed())
            return Unit.INSTANCE;

        time.getAndIncrement();
        long elapsedMillis = time.get() * 1000;

        // For example, 75 seconds is 75000 ms, which is 1 minute and 75 - 60 = 15 seconds, shown
        // as 01:15.
        String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                                                                TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),
                                                                TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                                                                elapsedMillis)));
        // Voice-only calls use their own label.
        if (isOnlyVoiceChat) {
            binding.textviewConversationTimeIsolatedRegion.setText(timeString);
            binding.textviewConversationTimeIsolatedRegion.bringToFront();
        }
        else {
            binding.textviewConversationTime.setText(timeString);
            binding.textviewConversationTime.bringToFront();
        }

        return Unit.INSTANCE;
    }

    private void onFakeVideoPurchaseClicked(View view) {

        showCoinPurchaseFragment(24);
    }

    /**
     * Shown one second after the camera opens, if the match carries a warning text.
     */
    private void showCallWarning() {
        String callWarningText = this.callWarningText;
        if (callWarningText != null) {
            ContextExtensionKt.showToast(this, callWarningText, null, Toast.LENGTH_SHORT);
        }
    }

    private void showCallWarningOnUiThread () {
        runOnUiThread(this::showCallWarning);
    }

    // Handle leaving a channel SDK
    final void leaveChannel() {
        Timber.d("leaveChannel is called");
        agoraEngineManager.leaveChannel();
    }

    /**
     * Loads a blurred profile picture into the remote area, cropped to fill it.
     */
    final void loadFoundUserBlurredProfilePictureIntoRemoteFrame() {
        binding.imageviewBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageExtensionsKt.loadBlurredPicture(
                binding.imageviewBlur, foundUser.getPpImageUrl(),
                R.color.black_overlay);
        binding.imageviewBlur.setVisibility(View.VISIBLE);
    }

    private void logIfLongWaitOccurred() {

        try {
            /* log if the beacon has not connected long after the match was received */
            double now = System.currentTimeMillis();
            // For example, 12.5 s since the match with no heartbeat connected is logged, together
            // with the clip urls that were expected.
            double secondsSinceMatch = (now - receivedMatchTime) / 1000;
            if (secondsSinceMatch >= MATCH_LONG_WAIT_LIMIT_IN_SECONDS && !isBeaconConnected) {

                HashMap<String, Object> informationMap = new HashMap<>();
                informationMap.put("time", secondsSinceMatch);
                informationMap.put("audioUrl", fakeAudioUrl == null ? "null" : fakeAudioUrl);
                informationMap.put("videoUrl", fakeVideoUrl == null ? "null" : fakeVideoUrl);
                diagnosticManager.logDiagnostic(36, informationMap);
            }
        }
        catch (Exception ignored) {

        }
    }

    /**
     * Callers pass the event label, such as init or onRemoteUserIsReady, as the first argument,
     * and it is forwarded unchanged.
     */
    final void logMatchCallEvent (String selectedLanguage,
                                  boolean isVoiceChatHidden,
                                  Bundle bundle) {
        eventManager.logAppEventWithParams(AppEvent.MATCH_CALL, bundle, isVoiceChatHidden, selectedLanguage);
    }

    /**
     * Colors the first match of one part and bolds the first match of another, ignoring case. If
     * either part is blank or absent, the text is returned plain. For example, in "Hello World"
     * with color "world" and bold "hello", 6..11 is colored and 0..5 is bold.
     */
    final SpannableStringBuilder makeSectionOfTextColoredAndBold (String wholeText, String stringToColor, String stringToBold) {

        SpannableStringBuilder resultString = new SpannableStringBuilder();

        if (stringToColor.length() <= 0 || stringToColor.trim().equals("") ||
            stringToBold.length() <= 0 || stringToBold.trim().equals(""))
            return resultString.append(wholeText);

        // Indexes come from lowercased copies and are applied to the original text.
        String finalWholeText = wholeText.toLowerCase(Locale.getDefault());
        String finalStringToColor = stringToColor.toLowerCase(Locale.getDefault());
        String finalStringToBold = stringToBold.toLowerCase(Locale.getDefault());

        int startIndexOfStringToColor = finalWholeText.indexOf(finalStringToColor);
        int endIndexOfStringToColor = startIndexOfStringToColor + finalStringToColor.length();

        int startIndexOfStringToBold = finalWholeText.indexOf(finalStringToBold);
        int endIndexOfStringToBold = startIndexOfStringToBold + finalStringToBold.length();

        if (startIndexOfStringToColor < 0  || endIndexOfStringToColor < 0 ||
            startIndexOfStringToBold < 0 || endIndexOfStringToBold < 0)
            return resultString.append(wholeText);

        if (startIndexOfStringToColor >= 0 && endIndexOfStringToColor >= 0 &&
            startIndexOfStringToBold >= 0 && endIndexOfStringToBold >= 0) {
            resultString.append(wholeText);
            resultString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.flamingo_light)),
                    startIndexOfStringToColor,
                    endIndexOfStringToColor,
                    0);
            resultString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    startIndexOfStringToBold,
                    endIndexOfStringToBold,
                    0);
        }
        return resultString;
    }

    /**
     * Heartbeat status callback. A declined or skipped match ends the call like heartbeat loss,
     * with leaveReason 14 unless one is set.
     */
    private Unit matchStatusListener(UpdateMatchData updateMatchData) {

        if (isDestroyed()) {
            return Unit.INSTANCE;
        }

        if (updateMatchData.isDeclinedOrSkipped()) {
            if (leaveReason == null) {
                leaveReason = 14;
            }
            if (!isStopBeaconCalled) {
                isStopBeaconCalled = true;
                beaconManager.stopBeaconJob();
            }

            killVideoTimer.cancel(null);
            leaveChannel();
            shouldShowUserLeftToast = true;
            runOnUiThread(this::hideBuddySkipVideoButton);
            killVideoTimeTriggered = true;
            // With a purchase screen open nothing happens here; its close handler sees
            // killVideoTimeTriggered and navigates.
            if (isWentToSubscriptionFragment) {
            }
            else if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchFromMatchStatus);
            }
            else {
                goToSearchOrRewardedAdAction();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fallback destination when an ad fails or no follow-up is set.
     */
    private void navigateToSearch() {

        resetAgoraEngine();
        Intent intent = new Intent(VideoChatActivity.this, SearchActivity.class);
        safeStartActivity(this, intent);
        finishWithLog(12);
    }

    /**
     * Private-call events are collected with Lifecycle.State.CREATED and handled in
     * onPrivateCallEvents.
     */
    private void observePrivateCallEvents () {

        FlowExtensionsKt.collectInActivity(this, privateCallManager.get().getSharedFlow(), Lifecycle.State.CREATED,
                (event, continuation) -> this.onPrivateCallEventObserved((PrivateCallEvent) event, continuation));
    }

    /**
     * Server event responses and per-action events both come from the view model through LiveData,
     * on the main thread.
     */
    private void observeViewModel() {

        viewModel.getApiEventResponse().observe(this, this::handleEventResponse);
        viewModel.getEvent().observe(this, new EventObserver<>(this::handleEventType));
    }

    /**
     * Back press confirmed: rating first if enabled, then finish with or without an interstitial.
     */
    private void onBackPressedAction() {

        if (!shouldShowConversationLikedOrNot()) {
            if (!shouldShowInterstitialAd()) {
                finishWithLog(14);
            }
            else {
                // navigate to final action with ads.
                showInterstitialAd(this::finish);
            }
        }
        else {
            // show conv liked or not dialog which executes given action upon user vote.
            showConversationLikedOrNot(this::onBackPressedCloseOrInterstitial);
        }
    }

    /**
     * Lets the filter view close its open panel first; true consumes the back press.
     */
    private boolean onBackPressedForFaceUnity() {

        FaceUnityView faceUnityView = binding.faceUnityView;
        if (isFaceFilterActive && faceUnityView.hasActivatedView()) {
            return faceUnityView.backView();
        }

        return false;
    }

    /**
     * Before navigating to a private call, ends this call with leaveReason 18. It acts only while
     * no reason is set, so a call that is already ending is not torn down twice.
     */
    private void onBeforeNavigatingToPrivateCall() {

        if (leaveReason == null) {
            leaveReason = 18;
            resetAgoraEngine();
            releaseActivity();
            finishWithLog(6);
        }
    }

    /**
     * The menu options reflect the current mute, camera and verification state. Filters are
     * offered only after the other side joined.
     */
    private void onHamburgerMenuClicked(Boolean showUserData) {
        if (isDestroyed()) {
            return;
        }

        CallMenuOptionParameters parameters = new CallMenuOptionParameters(
                isSoundMuted,
                isLocalVideoEnabled,
                isFaceFilterActive && isRemoteUserJoined,
                appSessionManager.isOnlyVoiceChat(),
                appSessionManager.isProfileVerified()
        );
        List<MenuOptionItem> list = VideoChatMenuOptionItem.Companion.createMenuOptions(parameters);
        MenuOptionBottomSheet.Companion.show(getSupportFragmentManager(), this, list, showUserData);
    }

    /**
     * Reports that the incoming call dialog was shown, taking the other uid from the profile when
     * the event lacks it. Errors are swallowed.
     */
    private void onIncomingCallDialogShowed(PrivateCallEventHolder eventHolder) {

        try {

            PrivateCallDocumentEvent latestEvent = eventHolder.getLatestEvent();
            if (latestEvent != null) {

                String sessionId = latestEvent.getSessionId();
                String otherUid = latestEvent.getOtherId();
                if (otherUid == null && latestEvent.getOtherProfile() != null) {

                    otherUid = latestEvent.getOtherProfile().getUid();
                }

                // Track: private call UI shown.
                if (sessionId != null && otherUid != null) {

                    viewModel.privateCallUIShown(sessionId, otherUid);
                }
                else {

                    Timber.e("VideoChatActivity::onIncomingCallDialogShowed other uid or sessionId null.");
                }
            }
            else {

                Timber.w("VideoChatActivity::onIncomingCallDialogShowed call event null.");
            }
        }
        catch (Exception e) {

        }
    }

    private void onNewFavoriteEvent(WebSocketEvent.NewFavoriteInAppNotification event) {

        showNewFavoriteNotification(event.getData());
    }

    /**
     * BeforeNavigatingToPrivateCall ends this call; ShowIncomingCallDialog only reports.
     */
    private void onPrivateCallEvents(PrivateCallEvent event) {

        if (event instanceof PrivateCallScreenEvent.BeforeNavigatingToPrivateCall) {

            VideoChatActivity.this.onBeforeNavigatingToPrivateCall();
        }
        else if (event instanceof PrivateCallScreenEvent.ShowIncomingCallDialog) {

            onIncomingCallDialogShowed(event.getEventHolder());
        }
    }

    final void onRemoteUserIsReady() {

        if (isDestroyed()) return;
        runOnUiThread(this::handleRemoteUserReady);
    }

    /**
     * The other side left. This closes the keyboard, removes the remote surface and closes open
     * dialogs, then goes to rating, ad or search, unless a purchase screen is open.
     */
    final void onRemoteUserLeft() {

        binding.edittextMessage.clearFocus();
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        isRemoteUserLeft = true;
        binding.remoteVideoViewContainer.removeAllViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shouldShowUserLeftToast = true;

        // Nothing happens while purchasing; the close handler sees isRemoteUserLeft and calls this
        // method again.
        if (isWentToSubscriptionFragment) {
        }
        else {
            // close safety popup if it is opened or will open.
            if (safetyStatusDialogFragment != null) {
                safetyStatusDialogFragment.dismissAllowingStateLoss();
            }
            // close popular user continue_chat popup if it is opened or will open.
            if (popularUserContinueConversationFragment != null
                    && popularUserContinueConversationFragment.isAdded()) {
                popularUserContinueConversationFragment.dismissAllowingStateLoss();
            }
            // close gift selection bottom sheet if it is opened.
            if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                giftSelectionBottomSheet.dismissAllowingStateLoss();
            }
            // show conv liked or not dialog if needed, which executes given action upon user vote.
            if (!shouldShowConversationLikedOrNot()) {
                if (!shouldShowInterstitialAd()) {
                    goToSearchOrRewardedAdAction();
                }
                else {
                    showInterstitialAd(this::goToSearchOrRewardedAdAction);
                }
            }
            else {
                showConversationLikedOrNot(this::goToSearchAfterRemoteLeft);
            }
        }
    }

    /**
     * The argument is the desired enabled state, and isSoundMuted becomes its inverse, while the
     * branches act on the old state. A clip changes its own volume. A real call mutes the local
     * audio and recording signal and updates the mic views of whichever frame shows the user.
     */
    private void onSoundVideoClicked(boolean isEnabled) {
        if (isDestroyed()) {
            return;
        }

        if (isVideoFake) {
            if (isSoundMuted) {
                fakeVideoPlayerManager.get().setVolume(1.0f);
            } else {
                fakeVideoPlayerManager.get().setVolume(0.0f);
            }
        } else {
            if (isSoundMuted) {
                if (!isOnlyVoiceChat) {
                    if (!isLocalFrameSwitchedToRemoteFrame) {
                        binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);
                        if (!isLocalVideoEnabled) {
                            binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setRemoteMicrophoneVisibility(false);
                        if (!isLocalVideoEnabled) { // when local microphone on -> change visibility of lottie speaking remote view to visible
                            binding.lottieSpeakingRemote.setVisibility(View.VISIBLE);
                        }
                    }
                }
                agoraEngineManager.muteLocalAudio(false);
                agoraEngineManager.muteRecordingSignal(false);
            } else {
                if (!isOnlyVoiceChat) {
                    if (!isLocalFrameSwitchedToRemoteFrame) {
                        handleTurningLocalMicrophoneOffUI();
                    } else {
                        handleTurningRemoteMicrophoneOffUI();
                    }
                }
                agoraEngineManager.muteLocalAudio(true);
                agoraEngineManager.muteRecordingSignal(true);
            }
        }
        isSoundMuted = !isEnabled;
    }

    /**
     * Opens the purchase flow from the continue dialog. Closing it leads to the ToChatPopularUser
     * handlers.
     */
    private void openCoinPurchaseToChatPopularUser() {
        if (purchaseCoinFragment != null && purchaseCoinFragment.isAdded()) {
            purchaseCoinFragment.dismissAllowingStateLoss();
        }

        if (NavigationExtensionKt.isCoinLimitReached()) {
            NavigationExtensionKt.navigateToHybridView(getSupportFragmentManager(), this, this::onCoinPurchaseToChatPopularUserResultCode,
                    null, 7);
        }
        else {
            purchaseCoinFragment = PurchaseCoinFragment.newInstance(7);
            purchaseCoinFragment.setOnCloseListener(this::onCoinPurchaseToChatPopularUserResultFlag);

            Bundle bundle = new Bundle();
            bundle.putString("pageMode", "insufficient");
            purchaseCoinFragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction =  fragmentManager.beginTransaction();
            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }

        if (keyboardHeightProvider != null) keyboardHeightProvider.setKeyboardHeightObserver(null);
        isWentToSubscriptionFragment = true;
    }

    /**
     * Logs the filter event, hides the controls and opens the filter sheet;
     * onFaceUnityVisibilityChanged restores the controls on close.
     */
    private void openFaceUnity() {

        eventManager.logAppEventWithCallback(AppEvent.FACE_FILTER, null,
                "video_chat show", null);
        changeVisibilityOfNonEssentialUI(false);
        binding.faceUnityView.showBottomSheetFilter(this::onFaceUnityVisibilityChanged);
    }

    /**
     * A 50 ms flash as capture feedback.
     */
    private void playScreenshotEffect () {
        binding.pnlFlash.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(50L);
        fadeOutAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                binding.pnlFlash.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }
        });
        binding.pnlFlash.startAnimation(fadeOutAnimation);
    }

    /**
     * Ignored while an accept request runs; otherwise it closes the dialog and skips the user on
     * the UI thread.
     */
    private void popularUserContinueConversationTimeoutOccurred() {

        if (isStartRequestPopularUserChatOngoing) return;
        if (popularUserContinueConversationFragment != null)
            popularUserContinueConversationFragment.dismissAllowingStateLoss();
        runOnUiThread(this::onPopularUserContinueConversationTimeout);
    }

    /**
     * Preloads the gift image, then adds the chat row on success and on failure alike, so a broken
     * image still leaves a row.
     */
    private void prepareGiftImageForChat(APIGift gift, final int finalRandomPositionForAnimation) {

        GlideApp.with(VideoChatActivity.this)
                .asDrawable()
                .load(gift.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(com.lordavex.who.R.drawable.ic_gift_message)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        addGiftItemToChat(gift, finalRandomPositionForAnimation);
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        addGiftItemToChat(gift, finalRandomPositionForAnimation);
                        return true;
                    }
                })
                .submit();

    }

    /**
     * Stops and hides the popup animation; it is skipped when already cleared.
     */
    private void privatePopupHideAnimations() {

        if (!isDestroyed() && !privatePopupAnimationCleared) {

            ViewExtensionsKt.hide(binding.privatePopupAnim);
            binding.privatePopupAnim.cancelAnimation();
            ViewExtensionsKt.hide(binding.layoutPrivatePopup);
            ViewExtensionsKt.hide(binding.dimLayout);
            clearPrivatePopupAnimations();
        }
    }

    /**
     * A popup that is already showing is not restarted.
     */
    private void privatePopupListener() {

        // show popup if live animation has been finished.
        if (privatePopupAnimationCleared) {

            showPrivatePopup();
        }
    }

    /**
     * The dim layer, animation and popup are brought to the front in that order, so the popup ends
     * on top.
     */
    private void privatePopupShowAnimations() {

        if (!isDestroyed()) {

            ViewExtensionsKt.show(binding.dimLayout);
            binding.dimLayout.setVisibility(View.VISIBLE);
            binding.dimLayout.bringToFront();

            ViewExtensionsKt.show(binding.privatePopupAnim);
            binding.privatePopupAnim.clearAnimation();
            binding.privatePopupAnim.setVisibility(View.VISIBLE);
            binding.privatePopupAnim.bringToFront();

            binding.privatePopupAnim.setRepeatMode(LottieDrawable.RESTART);
            binding.privatePopupAnim.playAnimation();

            ViewExtensionsKt.show(binding.layoutPrivatePopup);
            binding.layoutPrivatePopup.setVisibility(View.VISIBLE);
            binding.layoutPrivatePopup.bringToFront();
        }
    }

    //region Private methods

    private void releaseActivity() {
        // destroyFaceUnity and the private-call notice run on every call. Everything after the
        // guard runs once: the heartbeat stop, leave analytics (leaveReason 0 if none is set),
        // timers, players and the Glide pool.
        Timber.d("releaseActivity");
        if (isDestroyed()) {
            return;
        }
        destroyFaceUnity();
        this.privateCallManager.get().onVideoActivitiesClosed();
        if (releaseActivityFunctionCalled) {
            return;
        }
        this.releaseActivityFunctionCalled = true;
        if (!this.isStopBeaconCalled) {
            this.isStopBeaconCalled = true;
            this.beaconManager.stopBeaconJob();
        }
        if (this.leaveReason == null) {
            this.leaveReason = 0;
        }
        sendLeaveMatchToTheAnalytics();
        hideLeftToVideoView();
        CountDownTimer leftToVideoTimer = this.leftToVideoCountDownTimer;
        if (leftToVideoTimer != null) {
            leftToVideoTimer.cancel();
        }
        cancelKillVideoTimerIfRunning();
        CountDownTimer limitedConversationTimer = this.limitedConversationCountDownTimer;
        if (limitedConversationTimer != null) {
            limitedConversationTimer.cancel();
        }
        if (this.popularUserContinueConversationTimeoutTimer != null) {
            this.popularUserContinueConversationTimeoutTimer.cancel();
            this.popularUserContinueConversationTimeoutTimer = null;
        }
        if (this.messageVisibilityCountDownTimer != null) {
            this.messageVisibilityCountDownTimer.cancel();
            this.messageVisibilityCountDownTimer = null;
        }
        if (this.safeModeVisibilityCountDownTimer != null) {
            this.safeModeVisibilityCountDownTimer.cancel();
            this.safeModeVisibilityCountDownTimer = null;
        }
        if (this.autoSkipCountDownTimer != null) {
            this.autoSkipCountDownTimer.cancel();
            this.autoSkipCountDownTimer = null;
        }
        releaseAllMediaPlayers();
        if (this.publicCallTimer != null) {
            this.publicCallTimer.cancel(null);
            this.publicCallTimer = null;
        }
        try {
            if (this.glideThreadPoolExecutor != null) {
                this.glideThreadPoolExecutor.shutdown();
            }
            Glide.with(this).clear(this.binding.imageviewBlur);
            removeTouchListenerFromMessageAdapter();
        } catch (Exception e) {
            // Cleanup failures are ignored.
        }
    }

    private void releaseAllMediaPlayers() {
        releaseMediaPlayer(this.spectrumMediaPlayerManager);
        releaseMediaPlayer(this.fakeVideoPlayerManager);
        releaseMediaPlayer(this.fakeAudioPlayerManager);
    }

    /**
     * finish, then release, for each of the three players.
     */
    private void releaseMediaPlayer(Lazy<MediaPlayerManager> lazy) {
        lazy.get().finish();
        lazy.get().release();
    }

    /**
     * Shows the remote video again and empties the blur image.
     */
    private void removeBlurView() {
        if (isDestroyed()) {
            return;
        }
        this.binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
        this.binding.imageviewBlur.setVisibility(View.INVISIBLE);
        this.binding.imageviewBlur.setImageBitmap(null);
        this.binding.linearlayoutBlurInfoMessage.setVisibility(View.GONE);
    }

    private void removeFragmentIfExists(String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void removeTouchListenerFromMessageAdapter() {
        this.binding.recycleviewMessage.setOnTouchListener(null);
    }

    /**
     * A frame is attached only when enabled and the report came from imageview_report. The
     * snapshot comes back through videoFrameBitmapListener to onVideoSnapshotTaken, which opens
     * the sheet.
     */
    private void reportUserInGlobalRegion(View anchorView) {
        if (!this.shouldIncludeFrameForPublicReport || anchorView.getId() != R.id.imageview_report) {
            showReportFragment(null);
        } else {
            playScreenshotEffect();
            this.agoraVideoManager.addSnapshotRequest(VideoType.REMOTE, VideoSnapshotReason.REPORT);
        }
    }

    /**
     * Voice-only calls have no video, so the report carries the found user's profile picture
     * instead.
     */
    private void reportUserInIsolatedRegion() {
        Glide.with(this).asBitmap().load(this.foundUser.getPpImageUrl()).into(new CustomTarget<Bitmap>() {

            private void dismissProgressAndShowReport(Bitmap userImage) {
                GenericProgressDialog.INSTANCE.dismiss();
                VideoChatActivity.this.showReportFragment(userImage);
            }

            @Override
            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (VideoChatActivity.this.isDestroyed()) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                VideoChatActivity.this.runOnUiThread(() -> dismissProgressAndShowReport(bitmap));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Leaves the channel, removes this activity's handler and frame observer and clears the
     * session. Later calls return at once.
     */
    private void resetAgoraEngine() {
        if (this.isAgoraEngineReset) {
            return;
        }
        leaveChannel();
        this.agoraEngineManager.removeEventHandler(this.agoraEventHandler);
        this.agoraEngineManager.removeVideoFrameObserver(VideoFrameConsumer.DETECTION, this.agoraVideoManager);
        this.agoraEngineManager.clearSession(this.agoraEngineSessionId);
        this.isAgoraEngineReset = true;
    }

    private void resetCameraMicOnOffUi() {
        this.binding.textviewCameraMicOffInfo.setVisibility(View.GONE);
        this.binding.imageviewRemoteCameraOff.setVisibility(View.GONE);
        this.binding.imageviewRemoteMicOff.setVisibility(View.GONE);
        this.binding.textviewRemoteMicOff.setVisibility(View.GONE);
        this.binding.textviewRemoteCameraOff.setVisibility(View.GONE);
        this.binding.lottieSpeakingRemote.setVisibility(View.GONE);
    }

    /**
     * scheduleEverySecond runs runKillVideoTimerCheck once per second.
     */
    private void runKillVideoTimer() {
        this.isKillVideoTimerRunning = true;
        this.killVideoTimer = CoroutineExtensionKt.scheduleEverySecond(this, () -> runKillVideoTimerCheck());
    }

    /**
     * Audio-only countdown before video opens. The extra second makes the first tick show the set
     * value: 31000 ms minus a few ms divides down to 30. Under 4000 ms remaining, (millis/1000) -
     * 3 <= 0 enables video once and, with the camera off, unmutes the local stream.
     */
    private void runLeftToVideoTimer() {
        this.isLeftToVideoTimerRunning = true;
        this.leftToVideoSeconds++;
        this.leftToVideoCountDownTimer = new CountDownTimer(this.leftToVideoSeconds * 1000, 1000) {

            public void onFinish() {
                if (VideoChatActivity.this.isDestroyed()) {
                    return;
                }
                VideoChatActivity.this.leftToVideoCountDownTimer.cancel();
                // A clip match ends here. Otherwise video opens, and non-popular users who saw the
                // match request may see the tutorials.
                if (VideoChatActivity.this.fakeAudioUrl != null) {
                    VideoChatActivity.this.releaseMediaPlayer(VideoChatActivity.this.fakeAudioPlayerManager);
                    VideoChatActivity.this.skipUser();
                } else {
                    VideoChatActivity.this.showRemoveVideoView();
                    if (!VideoChatActivity.this.selfProfile.isPopular() && VideoChatActivity.this.askForMatchUpdateManager.getAskForMatchShown()) {
                        VideoChatActivity.this.checkCameraMicTutorials();
                    }
                }
            }

            public void onTick(long millisUntilFinished) {
                if (VideoChatActivity.this.isDestroyed()) {
                    return;
                }
                VideoChatActivity.this.binding.textviewVideoLeftCounter.setText(String.valueOf(((int) millisUntilFinished) / 1000));
                if (!VideoChatActivity.this.isRtcVideoEnabled && (millisUntilFinished / 1000) - 3 <= 0) {
                    VideoChatActivity.this.isRtcVideoEnabled = true;
                    if (!VideoChatActivity.this.isOnlyVoiceChat) {
                        VideoChatActivity.this.agoraEngineManager.enableVideo();
                    }
                    if (!VideoChatActivity.this.isLocalVideoEnabled) {
                        VideoChatActivity.this.agoraEngineManager.muteLocalVideoStream(false);
                    }
                }
            }
        }.start();
    }

    /**
     * Restarts the count at 0 and ticks every second.
     */
    final void runPublicCallTimer() {
        this.callTimeInSeconds = 0;
        this.isPublicCallTimerRunning = true;
        this.publicCallTimer = CoroutineExtensionKt.scheduleEverySecond(this, () -> runPublicCallTimerTick());
    }

    /**
     * Shows a countdown over the remote area, then opens the camera. For example, 3 becomes 4, the
     * label first reads 4, and the ticks then count down from 3.
     */
    private void runRemoteVideoBlockTimer() {
        this.isRemoteVideoBlockTimerRunning = true;
        this.remoteVideoBlockSeconds++;
        this.binding.textviewRemoteVideoBlock.setText(String.valueOf(this.remoteVideoBlockSeconds));
        this.binding.textviewRemoteVideoBlock.setVisibility(View.VISIBLE);
        this.binding.framelayoutCountdownVideo.setVisibility(View.VISIBLE);
        this.remoteVideoBlockCountDownTimer = new CountDownTimer((this.remoteVideoBlockSeconds * 1000), 1000) {

            private void showRemainingSeconds(long millisUntilFinished) {
                VideoChatActivity.this.binding.textviewRemoteVideoBlock.setText(String.valueOf((int) millisUntilFinished / 1000));
            }

            public void onFinish() {
                VideoChatActivity.this.startOpeningCameraProcess();
            }

            public void onTick(long millisUntilFinished) {
                if (VideoChatActivity.this.isDestroyed()) {
                    return;
                }
                VideoChatActivity.this.runOnUiThread(() -> showRemainingSeconds(millisUntilFinished));
            }
        }.start();
    }

    /**
     * Skip countdown after connecting: hides the right-hand buttons, stops the 10 s fallback and
     * counts down skipEnabledSeconds plus one. At the end the buttons return; the 35-second type
     * starts its left-to-video countdown and the 5-second type opens video, which it enabled under
     * 4 s remaining.
     */
    private void runSkipEnabledSecondsTimer() {
        this.binding.viewRightbuttons.setVisibility(View.GONE);
        if (this.timeoutSkipEnabledCountDownTimer != null) {
            this.timeoutSkipEnabledCountDownTimer.cancel();
        }
        this.skipEnabledSeconds++;
        this.binding.buttonSkipvideoTime.setText(String.valueOf(this.skipEnabledSeconds));
        this.binding.buttonSkipvideoTime.setVisibility(View.VISIBLE);
        this.isSkipEnabledTimerRunning = true;
        this.skipEnabledCountDownTimer = new CountDownTimer(this.skipEnabledSeconds * 1000, 1000) {

            public void onFinish() {
                VideoChatActivity.this.skipEnabledCountDownTimer.cancel();
                VideoChatActivity.this.binding.buttonSkipvideoTime.setVisibility(View.GONE);
                VideoChatActivity.this.binding.viewRightbuttons.setVisibility(View.VISIBLE);
                Timber.d("callType: " + VideoChatActivity.this.callType);
                if (VideoChatActivity.this.callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
                    VideoChatActivity.this.showLeftToVideoView();
                } else if (VideoChatActivity.this.callType == MatchCallType.VIDEO_OPEN_AFTER_5_SECONDS) {
                    VideoChatActivity.this.showRemoveVideoView();
                }
            }

            public void onTick(long millisUntilFinished) {
                if (VideoChatActivity.this.isDestroyed()) {
                    return;
                }
                VideoChatActivity.this.binding.buttonSkipvideoTime.setText(String.valueOf(((int) millisUntilFinished) / 1000));
                if (!VideoChatActivity.this.isRtcVideoEnabled && VideoChatActivity.this.callType == MatchCallType.VIDEO_OPEN_AFTER_5_SECONDS && (millisUntilFinished / 1000) - 3 <= 0) {
                    VideoChatActivity.this.isRtcVideoEnabled = true;
                    if (!VideoChatActivity.this.isOnlyVoiceChat) {
                        VideoChatActivity.this.agoraEngineManager.enableVideo();
                    }
                    if (!VideoChatActivity.this.isLocalVideoEnabled) {
                        VideoChatActivity.this.agoraEngineManager.muteLocalVideoStream(false);
                    }
                }
            }
        }.start();
    }

    /**
     * Saves the filter state so initFaceUnity can restore it in the next call.
     */
    private void saveFaceUnityBackup() {
        if (!this.isFaceFilterActive) {
            return;
        }
        String backupData = this.binding.faceUnityView.getBackupData();
        if (backupData != null) {
            this.keyValueStorage.setFaceUnityBackupData(backupData);
        }
    }

    /**
     * oneChat is the seconds since the match arrived, and spendTime the seconds since connecting,
     * or null. For example, connecting 4 s after the match and leaving 30 s later gives 34.0 and
     * 30.0.
     */
    private void sendLeaveMatchToTheAnalytics() {
        if (this.foundUser.getUid() != null && this.askForMatchId != null && this.foundChannelName != null) {
            float oneChat = (float) (System.currentTimeMillis() - this.receivedMatchTime) / 1000.0F;
            Float spendTime = this.callStartTime != 0 ? Float.valueOf((System.currentTimeMillis() - this.callStartTime) / 1000.0F) : null;
            this.viewModel.leaveMatch(this.foundUser.getUid(), oneChat, spendTime, this.askForMatchId, this.foundChannelName, this.leaveReason, this.agoraErrorCode, this.isFaceDetectedDuringMatch);
            this.agoraErrorCode = null;
        }
    }

    /**
     * The gift is shown and the coins are deducted locally before the request.
     * handleSendPublicCallGiftError removes the chat row for some errors.
     */
    private void sendPublicCallGift(APIGift gift) {
        Float spendTime = this.callStartTime != 0 ? Float.valueOf((System.currentTimeMillis() - this.callStartTime) / 1000.0F) : null;
        float oneChat = (float) (System.currentTimeMillis() - this.receivedMatchTime) / 1000.0F;
        handleGiftItem(gift, APIConversationMessage.TYPE_AUDIO);
        this.coinInfoManager.spendCoins(gift.cost);
        this.viewModel.sendPublicCallGift(this.foundUser.getUid(), gift.id, this.foundChannelName, this.askForMatchId, spendTime, oneChat, UUID.randomUUID().toString(), gift);
    }

    /**
     * The reason parameter receives callTimeInSeconds from onVideoSnapshotTaken. Frames that fail
     * to encode are dropped.
     */
    private void sendSnapshotToServer(Bitmap bitmap, int reason) {
        if (isDestroyed() || bitmap == null || this.callMonitoring == null) {
            return;
        }
        String frame = ImageExtensionsKt.bitmapToBase64(bitmap);
        if (frame == null) {
            return;
        }
        this.viewModel.sendMonitorCapturedData(frame, this.callMonitoring.getType(), this.callMonitoring.getDirection(), reason, this.foundUser.getUid(), this.foundChannelName, false);
    }

    /**
     * Hides the input and puts the chat and banners back above the local video. The raw side
     * numbers are ConstraintSet constants: 3 TOP, 4 BOTTOM, 6 START, 7 END. A target id of 0 is
     * PARENT_ID, so the coin request banner is pinned to all four parent edges.
     */
    private void setCloseKeyboardProcess() {
        this.binding.constraintlayoutSendMessage.setVisibility(View.GONE);
        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        if (this.messageAdapter != null) {
            this.binding.recycleviewMessage.scrollToPosition(this.messageAdapter.getItemCount() - 1);
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(this.binding.viewVideo);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) this.binding.framelayoutMessage.getLayoutParams();
        set.connect(R.id.linearlayout_popular_limited_conversation, 4, R.id.local_video_view_container_outer, 3, 0);
        set.connect(R.id.framelayout_message, 4, R.id.linearlayout_popular_limited_conversation, 3, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 3, 0, 3, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 4, 0, 4, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 6, 0, 6, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 7, 0, 7, 0);
        set.applyTo(this.binding.viewVideo);
        param.setMargins(0, 0, 0, 0);
        this.isKeyboardOpen = false;
        startDisappearAnimationCountDownTimer();
    }

    /**
     * Only popular users get an 8 dp start margin on the report button.
     */
    private void setMarginToTheReportIcon() {
        if (this.foundUser.getPopularity() != 1) {
            return;
        }
        int marginInPixels = DimensionsUtilKt.dpToRoundedPx(8);
        LinearLayout.LayoutParams lpParams = (LinearLayout.LayoutParams) this.binding.buttonReport.getLayoutParams();
        lpParams.setMargins(marginInPixels, 0, 0, 0);
    }

    /**
     * Bronze, silver and gold place the default margin in the first margin argument of the report
     * icon; other states place it in the second.
     */
    private void setProfileLayout(final APIVIPState vipState) {
        VipUserExtensionsKt.applyBadge(this.binding.vipStateBadgeImage, vipState);
        VipUserExtensionsKt.applyProfileOverlay(this.binding.profileLayout, vipState);

        int defaultMargin = Math.round(getResources().getDimension(R.dimen.vip_profile_default_overlay_margin));
        int noMargin = Math.round(getResources().getDimension(R.dimen.no_margin));

        switch (vipState) {
            case BRONZE:
            case SILVER:
            case GOLD:
                ViewExtensionsKt.updateMargins(this.binding.imageviewReport, defaultMargin, noMargin, noMargin, noMargin);
                break;
            default:
                ViewExtensionsKt.updateMargins(this.binding.imageviewReport, noMargin, defaultMargin, noMargin, noMargin);
                break;
        }
    }

    final void setRemoteMicrophoneVisibility(boolean shouldShow) {
        this.binding.imageviewRemoteMicOff.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        this.binding.textviewRemoteMicOff.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    //endregion

    final void setScreenButtonsStatus(Boolean enabled) {
        // Disabled while the gift sheet is open, and re-enabled by its callbacks and by the
        // purchase handlers.
        binding.buttonGift.setEnabled(enabled);
        binding.buttonHamburgerMenu.setEnabled(enabled);
        binding.imageviewReport.setEnabled(enabled);
        binding.buttonOpenChat.setEnabled(enabled);
    }

    private void setTouchListenerToMessageAdapter() {
        binding.recycleviewMessage.setOnTouchListener(messageRVTouchListener);
    }

    /**
     * A class-level lock keeps concurrent refreshes from running together. The balance is shown
     * with locale grouping, for example 12,500.
     */
    private void setVideoCoinAmount() {
        synchronized (VideoChatActivity.class) {
            if (!isDestroyed()) {
                if (coinInfoManager != null) {
                    if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() != null) {
                        String coinAmountText = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(coinInfoManager.getCoinInfo().getCoins());
                        binding.textViewCoinAmount.setText(coinAmountText);
                    }
                }
            }
        }
    }

    /**
     * Video setup: the profile, then the local surface, then the blurred remote placeholder on the
     * UI thread. The stored camera-off flag is applied asynchronously.
     */
    private void setupForGlobalRegion() {
        // Set up access to the local video feed.
        setupVideoProfile();
        setupLocalVideo();

        runOnUiThread(this::onGlobalRegionSetup);
        // Assume that the remote video capability is disabled until the remote user joins the call.
        isRemoteVideoEnabled = false;

        // Read the stored camera-off flag and apply it once it is loaded
        keyValueStorage.<Boolean>readField(completion -> keyValueStorage.getUserLeftVideoChatWhileCameraOff(completion), this::onGlobalRegionLocalVideoChanged);
    }

    /*
     * Set up an audio-only call for users in the isolated region.
     */
    private void setupForIsolatedRegion() {
        // Video is disabled, the remote area shows the blurred profile, and volume indication
        // drives the speaking animation.
        agoraEngineManager.disableVideo();
        binding.imageviewSafeMode.setVisibility(View.GONE);
        binding.localVideoViewContainer.setVisibility(View.INVISIBLE);
        // Show user's profile photo on the remote video section, so it is not all black
        loadFoundUserBlurredProfilePictureIntoRemoteFrame();
        //Open the volume indication
        agoraEngineManager.enableAudioVolumeIndication(true);
        binding.lottieSpeaking.setVisibility(View.VISIBLE);
    }

    /**
     * Loads an interstitial only when more than interstitialPeriod ms have passed since the stored
     * timestamp; with the default 60000, 61000 ms qualifies. Load or show failures go to search.
     * On dismiss the kept follow-up runs, or search if there is none.
     */
    private void setupInterstitialAd() {
        if (adManager == null) {
            return;
        }
        if (System.currentTimeMillis() - appSessionManager.getTimestamp() > interstitialPeriod) {
            try {
                adManager.loadInterstitialAd(this, new AdMediationManager.InterstitialAdListener() {
                    @Override
                    public void onAdLoaded() {
                        Timber.d("Interstitial ad is loaded and ready to be displayed!");
                        CachedAdInfo.INSTANCE.cacheAdInfo("video_chat_ad_info_id", adManager.getAdInfo(), null);
                    }

                    @Override
                    public void onAdFailedToLoad(String message) {
                        Timber.d("Interstitial ad failed to load: " + message);
                        navigateToSearch();
                    }

                    @Override
                    public void onAdFailedToShow(String message) {
                        Timber.d("Interstitial ad failed to load: " + message);
                        navigateToSearch();
                    }

                    @Override
                    public void onAdShown() {
                        Timber.d("Interstitial ad displayed.");
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpressed() {
                    }

                    @Override
                    public void onAdDismissed() {
                        Timber.d("Interstitial ad dismissed.");
                        AdMediationManager admanager = VideoChatActivity.this.adManager;
                        if (admanager != null) {
                            admanager.destroyInterstitialAd();
                            Timber.w("Interstitial ad destroy called");
                        }

                        // Go to next activity or handle the action
                        if (interstitialDoneListener != null) {
                            interstitialDoneListener.onInterstitialDone();
                        } else {
                            navigateToSearch();
                        }
                    }
                });
                // Update the timestamp of the last ad display
                appSessionManager.setTimestamp(System.currentTimeMillis());
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * If the surface cannot be set up, the heartbeat stops, leaveReason 4 is set unless one is
     * set, and the activity finishes.
     */
    private void setupLocalVideo() {
        try {
            // Enable the local view in SurfaceView.
            localVideoSurfaceView = new SurfaceView(this);
            localVideoSurfaceView.setZOrderMediaOverlay(true);
            binding.localVideoViewContainer.addView(localVideoSurfaceView);
            // Set up the local video view.
            agoraEngineManager.setupLocalView(localVideoSurfaceView);
        } catch (Exception e) {
            if (!isStopBeaconCalled) {
                isStopBeaconCalled = true;
                beaconManager.stopBeaconJob();
            }
            if (leaveReason == null) {
                leaveReason = 4;
            }
            ContextExtensionKt.showToast(this, getString(R.string.couldnt_connect_camera), null, Toast.LENGTH_SHORT);
            finishWithLog(17);
        }
    }

    /*
     * Set up the remote video.
     */
    final void setupRemoteVideo(int uid) {
        // Only one remote surface is added. It is built with the application context and tagged
        // with the uid. If the activity is already destroyed, it is released and finished instead.
        if (!isDestroyed()) {
            // Check whether the remote view exists.
            if (binding.remoteVideoViewContainer.getChildCount() >= 1) {
                return;
            }
            // Enable the remote view in SurfaceView.
            remoteVideoSurfaceView = new SurfaceView(WhoApplication.getInstance());
            binding.remoteVideoViewContainer.addView(remoteVideoSurfaceView);

            // Set up the remote video view.
            agoraEngineManager.setupRemoteView(remoteVideoSurfaceView, uid);
            remoteVideoSurfaceView.setTag(uid); // For mark purpose.
        } else {
            releaseActivity();
            finishWithLog(18);
        }
    }

    /*
     * Set the video profile used during the video chat.
     * isRtcVideoEnabled is assigned a value of true when video is enabled right away for the call type.
     */
    private void setupVideoProfile() {
        // Immediate and popular types enable video now and set isRtcVideoEnabled. The delayed
        // types keep video off until their countdowns.
        APIAgoraVideoQualityParams implementationConfig = null;

        if (appSessionManager.getWelcomeSettings() != null) {
            implementationConfig = appSessionManager.getWelcomeSettings().getImplementationConfiguration().getAgoraVideoQualitySettings().getPublicCall();
        }

        if (callType == MatchCallType.VIDEO_OPEN_IMMEDIATE || callType == MatchCallType.POPULAR_COIN_EARNING || callType == MatchCallType.POPULAR_COIN_SPENDING) {
            isRtcVideoEnabled = true;
            agoraEngineManager.enableVideo();
        } else {
            agoraEngineManager.disableVideo();
        }
        agoraEngineManager.setVideoConfig(agoraQuality, implementationConfig);
    }

    /**
     * Determines whether the rating dialog overlay should be displayed based on the `showPopularRating` flag.
     *
     * @return {@code true} if the rating overlay should be shown; {@code false} otherwise.
     */
    private boolean shouldShowConversationLikedOrNot() {
        return showPopularRating;
    }

    /**
     * Determines if an interstitial ad should be displayed based on the app's welcome settings.
     * <p>
     * The logic checks:
     * 1. If there are settings for the action after a public call and the stored action value is 1.
     * 2. Otherwise, if there are settings for ads and if they are enabled.
     * 3. If it's the first time showing the ad in the current app session.
     *
     * @return {@code true} if an interstitial ad should be displayed; {@code false} otherwise.
     */
    private boolean shouldShowInterstitialAd() {
        // When action-after-call settings exist, they alone decide; ad settings are consulted only
        // without them.
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();

        if (welcomeSettings != null) {

            if (welcomeSettings.getActionAfterPublicCallSettings() != null) {
                int actionValue = appSessionManager.getActionValue();
                if (actionValue == 1) {
                    // A zero timestamp lets the period check in setupInterstitialAd pass, because
                    // the gap from 0 is larger than any period.
                    appSessionManager.setTimestamp(0);
                    return true;
                }
            } else {
                // Check if ad settings are available and if ads are enabled in the settings
                if (welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().enabled) {
                    // If this is the first time showing the ad in the current app session, don't show it now.
                    // Mark the flag to true and return false to prevent showing the ad.
                    if (!appSessionManager.isFullProfileLoaded()) {
                        appSessionManager.setFullProfileLoaded(true);
                        return false;
                    }

                    // Update interstitial period if specified in the settings
                    if (welcomeSettings.getAdSettings().interstitialPeriod != 0) {
                        // For example, a setting of 120 gives 120000 ms.
                        interstitialPeriod = welcomeSettings.getAdSettings().interstitialPeriod * 1000L;
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This method is responsible for displaying the chat warning message.
     * It ensures that the message is only shown once during a video call session.
     * The warning message is inserted as a text message into the chat list.
     */
    final void showChatWarningMessage() {
        // Check if the chat warning message text is null. If so, we won't show anything.
        if (callChatWarningText == null) {
            return;
        }

        // Check if the message has already been shown to prevent duplicate displays.
        if (chatWarningMessageShown) {
            return;
        }
        chatWarningMessageShown = true;

        synchronized (messageReceivedLock) { // Synchronized block ensures thread safety when interacting with related UI components.
            // Make the UI components related to chat messages visible.
            binding.framelayoutMessage.setVisibility(View.VISIBLE);
            binding.framelayoutMessage.setAlpha(1);

            // Create a dummy APIConversationTextMessage for the warning message.
            APIConversationTextMessage dummyConversationMessage = new APIConversationTextMessage(null, null, null, APIConversationMessage.TYPE_IMAGE, APIConversationMessage.TYPE_TEXT, null, callChatWarningText, false, null);

            // Owner TYPE_IMAGE makes getItemViewType choose the warning layout.
            if (messageAdapter == null) {
                // If the message adapter is not initialized, create it with the dummy message.
                ArrayList<APIConversationMessage> dummyMessageList = new ArrayList<>();
                dummyMessageList.add(dummyConversationMessage);
                messageAdapter = new MessageAdapter(dummyMessageList, VideoChatActivity.this);

                // Set the adapter to the RecyclerView and set up touch listeners.
                binding.recycleviewMessage.setAdapter(messageAdapter);
                setTouchListenerToMessageAdapter();
            } else {
                // If the message adapter is already initialized, simply add the dummy message.
                messageAdapter.addNewSelfTextMessage(dummyConversationMessage);
                messageAdapter.notifyDataSetChanged();

                // Scroll to the last item to show the new message at the bottom.
                binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * This method is responsible for displaying the coin purchase fragment.
     * It ensures that only one instance of the fragment is added to the fragment manager.
     *
     * @param currentServiceType The type of service for which the purchase is being made.
     */
    private void showCoinPurchaseFragment(int currentServiceType) {
        // Begin a new fragment transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Get the fragment manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Find any existing fragment with the tag "purchaseCoinFragment"
        Fragment purchaseCoinFrag = fragmentManager.findFragmentByTag("purchaseCoinFragment");

        // If an existing fragment is found, remove it from the fragment manager
        if (purchaseCoinFrag != null) {
            fragmentManager.beginTransaction().remove(purchaseCoinFrag).commitAllowingStateLoss();
        }

        if (NavigationExtensionKt.isCoinLimitReached()) {
            // If coin limit is reached, navigate to a hybrid view
            NavigationExtensionKt.navigateToHybridView(
                    fragmentManager, this,
                    this::onCoinPurchaseFragmentResultCode,
                    null,
                    currentServiceType
            );
        } else {
            // Otherwise, create a new instance of PurchaseCoinFragment
            purchaseCoinFragment = PurchaseCoinFragment.newInstance(currentServiceType);
            purchaseCoinFragment.setOnCloseListener(this::onCoinPurchaseFragmentResultFlag);

            Bundle bundle = new Bundle();
            // Uses "default_gift" mode, unlike the "insufficient" mode used after coin errors.
            bundle.putString("pageMode", "default_gift");
            purchaseCoinFragment.setArguments(bundle);
            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
        isWentToSubscriptionFragment = true;
    }

    /**
     * Handles conversation's "like or not" mechanism.
     * <p>
     * The method determines the course of action depending on the state
     * of the server connection (Beacon). If the Beacon is connected, it proceeds to
     * release resources and show the rating dialog to the user. If not,
     * it calls the provided callback directly.
     *
     * @param listener An implementation of the UserHasVotedForLikedOrNotListener interface
     *                 that gets called when the user has voted.
     */
    private void showConversationLikedOrNot(UserHasVotedForLikedOrNotListener listener) {
        // The listener is also kept in userHasVotedForLikedOrNotListener.
        if (isBeaconConnected) {
            releaseActivity();
            showRatingDialog(listener);
            userHasVotedForLikedOrNotListener = listener;
            showUserLeftToastIfRequired();
        } else if (listener != null) {
            listener.onUserHasVotedForLikedOrNot();
        }
    }

    /**
     * Display the country and its corresponding flag based on the VIP state.
     * This method toggles visibility between top and bottom linear layouts
     * for the country profile depending on the VIP state.
     *
     * @param vipState The VIP state of the user, determining which layout is shown.
     */
    private void showCountryAndFlag(APIVIPState vipState) {
        if (vipState == APIVIPState.NONE) {
            binding.linearlayoutCountryProfile.setVisibility(View.VISIBLE);
            binding.linearlayoutBottomCountryProfile.setVisibility(View.GONE);
        } else {
            binding.linearlayoutCountryProfile.setVisibility(View.GONE);
            binding.linearlayoutBottomCountryProfile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a dialog fragment with the provided tag.
     * This method removes the existing fragment with that tag if it exists, then
     * adds and displays the new dialog fragment.
     *
     * @param dialogFragment The dialog fragment to show.
     * @param fragmentTag    The tag of the dialog fragment.
     */
    private void showDialogFragment(DialogFragment dialogFragment, String fragmentTag) {
        // Remove an existing dialog fragment with matching tag from the manager, if present.
        removeFragmentIfExists(fragmentTag);

        FragmentManager fragmentManager = getSupportFragmentManager(); // Retrieve the fragment manager.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); // Start a new transaction.

        fragmentTransaction.add(dialogFragment, fragmentTag); // Add the dialog fragment to the transaction with the specified tag.
        fragmentTransaction.commitAllowingStateLoss(); // Commit the transaction, allowing for potential state loss.
    }

    /**
     * Displays information and description views of the video chat.
     * This method manages the visibility and content of the views related to the video chat information.
     *
     * @param videoChatInfo The video chat information to be displayed (optional).
     * @param videoDesc     The video chat description to be displayed (optional).
     */
    private void showFiveSecondInfoView(String videoChatInfo, String videoDesc) {
        // Check if video chat information is not null or empty
        if (!StringExtensionsKt.isNullOrEmpty(videoChatInfo)) {
            binding.constraintlayoutVideoChatInfo.setVisibility(View.VISIBLE);
            binding.textviewVideoChatInfo.setText(videoChatInfo);
        }

        // Set video chat description based on whether it's a voice or video chat
        if (isOnlyVoiceChat) {
            // Voice-only calls hide the description, although the text is still set.
            binding.linearlayoutVideoChatDesc.setVisibility(View.GONE);
            binding.textviewVideoChatDesc.setText(R.string.tr_who_vip_match_prefer_video);
        } else if (!StringExtensionsKt.isNullOrEmpty(videoDesc)) {
            binding.linearlayoutVideoChatDesc.setVisibility(View.VISIBLE);
            binding.textviewVideoChatDesc.setText(videoDesc);
        }

    }

    /**
     * Displays the gift view with a fade-in animation,
     * labelled as sent or received depending on the message type.
     *
     * @param gift The gift being shown.
     * @param messageType The type of message associated with the gift.
     */
    private void showGiftSentView(APIGift gift, int messageType) {
        // Load the gift image
        Glide.with(this)
                .load(gift.image)
                .apply(new RequestOptions().placeholder(R.drawable.ic_gift_large))
                .into(binding.imageViewGiftSent); // Load image into the ImageView

        // Based on the message type, set the appropriate message
        if (messageType == APIConversationMessage.TYPE_AUDIO) {
            // TYPE_AUDIO means the user sent the gift.
            binding.textViewGiftSent.setText(getString(R.string.gift_sent));
        } else {
            binding.textViewGiftSent.setText(getString(R.string.gift_received));
        }

        // Display the gift sent view with a fade-in animation
        fadeInAnimation(binding.linearlayoutGiftSent);
    }

    /**
     * Shows interstitial ad, or runs the follow-up action right away when no ad is ready.
     *
     * @param listener An optional callback to execute after the ad is done.
     */
    private void showInterstitialAd(InterstitialDoneListener listener) {
        // A connected call is released before any ad.
        if (isBeaconConnected) {
            releaseActivity();
        }

        // With an ad ready, HeadlessFullScreenAdActivity shows it and onAdDismissed later runs the
        // kept listener. If an ad manager exists but no ad is ready, the follow-up runs now.
        if (adManager == null || adManager.getAdInfo().isInterstitialReady()) {
            interstitialDoneListener = listener;

            isGoneToAdScreen = true;
            if (adManager != null && adManager.getAdInfo().isInterstitialReady()) {
                safeStartActivity(this, new Intent(this, HeadlessFullScreenAdActivity.class));
            }
        } else {

            if (listener != null) {
                listener.onInterstitialDone();
            } else {
                navigateToSearch();
            }
        }

    }

    /**
     * Updates the view to display the number of seconds left until the video call begins,
     * and starts a countdown timer if one is not already running.
     */
    private void showLeftToVideoView() {
        // Hide the constraint layout video chat info and show the purple info view
        binding.constraintlayoutVideoChatInfo.setVisibility(View.GONE);
        // The left-to-video countdown starts only once.
        if (!BuildConfig.APP.isCafeVariant()) {
            binding.viewPurpleInfo.setVisibility(View.VISIBLE);
        }

        // Update the seconds left counter in the view
        binding.textviewVideoLeftCounter.setText(String.valueOf(leftToVideoSeconds));

        // If the countdown timer is not running, start it
        if (!isLeftToVideoTimerRunning) {
            runLeftToVideoTimer();
        }
    }

    /**
     * Displays a notification when a new favorite user notification
     * data is received. The notification is displayed if the user in the
     * notification data matches the currently found user.
     *
     * @param notificationData The notification data that contains information
     *                         about the user who has been added as a favorite.
     */
    private void showNewFavoriteNotification(NewFavoriteInAppNotificationData notificationData) {
        // Check if the ID of the user in the notification data matches
        // the ID of the currently found user.
        if (notificationData.getUser().getUserId().equals(foundUser.getUid())) {
            // Display the favorite notification using the in-call notification view.
            binding.inCallNotification.showFavoriteNotification(notificationData);
        }
    }

    /**
     * Show the Popular User Continue Conversation Fragment.
     * This method passes the popular user's details and the call cost to the pop-up and shows it.
     *
     * @param costPerMinute Cost per minute of the call, in coins.
     */
    private void showPopularUserContinueConversationFragment(int costPerMinute) {
        // Hide the message sending UI
        binding.constraintlayoutSendMessage.setVisibility(View.GONE);
        // Closes the chat input and keyboard before the dialog opens.
        setScreenButtonsStatus(true);

        // Close the keyboard if it's open
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        setCloseKeyboardProcess();

        // Cleared because the dialog is about to show; a purchase handler reopens it only if it is
        // set again.
        shouldShowPopularUserContinueConversationFragment = false;

        // Remove any previous fragment if it exists
        if (popularUserContinueConversationFragment != null && popularUserContinueConversationFragment.isAdded()) {
            popularUserContinueConversationFragment.dismissAllowingStateLoss();
        }

        popularUserContinueConversationFragment = new PopularUserContinueConversationDialogFragment();
        popularUserContinueConversationFragment.setCancelable(false);
        // Timeout skips the user. Continue requests the paid call, or opens purchase when coins
        // are short. Close skips with leaveReason 12. For example, 50 coins against 60 per minute
        // opens purchase.
        popularUserContinueConversationFragment.setOnCloseListener(new PopularUserContinueConversationDialogFragment.OnDialogFragmentClosed() {
            @Override
            public void onTimeout() {
                isPopularUserContinueConversationTimeoutTimerFinished = true;
                popularUserContinueConversationTimeoutOccurred();
            }

            @Override
            public void onContinue() {
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() != null) {
                    int coinCount = coinInfoManager.getCoinInfo().getCoins().intValue();
                    if (coinCount >= (int) popularCallCostPerMinute) {
                        startRequestPopularUserChat();

                    } else {
                        openCoinPurchaseToChatPopularUser();
                    }
                } else {
                    openCoinPurchaseToChatPopularUser();
                }
            }

            @Override
            public void onClose() {
                if (leaveReason == null) {
                    leaveReason = 12;
                }
                skipUser();

            }
        });

        // Send bundle that contains popular user informations
        if (foundUser != null) {
            Bundle bundle = new Bundle();
            bundle.putString("popular_user_profile_pic", foundUser.getPpImageUrl());
            bundle.putString("popular_user_profile_pic_thumbnail", foundUser.getPpThumbnailUrl());
            bundle.putString("popular_user_profile_name", foundUser.getName());
            bundle.putInt("popular_user_age", foundUser.getAge());

            if (foundUser.getCountry() != null) {
                bundle.putString("popular_user_country_flag", foundUser.getCountry().getFlag());
                bundle.putString("popular_user_country_name", foundUser.getCountry().getName());
            }

            bundle.putInt("costPerMinute", costPerMinute);

            // Pass the coin request timeout if callTypeSpecific provides one
            if (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout != null) {
                bundle.putInt("coinRequestTimeout", callTypeSpecific.coinRequestTimeout);
            }

            popularUserContinueConversationFragment.setArguments(bundle);
        }

        // Show the fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(popularUserContinueConversationFragment, "continuePopularUserFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the popup and hides it after 3133 ms; showSafetyStatusPrivateDialogIfAnimationCleared
     * waits the same time.
     */
    private void showPrivatePopup() {
        if (!isDestroyed()) {
            privatePopupAnimationCleared = false;
            privatePopupShowAnimations();

            // Timer for the duration of the popup
            new Handler().postDelayed(this::onPrivatePopupDelayedHide, 3133L);

        } else {
            clearPrivatePopupAnimations();
        }

    }

    /**
     * Shows a rating dialog to the user.
     * <p>
     * The method first checks if popular ratings are enabled ({@code showPopularRating}).
     * If enabled, a full-screen overlay is added to the root view,
     * then the actual rating dialog is displayed.
     * If not enabled, the listener is called directly.
     *
     * @param listener An implementation of the UserHasVotedForLikedOrNotListener interface
     *                 that gets called when the user completes the rating process.
     *                 If null, will not be called.
     */
    private synchronized void showRatingDialog(UserHasVotedForLikedOrNotListener listener) {

        // Shown once per activity. Once the overlay fragment exists, later calls do nothing and do
        // not call the listener. The activity is released and covered by a full-screen overlay
        // before the dialog opens.
        if (showPopularRating) {
            if (ratingDialogOverlayFragment == null) {
                releaseActivity();
                FrameLayout rootLayout = findViewById(android.R.id.content);

                // Full-screen overlay view behind the rating dialog
                LinearLayout overlayView = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                overlayView.setLayoutParams(layoutParams);
                overlayView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.tyrian_purple, null));


                // Add the overlay view to the root view
                binding.rootView.addView(overlayView);

                RatingData ratingData = new RatingData(RatingType.PUBLIC_CALL, foundChannelName, foundUser.getName(), foundUser.getPpImageUrl());
                ratingDialogOverlayFragment = RatingDialogOverlayFragment.Companion.newInstance(ratingData);

                ratingDialogOverlayFragment.setOnCloseListener(() -> onRatingDialogVoted(listener));

                NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), ratingDialogOverlayFragment, "ratingBottomSheetFragment", false);
            }

        } else if (listener != null) {
            listener.onUserHasVotedForLikedOrNot();
        }
    }

    /**
     * Switches from the audio layout to video. A clip takes the remote area with all controls.
     * Otherwise, unless the countdown already ran, the 35-second type starts its remote countdown
     * and the 5-second type or a bot opens the camera. Camera-open analytics are sent when the ids
     * exist.
     */
    private void showRemoveVideoView() {
        binding.viewAudio.setVisibility(View.GONE);
        releaseMediaPlayer(spectrumMediaPlayerManager);
        binding.viewAudio.removeView(binding.viewSoundVideo);
        binding.viewVideo.setVisibility(View.VISIBLE);

        if (!StringExtensionsKt.isNullOrEmpty(fakeVideoUrl)) {
            binding.remoteVideoViewContainer.setVisibility(View.GONE);
            binding.viewFakeVideo.setVisibility(View.VISIBLE);
            binding.framelayoutCountdownVideo.setVisibility(View.GONE);
            binding.constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);
            if (!BuildConfig.APP.isStreamerVersion())
                binding.buttonGift.setVisibility(View.VISIBLE);

            binding.buttonSkipVideo.setVisibility(View.VISIBLE);
            if (!BuildConfig.APP.isCafeVariant())
                binding.textviewVideoSkip.setVisibility(View.VISIBLE);
            binding.buttonExitVideo.setVisibility(View.VISIBLE);
            binding.buttonHamburgerMenu.setVisibility(View.VISIBLE);
            isVideoFake = true;
            binding.buttonUserFavorite.setVisibility(View.VISIBLE);
            if (isChatAvailable)
                binding.buttonOpenChat.setVisibility(View.VISIBLE);
        } else if (!isRemoteVideoBlockTimerRunning) {
            if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
                runRemoteVideoBlockTimer();
            } else if (callType == MatchCallType.VIDEO_OPEN_AFTER_5_SECONDS || isBotMatch) {
                startOpeningCameraProcess();
            }
        }
        if (foundUser.getUid() != null && askForMatchId != null) {
            viewModel.matchCameraOpen(foundUser.getUid(), this.callStartTime, askForMatchId, foundChannelName);
        }
    }

    /**
     * For web calls that became private after payment, the nudity reason is hidden.
     */
    private void showReportFragment(Bitmap bitmap) {
        ReportUserBottomSheetFragment reportUserBottomSheetFragment = ReportUserBottomSheetFragment.newInstance(getReportActionListener(bitmap), bitmap);

        if (isFromWeb && safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("report_dialog_nudity_visibility", false);
            reportUserBottomSheetFragment.setArguments(bundle);
        }

        NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), reportUserBottomSheetFragment, "reportBottomSheetFragment", false);
    }

    /**
     * Hides the blur image and notice while the banner shows for 5 s.
     */
    private void showSafeMode() {
        isSafeModeOpen = true;
        binding.imageviewSafeMode.setImageResource(R.drawable.ic_camera_no_safe_mode);
        binding.linearlayoutSafeMode.setVisibility(View.VISIBLE);
        startDisappearSafeModeCountDownTimer();
        binding.imageviewBlur.setVisibility(View.INVISIBLE);

        if (isRemoteVideoEnabled && isFaceBlurActive())
            binding.linearlayoutBlurInfoMessage.setVisibility(View.GONE);
    }

    private void showSafetyStatusBadge(boolean isPrivate) {
        ViewExtensionsKt.setVisible(binding.textViewSafetyStatusSafe, !isPrivate);
        ViewExtensionsKt.setVisible(binding.textViewSafetyStatusPrivate, isPrivate);
    }

    /**
     * Waits 3133 ms, the popup's length, while a popup is animating.
     */
    private void showSafetyStatusPrivateDialogIfAnimationCleared() {
        if (privatePopupAnimationCleared) {
            showSafetyStatusPrivateDialogIfNecessary();
        } else {
            // Give the private popup animation time to finish before trying again
            final Handler handler = new Handler();
            handler.postDelayed(() -> onSafetyStatusAnimationCleared(), 3133);
        }
    }

    /**
     * Needs showCallSafetyDialog 1 and runs once; the stored shown flag is read asynchronously.
     */
    private void showSafetyStatusPrivateDialogIfNecessary() {
        if (showCallSafetyDialog != 1 || isPrivatePopUpCanceled)
            return;

        isPrivatePopUpCanceled = true;
        APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
        if (apiWelcomeSettings == null) {
            Timber.e(new NullApiWelcomeSettingsException());
            return;
        }

        keyValueStorage.<Boolean>readField(keyValueStorage::isSafetyStatusOnMatchShown,
                shown -> onSafetyStatusDialogCheck(apiWelcomeSettings, shown));
    }

    /**
     * Waits 2 s, then creates the tooltip if the activity is still alive.
     */
    final void showToolTipOnReportButton(boolean isFirstCall) {
        final Handler handler = new Handler();
        handler.postDelayed(() -> createReportButtonTooltip(isFirstCall), 2000);
    }

    private void showToolTipOnlSafetyStatusPrivate() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> createSafetyStatusPrivateTooltip(), 1500);
    }

    /**
     * Shows one notice and removes the head of the queue.
     */
    private void showUserActionInfoText(VideoCallUserActionMessageType videoCallUserActionMessageType) {
        if (videoCallUserActionMessageType == VideoCallUserActionMessageType.MIC_OFF) {
            binding.textviewCameraMicOffInfo.setText(R.string.mic_state_off);
        } else if (videoCallUserActionMessageType == VideoCallUserActionMessageType.CAMERA_OFF) {
            binding.textviewCameraMicOffInfo.setText(R.string.who_camera_off);
        }
        binding.textviewCameraMicOffInfo.setVisibility(View.VISIBLE);
        if (!videoCallUserActionMessageTypeList.isEmpty()) {
            videoCallUserActionMessageTypeList.remove(0);
        }
    }

    /**
     * Also called from onDestroy; the application context outlives the activity.
     */
    private void showUserLeftToastIfRequired() {
        if (this.shouldShowUserLeftToast) {
            ContextExtensionKt.showToast(this.getApplicationContext(), null, R.string.user_left_call, Toast.LENGTH_SHORT);
            this.shouldShowUserLeftToast = false;
        }
    }

    /**
     * A missing state or name means no animation, and the cleared flag is set again.
     */
    private void showVipEntered(APIUserProfile userProfile) {
        if (!isDestroyed()) {
            vipEnterAnimationCleared = false;
            if (userProfile.getVipState() == null || userProfile.getName() == null) {
                vipEnterAnimationCleared = true;
                return;
            }

            APIVIPState apiVipState = userProfile.getVipState();
            String userName = userProfile.getName();
            BaseAnimation vipEnterAnimation = new VipEnterAnimation(binding.vipUserEnterContainer, false, userName, apiVipState);
            vipEnterAnimation.addListener(animationListener);
            animationRunner.get().runAnimation(vipEnterAnimation, null, null);
        } else {
            clearVipUserEnterAnimations();
        }
    }

    /**
     * Only onFinish acts: it sets leaveReason 21 unless one is set, opens the purchase activity
     * with continueSearch and finishes.
     */
    private void startAutoSkipCountDownTimer(int totalSeconds) {
        autoSkipCountDownTimer =
                new CountDownTimer(totalSeconds * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // do nothing
                    }

                    public void onFinish() {
                        if (leaveReason == null)
                            leaveReason = 21;
                        final Bundle bundle = new Bundle();
                        bundle.putInt("pageFrom", 7);
                        bundle.putString("pageMode", "default");
                        bundle.putBoolean("continueSearch", true);
                        NavigationExtensionKt.navigateToPurchaseActivity(VideoChatActivity.this.getSupportFragmentManager(), VideoChatActivity.this, null, bundle, null);
                        finishWithLog(19);
                    }
                };
        autoSkipCountDownTimer.start();
    }

    /**
     * An active job is left running so queued notices keep cycling.
     */
    private void startCameraAndMicOffInfoTimer() {
        if (cameraAndMicOffInfoTimer != null && cameraAndMicOffInfoTimer.isActive())
            return;

        cameraAndMicOffInfoTimer = CoroutineExtensionKt.schedule(this, 2 * 1000, 250, Dispatchers.getMain(), true,
                () -> onCameraAndMicOffInfoTick());
    }

    /**
     * Shows the right label and counts seconds from 0; the AtomicInteger holds seconds despite its
     * name.
     */
    private void startCoinPricedChatTimer() {
        if (isOnlyVoiceChat && binding.textviewMuted.getVisibility() == View.GONE)
            binding.textviewConversationTimeIsolatedRegion.setVisibility(View.VISIBLE);
        else if (!isOnlyVoiceChat)
            binding.textviewConversationTime.setVisibility(View.VISIBLE);

        AtomicInteger minutes = new AtomicInteger();
        coinPricedChatTimer = CoroutineExtensionKt.scheduleEverySecond(this, () -> updateCoinPricedChatTimer(minutes));
    }

    /**
     * Creates the 7 s fade timer once and restarts it on later calls, so the chat hides 7 s after
     * the last activity.
     */
    private void startDisappearAnimationCountDownTimer() {
        if (messageVisibilityCountDownTimer == null) {
            messageVisibilityCountDownTimer =
                    new CountDownTimer(7000L, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // do nothing
                        }

                        public void onFinish() {
                            if (!VideoChatActivity.this.isDestroyed()) {
                                fadeOutAnimationForChatMessages(binding.framelayoutMessage);
                            }
                        }
                    };
            messageVisibilityCountDownTimer.start();
        } else {
            messageVisibilityCountDownTimer.cancel();
            messageVisibilityCountDownTimer.start();
        }
    }

    /**
     * Same restart scheme for the 5 s safe mode banner.
     */
    private void startDisappearSafeModeCountDownTimer() {
        if (safeModeVisibilityCountDownTimer == null) {
            safeModeVisibilityCountDownTimer =
                    new CountDownTimer(5000L, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // do nothing
                        }

                        public void onFinish() {
                            if (!VideoChatActivity.this.isDestroyed()) {
                                binding.linearlayoutSafeMode.setVisibility(View.GONE);
                            }
                        }
                    };
            safeModeVisibilityCountDownTimer.start();
        } else {
            safeModeVisibilityCountDownTimer.cancel();
            safeModeVisibilityCountDownTimer.start();
        }
    }

    /**
     * Plays a prerecorded audio clip as the remote side. The first transfer end marks the call
     * connected. The clip's end reports it as listened and skips with leaveReason 7. Errors skip
     * after a diagnostic.
     */
    private void startFakeRecording(String fakeAudioUrl) {
        this.fakeAudioUrl = fakeAudioUrl;
        try {
            final MediaPlayerItem mediaPlayerItem = new MediaPlayerItem(fakeAudioUrl, MediaItemSource.REMOTE, MediaPlayerType.VIDEO);
            mediaPlayerItem.setPlayWhenReady(false);
            fakeAudioPlayerManager.get().pause();
            final MediaPlayerListener mediaPlayerListener = new MediaPlayerListener() {
                @Override
                public void onError(final Exception exception) {
                    super.onError(exception);

                    if (!VideoChatActivity.this.isDestroyed()) {
                        try {
                            diagnosticManager.logDiagnostic(27, null);
                        } catch (Exception ignored) {
                        }

                        shouldShowUserLeftToast = true;
                        isRemoteUserLeft = true;
                        if (!VideoChatActivity.this.isWentToSubscriptionFragment) {
                            skipUser();
                        }
                    }
                }

                @Override
                public void onStateChanged(final MediaPlayerState state) {
                    super.onStateChanged(state);
                    if (state == MediaPlayerState.ENDED && !VideoChatActivity.this.isDestroyed()) {
                        viewModel.messageListened(foundUser.getUid(), foundChannelName, VideoChatActivity.this.fakeAudioUrl);
                        shouldShowUserLeftToast = true;
                        leaveReason = 7;
                        isRemoteUserLeft = true;
                        if (!isWentToSubscriptionFragment) {
                            skipUser();
                        }
                    }
                }
            };

            fakeAudioPlayerManager.get().addListener(mediaPlayerListener);
            final MediaTransferListener mediaTransferListener = new MediaTransferListener() {
                // The stream may be opened and closed more than once (a seek, a retry); only the
                // first transfer end sets up the connected state.
                private boolean isTransferEnded;

                @Override
                public void onTransferEnd() {
                    if (VideoChatActivity.this.isDestroyed() || isTransferEnded) return;
                    isTransferEnded = true;
                    runOnUiThread(this::onConnected);
                }

                private void onConnected() {
                    binding.frameLayoutBlurredProfile.setVisibility(View.GONE);
                    callStartTime = System.currentTimeMillis();
                    if (foundUser.getUid() != null && askForMatchId != null && foundChannelName != null && !isEnterConnectionAnalyticsSent) {
                        isEnterConnectionAnalyticsSent = true;
                        viewModel.enterConnection(foundUser.getUid(), receivedMatchTime, askForMatchId, foundChannelName);
                    }

                    binding.textviewConnectionStatus.setText(R.string.connected);
                    binding.buttonReport.setVisibility(View.VISIBLE);
                    setMarginToTheReportIcon();
                    if (shouldShowTooltipVoiceOnReportButton)
                        showToolTipOnReportButton(true);
                    if (!BuildConfig.APP.isCafeVariant())
                        binding.viewSoundVideo.setVisibility(View.VISIBLE);
                    isBeaconConnected = true;
                    beaconManager.startMatchHeartbeat(getLifecycle(), 2, otherAgoraUID);
                    updateUserCoinAndMatch();
                    if (!isSkipEnabledTimerRunning) {
                        Timber.d("isSkipEnabledTimerRunning from exoplayer");
                        runSkipEnabledSecondsTimer();
                    }
                    if (isKillVideoTimerRunning) {
                        killVideoTimer.cancel(null);
                        Timber.d("killVideoTimer cancelled from exoplayer");
                    }

                    spectrumMediaPlayerManager.get().play();
                    fakeAudioPlayerManager.get().play();
                }

            };
            // Loading starts here; the listeners above react to transfer and playback.
            fakeAudioPlayerManager.get().loadMedia(this, mediaPlayerItem, mediaTransferListener);
        } catch (Exception e) {
            // Setup failures log a diagnostic and end like a left call. With a purchase screen
            // open, the skip is left to its close handler.
            try {
                diagnosticManager.logDiagnostic(26, null);
            } catch (Exception ignored) {
            }
            Timber.e(e);
            if (!isDestroyed()) {
                shouldShowUserLeftToast = true;
            }
            isRemoteUserLeft = true;
            if (!isWentToSubscriptionFragment) {
                skipUser();
            }
        }
    }

    /**
     * Video counterpart of startFakeRecording. On connect it also applies the skip flow for the
     * call type and hides the blur. Its listener removes itself after an error or the end, which
     * sets leaveReason 10.
     */
    private void startFakeVideo(String videoUrl) {
        fakeVideoUrl = videoUrl;

        try {
            MediaPlayerItem videoItem = new MediaPlayerItem(videoUrl, MediaItemSource.REMOTE, MediaPlayerType.VIDEO);
            videoItem.setPlayWhenReady(false);
            fakeAudioPlayerManager.get().pause();
            videoItem.setScalingMode(VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            binding.viewFakeVideo.setMediaPlayer(fakeVideoPlayerManager.get().getMediaPlayer());

            MediaPlayerListener listener;
            fakeVideoPlayerManager.get().addListener(
                    listener = new MediaPlayerListener() {

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);

                            if (!isDestroyed()) {
                                try {
                                    diagnosticManager.logDiagnostic(27, null);
                                } catch (Exception ignored) {

                                }
                                shouldShowUserLeftToast = true;
                                isRemoteUserLeft = true;
                                if (!isWentToSubscriptionFragment) {
                                    skipUser();
                                }
                            }

                            fakeVideoPlayerManager.get().removeListener(this);

                        }

                        @Override
                        public void onStateChanged(MediaPlayerState state) {
                            super.onStateChanged(state);
                            if (state == MediaPlayerState.ENDED) {
                                if (!isDestroyed()) {
                                    viewModel.messageListened(foundUser.getUid(),
                                            foundChannelName, fakeVideoUrl);

                                    shouldShowUserLeftToast = true;
                                    leaveReason = 10;
                                    isRemoteUserLeft = true;
                                    if (!isWentToSubscriptionFragment) {
                                        skipUser();
                                    }
                                }
                                fakeVideoPlayerManager.get().removeListener(this);
                            }
                        }
                    }
            );

            fakeVideoPlayerManager.get().loadMedia(this, videoItem, new MediaTransferListener() {
                // The clip may be opened and closed more than once (a seek, a retry); only the
                // first transfer end sets up the connected state.
                private boolean isTransferEnded;

                @Override
                public void onTransferEnd() {
                    if (!isDestroyed() && !isTransferEnded) {
                        isTransferEnded = true;
                        runOnUiThread(() -> {
                            binding.frameLayoutBlurredProfile.setVisibility(View.GONE);
                            callStartTime = System.currentTimeMillis();
                            if (foundUser.getUid() != null && askForMatchId != null && foundChannelName != null
                                    && !isEnterConnectionAnalyticsSent
                            ) {
                                isEnterConnectionAnalyticsSent = true;
                                viewModel.enterConnection(foundUser.getUid(),
                                        receivedMatchTime, askForMatchId, foundChannelName);
                            }
                            binding.textviewConnectionStatus.setText(R.string.connected);
                            binding.buttonReport.setVisibility(View.VISIBLE);
                            setMarginToTheReportIcon();
                            if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
                                try {
                                    spectrumMediaPlayerManager.get().play();
                                    if (!BuildConfig.APP.isCafeVariant())
                                        binding.viewSoundVideo.setVisibility(View.VISIBLE);
                                } catch (Exception ignored) {
                                }
                            }

                            isBeaconConnected = true;
                            beaconManager.startMatchHeartbeat(getLifecycle(), 2,
                                    otherAgoraUID);
                            updateUserCoinAndMatch();
                            if (!isSkipEnabledTimerRunning) {
                                Timber.d("isSkipEnabledTimerRunning from exoplayer");
                                if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS
                                        || callType == MatchCallType.VIDEO_OPEN_AFTER_5_SECONDS) {
                                    runSkipEnabledSecondsTimer();
                                } else if (callType == MatchCallType.VIDEO_OPEN_IMMEDIATE
                                        || callType == MatchCallType.POPULAR_COIN_EARNING
                                        || callType == MatchCallType.POPULAR_COIN_SPENDING) {
                                    binding.viewRightbuttons.setVisibility(View.GONE);
                                    if (timeoutSkipEnabledCountDownTimer != null) {
                                        timeoutSkipEnabledCountDownTimer.cancel();
                                    }
                                    if (skipEnabledCountDownTimer != null) {
                                        skipEnabledCountDownTimer.cancel();
                                    }
                                    binding.buttonSkipvideoTime.setVisibility(View.GONE);

                                    showRemoveVideoView();
                                    isRemoteVideoBlockTimerRunning = true;
                                    isSkipEnabledTimerRunning = true;
                                    agoraEngineManager.enableLocalVideo(true);
                                }
                            }
                            if (isKillVideoTimerRunning) {
                                killVideoTimer.cancel(null);
                                Timber.d("killVideoTimer cancelled from exoplayer");
                            }

                            handleTurningRemoteCameraOnUI();
                            binding.imageviewBlur.setVisibility(View.GONE);
                            fakeVideoPlayerManager.get().play();
                        });
                    }
                }
            });
        } catch (Exception e) {
            try {
                diagnosticManager.logDiagnostic(26, null);
            } catch (Exception ignored) {

            }
            Timber.e(e);
            if (!isDestroyed()) {
                shouldShowUserLeftToast = true;
            }
            isRemoteUserLeft = true;
            if (!isWentToSubscriptionFragment) {
                skipUser();
            }
        }
    }

    /**
     * Clip match: previews without a channel, plays the clip and shows the coin amount when the
     * match asks.
     */
    private void startFakeVideoProcedure() {
        if (!isDestroyed()) {
            initAgoraEngineAndStartPreview();
            startFakeVideo(apiHaremMatch.getVideoUrl());
            isRemoteVideoEnabled = true;
            handleRemoteCameraOnUiForHaremUsers();
            if (showCoinInfo == 1) {
                binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                binding.relativelayoutCoinAmount.setOnClickListener(this::onFakeVideoPurchaseClicked);
                setVideoCoinAmount();
            }
        }
    }

    /**
     * Seven-second watchdog for the other side. When it fires, the own watchdog stops, an error
     * toast shows and the user is skipped 100 ms later. A second call restarts it.
     */
    private void startFoundUserSlowConnectionCheckTimer() {
        if (foundUserSlowConnectionCheckTimer == null) {
            foundUserSlowConnectionCheckTimer = new CountDownTimer(
                    7000L, 1000L
            ) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isDestroyed()) {
                        stopSelfSlowConnectionCheckTimer();
                        warningErrorMessageManager.handleError(ErrorToastType.AGORA_FOUND_USER_SLOWNESS_ERROR, null);
                        new Handler().postDelayed(
                                this::skipUserAfterDelay
                                , 100L);
                    }
                }

                private void skipUserAfterDelay() {
                    skipUser();
                }
            }.start();
        } else {
            foundUserSlowConnectionCheckTimer.cancel();
            foundUserSlowConnectionCheckTimer.start();
        }
    }

    /**
     * Reveals the video layout and controls and stops the remote countdown. Popular calls also get
     * the limited-conversation banner and its timer. The warning toast follows 1 s later.
     */
    private void startOpeningCameraProcess() {
        binding.framelayoutCountdownVideo.setVisibility(View.GONE);
        binding.viewVideo.setVisibility(View.VISIBLE);
        binding.constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);

        if (!BuildConfig.APP.isStreamerVersion()) {
            binding.buttonGift.setVisibility(View.VISIBLE);
        }
        binding.buttonSkipVideo.setVisibility(View.VISIBLE);
        if (!BuildConfig.APP.isCafeVariant()) {
            binding.textviewVideoSkip.setVisibility(View.VISIBLE);
        }

        binding.buttonExitVideo.setVisibility(View.VISIBLE);
        binding.buttonHamburgerMenu.setVisibility(View.VISIBLE);
        binding.buttonUserFavorite.setVisibility(View.VISIBLE);
        if (isChatAvailable) {
            binding.buttonOpenChat.setVisibility(View.VISIBLE);
        }

        if (remoteVideoBlockCountDownTimer != null) {
            remoteVideoBlockCountDownTimer.cancel();
        }

        if (callType == MatchCallType.POPULAR_COIN_SPENDING) {
            APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
            if ((welcomeSettings != null) &&
                    (welcomeSettings.isIgnorePopularityUi())) {
                binding.textviewPopularLimitedConversationText.setVisibility(View.GONE);
            } else {
                binding.textviewPopularLimitedConversationText.setVisibility(View.VISIBLE);
            }
            // Countdown mode shows a static text for previewCountdownStaticInfoDuration seconds (5
            // gives 5000 ms), then hides the banner.
            if (callTypeSpecific != null && callTypeSpecific.previewCountdownMode.intValue() == APICallTypeSpecific.MODE_COUNTDOWN) {
                binding.textviewPopularLimitedConversationHiddenTime.setText(callTypeSpecific.previewCountdownStaticInfoText);
                binding.textviewPopularLimitedConversationHiddenTime.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setBackground(ContextCompat.getDrawable(this, R.drawable.background_popular_limited_conversation_hidden_payment_time));
                binding.linearlayoutPopularLimitedConversation.setGravity(Gravity.CENTER);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.linearlayoutPopularLimitedConversation.getLayoutParams();
                layoutParams.setMargins(DimensionsUtilKt.dpToRoundedPx(8), 0, 0, DimensionsUtilKt.dpToRoundedPx(16));
                binding.linearlayoutPopularLimitedConversation.setLayoutParams(layoutParams);
                if (callTypeSpecific.previewCountdownStaticInfoDuration != null) {
                    limitedConversationCountDownTimer = new CountDownTimer(
                            callTypeSpecific.previewCountdownStaticInfoDuration.intValue() * 1000,
                            1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            limitedConversationCountDownTimer.cancel();
                            runOnUiThread(this::hideLimitedConversationView);
                        }

                        private void hideLimitedConversationView() {
                            if (!isFinishing() && !isDestroyed()) {
                                binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
                            }
                        }
                    }.start();
                }
            } else {
                // Other modes show the remaining-time banner; its timer does nothing on tick or
                // finish.
                binding.textviewPopularLimitedConversationRemainingTime.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setBackgroundColor(ContextCompat.getColor(this, R.color.page_limited_conversation_background));
                binding.linearlayoutPopularLimitedConversation.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right));
                limitedConversationCountDownTimer = new CountDownTimer(
                        limitedConversationEnabledSeconds * 1000,
                        1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            }
        } else if (callType == MatchCallType.POPULAR_COIN_EARNING) {
            // Earning calls show the banner only when there is no coin request timeout.
            if (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout == null) {
                binding.textviewCoinConversationText.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setBackgroundColor(ContextCompat.getColor(this, R.color.page_limited_conversation_background));
                binding.linearlayoutPopularLimitedConversation.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right));
            }

            limitedConversationCountDownTimer = new CountDownTimer(
                    limitedConversationEnabledSeconds * 1000,
                    1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
        try {
            new Handler().postDelayed(this::showCallWarningOnUiThread, 1000L);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows progress and sends the accept request; the result arrives as
     * AcceptCoinEarningPublicCallSuccess or AcceptCoinEarningPublicCallError.
     */
    private void startRequestPopularUserChat() {
        GenericProgressDialog.INSTANCE.show(this);
        isStartRequestPopularUserChatOngoing = true;

        viewModel.acceptCoinEarningPublicCall(foundUser.getUid(), receivedMatchTime, callStartTime,
                askForMatchId, foundChannelName);
    }

    /**
     * Seven-second watchdog for the own connection, mirroring
     * startFoundUserSlowConnectionCheckTimer.
     */
    private void startSelfSlowConnectionCheckTimer() {
        if (selfSlowConnectionCheckTimer == null) {
            selfSlowConnectionCheckTimer = new CountDownTimer(
                    7000L, 1000L
            ) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isDestroyed()) {
                        stopFoundUserSlowConnectionCheckTimer();
                        warningErrorMessageManager.handleError(ErrorToastType.AGORA_SELF_SLOWNESS_ERROR, null);
                        new Handler().postDelayed(
                                this::skipUserAfterDelay
                                , 100L);
                    }
                }

                private void skipUserAfterDelay() {
                    skipUser();
                }
            }.start();
        } else {
            selfSlowConnectionCheckTimer.cancel();
            selfSlowConnectionCheckTimer.start();
        }
    }

    /**
     * After 10 s, shows the right-hand buttons with the exit button hidden, unless a skip
     * countdown cancels this first.
     */
    private void startTimeoutSkipEnabledCountDownTimer() {
        timeoutSkipEnabledCountDownTimer = new CountDownTimer(
                10000L,
                1000L
        ) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                timeoutSkipEnabledCountDownTimer.cancel();
                runOnUiThread(this::showSkipButtonsAfterTimeout);
            }

            private void showSkipButtonsAfterTimeout() {
                binding.viewRightbuttons.setVisibility(View.VISIBLE);
                binding.buttonExit.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    private void stopFoundUserSlowConnectionCheckTimer() {
        if (foundUserSlowConnectionCheckTimer != null) {
            foundUserSlowConnectionCheckTimer.cancel();
        }
    }

    final void stopSelfSlowConnectionCheckTimer() {
        if (selfSlowConnectionCheckTimer != null) {
            selfSlowConnectionCheckTimer.cancel();
        }
    }

    /**
     * Flips the local camera and its surface and updates the own frame to match.
     */
    private void toggleLocalVideo() {
        if (isLocalVideoEnabled) {
            agoraEngineManager.enableLocalVideo(false);
            if (localVideoSurfaceView != null) {
                localVideoSurfaceView.setVisibility(View.GONE);
            }
            handleTurningLocalCameraOffUI();
            isLocalVideoEnabled = false;
        } else {
            agoraEngineManager.enableLocalVideo(true);
            if (localVideoSurfaceView != null) {
                localVideoSurfaceView.setVisibility(View.VISIBLE);
            }
            handleTurningLocalCameraOnUI();
            isLocalVideoEnabled = true;
        }
    }

    /**
     * 51_B errors that carry a message show it as a toast.
     */
    private void updateCoinInfoFromErrorAndShowToastIfNecessary(CoinFunctionError coinFunctionError) {
        coinInfoManager.setCoinInfo(coinFunctionError.getCoinInfo(), 89);
        APIWelcomeSettings.applyCoinInfoToSettings(coinFunctionError.getCoinInfo(), this);

        if ((coinFunctionError.getApiErrorCode() != null) &&
                (coinFunctionError.getApiErrorCode().intValue() == APIError.ERROR_CODE_51_B) &&
                (coinFunctionError.getMessage() != null) &&
                (!StringExtensionsKt.isNullOrEmpty(coinFunctionError.getMessage()))
        ) {
            ContextExtensionKt.showToast(this, coinFunctionError.getMessage(), null, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Follows the live-video route: the presentation is dismissed when its display changed and
     * shown on the new display, if there is one.
     */
    private void updatePresentation() {
        // Get the current route and its presentation display.
        MediaRouter.RouteInfo route = mediaRouter != null ? mediaRouter.getSelectedRoute(
                MediaRouter.ROUTE_TYPE_LIVE_VIDEO) : null;
        Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;
        // Dismiss the current presentation if the display has changed.
        if (emptyPresentation != null && emptyPresentation.getDisplay() != presentationDisplay) {
            Timber.d("Dismissing presentation because the current route no longer " + "has a presentation display.");
            emptyPresentation.dismiss();
            emptyPresentation = null;
        }

        // Show a new presentation if needed.
        if (emptyPresentation == null && presentationDisplay != null) {
            Timber.d("Showing presentation on display: " + presentationDisplay);
            emptyPresentation = new EmptyPresentation(this, presentationDisplay);
            emptyPresentation.setOnDismissListener(mOnDismissListener);
            try {
                emptyPresentation.show();
            } catch (Exception ex) {
                // Couldn't show presentation - the display was removed in the meantime.
                Timber.w(ex, "Couldn't show presentation!  " + "Display was removed in " + "the meantime.");
                emptyPresentation = null;
            }
        }
    }

    /**
     * For clip matches, applies and clears the coin info saved by the match request.
     */
    private void updateUserCoinAndMatch() {
        coinInfoManager.setCoinInfo(askForMatchUpdateManager.getCoinInfo(), 90);
        coinInfoManager.setMatchAllowance(askForMatchUpdateManager.getMatchAllowance());
        Timber.d("connected a fake call getCoinInfo: %s",
                jsonSerializer.serialize(askForMatchUpdateManager.getCoinInfo()));
        Timber.d("connected a fake call matchAllowance: %s",
                jsonSerializer.serialize(askForMatchUpdateManager.getMatchAllowance()));
        askForMatchUpdateManager.setCoinInfo(null);
        askForMatchUpdateManager.setMatchAllowance(null);
        this.setVideoCoinAmount();
    }

    /**
     * Only one entry animation runs at a time.
     */
    private void vipUserEnterListener(APIUserProfile user) {
        if (vipEnterAnimationCleared) {
            showVipEntered(user);
        }
    }

    // Hides or shows the remote video, depending on which frame currently holds it.
    void activateSafeMode() {
        // Without a swap, the remote container hides. With a swap, the small frame turns black
        // instead. A second tap restores either case.
        if (!isLocalFrameSwitchedToRemoteFrame) {
            if (!isSafeModeOpen) {
                if (remoteVideoSurfaceView != null) {
                    remoteVideoSurfaceView.setVisibility(View.GONE);
                }
                binding.remoteVideoViewContainer.setVisibility(View.GONE);
                showSafeMode();
            } else {
                if (remoteVideoSurfaceView != null) {
                    remoteVideoSurfaceView.setVisibility(View.VISIBLE);
                }
                binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
                hideSafeMode();
            }
        } else if (!isSafeModeOpen) {
            if (remoteVideoSurfaceView != null) {
                remoteVideoSurfaceView.setVisibility(View.GONE);
            }
            binding.localVideoViewContainer
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            showSafeMode();
        } else {
            if (remoteVideoSurfaceView != null) {
                remoteVideoSurfaceView.setVisibility(View.VISIBLE);
            }
            hideSafeMode();
        }
    }

    void closeKeyboardChat() {
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            setCloseKeyboardProcess();
        }
    }

    /**
     * Stops the heartbeat and sets leaveReason 2 unless one is set, then shows rating, an ad, or
     * finishes directly.
     */
    void exitActivity() {
        if (!isStopBeaconCalled) {
            isStopBeaconCalled = true;
            beaconManager.stopBeaconJob();
        }
        if (leaveReason == null) {
            leaveReason = 2;
        }
        if (shouldShowConversationLikedOrNot()) {
            showConversationLikedOrNot(() -> finishWithLog(1));
        } else if (shouldShowInterstitialAd()) {
            showInterstitialAd(null);
        } else {
            finishWithLog(1);
        }
    }

    /**
     * Only popular-earning calls with both surfaces can swap. Both surfaces move between
     * containers and z-order flips so the small one draws on top; the mic, camera and blur views
     * are then rebuilt for the new layout.
     */
    void localVideoContainerClicked() {
        if (callType != MatchCallType.POPULAR_COIN_EARNING || binding == null
                || remoteVideoSurfaceView == null || localVideoSurfaceView == null) {
            return;
        }

        resetCameraMicOnOffUi();
        binding.remoteVideoViewContainer.removeAllViews();
        binding.localVideoViewContainer.removeAllViews();

        if (!isSafeModeOpen) {
            remoteVideoSurfaceView.setVisibility(View.VISIBLE);
            localVideoSurfaceView.setVisibility(View.VISIBLE);
        }
        // Swapping back: the remote video returns to the large frame.
        if (isLocalFrameSwitchedToRemoteFrame) {
            localVideoSurfaceView.setZOrderMediaOverlay(true);
            remoteVideoSurfaceView.setZOrderMediaOverlay(false);

            binding.remoteVideoViewContainer.addView(remoteVideoSurfaceView);
            binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
            binding.localVideoViewContainer.addView(localVideoSurfaceView);

            isLocalFrameSwitchedToRemoteFrame = false;
            if (isSoundMuted) {
                handleTurningLocalMicrophoneOffUI();
            } else {
                binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);
            }

            handleTurningLocalCameraOnUI();
            if (isRemoteSoundMuted) {
                runOnUiThread(() -> setRemoteMicrophoneVisibility(true));
            } else {
                runOnUiThread(() -> setRemoteMicrophoneVisibility(false));
            }

            if (isRemoteVideoEnabled) {
                runOnUiThread(this::removeBlurView);
            } else {
                runOnUiThread(this::loadFoundUserBlurredProfilePictureIntoRemoteFrame);
            }
        } else {
            remoteVideoSurfaceView.setZOrderMediaOverlay(true);
            localVideoSurfaceView.setZOrderMediaOverlay(false);
            binding.remoteVideoViewContainer.addView(localVideoSurfaceView);
            binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
            binding.localVideoViewContainer.addView(remoteVideoSurfaceView);

            if (isSafeModeOpen) {
                binding.localVideoViewContainer
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            }
            isLocalFrameSwitchedToRemoteFrame = true;
            binding.linearlayoutBlurInfoMessage.setVisibility(View.GONE);
            binding.imageviewBlur.setVisibility(View.INVISIBLE);
            binding.imageviewBlur.setImageBitmap(null);
            if (isSoundMuted) {
                handleTurningRemoteMicrophoneOffUI();
            } else {
                setRemoteMicrophoneVisibility(false);
            }

            runOnUiThread(() -> setRemoteMicrophoneVisibility(isSoundMuted));

            if (isRemoteSoundMuted) {
                handleTurningLocalMicrophoneOffUI();
            } else {
                binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);
                if (!isRemoteVideoEnabled) {
                    binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
                }
            }
            if (isRemoteVideoEnabled) {
                handleTurningLocalCameraOnUI();
            } else {
                handleTurningRemoteCameraOffUIWhenLocalAndRemoteFramesAreSwitched();
            }
        }
    }

    /**
     * Forwards results to the last purchase fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isDestroyed()) {
            return;
        }
        if (purchaseCoinFragment != null) {
            purchaseCoinFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Volume keys act only when the voice-call stream volume is 1. Releasing volume-down mutes
     * playback; pressing volume-up restores it to 50.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean handled = super.dispatchKeyEvent(event);
        if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 1) {
            int action = event.getAction();
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (action == KeyEvent.ACTION_DOWN && volumeMuted) {
                        agoraEngineManager.adjustPlaybackVolume(50);
                        volumeMuted = false;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (action == KeyEvent.ACTION_UP && !volumeMuted) {
                        agoraEngineManager.adjustPlaybackVolume(0);
                        volumeMuted = true;
                        ContextExtensionKt.showToast(this, null, R.string.muted, Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
        return handled;
    }

    /**
     * An open filter panel or a visible skip countdown blocks back. Otherwise two presses within 3
     * s leave the call, after the paid-call warning when it applies.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressedForFaceUnity()) {
            return;
        }

        if (binding.buttonSkipvideoTime.getVisibility() == View.VISIBLE) {
            return;
        }
        if (backPressedTime + 3000 > System.currentTimeMillis()) {
            if (shouldShowPaidCallNotEarnedCoinDialog(() -> onBackPressedAction())) {
                return;
            }

            onBackPressedAction();
        } else {
            ContextExtensionKt.showToast(this, null, R.string.press_back_again, Toast.LENGTH_SHORT);
        }
        backPressedTime = System.currentTimeMillis();
    }

    /**
     * Routes clicks. Exit and skip first offer the paid-call warning, and taps on the video or
     * chat close the keyboard or toggle the controls.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.buttonBlurInfoMessage) {
            buttonBlurInfoMessageClicked();
        } else if (view == binding.localVideoViewContainerOuter) {
            localVideoContainerClicked();
        } else if (view == binding.imageviewSafeMode) {
            activateSafeMode();
        } else if (view == binding.buttonOpenChat) {
            openChat();
        } else if (view == binding.imageviewTranslation) {
            translationPressed();
        } else if (view == binding.buttonExitVideo || view == binding.buttonExit) {
            if (shouldShowPaidCallNotEarnedCoinDialog(() -> exitActivity())) {
                return;
            }
            exitActivity();
        } else if (view == binding.buttonSkipVideo || view == binding.buttonSkip
                || view == binding.blurredSkipButton) {
            isPressedSkip = true;
            if (shouldShowPaidCallNotEarnedCoinDialog(() -> skipUser())) {
                return;
            }
            skipUser();
        } else if (view == binding.viewVideo || view == binding.framelayoutMessage
                || view == binding.recycleviewMessage) {
            if (isKeyboardOpen) {
                closeKeyboardChat();
            } else {
                if (coinEarningPublicCallAccepted) {
                    changeVisibilityOfNonEssentialUI(false);
                }
            }
        } else if (view == binding.buttonGift) {
            showGifts();
        } else if (view == binding.buttonSend) {
            sendMessage();
        } else if (view == binding.buttonUserFavorite) {
            favoriteAction();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFaceFilterActive = appSessionManager.isFaceFilterActive();
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_videochat);
        viewModel = new ViewModelProvider(this).get(VideoChatViewModel.class);

        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        final int windowFlags = SystemUIExtensionsKt.getLightStatusBarFlags();
        getWindow().addFlags(windowFlags);

        CachedAdInfo.INSTANCE.removeAdInfo("video_chat_ad_info_id");

        spectrumMediaPlayerManager.get().initialize(this, this.getLifecycle());
        fakeAudioPlayerManager.get().initialize(this, this.getLifecycle());
        fakeVideoPlayerManager.get().initialize(this, this.getLifecycle());

        isOnlyVoiceChat = appSessionManager.isOnlyVoiceChat();
        selfProfile = appSessionManager.getUserProfile();


        audioManager =
                (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        observePrivateCallEvents();
        initActivity();
        // callType already holds the match value set by initUI.
        if (selfProfile != null && !selfProfile.isPopular()) {
            if (callType != MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS
                    && askForMatchUpdateManager.shouldShowCameraMicTutorials()) {
                checkCameraMicTutorials();
            }
        }
        observeViewModel();
        logMatchCallEvent("init", true, createBundleForMatchCallEvent());
    }

    /**
     * Releases only if onStop did not, then the players, the timer, the keyboard provider and the
     * filter. Non-popular users have their camera state stored for the next call.
     */
    @Override
    protected void onDestroy() {
        showUserLeftToastIfRequired();
        resetAgoraEngine();

        if (popularUserContinueConversationFragment != null) {
            popularUserContinueConversationFragment.dismissAllowingStateLoss();
        }

        if (!isStopCalled) {
            releaseActivity();
        }
        releaseAllMediaPlayers();

        if (coinPricedChatTimer != null) {
            coinPricedChatTimer.cancel(null);
        }

        try {
            keyboardHeightProvider.close();
        } catch (Exception e) {
            Timber.e(e);
        }

        if (selfProfile != null && !selfProfile.isPopular()) {
            keyValueStorage.setLocalVideoDisabled(!isLocalVideoEnabled);
        }

        destroyFaceUnity();

        finishWithLog(16);
        super.onDestroy();
    }

    /**
     * A failed detection removes the blur instead of keeping it.
     */
    @Override
    public void onImageDetectionFailure(@NonNull VideoType videoType,
            @NonNull ImageDetectionType type) {
        removeBlurView();
    }

    /**
     * A seen face turns blur off for the rest of the call.
     */
    @Override
    public void onImageDetectionSuccess(@NonNull VideoType videoType,
            boolean faceSeen,
            @NonNull ImageDetectionType type) {
        isFacePresentInRemoteFrame = faceSeen;
        if (faceSeen) {
            isFaceDetectedDuringMatch = Boolean.TRUE;

            faceBlurSettings.blurOn = false;

            removeBlurView();
        } else if (isFaceDetectedDuringMatch == null) {
            isFaceDetectedDuringMatch = Boolean.FALSE;
        }
    }

    /**
     * Open keyboard: the input sits above it, the banners and chat stack on the input, and the
     * fade pauses. Closed: the input hides and the chat is re-anchored to the visible banner or
     * the local video.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Timber.d("onKeyboardHeightChanged in pixels: " + height + " "
                + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));
        if (binding != null) {
            if (height > 0) {
                isKeyboardOpen = true;
                ConstraintLayout.LayoutParams layoutParams =
                        ((ConstraintLayout.LayoutParams) binding.constraintlayoutSendMessage.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, height);
                binding.constraintlayoutSendMessage.setVisibility(View.VISIBLE);

                final ConstraintSet set = new ConstraintSet();
                set.clone(binding.viewVideo);

                set.connect(R.id.linearlayout_popular_limited_conversation, ConstraintSet.BOTTOM,
                        R.id.constraintlayout_send_message, ConstraintSet.TOP, 0);

                set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                        R.id.linearlayout_popular_limited_conversation, ConstraintSet.TOP, 0);

                set.connect(R.id.linearlayout_coin_conversation_request, ConstraintSet.BOTTOM,
                        R.id.linearlayout_popular_limited_conversation, ConstraintSet.TOP, 0);

                set.connect(R.id.linearlayout_coin_conversation_request, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP, 0);

                set.applyTo(binding.viewVideo);

                ((ConstraintLayout.LayoutParams) binding.linearlayoutPopularLimitedConversation.getLayoutParams()).setMargins(
                        0, 0, 0,
                        DimensionsUtilKt.dpToRoundedPx(
                                8));

                if (messageVisibilityCountDownTimer != null) {
                    messageVisibilityCountDownTimer.cancel();
                }
                binding.framelayoutMessage.setVisibility(View.VISIBLE);
                binding.framelayoutMessage.setAlpha(1f);
            } else {
                isKeyboardOpen = false;
                binding.constraintlayoutSendMessage.setVisibility(View.GONE);
                final ConstraintSet set = new ConstraintSet();
                set.clone(binding.viewVideo);
                if (binding.linearlayoutCoinConversationRequest.getVisibility() == View.VISIBLE) {
                    set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                            R.id.linearlayout_coin_conversation_request, ConstraintSet.TOP, 0);
                    set.connect(R.id.linearlayout_coin_conversation_request, ConstraintSet.BOTTOM,
                            R.id.local_video_view_container_outer, ConstraintSet.TOP, 0);
                } else if (binding.linearlayoutPopularLimitedConversation.getVisibility()
                        == View.VISIBLE) {
                    set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                            R.id.linearlayout_popular_limited_conversation, ConstraintSet.TOP, 0);
                    set.connect(R.id.linearlayout_popular_limited_conversation,
                            ConstraintSet.BOTTOM,
                            R.id.local_video_view_container_outer, ConstraintSet.TOP, 0);
                } else {
                    set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                            R.id.local_video_view_container_outer, ConstraintSet.TOP, 0);
                }
                set.applyTo(binding.viewVideo);
            }
        }
    }

    /**
     * Recreates the keyboard provider and attaches the route callback on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initKeyboardProvider();

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
        }

        if (mediaRouter != null) {
            mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO,
                    mediaRouterCallback);
        }

        updatePresentation();
    }

    /**
     * Drops pending input events when state is saved.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.rootView.cancelPendingInputEvents();
    }

    /**
     * Leaving the screen ends the call: leaveReason 3 when the app is in the background, then
     * release, then finish unless the ad screen and a purchase screen are both involved.
     */
    @Override
    protected void onStop() {
        logIfLongWaitOccurred();
        isStopCalled = true;

        super.onStop();

        // Dismiss the presentation when the activity is not visible.
        if (emptyPresentation != null) {
            Timber.d("Dismissing presentation because the activity is no longer visible.");
            emptyPresentation.dismiss();
            emptyPresentation = null;
        }

        WhoApplication whoApplication = WhoApplication.getInstance();
        if (whoApplication != null && !whoApplication.isAppOnForeground && leaveReason == null) {
            leaveReason = 3;
        }

        releaseActivity();

        if (!(isGoneToAdScreen && isWentToSubscriptionFragment)) {
            finishWithLog(13);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
        if (mediaRouter != null) {
            mediaRouter.removeCallback(mediaRouterCallback);
        }
    }

    /**
     * SwitchSound's isMuted is passed as the desired enabled state. Turning sound or the camera
     * off queues a notice.
     */
    @Override
    public void onMenuOptionSelected(@NonNull MenuOptionItem menuOptionItem) {
        if (isDestroyed()) {
            return;
        }

        if (MenuOptionItem.SwitchCamera.INSTANCE.equals(menuOptionItem)) {
            onSwitchCameraClicked();
        } else if (MenuOptionItem.SwitchSound.class.equals(menuOptionItem.getClass())) {
            MenuOptionItem.SwitchSound switchSound = (MenuOptionItem.SwitchSound) menuOptionItem;
            boolean enableSound = switchSound.isMuted();
            if (!enableSound) {
                videoCallUserActionMessageTypeList.add(VideoCallUserActionMessageType.MIC_OFF);
                startCameraAndMicOffInfoTimer();
            }
            onSoundVideoClicked(enableSound);
        } else if (VideoChatMenuOptionItem.ToggleCamera.class.equals(menuOptionItem.getClass())) {
            if (isLocalVideoEnabled) {
                videoCallUserActionMessageTypeList.add(VideoCallUserActionMessageType.CAMERA_OFF);
                startCameraAndMicOffInfoTimer();
            }
            toggleLocalVideo();
        } else if (MenuOptionItem.Filters.INSTANCE.equals(menuOptionItem)) {
            openFaceUnity();
        }
    }

    public synchronized void onSwitchCameraClicked() {
        if (!isDestroyed()) {
            agoraEngineManager.switchCamera();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        }
    }

    void openChat() {
        binding.constraintlayoutSendMessage.setVisibility(View.INVISIBLE);
        binding.edittextMessage.getText().clear();
        binding.edittextMessage.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        isKeyboardOpen = true;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
    }

    /**
     * Called for each remote frame. It schedules the blur visibility check on the UI thread and
     * hands the bitmap to the pool unless the pool is shut down; rejected tasks are logged.
     */
    @Override
    public void processRemoteVideoFrameBitmap(@NonNull final Bitmap videoFrameBitmap) {
        final VideoChatActivity activity = this;

        runOnUiThread(() -> activity.updateRemoteBlurVisibility());

        if (!isDestroyed()
                && !glideThreadPoolExecutor.isShutdown()
                && !glideThreadPoolExecutor.isTerminated()
                && !glideThreadPoolExecutor.isTerminating()) {
            try {
                glideThreadPoolExecutor.execute(() -> activity.postRemoteVideoFrameBlur(videoFrameBitmap));
            } catch (final RejectedExecutionException exception) {
                Timber.w(exception);
            }
        }
    }

    void reportUser(final View view) {
        if (isOnlyVoiceChat) {
            reportUserInIsolatedRegion();
        } else {
            reportUserInGlobalRegion(view);
        }
    }

    /**
     * Adds a local echo with a new id, clears the input and sends. Translation is requested only
     * with chat, translation support and the translate toggle all on.
     */
    void sendMessage() {
        String throwMessage = binding.edittextMessage.getText().toString().trim();
        if (throwMessage.isEmpty()) {
            return;
        } else {
            binding.framelayoutMessage.setAlpha(1.0f);
            binding.framelayoutMessage.setVisibility(View.VISIBLE);
        }
        String messageId = UUID.randomUUID().toString();
        boolean useServerTranslation = isChatAvailable && isSuitableForTranslation && isTranslationButtonEnabled;
        newTextMessageToSent = new APIConversationTextMessage(
                null,
                messageId,
                null,
                APIConversationMessage.TYPE_AUDIO,
                APIConversationMessage.TYPE_TEXT,
                null,
                throwMessage,
                useServerTranslation,
                null);
        if (messageAdapter == null) {
            if (sendingMessageTextList == null) {
                sendingMessageTextList = new ArrayList<>();
            }
            sendingMessageTextList.add(newTextMessageToSent);
            messageAdapter = new MessageAdapter(sendingMessageTextList, this);
            binding.recycleviewMessage.setAdapter(messageAdapter);
            setTouchListenerToMessageAdapter();
        } else {
            messageAdapter.addNewSelfTextMessage(newTextMessageToSent);
            messageAdapter.notifyDataSetChanged();
            binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        binding.edittextMessage.getText().clear();

        if (foundUser != null) {
            viewModel.sendPublicCallMessage(
                    foundUser.getUid(),
                    receivedMatchTime,
                    callStartTime,
                    askForMatchId,
                    foundChannelName,
                    messageId,
                    throwMessage,
                    useServerTranslation
            );
        }
    }

    /**
     * Detection runs only for the remote stream once its uid is known, while blur is on and the
     * remote video sits in its own frame without safe mode.
     */
    @Override
    public boolean shouldDetectImage(@NonNull VideoType videoType) {
        final boolean shouldDetectImage = videoType == VideoType.REMOTE &&
                mRemoteUid != 0 &&
                faceBlurSettings.blurOn
                && !isLocalFrameSwitchedToRemoteFrame
                && !isSafeModeOpen;

        return shouldDetectImage;
    }

    @Override
    public boolean shouldProcessVideoFrame(@NonNull final VideoType videoType) {
        return !isDestroyed() && !isOnlyVoiceChat;
    }

    @Override
    public boolean shouldProcessRemoteVideoFrameBitmap() {
        return isFaceBlurActive() && !isLocalFrameSwitchedToRemoteFrame && !isSafeModeOpen;
    }

    /**
     * Shows the warning only when it is armed and every ui flag and string exists. The listener is
     * attached to the close-call button; the other button just closes the dialog.
     */
    boolean shouldShowPaidCallNotEarnedCoinDialog(PaidCallNotEarnedCoinDialogListener listener) {
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        if (!shouldShowPaidCallNotEarnedCoinDialogAfterSwitch ||
                welcomeSettings == null ||
                welcomeSettings.getUi() == null ||
                welcomeSettings.getUi().get("shouldShowPaidCallNotEarnedDialog") == null ||
                ((Integer) welcomeSettings.getUi().get("shouldShowPaidCallNotEarnedDialog")).intValue() != 1 ||
                welcomeSettings.getUiStrings() == null ||
                welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_desc") == null ||
                welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_close_call_button")
                        == null ||
                welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_close_dialog_button")
                        == null) {
            return false;
        } else {
            DialogExtensionKt.showAlert(this,
                    welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_desc"),
                    null,
                    welcomeSettings.getUiStrings()
                            .get("paid_call_not_earned_dialog_close_call_button"),
                    (dialog, button) -> onPaidCallNotEarnedCoinDialogClicked(listener, dialog, button),
                    welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_close_dialog_button"),
                    null);
            return true;
        }
    }

    /**
     * Opens the gift sheet. An affordable gift is sent at once; otherwise the purchase flow opens,
     * and its close may send the gift.
     */
    void showGifts() {
        GiftSelectionListener giftSelectionListener = new GiftSelectionListener() {
            @Override
            public void onGiftSelected(@NonNull APIGift gift) {
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() >= gift.cost) {
                    setScreenButtonsStatus(true);
                    sendPublicCallGift(gift);
                    if (giftSelectionBottomSheet != null) {
                        giftSelectionBottomSheet.dismissAllowingStateLoss();
                    }
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    FragmentManager manager = getSupportFragmentManager();
                    Fragment prev = manager.findFragmentByTag("purchaseCoinFragment");
                    if (prev != null) {
                        manager.beginTransaction().remove(prev).commitAllowingStateLoss();
                    }

                    if (NavigationExtensionKt.isCoinLimitReached()) {
                        NavigationExtensionKt.navigateToHybridView(manager, VideoChatActivity.this, (requestCode, resultCode) ->
                                        onGiftSelectionResult(gift, requestCode, resultCode),
                                null,
                                11);
                    } else {
                        purchaseCoinFragment = PurchaseCoinFragment.newInstance(11);
                        purchaseCoinFragment.setOnCloseListener((isCoinPurchaseHappened) -> {
                            onGiftPurchaseClosed(gift, isCoinPurchaseHappened);
                        });
                        Bundle purchaseBundle = new Bundle();
                        purchaseBundle.putString("pageMode", "insufficient");
                        purchaseCoinFragment.setArguments(purchaseBundle);
                        transaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                        transaction.commitAllowingStateLoss();
                    }

                    if (keyboardHeightProvider != null) {
                        keyboardHeightProvider.setKeyboardHeightObserver(null);
                    }
                    isWentToSubscriptionFragment = true;
                }
            }

            @Override
            public void onDismiss() {
                setScreenButtonsStatus(true);
            }

            private void onGiftPurchaseClosed(@NonNull APIGift selectedGift, boolean isCoinPurchaseHappened) {
                SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                Timber.w("" + isCoinPurchaseHappened);
                setScreenButtonsStatus(true);
                isWentToSubscriptionFragment = false;

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
                }

                if (isRemoteUserLeft) {
                    onRemoteUserLeft();
                } else if (killVideoTimeTriggered) {
                    if (shouldShowInterstitialAd()) {
                        showInterstitialAd(VideoChatActivity.this::goToSearchOrRewardedAdAction);
                    } else {
                        goToSearchOrRewardedAdAction();
                    }
                } else {
                    if (isCoinPurchaseHappened &&
                            coinInfoManager.getCoinInfo() != null &&
                            coinInfoManager.getCoinInfo().getCoins() >= selectedGift.cost) {
                        sendPublicCallGift(selectedGift);
                    }

                    if (shouldShowPopularUserContinueConversationFragment) {
                        showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                    }
                }
            }

            @Override
            public void onCoinPurchase(boolean isCoinPurchaseHappened) {
                setScreenButtonsStatus(true);
                isWentToSubscriptionFragment = false;

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
                }

                if (isRemoteUserLeft) {
                    onRemoteUserLeft();
                } else if (killVideoTimeTriggered) {
                    if (shouldShowInterstitialAd()) {
                        showInterstitialAd(VideoChatActivity.this::goToSearchOrRewardedAdAction);
                    } else {
                        goToSearchOrRewardedAdAction();
                    }
                } else {
                    if (shouldShowPopularUserContinueConversationFragment) {
                        showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                    }
                    setVideoCoinAmount();
                }
            }

            private void onGiftSelectionResult(@NonNull APIGift selectedGift, int requestCode, int resultCode) {
                SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                Timber.w("" + resultCode);
                setScreenButtonsStatus(true);
                isWentToSubscriptionFragment = false;

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
                }

                if (isRemoteUserLeft) {
                    onRemoteUserLeft();
                } else if (killVideoTimeTriggered) {
                    if (shouldShowInterstitialAd()) {
                        showInterstitialAd(VideoChatActivity.this::goToSearchOrRewardedAdAction);
                    } else {
                        goToSearchOrRewardedAdAction();
                    }
                } else {
                    if (resultCode == RESULT_OK &&
                            coinInfoManager.getCoinInfo() != null &&
                            coinInfoManager.getCoinInfo().getCoins() >= selectedGift.cost) {
                        sendPublicCallGift(selectedGift);
                    }

                    if (shouldShowPopularUserContinueConversationFragment) {
                        showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                    }
                }
            }

            @Override
            public void onBeforePurchase() {
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                }
                isWentToSubscriptionFragment = true;
            }
        };
        giftSelectionBottomSheet = GiftSelectionBottomSheet.Companion.newInstance(GiftBottomSheetHost.PUBLIC_CALL, giftSelectionListener, 0);
        setScreenButtonsStatus(false);
        NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), giftSelectionBottomSheet, "GiftSelectionBottomSheet", false);
    }

    /**
     * Stops the heartbeat, closes the keyboard and sets leaveReason 1 unless one is set, then
     * shows rating, an ad, or the next screen.
     */
    void skipUser() {
        if (!isStopBeaconCalled) {
            isStopBeaconCalled = true;
            beaconManager.stopBeaconJob();
        }

        binding.edittextMessage.clearFocus();

        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        isUserSkipped = true;

        if (leaveReason == null) {
            leaveReason = 1;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (shouldShowConversationLikedOrNot()) {
            showConversationLikedOrNot(this::goToSearchAfterSkipUser);
        } else if (shouldShowInterstitialAd()) {
            showInterstitialAd(this::goToSearchOrRewardedAdAction);
        } else {
            goToSearchOrRewardedAdAction();
        }
    }

    void translationPressed() {
        if (isTranslationButtonEnabled) {
            isTranslationButtonEnabled = false;
            binding.imageviewTranslation.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_google_translate_disabled));
        } else {
            isTranslationButtonEnabled = true;
            binding.imageviewTranslation.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_google_translate));
        }
    }

    /**
     * Frame observation is registered only when monitoring or report frames need it. Setup errors
     * show an error toast.
     */
    private void initializeAgoraEngine() {
        try {
            agoraEngineSessionId = agoraEngineManager.newSessionId();
            agoraEngineManager.setConfiguration(RtcEngineConfiguration.VIDEO_CHAT);
            agoraEngineManager.registerEventHandler(agoraEventHandler);
            if (callMonitoring != null || shouldIncludeFrameForPublicReport)
                agoraEngineManager.registerVideoFrameObserver(VideoFrameConsumer.DETECTION, agoraVideoManager);
        } catch (Exception e) {
            warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR, null);
            Timber.w(Log.getStackTraceString(e));
        }
    }

    /**
     * Starts the activity only when the intent is not null.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Chat overlay adapter. Owner TYPE_AUDIO marks the user's own rows, TYPE_IMAGE the warning,
     * and anything else the other side.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private ArrayList<APIConversationMessage> messageArrayList;

        private final int VIEW_TYPE_TEXT_MINE = 1;
        private final int VIEW_TYPE_TEXT_ADDRESSEE = 2;
        private final int VIEW_TYPE_UNKNOWN_MINE = 3;
        private final int VIEW_TYPE_UNKNOWN_ADDRESSEE = 4;
        private final int VIEW_TYPE_WARNING = 5;
        private final int VIEW_TYPE_GIFT_MINE = 6;
        private final int VIEW_TYPE_GIFT_ADDRESSEE = 7;

        private final float alphaDecreaseValue = 0.15F;

        public MessageAdapter(ArrayList<APIConversationMessage> tempArrayList, Context context) {
            this.messageArrayList = tempArrayList;
            this.context = context;
        }

        public class TextMessageMineViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatTextMineBinding binding;

            public TextMessageMineViewHolder(ListitemMessageTypeLiveChatTextMineBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class TextMessageAddresseeViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatTextAddresseeBinding binding;

            public TextMessageAddresseeViewHolder(ListitemMessageTypeLiveChatTextAddresseeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class WarningMessageViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatWarningBinding binding;

            public WarningMessageViewHolder(ListitemMessageTypeLiveChatWarningBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class GiftMessageMineViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatGiftMineBinding binding;

            public GiftMessageMineViewHolder(ListitemMessageTypeLiveChatGiftMineBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class GiftMessageAddresseeViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatGiftAddresseeBinding binding;

            public GiftMessageAddresseeViewHolder(ListitemMessageTypeLiveChatGiftAddresseeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        private void showGiftMessage(WhoTextView textTextview, APIConversationGiftMessage giftMessage, String giftText, Drawable drawable) {
            textTextview.setText("");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(giftText);

            // The label must occur in giftText; if indexOf returns -1, cursor and labelEnd are
            // wrong and setSpan can throw on a bad range.
            int cursor = giftText.indexOf(getString(R.string.i_sent_a_gift));
            int labelEnd = cursor + getString(R.string.i_sent_a_gift).length();

            spannableStringBuilder.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT), cursor, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Paint paint = new Paint();
            paint.setTypeface(Typeface.DEFAULT);
            // Text size 13 scaled by screen density, for example 26 px at density 2. Both icons
            // are sized to the resulting font height.
            paint.setTextSize(13.0F * Resources.getSystem().getDisplayMetrics().density);
            Paint.FontMetrics fm = paint.getFontMetrics();
            int size = (int) (-fm.ascent + fm.descent);

            // The placeholder characters after the label are covered by the gift image and the gold icon.
            ImageSpan giftImage = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            giftImage.getDrawable().setBounds(0, 0, size, size);
            // Offsets assume the layout built in onBindViewHolder: label, then five non-breaking
            // spaces, then the formatted cost. The gift image covers the 2nd space (labelEnd+1) and
            // the gold icon the 4th (labelEnd+3).
            spannableStringBuilder.setSpan(giftImage, labelEnd + 1, labelEnd + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable goldDrawable = ContextCompat.getDrawable(context, R.drawable.ic_gift_gold);
            ImageSpan imageSpan = new ImageSpan(Objects.requireNonNull(goldDrawable), ImageSpan.ALIGN_BOTTOM);
            imageSpan.getDrawable().setBounds(0, 0, size, size);
            spannableStringBuilder.setSpan(imageSpan, labelEnd + 3, labelEnd + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The cost starts right after the five spaces, at labelEnd+5. Example: with a 10-char
            // label at cursor 0, labelEnd is 10 and the cost begins at 15; a cost formatted as
            // "1,200" ends at 20.
            int costStart = labelEnd + 5;
            int costEnd = costStart + FormatExtensionsKt.formatNumber(giftMessage.getGift().cost).length();
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT), costStart, costEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textTextview.setText(spannableStringBuilder);
        }

        /**
         * Unknown message types reuse the text layouts.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            if (viewType == VIEW_TYPE_TEXT_MINE || viewType == VIEW_TYPE_UNKNOWN_MINE)
                return new TextMessageMineViewHolder(ListitemMessageTypeLiveChatTextMineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_TEXT_ADDRESSEE || viewType == VIEW_TYPE_UNKNOWN_ADDRESSEE)
                return new TextMessageAddresseeViewHolder(ListitemMessageTypeLiveChatTextAddresseeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_WARNING)
                return new WarningMessageViewHolder(ListitemMessageTypeLiveChatWarningBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_GIFT_MINE)
                return new GiftMessageMineViewHolder(ListitemMessageTypeLiveChatGiftMineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_GIFT_ADDRESSEE)
                return new GiftMessageAddresseeViewHolder(ListitemMessageTypeLiveChatGiftAddresseeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else
                return null;
        }

        /**
         * Returns early after destroy because gift images load asynchronously.
         */
        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            if (isDestroyed())
                return;
            int viewType = getItemViewType(position);
            APIConversationMessage message = messageArrayList.get(position);
            switch (viewType) {
                case VIEW_TYPE_TEXT_MINE: {
                    TextMessageMineViewHolder messageTextMineViewHolder = (TextMessageMineViewHolder) holder;
                    messageTextMineViewHolder.binding.transitionDivider.setVisibility(View.GONE);
                    messageTextMineViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                    messageTextMineViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    messageTextMineViewHolder.binding.textTextview.setText(textMessage.getMessageText());
                    // A pending translation shows the progress bar; a finished one shows below the
                    // divider.
                    if (textMessage.shouldTranslate()) {
                        messageTextMineViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        messageTextMineViewHolder.binding.transitionProgressBar.setVisibility(View.VISIBLE);
                        messageTextMineViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    } else if (!StringExtensionsKt.isNullOrEmpty(textMessage.getTranslatedMessageText())) {
                        messageTextMineViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        messageTextMineViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                        messageTextMineViewHolder.binding.transitionTextview.setText(textMessage.getTranslatedMessageText());
                        messageTextMineViewHolder.binding.transitionTextview.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case VIEW_TYPE_TEXT_ADDRESSEE: {
                    TextMessageAddresseeViewHolder textMessageAddresseeViewHolder = (TextMessageAddresseeViewHolder) holder;
                    textMessageAddresseeViewHolder.binding.transitionDivider.setVisibility(View.GONE);
                    textMessageAddresseeViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                    textMessageAddresseeViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    textMessageAddresseeViewHolder.binding.textTextview.setText(textMessage.getMessageText());
                    if (textMessage.shouldTranslate()) {
                        textMessageAddresseeViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        textMessageAddresseeViewHolder.binding.transitionProgressBar.setVisibility(View.VISIBLE);
                        textMessageAddresseeViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    } else if (!StringExtensionsKt.isNullOrEmpty(textMessage.getTranslatedMessageText())) {
                        textMessageAddresseeViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        textMessageAddresseeViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                        textMessageAddresseeViewHolder.binding.transitionTextview.setText(textMessage.getTranslatedMessageText());
                        textMessageAddresseeViewHolder.binding.transitionTextview.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case VIEW_TYPE_WARNING: {
                    WarningMessageViewHolder warningMessageViewHolder = (WarningMessageViewHolder) holder;
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    warningMessageViewHolder.binding.textTextview.setText(textMessage.getMessageText());
                    break;
                }
                case VIEW_TYPE_GIFT_MINE: {
                    GiftMessageMineViewHolder messageTextMineViewHolder = (GiftMessageMineViewHolder) holder;
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;
                    // Label, five non-breaking spaces, then the cost: the layout that
                    // showGiftMessage's offsets rely on.
                    String giftText = getString(R.string.i_sent_a_gift) + "\u00a0\u00a0\u00a0\u00a0\u00a0" + FormatExtensionsKt.formatNumber(giftMessage.getGift().cost) + "  ";
                    GlideApp.with(context).asDrawable().load(giftMessage.getGift().image)
                            .error(R.drawable.ic_gift_message)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextMineViewHolder.binding.textTextview, giftMessage, giftText, drawable);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextMineViewHolder.binding.textTextview, giftMessage, giftText, errorDrawable);
                                }
                            });
                    break;
                }
                case VIEW_TYPE_GIFT_ADDRESSEE: {
                    GiftMessageAddresseeViewHolder messageTextAddresseeViewHolder = (GiftMessageAddresseeViewHolder) holder;
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;
                    String giftText = getString(R.string.i_sent_a_gift) + "\u00a0\u00a0\u00a0\u00a0\u00a0" + FormatExtensionsKt.formatNumber(giftMessage.getGift().cost) + "  ";
                    GlideApp.with(context).asDrawable().load(giftMessage.getGift().image)
                            .error(R.drawable.ic_gift_message)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextAddresseeViewHolder.binding.textTextview, giftMessage, giftText, drawable);

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextAddresseeViewHolder.binding.textTextview, giftMessage, giftText, errorDrawable);

                                }
                            });
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            APIConversationMessage apiConversationMessage = messageArrayList.get(position);
            if (apiConversationMessage instanceof APIConversationTextMessage) {
                if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_IMAGE) {
                    return VIEW_TYPE_WARNING;
                } else if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_AUDIO) {
                    return VIEW_TYPE_TEXT_MINE;
                } else {
                    return VIEW_TYPE_TEXT_ADDRESSEE;
                }
            } else if (apiConversationMessage instanceof APIConversationGiftMessage) {
                if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_AUDIO) {
                    return VIEW_TYPE_GIFT_MINE;
                } else {
                    return VIEW_TYPE_GIFT_ADDRESSEE;
                }
            } else if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_AUDIO) {
                return VIEW_TYPE_UNKNOWN_MINE;
            } else {
                return VIEW_TYPE_UNKNOWN_ADDRESSEE;
            }
        }

        @Override
        public int getItemCount() {
            return messageArrayList == null ? 0 : messageArrayList.size();
        }

        /**
         * This will append the list with more message.
         *
         * @param messageArrayNew : The messages to append; ones already in the list are skipped.
         */
        public void appendMessages(final ArrayList<APIConversationMessage> messageArrayNew) {
            // A message whose id is already present is skipped. When an existing row has no id, a
            // matching devPayload copies the id, timestamp and data onto it instead. Messages
            // without an id are always appended.
            if (this.messageArrayList == null) {
                this.messageArrayList = messageArrayNew;
            } else {
                ArrayList<APIConversationMessage> copiedMessageList = new ArrayList<>();
                Boolean status;
                for (final APIConversationMessage message : messageArrayNew) {
                    status = true;
                    for (final APIConversationMessage chat : messageArrayList) {
                        if (message.getId() == null)
                            continue;
                        if (chat.getId() != null) {
                            status = !(message.getId().equals(chat.getId()));
                            if (!status)
                                break;
                        } else if (message.getDevPayload() != null && chat.getDevPayload() != null) {
                            status = !message.getDevPayload().equals(chat.getDevPayload());
                            if (!status) {
                                chat.setId(message.getId());
                                chat.setTimestamp(message.getTimestamp());
                                chat.setConversationData(message.getConversationData());
                                break;
                            }
                        }
                    }
                    if (status) {
                        copiedMessageList.add(message);
                    }
                }
                this.messageArrayList.addAll(copiedMessageList);
            }
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }

        public void setNewData(ArrayList<APIConversationMessage> messageArrayList) {
            this.messageArrayList = messageArrayList;
        }

        /**
         * Add new message to the current list.
         */

        void addNewSelfTextMessage(APIConversationTextMessage message) {
            // Appends without notifying; callers notify and scroll.
            if (messageArrayList == null)
                messageArrayList = new ArrayList<>();
            messageArrayList.add(message);
        }


        void addNewSelfGiftMessage(APIConversationGiftMessage giftMessage) {
            if (messageArrayList == null)
                messageArrayList = new ArrayList<>();
            messageArrayList.add(giftMessage);
        }

        /**
         * Remove a message sent by the user.
         */
        public void removeSelfTextMessage(APIConversationTextMessage message) {
            messageArrayList.remove(message);
        }

        public void removeSelfGiftMessage(APIConversationGiftMessage giftMessage) {
            messageArrayList.remove(giftMessage);
        }

        /**
         * Walks from the end and removes the newest row whose gift is the same object.
         */
        public void removeLastGiftMessage(APIGift gift) {
            if (messageArrayList == null || gift == null)
                return;
            for (int i = messageArrayList.size() - 1; i >= 0; i--) {
                APIConversationMessage message = messageArrayList.get(i);
                if (message instanceof APIConversationGiftMessage) {
                    APIGift messageGift = ((APIConversationGiftMessage) message).getGift();
                    if (messageGift == gift) {
                        messageArrayList.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }
}
