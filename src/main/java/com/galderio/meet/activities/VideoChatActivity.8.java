/*
 * Runs the live-call screen of a video chat: it swaps the connecting countdown for the video
 * layout, starts the banner countdowns for conversation types 3 and 4, sends a paid request to
 * keep talking, and plays fade-in and fade-out animations on overlay views. Timers, animation
 * listeners and API callbacks all fire after the method that set them up has returned. Each one
 * therefore checks isDestroyed, and most also check isFinishing, before touching a view. State is
 * shared through fields: conversationConfig decides which banner path runs, and the call fields
 * (callRate, callStartTime2, callId2, channelName2) go with both ApiClient calls.
 * requestConversation and the purchase dialog's dismiss listener can call each other in turn, so a
 * failed coin request can lead to a retry.
 */
package com.galderio.meet.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiSuccessResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.ConversationConfig;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.fragments.PopularUserContinueConversationDialogFragment;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.UserSession;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {

    /**
     * Used as the tag for the debug log written when the purchase dialog is dismissed.
     */
    String logTag = VideoChatActivity.class.getSimpleName();


    @BindView
    ImageButton buttonGift;

    @BindView
    AppCompatImageButton buttonOpenChat;

    @BindView
    AppCompatImageButton buttonFavorite;

    @BindView
    AppCompatImageButton buttonExitVideo;

    @BindView
    AppCompatImageButton buttonSkipVideo;

    @BindView
    FrameLayout framelayoutCountdownVideo;

    @BindView
    ConstraintLayout constraintLayoutVideo;

    @BindView
    ConstraintLayout constraintLayoutCallingUserInfo;

    @BindView
    LinearLayout linearLayoutCoinConversationRequest;

    @BindView
    TextView textViewCoinRequestSentDesc;

    @BindView
    TextView textViewCoinConversationRequestTitle;

    @BindView
    TextView textViewCoinConversationSendRequestRemainingTime;

    @BindView
    TextView textViewCoinConversationRequestDesc;

    @BindView
    LinearLayout linearLayoutLimitedConversation;

    @BindView
    TextView textViewLimitedConversationHiddenTime;

    @BindView
    TextView textViewLimitedConversation;

    @BindView
    TextView textViewLimitedConversationRemainingTime;

    @BindView
    TextView textViewCoinRequestSent;

    @BindView
    RelativeLayout relativelayoutCoinAmount;

    @BindView
    ProgressBar progressBarCoinRequest;
    /**
     * The pre-connection countdown, which showVideoViews cancels as soon as the video layout is on
     * screen.
     */
    private CountDownTimer connectTimer;

    /**
     * Decides whether showVideoViews reveals the chat button; the other call buttons are always
     * shown.
     */
    private boolean chatAvailable;

    private CompletionCallback pendingCallback;
    /**
     * Together with callStartTime2, callId2 and channelName2, identifies the call to the server in
     * both notifyCoinConversationTimeout and sendCoinConversationRequest.
     */
    private double callRate;
    private String callId2;
    /**
     * Set to true just before the coin request is sent. Both callbacks clear it before their
     * isDestroyed check, so it is reset even when the activity is already gone.
     */
    private boolean isCoinRequestSent;
    /**
     * When true, a failed coin request hands off to handleConversationTimeout and skips the usual
     * failure handling.
     */
    private boolean continueRequested;
    /**
     * The minimum coin balance needed to retry after the purchase dialog closes. With a threshold
     * of 50, a balance of 40 leaves the request unsent, while 50 or more sends it again.
     */
    int callSpecificFirst;
    private boolean isJoined;
    private boolean isRemoteUserJoined;
    private CountDownTimer callTimer;
    private boolean isVideoMuted;
    /**
     * Holds whichever countdown showVideoViews started last; it is replaced, not reused, on each
     * call.
     */
    private CountDownTimer limitedConversationTimer;
    private SurfaceView localSurfaceView;
    private PopularUserContinueConversationDialogFragment popularUserDialog;
    private SurfaceView remoteSurfaceView;
    private SimpleExoPlayer introPlayer;
    /**
     * True while the purchase dialog opened for insufficient coins is on screen, and reset to
     * false when that dialog is dismissed.
     */
    boolean isCallEnded;
    PurchaseCoinFragment purchaseCoinFragment;
    private SimpleExoPlayer backgroundPlayer;
    private ChatDialogFragment chatDialog;
    UserProfile currentUser;
    /**
     * Read in the purchase dialog's dismiss listener, together with callEnded, to choose between
     * leaving, moving to the next screen, or retrying the request.
     */
    boolean hasActiveCall;
    private String channelName2;
    boolean callEnded;
    private boolean isKeyboardVisible;
    /**
     * May be null; every branch below checks for null before reading its mode or delays.
     */
    private ConversationConfig conversationConfig;
    /**
     * Shown as a toast one second after the video layout appears, only if it is non-null.
     */
    private String toastMessage;
    /**
     * The "request sent" countdown that runs when the config has a requestDelaySeconds value.
     */
    private CountDownTimer coinRequestTimer;
    private Timer durationTimer;
    private boolean isAudioMuted = false;
    private boolean isFrontCamera = false;
    private long callStartTime2 = 0L;
    private int countdownSeconds = 10;
    private boolean isSkipRequested = false;
    private boolean isFavorited = false;
    private boolean isExiting = false;
    private int conversationType = 0;
    /**
     * Length of the free countdown for types 3 and 4; the default of 20 becomes a 20000 ms
     * CountDownTimer ticking every 1000 ms.
     */
    private int limitedConversationSeconds = 20;
    private boolean isLeaving = false;
    private AtomicInteger frameCounter = new AtomicInteger(0);
    /**
     * Passed to SessionManager.trackEvent after a coin request succeeds.
     */
    private Long callId = null;
    /**
     * When it equals 3, the end of the coin request panel's fade-out opens the safety status
     * dialog.
     */
    private int safetyStatus = 0;
    /**
     * After a successful coin request, 0 starts the conversation timer; any other value shows the
     * coin amount panel instead.
     */
    private int coinBalanceMode = 0;

    /**
     * Switches from the countdown screen to the call screen, then picks the banner behaviour from
     * conversationType. Values other than 3 and 4 get only the visibility changes and the delayed
     * toast.
     */
    private void showVideoViews() {
        framelayoutCountdownVideo.setVisibility(View.GONE);
        constraintLayoutVideo.setVisibility(View.VISIBLE);
        constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);
        buttonGift.setVisibility(View.VISIBLE);
        buttonSkipVideo.setVisibility(View.VISIBLE);
        buttonExitVideo.setVisibility(View.VISIBLE);
        buttonFavorite.setVisibility(View.VISIBLE);
        if (chatAvailable) {
            buttonOpenChat.setVisibility(View.VISIBLE);
        }
        // Stops the connecting countdown so it no longer ticks or finishes once the call layout is
        // showing.
        CountDownTimer timer = connectTimer;
        if (timer != null) {
            timer.cancel();
        }
        int type = conversationType;
        if (type == 3) {
            // Limited conversation: the banner hides itself once the allowed time is over
            AppConfig appConfig = AppUtils.getAppConfig(this);
            // A config with unlimited conversation hides the limited-time label; a null config
            // shows it.
            if (appConfig != null && appConfig.hasUnlimitedConversation()) {
                textViewLimitedConversation.setVisibility(View.GONE);
            } else {
                textViewLimitedConversation.setVisibility(View.VISIBLE);
            }
            ConversationConfig config = conversationConfig;
            // Hidden mode shows a fixed text banner and, if hideDelaySeconds is set, removes it
            // later. Any other mode, or a null config, takes the animated countdown branch below.
            if (config != null && config.mode.intValue() == ConversationConfig.MODE_HIDDEN) {
                textViewLimitedConversationHiddenTime.setText(conversationConfig.hiddenTimeText);
                textViewLimitedConversationHiddenTime.setVisibility(View.VISIBLE);
                linearLayoutLimitedConversation.setVisibility(View.VISIBLE);
                linearLayoutLimitedConversation.setBackground(ContextCompat.getDrawable(this, 2131230956));
                linearLayoutLimitedConversation.setGravity(Gravity.CENTER);
                // The cast assumes the banner sits in a ConstraintLayout. It sets an 8 dp left
                // margin and a 16 dp bottom margin, converted to pixels for this screen's density.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayoutLimitedConversation.getLayoutParams();
                layoutParams.setMargins((int) AppUtils.dpToPx(8.0F, this), 0, 0,
                        (int) AppUtils.dpToPx(16.0F, this));
                linearLayoutLimitedConversation.setLayoutParams(layoutParams);
                // With a null hideDelaySeconds no timer is started, so the hidden-mode banner
                // stays visible for the rest of the call.
                if (conversationConfig.hideDelaySeconds != null) {
                    // A hideDelaySeconds of 5 gives a 5000 ms timer. Its ticks do nothing; only
                    // onFinish hides the banner.
                    limitedConversationTimer = new CountDownTimer(conversationConfig.hideDelaySeconds.intValue() * 1000, 1000L) {
                        @Override
                        public void onFinish() {
                            limitedConversationTimer.cancel();
                            // The finish callback re-posts to the UI thread and checks that the
                            // activity is still alive, so the banner is not changed on a finishing
                            // or destroyed screen.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && !isDestroyed()) {
                                        linearLayoutLimitedConversation.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                    }.start();
                }
            } else {
                // Shows a live remaining-seconds banner that slides in, then counts down
                // limitedConversationSeconds.
                textViewLimitedConversationRemainingTime.setVisibility(View.VISIBLE);
                linearLayoutLimitedConversation.setVisibility(View.VISIBLE);
                linearLayoutLimitedConversation.setBackgroundColor(ContextCompat.getColor(this, 2131099788));
                linearLayoutLimitedConversation.startAnimation(AnimationUtils.loadAnimation(this, 2130772006));
                limitedConversationTimer = new CountDownTimer(limitedConversationSeconds * 1000, 1000L) {
                    @Override
                    public void onFinish() {
                        limitedConversationTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()) {
                                    // When the free time ends, any open chat dialog is closed. It
                                    // uses dismissAllowingStateLoss because this can run after the
                                    // activity has saved its state.
                                    if (chatDialog != null && chatDialog.isAdded()) {
                                        chatDialog.dismissAllowingStateLoss();
                                    }
                                    // The banner is set to GONE only in onAnimationEnd, so the
                                    // exit animation plays in full before the view leaves the
                                    // layout.
                                    Animation animation = AnimationUtils.loadAnimation(VideoChatActivity.this, 2130772004);
                                    linearLayoutLimitedConversation.startAnimation(animation);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (!isDestroyed()) {
                                                linearLayoutLimitedConversation.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onTick(final long millisUntilFinished) {
                        if (!isDestroyed()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cast applies before the division, and integer division
                                    // drops the fraction, so a tick with 19400 ms left shows 19.
                                    textViewLimitedConversationRemainingTime.setText(String.format(getString(2131886639),
                                            Integer.valueOf((int) millisUntilFinished / 1000)));
                                }
                            });
                        }
                    }
                }.start();
            }
        } else if (type == 4) {
            // Coin conversation: once the free time is over, offer to continue for coins
            ConversationConfig config = conversationConfig;
            // With no requestDelaySeconds, the remaining-time banner appears right away. With a
            // delay, nothing appears until the free time ends and the "request sent" path takes
            // over.
            if (config != null && config.requestDelaySeconds == null) {
                textViewCoinConversationSendRequestRemainingTime.setVisibility(View.VISIBLE);
                linearLayoutLimitedConversation.setVisibility(View.VISIBLE);
                linearLayoutLimitedConversation.setBackgroundColor(ContextCompat.getColor(this, 2131099788));
                linearLayoutLimitedConversation.startAnimation(AnimationUtils.loadAnimation(this, 2130772006));
            }
            // This timer starts even when conversationConfig is null. In that case onFinish still
            // reports the timeout and closes the chat, but shows neither follow-up banner.
            limitedConversationTimer = new CountDownTimer(limitedConversationSeconds * 1000, 1000L) {
                @Override
                public void onFinish() {
                    limitedConversationTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed()) {
                                // Tells the server that the free time is over, using the current
                                // user's id and the call fields.
                                ApiClient.getInstance(VideoChatActivity.this)
                                        .notifyCoinConversationTimeout(currentUser.getId(), callRate,
                                                callStartTime2, callId2, channelName2);
                                if (chatDialog != null && chatDialog.isAdded()) {
                                    chatDialog.dismissAllowingStateLoss();
                                }
                                // Chooses one of two follow-ups. With no delay, the countdown
                                // banner animates out and the coin request panel with its title
                                // and description takes its place. With a delay, a "request sent"
                                // countdown runs instead.
                                if (conversationConfig != null && conversationConfig.requestDelaySeconds == null) {
                                    Animation animation = AnimationUtils.loadAnimation(VideoChatActivity.this, 2130772004);
                                    linearLayoutLimitedConversation.startAnimation(animation);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (!isDestroyed()) {
                                                linearLayoutLimitedConversation.setVisibility(View.GONE);
                                                linearLayoutCoinConversationRequest.setVisibility(View.VISIBLE);
                                                textViewCoinConversationRequestTitle.setText(AppUtils.colorizeText(VideoChatActivity.this,
                                                        getString(2131886234),
                                                        getString(2131886232)));
                                                // A missing or empty name is formatted as an empty
                                                // string, so the description still renders.
                                                if (currentUser != null
                                                        && !AppUtils.isNullOrEmpty(currentUser.getName())) {
                                                    textViewCoinConversationRequestDesc.setText(String.format(getString(2131886233),
                                                            currentUser.getName()));
                                                } else {
                                                    textViewCoinConversationRequestDesc.setText(String.format(getString(2131886233),
                                                            ""));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }
                                    });
                                } else if (conversationConfig != null) {
                                    textViewCoinRequestSent.setVisibility(View.VISIBLE);
                                    textViewCoinRequestSentDesc.setVisibility(View.VISIBLE);
                                    linearLayoutLimitedConversation.setVisibility(View.VISIBLE);
                                    linearLayoutLimitedConversation.setBackgroundColor(ContextCompat.getColor(VideoChatActivity.this,
                                            2131099788));
                                    linearLayoutLimitedConversation.startAnimation(AnimationUtils.loadAnimation(VideoChatActivity.this,
                                            2130772006));
                                    // The extra second makes the display start at the configured
                                    // value. With requestDelaySeconds 5 the timer runs 6000 ms, so
                                    // its first tick, just under 6000 ms, shows 5 instead of 4.
                                    int requestSeconds = conversationConfig.requestDelaySeconds.intValue() + 1;
                                    coinRequestTimer = new CountDownTimer(requestSeconds * 1000, 1000L) {
                                        @Override
                                        public void onFinish() {
                                            // When the countdown ends, both "sent" texts are
                                            // hidden and the progress bar takes their place.
                                            textViewCoinRequestSent.setVisibility(View.GONE);
                                            textViewCoinRequestSentDesc.setVisibility(View.GONE);
                                            progressBarCoinRequest.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            int seconds = (int) millisUntilFinished / 1000;
                                            // Builds the full sentence and the seconds fragment
                                            // separately, so boldText can embolden the fragment
                                            // inside the sentence.
                                            String fullText = String.format(getString(2131886245), seconds);
                                            String highlighted = String.format(getString(2131886564),
                                                    Integer.valueOf(seconds));
                                            textViewCoinRequestSentDesc.setText(AppUtils.boldText(fullText,
                                                    highlighted));
                                        }
                                    }.start();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks only update the text in the no-delay path, because only that path made
                    // the remaining-time banner visible.
                    if (!isDestroyed() && conversationConfig != null
                            && conversationConfig.requestDelaySeconds == null) {
                        int seconds = (int) millisUntilFinished / 1000;
                        String remainingText = String.format(getString(2131886236), seconds);
                        // Passes the formatted sentence, the coin label string and the seconds
                        // value so buildHighlightedText can style parts of the sentence.
                        textViewCoinConversationSendRequestRemainingTime.setText(buildHighlightedText(remainingText,
                                getString(2131886232), String.valueOf(seconds)));
                    }
                }
            }.start();
        }
        // Posts the toast one second after the layout switch. Any exception from posting is
        // swallowed, so it cannot stop the screen from showing.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (toastMessage != null) {
                                AppUtils.showToast(VideoChatActivity.this, toastMessage, 1);
                            }
                        }
                    });
                }
            }, 1000L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fades the view in over 1000 ms and then chains straight into fadeOut. One call therefore
     * gives about 1 s of fade-in, a 2 s hold from fadeOut's start offset, and a 0.3 s fade-out,
     * roughly 3.3 s in all.
     */
    final void fadeIn(final View view) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);
        // Alpha and visibility are set before the animation starts, so a view left invisible by an
        // earlier fadeOut becomes visible for this run.
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the chain on a destroyed activity, so fadeOut is not started on a view
                // that is being torn down.
                if (isDestroyed())
                    return;
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
                fadeOut(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(fadeIn);
    }

    /**
     * Sends the paid request to keep the conversation going and shows a loading indicator until
     * either callback hides it, unless the activity has been destroyed by then. Failure may open
     * the purchase dialog, whose dismissal can call this method again.
     */
    private void requestConversation() {
        AppUtils.showLoading(this);
        this.isCoinRequestSent = true;
        ApiClient.getInstance(this).sendCoinConversationRequest(currentUser.getId(), callRate, callStartTime2, callId2, channelName2, new ApiClient.CallEventListener() {
            @Override
            public void onFailure(ApiResponse response) {
                isCoinRequestSent = false;
                if (isDestroyed()) {
                    return;
                }
                AppUtils.hideLoading();

                // When a continue was already requested, the timeout handler decides what happens
                // next, and none of the error handling below runs.
                if (continueRequested) {

                    handleConversationTimeout();
                    return;
                }

                if (response != null) {
                    // Insufficient coins is handled only when the response is an
                    // ApiSuccessResponse, which carries a refreshed access token and possibly a
                    // new balance. Any other failure shows its message, and a null or empty
                    // message shows nothing.
                    if (response.getCode() == ApiResponse.CODE_INSUFFICIENT_COINS) {
                        if (response instanceof ApiSuccessResponse) {
                            ApiSuccessResponse coinResponse = (ApiSuccessResponse) response;

                            UserSession.getInstance().setAccessToken(coinResponse.getAccessToken());
                            AppConfig.saveAccessToken(coinResponse.getAccessToken(), VideoChatActivity.this);

                            if (coinResponse.getCoinBalance() != null) {
                                UserSession.getInstance().setCoinBalance(coinResponse.getCoinBalance());
                            }

                            // Any fragment already added under the purchaseCoinFragment tag is
                            // removed in its own transaction before the new one is added. Both are
                            // committed with state loss allowed, since this runs from a network
                            // callback.
                            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            final FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment existingFragment = fragmentManager.findFragmentByTag("purchaseCoinFragment");
                            if (existingFragment != null) {
                                fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
                            }
                            purchaseCoinFragment = PurchaseCoinFragment.newInstance(7);
                            purchaseCoinFragment.setDismissListener(new PurchaseCoinFragment.DismissListener() {
                                @Override
                                public void onDismiss(boolean status) {
                                    AppUtils.logDebug(logTag, "" + status);
                                    // On dismissal the routing is as follows: an ended call
                                    // leaves; an active call goes to the next screen, after an
                                    // interstitial if checkCallAllowed approves; with no active
                                    // call, the request is retried only when the balance meets
                                    // callSpecificFirst.
                                    isCallEnded = false;

                                    if (callEnded) {
                                        leaveCall();
                                    } else {
                                        if (hasActiveCall) {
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
                                        } else {
                                            if (UserSession.getInstance().getCoinBalance() != null && UserSession.getInstance().getCoinBalance().getAmount() >= callSpecificFirst) {
                                                requestConversation();
                                            }
                                        }
                                    }
                                }
                            });
                            // Opens the purchase screen in its "insufficient" page mode.
                            Bundle b = new Bundle();
                            b.putString("pageMode", "insufficient");
                            purchaseCoinFragment.setArguments(b);
                            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                            fragmentTransaction.commitAllowingStateLoss();

                            // Marks the call as paused for the purchase and refreshes the call UI
                            // while the dialog is open.
                            isCallEnded = true;
                            updateCallState();
                        }
                    } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showToast(VideoChatActivity.this, response.getMessage(), 0);
                    }
                }
            }

            @Override
            public void onSuccess(AccessToken tokenInfo) {
                // The flag is cleared before the destroyed check, so a success that arrives late
                // still resets it.
                isCoinRequestSent = false;
                if (isDestroyed()) {
                    return;
                }
                AppUtils.hideLoading();

                // A successful request closes the popular-user continue dialog if one is open.
                if (popularUserDialog != null) {
                    popularUserDialog.dismissAllowingStateLoss();
                }

                // The new token is kept both in the in-memory session and in persisted config, so
                // later requests use it.
                UserSession.getInstance().setAccessToken(tokenInfo);
                AppConfig.saveAccessToken(tokenInfo, VideoChatActivity.this);
                SessionManager.getInstance().trackEvent(VideoChatActivity.this, 4, null, null, callId);

                if (coinBalanceMode == 0) {
                    startConversationTimer();
                } else {
                    relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                    // While the coin amount panel is showing, tapping it opens the purchase
                    // dialog.
                    relativelayoutCoinAmount.setOnClickListener(view -> {
                        showPurchaseCoinDialog(24);
                    });
                    updateCallState();
                }
            }
        });
    }

    /**
     * Holds the view fully visible for a 2000 ms start offset, then fades it out over 300 ms with
     * an accelerating curve.
     */
    private void fadeOut(final View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(2000);
        fadeOut.setDuration(300);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isDestroyed())
                    return;
                // Forces the view opaque and visible when the animation starts, so it stays
                // visible through the hold period.
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isDestroyed())
                    return;
                view.setAlpha(0);
                // INVISIBLE rather than GONE keeps the view's space in the layout, so the
                // surrounding views do not shift when it disappears.
                view.setVisibility(View.INVISIBLE);
                // Only the coin request panel, and only when safetyStatus is 3, opens the safety
                // dialog once it has faded out.
                if (view == linearLayoutCoinConversationRequest && safetyStatus == 3) {
                    showSafetyStatusDialog();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * A single-method callback; here showInterstitialThen calls it to continue to
     * routeToNextScreen.
     */
    interface CompletionCallback {
        void onComplete2();
    }
}
