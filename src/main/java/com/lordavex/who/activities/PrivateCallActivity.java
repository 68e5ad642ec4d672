/*
 * Runs one private video call screen for both the receiving and the calling side. onCreate reads
 * the call details from intent extras, or from the call PrivateCallManager holds when it opened the
 * screen, and sets a session listener for the manager's status events; acceptance (session status
 * 4) starts a timeout timer and startAgoraWhenReady, which opens an engine session and joins the
 * channel named by the session id. Engine callbacks, the call events of the session and clicks then
 * drive the UI, coin balance, chat, gifts, face-based blurring and snapshot uploads. onPause,
 * onStop and onDestroy report the end, release the engine session, timers and players and finish,
 * unless a notification launch or a pending payment holds the screen open.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.videocall.PrivateCallViewModel;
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
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIEvent;
import com.lordavex.who.api.APIEventResponse;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APILiveChatTextMessage;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APISubscriptionOfferData;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIUserVideo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.DimensionsUtilKt;
import com.lordavex.who.core.extension.FlowExtensionsKt;
import com.lordavex.who.core.extension.ImageExtensionsKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.customviews.ChatEditText;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityPrivateCallVideoBinding;
import com.lordavex.who.domain.animation.AnimationRunner;
import com.lordavex.who.domain.call.privatecall.PrivateCallEventHolder;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.call.privatecall.PrivateCallStatusEvent;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType;
import com.lordavex.who.domain.mediaplayer.player.VideoScalingMode;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.domain.usecase.report.ReportLocation;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.fragments.SafetyStatusDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.imagedetection.ImageDetectionSettingsKt;
import com.lordavex.who.imagedetection.ImageDetectionType;
import com.lordavex.who.model.CoinFunctionError;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.GenericFunctionError;
import com.lordavex.who.model.SubscriptionFunctionError;
import com.lordavex.who.model.SubscriptionPaymentFunctionError;
import com.lordavex.who.model.document.PrivateCallDocumentEvent;
import com.lordavex.who.model.document.PrivateCallEarningType;
import com.lordavex.who.model.document.PrivateCallScreenType;
import com.lordavex.who.model.document.PrivateCallStatusType;
import com.lordavex.who.ui.dialog.giftselection.GiftBottomSheetHost;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener;
import com.lordavex.who.ui.rating.RatingData;
import com.lordavex.who.ui.rating.RatingDialogOverlayFragment;
import com.lordavex.who.ui.rating.RatingType;
import com.lordavex.who.ui.report.ReportActionListener;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.BlurTransformation;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.EmptyPresentation;
import com.lordavex.who.utilities.EventObserver;
import com.lordavex.who.utilities.EventType;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.VideoCallEvent;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.websocket.WebSocketManager;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.tooltip.Tooltip;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import timber.log.Timber;

/**
 * The activity is its own click listener for every bound button, the video manager's process
 * listener (remote frames feed face detection and the blur overlay) and the keyboard-height
 * observer that onResume attaches and onPause detaches.
 */
@AndroidEntryPoint
public class PrivateCallActivity extends Hilt_PrivateCallActivity implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Both tags hold the simple class name; getLogTag exposes logTag to the static helpers and
     * inner listeners, while CLASS_TAG is used directly in lifecycle and engine logs.
     */
    private static final String CLASS_TAG = PrivateCallActivity.class.getSimpleName();
    private static String logTag = PrivateCallActivity.class.getSimpleName();

    @Inject
    Lazy<AnalyticsEventManager> analyticsEventManager;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    WebSocketManager webSocketManager;
    @Inject
    Lazy<AnimationRunner> animationRunner;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    Lazy<MediaPlayerManager> mediaPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> backgroundMediaPlayerManager;
    @Inject
    PrivateCallManager privateCallManager;
    @Inject
    JsonSerializer jsonSerializer;
    @Inject
    AgoraEngineManager agoraEngineManager;
    @Inject
    AgoraVideoManager agoraVideoManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    WarningErrorMessageManager warningErrorMessageManager;
    @Inject
    APIABManager apiAbManager;
    @Inject
    SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager;
    @Inject
    AnalyticsEventManager eventManager;
    @Inject
    BeaconManager beaconManager;
    @Inject
    AppSessionManager appSessionManager;

    private ActivityPrivateCallVideoBinding binding;
    private PrivateCallViewModel viewModel;

    /**
     * Views of activity_private_call_video, taken from the binding in bindViews. Rows that the
     * layout has no container for point at the view that stands for them.
     */
    Button buttonAcceptCall;
    Button buttonDeclineCall;
    Button closeVideoButton;
    CircularProfilePicture imageViewProfileTop;
    View linearlayoutCallTitle;
    TextView textviewCallTitle;
    ImageView imageviewCallTitle;
    LinearLayout linearlayoutBlurInfoMessage;
    Button buttonBlurInfoMessage;
    TextView textviewBlurInfoMessage;
    ImageView imageviewBlur;
    LinearLayout callButtonsLinearlayout;
    FrameLayout localVideoContainer;
    FrameLayout localVideoOuterView;
    FrameLayout remoteVideoContainer;
    FrameLayout remoteVideoOuterView;
    ImageButton toggleLocalVideoButton;
    TextView textViewUsername;
    TextView textViewConnectionStatus;
    TextView textViewConversationTime;
    View toggleVideoContainerFramelayout;
    @Nullable View toggleVideoProgressFramelayout;
    @Nullable ImageView imageViewCameraIcon;
    ImageView imageViewCameraSafeMode;
    LinearLayout linearLayoutSafeMode;
    ConstraintLayout constraintLayoutRoot;
    RecyclerView recyclerViewMessage;
    ChatEditText editTextSendMessage;
    LinearLayout linearlayoutGiftSent;
    ImageView imageViewGiftSent;
    TextView textViewGiftSent;
    View linearlayoutCoinSpending;
    TextView textViewCoinSpending;
    ConstraintLayout linearLayoutCoinGainsPerMinuteTop;
    TextView textViewCoinAmountGainSum;
    ImageButton buttonGift;
    ImageButton buttonSend;
    ConstraintLayout constraintLayoutSendMessage;
    FrameLayout frameLayoutMessage;
    ImageButton imageViewOpenChat;
    ImageButton imageViewTranslation;
    ConstraintLayout constraintLayoutCallingUserInfo;
    View linearLayoutPopularUserText;
    ImageView imageViewProfile;
    TextView textViewPopularUserNameAge;
    TextView textViewPopularUserCountry;
    TextView textViewPopularUserLikeCount;
    View linearLayoutPopularUserLikeCount;
    View linearLayoutLikeCountTop;
    TextView textViewPopularUserLikeCountTop;
    RelativeLayout relativelayoutCoinAmount;
    TextView textViewCoinAmount;
    View linearLayoutCallerCoinGains;
    TextView textViewGainPerMinute;
    ImageView imageViewUserCountry;
    ImageView imageViewCallerCountry;
    TextView textViewCallerCountryName;
    View linearLayoutCallerCountryInfo;
    View linearLayoutSafetyStatusSafe;
    LinearLayout linearLayoutPopularUserCoinGainsPerMinute;
    View linearLayoutSafetyStatusPrivate;
    AppCompatImageButton buttonFavorite;
    ImageView imageViewReport;

    /**
     * Camera renderer surface created in setupLocalVideo; swapVideoViews and
     * onUserEnableLocalVideo may move it into remoteVideoContainer and change its Z order.
     */
    private SurfaceView localVideoView;
    private Vibrator vibrator;
    /**
     * Guards acceptCall against a second request. acceptCall sets it after every call; its error
     * callback, onResume, and onPause or onStop while paymentPending clear it so the user can try
     * again.
     */
    private boolean acceptRequested;
    /**
     * Makes onCallAccepted act only once, even if the session listener reports status 4 on several
     * updates.
     */
    private boolean callAcceptHandled;
    /**
     * Set when the call is over from this side or from the session. While it is true the lifecycle
     * methods skip their end and cancel reports, and the purchase dismiss listeners close the
     * screen instead of continuing.
     */
    boolean callEnded;
    /**
     * True while a coin purchase or subscription screen is open. onPause and onStop then return
     * early, so leaving the activity for the purchase does not end the call; onResume and the
     * dismiss listeners clear it.
     */
    boolean paymentPending;
    /**
     * While set, the ending paths skip their toast and finish so the purchase sheet stays up; the
     * sheet's dismiss listener clears it and finishes if timedOut or callEnded was set in the
     * meantime.
     */
    boolean purchaseDialogShown;
    /**
     * True for launches from a notification. onPause and onStop skip all teardown while it holds;
     * the 500 ms notificationTimer in onCreate or the first remote audio frame clears it.
     */
    private boolean fromNotification;
    private CountDownTimer notificationTimer;
    /**
     * Copied from fromNotification in onCreate and never cleared, so finish removes the whole task
     * for notification launches.
     */
    private boolean removeTaskOnFinish;
    /**
     * Time joinChannel was issued; onFirstRemoteAudioFrame reports the gap from here to the first
     * audio.
     */
    private long joinMillis;
    PurchaseCoinFragment purchaseCoinFragment;
    private GiftSelectionBottomSheet giftDialogFragment;
    private SafetyStatusDialogFragment safetyStatusDialogFragment;
    /**
     * Set when the call ended by timeout or remote leave; purchase dismiss listeners check it
     * together with callEnded.
     */
    boolean timedOut;
    private String coinSpendingInfoText;
    private MediaPlayerView profilePlayerView;
    /**
     * Written and read on different threads; set once callWarningText has been shown so later
     * first-frame callbacks do not show it again.
     */
    private volatile boolean warningShown;
    private MediaPlayerManager profileVideoPlayer;
    private String callWarningText;
    /**
     * Session of the shared engine opened in createRtcEngine; null while this screen has no
     * engine, and cleared again in releaseCallResources.
     */
    private String agoraEngineSessionId;
    private APIAgoraQuality agoraQuality;
    private InputMethodManager inputMethodManager;
    private MessageAdapter messageAdapter;
    private MediaPlayerManager ringtonePlayer;
    private boolean translationAvailable;
    private SurfaceView remoteVideoView;
    private boolean canSendPrivateMessage;
    /**
     * Set near the end of onCreate and used as the base for answer, decline, cancel and gift
     * timings; for example a decline 12 500 ms later reports 12.5 seconds.
     */
    private long callStartMillis;
    private Timer killVideoTimer;
    private CountDownTimer messageHideTimer;
    private ArrayList<APIConversationMessage> messages;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * activityStopped and activityPaused both become true only on the full teardown path of
     * onPause; onDestroy repeats the teardown unless both are set.
     */
    private boolean activityStopped;
    private long lastBackPressMillis;
    private CountDownTimer safeModeTimer;
    private String otherUserId;
    private String otherUserPicture;
    private String otherUserName;
    private int userPopularity;
    private String userCountryFlag;
    private String userCountryName;
    @Inject
    MediaRouter mediaRouter;
    private String sessionId;
    private EmptyPresentation presentation;
    /**
     * Boxed flag from the userIsFavorite extra and each session update; it is unboxed whenever the
     * star icon is chosen, and toggleFavorite flips it only after a successful request.
     */
    private Boolean isFavorite;
    private Timer elapsedTimer;
    private int elapsedSeconds;
    /**
     * True on the receiving side. It selects callStateListenerWithUi, the accept and decline
     * buttons, and rejectPrivateCall rather than cancelPrivateCall when the call ends before
     * connecting.
     */
    private boolean isCalledMode;
    private Timer snapshotTimer;
    private boolean callConnected = false;
    /** The call is paid: once connected, its end asks for a rating (extra "showPopularRating"). */
    private boolean showPopularRating;
    private RatingDialogOverlayFragment ratingDialogOverlayFragment;
    /**
     * Seconds after the manager's last heartbeat before startCallTimeoutTimer ends the call;
     * loadValidDelay may replace the default of 20.
     */
    private int validDelaySeconds = 20;
    /**
     * Tells the cancel paths that killVideoTimer exists; it is never reset to false.
     */
    private boolean killTimerStarted = false;
    private boolean agoraErrorShown = false;
    private boolean activityPaused = false;
    private boolean localVideoEnabled = false;
    private int userAge = 0;
    /**
     * -1 keeps the like-count rows hidden on screen type 0. onCreate reads the extra with getInt
     * without a default, so a missing extra stores 0 instead.
     */
    private int userLikeCount = -1;
    /**
     * Numeric end reason sent by exitPrivateCall in onPause. Every path sets it only while it
     * is still 0, so the first cause wins: a timeout sets 6, and a later onUserOffline leaves it
     * at 6.
     */
    private Integer callEndReason = 0;
    /**
     * 0 until the first remote audio frame arrives; sendCoinGift and onPause send null instead of
     * an elapsed time while it is 0.
     */
    private long firstAudioFrameTime = 0L;
    /**
     * Engine error code, stored only together with the first end reason (5), so a later error does
     * not overwrite it.
     */
    private Integer agoraErrorCode = null;
    private boolean firstAudioReceived = false;
    /**
     * Chat translation toggle; starts on, and sendChatMessage only asks for translation when the
     * session also allows it.
     */
    private boolean translateOn = true;
    private boolean keyboardOpen = false;
    /**
     * Seconds the chat overlay stays up after the last message before resetMessageHideTimer fades
     * it out and clears it.
     */
    private int messageHideSeconds = 7;
    /**
     * These three are volatile because the frame callbacks and the blur callbacks read them off the
     * main thread while clicks and engine callbacks change them on it.
     */
    private volatile boolean localVideoSwapped = false;
    private volatile boolean remoteVideoEnabled = false;
    private volatile boolean safeMode = false;
    /**
     * Seconds the safe-mode banner stays visible; safeMode itself stays on until toggled back.
     */
    private int safeModeSeconds = 5;
    /**
     * Makes the heartbeat stop (stopBeaconJob) run at most once across error, remote leave,
     * timeout, close and releaseCallResources.
     */
    private boolean endCallReported = false;
    private boolean isHeadsupNotification = false;
    /**
     * Ids already taken from the message stream; it only grows for the life of the screen.
     */
    ArrayList<Integer> receivedMessageIds = new ArrayList<>();
    /**
     * Session listener for the calling side, set as the active one in onCreate when isCalledMode is
     * false. Status 4 (ready for call) hands off to onCallAccepted; status 1 (no call) ends the
     * screen, recording reason 8 before connection or 10 after, unless a reason is already set.
     */
    private final CallStateListener callStateListener = new CallStateListener() {
        @Override
        public void onSessionChanged(PrivateCallDocumentEvent session) {
            // Refreshed on every update; these gate the translate icon, the chat button and the
            // star icon until the next update.
            translationAvailable = session.isSuitableForTranslation();
            canSendPrivateMessage = session.isChatAvailable();
            isFavorite = session.isFavorite();
            if (session.getType() == PrivateCallStatusType.PRIVATE_CALL_STATUS_READY_FOR_CALL) {
                onCallAccepted();
            } else if (session.getType() == PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL) {
                if (!callConnected) {
                    if (callEndReason == 0) {
                        callEndReason = 8;
                    }
                } else if (callEndReason == 0) {
                    callEndReason = 10;
                }
                callEnded = true;
                // With a purchase sheet open the screen stays; the sheet's dismiss listener
                // finishes it because callEnded is now true.
                if (!purchaseDialogShown) {
                    ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
                    finishAfterRating();
                }
            }
            // Only for the earning side (call type 2) with settings in this update: shows the
            // per-minute gain from the session, then a title and a paid or free icon read from the
            // manager's current call settings, with the paid icon tinted gold.
            if (session.getCallType() == PrivateCallEarningType.POPULAR_COIN_EARNING && session.getCallTypeSpecific() != null) {
                textViewGainPerMinute.setText(String.format(getString(R.string.your_gain_per_min), session.getCallTypeSpecific().perMinuteCost));
                linearLayoutCallerCoinGains.setVisibility(View.VISIBLE);

                if (getCurrentCallSettings().callTitle != null) {
                    linearlayoutCallTitle.setVisibility(View.VISIBLE);
                    textviewCallTitle.setText(getCurrentCallSettings().callTitle);

                    if (getCurrentCallSettings().callTitleType == APICallTypeSpecific.CALL_TITLE_TYPE_PAID) {
                        imageviewCallTitle.setImageResource(R.drawable.ic_paid_call_title);
                        imageviewCallTitle.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.appGoldColor)));
                    } else {
                        imageviewCallTitle.setImageResource(R.drawable.ic_free_call_title);
                    }
                }
            }
        }
    };
    /**
     * Session listener for the receiving side, set as the active one in onCreate when isCalledMode
     * is true. Status 4 (ready for call) stops ringing, shows the connecting state, starts the
     * timeout and the engine; status 1 (no call) ends the screen with reason 9 before connection
     * or 10 after.
     */
    private final CallStateListener callStateListenerWithUi = new CallStateListener() {
        @Override
        public void onSessionChanged(PrivateCallDocumentEvent session) {
            if (!isDestroyed()) {
                translationAvailable = session.isSuitableForTranslation();
                canSendPrivateMessage = session.isChatAvailable();
                isFavorite = session.isFavorite();
                if (session.getType() == PrivateCallStatusType.PRIVATE_CALL_STATUS_READY_FOR_CALL) {
                    // remoteUid is passed as it stands; only onUserJoined fills it, so it is null
                    // unless a remote user has already joined.
                    beaconManager.startPrivateCallHeartbeat(getLifecycle(), 1, otherUserId, sessionId, remoteUid);
                    releaseRingtone();
                    cancelVibration();
                    textViewConnectionStatus.setText(R.string.connecting_text);
                    textViewConnectionStatus.setVisibility(View.VISIBLE);
                    closeVideoButton.setVisibility(View.VISIBLE);
                    toggleVideoContainerFramelayout.setVisibility(View.GONE);
                    callButtonsLinearlayout.setVisibility(View.INVISIBLE);

                    // The timeout timer starts before the engine, so a join that never produces
                    // audio is ended once validDelaySeconds have passed since the manager's last
                    // heartbeat.
                    startCallTimeoutTimer();
                    startAgoraWhenReady();
                } else if (session.getType() == PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL) {
                    if (!callConnected) {
                        if (callEndReason == 0) {
                            callEndReason = 9;
                        }
                    } else if (callEndReason == 0) {
                        callEndReason = 10;
                    }
                    callEnded = true;
                    if (!purchaseDialogShown) {
                        ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
                        finishAfterRating();
                    }
                }
            }
            // Runs even after destroy. The session's settings gate only the gain row here; the
            // title block reads the manager's current settings on its own.
            if (session.getCallType() == PrivateCallEarningType.POPULAR_COIN_EARNING) {
                if (session.getCallTypeSpecific() != null) {
                    textViewGainPerMinute.setText(String.format(getString(R.string.your_gain_per_min), session.getCallTypeSpecific().perMinuteCost));
                    linearLayoutCallerCoinGains.setVisibility(View.VISIBLE);
                }

                if (getCurrentCallSettings().callTitle != null) {
                    linearlayoutCallTitle.setVisibility(View.VISIBLE);
                    textviewCallTitle.setText(getCurrentCallSettings().callTitle);

                    if (getCurrentCallSettings().callTitleType == APICallTypeSpecific.CALL_TITLE_TYPE_PAID) {
                        imageviewCallTitle.setImageResource(R.drawable.ic_paid_call_title);
                        imageviewCallTitle.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.appGoldColor)));
                    } else {
                        imageviewCallTitle.setImageResource(R.drawable.ic_free_call_title);
                    }

                }
            }
        }
    };
    /**
     * Receives the event lists of this session (observed in onCreate) and passes only ids not seen
     * before to handleCoinMessages, oldest first.
     */
    private final Observer<APIEventResponse> messageListener = new Observer<APIEventResponse>() {
        @Override
        public void onChanged(APIEventResponse message) {
            if (!isDestroyed() && message != null && message.getEvents() != null && message.getEvents().size() > 0) {
                ArrayList<APIEvent> newMessages = new ArrayList<>();
                for (APIEvent currentMessage : (ArrayList<APIEvent>) message.getEvents()) {
                    // Stops at the first id already seen, so only the leading unseen run of the
                    // batch is taken. Example: a batch 7, 6, 5 with 5 already seen yields 7 and 6.
                    if (receivedMessageIds.contains(currentMessage.getEventId())) {
                        break;
                    }
                    receivedMessageIds.add(currentMessage.getEventId());
                    newMessages.add(currentMessage);
                }
                if (newMessages.size() > 0) {
                    // Reversal gives oldest-first order, so 7, 6 is handled as 6 then 7.
                    Collections.reverse(newMessages);
                    handleCoinMessages(newMessages);
                }
            }
        }
    };
    /**
     * The session listener that gets the manager's status events, set in onCreate for the side
     * this screen is on; the teardown clears it.
     */
    private CallStateListener activeCallStateListener;
    /**
     * Callbacks for the reply to the last request of each kind; onViewModelEvent hands the view
     * model's events to them.
     */
    private ActionCallback acceptCallback;
    private ActionCallback reportCallback;
    private ActionCallback2 favoriteCallback;
    private MessageSendListener messageSendListener;
    private GiftSendListener giftSendListener;
    /**
     * Gets the snapshots asked for through the video manager.
     */
    private final VideoFrameBitmapListener videoFrameBitmapListener = (reason, type, bitmap) -> onVideoSnapshotTaken(reason, type, bitmap);
    /**
     * Raw signed uid of the remote user, 0 when none; requestRemoteSnapshot needs it nonzero and
     * shouldDetectImage lets frames be sampled only while it is set.
     */
    private int remoteAgoraUid = 0;
    /**
     * Parsed from the call_monitoring extra. When present, createRtcEngine attaches the video
     * manager as frame observer, and the first local frame (direction 1) or first remote frame
     * (direction 2) starts the snapshot timer.
     */
    private APIPublicCallMonitoring callMonitoring = null;
    /**
     * Second of the snapshot timer whose monitoring snapshot was requested last; sent along when
     * the bitmap arrives.
     */
    private volatile int snapshotTick = 0;
    /**
     * Keeps the snapshot timer from being started twice, since both first-frame callbacks can
     * reach startSnapshotTimer.
     */
    private boolean monitoringStarted = false;
    /**
     * True once a large enough face was seen or the user dismissed the blur; a detection without
     * such a face sets it back to false while blur is enabled.
     */
    private volatile boolean blurCleared = false;
    /**
     * Created while the activity is constructed, on the main thread, so blur results posted
     * through it run on the UI thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Worker pool for blur rendering. With an unbounded LinkedBlockingQueue a ThreadPoolExecutor
     * never grows past its two core threads, so extra frames wait in the queue.
     */
    private final ThreadPoolExecutor blurExecutor = new ThreadPoolExecutor(2, 5, 200L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>());
    private APIFaceBlurSettings blurSettings = new APIFaceBlurSettings();
    private boolean detectFaceDuringCall = false;
    /**
     * null until a detection has finished; success with a large face sets true, and false is
     * stored only while it is still null, so a true is never turned back to false. onPause reports
     * it.
     */
    private Boolean faceDetected = null;
    private int agoraId = 0;
    /**
     * Unsigned form of the remote uid built in onUserJoined, passed to startPrivateCallHeartbeat.
     */
    private Long remoteUid = null;
    /**
     * From the callScreenType extra: 0 or 1 choose how name, age, verification and counts are
     * shown.
     */
    private int callScreenType = 0;
    private int safetyStatus = 0;
    /**
     * Nonzero replaces the running call timer with the local preview and the coin balance once
     * audio arrives.
     */
    private int hideCallTimer = 0;
    /**
     * Only the value 1 lets showSafetyDialog proceed.
     */
    private int showCallSafetyDialog = 0;
    /**
     * Engine event handler registered with the engine manager. Most callbacks move their UI work
     * onto the main thread with runOnUiThread and bail out once the activity is destroyed.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            super.onError(err);
            Timber.tag(CLASS_TAG).w("onError " + err);

            // The first error records reason 5 and its code; later errors leave both alone.
            if (callEndReason == 0) {
                callEndReason = 5;
                agoraErrorCode = err;
            }

            // Errors 17 and 18 stop here after being recorded, with no teardown or dialog.
            if (err == 17 || err == 18) {
                return;
            }

            FirebaseCrashlytics.getInstance().log("Agora Error. Error id: " + err);

            leaveAgoraChannel();

            // Reports the session end once even if offline or timeout handling also runs.
            if (!endCallReported) {
                endCallReported = true;
                beaconManager.stopBeaconJob();
            }

            if (killTimerStarted && killVideoTimer != null) {
                killVideoTimer.cancel();
            }
            // The dialog is shown once per screen; its only button finishes the activity.
            if (!agoraErrorShown) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PrivateCallActivity.this);
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.error_agora);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

            agoraErrorShown = true;
        }

        @Override
        public void onFirstLocalVideoFrame(Constants.VideoSourceType source, final int width, final int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }

                    // Direction 1 starts monitoring from the first local camera frame.
                    if (callMonitoring != null && !monitoringStarted && callMonitoring.getDirection() == 1) {
                        startSnapshotTimer();
                    }

                    // The warning is shown 1000 ms after the first local frame, at most once
                    // because of warningShown.
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callWarningText != null && !warningShown) {
                                            warningShown = true;

                                            ContextExtensionKt.showToast(PrivateCallActivity.this, callWarningText, null, Toast.LENGTH_LONG);
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    } catch (Exception ignore) {}
                }
            });
        }

        @Override
        public void onFirstRemoteAudioFrame(final int uid, int elapsed) {
            if (isDestroyed()) {
                return;
            }

            // The first remote audio frame counts as the moment the call connects. Its delay from
            // joinChannel is reported once, e.g. 2 350 ms after the join is sent as 2.35.
            if (!firstAudioReceived) {
                firstAudioReceived = true;
                firstAudioFrameTime = System.currentTimeMillis();
                try {
                    float timeElapsedToFirstAudio = (System.currentTimeMillis() - joinMillis) / 1000f;
                    viewModel.enterPrivateCallConnection(timeElapsedToFirstAudio, sessionId, otherUserId);
                } catch (Exception ignore) {}
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // hideCallTimer 0 shows a running mm:ss timer; otherwise the local preview and
                    // the coin balance appear, and tapping the balance opens the purchase sheet
                    // with 25.
                    if (hideCallTimer == 0) {
                        startElapsedTimer();
                    } else {
                        localVideoOuterView.setVisibility(View.VISIBLE);
                        textViewConversationTime.setVisibility(View.GONE);

                        relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                        relativelayoutCoinAmount.setOnClickListener(view -> showPurchaseCoinFragment(25));
                        updateCoinBalance();
                    }

                    if (callScreenType == 0) {
                        textViewUsername.setText(otherUserName);
                    } else if (callScreenType == 1) {
                        if (!Utilities.isNullOrEmpty(otherUserName) && userAge != 0) {
                            textViewUsername.setText(otherUserName);
                            TextView textViewPopularUserAge = binding.ageTextview;
                            textViewPopularUserAge.setText(String.format(getString(R.string.private_call_age_text), userAge));
                            textViewPopularUserAge.setVisibility(View.VISIBLE);
                        } else if (!Utilities.isNullOrEmpty(otherUserName)) {
                            textViewUsername.setText(otherUserName);
                        }
                        // getExtras is not null here because onCreate returns early without
                        // extras.
                        Bundle extras = getIntent().getExtras();
                        boolean userIsVerified = extras.getBoolean("userIsVerified", false);
                        ImageView imageViewVerified = binding.verifiedImageview;
                        imageViewVerified.setVisibility((userIsVerified ? View.VISIBLE : View.GONE));
                    }

                    // The profile video is no longer needed once the live call plays.
                    releaseProfileVideo();
                    textViewConnectionStatus.setText(R.string.connected);
                    textViewConnectionStatus.setVisibility(View.VISIBLE);

                    // Screen type 2 from the manager switches to the in-call look: safety badge
                    // and dialog, black background, star and chat buttons, and the local camera
                    // turned on by toggleLocalVideo, which enables it because localVideoEnabled
                    // starts false.
                    if (getCurrentCallScreenType() == 2) {
                        linearLayoutPopularUserCoinGainsPerMinute.setVisibility(View.VISIBLE);
                        if (safetyStatus == 2) {
                            linearLayoutSafetyStatusPrivate.setVisibility(View.VISIBLE);
                            linearLayoutSafetyStatusSafe.setVisibility(View.GONE);
                            showSafetyDialog();
                        } else if (safetyStatus == 1) {
                            linearLayoutSafetyStatusSafe.setVisibility(View.VISIBLE);
                            linearLayoutSafetyStatusPrivate.setVisibility(View.GONE);
                        }
                        remoteVideoOuterView.setVisibility(View.VISIBLE);
                        constraintLayoutRoot.setBackgroundColor(Color.BLACK);
                        constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);
                        buttonFavorite.setImageResource(isFavorite ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                        buttonFavorite.setVisibility(View.VISIBLE);
                        if (canSendPrivateMessage) {
                            imageViewOpenChat.setVisibility(View.VISIBLE);
                        }

                        toggleLocalVideo();
                    } else {
                        toggleVideoContainerFramelayout.setVisibility(View.VISIBLE);
                    }

                    // From here the call counts as connected: closeCall records reason 1 instead
                    // of 3, and the lifecycle methods call endPrivateCall instead of the cancel
                    // reports.
                    beaconManager.startPrivateCallHeartbeat(getLifecycle(), 2, otherUserId, sessionId, remoteUid);
                    callConnected = true;

                    Bundle bundle = new Bundle();
                    if (otherUserId != null) {
                        try {
                            bundle.putString("other_id", otherUserId);
                        } catch (Exception ignore) {
                            Timber.tag("PrivateCallActivity").w("failed fill firebase event bundle" + ignore);
                        }
                    } else {
                        Utilities.logDebugMessage("PrivateCallActivity", "no user to fill bunlde with");
                    }
                    try {
                        analyticsEventManager.get().logAppEventWithParams(AppEvent.PRIVATE_CALL, bundle, true, "connected");
                    } catch (Exception ignore) {
                        Timber.tag("PrivateCallActivity").w("failed to firebase analytics log event" + ignore);
                    }

                    // Clearing this lets onPause and onStop tear down the call normally from now
                    // on.
                    fromNotification = false;

                    // Connected, so the timeout timer must not end the call later.
                    if (killTimerStarted) {
                        killVideoTimer.cancel();
                        Utilities.logDebugMessage(CLASS_TAG, "killVideoTimer cancelled from onUserJoined");
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    // The remote surface is bound on the first decoded frame, not on join.
                    setupRemoteVideo(uid);

                    // Direction 2 starts monitoring from the first remote frame.
                    if (callMonitoring != null && !monitoringStarted && callMonitoring.getDirection() == 2) {
                        startSnapshotTimer();
                    }
                }
            });
        }

        // Called when the remote user turns their camera on or off; the UI update runs on the main
        // thread and the super call runs right away.
        @Override
        public void onUserEnableLocalVideo(final int uid, final boolean enabled) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }

                        remoteVideoEnabled = enabled;

                        // A remote camera turned off hides any blur overlay and drops its bitmap.
                        if (!enabled) {
                            linearlayoutBlurInfoMessage.setVisibility(View.GONE);
                            imageviewBlur.setVisibility(View.INVISIBLE);
                            imageviewBlur.setImageBitmap(null);
                        }

                        // Outside screen type 2, the remote view, background, caller info and chat
                        // button follow the remote camera state.
                        if (getCurrentCallScreenType() != 2) {
                            remoteVideoOuterView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                            constraintLayoutRoot.setBackgroundColor(enabled ? Color.BLACK : Color.WHITE);
                            constraintLayoutCallingUserInfo.setVisibility(enabled ? View.VISIBLE : View.GONE);
                            imageViewOpenChat.setVisibility(enabled && canSendPrivateMessage ? View.VISIBLE : View.GONE);
                            buttonFavorite.setImageResource(isFavorite ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                            buttonFavorite.setVisibility(View.VISIBLE);
                        } else if (remoteVideoContainer != null && localVideoContainer != null) {
                            // In screen type 2 the remote surface lives in whichever container is
                            // currently the large one, so the swap state decides where it is
                            // re-added and which surface overlays the other.
                            if (!localVideoSwapped) {
                                if (enabled) {
                                    remoteVideoContainer.setVisibility(View.VISIBLE);
                                    remoteVideoContainer.removeAllViews();
                                    if (localVideoView != null) {
                                        localVideoView.setZOrderMediaOverlay(true);
                                    }
                                    if (remoteVideoView != null) {
                                        remoteVideoView.setZOrderMediaOverlay(false);
                                        remoteVideoContainer.addView(remoteVideoView);
                                    }
                                } else {
                                    remoteVideoContainer.setVisibility(View.GONE);
                                }
                            } else {
                                localVideoContainer.removeAllViews();
                                if (enabled) {
                                    if (localVideoView != null) {
                                        localVideoView.setZOrderMediaOverlay(false);
                                    }

                                    if (remoteVideoView != null) {
                                        remoteVideoView.setZOrderMediaOverlay(true);
                                        localVideoContainer.addView(remoteVideoView);
                                    }
                                } else {
                                    localVideoContainer.setBackgroundColor(ContextCompat.getColor(PrivateCallActivity.this, R.color.backgroundSecondary));
                                }
                            }
                        }

                        Utilities.logDebugMessage(CLASS_TAG, "onUserEnableLocalVideo " + enabled);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onUserEnableLocalVideo(uid, enabled);
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);

            // Masks the signed uid to its unsigned 32-bit value; e.g. uid -5 becomes 4294967291.
            remoteUid = (uid & 0xFFFFFFFFL);
            remoteAgoraUid = uid;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Lets the video manager take this uid's rendered frames, which feed face
                    // detection, the blur overlay and remote snapshots.
                    if (callMonitoring != null) {
                        agoraVideoManager.clearRenderIndex();
                    }
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);

            // Only clears the uid if it is the remote user being tracked.
            if (remoteAgoraUid == uid) {
                remoteAgoraUid = 0;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (!endCallReported) {
                        endCallReported = true;
                        beaconManager.stopBeaconJob();
                    }

                    // Remote leave records reason 7 unless another cause came first.
                    if (callEndReason == 0) {
                        callEndReason = 7;
                    }

                    endCallOnRemoteLeave();

                    if (callMonitoring != null) {
                        agoraVideoManager.clearRenderIndex();
                    }
                }
            });
        }
    };

    /**
     * Re-evaluates the secondary-display presentation whenever the live-video route or its display
     * changes; registered in onResume and removed in onPause.
     */
    private final MediaRouter.SimpleCallback mediaRouterCallback = new MediaRouter.SimpleCallback() {

        @Override
        public void onRouteSelected(MediaRouter router, int type,
                                    MediaRouter.RouteInfo info) {
            Utilities.logDebugMessage(getLogTag(), "onRouteSelected: type=" + type + ", info=" + info);
            updatePresentation();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type,
                                      MediaRouter.RouteInfo info) {
            Utilities.logDebugMessage(getLogTag(), "onRouteUnselected: type=" + type + ", info=" + info);
            updatePresentation();
        }

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router,
                                                      MediaRouter.RouteInfo info) {
            Utilities.logDebugMessage(getLogTag(), "onRoutePresentationDisplayChanged: info=" + info);
            updatePresentation();
        }

    };

    /**
     * Clears the field only when the dismissed dialog is the current presentation, so
     * updatePresentation can show a new one later.
     */
    private final DialogInterface.OnDismissListener presentationDismissListener =
            new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialog == presentation) {
                        Utilities.logDebugMessage(getLogTag(), "Presentation was dismissed.");
                        presentation = null;
                    }
                }
            };

    /**
     * Stops the ringtone player and drops the reference, so later calls do nothing.
     */
    private void releaseRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.finish();

            ringtonePlayer = null;
        }
    }

    /**
     * Turns safe mode off: camera icon back on, banner timer stopped, banner and any blur overlay
     * hidden. The remote view's visibility is restored by the caller.
     */
    private void hideSafeMode() {
        safeMode = false;
        imageViewCameraSafeMode.setImageResource(R.drawable.ic_camera_on);
        if (safeModeTimer != null) {
            safeModeTimer.cancel();
        }
        linearLayoutSafeMode.setVisibility(View.GONE);
        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
        imageviewBlur.setVisibility(View.INVISIBLE);
        imageviewBlur.setImageBitmap(null);
    }

    /**
     * Stops the repeating pattern started by startVibration; does nothing when vibration was never
     * started.
     */
    private void cancelVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * The engine session must exist before video is enabled and before setupLocalVideo, which
     * binds the local view without a check.
     */
    private void initVideoCall() {
        createRtcEngine();
        enableVideoEngine();
        setupLocalVideo();
    }

    /**
     * Opens an engine session and joins the channel. The engine manager keeps one engine for the
     * app, so there is no earlier engine to wait for.
     */
    private void startAgoraWhenReady() {
        initVideoCall();
        joinAgoraChannel();
    }

    /**
     * The provider is started from a post on the root container so it runs after the view is
     * attached; start failures are sent to Crashlytics rather than thrown.
     */
    private void setupKeyboardHeightProvider() {
        keyboardHeightProvider = new KeyboardHeightProvider(PrivateCallActivity.this);
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                try {
                    keyboardHeightProvider.start();
                } catch (Exception ignore) {
                    try { FirebaseCrashlytics.getInstance().recordException(ignore); } catch (Exception inner) {}
                }
            }
        });
    }

    /**
     * Every control routes to onClick, which dispatches by view identity.
     */
    private void bindClickListeners() {
        buttonBlurInfoMessage.setOnClickListener(this);
        localVideoOuterView.setOnClickListener(this);
        imageViewCameraSafeMode.setOnClickListener(this);
        imageViewOpenChat.setOnClickListener(this);
        imageViewTranslation.setOnClickListener(this);
        toggleLocalVideoButton.setOnClickListener(this);
        buttonAcceptCall.setOnClickListener(this);
        buttonDeclineCall.setOnClickListener(this);
        closeVideoButton.setOnClickListener(this);
        imageViewReport.setOnClickListener(this);
        remoteVideoOuterView.setOnClickListener(this);
        buttonGift.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
        buttonFavorite.setOnClickListener(this);
    }

    /**
     * Keeps an EmptyPresentation on the display of the selected live-video route: dismisses it if
     * that display changed or vanished, and creates and shows a new one when a display exists and
     * none is showing.
     */
    private void updatePresentation() {
        // Get the current route and its presentation display.
        MediaRouter.RouteInfo route = mediaRouter != null ? mediaRouter.getSelectedRoute(
                MediaRouter.ROUTE_TYPE_LIVE_VIDEO) : null;
        Display presentationDisplay =
                route != null ? route.getPresentationDisplay() : null;

        // Dismiss the current presentation if the display has changed.
        if (presentation != null && presentation.getDisplay() != presentationDisplay) {
            Utilities.logDebugMessage(logTag, "Dismissing presentation because the current route no longer "
                    + "has a presentation display.");
            presentation.dismiss();
            presentation = null;
        }

        // Show a new presentation if needed.
        if (presentation == null && presentationDisplay != null) {
            Utilities.logDebugMessage(logTag, "Showing presentation on display: " + presentationDisplay);
            presentation = new EmptyPresentation(this, presentationDisplay);
            presentation.setOnDismissListener(presentationDismissListener);
            try {
                // show can fail if the display is removed between lookup and show; the
                // presentation is then dropped.
                presentation.show();
            } catch (Exception ex) {
                Utilities.logException(logTag, "Couldn't show presentation!  "
                        + "Display was removed in the meantime.", ex);
                presentation = null;
            }
        }

    }

    /**
     * Reads "privateCallValidDelay" from the welcome settings' timing; a missing or 0 value gives
     * 20 seconds, and settings or a timing map of null leave the current value.
     */
    private void loadValidDelay() {
        APIWelcomeSettings appConfig = appSessionManager.getWelcomeSettings();
        if (appConfig != null) {
            Map dict = appConfig.getTiming();
            if (dict != null) {
                Integer valueInteger = (Integer) dict.get("privateCallValidDelay");
                if (valueInteger != null && valueInteger != 0) {
                    validDelaySeconds = valueInteger;
                } else {
                    validDelaySeconds = 20;
                }
            }
        }
    }

    /**
     * Calling side's reaction to acceptance: runs once, stops ringing and vibration, shows the
     * connecting state, then starts the timeout timer before the engine.
     */
    private void onCallAccepted() {
        if (isDestroyed()) {
            return;
        }
        if (callAcceptHandled) {
            return;
        }

        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);

        callAcceptHandled = true;

        textViewConnectionStatus.setText(R.string.connecting_text);
        textViewConnectionStatus.setVisibility(View.VISIBLE);

        releaseRingtone();
        cancelVibration();

        startCallTimeoutTimer();
        startAgoraWhenReady();

    }

    /**
     * Opens an engine session for a private call and registers rtcEventHandler. Any failure is
     * logged and rethrown as an unchecked exception, so the activity does not continue without an
     * engine.
     */
    private void createRtcEngine() {
        try {
            agoraEngineSessionId = agoraEngineManager.newSessionId();
            agoraEngineManager.setConfiguration(RtcEngineConfiguration.PRIVATE_CALL);
            agoraEngineManager.registerEventHandler(rtcEventHandler);
            if (callMonitoring != null) {
                // This is the only place the activity registers the video manager as frame
                // observer, so face detection, blur and snapshots need callMonitoring to be set.
                agoraVideoManager.setLifecycleScope(LifecycleOwnerKt.getLifecycleScope(this));
                agoraVideoManager.setProcessListener(this);
                agoraVideoManager.setBitmapListener(videoFrameBitmapListener);
                agoraEngineManager.registerVideoFrameObserver(VideoFrameConsumer.DETECTION, agoraVideoManager);
            }
        } catch (Exception e) {
            Timber.tag(CLASS_TAG).w(Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void joinAgoraChannel() {
        if (agoraEngineSessionId != null) {
            // Joins with no token, the session id as channel name and agoraId as the local uid;
            // joinMillis is the base for the first-audio timing.
            agoraVideoManager.clearRenderIndex();
            agoraEngineManager.joinChannel(null, sessionId, agoraId, null);
            joinMillis = System.currentTimeMillis();
        }
    }

    /**
     * Skips when destroyed; otherwise dismisses the tooltip built in showSafetyTooltip.
     */
    private void dismissSafetyTooltip(Tooltip tooltip) {
        if (isDestroyed()) {
            return;
        }

        if (tooltip != null) {
            tooltip.dismiss();
        }
    }

    /**
     * Back from the soft keyboard closes the chat input and restores the message list's anchor.
     */
    private void onImeBackKey(final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            hideChatInput();
        }
    }

    /**
     * Consumes Enter on key down: hides the keyboard and the input bar without sending; other keys
     * fall through.
     */
    private boolean onEnterKey(final View v, final int keyCode, final KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
            hideChatInput();
            return true;
        }
        return false;
    }

    /**
     * Closes the safety dialog and then schedules the tooltip 1500 ms later.
     */
    private void dismissSafetyDialog() {
        if (isDestroyed()) {
            return;
        }

        if (!safetyStatusDialogFragment.isDetached()) {
            safetyStatusDialogFragment.dismissAllowingStateLoss();
        }
        scheduleSafetyTooltip();
    }

    /**
     * Builds a tooltip anchored to the private safety badge, with a string resource, an 8 dp
     * corner radius, 5 dp padding, two colours and not cancelable; show() yields the tooltip, which
     * is handed to dismissSafetyTooltip after 5000 ms.
     */
    private void showSafetyTooltip() {
        if (isDestroyed()) {
            return;
        }

        final Tooltip.Builder builder = new Tooltip.Builder(linearLayoutSafetyStatusPrivate);
        builder.setText(R.string.private_status_tooltip);
        builder.setCornerRadius(DimensionsUtilKt.dpToPx(8f, this));
        builder.setBackgroundColor(getResources().getColor(R.color.white));
        builder.setPadding((int) DimensionsUtilKt.dpToPx(5f, this));
        builder.setTextColor(getResources().getColor(R.color.jazzberry_jam));
        builder.setCancelable(false);

        final Tooltip tooltipOne = builder.show();
        new Handler().postDelayed(() -> dismissSafetyTooltip(tooltipOne), 5000);
    }

    /**
     * Leaves the channel if an engine session exists; safe to call again after the session is
     * cleared.
     */
    private void leaveAgoraChannel() {
        if (agoraEngineSessionId != null) {
            agoraEngineManager.leaveChannel();
        }
    }

    private void trackCallDuration() {
        try {
            // Whole seconds by long division, e.g. 12 900 ms becomes 12.
            Long duration = (System.currentTimeMillis() - callStartMillis) / 1000;
            if (duration >= 10 && !callConnected) {
                HashMap<String, Long> params = new HashMap<>();
                params.put("time", duration);
            }
        } catch (Exception ignore) {}
    }

    /**
     * Ends the screen after the remote side left: hides the input bar and keyboard, marks
     * timedOut, removes the remote surface, then finishes unless a purchase sheet is open.
     */
    private void endCallOnRemoteLeave() {
        constraintLayoutSendMessage.setVisibility(View.GONE);
        editTextSendMessage.clearFocus();
        if (keyboardOpen) {
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }

        timedOut = true;

        if (remoteVideoContainer != null) {
            remoteVideoContainer.removeAllViews();
        }

        if (!purchaseDialogShown) {
            ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
            finish();
        }
    }

    /**
     * Loops the incoming or outgoing raw ringtone on the ringtone player, which keeps it until
     * releaseRingtone.
     */
    private void playRingtone(boolean isIncoming) {
        ringtonePlayer = mediaPlayerManager.get();

        MediaPlayerItem ringtoneItem = new MediaPlayerItem(String.valueOf(isIncoming ? R.raw.incoming_ringtone : R.raw.outgoing_ringtone), MediaItemSource.RAW, MediaPlayerType.AUDIO);
        ringtoneItem.setRepeatEnabled(true);
        ringtoneItem.setPlayWhenReady(true);

        ringtonePlayer.loadMedia(this, ringtoneItem);
    }

    /**
     * Teardown shared by the lifecycle methods and setupRemoteVideo: reports the session end once,
     * leaves the channel, detaches the frame observer, removes the event handler and clears the
     * engine session, cancels the timeout and snapshot timers and releases the profile video.
     */
    private void releaseCallResources() {
        if (isDestroyed()) {
            return;
        }

        if (!endCallReported) {
            endCallReported = true;
            beaconManager.stopBeaconJob();
        }

        leaveAgoraChannel();

        if (callMonitoring != null) {
            agoraEngineManager.removeVideoFrameObserver(VideoFrameConsumer.DETECTION, agoraVideoManager);
        }

        if (agoraEngineSessionId != null) {
            agoraEngineManager.removeEventHandler(rtcEventHandler);
            agoraEngineManager.clearSession(agoraEngineSessionId);
        }
        // The session is dropped here, so later leaveAgoraChannel and setup calls see no engine.
        agoraEngineSessionId = null;

        if (killTimerStarted) {
            if (killVideoTimer != null) {
                killVideoTimer.cancel();
            }
        }

        if (snapshotTimer != null) {
            snapshotTimer.cancel();
            snapshotTimer = null;
        }

        releaseProfileVideo();
    }

    /**
     * Checks once a second from 0 on a Timer thread. While the manager's status is 1 it waits;
     * once now passes the last heartbeat plus validDelaySeconds it reports the end, records reason
     * 6, leaves the channel and finishes. Example: heartbeat 10:00:00 with 20 s gives a deadline of
     * 10:00:20.
     */
    private void startCallTimeoutTimer() {
        killTimerStarted = true;
        killVideoTimer = new Timer();
        killVideoTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (getCurrentCallStatus() == 1) {
                    return;
                }

                Date startDate = privateCallManager.getLastHeartbeat();
                if (startDate != null) {
                    Date deadline = new Date(startDate.getTime() + validDelaySeconds * 1000);
                    if (new Date().after(deadline)) {

                        if (!endCallReported) {
                            endCallReported = true;
                            beaconManager.stopBeaconJob();
                        }

                        // The timer cancels itself so the deadline branch runs only once.
                        killVideoTimer.cancel();

                        if (callEndReason == 0) {
                            callEndReason = 6;
                        }

                        leaveAgoraChannel();
                        timedOut = true;

                        if (!purchaseDialogShown) {
                            ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
                            finish();
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Counts seconds from the first frame and requests a snapshot on each tick listed in
     * getTiming(); e.g. a list of 5 and 30 gives two snapshots, at the fifth and the thirtieth
     * second. The direction (1 local capture, otherwise remote render) picks the video; the bitmap
     * arrives in onVideoSnapshotTaken.
     */
    private void startSnapshotTimer() {
        monitoringStarted = true;
        snapshotTimer = new Timer();
        snapshotTimer.scheduleAtFixedRate(new TimerTask() {
            private int tick = 0;

            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                ++tick;
                if (callMonitoring != null && callMonitoring.getTiming() != null && callMonitoring.getTiming().contains(tick)) {
                    snapshotTick = tick;
                    if (callMonitoring.getDirection() == 1) {
                        requestLocalSnapshot(VideoSnapshotReason.MONITOR);
                    } else {
                        requestRemoteSnapshot(VideoSnapshotReason.MONITOR);
                    }
                }

            }
        }, 0, 1000);
    }

    /**
     * Forwards results to an open purchase sheet. Request 177 is the coin purchase started by
     * acceptCall's insufficient-coins branch, and a successful return retries acceptCall.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isDestroyed() && purchaseCoinFragment != null) {
            purchaseCoinFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (!isDestroyed() && requestCode == 177 && resultCode == RESULT_OK) {
            acceptCall();
        }
    }

    /**
     * Deducts the gift price from the local balance before the request is sent; GiftSendListener
     * refreshes the balance display on both outcomes. Times are seconds since first audio (null
     * without audio) and since the screen opened.
     */
    final void sendCoinGift(APIGift gift) {
        Float timeFromFirstAudio = firstAudioFrameTime != 0L ? (System.currentTimeMillis() - firstAudioFrameTime) / 1000F : null;

        float timeElapsedToOpenScreen = (System.currentTimeMillis() - callStartMillis) / 1000F;
        coinInfoManager.spendCoins(gift.cost);

        giftSendListener = new GiftSendListener(PrivateCallActivity.this, gift);
        viewModel.sendPrivateCallGift(otherUserId, gift.id, sessionId, timeFromFirstAudio, timeElapsedToOpenScreen, UUID.randomUUID().toString(), gift);
    }

    /**
     * Encodes the bitmap as Base64 and uploads it with the monitoring type, direction and tick; a
     * null bitmap, missing monitoring or null encoding skips the upload.
     */
    private void saveAndSendSnapshot(Bitmap bitmap, int tick) {
        if (isDestroyed()) {
            return;
        }

        if (bitmap != null && callMonitoring != null) {
            String message = ImageExtensionsKt.bitmapToBase64(bitmap);
            if (message == null) {
                return;
            }

            viewModel.sendMonitorCapturedData(message, callMonitoring.getType(), callMonitoring.getDirection(), tick, otherUserId, sessionId, true);
        }
    }

    /**
     * Closes the input bar and reattaches the message list above the call controls, undoing the
     * keyboard layout from onKeyboardHeightChanged.
     */
    private void hideChatInput() {
        constraintLayoutSendMessage.setVisibility(View.GONE);
        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        if (recyclerViewMessage != null && messageAdapter != null) {
            recyclerViewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayoutRoot);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) frameLayoutMessage.getLayoutParams();
        set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM, R.id.button_close_video, ConstraintSet.TOP, 0);
        set.applyTo(constraintLayoutRoot);
        params.setMargins(0, 0, 0, 0);
        keyboardOpen = false;
    }

    /**
     * Shows the coin balance grouped by the default locale, e.g. 1234567 as "1,234,567" in
     * English. Missing coin info or balance leaves the text unchanged; the class lock
     * serializes calls from the UI and listener threads.
     */
    final void updateCoinBalance() {
        synchronized (PrivateCallActivity.class) {
            if (isDestroyed()) {
                return;
            }

            if (coinInfoManager.getCoinInfo() == null) {
                return;
            }
            if (coinInfoManager.getCoinInfo().getCoins() == null) {
                return;
            }

            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
            DecimalFormat decim = new DecimalFormat("#,###,###", dfs);
            String coinBalance = decim.format(coinInfoManager.getCoinInfo().getCoins());
            if (textViewCoinAmount != null) {
                textViewCoinAmount.setText(coinBalance);
            }
        }
    }

    /**
     * The camera surface is added and bound to the engine but starts disabled and hidden;
     * toggleLocalVideo switches it on.
     */
    private void setupLocalVideo() {
        localVideoView = new SurfaceView(this);
        localVideoView.setZOrderMediaOverlay(true);
        localVideoContainer.addView(localVideoView);

        agoraEngineManager.setupLocalView(localVideoView);
        agoraEngineManager.enableLocalVideo(false);
        localVideoView.setVisibility(View.GONE);

    }

    /**
     * Binds the remote uid to one surface, reused across calls. It goes into the large container,
     * or into the small one when swapped, and returns before binding if that container already has
     * a child. Without an engine or after destroy it tears down and finishes.
     */
    private void setupRemoteVideo(int uid) {
        if (!isDestroyed() && agoraEngineSessionId != null) {
            if (remoteVideoView == null) {
                remoteVideoView = new SurfaceView(WhoApplication.getInstance());
            }

            if (!localVideoSwapped) {
                if (remoteVideoContainer.getChildCount() >= 1) {
                    return;
                }
                remoteVideoContainer.addView(remoteVideoView);
            } else {
                if (localVideoContainer.getChildCount() >= 1) {
                    return;
                }
                remoteVideoView.setZOrderMediaOverlay(true);
                localVideoContainer.addView(remoteVideoView);
            }

            agoraEngineManager.setupRemoteView(remoteVideoView, uid);

            remoteVideoView.setTag(uid);

            // Keeps the remote view hidden when it arrives while safe mode is on.
            if (safeMode) {
                remoteVideoView.setVisibility(View.GONE);
            }
        } else {
            releaseCallResources();
            finish();
        }
    }

    /**
     * Enables video on the engine and sets the encoder for the quality the call asked for.
     */
    private void enableVideoEngine() {
        if (agoraEngineSessionId != null) {
            agoraEngineManager.enableVideo();
            agoraEngineManager.setVideoConfig(agoraQuality, null);
        }
    }

    /**
     * Replaces any earlier purchase sheet by tag. paymentPending and purchaseDialogShown keep the
     * call alive while the sheet is open; its dismiss listener clears them, finishes if the call
     * ended meanwhile and refreshes the balance.
     */
    private void showPurchaseCoinFragment(int pageFrom) {
        purchaseCoinFragment = PurchaseCoinFragment.newInstance(pageFrom);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prev = fragmentManager.findFragmentByTag("purchaseCoinFragment");

        if (prev != null) {
            fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss();
        }

        purchaseCoinFragment.setOnCloseListener(new PurchaseCoinFragment.PurchaseCoinCloseListener() {
            @Override
            public void onClosed(boolean success) {
                paymentPending = false;
                purchaseDialogShown = false;
                if (timedOut || callEnded) {
                    ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
                    finish();
                }
                updateCoinBalance();
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("pageMode", "default_gift");
        purchaseCoinFragment.setArguments(bundle);

        transaction.add(purchaseCoinFragment, "purchaseCoinFragment");
        transaction.commitAllowingStateLoss();
        paymentPending = true;
        purchaseDialogShown = true;
    }

    /**
     * The message list swallows all touches, so it cannot be scrolled or tapped.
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
     * Safe mode hides any blur overlay and shows its banner for safeModeSeconds; hiding the remote
     * view is left to the caller.
     */
    private void enableSafeMode() {
        safeMode = true;
        imageViewCameraSafeMode.setImageResource(R.drawable.ic_camera_off);
        linearLayoutSafeMode.setVisibility(View.VISIBLE);
        startSafeModeTimer();

        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
        imageviewBlur.setVisibility(View.INVISIBLE);
        imageviewBlur.setImageBitmap(null);
    }

    /**
     * Fades the view in over 1000 ms, then fadeOutView keeps it for 2000 ms and fades it out over
     * 300 ms, about 3.3 s in all.
     */
    final void fadeInView(final View view) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(1.0f);
                    view.setVisibility(View.VISIBLE);
                    fadeOutView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Reads the stored preference, which is kept in storage, and goes on in the method below with
     * the config texts.
     */
    private void showSafetyDialog() {
        final APIWelcomeSettings config = appSessionManager.getWelcomeSettings();
        final Map<String, String> content = config != null ? config.getUiStrings() : null;

        keyValueStorage.readField(continuation -> keyValueStorage.isSafetyStatusPrivateShown(continuation),
                enableSafetyDialog -> showSafetyDialog(content, Boolean.TRUE.equals(enableSafetyDialog)));
    }

    /**
     * Shows the safety dialog only if the stored preference allows it, showCallSafetyDialog is 1
     * and the config texts hold both the title and the description keys; any earlier dialog with
     * the same tag is removed first.
     */
    private void showSafetyDialog(Map<String, String> content, boolean enableSafetyDialog) {
        if (isDestroyed()) {
            return;
        }
        if (!enableSafetyDialog || showCallSafetyDialog != 1) {
            return;
        }
        if (content == null) {
            return;
        }
        if (!content.containsKey("private_call_safety_dialog_title") || !content.containsKey("private_call_safety_dialog_description")) {
            return;
        }
        final String title = content.get("private_call_safety_dialog_title");
        final String description = content.get("private_call_safety_dialog_description");
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment prev = fragmentManager.findFragmentByTag("safetyStatusDialogFragment");
        if (prev != null) {
            fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        safetyStatusDialogFragment = new SafetyStatusDialogFragment();
        safetyStatusDialogFragment.setTitleAndDescription(title, description, false);
        // Closing the dialog leads to dismissSafetyDialog and then the delayed tooltip.
        safetyStatusDialogFragment.setDialogFragmentClosedListener(() -> dismissSafetyDialog());
        transaction.add(safetyStatusDialogFragment, "safetyStatusDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Ends with the view invisible at alpha 0; the start listener makes it fully visible first so
     * the fade starts from 1.
     */
    private void fadeOutView(View target) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(2000);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isDestroyed()) {
                    target.setAlpha(1.0f);
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isDestroyed()) {
                    target.setAlpha(0.0f);
                    target.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.startAnimation(animation);
    }

    /**
     * Shows the tooltip 1500 ms after the safety dialog closes.
     */
    private void scheduleSafetyTooltip() {
        new Handler().postDelayed(() -> showSafetyTooltip(), 1500);
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * Fades the chat overlay out in 150 ms, then empties the list (or creates one), hands it to
     * the adapter and redraws.
     */
    private void fadeOutAndClearMessages(final View view) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    if (messages != null) {
                        messages.clear();
                    } else {
                        messages = new ArrayList<>();
                    }
                    messageAdapter.setMessages(messages);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Flips the star icon at once and disables the button until the reply. isFavorite changes only
     * on success; an error or failure restores the icon from the unchanged value and re-enables
     * the button.
     */
    private void toggleFavorite() {
        buttonFavorite.setImageResource(isFavorite ? R.drawable.ic_video_non_favorite : R.drawable.ic_video_favorite);
        buttonFavorite.setEnabled(false);

        favoriteCallback = new ActionCallback2() {
            @Override
            public void onError(FunctionError response) {
                if (!isDestroyed()) {
                    if (response != null && !Utilities.isNullOrEmpty(response.getMessage())) {
                        ContextExtensionKt.showToast(PrivateCallActivity.this, response.getMessage(), null, Toast.LENGTH_SHORT);
                    }
                    buttonFavorite.setImageResource(isFavorite ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                    buttonFavorite.setEnabled(true);
                }
            }

            @Override
            public void onResult(boolean success, String messageToDisplay) {
                if (!isDestroyed()) {
                    if (!Utilities.isNullOrEmpty(messageToDisplay)) {
                        ContextExtensionKt.showToast(PrivateCallActivity.this, messageToDisplay, null, Toast.LENGTH_SHORT);
                    }

                    if (success) {
                        isFavorite = !isFavorite;
                    } else {
                        buttonFavorite.setImageResource(isFavorite ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                    }
                    buttonFavorite.setEnabled(true);
                }
            }
        };

        // The request matches the flipped icon: a favourite is removed, anyone else is added.
        if (isFavorite) {
            viewModel.removeFromFavorites(otherUserId);
        } else {
            viewModel.addToFavorites(otherUserId);
        }
    }

    /**
     * Result of a detection the video manager ran on a remote frame. A large enough face clears
     * the blur for the rest of the call; otherwise the blur stays needed.
     */
    @Override
    public void onImageDetectionSuccess(@NonNull VideoType videoType, boolean faceSeen, @NonNull ImageDetectionType type) {
        // The manager compares the largest face with the frame. Example: a 200 x 250 face in a
        // 640 x 480 frame gives 50 000 / 307 200 ≈ 0.163, which counts as seen only if
        // ratioToFrame is at most that.
        if (faceSeen) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    faceDetected = true;
                    if (blurSettings.blurOn) {
                        // A large face turns blurInitially off for the rest of the call and shows
                        // the live remote video again.
                        blurSettings.blurInitially = false;
                        blurCleared = true;
                        remoteVideoContainer.setVisibility(View.VISIBLE);
                        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
                        imageviewBlur.setVisibility(View.INVISIBLE);
                        imageviewBlur.setImageBitmap(null);
                    }
                }
            });
        } else {
            if (faceDetected == null) {
                faceDetected = false;
            }
            if (blurSettings.blurOn) {
                blurCleared = false;
            }
        }
    }

    /**
     * A failed detection shows, with blur on, the live video without the overlay.
     */
    @Override
    public void onImageDetectionFailure(@NonNull VideoType videoType, @NonNull ImageDetectionType type) {
        if (blurSettings.blurOn) {
            remoteVideoContainer.setVisibility(View.VISIBLE);
            imageviewBlur.setVisibility(View.INVISIBLE);
            imageviewBlur.setImageBitmap(null);
            linearlayoutBlurInfoMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Screen type 1 plays the first entry of the userPPVideos JSON as a muted, looping, zoomed
     * profile video with its thumbnail behind it; other types, or an empty list, show userPicture
     * through Glide.
     */
    private void loadProfileMedia() {
        if (callScreenType != 1) {
            Glide.with(PrivateCallActivity.this)
                    .load(otherUserPicture).into(imageViewProfile);
        } else {
            releaseProfileVideo();

            profilePlayerView = binding.backgroundVideoPlayerView;

            String userMatchCandidatesArrayJsonString = getIntent().getExtras().getString("userPPVideos");
            ArrayList<APIUserVideo> matchCandidateList = new Gson().fromJson(userMatchCandidatesArrayJsonString,
                    new TypeToken<ArrayList<APIUserVideo>>() {
                    }.getType());

            if (matchCandidateList != null && matchCandidateList.size() > 0) {
                Glide.with(PrivateCallActivity.this)
                        .load(matchCandidateList.get(0).thumbnailUrl).into(imageViewProfile);
                String videoUrl = matchCandidateList.get(0).url;
                if (profileVideoPlayer == null) {
                    profileVideoPlayer = backgroundMediaPlayerManager.get();
                }

                MediaPlayerItem profileVideoItem = new MediaPlayerItem(videoUrl, MediaItemSource.REMOTE, MediaPlayerType.VIDEO);
                profileVideoItem.setScalingMode(VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                profileVideoItem.setRepeatEnabled(true);
                profileVideoPlayer.addListener(new MediaPlayerListener() {
                    @Override
                    public void onStateChanged(@NonNull MediaPlayerState newState) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (newState == MediaPlayerState.READY && profilePlayerView != null) {
                            profilePlayerView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Profile video is fetched over HTTP through the app's media cache, so a repeat
                // view can be served from disk.
                profileVideoItem.setCache(simpleVideoCacheManager.getCache());
                profileVideoItem.setPlayWhenReady(true);
                profilePlayerView.setMediaPlayer(profileVideoPlayer.getMediaPlayer());
                profileVideoPlayer.loadMedia(this, profileVideoItem);
                profileVideoPlayer.setVolume(0f);
                profilePlayerView.setUseController(false);
                profilePlayerView.setShutterBackgroundColor(Color.BLACK);
                profilePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            } else {
                Glide.with(PrivateCallActivity.this)
                        .load(otherUserPicture).into(imageViewProfile);
            }
        }
    }

    /**
     * Ticks every second on a Timer thread and updates on the UI thread. Example: elapsedSeconds
     * 75 gives 75 000 ms, 1 minute and 75 - 60 = 15 seconds, shown as "01:15".
     */
    private void startElapsedTimer() {
        elapsedTimer = new Timer();
        elapsedTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        elapsedSeconds++;
                        int millis = elapsedSeconds * 1000;
                        String s = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millis),
                                TimeUnit.MILLISECONDS.toSeconds(millis) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                        );
                        textViewConnectionStatus.setText(s);
                        textViewConversationTime.setText(s);
                        textViewConversationTime.bringToFront();

                        // Screen type 1 shows the local preview and the separate time label while
                        // the timer runs.
                        if (getCurrentCallScreenType() == 1) {
                            if (localVideoOuterView.getVisibility() != View.VISIBLE) {
                                localVideoOuterView.setVisibility(View.VISIBLE);
                            }
                            textViewConversationTime.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Restarts the 7-second countdown on every chat message, so the overlay fades only after 7
     * quiet seconds.
     */
    private void resetMessageHideTimer() {
        if (messageHideTimer == null) {
            messageHideTimer = new CountDownTimer(messageHideSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!isDestroyed()) {
                        fadeOutAndClearMessages(frameLayoutMessage);
                    }
                }
            }.start();
        } else {
            messageHideTimer.cancel();
            messageHideTimer.start();
        }
    }

    /**
     * Restarting the timer on each toggle gives the banner a full safeModeSeconds again; on finish
     * only the banner is hidden.
     */
    private void startSafeModeTimer() {
        if (safeModeTimer == null) {
            safeModeTimer = new CountDownTimer(safeModeSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!isDestroyed()) {
                        linearLayoutSafeMode.setVisibility(View.GONE);
                    }
                }
            }.start();
        } else {
            safeModeTimer.cancel();
            safeModeTimer.start();
        }
    }

    private void startVibration() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Starts at once, 500 ms on and 500 ms off, repeated from index 0 until cancelVibration.
        long[] pattern = new long[] { 0, 500, 500 };
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, 0);
        }
    }

    /**
     * Handles each new stream message by type: 1 stores and shows the coin info; 2 and 5 show a coin
     * gain; 3 stores the coin info and opens the coin purchase after the delay; 4 finishes
     * after the delay; 8 adds an incoming chat line. Messages without payload and other types are
     * skipped.
     */
    private void handleCoinMessages(ArrayList<APIEvent> newMessages) {
        for (APIEvent message : newMessages) {
            if (message.getData() == null) {
                continue;
            }
            switch (message.getType()) {
                case 1: {
                    coinInfoManager.setCoinInfo(message.getData().getCoinInfo(), 70);

                    if (giftDialogFragment != null && giftDialogFragment.isAdded() && message.getData().getCoinInfo() != null && message.getData().getCoinInfo().getCoins() != null) {
                        giftDialogFragment.setMyCoinsText(message.getData().getCoinInfo().getCoins().intValue());
                    }

                    updateCoinBalance();
                    break;
                }
                case 2: {
                    remoteVideoOuterView.setBackground(getDrawable(R.drawable.background_border_video_and_call_gradient));
                    if (message.getData().getCallCoinEarnings() > 0) {
                        textViewCoinAmountGainSum.setText(String.valueOf(message.getData().getCallCoinEarnings()));
                        linearLayoutCoinGainsPerMinuteTop.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                case 3: {
                    // The coin info carries the coin offer too.
                    coinInfoManager.setCoinInfo(message.getData().getCoinInfo(), 71);

                    // The delay comes from the payload, e.g. 3 seconds gives 3000 ms; reason 11 is
                    // recorded before opening the purchase screen and finishing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }

                                    if (callEndReason == 0) {
                                        callEndReason = 11;
                                    }
                                    Intent intent = new Intent(PrivateCallActivity.this, PurchaseCoinActivity.class);
                                    intent.putExtra("pageFrom", 8);
                                    intent.putExtra("pageMode", "default");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }, message.getData().getExitSeconds() * 1000);

                    updateCoinBalance();
                    break;
                }
                case 4: {
                    // Finishes after the payload's delay, recording reason 12 unless a reason
                    // exists.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (callEndReason == 0) {
                                        callEndReason = 12;
                                    }
                                    finish();
                                }
                            });
                        }
                    }, message.getData().getExitSeconds() * 1000);

                    break;
                }
                case 5: {
                    if (message.getData().getGift() != null) {
                        // Shows the gift image through Glide with a placeholder and fades the
                        // notice in and out.
                        Glide.with(this).load(message.getData().getGift().image).apply((new RequestOptions()).placeholder(R.drawable.ic_gift_large)).into(imageViewGiftSent);
                        textViewGiftSent.setText(getString(R.string.gift_sent));
                        fadeInView(linearlayoutGiftSent);
                        if (message.getData().getCallCoinEarnings() > 0) {
                            textViewCoinAmountGainSum.setText(String.valueOf(message.getData().getCallCoinEarnings()));
                            linearLayoutCoinGainsPerMinuteTop.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                case 8: {
                    APILiveChatTextMessage callGeneralMessage = message.getData().getMessage();
                    if (callGeneralMessage != null) {
                        Utilities.logDebugMessage(logTag, String.format("APILiveChatTextMessage: %s %s %s", callGeneralMessage.getOwner(), callGeneralMessage.getText(), callGeneralMessage.getLanguage()));
                        frameLayoutMessage.setVisibility(View.VISIBLE);
                        frameLayoutMessage.setAlpha(1.0f);

                        // A new message brings the overlay back to full alpha and restarts the
                        // hide countdown.
                        resetMessageHideTimer();

                        APIConversationTextMessage textMessage = new APIConversationTextMessage(
                                null,
                                String.valueOf(callGeneralMessage.getOwner()),
                                null,
                                APIConversationMessage.TYPE_VIDEO,
                                APIConversationMessage.TYPE_TEXT,
                                null,
                                callGeneralMessage.getText(),
                                false,
                                callGeneralMessage.getLanguage()
                        );

                        // The first incoming message creates the adapter with its own list; later
                        // ones are appended and scrolled into view.
                        if (messageAdapter == null) {
                            ArrayList<APIConversationMessage> apiLiveChatTextMessage = new ArrayList<>();

                            apiLiveChatTextMessage.add(textMessage);
                            messageAdapter = new MessageAdapter(apiLiveChatTextMessage, this);
                            recyclerViewMessage.setAdapter(messageAdapter);
                        } else {
                            messageAdapter.addMessage(textMessage);
                            messageAdapter.notifyDataSetChanged();
                            recyclerViewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
                        }
                    }
                    break;
                }
                default:

                    break;
            }

        }
    }

    /**
     * Hides the player view and stops the profile player; the next loadProfileMedia takes it
     * again.
     */
    private void releaseProfileVideo() {
        profilePlayerView = binding != null ? binding.backgroundVideoPlayerView : null;
        if (profilePlayerView != null) {
            profilePlayerView.setVisibility(View.INVISIBLE);
        }

        if (profileVideoPlayer != null) {
            profileVideoPlayer.finish();

            profileVideoPlayer = null;
        }
    }

    /**
     * Flips the local camera. The button is disabled and a progress overlay, where the layout has
     * one, shown for 1500 ms; turning off hides the small preview unless the current screen type
     * is 1, turning on shows it.
     */
    void toggleLocalVideo() {
        toggleLocalVideoButton.setEnabled(false);
        if (toggleVideoProgressFramelayout != null) {
            toggleVideoProgressFramelayout.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (toggleLocalVideoButton != null) {
                            toggleLocalVideoButton.setEnabled(true);
                        }
                        if (toggleVideoProgressFramelayout != null) {
                            toggleVideoProgressFramelayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 1500);

        if (localVideoEnabled) {
            if (getCurrentCallScreenType() != 1) {
                localVideoOuterView.setVisibility(View.INVISIBLE);
            }

            if (agoraEngineSessionId != null) {
                agoraEngineManager.enableLocalVideo(false);
            }
            if (localVideoView != null) {
                localVideoView.setVisibility(View.GONE);
            }
            localVideoEnabled = false;
        } else {
            if (agoraEngineSessionId != null) {
                agoraEngineManager.enableLocalVideo(true);
            }
            if (localVideoView != null) {
                localVideoView.setVisibility(View.VISIBLE);
            }
            localVideoOuterView.setVisibility(View.VISIBLE);
            localVideoEnabled = true;
        }
    }

    /**
     * Flips the translation choice and swaps the icon between its enable and disable drawables.
     */
    void toggleTranslation() {
        if (translateOn) {
            translateOn = false;

            imageViewTranslation.setImageDrawable(getDrawable(R.drawable.ic_google_translate));
        } else {
            translateOn = true;

            imageViewTranslation.setImageDrawable(getDrawable(R.drawable.ic_google_translate_disabled));
        }
    }

    /**
     * Only in screen type 2: exchanges the camera and remote surfaces between the large and small
     * containers and flips which one overlays the other. Swapping to the small remote view also
     * hides the blur overlay, since remote frames are not blurred while swapped.
     */
    void swapVideoViews() {
        if (getCurrentCallScreenType() == 2) {

            if (localVideoSwapped) {
                if (remoteVideoContainer != null && localVideoContainer != null) {
                    if (localVideoView != null) {
                        remoteVideoContainer.removeAllViews();
                        localVideoContainer.removeAllViews();

                        localVideoView.setZOrderMediaOverlay(true);
                        if (remoteVideoView != null) {
                            if (remoteVideoEnabled) {
                                remoteVideoView.setZOrderMediaOverlay(false);
                                remoteVideoContainer.addView(remoteVideoView);
                                remoteVideoContainer.setVisibility(View.VISIBLE);
                            } else {
                                remoteVideoContainer.setVisibility(View.GONE);
                            }
                        } else {
                            // Without a remote surface yet, the large container only gets the
                            // secondary background.
                            remoteVideoContainer.setBackgroundColor(ContextCompat.getColor(PrivateCallActivity.this, R.color.backgroundSecondary));
                        }
                        localVideoContainer.addView(localVideoView);
                        localVideoSwapped = false;
                    }
                }
            } else {
                if (remoteVideoContainer != null && localVideoContainer != null) {
                    if (localVideoView != null) {
                        remoteVideoContainer.removeAllViews();
                        localVideoContainer.removeAllViews();
                        if (remoteVideoView != null) {
                            remoteVideoView.setZOrderMediaOverlay(true);
                        }

                        localVideoView.setZOrderMediaOverlay(false);
                        remoteVideoContainer.addView(localVideoView);
                        remoteVideoContainer.setVisibility(View.VISIBLE);
                        if (remoteVideoView != null) {
                            if (remoteVideoEnabled) {
                                localVideoContainer.addView(remoteVideoView);
                                if (safeMode) {
                                    localVideoContainer.setBackgroundColor(ContextCompat.getColor(PrivateCallActivity.this, R.color.backgroundSecondary));
                                }
                            } else {
                                localVideoContainer.setBackgroundColor(ContextCompat.getColor(PrivateCallActivity.this, R.color.backgroundSecondary));
                            }
                        } else {
                            localVideoContainer.setBackgroundColor(ContextCompat.getColor(PrivateCallActivity.this, R.color.backgroundSecondary));
                        }
                        localVideoSwapped = true;
                        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
                        imageviewBlur.setVisibility(View.INVISIBLE);
                        imageviewBlur.setImageBitmap(null);
                    }
                }
            }
        }
    }

    /**
     * The input bar stays invisible until onKeyboardHeightChanged places it above the keyboard and
     * shows it.
     */
    void openChatInput() {
        constraintLayoutSendMessage.setVisibility(View.INVISIBLE);
        editTextSendMessage.getText().clear();
        editTextSendMessage.requestFocus();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        keyboardOpen = true;
    }

    /**
     * Asks the video manager for a snapshot of the remote video; onVideoSnapshotTaken opens the
     * report sheet with that bitmap. Without a snapshot to wait for it opens the sheet with null.
     */
    void captureSnapshotForReport() {
        Utilities.showProgressDialog(this);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!requestRemoteSnapshot(VideoSnapshotReason.REPORT)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utilities.dismissProgressDialog();
                            showReportSheet(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the outgoing text at once under a random client id, then sends it. On success the
     * local entry is replaced by the server's version via removeMessage and mergeMessages; on
     * failure it is removed.
     */
    void sendChatMessage() {
        String text = editTextSendMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        frameLayoutMessage.setAlpha(1.0f);
        frameLayoutMessage.setVisibility(View.VISIBLE);
        String clientMessageId = UUID.randomUUID().toString();
        // Translation is requested only when the session allows private messages and translation
        // and the user left translation on.
        boolean shouldTranslate = canSendPrivateMessage && translationAvailable && translateOn;
        APIConversationTextMessage message = new APIConversationTextMessage(
                null,
                clientMessageId,
                null,
                APIConversationMessage.TYPE_AUDIO,
                APIConversationMessage.TYPE_TEXT,
                null,
                text,
                shouldTranslate,
                null
        );
        if (messageAdapter == null) {
            if (messages == null) {
                messages = new ArrayList<>();
            }
            messages.add(message);
            messageAdapter = new MessageAdapter(messages, PrivateCallActivity.this);
            recyclerViewMessage.setAdapter(messageAdapter);
        } else {
            messageAdapter.addMessage(message);
            messageAdapter.notifyDataSetChanged();
            recyclerViewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        resetMessageHideTimer();

        editTextSendMessage.getText().clear();
        messageSendListener = new MessageSendListener() {
            @Override
            public void onMessageSent(boolean success, APILiveChatTextMessage callGeneralMessage) {
                if (isDestroyed()) {
                    return;
                }

                if (success && callGeneralMessage != null && messageAdapter != null) {
                    Utilities.logDebugMessage(getLogTag(), String.format("APILiveChatTextMessage: %s %s %s", callGeneralMessage.getOwner(), callGeneralMessage.getText(), callGeneralMessage.getLanguage()));
                    APIConversationTextMessage textMessage = new APIConversationTextMessage(null, String.valueOf(callGeneralMessage.getOwner()), null, APIConversationMessage.TYPE_AUDIO, APIConversationMessage.TYPE_TEXT, null, callGeneralMessage.getText(), false, callGeneralMessage.getLanguage());
                    ArrayList<APIConversationMessage> newMessages = new ArrayList<>();
                    newMessages.add(textMessage);
                    if (messageAdapter == null) {
                        messageAdapter = new MessageAdapter(newMessages, PrivateCallActivity.this);
                        recyclerViewMessage.setAdapter(messageAdapter);
                    } else {
                        messageAdapter.removeMessage(message);
                        messageAdapter.mergeMessages(newMessages);
                    }
                } else {
                    if (messageAdapter != null) {
                        messageAdapter.removeMessage(message);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        viewModel.sendPrivateCallMessage(otherUserId, sessionId, callStartMillis, firstAudioFrameTime, clientMessageId, text, shouldTranslate);
    }

    /**
     * Notification launches remove the whole task so the call screen does not stay behind in
     * recents.
     */
    @Override
    public void finish() {
        if (removeTaskOnFinish) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    /**
     * Hides the buttons, stops ringing and sends the accept request with the seconds since the
     * screen opened. Success needs no action here because the session listener drives the rest;
     * errors restore the buttons and branch by response code.
     */
    void acceptCall() {
        if (!acceptRequested) {
            SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
            float secondsToResponse = (System.currentTimeMillis() - callStartMillis) / 1000F;

            callButtonsLinearlayout.setVisibility(View.INVISIBLE);
            textViewConnectionStatus.setText(R.string.connecting_text);
            textViewConnectionStatus.setVisibility(View.VISIBLE);
            closeVideoButton.setVisibility(View.VISIBLE);

            releaseRingtone();
            cancelVibration();

            acceptCallback = new ActionCallback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(FunctionError response) {
                    if (isDestroyed()) {
                        return;
                    }
                    acceptRequested = false;

                    textViewConnectionStatus.setVisibility(View.INVISIBLE);
                    callButtonsLinearlayout.setVisibility(View.VISIBLE);
                    closeVideoButton.setVisibility(View.GONE);

                    // A subscription is required: ringing restarts and the subscription screen
                    // opens with paymentPending set, so leaving for it does not end the call.
                    // Source 14 with the caller's name and picture, or 13 without them.
                    if (errorCode(response) == APIError.SUBSCRIPTION_ERROR) {
                        playRingtone(true);
                        startVibration();
                        paymentPending = true;
                        APISubscriptionOfferData subscriptionPlan = null;
                        SubscriptionFunctionError subscriptionRequiredResponse = null;
                        if (response instanceof SubscriptionFunctionError) {
                            subscriptionRequiredResponse = (SubscriptionFunctionError) response;
                        }
                        Intent subscriptionIntent = apiAbManager.createSubscriptionIntent(PrivateCallActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getOfferData() : subscriptionPlan);
                        if (otherUserName != null && otherUserPicture != null) {
                            subscriptionIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 14);
                            subscriptionIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", otherUserName);
                            subscriptionIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", otherUserPicture);
                        } else {
                            subscriptionIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 13);
                        }
                        startActivity(subscriptionIntent);
                    } else if (errorCode(response) == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        releaseRingtone();
                        cancelVibration();
                        if (response instanceof SubscriptionPaymentFunctionError) {
                            SubscriptionPaymentFunctionError paymentErrorResponse = (SubscriptionPaymentFunctionError) response;
                            if (paymentErrorResponse.getStatus() != null) {
                                Intent act = new Intent(PrivateCallActivity.this, SubscriptionPaymentErrorActivity.class);
                                String jsonStatusDetail = new Gson().toJson(paymentErrorResponse.getStatus());
                                act.putExtra("payment_status", jsonStatusDetail);
                                startActivity(act);
                            }
                        }

                        finish();
                    } else if (errorCode(response) == APIError.ERROR_CODE_29) {
                        releaseRingtone();
                        cancelVibration();

                        Utilities.showDialogAndMaybeFinish(PrivateCallActivity.this, response.getMessage(), true);
                    } else if (errorCode(response) != APIError.CALL_ENDED &&
                            errorCode(response) != APIError.CALL_CANCELLED &&
                            errorCode(response) != APIError.CALL_DECLINED &&
                            errorCode(response) != APIError.CALL_MISSED &&
                            errorCode(response) != APIError.CALL_NOT_FOUND) {
                        // Insufficient coins stores any coin info (with its offer) from the
                        // response, restarts ringing and opens the coin purchase for result 177,
                        // which onActivityResult turns into a new acceptCall.
                        if (errorCode(response) == APIError.COIN_ERROR) {
                            boolean isCoinResponse = response instanceof CoinFunctionError;
                            if (isCoinResponse) {
                                CoinFunctionError successResponse = (CoinFunctionError) response;
                                coinInfoManager.setCoinInfo(successResponse.getCoinInfo(), 72);
                                updateCoinBalance();
                            }

                            playRingtone(true);
                            startVibration();
                            paymentPending = true;
                            Intent intent = new Intent(PrivateCallActivity.this, PurchaseCoinActivity.class);

                            intent.putExtra("pageFrom", 15);

                            if (isCoinResponse) {
                                CoinFunctionError successResponse = (CoinFunctionError) response;
                                if (successResponse.getMode() != null) {
                                    intent.putExtra("pageModeCoinError", successResponse.getMode());
                                }
                            }

                            startActivityForResult(intent, 177);
                        } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                            if (callButtonsLinearlayout.getVisibility() == View.VISIBLE) {
                                playRingtone(true);
                                startVibration();
                            }

                            ContextExtensionKt.showToast(PrivateCallActivity.this, response.getMessage(), null, Toast.LENGTH_LONG);
                        }
                    } else {
                        // Ended, cancelled, declined, missed or not-found calls stop ringing, show
                        // the server message or a default, and finish.
                        releaseRingtone();
                        cancelVibration();
                        ContextExtensionKt.showToast(PrivateCallActivity.this, (response.getMessage() != null && !response.getMessage().isEmpty() ? response.getMessage() : getResources().getString(R.string.msg_call_error)), null, Toast.LENGTH_LONG);
                        finish();
                    }
                }
            };
            viewModel.acceptPrivateCall(otherUserId, sessionId, secondsToResponse, isHeadsupNotification);
        }
        // Set after every call, even when a request is already pending.
        acceptRequested = true;
    }

    /**
     * Hides or shows the remote video. When not swapped, the remote surface or its container is
     * hidden; when swapped, the small container gets a plain background. Before any remote surface
     * exists, the large container's visibility decides the direction.
     */
    void toggleSafeMode() {
        if (remoteVideoView != null) {
            if (!localVideoSwapped) {
                if (!safeMode) {
                    remoteVideoView.setVisibility(View.GONE);
                    remoteVideoContainer.setVisibility(View.GONE);

                    enableSafeMode();
                } else {
                    remoteVideoView.setVisibility(View.VISIBLE);
                    remoteVideoContainer.setVisibility(View.VISIBLE);

                    hideSafeMode();
                }
            } else {
                if (!safeMode) {
                    remoteVideoView.setVisibility(View.GONE);

                    localVideoContainer.setBackgroundColor(ContextCompat.getColor(PrivateCallActivity.this, R.color.backgroundSecondary));
                    enableSafeMode();
                } else {
                    remoteVideoView.setVisibility(View.VISIBLE);

                    hideSafeMode();
                }
            }
        } else {
            if (!localVideoSwapped) {
                if (remoteVideoContainer.getVisibility() == View.VISIBLE) {
                    remoteVideoContainer.setVisibility(View.GONE);

                    enableSafeMode();
                } else {
                    remoteVideoContainer.setVisibility(View.VISIBLE);

                    hideSafeMode();
                }
            } else {
                if (!safeMode) {
                    enableSafeMode();
                } else {
                    hideSafeMode();
                }
            }
        }
    }

    /**
     * Turns blur off for the rest of the screen and shows the live remote video;
     * remote frames then only go to detection if in-call detection is on.
     */
    void disableBlurTemporarily() {
        blurSettings.blurOn = false;
        blurCleared = true;
        remoteVideoContainer.setVisibility(View.VISIBLE);
        imageviewBlur.setVisibility(View.INVISIBLE);
        imageviewBlur.setImageBitmap(null);
        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
    }

    /**
     * Closes the input only when the keyboard is open and an input manager was obtained in
     * openChatInput.
     */
    void closeChatInput() {
        if (keyboardOpen) {
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                hideChatInput();
            }
        }
    }

    /**
     * Local hang-up: reports the session end once, hides the input and keyboard, records reason 1
     * if connected or 3 if not, and finishes; the end report to the server comes from the
     * lifecycle methods.
     */
    void closeCall() {
        if (!endCallReported) {
            endCallReported = true;
            beaconManager.stopBeaconJob();
        }

        constraintLayoutSendMessage.setVisibility(View.GONE);
        editTextSendMessage.clearFocus();
        if (keyboardOpen) {
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }

        if (callEndReason == 0) {
            callEndReason = callConnected ? 1 : 3;
        }

        finishAfterRating();
    }

    /**
     * A connected call that is paid ends at once and asks for a rating of the other user, as a
     * paid random call does; the screen closes when the rating sheet closes. Any other call's
     * screen closes now.
     */
    private void finishAfterRating() {
        if (!callConnected || !showPopularRating || isFinishing()) {
            finish();
            return;
        }
        if (ratingDialogOverlayFragment != null) {
            return;
        }
        if (!callEnded) {
            callEnded = true;
            viewModel.endPrivateCall(otherUserId, sessionId);
        }
        removeCallStateListener(callStateListener);
        removeCallStateListener(callStateListenerWithUi);
        releaseCallResources();
        RatingData ratingData = new RatingData(RatingType.PRIVATE_CALL, sessionId, otherUserName, otherUserPicture);
        ratingDialogOverlayFragment = RatingDialogOverlayFragment.Companion.newInstance(ratingData);
        ratingDialogOverlayFragment.setOnCloseListener(this::finish);
        NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), ratingDialogOverlayFragment, "ratingBottomSheetFragment", false);
    }

    /**
     * Opens a fresh gift dialog, dismissing one that is still added. A gift is sent at once when
     * the coin balance covers its price; otherwise a purchase sheet opens and the gift is sent on
     * dismiss only if the purchase succeeded, the call is still running and the new balance covers
     * the price. The dialog's own buy button opens its purchase sheet and reports back through
     * onBeforePurchase and onCoinPurchase.
     */
    void showGiftDialog() {
        if (giftDialogFragment != null && giftDialogFragment.isAdded()) {
            giftDialogFragment.dismissAllowingStateLoss();
        }

        giftDialogFragment = GiftSelectionBottomSheet.Companion.newInstance(GiftBottomSheetHost.PRIVATE_CALL, new GiftSelectionListener() {

            @Override
            public void onBeforePurchase() {
                paymentPending = true;
                purchaseDialogShown = true;
            }

            @Override
            public void onCoinPurchase(boolean success) {
                paymentPending = false;
                purchaseDialogShown = false;
                if (timedOut || callEnded) {
                    ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
                    finish();
                }
                updateCoinBalance();
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onGiftSelected(@NonNull final APIGift gift) {
                if (gift != null) {
                    if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() >= gift.cost) {
                        sendCoinGift(gift);
                    } else {
                        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        final FragmentManager fragmentManager = getSupportFragmentManager();
                        final Fragment prev = fragmentManager.findFragmentByTag("purchaseCoinFragment");

                        if (prev != null) {
                            fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss();
                        }
                        purchaseCoinFragment = PurchaseCoinFragment.newInstance(12);

                        purchaseCoinFragment.setOnCloseListener(new PurchaseCoinFragment.PurchaseCoinCloseListener() {
                            @Override
                            public void onClosed(boolean success) {
                                SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                                Timber.tag(getLogTag()).w("" + success);
                                paymentPending = false;
                                purchaseDialogShown = false;
                                if (!timedOut && !callEnded) {
                                    if (success && coinInfoManager.getCoinInfo() != null) {
                                        long balance = coinInfoManager.getCoinInfo().getCoins();
                                        if (balance >= gift.cost) {
                                            sendCoinGift(gift);
                                        }
                                    }
                                } else {
                                    ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.msg_call_error, Toast.LENGTH_LONG);
                                    finish();
                                }
                            }
                        });

                        Bundle bundle = new Bundle();
                        bundle.putString("pageMode", "insufficient");
                        purchaseCoinFragment.setArguments(bundle);

                        transaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                        transaction.commitAllowingStateLoss();
                        paymentPending = true;
                        purchaseDialogShown = true;
                    }
                } else {
                    SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                }

            }
        }, 0);

        giftDialogFragment.show(getSupportFragmentManager(), GiftSelectionBottomSheet.TAG);
    }

    /**
     * Records reason 2, reports the end with the seconds since the screen opened, and sets
     * callEnded so the lifecycle methods do not report it again.
     */
    void declineCall() {

        if (callEndReason == 0) {
            callEndReason = 2;
        }

        float timeElapsedToAnswer = (System.currentTimeMillis() - callStartMillis) / 1000F;
        viewModel.rejectPrivateCall(otherUserId, sessionId, timeElapsedToAnswer,
                false);

        callEnded = true;
        releaseRingtone();
        cancelVibration();
        finish();
    }

    /**
     * Replaces any open report sheet. Picking a reason (the sheet then closes itself) reports the
     * user with the optional screenshot; success records reason 13 and finishes, while an error
     * only hides the loader.
     */
    void showReportSheet(final Bitmap bitmap) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prev = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
        if (prev != null) {
            fragmentManager.beginTransaction().remove(prev).commit();
        }

        final ReportUserBottomSheetFragment sheet = ReportUserBottomSheetFragment.newInstance(new ReportActionListener() {
            @Override
            public void onReportSubmitted(final int reason) {
                Utilities.showProgressDialog(PrivateCallActivity.this);
                reportCallback = new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        if (isDestroyed()) {
                            return;
                        }
                        Utilities.dismissProgressDialog();
                        ContextExtensionKt.showToast(PrivateCallActivity.this, null, R.string.received_report, Toast.LENGTH_SHORT);
                        if (callEndReason == 0) {
                            callEndReason = 13;
                        }
                        finish();
                    }

                    @Override
                    public void onError(FunctionError response) {
                        Utilities.dismissProgressDialog();
                    }
                };
                viewModel.reportUser(otherUserId, reason, bitmap, ReportLocation.PRIVATE_CALL);
            }

            @Override
            public void onDismissed() {
                SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                // Closing the sheet restores immersive mode and keeps the screen on.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }, bitmap);
        sheet.setCancelable(true);
        sheet.show(fragmentManager, "reportBottomSheetFragment");
    }

    /**
     * Repeats the window flags from onCreate and adds fullscreen once the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Exits only on a second press within 3000 ms; e.g. presses at 0 ms and 2500 ms exit, presses
     * at 0 ms and 3500 ms only show the hint again.
     */
    @Override
    public void onBackPressed() {
        if (lastBackPressMillis + 3000 > System.currentTimeMillis()) {
            super.onBackPressed();
        }
        else {
            ContextExtensionKt.showToast(this, null, R.string.press_back_again, Toast.LENGTH_SHORT);
        }
        lastBackPressMillis = System.currentTimeMillis();
    }

    @Override
    public void onClick(final View v) {
        if (v == buttonBlurInfoMessage) {
            disableBlurTemporarily();
        } else if (v == localVideoOuterView) {
            swapVideoViews();
        } else if (v == imageViewCameraSafeMode) {
            toggleSafeMode();
        } else if (v == imageViewOpenChat) {
            openChatInput();
        } else if (v == imageViewTranslation) {
            toggleTranslation();
        } else if (v == toggleLocalVideoButton) {
            toggleLocalVideo();
        } else if (v == buttonAcceptCall) {
            acceptCall();
        } else if (v == buttonDeclineCall) {
            declineCall();
        } else if (v == closeVideoButton) {
            closeCall();
        } else if (v == imageViewReport) {
            captureSnapshotForReport();
        } else if (v == remoteVideoOuterView) {
            closeChatInput();
        } else if (v == buttonGift) {
            showGiftDialog();
        } else if (v == buttonSend) {
            sendChatMessage();
        } else if (v == buttonFavorite) {
            toggleFavorite();
        }
    }

    /**
     * Sets window flags, picks the layout, binds views and reads the extras, then runs one of two
     * setups: the receiving side rings or auto-accepts, the calling side plays the outgoing tone
     * and waits. Both then load profile media, subscribe to messages, load the timeout and prepare
     * the chat list.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PrivateCallViewModel.class);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);

        SystemUIExtensionsKt.applyWhoStatusBar(this, getWindow());

        // PrivateCallManager opens this screen without extras; the call it holds for the screen
        // gives them instead.
        if (getIntent().getExtras() == null && privateCallManager.getPendingHolder() != null) {
            getIntent().putExtras(createCallExtras(privateCallManager.getPendingHolder()));
        }

        // Without extras there is no call to show, so the screen closes before any layout is set.
        if (getIntent().getExtras() == null) {
            ContextExtensionKt.showToast(this, null, R.string.msg_call_error_other, Toast.LENGTH_LONG);
            finish();
            return;
        }

        callScreenType = getIntent().getExtras().getInt("callScreenType", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_private_call_video);
        mediaPlayerManager.get().initialize(this, getLifecycle());
        backgroundMediaPlayerManager.get().initialize(this, getLifecycle());

        // The keyboard provider is created before binding; it only starts in a later post on the
        // root container.
        setupKeyboardHeightProvider();

        bindViews();

        bindClickListeners();

        mediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);

        isCalledMode = getIntent().getExtras().getBoolean("isCalledModeActive");

        fromNotification = getIntent().getExtras().getBoolean("isFromNotification", false);

        detectFaceDuringCall = getIntent().getExtras().getBoolean("shouldDetectFaceDuringCall", false);

        // Notification launches keep removeTaskOnFinish for the whole life of the screen.
        removeTaskOnFinish = fromNotification;

        if (getIntent().hasExtra("call_monitoring") && getIntent().getExtras().getString("call_monitoring") != null) {
            Gson gson = new Gson();
            callMonitoring = gson.fromJson(getIntent().getExtras().getString("call_monitoring"), APIPublicCallMonitoring.class);
        }

        if (getIntent().hasExtra("agora_quality")) {
            agoraQuality = (APIAgoraQuality) getIntent().getParcelableExtra("agora_quality");
        }

        if (getIntent().hasExtra("callWarningText")) {
            callWarningText = getIntent().getExtras().getString("callWarningText");
        }

        // The literal string "null" counts as no blur settings, so the defaults stay.
        if (getIntent().hasExtra("blur_settings") && getIntent().getExtras().getString("blur_settings") != null && !getIntent().getExtras().getString("blur_settings").equalsIgnoreCase("null")) {
            Gson gson = new Gson();

            final APIFaceBlurSettings blSettings = gson.fromJson(getIntent().getExtras().getString("blur_settings"),
                    new TypeToken<APIFaceBlurSettings>() {
                    }.getType());
            if (blSettings != null) {
                this.blurSettings = blSettings;
            }
        }

        if (getIntent().hasExtra("coinSpendingInfoText")) {
            coinSpendingInfoText = getIntent().getExtras().getString("coinSpendingInfoText");
        }

        if (getIntent().hasExtra("hideCallTimer")) {
            hideCallTimer = getIntent().getExtras().getInt("hideCallTimer");
        }

        if (getIntent().hasExtra("showCallSafetyDialog")) {
            showCallSafetyDialog = getIntent().getExtras().getInt("showCallSafetyDialog", 0);
        }
        showPopularRating = getIntent().getExtras().getBoolean("showPopularRating", false);

        if (blurSettings.blurInfoMessage != null) {
            buttonBlurInfoMessage.setText(blurSettings.blurInfoButtonTitle);
            textviewBlurInfoMessage.setText(blurSettings.blurInfoMessage);
        }

        // The detector exists only when blur or in-call detection is on, so shouldDetectImage and
        // shouldProcessRemoteVideoFrameBitmap say no otherwise. The settings give the frame
        // interval and the face-to-frame ratio.
        if (blurSettings.blurOn || detectFaceDuringCall) {
            agoraVideoManager.setDetectionSettings(ImageDetectionSettingsKt.toDetectionSettings(blurSettings));
        }

        // Receiving side: reads the caller's details, fills name, age, country, counts and coin
        // text, then either auto-accepts or rings.
        if (isCalledMode) {
            activeCallStateListener = callStateListenerWithUi;

            sessionId = getIntent().getExtras().getString("sessionId");
            agoraId = getIntent().getExtras().getInt("agora_id", 0);
            otherUserPicture = getIntent().getExtras().getString("userPicture");
            otherUserId = getIntent().getExtras().getString("userUid");
            otherUserName = getIntent().getExtras().getString("userName");
            userAge = getIntent().getExtras().getInt("userAge");
            userPopularity = getIntent().getExtras().getInt("userPopularity");
            userCountryFlag = getIntent().getExtras().getString("userCountryFlag");
            userCountryName = getIntent().getExtras().getString("userCountryName");
            userLikeCount = getIntent().getExtras().getInt("userLikeCount");
            isHeadsupNotification = getIntent().getExtras().getBoolean("isHeadsupNotification", false);
            isFavorite = getIntent().getExtras().getBoolean("userIsFavorite", false);
            safetyStatus = getIntent().getExtras().getInt("safetyStatus", 0);

            // The UI-shown event is logged unless the extras carry sendPrivateCallUIShownAnalytic;
            // failures only go to Crashlytics.
            if (!getIntent().getExtras().containsKey("sendPrivateCallUIShownAnalytic")) {
                try {
                    viewModel.privateCallUIShown(sessionId, otherUserId);
                } catch (Exception ignore) {
                    try { FirebaseCrashlytics.getInstance().recordException(ignore); } catch (Exception innerError) {}
                }
            }

            imageViewProfileTop.loadImageUrl(otherUserPicture);

            if (!Utilities.isNullOrEmpty(otherUserName) && userAge != 0) {
                textViewPopularUserNameAge.setText(String.format(getString(R.string.popular_user_name_age), otherUserName, userAge));
            } else if (!Utilities.isNullOrEmpty(otherUserName)) {
                textViewPopularUserNameAge.setText(otherUserName);
            }

            if (!Utilities.isNullOrEmpty(userCountryFlag) && !Utilities.isNullOrEmpty(userCountryName)) {
                textViewPopularUserCountry.setText(userCountryName);
                Glide.with(PrivateCallActivity.this)
                        .load(userCountryFlag).into(imageViewCallerCountry);
            } else if (!Utilities.isNullOrEmpty(userCountryName)) {
                textViewPopularUserCountry.setText(userCountryName);
            } else if (!Utilities.isNullOrEmpty(userCountryFlag)) {
                Glide.with(PrivateCallActivity.this)
                        .load(userCountryFlag).into(imageViewCallerCountry);
            }

            if (userPopularity == 1) {
                APIWelcomeSettings appConfig = appSessionManager.getWelcomeSettings();
                if (appConfig != null && appConfig.isIgnorePopularityUi()) {
                    linearLayoutPopularUserText.setVisibility(View.GONE);
                } else {
                    linearLayoutPopularUserText.setVisibility(View.VISIBLE);
                }
                remoteVideoOuterView.setBackground(getDrawable(R.drawable.background_border_video_and_call_gradient));
            }

            // Screen type 0 shows the like count unless it is -1; type 1 shows the favourite count
            // unless it is 0.
            if (callScreenType == 0) {
                if (userLikeCount != -1) {
                    linearLayoutPopularUserLikeCount.setVisibility(View.VISIBLE);
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                    DecimalFormat decim = new DecimalFormat("#,###,###", dfs);
                    String likeCount = decim.format(userLikeCount);
                    textViewPopularUserLikeCount.setText(likeCount);
                    linearLayoutLikeCountTop.setVisibility(View.VISIBLE);
                    textViewPopularUserLikeCountTop.setText(likeCount);
                }
            } else if (callScreenType == 1) {
                int userFavouriteCount = getIntent().getExtras().getInt("userFavoriteCount", 0);

                if (userFavouriteCount != 0) {
                    linearLayoutPopularUserLikeCount.setVisibility(View.VISIBLE);
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                    DecimalFormat decim = new DecimalFormat("#,###,###", dfs);
                    String likeCount = decim.format(userFavouriteCount);
                    textViewPopularUserLikeCount.setText(likeCount);
                    linearLayoutLikeCountTop.setVisibility(View.VISIBLE);
                    textViewPopularUserLikeCountTop.setText(likeCount);
                }
            }

            linearLayoutCallerCountryInfo.setVisibility(View.VISIBLE);
            if (!Utilities.isNullOrEmpty(userCountryFlag) && !Utilities.isNullOrEmpty(userCountryName)) {
                textViewCallerCountryName.setText(userCountryName);
                Glide.with(PrivateCallActivity.this)
                        .load(userCountryFlag).into(imageViewUserCountry);
            } else if (!Utilities.isNullOrEmpty(userCountryName)) {
                textViewCallerCountryName.setText(userCountryName);
            } else if (!Utilities.isNullOrEmpty(userCountryFlag)) {
                Glide.with(PrivateCallActivity.this)
                        .load(userCountryFlag).into(imageViewUserCountry);
            }

            toggleVideoContainerFramelayout.setVisibility(View.GONE);
            callButtonsLinearlayout.setVisibility(View.VISIBLE);

            if (callScreenType == 0) {
                textViewUsername.setText(String.format(getString(R.string.user_calling), otherUserName));
            } else if (callScreenType == 1) {
                if (!Utilities.isNullOrEmpty(otherUserName) && userAge != 0) {
                    textViewUsername.setText(otherUserName);
                    TextView textViewPopularUserAge = binding.ageTextview;
                    textViewPopularUserAge.setText(String.format(getString(R.string.private_call_age_text), userAge));
                    textViewPopularUserAge.setVisibility(View.VISIBLE);
                } else if (!Utilities.isNullOrEmpty(otherUserName)) {
                    textViewUsername.setText(otherUserName);
                }
                Bundle extras = getIntent().getExtras();
                boolean userIsVerified = extras.getBoolean("userIsVerified", false);
                ImageView imageViewVerified = binding.verifiedImageview;
                imageViewVerified.setVisibility((userIsVerified ? View.VISIBLE : View.GONE));
            }

            if (!Utilities.isNullOrEmpty(coinSpendingInfoText)) {
                if (imageViewCameraIcon != null) {
                    imageViewCameraIcon.setVisibility(View.GONE);
                }
                textViewCoinSpending.setText(coinSpendingInfoText);
                linearlayoutCoinSpending.setVisibility(View.VISIBLE);
            } else {
                if (imageViewCameraIcon != null) {
                    imageViewCameraIcon.setVisibility(View.VISIBLE);
                }
                linearlayoutCoinSpending.setVisibility(View.GONE);
            }

            // Already accepted elsewhere: shows connecting and calls acceptCall after 1000 ms if
            // the screen still exists.
            if (getIntent().hasExtra("isAlreadyAccepted") &&
                    getIntent().getExtras().getBoolean("isAlreadyAccepted", false)) {
                callButtonsLinearlayout.setVisibility(View.INVISIBLE);
                textViewConnectionStatus.setText(R.string.connecting_text);
                textViewConnectionStatus.setVisibility(View.VISIBLE);
                closeVideoButton.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed()) {
                                    acceptCall();
                                }
                            }
                        });
                    }
                }, 1000);

            } else {
                startVibration();
                playRingtone(true);

                callButtonsLinearlayout.setVisibility(View.VISIBLE);
                textViewConnectionStatus.setVisibility(View.INVISIBLE);
                closeVideoButton.setVisibility(View.GONE);
            }

        } else {
            // Calling side needs sessionId, userUid, userName and userPicture; without any of them
            // the screen closes.
            if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("sessionId") || !getIntent().getExtras().containsKey("userUid") || !getIntent().getExtras().containsKey("userName") || !getIntent().getExtras().containsKey("userPicture")) {
                finish();
                return;
            }

            playRingtone(false);

            activeCallStateListener = callStateListener;

            otherUserPicture = getIntent().getExtras().getString("userPicture");

            sessionId = getIntent().getExtras().getString("sessionId");
            agoraId = getIntent().getExtras().getInt("agora_id", 0);

            otherUserId = getIntent().getExtras().getString("userUid");
            otherUserName = getIntent().getExtras().getString("userName");
            userAge = getIntent().getExtras().getInt("userAge");
            userPopularity = getIntent().getExtras().getInt("userPopularity");
            userCountryFlag = getIntent().getExtras().getString("userCountryFlag");
            userCountryName = getIntent().getExtras().getString("userCountryName");
            userLikeCount = getIntent().getExtras().getInt("userLikeCount");
            isFavorite = getIntent().getExtras().getBoolean("userIsFavorite", false);
            safetyStatus = getIntent().getExtras().getInt("safetyStatus", 0);

            imageViewProfileTop.loadImageUrl(otherUserPicture);

            if (!Utilities.isNullOrEmpty(otherUserName) && userAge != 0) {
                textViewPopularUserNameAge.setText(String.format(getString(R.string.popular_user_name_age), otherUserName, userAge));
            } else if (!Utilities.isNullOrEmpty(otherUserName)) {
                textViewPopularUserNameAge.setText(otherUserName);
            }

            if (userPopularity == 1) {
                APIWelcomeSettings appConfig = appSessionManager.getWelcomeSettings();
                if (appConfig != null && appConfig.isIgnorePopularityUi()) {
                    linearLayoutPopularUserText.setVisibility(View.GONE);
                } else {
                    linearLayoutPopularUserText.setVisibility(View.VISIBLE);
                }
                remoteVideoOuterView.setBackground(getDrawable(R.drawable.background_border_video_and_call_gradient));
            }

            if (!Utilities.isNullOrEmpty(userCountryFlag) && !Utilities.isNullOrEmpty(userCountryName)) {
                textViewPopularUserCountry.setText(userCountryName);
                Glide.with(PrivateCallActivity.this)
                        .load(userCountryFlag).into(imageViewUserCountry);
            } else if (!Utilities.isNullOrEmpty(userCountryName)) {
                textViewPopularUserCountry.setText(userCountryName);
            } else if (!Utilities.isNullOrEmpty(userCountryFlag)) {
                Glide.with(PrivateCallActivity.this)
                        .load(userCountryFlag).into(imageViewUserCountry);
            }

            if (callScreenType == 0) {
                if (userLikeCount != -1) {
                    linearLayoutPopularUserLikeCount.setVisibility(View.VISIBLE);
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                    DecimalFormat decim = new DecimalFormat("#,###,###", dfs);
                    String likeCount = decim.format(userLikeCount);
                    textViewPopularUserLikeCount.setText(likeCount);
                    linearLayoutLikeCountTop.setVisibility(View.VISIBLE);
                    textViewPopularUserLikeCountTop.setText(likeCount);
                }
            } else if (callScreenType == 1) {
                int userFavouriteCount = getIntent().getExtras().getInt("userFavoriteCount", 0);

                if (userFavouriteCount != 0) {
                    linearLayoutPopularUserLikeCount.setVisibility(View.VISIBLE);
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                    DecimalFormat decim = new DecimalFormat("#,###,###", dfs);
                    String likeCount = decim.format(userFavouriteCount);
                    textViewPopularUserLikeCount.setText(likeCount);
                    linearLayoutLikeCountTop.setVisibility(View.VISIBLE);
                    textViewPopularUserLikeCountTop.setText(likeCount);
                }
            }

            // The call is tracked with state 1 right away and the screen shows a waiting text with
            // only the close button.
            beaconManager.startPrivateCallHeartbeat(getLifecycle(), 1, otherUserId, sessionId, remoteUid);
            callButtonsLinearlayout.setVisibility(View.INVISIBLE);

            if (callScreenType == 0) {
                textViewUsername.setText(otherUserName);
            } else if (callScreenType == 1) {
                if (!Utilities.isNullOrEmpty(otherUserName) && userAge != 0) {
                    textViewUsername.setText(otherUserName);
                    TextView textViewPopularUserAge = binding.ageTextview;
                    textViewPopularUserAge.setText(String.format(getString(R.string.private_call_age_text), userAge));
                    textViewPopularUserAge.setVisibility(View.VISIBLE);
                } else if (!Utilities.isNullOrEmpty(otherUserName)) {
                    textViewUsername.setText(otherUserName);
                }
                Bundle extras = getIntent().getExtras();
                boolean userIsVerified = extras.getBoolean("userIsVerified", false);
                ImageView imageViewVerified = binding.verifiedImageview;
                imageViewVerified.setVisibility((userIsVerified ? View.VISIBLE : View.GONE));
            }
            if (!Utilities.isNullOrEmpty(coinSpendingInfoText)) {
                if (imageViewCameraIcon != null) {
                    imageViewCameraIcon.setVisibility(View.GONE);
                }
                textViewCoinSpending.setText(coinSpendingInfoText);
                linearlayoutCoinSpending.setVisibility(View.VISIBLE);
            } else {
                if (imageViewCameraIcon != null) {
                    imageViewCameraIcon.setVisibility(View.VISIBLE);
                }
                linearlayoutCoinSpending.setVisibility(View.GONE);
            }

            textViewConnectionStatus.setText(R.string.calling);
            textViewConnectionStatus.setVisibility(View.VISIBLE);

            closeVideoButton.setVisibility(View.VISIBLE);
            toggleVideoContainerFramelayout.setVisibility(View.GONE);
        }

        loadProfileMedia();

        // Screen type 2 with settings shows the per-minute gain and optional call title, as the
        // session listeners do on later updates.
        if (getCurrentCallScreenType() == 2 && getCurrentCallSettings() != null) {
            textViewGainPerMinute.setText(String.format(getString(R.string.your_gain_per_min), getCurrentCallSettings().perMinuteCost));
            linearLayoutCallerCoinGains.setVisibility(View.VISIBLE);

            if (getCurrentCallSettings().callTitle != null) {
                linearlayoutCallTitle.setVisibility(View.VISIBLE);
                textviewCallTitle.setText(getCurrentCallSettings().callTitle);
                if (getCurrentCallSettings().callTitleType == APICallTypeSpecific.CALL_TITLE_TYPE_PAID) {
                    imageviewCallTitle.setImageResource(R.drawable.ic_paid_call_title);
                    imageviewCallTitle.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.appGoldColor)));
                } else {
                    imageviewCallTitle.setImageResource(R.drawable.ic_free_call_title);
                }
            }
        }
        // Subscribes to this session's messages; messageListener filters repeats and hands new
        // ones to handleCoinMessages.
        viewModel.getApiEventResponse().observe(this, messageListener);
        viewModel.observeCallEvents(sessionId);

        // Replies to the requests below arrive as view model events, and the call state as the
        // manager's status events.
        viewModel.getEvent().observe(this, new EventObserver<EventType>(event -> {
            onViewModelEvent(event);
            return Unit.INSTANCE;
        }));
        FlowExtensionsKt.collectInActivity(this, privateCallManager.getSharedFlow(), Lifecycle.State.CREATED,
                (event, continuation) -> onPrivateCallEventObserved(event, continuation));

        loadValidDelay();

        callStartMillis = System.currentTimeMillis();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PrivateCallActivity.this, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps the newest chat lines at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        recyclerViewMessage.setLayoutManager(linearLayoutManager);

        editTextSendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The translate icon appears only for non-blank text when the session allows
                // translation and private messages; an empty field hides it.
                if (s.length() == 0) {
                    imageViewTranslation.setVisibility(View.GONE);
                } else {
                    if (!Utilities.isNullOrEmpty(editTextSendMessage.getText().toString().trim()) && translationAvailable && canSendPrivateMessage) {
                        imageViewTranslation.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextSendMessage.setKeyImeChangeListener((keyCode, event) -> onImeBackKey(keyCode, event));
        editTextSendMessage.setOnKeyListener((v, keyCode, event) -> onEnterKey(v, keyCode, event));

        disableMessageTouch();

        // Notification launches wait 500 ms before clearing fromNotification.
        if (fromNotification) {
            notificationTimer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Utilities.logDebugMessage(CLASS_TAG, "notificationCountDownTimer: " + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    Utilities.logDebugMessage(CLASS_TAG, "notificationCountDownTimer: onFinish");

                    fromNotification = false;
                }
            }.start();
        }

    }

    /**
     * Repeats the call teardown when onPause and onStop did not both run their teardown, then
     * clears the call state the manager holds, dismisses dialogs, cancels timers and the
     * presentation, and finishes.
     */
    @Override
    protected void onDestroy() {
        Utilities.logDebugMessage(CLASS_TAG, "onDestroy");

        // Runs unless both flags were set by onPause's full path.
        if (!activityPaused || !activityStopped) {
            if (!callEnded) {
                if (callConnected) {
                    viewModel.endPrivateCall(otherUserId, sessionId);
                } else {
                    float timeElapsed = (System.currentTimeMillis() - callStartMillis) / 1000F;
                    if (isCalledMode) {
                        viewModel.rejectPrivateCall(otherUserId, sessionId, timeElapsed, false);
                    } else {
                        viewModel.cancelPrivateCall(otherUserId, sessionId, timeElapsed);
                    }
                }
            }

            removeCallStateListener(callStateListener);
            removeCallStateListener(callStateListenerWithUi);
            privateCallManager.updateHolderForCall(null);

            trackCallDuration();
            releaseCallResources();
            releaseRingtone();
            cancelVibration();
        }
        // Always reset, so the next call screen starts without settings or screen type.
        privateCallManager.updateHolderForCall(null);

        if (safetyStatusDialogFragment != null) {
            safetyStatusDialogFragment.dismissAllowingStateLoss();
        }

        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }

        try {
            keyboardHeightProvider.close();
        } catch (Exception ignore) {
            try { FirebaseCrashlytics.getInstance().recordException(ignore); } catch (Exception inner) {}
        }

        if (notificationTimer != null) {
            notificationTimer.cancel();
        }

        if (messageHideTimer != null) {
            messageHideTimer.cancel();
        }

        if (safeModeTimer != null) {
            safeModeTimer.cancel();
        }

        if (presentation != null) {
            Utilities.logDebugMessage(logTag, "Dismissing presentation because the activity is no "
                    + "longer visible.");
            presentation.dismiss();
            presentation = null;
        }
        finish();
        super.onDestroy();
    }

    /**
     * Keyboard shown: the input bar sits above it and the message list is attached to the bottom
     * with extra room, e.g. an 800 px keyboard with 60 dp at density 3 gives a margin of 980 px.
     * Keyboard hidden: the bar is hidden.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (constraintLayoutSendMessage == null || constraintLayoutRoot == null || frameLayoutMessage == null) {
            return;
        }
        if (height > 0) {
            keyboardOpen = true;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintLayoutSendMessage.getLayoutParams();
            params.setMargins(0, 0, 0, height);
            constraintLayoutSendMessage.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayoutRoot);
            ConstraintLayout.LayoutParams messageLayoutParams = (ConstraintLayout.LayoutParams) frameLayoutMessage.getLayoutParams();
            set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            set.applyTo(constraintLayoutRoot);
            messageLayoutParams.setMargins(0, 0, 0, height + (int) DimensionsUtilKt.dpToPx(60, this));
        } else {
            keyboardOpen = false;
            constraintLayoutSendMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Leaving the screen ends the call unless it was opened from a notification that has not
     * settled or a payment is pending. It reports the end or cancel, sends the end details,
     * removes listeners, clears the manager's call, releases everything and finishes.
     */
    @Override
    protected void onPause() {
        Utilities.logDebugMessage(CLASS_TAG, "onPause");

        if (fromNotification) {
            super.onPause();
            return;
        }

        // Leaving the screen records reason 4 unless another reason came first.
        if (callEndReason == 0) {
            callEndReason = 4;
        }

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }

        // A pending payment keeps the call, but allows the accept to be sent again after
        // returning.
        if (paymentPending) {
            acceptRequested = false;
            super.onPause();
            return;
        }

        if (!callEnded) {
            if (callConnected) {
                viewModel.endPrivateCall(otherUserId, sessionId);

            } else {
                float timeElapsed = (System.currentTimeMillis() - callStartMillis) / 1000F;
                if (isCalledMode) {
                    viewModel.rejectPrivateCall(otherUserId, sessionId, timeElapsed, false);
                } else {
                    viewModel.cancelPrivateCall(otherUserId, sessionId, timeElapsed);
                }
            }
        }

        // End details carry seconds since the screen opened, the recorded reason and error code,
        // seconds since first audio (null without audio) and the face result; failures are
        // ignored.
        try {
            float secondsElapsedWithPrivateCallOpen = (System.currentTimeMillis() - callStartMillis) / 1000F;
            Float firstAudioFrameSeconds = firstAudioFrameTime != 0L ? (System.currentTimeMillis() - firstAudioFrameTime) / 1000F : null;
            viewModel.exitPrivateCall(secondsElapsedWithPrivateCallOpen, sessionId, otherUserId, callEndReason, agoraErrorCode, firstAudioFrameSeconds, faceDetected);
        } catch (Exception ignore) {}

        removeCallStateListener(callStateListener);
        removeCallStateListener(callStateListenerWithUi);
        privateCallManager.updateHolderForCall(null);

        trackCallDuration();
        releaseCallResources();
        releaseRingtone();
        cancelVibration();

        // Both flags tell onStop and onDestroy that teardown already ran.
        activityPaused = true;
        activityStopped = true;

        if (mediaRouter != null) {
            mediaRouter.removeCallback(mediaRouterCallback);
        }

        finish();
        super.onPause();

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
    }

    /**
     * Reattaches the keyboard observer, clears the payment and accept guards and starts watching
     * live-video routes, then shows a presentation if a display exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }

        paymentPending = false;
        acceptRequested = false;

        if (mediaRouter != null) {
            mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mediaRouterCallback);
        }
        updatePresentation();
    }

    /**
     * Runs the same teardown as onPause only when onPause did not, with the same notification and
     * payment exceptions, and always finishes.
     */
    @Override
    protected void onStop() {
        Utilities.logDebugMessage(CLASS_TAG, "onStop");

        if (!activityPaused) {
            if (fromNotification) {
                super.onStop();
                return;
            }

            if (paymentPending) {
                acceptRequested = false;
                super.onStop();
                return;
            }

            if (!callEnded) {
                if (callConnected) {
                    viewModel.endPrivateCall(otherUserId, sessionId);
                } else {
                    float timeElapsed = (System.currentTimeMillis() - callStartMillis) / 1000F;
                    if (isCalledMode) {
                        viewModel.rejectPrivateCall(otherUserId, sessionId, timeElapsed, false);
                    } else {
                        viewModel.cancelPrivateCall(otherUserId, sessionId, timeElapsed);
                    }
                }
            }

            removeCallStateListener(callStateListener);
            removeCallStateListener(callStateListenerWithUi);
            privateCallManager.updateHolderForCall(null);

            trackCallDuration();
            releaseCallResources();
            releaseRingtone();
            cancelVibration();

            activityStopped = true;
        }

        finish();
        super.onStop();
    }

    /**
     * Asks the video manager for the next captured local frame as a snapshot; the frame observer
     * exists only with call monitoring, so nothing is asked without it.
     */
    public void requestLocalSnapshot(VideoSnapshotReason reason) {
        if (callMonitoring != null) {
            agoraVideoManager.addSnapshotRequest(VideoType.LOCAL, reason);
        }
    }

    /**
     * Like requestLocalSnapshot but for the tracked remote uid's rendered frames; returns false
     * while no remote user is known or no snapshot will come.
     */
    public boolean requestRemoteSnapshot(VideoSnapshotReason reason) {
        if (remoteAgoraUid == 0) {
            return false;
        }

        if (callMonitoring != null) {
            agoraVideoManager.addSnapshotRequest(VideoType.REMOTE, reason);
            return true;
        }

        return false;
    }

    /**
     * REPORT snapshots open the report sheet; MONITOR snapshots are uploaded with the timer tick
     * that asked for them.
     */
    private void onVideoSnapshotTaken(VideoSnapshotReason reason, VideoType videoType, Bitmap bitmap) {
        switch (reason) {
            case REPORT:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utilities.dismissProgressDialog();
                        showReportSheet(bitmap);
                    }
                });
                break;
            case MONITOR:
                saveAndSendSnapshot(bitmap, snapshotTick);
                break;
            default:
                break;
        }
    }

    /**
     * Frames of both kinds are handed over while the screen lives: local ones for capture
     * snapshots, remote ones for detection, blur and render snapshots.
     */
    @Override
    public boolean shouldProcessVideoFrame(@NonNull VideoType videoType) {
        return !isDestroyed();
    }

    /**
     * Nothing is analysed after destroy, without a detector or while swapped or in safe mode.
     */
    private boolean isRemoteFrameAnalysed() {
        return !(isDestroyed() || agoraVideoManager.getImageDetector() == null || !(blurSettings.blurOn || detectFaceDuringCall) || localVideoSwapped || safeMode);
    }

    /**
     * Remote frames are sent for face detection while a remote user is known. Example: with a
     * frame limit of 3 and no detection busy, the video manager analyses frames 3, 6 and 9; a frame
     * that hits a busy check is skipped, not queued.
     */
    @Override
    public boolean shouldDetectImage(@NonNull VideoType videoType) {
        return videoType == VideoType.REMOTE && isRemoteFrameAnalysed() && remoteAgoraUid != 0;
    }

    /**
     * Blur is drawn while no face has cleared it, or while blurInitially holds, and only while the
     * remote camera is on and the view is not swapped or in safe mode.
     */
    @Override
    public boolean shouldProcessRemoteVideoFrameBitmap() {
        return isRemoteFrameAnalysed() && (!blurCleared || blurSettings.blurInitially) && remoteVideoEnabled && !localVideoSwapped && !safeMode;
    }

    /**
     * For each remote frame while the blur is still needed, a blurred copy is shown over the
     * remote video.
     */
    @Override
    public void processRemoteVideoFrameBitmap(@NonNull final Bitmap frameRenderedBitmap) {
        // Blur is drawn while no face has cleared it, or while blurInitially holds, and only while
        // the remote camera is on and the view is not swapped or in safe mode.
        if ((!blurCleared || blurSettings.blurInitially) && remoteVideoEnabled && !localVideoSwapped && !safeMode) {
            // blurInitially shows the overlay and info message right away, before the blurred
            // frame is ready.
            if (blurSettings.blurInitially) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((imageviewBlur.getVisibility() == View.INVISIBLE || imageviewBlur.getVisibility() == View.GONE) &&
                                remoteVideoEnabled &&
                                !localVideoSwapped &&
                                !safeMode) {
                            remoteVideoContainer.setVisibility(View.INVISIBLE);
                            imageviewBlur.setVisibility(View.VISIBLE);

                            linearlayoutBlurInfoMessage.setVisibility(View.VISIBLE);
                            buttonBlurInfoMessage.setVisibility(!blurSettings.isForced ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }

            // New blur work is skipped once the pool is shutting down; a rejection is ignored and
            // the frame dropped.
            if (!isDestroyed() && !blurExecutor.isShutdown() && !blurExecutor.isTerminated() && !blurExecutor.isTerminating()) {
                try {
                    blurExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // The rendered frame is passed through Glide with a
                                    // BlurTransformation, and the target's onResourceReady
                                    // receives the result on the main thread.
                                    Glide.with(PrivateCallActivity.this)
                                            .asBitmap().load(frameRenderedBitmap)
                                            .transform(new BlurTransformation())
                                            .dontAnimate()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // The bitmap is always updated, but the overlay is
                                                    // switched on only from the invisible state and only
                                                    // while the blur is still needed.
                                                    imageviewBlur.setImageBitmap(resource);
                                                    if (isDestroyed()) {
                                                        return;
                                                    }
                                                    if (imageviewBlur.getVisibility() != View.INVISIBLE) {
                                                        return;
                                                    }
                                                    if (blurCleared) {
                                                        return;
                                                    }
                                                    if (!blurSettings.blurOn) {
                                                        return;
                                                    }
                                                    if (!remoteVideoEnabled) {
                                                        return;
                                                    }
                                                    if (localVideoSwapped) {
                                                        return;
                                                    }
                                                    if (safeMode) {
                                                        return;
                                                    }

                                                    imageviewBlur.setVisibility(View.VISIBLE);
                                                    remoteVideoContainer.setVisibility(View.INVISIBLE);
                                                    linearlayoutBlurInfoMessage.setVisibility(View.VISIBLE);
                                                    buttonBlurInfoMessage.setVisibility(blurSettings.isForced ? View.GONE : View.VISIBLE);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            });

                        }
                    });
                } catch (RejectedExecutionException ignore) {
                }
            }
        }
    }

    /**
     * Takes the views this screen works with from the binding.
     */
    private void bindViews() {
        buttonAcceptCall = binding.buttonAcceptCall;
        buttonDeclineCall = binding.buttonDeclineCall;
        closeVideoButton = binding.buttonCloseVideo;
        imageViewProfileTop = binding.circularProfilePicture;
        linearlayoutCallTitle = binding.constraintLayoutCallSpecific;
        textviewCallTitle = binding.textviewCallTitle;
        imageviewCallTitle = binding.imageviewCallTitle;
        linearlayoutBlurInfoMessage = binding.linearlayoutBlurInfoMessage;
        buttonBlurInfoMessage = binding.buttonBlurInfoMessage;
        textviewBlurInfoMessage = binding.textviewBlurInfoMessage;
        imageviewBlur = binding.imageviewBlur;
        callButtonsLinearlayout = binding.linearlayoutCallButtons;
        localVideoContainer = binding.localVideoViewContainer;
        localVideoOuterView = binding.localVideoViewContainerOuter;
        remoteVideoContainer = binding.remoteVideoViewContainer;
        remoteVideoOuterView = binding.remoteVideoViewContainerOuter;
        // The layout turns the local camera on and off from the menu button, which is also the
        // only view of that control; it has no progress overlay.
        toggleLocalVideoButton = binding.buttonHamburgerMenu;
        toggleVideoContainerFramelayout = binding.buttonHamburgerMenu;
        textViewUsername = binding.textviewUsername;
        textViewConnectionStatus = binding.textviewConnectionStatus;
        textViewConversationTime = binding.textviewConversationTime;
        imageViewCameraIcon = binding.imageViewCameraIcon;
        imageViewCameraSafeMode = binding.imageviewSafeMode;
        linearLayoutSafeMode = binding.linearlayoutSafeMode;
        constraintLayoutRoot = binding.constraintLayoutParent;
        recyclerViewMessage = binding.recycleviewMessage;
        editTextSendMessage = binding.edittextMessage;
        linearlayoutGiftSent = binding.linearlayoutGiftSent;
        imageViewGiftSent = binding.imageViewGiftSent;
        textViewGiftSent = binding.textViewGiftSent;
        linearlayoutCoinSpending = binding.textViewCoinSpending;
        textViewCoinSpending = binding.textViewCoinSpending;
        linearLayoutCoinGainsPerMinuteTop = binding.linearlayoutCoinGainsPerMinute;
        textViewCoinAmountGainSum = binding.textviewCoinAmountGainSum;
        buttonGift = binding.buttonGift;
        buttonSend = binding.buttonSend;
        constraintLayoutSendMessage = binding.constraintlayoutSendMessage;
        frameLayoutMessage = binding.framelayoutMessage;
        imageViewOpenChat = binding.buttonOpenChat;
        imageViewTranslation = binding.imageviewTranslation;
        constraintLayoutCallingUserInfo = binding.constraintLayoutCallingUserInfo;
        linearLayoutPopularUserText = binding.textViewPopularUser;
        imageViewProfile = binding.imageviewProfile;
        textViewPopularUserNameAge = binding.textviewNameAge;
        textViewPopularUserCountry = binding.textviewPopularUserCountry;
        textViewPopularUserLikeCount = binding.textviewPopularUserLikeCount;
        linearLayoutPopularUserLikeCount = binding.textviewPopularUserLikeCount;
        linearLayoutLikeCountTop = binding.textviewPopularUserLikeCountSmall;
        textViewPopularUserLikeCountTop = binding.textviewPopularUserLikeCountSmall;
        relativelayoutCoinAmount = binding.relativelayoutCoinAmount;
        textViewCoinAmount = binding.textViewCoinAmount;
        linearLayoutCallerCoinGains = binding.constraintLayoutCallSpecific;
        textViewGainPerMinute = binding.textviewGainPerMinute;
        imageViewUserCountry = binding.imageviewPopularUserCountry;
        imageViewCallerCountry = binding.imageviewCallerCountry;
        textViewCallerCountryName = binding.textviewCallerCountryName;
        linearLayoutCallerCountryInfo = binding.constraintLayoutNameInfo;
        linearLayoutSafetyStatusSafe = binding.textViewSafetyStatusSafe;
        linearLayoutPopularUserCoinGainsPerMinute = binding.linearlayoutPopularUserGainsPerMinute;
        linearLayoutSafetyStatusPrivate = binding.textViewSafetyStatusPrivate;
        buttonFavorite = binding.buttonUserFavorite;
        imageViewReport = binding.imageviewReport;
    }

    /**
     * Puts the call that PrivateCallManager holds for this screen into the extras the screen
     * reads, under the keys the screens that start it themselves use.
     */
    private Bundle createCallExtras(PrivateCallEventHolder holder) {
        Bundle extras = new Bundle();
        extras.putBoolean("isCalledModeActive", Boolean.TRUE.equals(holder.isCalledModeActive()));
        extras.putBoolean("isAlreadyAccepted", Boolean.TRUE.equals(holder.isAlreadyAccepted()));
        extras.putBoolean("isFromNotification", holder.isFromNotification());
        extras.putBoolean("isHeadsupNotification", holder.isHeadsUpNotification());
        // The incoming call dialog has already reported the UI as shown.
        if (Boolean.TRUE.equals(holder.getSendPrivateCallUIShownAnalytic())) {
            extras.putBoolean("sendPrivateCallUIShownAnalytic", true);
        }

        PrivateCallDocumentEvent event = holder.getLatestEvent();
        if (event == null) {
            return extras;
        }
        extras.putString("sessionId", event.getSessionId());
        extras.putInt("agora_id", event.getAgoraId());
        extras.putString("userUid", event.getResolvedOtherId());
        extras.putString("userName", event.getOtherDisplayName());
        APIUserProfile otherProfile = event.getOtherProfile();
        if (otherProfile != null) {
            extras.putString("userPicture", otherProfile.getPpImageUrl());
            extras.putInt("userAge", otherProfile.getAge());
            if (otherProfile.getCountry() != null) {
                extras.putString("userCountryFlag", otherProfile.getCountry().getFlag());
                extras.putString("userCountryName", otherProfile.getCountry().getName());
            }
            extras.putInt("userPopularity", otherProfile.getPopularity());
            extras.putInt("userLikeCount", otherProfile.getLikeCount());
            extras.putInt("userFavoriteCount", otherProfile.getFavoriteCount());
            extras.putString("userPPVideos", jsonSerializer.serialize(otherProfile.getPpVideos()));
            extras.putBoolean("userIsVerified", otherProfile.isVerified());
        }
        extras.putBoolean("userIsFavorite", event.isFavorite());
        extras.putString("call_monitoring", jsonSerializer.serialize(event.getCallMonitoring()));
        extras.putString("blur_settings", jsonSerializer.serialize(event.getFaceBlurSettings()));
        extras.putString("callWarningText", event.getCallWarningText());
        extras.putBoolean("shouldDetectFaceDuringCall", event.getSendFaceDetected());
        extras.putInt("callScreenType", event.getCallScreenType() == PrivateCallScreenType.CALL_SCREEN_VIDEO ? 1 : 0);
        extras.putInt("safetyStatus", event.getSafetyStatus());
        extras.putString("coinSpendingInfoText", event.getCoinSpendingInfoText());
        extras.putInt("hideCallTimer", event.getHideCallTimer());
        extras.putInt("showCallSafetyDialog", event.getShowCallSafetyDialog());
        extras.putBoolean("showPopularRating", event.getShowPopularRating());
        extras.putParcelable("agora_quality", event.getAgoraQuality());
        return extras;
    }

    /**
     * The call the manager holds now, or else the one it opened this screen for.
     */
    private PrivateCallDocumentEvent getCurrentCallEvent() {
        PrivateCallDocumentEvent event = privateCallManager.getCurrentEvent();
        return event != null ? event : privateCallManager.getPendingEvent();
    }

    private APICallTypeSpecific getCurrentCallSettings() {
        PrivateCallDocumentEvent event = getCurrentCallEvent();
        return event != null ? event.getCallTypeSpecific() : null;
    }

    /**
     * 2 for a popular-coin call, which gets the in-call look with gains and safety status; 1 for
     * the video screen type; 0 otherwise.
     */
    private int getCurrentCallScreenType() {
        PrivateCallDocumentEvent event = getCurrentCallEvent();
        if (event == null) {
            return 0;
        }
        if (event.isPopularCoin()) {
            return 2;
        }
        return event.getCallScreenType() == PrivateCallScreenType.CALL_SCREEN_VIDEO ? 1 : 0;
    }

    /**
     * The status code of the current call as the call document carries it, 1 (no call) to 5 (on
     * call); 1 while the manager holds no call.
     */
    private int getCurrentCallStatus() {
        PrivateCallDocumentEvent event = getCurrentCallEvent();
        return event != null && event.getType() != null ? event.getType().ordinal() + 1 : 1;
    }

    /**
     * Stops the given session listener from getting further status events, if it is the active
     * one.
     */
    private void removeCallStateListener(CallStateListener listener) {
        if (activeCallStateListener == listener) {
            activeCallStateListener = null;
        }
    }

    /**
     * Hands each status event of the manager, with the call document it carries, to the active
     * session listener. Returns Unit.INSTANCE for the collector's suspend signature.
     */
    private Object onPrivateCallEventObserved(Object event, Continuation<? super Unit> continuation) {
        if (event instanceof PrivateCallStatusEvent && activeCallStateListener != null) {
            PrivateCallDocumentEvent session = ((PrivateCallStatusEvent) event).getEventHolder().getLatestEvent();
            if (session != null) {
                activeCallStateListener.onSessionChanged(session);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the view model's replies to the callback kept for that kind of request. An error
     * without details reaches the callback as an error with no code and no message.
     */
    private void onViewModelEvent(EventType event) {
        if (event instanceof VideoCallEvent.AcceptPrivateCall) {
            if (acceptCallback != null) {
                acceptCallback.onSuccess();
            }
        } else if (event instanceof VideoCallEvent.AcceptPrivateCallError) {
            if (acceptCallback != null) {
                acceptCallback.onError(orGenericError(((VideoCallEvent.AcceptPrivateCallError) event).getError()));
            }
        } else if (event instanceof VideoCallEvent.PublicCallGift) {
            if (giftSendListener != null) {
                giftSendListener.onSuccess();
            }
        } else if (event instanceof VideoCallEvent.SendPublicCallGiftError) {
            if (giftSendListener != null) {
                giftSendListener.onError(orGenericError(((VideoCallEvent.SendPublicCallGiftError) event).getError()));
            }
        } else if (event instanceof VideoCallEvent.SendVideoCallMessage) {
            VideoCallEvent.SendVideoCallMessage sent = (VideoCallEvent.SendVideoCallMessage) event;
            if (messageSendListener != null) {
                messageSendListener.onMessageSent(Boolean.TRUE.equals(sent.getSent()), sent.getMessage());
            }
        } else if (event instanceof VideoCallEvent.FollowUser) {
            VideoCallEvent.FollowUser followUser = (VideoCallEvent.FollowUser) event;
            if (favoriteCallback != null) {
                favoriteCallback.onResult(followUser.getFollowing(), followUser.getUserId());
            }
        } else if (event instanceof VideoCallEvent.FollowUserError) {
            if (favoriteCallback != null) {
                favoriteCallback.onError(orGenericError(((VideoCallEvent.FollowUserError) event).getError()));
            }
        } else if (event instanceof VideoCallEvent.ReportUserSuccess) {
            if (reportCallback != null) {
                if (((VideoCallEvent.ReportUserSuccess) event).getReported()) {
                    reportCallback.onSuccess();
                } else {
                    reportCallback.onError(orGenericError(null));
                }
            }
        } else if (event instanceof VideoCallEvent.ReportUserError) {
            if (reportCallback != null) {
                reportCallback.onError(orGenericError(((VideoCallEvent.ReportUserError) event).getError()));
            }
        }
    }

    private static FunctionError orGenericError(FunctionError error) {
        return error != null ? error : new GenericFunctionError(null, null);
    }

    /**
     * The api error code of a failed request, or -1 when it carries none.
     */
    private static int errorCode(FunctionError error) {
        return error != null && error.getApiErrorCode() != null ? error.getApiErrorCode() : -1;
    }

    /**
     * Reply to a request sent through the view model.
     */
    interface ActionCallback {
        void onSuccess();

        void onError(FunctionError response);
    }

    /**
     * Reply to a favourite request: the result with the server's message, or an error.
     */
    interface ActionCallback2 {
        void onError(FunctionError response);

        void onResult(boolean success, String messageToDisplay);
    }

    /**
     * Reply to a chat message, with the server's copy of the message on success.
     */
    interface MessageSendListener {
        void onMessageSent(boolean success, APILiveChatTextMessage callGeneralMessage);
    }

    /**
     * Gets each new state of the call document.
     */
    interface CallStateListener {
        void onSessionChanged(PrivateCallDocumentEvent session);
    }

    /**
     * Refreshes the balance display after a gift request on success or error; the gift itself is
     * not used.
     */
    private static class GiftSendListener implements ActionCallback {
        private final PrivateCallActivity activity;

        GiftSendListener(PrivateCallActivity activity, APIGift gift) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            if (!activity.isDestroyed()) {
                activity.updateCoinBalance();
            }
        }

        @Override
        public void onError(FunctionError response) {
            if (!activity.isDestroyed()) {
                activity.updateCoinBalance();
            }
        }
    }

    /**
     * Chat list adapter. Text messages map to view types 1 (outgoing) and 2 (incoming), others to
     * 3 and 4; only types 1 and 2 are bound. Older lines fade with distance from the newest.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Alpha drop per line counted back from the newest message.
         */
        private float alphaStep = 0.15f;
        private ArrayList<APIConversationMessage> messages;

        public MessageAdapter(ArrayList<APIConversationMessage> messages, Context context) {
            this.messages = messages;
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public View container;
            public TextView messageText;
            public View iconView;
            public ProgressBar sendingProgress;
            public TextView statusText;

            public MessageViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.rootView);
                messageText = (TextView) itemView.findViewById(R.id.text_textview);
                iconView = itemView.findViewById(R.id.transition_divider);
                sendingProgress = (ProgressBar) itemView.findViewById(R.id.transition_progress_bar);
                statusText = (TextView) itemView.findViewById(R.id.transition_textview);
            }
        }

        @Override
        public int getItemCount() {
            if (messages == null) {
                return 0;
            }
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            APIConversationMessage message = messages.get(position);
            if (message instanceof APIConversationTextMessage) {
                return message.getOwner() == APIConversationMessage.TYPE_AUDIO ? 1 : 2;
            }
            return message.getOwner() == APIConversationMessage.TYPE_AUDIO ? 3 : 4;
        }

        public void setMessages(final ArrayList<APIConversationMessage> messages) {
            this.messages = messages;
        }

        /**
         * Binds text and, for a message being translated, the icon and progress; otherwise it
         * shows a non-blank translation under the text. Then the line's alpha is set from its
         * distance to the end.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (isDestroyed()) {
                return;
            }
            final int viewType = getItemViewType(position);
            final APIConversationMessage message = messages.get(position);
            switch (viewType) {
                case 1: {
                    MessageViewHolder vh = (MessageViewHolder) holder;
                    vh.iconView.setVisibility(View.GONE);
                    vh.sendingProgress.setVisibility(View.GONE);
                    vh.statusText.setVisibility(View.GONE);
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    vh.messageText.setText(textMessage.getMessageText());
                    if (textMessage.shouldTranslate()) {
                        vh.iconView.setVisibility(View.VISIBLE);
                        vh.sendingProgress.setVisibility(View.VISIBLE);
                        vh.statusText.setVisibility(View.GONE);
                    } else {
                        if (!Utilities.isNullOrEmpty(textMessage.getTranslatedMessageText())) {
                            vh.iconView.setVisibility(View.VISIBLE);
                            vh.sendingProgress.setVisibility(View.GONE);
                            vh.statusText.setText(textMessage.getTranslatedMessageText());
                            vh.statusText.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                }
                case 2: {
                    MessageViewHolder vh = (MessageViewHolder) holder;
                    vh.iconView.setVisibility(View.GONE);
                    vh.sendingProgress.setVisibility(View.GONE);
                    vh.statusText.setVisibility(View.GONE);
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    vh.messageText.setText(textMessage.getMessageText());
                    if (textMessage.shouldTranslate()) {
                        vh.iconView.setVisibility(View.VISIBLE);
                        vh.sendingProgress.setVisibility(View.VISIBLE);
                        vh.statusText.setVisibility(View.GONE);
                    } else {
                        if (!Utilities.isNullOrEmpty(textMessage.getTranslatedMessageText())) {
                            vh.iconView.setVisibility(View.VISIBLE);
                            vh.sendingProgress.setVisibility(View.GONE);
                            vh.statusText.setText(textMessage.getTranslatedMessageText());
                            vh.statusText.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            Utilities.logDebugMessage(getLogTag(), "position: " + position);
            if (10 > getItemCount() - position) {
                float alpha = 1.0f - (getItemCount() - position - 1) * alphaStep;
                if (holder instanceof MessageViewHolder) {
                    ((MessageViewHolder) holder).container.setAlpha(alpha);
                }
                Utilities.logDebugMessage(getLogTag(), "alpha: " + alpha);
            } else {
                if (holder instanceof MessageViewHolder) {
                    ((MessageViewHolder) holder).container.setAlpha(0);
                }
            }
        }

        /**
         * Types 1 and 3 use the left layout, 2 and 4 the right one; any other type returns null.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            switch (viewType) {
                case 1:
                case 3: {
                    vh = new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_live_chat_text_mine, parent, false));
                    break;
                }
                case 2:
                case 4: {
                    vh = new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_live_chat_text_addressee, parent, false));
                    break;
                }
                default:
                    break;
            }
            return vh;
        }

        /**
         * Appends only; the caller redraws and scrolls.
         */
        void addMessage(final APIConversationTextMessage message) {
            if (messages == null) {
                messages = new ArrayList<>();
            }
            messages.add(message);
        }

        /**
         * Adds server messages not already present. A local message without server id but with the
         * same client id (dev payload) is updated in place with the server id and timestamp instead of
         * being added twice. The outer adapter is then redrawn and scrolled to the end.
         */
        public void mergeMessages(ArrayList<APIConversationMessage> messages) {
            if (this.messages == null) {
                this.messages = messages;
            } else {
                ArrayList<APIConversationMessage> messagesToAdd = new ArrayList<>();

                for (APIConversationMessage message : messages) {
                    boolean add = true;
                    for (APIConversationMessage currentMessage : this.messages) {
                        // Skip duplicates: match by server id, or by client id for locally created messages

                        if (message.getId() == null) {
                            continue;
                        }

                        // Matching by server id takes precedence; client ids are compared only
                        // when the existing entry has no server id yet.
                        if (currentMessage.getId() != null) {
                            if (message.getId().equals(currentMessage.getId())) {
                                add = false;
                                break;
                            }
                        } else if (message.getDevPayload() != null && currentMessage.getDevPayload() != null) {
                            if (message.getDevPayload().equals(currentMessage.getDevPayload())) {
                                currentMessage.setId(message.getId());
                                currentMessage.setTimestamp(message.getTimestamp());
                                add = false;
                                break;
                            }
                        }
                    }
                    if (add) {
                        messagesToAdd.add(message);
                    }
                }
                this.messages.addAll(messagesToAdd);
            }
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                recyclerViewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }

        /**
         * Removes by equality with the local outgoing message created in sendChatMessage.
         */
        public void removeMessage(final APIConversationTextMessage message) {
            messages.remove(message);
        }
    }
}
