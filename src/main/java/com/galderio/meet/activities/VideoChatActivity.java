/*
 * Builds the random video chat screen as one activity, holding its call, ad, blur, face-detection
 * and coin state in fields and reacting to server events through listener and receiver objects.
 * Incoming chat batches are filtered against message ids already seen before being shown. A
 * broadcast either opens an incoming private call dialog or dismisses it; accepting releases this
 * screen's resources, starts PrivateCallActivity with the broadcast extras and finishes. A
 * finished session event leaves the Agora channel and moves to the next screen, optionally after
 * an interstitial. Two more broadcasts tear down Agora or start the preview.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostInterstitial;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRouter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.CallMonitorState;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.CallTypeSettings;
import com.galderio.meet.data.ChatMessage;
import com.galderio.meet.data.MessageBatch;
import com.galderio.meet.data.ServerMessage;
import com.galderio.meet.data.SessionEvent;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.fragments.IncomingPrivateCallDialogFragment;
import com.galderio.meet.fragments.PopularUserContinueConversationDialogFragment;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.fragments.ReportBottomSheetSupportFragment;
import com.galderio.meet.fragments.SafetyStatusDialogFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.BlurTransformation;
import com.galderio.meet.utilities.MediaPresentation;
import com.galderio.meet.utilities.SessionManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives raw video frames from the Agora raw-data plugin, view clicks, and keyboard height
 * changes, all on this one activity instance.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {

    /**
     * Continuation passed to showInterstitialThen; the session listener uses it to call
     * routeToNextScreen once the interstitial step is done.
     */
    interface CompletionCallback {
        void onComplete2();
    }

    /**
     * Single-action callback kept in feedbackCallback.
     */
    interface ExitCallback {
        void onAction();
    }

    private static final String TAG = VideoChatActivity.class.getSimpleName();

    private KeyboardHeightProvider keyboardHeightProvider;
    private boolean blurRequested;
    /**
     * Chat rows backing the message list.
     */
    private ArrayList<ChatMessage> adapterItems;
    private long callConnectedTime;
    private ExitCallback feedbackCallback;
    private CountDownTimer blurTimer;
    private AdMostInterstitial interstitialAd;
    private CountDownTimer blurTimer2;
    private boolean isIncomingCallShowing;
    private CompletionCallback completionCallback;
    /**
     * Agora engine for the call; leaveRtcChannel and destroyAgora act on the call that is in
     * progress.
     */
    private RtcEngine rtcEngine;
    private double callRate;
    /**
     * Set from the "userUid" extra of an incoming private call broadcast and cleared to null when
     * that dialog is declined or dismissed.
     */
    private String callRoomId;
    private String channelName;
    /**
     * Set from the "sessionId" extra of an incoming private call broadcast; cleared together with
     * callRoomId.
     */
    private String callSessionId;
    private Integer errorCode;
    private boolean isCoinRequestSent;
    private boolean chatAvailable;
    int masterId;
    private Timer backgroundTimer;
    /**
     * Only one incoming call dialog exists at a time; the receiver returns early while this one is
     * still added, and every exit path resets it to null.
     */
    private IncomingPrivateCallDialogFragment incomingCallDialog;
    private MediaRouter mediaRouter;
    private MediaPresentation presentation;
    /**
     * Plugin that delivers raw video frames to this activity through the MediaDataVideoObserver
     * interface.
     */
    private MediaDataObserverPlugin mediaDataObserverPlugin;
    private String callWarningText;
    private boolean audioMuted;
    private String callChatWarningText;
    private boolean callActive;
    private CountDownTimer connectTimer;
    private Timer conversationTimer;

    @BindView(R.id.blurredSkipButton)
    ImageButton blurredSkipButton;
    @BindView(R.id.Message_leave_chat)
    Button buttonBlurInfoMessage;
    @BindView(R.id.btn_disliked_sent)
    Button buttonDislike;
    @BindView(R.id.btn_exit)
    AppCompatImageButton buttonExitTimeout;
    @BindView(R.id.iv_close)
    AppCompatImageButton buttonExitVideo;
    @BindView(R.id.btn_continue)
    AppCompatImageButton buttonFavorite;
    @BindView(R.id.btn_Gift)
    ImageButton buttonGift;
    @BindView(R.id.btn_like)
    Button buttonLike;
    @BindView(R.id.btn_open_chat)
    AppCompatImageButton buttonOpenChat;
    @BindView(R.id.btn_report)
    AppCompatImageButton buttonReport;
    @BindView(R.id.btn_sendmsg)
    ImageButton buttonSend;
    @BindView(R.id.btn_send_feedback)
    Button buttonSendFeedback;
    @BindView(R.id.btn_skip)
    AppCompatImageButton buttonSkip;
    @BindView(R.id.btn_skipvideo)
    AppCompatImageButton buttonSkipVideo;
    @BindView(R.id.txtskipvideotime)
    Button buttonSkipVideoTime;

    private boolean isConnected;

    @BindView(R.id.close_leave_feedback)
    AppCompatImageButton closeFeedbackButton;
    @BindView(R.id.linearlayout_timeout)
    ConstraintLayout constraintLayoutAudio;
    @BindView(R.id.linearlayout_calling_user_information)
    ConstraintLayout constraintLayoutCallingUserInfo;
    @BindView(R.id.constraintlayout_send_message)
    ConstraintLayout constraintLayoutSendMessage;
    @BindView(R.id.constraintlayout_video_chat)
    ConstraintLayout constraintLayoutVideo;
    @BindView(R.id.linearlayout_lefttop)
    ConstraintLayout constraintLayoutVideoChatInfo;

    private CountDownTimer callTimer;

    @BindView(R.id.ed_Message_TextBox)
    ChatEditText editTextSendMessage;
    @BindView(R.id.edttxt_dislike_feedback)
    EditText edittextDislikeFeedback;

    private ReportBottomSheetSupportFragment reportBottomSheet;

    @BindView(R.id.simpleexoplayerview_adplayer)
    PlayerView fakeVideoSimpleExoPlayerView;
    @BindView(R.id.framelayout_blured_profile)
    FrameLayout frameLayoutBlurredProfile;
    @BindView(R.id.switchChart)
    FrameLayout frameLayoutMessage;
    @BindView(R.id.framelayout_countdown_video)
    FrameLayout framelayoutCountdownVideo;

    private SurfaceView localSurfaceView;
    private PopularUserContinueConversationDialogFragment popularUserDialog;
    private FirebaseVisionFaceDetector faceDetector;
    private SurfaceView remoteSurfaceView;
    private SafetyStatusDialogFragment safetyStatusDialog;
    private SimpleExoPlayer adPlayer;
    /**
     * When true, a finished session event still leaves the channel but does not route to the next
     * screen.
     */
    boolean isCallEnded3;

    @BindView(R.id.img_bluredprofile)
    ImageView imageViewBlurredProfile;
    @BindView(R.id.imgvw_cameraSafemode)
    ImageView imageViewCameraSafeMode;
    @BindView(R.id.imgvw_countryflag)
    ImageView imageViewCountryFlag;
    @BindView(R.id.imgvw_image)
    ImageView imageViewGiftSent;
    @BindView(R.id.img_userimage_top)
    ImageView imageViewProfileTop;
    @BindView(R.id.detailImage)
    ImageView imageViewReport;
    @BindView(R.id.imgvw_transslate_mesage)
    ImageButton imageViewTranslation;
    @BindView(R.id.image_send_user_country)
    ImageView imageViewUserCountry;
    @BindView(R.id.img_blur)
    ImageView imageviewBlur;

    private SimpleExoPlayer audioPlayer;
    PurchaseCoinFragment purchaseCoinFragment;
    private SimpleExoPlayer localPlayer;
    private ChatDialogFragment chatDialogFragment;
    private BlurTransformation blurTransformation;
    UserProfile currentUser;
    /**
     * Set to true by the session listener once a finished event has been handled.
     */
    boolean hasActiveCall;
    private BlurTransformation blurTransform;

    @BindView(R.id.linearlayout_when_liked_disliked)
    FrameLayout likedDislikedFramelayout;
    @BindView(R.id.linearlayout_coin_conversation_request)
    LinearLayout linearLayoutCoinConversationRequest;
    @BindView(R.id.Linwear_coin_rate_top)
    LinearLayout linearLayoutCoinGainsPerMinuteTop;
    @BindView(R.id.linearlayout_education)
    LinearLayout linearLayoutEducation;
    @BindView(R.id.linearlayout_limited_coin_conversation)
    LinearLayout linearLayoutLimitedConversation;
    @BindView(R.id.linearlayout_popular_user_linearlayout_popular_user_coin_gains_per_minute)
    LinearLayout linearLayoutPopularUserBadge;
    @BindView(R.id.linearLayout_popular_user_coin_gains_per_minute)
    LinearLayout linearLayoutPopularUserCoinGainsPerMinute;
    @BindView(R.id.linearlayout_popular_user_continue_conversation)
    LinearLayout linearLayoutPopularUserText;
    @BindView(R.id.linearlayout_coin_conversation_request_is_send)
    LinearLayout linearLayoutPurpleInfo;
    @BindView(R.id.linearlayout_safe_mode)
    LinearLayout linearLayoutSafeMode;
    @BindView(R.id.linearlayout_safety_status_private)
    LinearLayout linearLayoutSafetyStatusPrivate;
    @BindView(R.id.linearlayout_safety_status_safe)
    LinearLayout linearLayoutSafetyStatusSafe;
    @BindView(R.id.popular_user_limited_conversation_root_linearlayout)
    LinearLayout linearLayoutVideoChatDesc;
    @BindView(R.id.linearlayout_leave_chat)
    LinearLayout linearlayoutBlurInfoMessage;
    @BindView(R.id.linearlayout_country)
    LinearLayout linearlayoutCountry;
    @BindView(R.id.linearlayout_leave_feedback)
    LinearLayout linearlayoutDislikeFeedback;
    @BindView(R.id.linearlayout_gift)
    LinearLayout linearlayoutGiftSent;
    @BindView(R.id.linearlayout_hometown)
    LinearLayout linearlayoutHometown;
    @BindView(R.id.linearlayout_gift_paraLike)
    LinearLayout linearlayoutLikeCountTop;
    @BindView(R.id.linearlayout_ChatMessages_root)
    LinearLayout linearlayoutRightbuttons;
    @BindView(R.id.linearlayout_EducationWork)
    LinearLayout linearlayoutWorkInfo;
    @BindView(R.id.pnl_local_video_container)
    CardView localVideoContainer;
    @BindView(R.id.ryt_local_video_container)
    FrameLayout localVideoViewContainerOuter;

    private String channelName2;
    boolean callEnded;
    private boolean continueRequested;
    boolean continueDialogNeeded;
    private CountDownTimer callTimer2;
    private BlurSettings faceBlurSettings;

    @BindView(R.id.pnl_flash)
    FrameLayout pnlFlash;
    @BindView(R.id.progressbar_cpin_conversation_request_send)
    ProgressBar progressBarCoinRequest;

    private String videoUrl;
    private String lastStatusText;

    @BindView(R.id.recyclerview_message)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.relwtvw_relativelayout_purcheased_coin_mount_rootlayout)
    RelativeLayout relativelayoutCoinAmount;
    @BindView(R.id.activitylayout1)
    FrameLayout remoteVideoContainer;
    @BindView(R.id.pnl_remote_video_container_limit_for_free_user)
    FrameLayout remoteVideoOuterView;

    private CountDownTimer endTimer;
    private CountDownTimer likeCountdownTimer;

    @BindView(R.id.simpleexoplayerview_spectruvideo)
    PlayerView spectrumVideoSimpleExoPlayerView;

    private InputMethodManager inputMethodManager;
    private byte[] frameBuffer;

    @BindView(R.id.txtvwBio)
    TextView textViewBio;
    @BindView(R.id.tvw_coin_amount)
    TextView textViewCoinAmount;
    @BindView(R.id.TxtVw_coin_amount_permin)
    TextView textViewCoinAmountGainSum;
    @BindView(R.id.txtvw_limited_coin_conversation_Description)
    TextView textViewCoinConversationRequestDesc;
    @BindView(R.id.txtvw_limited_coin_conversation_Title)
    TextView textViewCoinConversationRequestTitle;
    @BindView(R.id.textviewsendtime)
    TextView textViewCoinConversationSendRequestRemainingTime;
    @BindView(R.id.txtvw_limited_coin_conversation_request_send_title)
    TextView textViewCoinRequestSent;
    @BindView(R.id.txtvw_limited_coin_conversation_request_send_Desc)
    TextView textViewCoinRequestSentDesc;
    @BindView(R.id.txtvw_connection_status)
    TextView textViewConnectionStatus;
    @BindView(R.id.tvw_conversation_time)
    TextView textViewConversationTime;
    @BindView(R.id.textviewcountry)
    TextView textViewCountryName;
    @BindView(R.id.textview_education)
    TextView textViewEducation;
    @BindView(R.id.textinfomessage)
    TextView textViewGiftSent;
    @BindView(R.id.textviewhometown)
    TextView textViewHometown;
    @BindView(R.id.textorlike)
    TextView textViewLikeCountTop;
    @BindView(R.id.tvw_limited_coin_conversation_coin_amount)
    TextView textViewLimitedConversation;
    @BindView(R.id.limit_hidden_time)
    TextView textViewLimitedConversationHiddenTime;
    @BindView(R.id.limited_coin_conversation_remainingtimetxt)
    TextView textViewLimitedConversationRemainingTime;
    @BindView(R.id.txtvwName)
    TextView textViewName;
    @BindView(R.id.textview_remote_video_block)
    TextView textViewRemoteVideoBlock;
    @BindView(R.id.textviewUserCountry)
    TextView textViewUserCountry;
    @BindView(R.id.rtvw_user_name_age)
    TextView textViewUserNameAge;
    @BindView(R.id.popular_user_limited_coin_conversation_description_tvw)
    TextView textViewVideoChatDesc;
    @BindView(R.id.textviewVideoChatInfo)
    TextView textViewVideoChatInfo;
    @BindView(R.id.videoleftcounter)
    TextView textViewVideoLeftCounter;
    @BindView(R.id.txWorkinfo)
    TextView textViewWorkinfo;
    @BindView(R.id.tvw_blur_info_message)
    TextView textviewBlurInfoMessage;
    @BindView(R.id.shareid)
    TextView txtSharedID;

    private MessageAdapter chatAdapter;
    private Timer killVideoTimer;
    private boolean isMessageSendInProgress;
    private boolean exitRequested;
    private CountDownTimer feedbackTimer;
    private CountDownTimer coinRequestTimer;
    private boolean hasStarted = false;
    private boolean isPaused = false;
    String logTag = VideoChatActivity.class.getSimpleName();
    private long callStartTime = 0L;
    private boolean hasErrorDialogShown = false;
    private int maxCallMinutes = 10;
    private boolean mvpActive = false;
    private int audioOnlyWaitSeconds = 30;
    private boolean isBlurred = false;
    private int heartbeatValidDelaySeconds = 20;
    private boolean isSkipEnabled = false;
    private int retryCount = 3;
    private boolean hasPendingReport = false;
    private boolean cleanedUp = false;
    private int callState = -1;
    private CallTypeSettings callConfig = null;
    private long adIntervalMillis = 60000L;
    private boolean hasSentConnectRequest = false;
    /**
     * Stays null until an end reason is known; every assignment shown checks for null first, so
     * the earliest reason recorded wins and later ones are ignored.
     */
    private Integer endReason = null;
    private boolean isSafeCallEnabled = false;
    private boolean isChatTimerRunning = false;
    private boolean blurBusy = false;
    private boolean isCountdownRunning = false;
    private boolean faceCheckInProgress = false;
    private int frameCounter = 0;
    private int coinRequestWaitSeconds = 10;
    private int limitedConversationSeconds = 20;
    private boolean isFirstMatch = true;
    private boolean finishRequested = false;
    private int skipWaitSeconds = 5;
    private volatile boolean finished = false;
    private volatile boolean isReleasing = false;
    private int countdownSeconds = 5;
    /**
     * Reset to 0 each time the incoming call dialog is shown. Declining sets it to 2 and a
     * dismissing broadcast sets it to 9, each only while it is still 0, before reportCallDuration
     * runs.
     */
    private Integer callCoins = 0;
    /**
     * Time the incoming call dialog appeared, from System.currentTimeMillis(); set back to 0 when
     * the dialog is declined or dismissed.
     */
    private long callStartMillis = 0L;
    /**
     * Every message id already handed to the chat, so the listener can tell where the new part of
     * a batch ends.
     */
    private ArrayList<Integer> receivedMessageIds = new ArrayList<>();

    // Takes messages up to the first one already received and adds them in reverse order
    private ApiClient.MessagesListener messagesListener = new ApiClient.MessagesListener() {
        @Override
        public void onMessagesReceived(MessageBatch messageBatch) {
            // A destroyed activity, a null batch, a null list or an empty list all end the call
            // with nothing added.
            if (isDestroyed() || messageBatch == null || messageBatch.getMessages() == null
                    || messageBatch.getMessages().size() <= 0) return;

            ArrayList<ServerMessage> newMessages = new ArrayList<>();
            // Stops at the first known id instead of skipping it, so unseen messages that come
            // after a known one in the same batch are not added. For example, with id 5 already
            // known, a batch with ids 7, 6, 5, 4 yields 7 and 6, and 4 is dropped.
            for (ServerMessage message : messageBatch.getMessages()) {
                if (receivedMessageIds.contains(message.getId())) {
                    break;
                }
                // Ids are recorded while scanning, so the same message in a later batch ends that
                // batch's scan at that point.
                receivedMessageIds.add(Integer.valueOf(message.getId()));
                newMessages.add(message);
            }
            if (newMessages.size() > 0) {
                // With new messages 7 and 6 from the example above, addIncomingMessages receives
                // them as 6 then 7, the opposite of the batch order.
                Collections.reverse(newMessages);
                addIncomingMessages(newMessages);
            }
        }
    };

    /**
     * Once-guard: the session listener calls handleSessionEnd only on the first finished event,
     * however many arrive.
     */
    private boolean eventBusRegistered = false;
    private boolean hasGenderDetectionFailed = false;
    private int agoraUid = 0;
    private CallMonitoring callMonitoring = null;
    private boolean faceDetected = false;
    private final Object lock = new Object();
    private volatile boolean isFaceCheckBusy = false;
    private volatile boolean faceDetectBusy = false;

    private Handler mainHandler = new Handler();
    /**
     * Single worker thread, so submitted decode tasks run one at a time in submission order.
     */
    private ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * The work queue has no capacity limit, so once both core threads are busy new tasks wait in
     * the queue instead of starting more threads. At most two tasks run at once, and the maximum
     * of five and the 200 ms keep-alive never come into play.
     */
    private final ThreadPoolExecutor agoraThreadPool =
            new ThreadPoolExecutor(2, 5, 200, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>());

    private CallMonitorState callMonitorState = new CallMonitorState();
    private int frameWidth = 0;
    private int frameHeight = 0;
    private int frameArea = 0;
    private int blurredFrameWidth = 0;
    private int blurredFrameHeight = 0;
    private int blurredFrameArea = 0;
    /**
     * Volatile because frame callbacks and the worker threads read and set these busy flags from
     * different threads.
     */
    private volatile boolean isFrameProcessing = false;
    private volatile boolean isBlurApplying = false;
    private int blurStrength = 5;
    private int blurCount = 3;
    /**
     * Atomic counters so frame callbacks on different threads can update them without locking.
     */
    private AtomicInteger processedFrameCount = new AtomicInteger(0);
    private AtomicInteger activeFrameCount = new AtomicInteger(0);
    private Boolean faceDetectedState = null;
    private int safetyStatus = 0;
    private Long callId = null;
    private int safetyDialogMode = 0;
    private int coinBalanceMode = 0;
    private int coinRequestCount = 0;

    /**
     * A broadcast that carries extras opens the incoming private call dialog; one without extras
     * closes a dialog that is already showing.
     */
    private BroadcastReceiver incomingCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Broadcasts can arrive after the activity is destroyed, and fragment transactions
            // would then fail.
            if (isDestroyed()) return;

            if (intent != null && intent.getExtras() != null) {
                // A second call broadcast while a dialog is showing is ignored, so the first
                // caller's session and room ids are kept.
                if (incomingCallDialog != null && incomingCallDialog.isAdded()) return;

                // Both keys must be present; if either is missing, the session and room ids from
                // the previous broadcast stay as they were, while the dialog is still shown.
                if (intent.getExtras().containsKey("sessionId") && intent.getExtras().containsKey("userUid")) {
                    callSessionId = intent.getExtras().getString("sessionId");
                    callRoomId = intent.getExtras().getString("userUid");

                    if (callSessionId != null && callRoomId != null) {
                        AppUtils.logDebug(logTag, "incomingPrivateCallChannelName: " + callSessionId + " incomingPrivateCallUid: " + callRoomId);
                    }
                }

                incomingCallDialog = new IncomingPrivateCallDialogFragment();
                // Back or an outside tap cannot close the dialog, so it only goes away through
                // onAccept, onDecline or a dismissing broadcast.
                incomingCallDialog.setCancelable(false);
                incomingCallDialog.setListener(new IncomingPrivateCallDialogFragment.CallActionListener() {
                    @Override
                    public void onAccept() {
                        AppUtils.onPrivateCallAccepted(VideoChatActivity.this);

                        // Waits 300 ms after AppUtils.onPrivateCallAccepted before switching
                        // screens, and runs the switch on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the activity may have been
                                        // destroyed during the 300 ms delay.
                                        if (isDestroyed()) return;
                                        if (endReason == null) endReason = 18;

                                        incomingCallDialog = null;
                                        isIncomingCallShowing = false;
                                        // The engine and players are released before
                                        // PrivateCallActivity starts, so the two screens do not
                                        // hold them at the same time.
                                        releaseResources();

                                        Intent newIntent = new Intent(VideoChatActivity.this, PrivateCallActivity.class);
                                        newIntent.putExtra("sendPrivateCallUIShownAnalytic", false);
                                        // Forwards every extra from the original broadcast,
                                        // including sessionId and userUid, to the private call
                                        // screen.
                                        newIntent.putExtras(intent.getExtras());
                                        newIntent.putExtra("isAlreadyAccepted", true);
                                        // NEW_TASK is set on the intent before this activity
                                        // finishes.
                                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        startActivity(newIntent);
                                        finish();
                                        AppUtils.onVideoChatClosed();
                                    }
                                });
                            }
                        }, 300);
                    }

                    @Override
                    public void onDecline() {
                        // A dialog that is declined without a value already set records 2 before
                        // reportCallDuration reads the state.
                        if (callCoins == 0) {
                            callCoins = 2;
                        }

                        cancelIncomingCall();
                        // Called while callStartMillis still holds the time the dialog appeared;
                        // it is cleared to 0 only afterwards.
                        reportCallDuration();
                        isIncomingCallShowing = false;
                        callStartMillis = 0;
                        incomingCallDialog = null;
                        callSessionId = null;
                        callRoomId = null;
                    }
                });

                // The dialog gets the same extras as the broadcast, so it has the same data the
                // accept path forwards.
                incomingCallDialog.setArguments(intent.getExtras());

                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction fragTransaction = fragManager.beginTransaction();
                fragTransaction.add(incomingCallDialog, "incomingPrivateCallDialogFragment");
                // commitAllowingStateLoss lets the dialog be added even after the activity's state
                // has been saved, where a plain commit would throw IllegalStateException.
                fragTransaction.commitAllowingStateLoss();

                // Stamped when the dialog appears so the duration can later be reported on decline
                // or dismissal.
                callStartMillis = System.currentTimeMillis();
                isIncomingCallShowing = true;
                callCoins = 0;

                try {
                    // The notification is sent only when a channel name and a user id are known;
                    // any exception it throws is caught and ignored, and the dialog stays up.
                    if (channelName2 != null && currentUser != null && currentUser.getUserId() != null) {
                        ApiClient.getInstance(VideoChatActivity.this).notifyIncomingPrivateCall(channelName2, currentUser.getUserId());
                    }
                } catch (Exception exc) {
                }

            } else if (incomingCallDialog != null && incomingCallDialog.isAdded()) {
                // Reached when a broadcast without extras arrives while the dialog is showing.
                // callStartMillis is cleared here before reportCallDuration runs, the reverse of
                // the decline path.
                incomingCallDialog.dismissAllowingStateLoss();
                incomingCallDialog = null;
                isIncomingCallShowing = false;
                callStartMillis = 0;
                callSessionId = null;
                callRoomId = null;

                if (callCoins == 0) {
                    callCoins = 9;
                }

                reportCallDuration();
            }
        }
    };

    private ApiClient.SessionStatusListener sessionStatusListener = new ApiClient.SessionStatusListener() {
        @Override
        public void onSessionStatus(SessionEvent sessionEvent) {
            // Ignores events once the activity is destroyed and ignores null events.
            if (isDestroyed() || sessionEvent == null) return;

            // A session counts as finished if its status string equals STATUS_FINISHED or its
            // finished flag is set; either one is enough.
            if ((sessionEvent.getStatus() != null && sessionEvent.getStatus().equals(SessionEvent.STATUS_FINISHED)) || sessionEvent.isFinished()) {
                // Records 14 unless an earlier path already set an end reason.
                if (endReason == null) endReason = 14;

                if (!eventBusRegistered) {
                    eventBusRegistered = true;
                    SessionManager.getInstance().handleSessionEnd(VideoChatActivity.this);
                }

                // killVideoTimer may still be unassigned when a finished event arrives, so it is
                // only cancelled when set.
                if (killVideoTimer != null) killVideoTimer.cancel();
                // The Agora channel is left on every finished event, even when isCallEnded3 later
                // stops the move to the next screen.
                leaveRtcChannel();
                AppUtils.videoChatEnded = true;

                // The change to the skip-time button is posted to the UI thread rather than made
                // directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonSkipVideoTime.setVisibility(View.GONE);
                    }
                });

                hasActiveCall = true;

                if (!isCallEnded3) {
                    // When checkCallAllowed is true, routing waits for the interstitial callback
                    // and the return stops a second call to routeToNextScreen. Otherwise the
                    // screen routes at once.
                    if (checkCallAllowed()) {
                        showInterstitialThen(new CompletionCallback() {
                            @Override
                            public void onComplete2() {
                                routeToNextScreen();
                            }
                        });
                        return;
                    }
                    routeToNextScreen();
                }
            }
        }
    };

    /**
     * Broadcast hook that tears down the Agora engine through destroyAgora, provided the activity
     * is not destroyed.
     */
    private BroadcastReceiver destroyAgoraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDestroyed()) return;
            AppUtils.logDebug(logTag, "DestroyAgoraThread onReceive");
            destroyAgora();
        }
    };

    /**
     * Broadcast hook that calls startPreviewWhenReady, provided the activity is not destroyed.
     */
    private BroadcastReceiver fakeVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDestroyed()) return;
            AppUtils.logDebug(logTag, "DestroyAgoraThread fake onReceive");
            startPreviewWhenReady();
        }
    };
}
