/*
 * Runs the client side of a paid video chat call. handleCallEvents takes a list of server call
 * events and, in list order, updates the coin balance, timers, gift and chat overlays and dialogs.
 * Several events schedule delayed work that re-checks isDestroyed before touching the screen.
 * endReason is set only while it is still null, so the first reason recorded is the one that
 * stays. sendCallUpdate and reportCallEnd send call state and the final result through ApiClient,
 * keyed by callId2 and channelName2. startCallSetup sets up the engine and local video before
 * joining the channel, and defers both when BackgroundCleaner.a() is false.
 */
package com.galderio.meet.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.p.h_2;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.a.CallConfig;
import com.galderio.meet.a.ApiClient;
import com.galderio.meet.a.LiveChatTextMessage;
import com.galderio.meet.a.CallMonitorState;
import com.galderio.meet.a.UserProfile;
import com.galderio.meet.a.AppConfig;
import com.galderio.meet.a.ChatMessage;
import com.galderio.meet.a.CallMonitoring;
import com.galderio.meet.a.TextMessage;
import com.galderio.meet.fragments.ReportBottomSheetSupportFragment;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.utilities.FlowDialogManager;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.BackgroundCleaner;
import com.galderio.meet.utilities.AppUtils;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is its own MediaDataVideoObserver, View.OnClickListener and KeyboardHeightObserver,
 * so those callbacks reach this instance and share its fields.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {
    /**
     * Its background switches to the active-call overlay once a case 7 event arrives.
     */
    @BindView(R.id.framelayout_remote_video_outer)
    FrameLayout remoteVideoOuterView;
    private SurfaceView localSurfaceView, localSurfaceView2;
    /**
     * localPlayer loops the bundled R.raw.matching clip in spectrumVideoSimpleExoPlayerView; see
     * setupLocalPlayer.
     */
    private SimpleExoPlayer localPlayer, audioPlayer, adPlayer;
    @BindView(R.id.exoplayer_video)
    PlayerView spectrumVideoSimpleExoPlayerView;
    @BindView(R.id.imageView_camera_safe_mode)
    ImageView imageViewCameraSafeMode;
    @BindView(R.id.imageview_blur)
    ImageView imageviewBlur;
    @BindView(R.id.linearLayout_purple_info)
    LinearLayout linearLayoutPurpleInfo;
    @BindView(R.id.linearlayout_blur_info_message)
    LinearLayout linearlayoutBlurInfoMessage;
    @BindView(R.id.linearlayout_safe_mode)
    LinearLayout linearLayoutSafeMode;
    @BindView(R.id.relativelayout_coin_amount)
    RelativeLayout relativelayoutCoinAmount;
    @BindView(R.id.textview_coin_amount)
    TextView textViewCoinAmount;
    @BindView(R.id.textview_coin_amount_gain_sum)
    TextView textViewCoinAmountGainSum;
    @BindView(R.id.textview_gift_sent)
    TextView textViewGiftSent;
    @BindView(R.id.imageview_gift_sent)
    ImageView imageViewGiftSent;
    @BindView(R.id.fragmentgiftdialog_linearlayout_gift_sent)
    LinearLayout linearlayoutGiftSent;
    @BindView(R.id.button_report)
    AppCompatImageButton buttonReport;
    @BindView(R.id.linearlayout_coin_conversation_request)
    LinearLayout linearLayoutCoinConversationRequest;
    @BindView(R.id.textview_coin_conversation_request_title)
    TextView textViewCoinConversationRequestTitle;
    @BindView(R.id.textview_coin_conversation_request_desc)
    TextView textViewCoinConversationRequestDesc;
    @BindView(R.id.linearlayout_purple_info_safety_status_private)
    LinearLayout linearLayoutSafetyStatusPrivate;
    @BindView(R.id.linearlayout_purple_info_safety_status_safe)
    LinearLayout linearLayoutSafetyStatusSafe;
    @BindView(R.id.linearlayout_purple_info_coin_gains_per_minute_top)
    LinearLayout linearLayoutCoinGainsPerMinuteTop;
    @BindView(R.id.linearlayout_limited_conversation)
    LinearLayout linearLayoutLimitedConversation;
    @BindView(R.id.constraintlayout_video)
    ConstraintLayout constraintLayoutVideo;
    @BindView(R.id.recyclerview_message)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.framelayout_message)
    FrameLayout frameLayoutMessage;
    @BindView(R.id.constraintlayout_send_message)
    ConstraintLayout constraintLayoutSendMessage;
    /**
     * Created in startKeyboardHeightProvider and started only after the decor view has run a
     * posted task.
     */
    private KeyboardHeightProvider keyboardHeightProvider;
    private ReportBottomSheetSupportFragment reportBottomSheet;

    //GIFT POPUP
    private ChatDialogFragment giftDialogFragment;

    //CALL SETTINGS
    UserProfile currentUser;
    /**
     * Sent with every sendCallUpdate.
     */
    private double callRate;
    private boolean callActive, audioMuted, blurRequested;
    private boolean localVideoDisabled = false, remoteUserJoined = false;
    /**
     * continueDialogNeeded is set to true by every case 6 event, including those that leave early
     * because the call ended or an exit was requested.
     */
    boolean continueDialogNeeded, callEnded;
    private boolean exitRequested;
    private String channelName2, callId2, callRoomId;
    private String callToken, callType;
    /**
     * callTimer is cancelled in resetSafeMode; the cancel is skipped when it was never created.
     */
    private CountDownTimer coinRequestTimer, callTimer;

    private com.galderio.meet.a.CallTypeSettings callConfig;
    /**
     * A value of 3 makes case 7 show the private safety badge instead of the safe one, but only
     * when that event also carries a positive coin gain.
     */
    private int safetyStatus = 0;
    /**
     * 0 means a case 9 event starts the conversation timer; any other value shows the tappable
     * coin balance instead.
     */
    private int coinBalanceMode = 0;
    /**
     * Holds the e() value of the last case 6 event; it is passed to
     * showContinueConversationDialog.
     */
    int callSpecificFirst;
    boolean isCallEnded;

    String logTag = VideoChatActivity.class.getSimpleName();
    /**
     * Zero means no start time is known, and reportCallEnd then sends a null duration.
     */
    private long callStartTime2 = 0L;
    private int retryCount = 3;
    /**
     * Null until a delayed event records one. Both delayed tasks write it only while it is still
     * null (5 before the purchase redirect, 13 before the ended dialog), so the earliest reason
     * wins.
     */
    private Integer endReason = null;
    private boolean isKeyboardVisible = false;
    /**
     * Volatile, so a write on one thread is seen by reads on other threads. resetSafeMode clears
     * it.
     */
    private volatile boolean isLeaving = false;

    private long callStartMillis = 0L;
    private CallMonitoring callMonitoring = null;
    /**
     * Guards the chat adapter creation and appends in case 8.
     */
    private final Object lock = new Object();
    /**
     * Created during construction with no Looper argument, so it posts to the thread that built
     * the activity.
     */
    private Handler handler = new Handler();
    /**
     * Three states: null, true or false. It is forwarded as is in each sendCallUpdate.
     */
    private Boolean faceDetectedState = null;
    /**
     * Passed to every SessionManager.c().h call made by events 7 and 9.
     */
    private Long callId = null;

    private String callSessionId;

    private MessageAdapter chatAdapter;
    /**
     * Reported once by sendCallUpdate and then cleared, so a later update does not send it again.
     */
    private Integer errorCode;

    /**
     * Walks the events in list order and switches on callEvent.c(); codes it does not know fall to
     * default and are ignored. Views are changed directly, so it must run on the main thread. Only
     * the delayed tasks hop back with runOnUiThread.
     */
    private void handleCallEvents(ArrayList<CallConfig> callConfigArrayList) {

        for (final CallConfig callEvent : callConfigArrayList) {

            // Every case dereferences callEvent.a(), so events without it are skipped before the
            // switch.
            if(callEvent.a() == null){
                continue;
            }

            switch (callEvent.c()) {
                case 1:
                    //NEW TOTAL COINS
                    UserSession.e().m(callEvent.a().b());
                    AppConfig.f0(callEvent.a().b(), VideoChatActivity.this);
                    // The gift dialog is refreshed only while it is attached. The null check on
                    // b() keeps the c() call from failing.
                    if (giftDialogFragment != null && giftDialogFragment.isAdded() && callEvent.a().b() != null) {
                        giftDialogFragment.h(callEvent.a().b().c());
                    }
                    updateCoinAmount();
                    break;
                case 2:
                    //COIN GAINS PER MINUTE
                    if (callEvent.a().a() > 0) {
                        textViewCoinAmountGainSum.setText(String.valueOf(callEvent.a().a()));
                        linearLayoutCoinGainsPerMinuteTop.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    //NEW TOTAL COINS, THEN OPEN COIN PURCHASE
                    UserSession.e().m(callEvent.a().b());
                    AppConfig.f0(callEvent.a().b(), VideoChatActivity.this);
                    if (callEvent.a().c() != null) {
                        UserSession.e().n(callEvent.a().c());
                    }
                    // The delay is f() seconds turned into milliseconds for postDelayed. For
                    // example, f() = 3 opens the purchase screen 3000 ms later. The coin view is
                    // refreshed right away, without waiting for the delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // The activity may have been closed while the delay ran.
                                    // Starting an activity from it then would be pointless.
                                    if (VideoChatActivity.this.isDestroyed()) {
                                        return;
                                    }

                                    if (endReason == null) {
                                        endReason = 5;
                                    }

                                    Intent intent = new Intent(VideoChatActivity.this, PurchaseCoinActivity.class);
                                    intent.putExtra("pageFrom", 13);
                                    intent.putExtra("pageMode", "default");
                                    // Passes the event's d() flag as continueSearch. The callEvent
                                    // and a() null checks always pass here because the loop
                                    // already skipped events without a().
                                    intent.putExtra("continueSearch", callEvent != null && callEvent.a() != null ? callEvent.a().d().booleanValue() : false);
                                    startActivity(intent);
                                    // finish removes the call screen, so leaving the purchase
                                    // screen does not return to it.
                                    finish();
                                }
                            });
                        }
                    }, callEvent.a().f() * 1000);
                    updateCoinAmount();
                    break;
                case 9:
                    //NEW TOTAL COINS + START COIN SUBTRACTION
                    UserSession.e().m(callEvent.a().b());
                    AppConfig.f0(callEvent.a().b(), VideoChatActivity.this);
                    if (giftDialogFragment != null && giftDialogFragment.isAdded() && callEvent.a().b() != null) {
                        giftDialogFragment.h(callEvent.a().b().c());
                    }
                    SessionManager.c().h(VideoChatActivity.this, 4, null, null, callId);
                    // The mode chooses between a running conversation timer and a static coin
                    // balance that opens purchase on tap.
                    if (coinBalanceMode == 0) {
                        startConversationTimer();
                    } else {
                        relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                        relativelayoutCoinAmount.setOnClickListener(VideoChatActivity.this::onBuyCoinsClick);
                        updateCoinAmount();
                    }
                    break;
                case 4:
                    // Same delay rule as case 3: f() seconds later, the ended dialog is shown
                    // unless the activity is already destroyed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (VideoChatActivity.this.isDestroyed()) {
                                        return;
                                    }

                                    if (endReason == null) {
                                        endReason = 13;
                                    }

                                    showConversationEndedDialog();
                                }
                            });
                        }
                    }, callEvent.a().f() * 1000);
                    break;
                case 5:
                    // Nothing happens without h(), so a gift event with no gift data neither shows
                    // the banner nor updates the gain.
                    if (callEvent.a().h() != null) {
                        //SENT
                        com.bumptech.glide.b_2.x(VideoChatActivity.this).u(callEvent.a().h().b).a(new h_2().U(R.drawable.loading_spinner_transparent)).u0(imageViewGiftSent);
                        textViewGiftSent.setText(getString(R.string.call_sent_you_a_gift));
                        fadeIn(linearlayoutGiftSent);

                        // Only a positive gain replaces the shown value. Zero or a negative value
                        // leaves the previous text and visibility as they were.
                        if (callEvent.a().a() > 0) {
                            textViewCoinAmountGainSum.setText(String.valueOf(callEvent.a().a()));
                            linearLayoutCoinGainsPerMinuteTop.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 6:
                    UserSession.e().m(callEvent.a().b());
                    AppConfig.f0(callEvent.a().b(), VideoChatActivity.this);
                    callSpecificFirst = callEvent.a().e();
                    continueDialogNeeded = true;
                    // This returns from the whole method, not just the switch. Events after this
                    // one in the same list are not processed, and updateCoinAmount is not called.
                    if (callEnded | exitRequested) {
                        return;
                    }

                    // The gift dialog and report sheet are dismissed first, so the continue dialog
                    // is the only one on screen. The AllowingStateLoss variant avoids the
                    // exception the plain dismiss throws after state is saved.
                    if (!isCallEnded || (callConfig != null && callConfig.c != null)) {
                        if (giftDialogFragment != null && giftDialogFragment.isAdded()) {
                            giftDialogFragment.dismissAllowingStateLoss();
                        }

                        if (reportBottomSheet != null && reportBottomSheet.isAdded()) {
                            reportBottomSheet.dismissAllowingStateLoss();
                        }
                        showContinueConversationDialog(callSpecificFirst);
                    }
                    updateCoinAmount();
                    break;
                case 7:
                    //SHOW CONVERSATION TIMER
                    if (callConfig != null && callConfig.c != null) {
                        Animation animation = AnimationUtils.loadAnimation(VideoChatActivity.this, R.anim.fadeout);
                        linearLayoutLimitedConversation.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Setting GONE waits for the animation to end, so the fade stays
                                // visible. The check covers an activity destroyed during the
                                // animation.
                                if (!isDestroyed() && linearLayoutLimitedConversation != null) {
                                    linearLayoutLimitedConversation.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    remoteVideoOuterView.setBackground(getDrawable(R.drawable.ic_call_active_overlay));
                    SessionManager.c().h(VideoChatActivity.this, 3, null, null, callId);
                    startConversationTimer();
                    // With a positive gain, the gain and safety badge are shown and the coin
                    // request box appears briefly. The box starts fading after 500 ms.
                    if (callEvent.a().a() > 0) {
                        textViewCoinAmountGainSum.setText(String.valueOf(callEvent.a().a()));
                        linearLayoutCoinGainsPerMinuteTop.setVisibility(View.VISIBLE);
                        if (safetyStatus == 3) {
                            linearLayoutSafetyStatusPrivate.setVisibility(View.VISIBLE);
                            linearLayoutSafetyStatusSafe.setVisibility(View.GONE);
                        }
                        linearLayoutCoinConversationRequest.setVisibility(View.VISIBLE);
                        textViewCoinConversationRequestTitle.setText(AppUtils.b0(VideoChatActivity.this, getString(R.string.request_coins), getString(R.string.call_conversation_info_request_coins_arriving)));
                        textViewCoinConversationRequestDesc.setText(getString(R.string.coin_request_box_desc));
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        if (!VideoChatActivity.this.isDestroyed()) {
                                            fadeOut(linearLayoutCoinConversationRequest);
                                        }
                                    }
                                });
                            }
                        }, 500);
                    }
                    // The flow dialog state is first set from g(). The dialog is then opened when
                    // g() is present and f() is false, or closed when g() is absent and f() is
                    // true. In every other combination, k(true) is not called.
                    FlowDialogManager.d().j(callEvent.a().g());
                    if (callEvent.a().g() != null && !FlowDialogManager.d().f(VideoChatActivity.this)) {
                        FlowDialogManager.d().b(VideoChatActivity.this);
                        FlowDialogManager.d().k(true);
                    } else if (callEvent.a().g() == null && FlowDialogManager.d().f(VideoChatActivity.this)) {
                        FlowDialogManager.d().a(VideoChatActivity.this);
                        FlowDialogManager.d().k(true);
                    }
                    break;
                case 8:
                    //SHOW CHAT MESSAGE
                    sendMessage();
                    // Locking on lock keeps two updates from both seeing a null adapter and each
                    // creating one.
                    synchronized (lock) {
                        LiveChatTextMessage callbackData = callEvent.a().i();
                        if (callbackData != null) {
                            AppUtils.Z(logTag, String.format("APILiveChatTextMessage: %s %s %s", callbackData.a(), callbackData.b(), callbackData.c()));
                            frameLayoutMessage.setVisibility(View.VISIBLE);
                            frameLayoutMessage.setAlpha(1f);
                            scheduleMessageHint();
                            TextMessage textMessage = new TextMessage(null, callbackData.a(), null, ChatMessage.p, ChatMessage.g, null, callbackData.b(), false, callbackData.c());

                            // The first message creates the adapter with a one-element list. Later
                            // messages are appended and the list scrolls to the last index; with 3
                            // items that is position 2.
                            if (chatAdapter == null) {
                                ArrayList messageArrayList = new ArrayList<>();
                                messageArrayList.add(textMessage);
                                chatAdapter = new MessageAdapter(messageArrayList, this);
                                recyclerViewMessage.setAdapter(chatAdapter);
                            } else {
                                chatAdapter.p(textMessage);
                                chatAdapter.notifyDataSetChanged();
                                recyclerViewMessage.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void sendCallUpdate() {

        // No update is sent until the user has v() and both call identifiers are known.
        if (currentUser.v() != null && callId2 != null && channelName2 != null) {
            ApiClient.y0(VideoChatActivity.this).Z0(currentUser.v(), callRate, callStartTime2, callId2, channelName2, endReason, errorCode, faceDetectedState);
            // Cleared only after a send attempt, so an error code recorded before the identifiers
            // exist waits for a later update.
            errorCode = null;
        }
    }

    private void dismissCoinRequest() {
        // Acts only when FlowDialogManager reports f() true. Otherwise the call does nothing.
        if (FlowDialogManager.d().f(VideoChatActivity.this)) {
            FlowDialogManager.d().k(true);
            FlowDialogManager.d().c(VideoChatActivity.this, false, false, (dialog, counter) -> {
                // The callback lowers the counter's b() value by one, so 3 becomes 2. A null
                // counter or a null b() is left alone.
                if (counter != null && counter.b() != null) {
                    counter.d(counter.b() - 1);
                }
            });
        }
    }

    private void hidePurpleInfo() {

        // Returns at once after destruction. Otherwise the hide is posted to the UI thread, so any
        // thread may call this.
        if (this.isDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {

                if (linearLayoutPurpleInfo != null) {
                    linearLayoutPurpleInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    final void reportCallEnd(CallMonitorState state) {
        Float durationSeconds = null;
        // A call that never started sends a null duration. For example, a start 90,500 ms ago
        // gives 90.5 seconds.
        if (callStartTime2 != 0) {
            durationSeconds = Float.valueOf((System.currentTimeMillis() - callStartTime2) / 1000f);
        }

        float durationMinutes = (float) (System.currentTimeMillis() - callRate) / 1000f;
        UserSession.e().a(state.c);
        // The server reply is handled by CallEndResponseListener, which receives this activity and
        // the same state.
        ApiClient.y0(VideoChatActivity.this).J1(currentUser.v(), state.a, channelName2, durationSeconds, durationMinutes, callId2, new CallEndResponseListener(this, state));
    }

    private void resetSafeMode() {

        // Resets the leaving flag, restores the camera icon and hides every safe-mode and blur
        // view.
        isLeaving = false;
        imageViewCameraSafeMode.setImageResource(R.drawable.ic_action_bar_camera_safe_mode_c);
        if (callTimer != null) {
            callTimer.cancel();
        }
        linearLayoutSafeMode.setVisibility(View.GONE);
        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
        imageviewBlur.setVisibility(View.INVISIBLE);
        // The blur bitmap is dropped as well as hidden. INVISIBLE keeps the image view's layout
        // space.
        imageviewBlur.setImageBitmap(null);
    }

    private void sendRejectAnalytics() {
        try {
            // Elapsed milliseconds since callStartMillis divided by 1000; 12,000 ms gives 12.0.
            // Nothing is sent until both the session and room ids are set.
            float durationMinutes = (float) (System.currentTimeMillis() - callStartMillis) / 1000f;
            if (callSessionId != null && callRoomId != null) {
                ApiClient.y0(this).s1(callRoomId, callSessionId, durationMinutes, false, null);
            }
        } catch (Exception e) {
            AppUtils.W(logTag, "sendRejectPrivateCallAnalytic: " + e.getMessage());
        }
    }

    private void setupCall() {

        // The engine is created before the local video is disabled and its view is attached.
        initRtcEngine();
        disableLocalVideo();
        setupLocalVideoView();
    }

    private void sendReport(String report, int type) {
        // Skipped after destruction, for a null report, or before callMonitoring exists.
        if (!isDestroyed() && report != null && callMonitoring != null) {

            String location = AppUtils.n(report);

            // When AppUtils.n gives no location, nothing is sent and AppUtils.k is not called.
            if (location == null) {
                return;
            }

            ApiClient.y0(this).E1(location, callMonitoring.c(), callMonitoring.a(), type, currentUser.v(), channelName2, false);
            AppUtils.k(this, report);
        }
    }

    private void startCallSetup() {

        // When BackgroundCleaner.a() is true, setup runs now and BackgroundCleaner.b(false) is
        // called before the channel is joined.
        if (BackgroundCleaner.a()) {
            setupCall();
            BackgroundCleaner.b(false);
            joinChannel();
        } else {
            // requireNonNull throws at once if the application instance is missing, before the
            // receiver is registered.
            PandaApplication application = PandaApplication.o();
            Objects.requireNonNull(application);
            // Nothing is set up on this path. destroyAgoraReceiver is registered on the
            // application's LocalBroadcastManager for the "destroy-agora-done" action.
            LocalBroadcastManager.getInstance(application).registerReceiver(destroyAgoraReceiver, new IntentFilter("destroy-agora-done"));
        }
    }

    private void hideMessageInput() {
        // Hides the input row and scrolls the chat to its newest message. The layout then returns
        // to the no-keyboard arrangement.
        constraintLayoutSendMessage.setVisibility(View.GONE);

        AppUtils.M(getWindow().getDecorView(), false);

        if (recyclerViewMessage != null && chatAdapter != null) {
            recyclerViewMessage.scrollToPosition(chatAdapter.getItemCount() - 1);
        }

        // The constraints are cloned from the current layout, so any that are not reconnected here
        // stay as they were.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayoutVideo);

        // Read before the constraint change, then zeroed after applyTo, so the message list sits
        // flush on the bottom bar.
        ViewGroup.MarginLayoutParams layoutParams = ((ConstraintLayout.LayoutParams) frameLayoutMessage.getLayoutParams());
        constraintSet.connect(R.id.framelayout_message, ConstraintSet.BOTTOM, R.id.constraintlayout_bottombar, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.button_report, ConstraintSet.BOTTOM, R.id.framelayout_message, ConstraintSet.TOP, 0);
        // An anchor id of 0 is ConstraintSet.PARENT_ID, so fragment_record is pinned to the parent
        // on all four sides.
        constraintSet.connect(R.id.fragment_record, ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.fragment_record, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(R.id.fragment_record, ConstraintSet.START, 0, ConstraintSet.START, 0);
        constraintSet.connect(R.id.fragment_record, ConstraintSet.END, 0, ConstraintSet.END, 0);
        constraintSet.applyTo(constraintLayoutVideo);

        layoutParams.setMargins(0, 0, 0, 0);
        isKeyboardVisible = false;
    }

    private void startKeyboardHeightProvider() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Start the provider once the root view is laid out
        findViewById(R.id.decor_view).post(new Runnable() {
            public void run() {

                // The check covers an activity that was destroyed before the posted task ran.
                if (!VideoChatActivity.this.isDestroyed()) {
                    try {
                        keyboardHeightProvider.start();
                    } catch (Exception e) {
                        // Start failures go to Crashlytics. A failure while recording is ignored,
                        // so the call screen keeps running either way.
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        });
    }

    private void adjustReportButtonMargin() {
        // Only when currentUser.m() is 1 does the report button get a left margin of
        // AppUtils.i(8f, this) cast to int. The other margins are set to 0.
        if (currentUser.m() == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonReport.getLayoutParams();
            params.setMargins((int) AppUtils.i(8f, VideoChatActivity.this), 0, 0, 0);
        }
    }

    private void setupLocalPlayer() {

        localPlayer = new SimpleExoPlayer.Builder(this).build();
        // REPEAT_MODE_ONE replays the clip without end. Scale-to-fit-with-cropping plus zoom
        // resize fills the view, with no playback controls.
        localPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        localPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        spectrumVideoSimpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        spectrumVideoSimpleExoPlayerView.setUseController(false);
        spectrumVideoSimpleExoPlayerView.setPlayer(localPlayer);

        final RawResourceDataSource dataSource = new RawResourceDataSource(this);
        // The raw resource is opened up front, so a missing resource fails here, before the player
        // is prepared.
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.matching));
        try {
            dataSource.open(dataSpec);
            //create media source
            DataSource.Factory dataSourceFactory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return dataSource;
                }
            };
            // If opening fails, the stack trace is printed and the player stays unprepared, so
            // nothing plays.
            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(dataSource.getUri());

            //prepare exoplayer with media source
            localPlayer.prepare(videoSource);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks on the class, so calls from any instance run one at a time. It sets the text directly,
     * so callers must be on the main thread.
     */
    final void updateCoinAmount() {
        synchronized (VideoChatActivity.class) {

            if (this.isDestroyed()) {
                return;
            }

            final UserSession userSession = UserSession.e();

            // Returns without change when the session or its balance is missing.
            if (userSession == null || userSession.c() == null || userSession.c().c() == null) {
                return;
            }

            // Grouping uses the default locale's symbols. For example, 1234567 shows as
            // "1,234,567" with English symbols and "1.234.567" with German ones.
            final NumberFormat numberFormat = new DecimalFormat("#,###,###",
                    new DecimalFormatSymbols(Locale.getDefault()));
            String coinAmountText = numberFormat.format(userSession.c().c());

            // A null view is skipped instead of failing.
            if (textViewCoinAmount != null) {
                textViewCoinAmount.setText(coinAmountText);
            }
        }
    }

}
