package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIHaremMatch;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.DimensionsUtilKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType;
import com.lordavex.who.domain.mediaplayer.player.MediaTransferListener;
import com.lordavex.who.domain.mediaplayer.player.VideoScalingMode;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.CoinFunctionError;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.ErrorToastType;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener,
        View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    AppSessionManager appSessionManager;
    @Inject
    AgoraEngineManager agoraEngineManager;
    @Inject
    BeaconManager beaconManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    Lazy<MediaPlayerManager> fakeVideoPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> fakeAudioPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;
    @Inject
    WarningErrorMessageManager warningErrorMessageManager;
    @Inject
    DiagnosticManager diagnosticManager;

    String askForMatchId;
    String foundChannelName;
    APIUserProfile foundUser;
    Long otherAgoraUID;
    double receivedMatchTime;
    boolean shouldShowUserLeftToast = false;

    private boolean isStartRequestPopularUserChatOngoing;

    boolean isRemoteUserLeft;
    long callStartTime = 0L;

    private boolean isBeaconConnected = false;
    private boolean isWentToSubscriptionFragment;
    private boolean isSkipEnabledTimerRunning = false;
    private boolean isKillVideoTimerRunning = false;
    private boolean isRemoteVideoBlockTimerRunning = false;
    private APIHaremMatch apiHaremMatch = null;
    Integer leaveReason = null;

    CountDownTimer limitedConversationCountDownTimer;
    private Job killVideoTimer;

    private CountDownTimer remoteVideoBlockCountDownTimer;
    private CountDownTimer skipEnabledCountDownTimer;


    private boolean isEnterConnectionAnalyticsSent = false;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    private int limitedConversationEnabledSeconds;
    private int showCoinInfo;
    boolean isRemoteVideoEnabled;

    private boolean isLocalVideoEnabled;


    ActivityVideochatBinding binding;
    VideoChatViewModel viewModel;
    private SurfaceView localVideoSurfaceView;
    private String fakeVideoUrl;

    private CountDownTimer selfSlowConnectionCheckTimer;
    private CountDownTimer foundUserSlowConnectionCheckTimer;
    private CountDownTimer timeoutSkipEnabledCountDownTimer;


    private boolean isChatAvailable;

    //callTypeSpecific can be null
    APICallTypeSpecific callTypeSpecific;


    // Plays a prerecorded clip from videoUrl in place of a live remote stream, and makes the
    // clip's load, end and failure drive the same connect and skip flow as a real call. Any
    // exception while setting up ends the match through skipUser() unless the subscription screen
    // was opened.
    private void startFakeVideo(String videoUrl) {
        fakeVideoUrl = videoUrl;

        try {
            MediaPlayerItem videoItem = new MediaPlayerItem(videoUrl, MediaItemSource.REMOTE, MediaPlayerType.VIDEO);
            // Playback waits until the transfer finishes, so that the UI switch to the connected
            // state and the start of the clip happen together in onTransferEnd.
            videoItem.setPlayWhenReady(false);
            fakeAudioPlayerManager.get().pause();
            videoItem.setScalingMode(VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            binding.viewFakeVideo.setMediaPlayer(fakeVideoPlayerManager.get().getMediaPlayer());

            // The listener removes itself after an error or after ENDED, so one clip can trigger
            // skipUser() at most once through it and does not keep the activity referenced.
            MediaPlayerListener listener;
            fakeVideoPlayerManager.get().addListener(
                    listener = new MediaPlayerListener() {

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);

                            // Callbacks can arrive after the activity is gone; in that case only
                            // the listener is removed and no skip is attempted.
                            if (!isDestroyed()) {
                                try {
                                    diagnosticManager.sendDiagnostic(27, null);
                                } catch (Exception ignored) {

                                }
                                shouldShowUserLeftToast = true;
                                isRemoteUserLeft = true;
                                // While the subscription screen is open the match is not skipped,
                                // so the user is not taken away from that screen; the left-user
                                // flags are still set.
                                if (!isWentToSubscriptionFragment) {
                                    skipUser();
                                }
                            }

                            fakeVideoPlayerManager.get().removeListener(this);

                        }

                        @Override
                        public void onStateChanged(MediaPlayerState state) {
                            super.onStateChanged(state);
                            // Only ENDED counts as the other user leaving; other state changes are
                            // ignored.
                            if (state == MediaPlayerState.ENDED) {
                                if (!isDestroyed()) {
                                    viewModel.messageListened(foundUser.getUid(),
                                            foundChannelName, fakeVideoUrl);

                                    shouldShowUserLeftToast = true;
                                    // Leave reason 10 is recorded only for the clip ending
                                    // normally, not for the error path.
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
                @Override
                public void onTransferEnd() {
                    if (!isDestroyed()) {
                        // The transfer callback may arrive off the main thread, and every view
                        // change below needs the UI thread.
                        runOnUiThread(() -> {
                            binding.frameLayoutBlurredProfile.setVisibility(View.GONE);
                            // callStartTime is set when the clip is ready, not when the match was
                            // found, so later call timing counts only from the point the remote
                            // side becomes visible.
                            callStartTime = System.currentTimeMillis();
                            // enterConnection is sent at most once per activity, guarded by
                            // isEnterConnectionAnalyticsSent, and only when all three identifiers
                            // are present.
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
                            // The match heartbeat is tied to this activity's lifecycle, so it
                            // follows the activity instead of needing to be stopped by hand.
                            beaconManager.startMatchHeartbeat(getLifecycle(), 2,
                                    otherAgoraUID);
                            updateUserCoinAndMatch();
                            // Skip handling depends on the call type. The delayed-video types
                            // start the skip-enabled countdown. The immediate and popular types
                            // hide the skip controls, cancel both skip timers and turn local video
                            // on at once. Setting both running flags keeps these branches from
                            // running again.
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
                            // A running kill-video timer is cancelled because the remote side has
                            // now connected.
                            if (isKillVideoTimerRunning) {
                                killVideoTimer.cancel(null);
                                Timber.d("killVideoTimer cancelled from exoplayer");
                            }

                            handleTurningRemoteCameraOnUI();
                            binding.imageviewBlur.setVisibility(View.GONE);
                            // play() is called last, after the connected UI is in place, because
                            // the item was loaded with playWhenReady set to false.
                            fakeVideoPlayerManager.get().play();
                        });
                    }
                }
            });
        } catch (Exception e) {
            try {
                diagnosticManager.sendDiagnostic(26, null);
            } catch (Exception ignored) {

            }
            // Setup failure is treated like the remote user leaving. The toast flag is only set
            // while the activity is alive, but the skip itself does not check isDestroyed().
            Timber.g(e);
            if (!isDestroyed()) {
                shouldShowUserLeftToast = true;
            }
            isRemoteUserLeft = true;
            if (!isWentToSubscriptionFragment) {
                skipUser();
            }
        }
    }

    // Harem matches run a local preview and the fake remote clip. Remote video is marked enabled
    // at once because the clip is always video.
    private void startFakeVideoProcedure() {
        if (!isDestroyed()) {
            initAgoraEngineAndStartPreview();
            startFakeVideo(apiHaremMatch.getVideoUrl());
            isRemoteVideoEnabled = true;
            handleRemoteCameraOnUiForHaremUsers();
            // The coin badge is shown only when showCoinInfo is exactly 1.
            if (showCoinInfo == 1) {
                binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                binding.relativelayoutCoinAmount.setOnClickListener(this::onCoinAmountClicked);
                setVideoCoinAmount();
            }
        }
    }

    // Watchdog for the other user's connection. If it is not restarted within 7 s, it shows a
    // slowness error and skips the match. Calling this again while it exists restarts the full 7 s
    // window instead of creating a second timer.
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
                        // The self-connection watchdog is stopped first, so only one slowness
                        // error and skip comes from the pair.
                        stopSelfSlowConnectionCheckTimer();
                        warningErrorMessageManager.handleError(ErrorToastType.AGORA_FOUND_USER_SLOWNESS_ERROR, null);
                        // The skip is posted 100 ms later, which lets the error toast be queued
                        // before the match is torn down.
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

    // Switches from the countdown screen to the live call controls, then sets up the
    // limited-conversation banner for the popular call types. The follow-up step runs 1 s later.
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

        // The remote video block countdown is no longer needed once the camera phase starts.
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
            // For spending calls, countdown mode shows a fixed info text. That text hides itself
            // after previewCountdownStaticInfoDuration seconds, or stays up if no duration is
            // given. Other modes show a remaining-time banner timed by
            // limitedConversationEnabledSeconds.
            if (callTypeSpecific != null && callTypeSpecific.previewCountdownMode.intValue() == APICallTypeSpecific.MODE_COUNTDOWN) {
                binding.textviewPopularLimitedConversationHiddenTime.setText(callTypeSpecific.previewCountdownStaticInfoText);
                binding.textviewPopularLimitedConversationHiddenTime.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setBackground(ContextCompat.getDrawable(this, R.drawable.background_popular_limited_conversation_hidden_payment_time));
                binding.linearlayoutPopularLimitedConversation.setGravity(Gravity.CENTER);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.linearlayoutPopularLimitedConversation.getLayoutParams();
                layoutParams.setMargins(DimensionsUtilKt.dpToPx(8), 0, 0, DimensionsUtilKt.dpToPx(16));
                binding.linearlayoutPopularLimitedConversation.setLayoutParams(layoutParams);
                if (callTypeSpecific.previewCountdownStaticInfoDuration != null) {
                    // The duration is in seconds; for example 5 gives 5 * 1000 = 5000 ms. The
                    // product is an int, so very large values would overflow before being widened
                    // to long.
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
                binding.textviewPopularLimitedConversationRemainingTime.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setVisibility(View.VISIBLE);
                binding.linearlayoutPopularLimitedConversation.setBackgroundColor(ContextCompat.getColor(this, R.color.page_limited_conversation_background));
                binding.linearlayoutPopularLimitedConversation.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right));
                // This timer and the earning one below have empty callbacks; they only keep the
                // reference in limitedConversationCountDownTimer. A new one replaces any earlier
                // reference without cancelling it.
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
            // The earning text is shown only when a callTypeSpecific exists and has no
            // coinRequestTimeout.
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
            new Handler().postDelayed(this::onOpeningCameraDelayElapsed, 1000L);
        } catch (Exception ignored) {

        }
    }

    // The progress dialog and the ongoing flag are set before the request, so the result handling
    // can close the dialog and tell this request apart.
    private void startRequestPopularUserChat() {
        GenericProgressDialog.Companion.show(this);
        isStartRequestPopularUserChatOngoing = true;

        viewModel.acceptCoinEarningPublicCall(foundUser.getUid(), receivedMatchTime, callStartTime,
                askForMatchId, foundChannelName);
    }

    // Watchdog for the local connection. It mirrors the found-user watchdog: 7 s, restarted on
    // each call, and it cancels the other watchdog before it skips.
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

    // After 10 s the right-side buttons come back, with the exit button kept INVISIBLE rather than
    // GONE so it still holds its layout space. Each call creates a new timer and overwrites the
    // field, so an earlier timer can no longer be cancelled through it.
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

    // Switches the engine's local video, the preview surface and the UI between on and off. The
    // surface may not exist yet, so it is null-checked.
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

    // Coin info from an error response is always stored and applied to the settings. A toast
    // appears only for error code ERROR_CODE_51_B with a message that is not empty.
    private void updateCoinInfoFromErrorAndShowToastIfNecessary(CoinFunctionError coinFunctionError) {
        coinInfoManager.setCoinInfo(coinFunctionError.getCoinInfo(), 89);
        APIWelcomeSettings.applyCoinInfoToSettings(coinFunctionError.getCoinInfo(), this);

        if ((coinFunctionError.getApiErrorCode() != null) &&
                (coinFunctionError.getApiErrorCode().intValue() == APIError.ERROR_CODE_51_B) &&
                (coinFunctionError.getMessage() != null) &&
                (!StringExtensionsKt.isNullOrEmpty(coinFunctionError.getMessage()))
        ) {
            ContextExtensionKt.showToast(this, coinFunctionError.getMessage(), null, 0);
        }
    }

}
