/*
 * Runs a one-to-one call screen on top of the Agora RtcEngine. initRtcEngine creates the engine
 * and, for monitored or active calls, hooks raw video frames back into this activity; joinChannel
 * then joins the stored channel, and setupRemoteVideo renders the remote user into a single
 * container view. When a videoUrl is set, switchToVideoLayout shows a player view with the call
 * controls instead of the live stream. Overlays for profile data, chat hints, coin-paid
 * continuation, reporting, safety notices and coin purchases are added as tagged fragments, each
 * replacing any earlier copy. Shared fields link these steps: isConnected decides whether leaving
 * releases resources first, and endReason keeps the first end reason set.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostInterstitial;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.CallTypeSettings;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.ChatMessage;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.TextMessage;
import com.galderio.meet.fragments.PopularUserContinueConversationDialogFragment;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.fragments.ReportBottomSheetSupportFragment;
import com.galderio.meet.fragments.SafetyStatusDialogFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import io.agora.rtc.plugin.rawdata.MediaPreProcessing;
import io.agora.rtc.video.VideoCanvas;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {
    /**
     * Log tag taken from the class's simple name, used when an engine start-up error is logged.
     */
    private static final String TAG = VideoChatActivity.class.getSimpleName();
    @BindView(R.id.texview_video_left_counter)
    TextView textViewVideoLeftCounter;
    /**
     * Set by sendMessage so the warning message is posted only once per activity.
     */
    private boolean hasStarted = false;
    private boolean videoPaused = false;
    @BindView(R.id.button_skip_call)
    AppCompatImageButton buttonSkipVideo;
    @BindView(R.id.button_exit_call)
    AppCompatImageButton buttonExitVideo;
    @BindView(R.id.button_favorite)
    AppCompatImageButton buttonFavorite;
    @BindView(R.id.linearlayout_video_chat)
    ConstraintLayout constraintLayoutVideo;
    @BindView(R.id.linearlayout_audio_call)
    ConstraintLayout constraintLayoutAudio;
    @BindView(R.id.calling_user_info_consraintlayout)
    ConstraintLayout constraintLayoutCallingUserInfo;
    @BindView(R.id.remote_video_view_container)
    FrameLayout remoteVideoContainer;
    @BindView(R.id.tv_video_chat_title)
    TextView textViewVideoChatInfo;
    @BindView(R.id.framelayout_video_counter)
    FrameLayout framelayoutCountdownVideo;
    @BindView(R.id.user_name_textview)
    TextView textViewName;
    @BindView(R.id.location_user_textview)
    TextView textViewCountryName;
    @BindView(R.id.country_flag_imageview)
    ImageView imageViewCountryFlag;
    @BindView(R.id.location_linear_layout)
    LinearLayout linearlayoutCountry;
    @BindView(R.id.workinfo_linearlayout)
    LinearLayout linearlayoutWorkInfo;
    @BindView(R.id.bio_textview)
    TextView textViewBio;
    @BindView(R.id.home_town_linear_layout)
    LinearLayout linearlayoutHometown;
    @BindView(R.id.home_town_textview)
    TextView textViewHometown;
    @BindView(R.id.work_info_textview)
    TextView textViewWorkinfo;

    @BindView(R.id.education_linear_layout)
    LinearLayout linearLayoutEducation;
    @BindView(R.id.education_textview)
    TextView textViewEducation;
    @BindView(R.id.recyclerview_message_list)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.simpleExoPlayerView_spectrum_hero)
    PlayerView spectrumVideoSimpleExoPlayerView;
    @BindView(R.id.frame_layout_message_container)
    FrameLayout frameLayoutMessage;
    @BindView(R.id.simpleExoPlayerView)
    PlayerView fakeVideoSimpleExoPlayerView;
    @BindView(R.id.user_info_company_textview)
    TextView textViewVideoChatDesc;
    @BindView(R.id.user_info_company_layout)
    LinearLayout linearLayoutVideoChatDesc;
    @BindView(R.id.video_call_info_consraintlayout)
    ConstraintLayout constraintLayoutVideoChatInfo;
    @BindView(R.id.constraintlayout_send_message)
    ConstraintLayout constraintLayoutSendMessage;
    @BindView(R.id.button_open_message_panel)
    AppCompatImageButton buttonOpenChat;
    @BindView(R.id.button_gift)
    ImageButton buttonGift;
    @BindView(R.id.call_feedback_frameLayout)
    FrameLayout likedDislikedFramelayout;
    @BindView(R.id.object_detection_imageView)
    ImageView imageViewCameraSafeMode;
    @BindView(R.id.safe_mode_linear_layout)
    LinearLayout linearLayoutSafeMode;
    @BindView(R.id.blurredBackground_imageView)
    ImageView imageviewBlur;
    @BindView(R.id.blur_info_linear_layout)
    LinearLayout linearlayoutBlurInfoMessage;
    @BindView(R.id.image_button_skip_blurred)
    ImageButton blurredSkipButton;
    private SimpleExoPlayer localPlayer, audioPlayer;
    private SurfaceView localSurfaceView, localSurfaceView2;
    private String callChatWarningText;
    private CountDownTimer callTimer2;
    private String channelName2;
    private String videoUrl;
    /**
     * Wall-clock start of the call in milliseconds; isCallTimeUp measures elapsed seconds from it.
     */
    private long callStartTime2 = 0L;
    private String callId2;
    private RtcEngine rtcEngine;
    private boolean audioMuted;
    private boolean callActive;
    private boolean isConnected = false;
    /**
     * Seconds shown on the countdown label when resetCountdownUi resets it.
     */
    private int audioOnlyWaitSeconds = 30;
    private boolean isCountdownRunning = false;
    private boolean chatAvailable;
    private int retryCount = 3;
    UserProfile currentUser;
    private MessageAdapter chatAdapter;
    private InputMethodManager inputMethodManager;
    private boolean finished = false;
    /**
     * showContinueConversationDialog clears continueDialogNeeded once the dialog has been raised.
     */
    boolean callEnded, continueDialogNeeded;
    boolean callRejected;
    private AdMostInterstitial interstitialAd;
    /**
     * Sentinel -1 makes isCallTimeUp report false, and 0 makes it report true at once; other
     * values are compared against elapsed seconds.
     */
    private int callState = -1;
    /**
     * Default gap of 60,000 ms, replaced in checkCallAllowed by the configured interval when that
     * interval is non-zero.
     */
    private long adIntervalMillis = 60 * 1000;
    private boolean continueRequested;
    private boolean finishRequested = false;
    /**
     * Stays null until the first end reason is chosen; later code sets it only while it is still
     * null, so the earliest reason is kept.
     */
    private Integer endReason=null;
    private boolean hasActiveCall;
    private int callType = 0;
    private boolean isKeyboardVisible = false;
    /**
     * Stored by showInterstitialThen while an interstitial is showing, so the action can run after
     * the ad.
     */
    private CompletionCallback completionCallback;
    PurchaseCoinFragment purchaseCoinFragment;
    private PopularUserContinueConversationDialogFragment popularUserDialog;
    /**
     * Volatile because it may be read from a thread other than the one that sets it;
     * enableSafeMode sets it to true.
     */
    private volatile boolean isLeaving = false;
    boolean isCallEnded;
    private SimpleExoPlayer adPlayer;
    int callSpecificFirst;
    private CallTypeSettings callConfig;
    private boolean isSafeCallEnabled = false;
    private CallMonitoring callMonitoring = null;
    /**
     * Monitor held by sendMessage while it builds or updates the chat adapter.
     */
    private final Object lock = new Object();
    private Timer killVideoTimer;
    /**
     * Volatile so that a change made on one thread is seen by other threads without extra locking.
     */
    private volatile boolean faceDetected = false;
    private int agoraUid = 0;
    private SafetyStatusDialogFragment safetyStatusDialog;
    private int safetyDialogMode = 0;
    /**
     * Callback kept by runOrDeferAction until the feedback overlay it shows is answered.
     */
    private ExitCallback feedbackCallback;
    private ReportBottomSheetSupportFragment reportBottomSheet;
    String logTag = VideoChatActivity.class.getSimpleName();

    // Agora
    private MediaDataObserverPlugin mediaDataObserverPlugin;

    /**
     * Completion step that showInterstitialThen runs either after the ad or at once when no ad can
     * be shown.
     */
    interface CompletionCallback {
        void onComplete2();
    }
    /**
     * Exit step that runOrDeferAction runs at once when not connected, or stores while the
     * feedback overlay is shown.
     */
    interface ExitCallback {
        void onAction();
    }

    /**
     * Attaches the remote user's video to remoteVideoContainer. The child-count check makes a
     * repeated call a no-op, so a second renderer is never stacked over the first. The view is
     * tagged with the uid so the user it renders can be found from the view later.
     */
    private void setupRemoteVideo(int uid) {
        // Without an engine there is nothing to render into, so the screen releases what it holds
        // and closes instead of showing an empty call.
        if (isDestroyed() || rtcEngine == null) {
            releaseResources();
            finish();
            return;
        }
        if (remoteVideoContainer.getChildCount() >= 1) {
            return;
        }
        localSurfaceView = RtcEngine.CreateRendererView(PandaApplication.getAppContext());
        remoteVideoContainer.addView(localSurfaceView);
        // RENDER_MODE_HIDDEN scales the video to fill the view and crops the overflow, so the
        // container shows no black bars.
        rtcEngine.setupRemoteVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        localSurfaceView.setTag(uid);
    }

    /**
     * Fills the caller card from currentUser, which must be non-null. Each section is made visible
     * only when its data is present and is never hidden here, so a missing field leaves the
     * layout's own visibility in place.
     */
    private void showProfileInfo() {

        textViewName.setText(currentUser.getDisplayName());
        // The country row appears only when both the name and the flag URL are non-empty, so a
        // flag is never shown without its label.
        if (currentUser.getCountry() != null && !AppUtils.isNullOrEmpty(currentUser.getCountry().getName()) && !AppUtils.isNullOrEmpty(currentUser.getCountry().getFlagUrl())) {
            Glide.with(this).load(currentUser.getCountry().getFlagUrl()).into(imageViewCountryFlag);
            textViewCountryName.setText(currentUser.getCountry().getName());
            linearlayoutCountry.setVisibility(View.VISIBLE);
        }
        if (!AppUtils.isNullOrEmpty(currentUser.getBio())) {
            textViewBio.setText(currentUser.getBio());
            textViewBio.setVisibility(View.VISIBLE);
        }
        if (!AppUtils.isNullOrEmpty(currentUser.getHometown())) {
            textViewHometown.setText(currentUser.getHometown());
            linearlayoutHometown.setVisibility(View.VISIBLE);
        }
        // Work info combines the two fields: title "Designer" with place "Studio" gives "Designer,
        // Studio"; when only one is set, that one is shown alone.
        if (!AppUtils.isNullOrEmpty(currentUser.getWorkTitle()) || !AppUtils.isNullOrEmpty(currentUser.getWorkPlace())) {
            if (!AppUtils.isNullOrEmpty(currentUser.getWorkTitle()) && !AppUtils.isNullOrEmpty(currentUser.getWorkPlace())) {
                textViewWorkinfo.setText(String.format("%s, %s", currentUser.getWorkTitle(), currentUser.getWorkPlace()));
            } else if (!AppUtils.isNullOrEmpty(currentUser.getWorkTitle())) {
                textViewWorkinfo.setText(currentUser.getWorkTitle());
            } else if (!AppUtils.isNullOrEmpty(currentUser.getWorkPlace())) {
                textViewWorkinfo.setText(currentUser.getWorkPlace());
            }
            linearlayoutWorkInfo.setVisibility(View.VISIBLE);
        }
        if(!AppUtils.isNullOrEmpty(currentUser.getEducation())){
            textViewEducation.setText(currentUser.getEducation());
            linearLayoutEducation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops video in the engine and sets a video profile; it does nothing when no engine has been
     * created.
     */
    private void disableLocalVideo() {
        if (rtcEngine != null) {
            rtcEngine.disableVideo();
            rtcEngine.setVideoProfile(30, false);
        }

    }


    /**
     * Must run before joinChannel and setupRemoteVideo, which do nothing or close the screen while
     * rtcEngine is null. The raw-data plugin is registered only for monitored or active calls, so
     * frame callbacks reach this activity only in those cases.
     */
    private void initRtcEngine() {
        try {
            rtcEngine = RtcEngine.create(PandaApplication.getAppContext(), getString(2131886165), agoraEventHandler);
            if (callMonitoring != null || callActive) {
                mediaDataObserverPlugin = MediaDataObserverPlugin.the();
                MediaPreProcessing.setCallback(mediaDataObserverPlugin);
                MediaPreProcessing.setVideoCaptureByteBuffer(mediaDataObserverPlugin.byteBufferCapture);
                mediaDataObserverPlugin.addVideoObserver(this);
            }
        } catch (Exception e) {
            AppUtils.logError(TAG, Log.getStackTraceString(e));
            // Any start-up failure is logged and then rethrown unchecked, so the activity does not
            // go on without an engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Reports whether the call's time allowance is used up. Example: callState 40 with
     * callStartTime2 45,000 ms ago gives 45 >= 40, so true; 30,000 ms ago gives 30 >= 40, so
     * false.
     */
    private boolean isCallTimeUp() {
        if (callState == -1) return false;

        return callState == 0 || (System.currentTimeMillis() - callStartTime2) / 1000 >= callState;
    }


    // A YUV420 frame of width x height holds width * height * 3 / 2 bytes
    private boolean isValidFrameSize(int length, int width, int height) {
        // Example: 640 x 480 needs exactly 460,800 bytes; odd or non-positive sizes are refused
        // before the length is checked.
        return width > 0 && height > 0 && width % 2 == 0 && height % 2 == 0 && length == width * height * 3 / 2;
    }


    /**
     * Decides whether an ad is due. With a counter config, it returns true only when the ad
     * counter equals 1, and then resets lastAdTimestamp. With no counter config but an enabled
     * timed config, the first call in the process only marks the hint as shown and returns false,
     * and each later call returns true. In all other cases it returns false.
     */
    final boolean checkCallAllowed() {
        AppConfig appConfig = AppUtils.getAppConfig(this);
        if (appConfig != null) {
            if (appConfig.getCounterAdConfig() != null) {
                if (AppUtils.getAdCounter(this) == 1) {
                    AppUtils.lastAdTimestamp = 0L;
                    return true;
                }
            } else if (appConfig.getTimedAdConfig() != null && appConfig.getTimedAdConfig().enabled) {
                if (!AppUtils.adHintShown) {
                    AppUtils.adHintShown = true;
                    return false;
                } else if (appConfig.getTimedAdConfig().intervalSeconds != 0) {
                    // The configured seconds are converted to milliseconds, so an interval of 90
                    // sets adIntervalMillis to 90,000.
                    adIntervalMillis = 1000 * appConfig.getTimedAdConfig().intervalSeconds;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Joins the stored channel without a token; agoraUid keeps its initial 0 unless it is set
     * elsewhere, and with 0 the engine assigns the local uid itself.
     */
    private void joinChannel() {
        if (rtcEngine != null) {
            String channelInfo = "foundChannelName:" + channelName2 + " ownAgoraUID:" + agoraUid;
            rtcEngine.joinChannel(null, channelName2, null, agoraUid);
        }
    }

    /**
     * Posts callChatWarningText once as a received system message. It does nothing when there is
     * no warning text or when the message was already posted. The first message creates the
     * adapter; after that, messages are appended and the list scrolls to the newest one.
     */
    private void sendMessage() {
        if (callChatWarningText != null) {
            if (hasStarted) return;
            hasStarted = true;
            // The adapter is created or changed only while the lock is held, so that at most one
            // adapter is built.
            synchronized (lock) {
                frameLayoutMessage.setVisibility(View.VISIBLE);
                frameLayoutMessage.setAlpha(1.0f);
                scheduleMessageHint();
                TextMessage receivedMessage = new TextMessage(null, null, null, ChatMessage.SYSTEM, ChatMessage.RECEIVED, null, callChatWarningText, false, null);
                if (chatAdapter == null) {
                    ArrayList messages = new ArrayList<>();
                    messages.add(receivedMessage);
                    chatAdapter = new MessageAdapter(messages, this);
                    recyclerViewMessage.setAdapter(chatAdapter);
                } else {
                    chatAdapter.addMessage(receivedMessage);
                    chatAdapter.notifyDataSetChanged();
                    // Scroll RecyclerView to the last added item
                    recyclerViewMessage.scrollToPosition(chatAdapter.getItemCount() - 1);
                }

            }
        }

    }

    /**
     * Click handler that opens the coin purchase dialog with the value 24.
     */
    private void onBuyCoinsClick(View view) {
        showPurchaseCoinDialog(24);
    }

    /**
     * Shows a fresh coin purchase fragment under a fixed tag, replacing any earlier one. When the
     * fragment is dismissed it calls handleEndCall, and opening it marks the call as ended.
     */
    private void showPurchaseCoinDialog(int callEnded) {
        // This transaction is begun before the old fragment is removed, so the removal is
        // committed first in its own transaction and the add follows in this one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existingFragment = fragmentManager.findFragmentByTag("purchaseCoinFragment");
        if (existingFragment != null) {
            // Remove the existing fragment from the FragmentManager
            fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
        }
        purchaseCoinFragment = PurchaseCoinFragment.newInstance(callEnded);
        purchaseCoinFragment.setDismissListener(this::handleEndCall);
        Bundle bundle = new Bundle();
        bundle.putString("pageMode", "default_gift");
        purchaseCoinFragment.setArguments(bundle);
        fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
        // State-loss commits let the dialog be added even after the activity has saved its state,
        // at the cost of it not being restored.
        fragmentTransaction.commitAllowingStateLoss();
        isCallEnded = true;
    }


    /**
     * When connected, call resources are freed first and the feedback overlay is shown, with the
     * callback stored for later; when not connected, the callback runs at once. The toast is shown
     * while the shared AppUtils.showToastOnce flag is still set, and the flag is then cleared.
     */
    private void runOrDeferAction(ExitCallback callback) {
        if (isConnected) {
            releaseResources();
            likedDislikedFramelayout.setVisibility(View.VISIBLE);
            this.feedbackCallback = callback;
            if (AppUtils.showToastOnce) {
                AppUtils.showToast(this, 2131886909, Toast.LENGTH_LONG);
                AppUtils.showToastOnce = false;
            }
        } else {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    /**
     * Each of the two parts becomes visible only when its text is non-empty; empty text leaves
     * that part as it was.
     */
    private void showVideoChatInfo(String title, String desc) {
        if (!AppUtils.isNullOrEmpty(title)) {
            constraintLayoutVideoChatInfo.setVisibility(View.VISIBLE);
            textViewVideoChatInfo.setText(title);
        }
        if (!AppUtils.isNullOrEmpty(desc)) {
            linearLayoutVideoChatDesc.setVisibility(View.VISIBLE);
            textViewVideoChatDesc.setText(desc);
        }
    }

    /**
     * View changes must happen on the UI thread, so this lets callers on other threads show the
     * skip button.
     */
    private void postShowBlurredSkipButton() {
        runOnUiThread(() -> showBlurredSkipButton());
    }

    /**
     * Frees call resources before the ad when connected. A loaded, live interstitial stores the
     * completion and is shown, and finishRequested marks that closing should follow. Otherwise the
     * completion runs at once, or, when there is none, the activity finishes.
     */
    final void showInterstitialThen(CompletionCallback completion) {
        if(isConnected){
            releaseResources();
        }
        if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isDestroyed()) {
            this.completionCallback = completion;
            finishRequested = true;
            interstitialAd.show();
        } else {
            if (completion != null) completion.onComplete2();
            else finish();
        }
    }

    /**
     * Only the event's own key code is checked; a back press hides the soft keyboard.
     */
    private void handleBackKey(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            hideKeyboard();
        }
    }

    /**
     * Hides the info panel and puts the full wait time back on the label. The countdown starts
     * only when one is not already running, so no second timer is added.
     */
    private void resetCountdownUi() {
        constraintLayoutVideoChatInfo.setVisibility(View.GONE);
        textViewVideoLeftCounter.setText(String.valueOf(audioOnlyWaitSeconds));
        if (!isCountdownRunning) {
            startVideoCountdown();
        }
    }

    /**
     * Opens the continue-conversation dialog for a popular user, replacing one that is still
     * attached. The message panel and keyboard are closed first so the dialog is not covered.
     * Profile data and the cost are passed as arguments only when currentUser is set; the timeout
     * is passed only when the call config provides one.
     */
    final void showContinueConversationDialog(int costPerMinute) {
        constraintLayoutSendMessage.setVisibility(View.GONE);
        if (isKeyboardVisible && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        hideKeyboard();
        continueDialogNeeded = false;
        if (popularUserDialog != null && popularUserDialog.isAdded()) {
            popularUserDialog.dismissAllowingStateLoss();
        }
        popularUserDialog = new PopularUserContinueConversationDialogFragment();
        popularUserDialog.setCancelable(false);
        popularUserDialog.setListener(new PopularUserContinueConversationDialogFragment.ContinueConversationListener() {
            @Override
            public void onTimerFinished() {
                continueRequested = true;
                handleConversationTimeout();
            }

            @Override
            public void onContinueClicked() {
                // A null user, null coin balance or a balance below callSpecificFirst counts as
                // too few coins: 20 coins against a need of 30 goes to handleInsufficientCoins.
                if (!(UserSession.getInstance().getUser() == null || UserSession.getInstance().getUser().getCoins() == null || UserSession.getInstance().getUser().getCoins() < callSpecificFirst)) {
                    requestConversation();
                } else {
                    handleInsufficientCoins();
                }
            }

            @Override
            public void onCancelClicked() {
                // Sets reason 12 only when no reason was chosen earlier, so an earlier end reason
                // is not overwritten.
                if (endReason == null) {
                    endReason = 12;
                }
                endCall();
            }
        });
        if (currentUser != null) {
            Bundle args = new Bundle();
            args.putString("popular_user_profile_pic", currentUser.getProfilePicUrl());
            args.putString("popular_user_profile_name", currentUser.getUserName());
            args.putInt("popular_user_age", currentUser.getAge());
            if (currentUser.getCountry() != null) {
                args.putString("popular_user_country_flag", currentUser.getCountry().getFlagUrl());
                args.putString("popular_user_country_name", currentUser.getCountry().getName());
            }
            args.putInt("costPerMinute", costPerMinute);
            if (callConfig != null && callConfig.coinRequestTimeout != null) {
                args.putInt("coinRequestTimeout", callConfig.coinRequestTimeout);
            }
            popularUserDialog.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(popularUserDialog, "continuePopularUserFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Enter key-down closes the keyboard and returns true, so the key is not handled further;
     * every other key returns false and passes on.
     */
    private boolean handleEnterKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Moves from the audio layout to the video layout and frees the audio player first. Without a
     * videoUrl the live stream is used, and the next step depends on callType: 0 starts the remote
     * block countdown, 1 shows the connected state, and other values change nothing. A set
     * videoUrl shows the player view and the call buttons at once. The call-start report needs a
     * user id and a call id, and currentUser must be non-null.
     */
    private void switchToVideoLayout() {
        constraintLayoutAudio.setVisibility(View.GONE);
        if (localPlayer != null) {
            localPlayer.stop();
            localPlayer.release();
            localPlayer = null;
        }
        // The spectrum player view is removed from the audio layout once the audio layout is no
        // longer shown.
        constraintLayoutAudio.removeView(spectrumVideoSimpleExoPlayerView);
        constraintLayoutVideo.setVisibility(View.VISIBLE);
        if (AppUtils.isNullOrEmpty(videoUrl)) {
            // A finished screen skips these steps so that no countdown or connected state starts
            // after closing.
            if (!finished) {
                if (callType == 0) {
                    startRemoteBlockCountdown();
                } else if (callType == 1) {
                    showConnectedState();
                }
            }
        } else {
            remoteVideoContainer.setVisibility(View.GONE);
            fakeVideoSimpleExoPlayerView.setVisibility(View.VISIBLE);
            framelayoutCountdownVideo.setVisibility(View.GONE);
            constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);
            buttonGift.setVisibility(View.VISIBLE);
            buttonSkipVideo.setVisibility(View.VISIBLE);
            buttonExitVideo.setVisibility(View.VISIBLE);
            buttonFavorite.setVisibility(View.VISIBLE);
            // The chat button appears only when chat is available for this call.
            if (chatAvailable) {
                buttonOpenChat.setVisibility(View.VISIBLE);
            }
        }
        if (currentUser.getUserId() != null && callId2 != null) {
            ApiClient.getInstance(this).sendCallStarted(currentUser.getUserId(), callStartTime2, callId2, channelName2);
        }
    }

    /**
     * Opens a report sheet with the given screenshot, replacing any earlier one. Choosing a reason
     * closes the sheet and sends the report. On success the screen records reason 9 if no reason
     * was set and then finishes. On error only the loading indicator is hidden, so the user stays
     * in the call.
     */
    final void showReportSheet(Bitmap screenshot) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existingFragment = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
        if (existingFragment != null) {
            fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
        }
        reportBottomSheet = new ReportBottomSheetSupportFragment();
        reportBottomSheet.setScreenshot(screenshot);
        reportBottomSheet.setReasonListener(new ReportBottomSheetSupportFragment.ReportReasonListener() {
            @Override
            public void onReasonSelected(int reason) {
                if (reportBottomSheet != null) {
                    reportBottomSheet.dismissAllowingStateLoss();
                }
                AppUtils.showLoading(VideoChatActivity.this);
                ApiClient.getInstance(VideoChatActivity.this).reportUser(currentUser, reason, screenshot, new ApiClient.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        // The response can arrive after the activity is destroyed, and in that
                        // case nothing is touched.
                        if (!isDestroyed()) {
                            AppUtils.hideLoading();
                            // For safe calls, the stored file of the reported user is processed
                            // before the screen closes.
                            if (isSafeCallEnabled) {
                                File safeFile = new File(AppUtils.getSafeCallFilePath(VideoChatActivity.this, currentUser.getUserId()));
                                AppUtils.processSafeCallFile(VideoChatActivity.this, safeFile.getAbsolutePath());
                            }
                            AppUtils.showToast(VideoChatActivity.this, 2131886708, Toast.LENGTH_SHORT);
                            if (endReason == null) {
                                endReason = 9;
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        AppUtils.hideLoading();
                    }
                });
            }
        });
        reportBottomSheet.setDismissListener(new ReportBottomSheetSupportFragment.DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the sheet hides the system bars again and keeps the screen awake, as
                // during the call.
                AppUtils.toggleSystemUi(getWindow().getDecorView(), false);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        reportBottomSheet.setCancelable(true);
        reportBottomSheet.show(fragmentManager, "reportBottomSheetFragment");
    }

    /**
     * Skips the change once the activity is destroyed, because a posted runnable may arrive late.
     */
    private void showBlurredSkipButton() {
        if (!isDestroyed()) {
            blurredSkipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the safe-mode view: it marks the screen as leaving, shows the safe-mode panel
     * and starts its timer, then hides the blur overlay and drops its bitmap so that image is no
     * longer held.
     */
    private void enableSafeMode() {
        isLeaving = true;
        imageViewCameraSafeMode.setImageResource(2131231235);
        linearLayoutSafeMode.setVisibility(View.VISIBLE);
        startSafeModeTimer();
        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
        imageviewBlur.setVisibility(View.INVISIBLE);
        imageviewBlur.setImageBitmap(null);
    }

    private void showSafetyStatusDialog() {
        // Reads translations from the app config, which must exist at this point.
        Map<String, String> translatedText = AppUtils.getAppConfig(this).getTranslations();
        // The dialog appears only when the preference allows it, safetyDialogMode is 1 and both
        // translation keys exist; if any of these fails, nothing is shown.
        if (com.galderio.meet.utilities.AppPreferences.getInstance(this).isSafetyDialogEnabled() && safetyDialogMode == 1 && translatedText != null && translatedText.containsKey("match_call_safety_dialog_title") && translatedText.containsKey("match_call_safety_dialog_description")) {
            String dialogTitle = translatedText.get("match_call_safety_dialog_title");
            String dialogDescription = translatedText.get("match_call_safety_dialog_description");

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment existingFragment = fragmentManager.findFragmentByTag("safetyStatusDialogFragment");
            if (existingFragment != null) {
                // Remove the existing fragment from the FragmentManager
                fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
            }

            safetyStatusDialog = new SafetyStatusDialogFragment();
            safetyStatusDialog.setContent(dialogTitle, dialogDescription);
            // Confirming closes the dialog if it is still attached and then schedules the safety
            // tooltip; a destroyed activity skips both.
            safetyStatusDialog.setConfirmListener(new SafetyStatusDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (!isDestroyed()) {
                        if (!safetyStatusDialog.isDetached()) {
                            safetyStatusDialog.dismissAllowingStateLoss();
                        }
                        scheduleSafetyTooltip();
                    }
                }
            });
            fragmentTransaction.add(safetyStatusDialog, "safetyStatusDialogFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
