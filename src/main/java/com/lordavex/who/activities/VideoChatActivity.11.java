package com.lordavex.who.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.exception.NullApiWelcomeSettingsException;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.CoroutineExtensionKt;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.animation.Animation;
import com.lordavex.who.domain.animation.AnimationListener;
import com.lordavex.who.domain.animation.AnimationRunner;
import com.lordavex.who.domain.animation.BaseAnimation;
import com.lordavex.who.domain.animation.animations.VipEnterAnimation;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType;
import com.lordavex.who.domain.mediaplayer.player.MediaTransferListener;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.VideoCallUserActionMessageType;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity
        implements VideoProcessListener, View.OnClickListener,
        KeyboardHeightObserver, MenuOptionSelectListener,
        HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    private boolean isPrivatePopUpCanceled = false;
    private final AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationFinished(Animation animation) {
            if (animation instanceof VipEnterAnimation) {
                clearVipUserEnterAnimations();
            }
        }
    };
    @Inject
    KeyValueStorage keyValueStorage;
    ActivityVideochatBinding binding;
    APIUserProfile foundUser;
    String foundChannelName;
    String askForMatchId;
    double receivedMatchTime;
    boolean isOnlyVoiceChat;
    @Inject
    BeaconManager beaconManager;
    boolean shouldShowUserLeftToast = false;
    boolean isRemoteUserLeft;
    VideoChatViewModel viewModel;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    Lazy<AnimationRunner> animationRunner;
    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> fakeAudioPlayerManager;
    long callStartTime = 0L;
    private boolean shouldShowTooltipVoiceOnReportButton;
    private boolean isBeaconConnected = false;
    private CountDownTimer safeModeVisibilityCountDownTimer;
    private boolean isSkipEnabledTimerRunning = false;
    private Job killVideoTimer;
    private boolean isKillVideoTimerRunning = false;
    private Job coinPricedChatTimer;
    private CountDownTimer messageVisibilityCountDownTimer;
    private boolean isRemoteVideoBlockTimerRunning = false;
    Integer leaveReason = null;
    private boolean isEnterConnectionAnalyticsSent = false;
    private Job cameraAndMicOffInfoTimer;
    private CountDownTimer autoSkipCountDownTimer;
    private boolean isWentToSubscriptionFragment;
    private boolean isBotMatch;
    private boolean isChatAvailable;
    private boolean isFromWeb;
    private ArrayList<VideoCallUserActionMessageType> videoCallUserActionMessageTypeList;
    private String fakeVideoUrl;
    private String fakeAudioUrl;
    /**
     * Volatile because it may be read from callbacks running off the main thread.
     */
    private volatile boolean isSafeModeOpen;
    private boolean isVideoFake;
    Long otherAgoraUID;
    private MatchSafetyStatus safetyStatus;
    private int showCallSafetyDialog;
    private boolean privatePopupAnimationCleared;
    private boolean vipEnterAnimationCleared;
    boolean isRemoteVideoEnabled;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;

    private void showRemoveVideoView() {
        binding.viewAudio.setVisibility(View.GONE);
        releaseMediaPlayer(spectrumMediaPlayerManager);
        binding.viewAudio.removeView(binding.viewSoundVideo);
        binding.viewVideo.setVisibility(View.VISIBLE);

        // A non-empty fake video URL takes the fake-video path and marks the call as fake;
        // otherwise the real remote video is gated by the call type.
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
        // The camera-open event is reported only when both the remote uid and the match id are
        // known; channel name may still be null here.
        if (foundUser.getUid() != null && askForMatchId != null) {
            viewModel.matchCameraOpen(foundUser.getUid(), this.callStartTime, askForMatchId, foundChannelName);
        }
    }

    private void showReportFragment(Bitmap bitmap) {
        ReportUserBottomSheetFragment reportUserBottomSheetFragment = ReportUserBottomSheetFragment.newInstance(getReportActionListener(bitmap), bitmap);

        // Web users in a paid private match get the report sheet without the nudity option.
        if (isFromWeb && safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("report_dialog_nudity_visibility", false);
            reportUserBottomSheetFragment.setArguments(bundle);
        }

        NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), reportUserBottomSheetFragment, "reportBottomSheetFragment", false);
    }

    private void showSafeMode() {
        isSafeModeOpen = true;
        binding.imageviewSafeMode.setImageResource(R.drawable.ic_camera_no_safe_mode);
        binding.linearlayoutSafeMode.setVisibility(View.VISIBLE);
        startDisappearSafeModeCountDownTimer();
        binding.imageviewBlur.setVisibility(View.INVISIBLE);

        // The blur info message is hidden only while remote video is on and face blur is active.
        if (isRemoteVideoEnabled && isFaceBlurActive())
            binding.linearlayoutBlurInfoMessage.setVisibility(View.GONE);
    }

    private void showSafetyStatusBadge(boolean isPrivate) {
        ViewExtensionsKt.setVisible(binding.textViewSafetyStatusSafe, !isPrivate);
        ViewExtensionsKt.setVisible(binding.textViewSafetyStatusPrivate, isPrivate);
    }

    private void showSafetyStatusPrivateDialogIfAnimationCleared() {
        if (privatePopupAnimationCleared) {
            showSafetyStatusPrivateDialogIfNecessary();
        } else {
            // Give the private popup animation time to finish before trying again
            final Handler handler = new Handler();
            // Retries after 3133 ms instead of polling; the delayed callback runs on the looper of
            // the thread that created this Handler.
            handler.postDelayed(() -> onSafetyStatusPrivateDialogDelayFinished(), 3133);
        }
    }

    private void showSafetyStatusPrivateDialogIfNecessary() {
        // Only the value 1 enables the dialog; any other number suppresses it.
        if (showCallSafetyDialog != 1 || isPrivatePopUpCanceled)
            return;

        // Set before the settings lookup so the dialog is attempted at most once per activity,
        // even when settings turn out to be null and nothing is shown.
        isPrivatePopUpCanceled = true;
        APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
        if (apiWelcomeSettings == null) {
            Timber.g(new NullApiWelcomeSettingsException());
            return;
        }

        // The shown flag is read asynchronously, so the dialog decision happens in the callback
        // with the settings captured here.
        keyValueStorage.readField(keyValueStorage::isSafetyStatusOnMatchShown,
                shown -> onSafetyStatusOnMatchShownRead(apiWelcomeSettings, shown));
    }

    final void showToolTipOnReportButton(boolean isFirstCall) {
        final Handler handler = new Handler();
        handler.postDelayed(() -> showReportButtonTooltip(isFirstCall), 2000);
    }

    private void showToolTipOnlSafetyStatusPrivate() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> showSafetyStatusPrivateTooltip(), 1500);
    }

    private void showUserActionInfoText(VideoCallUserActionMessageType videoCallUserActionMessageType) {
        if (videoCallUserActionMessageType == VideoCallUserActionMessageType.MIC_OFF) {
            binding.textviewCameraMicOffInfo.setText(R.string.mic_state_off);
        } else if (videoCallUserActionMessageType == VideoCallUserActionMessageType.CAMERA_OFF) {
            binding.textviewCameraMicOffInfo.setText(R.string.who_camera_off);
        }
        binding.textviewCameraMicOffInfo.setVisibility(View.VISIBLE);
        // Consumes the head of the pending message queue after showing it; an empty list is left
        // untouched.
        if (!videoCallUserActionMessageTypeList.isEmpty()) {
            videoCallUserActionMessageTypeList.remove(0);
        }
    }

    private void showUserLeftToastIfRequired() {
        if (this.shouldShowUserLeftToast) {
            ContextExtensionKt.showToast(this.getApplicationContext(), null, R.string.user_left_call, Toast.LENGTH_SHORT);
            this.shouldShowUserLeftToast = false;
        }
    }

    private void showVipEntered(APIUserProfile userProfile) {
        // After destroy the binding views must not be animated, so only the cleanup runs.
        if (!isDestroyed()) {
            vipEnterAnimationCleared = false;
            // Without a VIP state or name there is nothing to show; the flag is set back to
            // cleared so waiters are not blocked.
            if (userProfile.getVipState() == null || userProfile.getName() == null) {
                vipEnterAnimationCleared = true;
                return;
            }

            APIVIPState apiVipState = userProfile.getVipState();
            String userName = userProfile.getName();
            BaseAnimation vipEnterAnimation = new VipEnterAnimation(binding.vipUserEnterContainer, false, userName, apiVipState);
            // The listener clears the enter animations once this animation finishes.
            vipEnterAnimation.addListener(animationListener);
            animationRunner.get().play(vipEnterAnimation, null, null);
        } else {
            clearVipUserEnterAnimations();
        }
    }

    private void startAutoSkipCountDownTimer(int totalSeconds) {
        // Duration is computed in int arithmetic before widening to long, so totalSeconds above
        // about 2.1 million would overflow; a value of 30 gives a 30000 ms countdown ticking once
        // per second.
        autoSkipCountDownTimer =
                new CountDownTimer(totalSeconds * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // do nothing
                    }

                    public void onFinish() {
                        // Keep a leave reason set earlier; only fall back to 21 when nothing else
                        // recorded why the call ended.
                        if (leaveReason == null)
                            leaveReason = 21;
                        final Bundle bundle = new Bundle();
                        bundle.putInt("pageFrom", 7);
                        bundle.putString("pageMode", "default");
                        bundle.putBoolean("continueSearch", true);
                        // Navigation to the purchase screen is issued before this activity
                        // finishes, so the bundle asks it to continue searching afterwards.
                        NavigationExtensionKt.navigateToPurchaseActivity(VideoChatActivity.this.getSupportFragmentManager(), VideoChatActivity.this, null, bundle, null);
                        finishWithLog(19);
                    }
                };
        autoSkipCountDownTimer.start();
    }

    private void startCameraAndMicOffInfoTimer() {
        // An active timer is reused so overlapping calls never schedule duplicate ticks.
        if (cameraAndMicOffInfoTimer != null && cameraAndMicOffInfoTimer.isActive())
            return;

        // First tick after 2000 ms, then every 250 ms.
        cameraAndMicOffInfoTimer = CoroutineExtensionKt.schedule(this, 2 * 1000, 250, Dispatchers.c(), true,
                () -> onCameraAndMicOffInfoTimerTick());
    }

    private void startCoinPricedChatTimer() {
        // Voice-only calls show the isolated-region time label only while the muted label is
        // hidden; video calls always show the regular label.
        if (isOnlyVoiceChat && binding.textviewMuted.getVisibility() == View.GONE)
            binding.textviewConversationTimeIsolatedRegion.setVisibility(View.VISIBLE);
        else if (!isOnlyVoiceChat)
            binding.textviewConversationTime.setVisibility(View.VISIBLE);

        // The counter lives across ticks of the per-second job; each tick receives the same
        // instance.
        AtomicInteger minutes = new AtomicInteger();
        coinPricedChatTimer = CoroutineExtensionKt.scheduleEverySecond(this, () -> onCoinPricedChatTimerTick(minutes));
    }

    private void startDisappearAnimationCountDownTimer() {
        // Created once and then restarted, so a new message resets the 7000 ms window instead of
        // stacking timers.
        if (messageVisibilityCountDownTimer == null) {
            messageVisibilityCountDownTimer =
                    new CountDownTimer(7000L, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // do nothing
                        }

                        public void onFinish() {
                            // The timer can finish after the activity is destroyed, so views are
                            // touched only while it is alive.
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

    private void startDisappearSafeModeCountDownTimer() {
        // Same reuse pattern as the message timer: showing safe mode again restarts the 5000 ms
        // window.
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

    private void startFakeRecording(String fakeAudioUrl) {
        this.fakeAudioUrl = fakeAudioUrl;
        try {
            final MediaPlayerItem mediaPlayerItem = new MediaPlayerItem(fakeAudioUrl, MediaItemSource.REMOTE, MediaPlayerType.VIDEO);
            // Loaded paused; playback starts only once the transfer completes and the connected
            // state is set up.
            mediaPlayerItem.setPlayWhenReady(false);
            // Pauses any previous playback before the new listener and media are attached.
            fakeAudioPlayerManager.get().pause();
            final MediaPlayerListener mediaPlayerListener = new MediaPlayerListener() {
                @Override
                public void onError(final Exception exception) {
                    super.onError(exception);

                    if (!VideoChatActivity.this.isDestroyed()) {
                        try {
                            // Diagnostic failures are swallowed so they cannot stop the skip that
                            // follows.
                            diagnosticManager.sendEvent(27, null);
                        } catch (Exception ignored) {
                        }

                        // A playback error is treated as the remote user leaving.
                        shouldShowUserLeftToast = true;
                        isRemoteUserLeft = true;
                        // No skip while the subscription screen is open, so the user is not moved
                        // away from it.
                        if (!VideoChatActivity.this.isWentToSubscriptionFragment) {
                            skipUser();
                        }
                    }
                }

                @Override
                public void onStateChanged(final MediaPlayerState state) {
                    super.onStateChanged(state);
                    // Natural end of the recording counts as the user leaving, with leave reason
                    // 7, after reporting the message as listened.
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
                @Override
                public void onTransferEnd() {
                    // Transfer may finish after destroy; the UI switch is then dropped.
                    if (VideoChatActivity.this.isDestroyed()) return;
                    // Transfer completion may arrive off the main thread, so view updates are
                    // posted to the UI thread.
                    runOnUiThread(this::onConnected);
                }

                private void onConnected() {
                    binding.frameLayoutBlurredProfile.setVisibility(View.GONE);
                    // Call time is measured from media readiness, not from activity start.
                    callStartTime = System.currentTimeMillis();
                    // Enter-connection analytics are sent at most once, and only when uid, match
                    // id and channel are all present.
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
                    // The heartbeat is tied to this lifecycle, so it stops with the activity.
                    beaconManager.startMatchHeartbeat(getLifecycle(), 2, otherAgoraUID);
                    updateUserCoinAndMatch();
                    // The skip timer may already have been started by another path; it is started
                    // only if not yet running.
                    if (!isSkipEnabledTimerRunning) {
                        Timber.d("isSkipEnabledTimerRunning from exoplayer");
                        runSkipEnabledSecondsTimer();
                    }
                    // Once media is connected the kill timer no longer applies and is cancelled.
                    if (isKillVideoTimerRunning) {
                        killVideoTimer.cancel(null);
                        Timber.d("killVideoTimer cancelled from exoplayer");
                    }

                    // Both players start together so the spectrum visual follows the fake audio.
                    spectrumMediaPlayerManager.get().play();
                    fakeAudioPlayerManager.get().play();
                }

            };
            fakeAudioPlayerManager.get().loadMedia(this, mediaPlayerItem, mediaTransferListener);
        } catch (Exception e) {
            try {
                diagnosticManager.sendEvent(26, null);
            } catch (Exception ignored) {
            }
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

}
