package com.lordavex.who.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.agora.VideoSnapshotReason;
import com.lordavex.who.agora.VideoType;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.DimensionsUtilKt;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.fragments.SafetyStatusDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.VideoCallUserActionMessageType;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.tooltip.Tooltip;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener,
        KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    AgoraVideoManager agoraVideoManager;
    @Inject
    AgoraEngineManager agoraEngineManager;
    @Inject
    AskForMatchUpdateManager askForMatchUpdateManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    BeaconManager beaconManager;
    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;
    @Inject
    JsonSerializer jsonSerializer;
    APICallTypeSpecific callTypeSpecific;


    double receivedMatchTime;
    String askForMatchId;
    APIUserProfile foundUser;
    String foundChannelName;
    Long otherAgoraUID;
    APIPublicCallMonitoring callMonitoring;
    private final Handler mHandler;
    VideoChatViewModel viewModel;
    ActivityVideochatBinding binding;
    boolean isRemoteUserLeft;
    boolean shouldShowUserLeftToast = false;
    private boolean isCallPrivate = false;
    private int callTimeInSeconds = 0;
    long callStartTime = 0;
    private boolean isBeaconConnected = false;
    private boolean isSkipEnabledTimerRunning = false;
    private int killVideoSeconds = 20;
    private boolean isKillVideoTimerRunning = false;
    private boolean isRemoteVideoBlockTimerRunning = false;
    Integer leaveReason = null;
    private boolean isEnterConnectionAnalyticsSent = false;
    private boolean isRtcVideoEnabled = false;
    private boolean shouldShowTooltipVoiceOnReportButton;
    private int popularCallCostPerMinute;
    private boolean shouldShowPopularUserContinueConversationFragment;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    private boolean isWentToSubscriptionFragment;
    private APIFaceBlurSettings faceBlurSettings;
    private int showCoinInfo;
    private CountDownTimer skipEnabledCountDownTimer;
    private CountDownTimer timeoutSkipEnabledCountDownTimer;
    private boolean killVideoTimeTriggered;
    volatile boolean isLocalFrameSwitchedToRemoteFrame;
    private volatile boolean isSafeModeOpen;
    boolean isStopBeaconCalled;
    private MatchSafetyStatus safetyStatus;
    private SafetyStatusDialogFragment safetyStatusDialogFragment;
    private APIUserProfile selfProfile;
    private KeyboardHeightProvider keyboardHeightProvider;
    private Job cameraAndMicOffInfoTimer;
    private ArrayList<VideoCallUserActionMessageType> videoCallUserActionMessageTypeList;
    private Job killVideoTimer;

    private void handleRemoteUserReady() {
        logMatchCallEvent("onRemoteUserIsReady", true, createBundleForMatchCallEvent());

        binding.frameLayoutBlurredProfile.setVisibility(View.GONE);

        callStartTime = System.currentTimeMillis();

        // enterConnection needs the user id, match id and channel name, and runs at most once per
        // activity through isEnterConnectionAnalyticsSent.
        if (foundUser.getUid() != null && askForMatchId != null && foundChannelName != null) {
            if (!isEnterConnectionAnalyticsSent) {
                isEnterConnectionAnalyticsSent = true;
                viewModel.enterConnection(foundUser.getUid(), receivedMatchTime, askForMatchId, foundChannelName);
            }
        }

        // The coin info and match allowance held for the pending match are copied into
        // coinInfoManager first. They are then cleared below, so this copy happens only once per
        // match.
        coinInfoManager.setCoinInfo(askForMatchUpdateManager.getCoinInfo(), 91);
        APIWelcomeSettings.applyCoinInfoToSettings(askForMatchUpdateManager.getCoinInfo(), this);
        coinInfoManager.setMatchAllowance(askForMatchUpdateManager.getMatchAllowance());
        setVideoCoinAmount();
        Timber.d("connected real user coinInfo: %s", jsonSerializer.serialize(askForMatchUpdateManager.getCoinInfo()));
        Timber.d("connected real user matchAllowance: %s", jsonSerializer.serialize(askForMatchUpdateManager.getMatchAllowance()));
        // Clearing must come after the copy and the logging above, since both read these values.
        askForMatchUpdateManager.setCoinInfo(null);
        askForMatchUpdateManager.setMatchAllowance(null);

        stopFoundUserSlowConnectionCheckTimer();
        binding.textviewConnectionStatus.setText(R.string.connected);

        binding.buttonReport.setVisibility(View.VISIBLE);
        setMarginToTheReportIcon();
        if (shouldShowTooltipVoiceOnReportButton) {
            showToolTipOnReportButton(true);
        }

        // Calls with the 35 second reveal play the spectrum audio and, outside the cafe variant,
        // show the sound view until video opens.
        if (callType == MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS) {
            spectrumMediaPlayerManager.get().play();
            if (!BuildConfig.Companion.isCafeVariant()) {
                binding.viewSoundVideo.setVisibility(View.VISIBLE);
            }
        }
        if (callType == MatchCallType.POPULAR_COIN_EARNING) {
            binding.linearlayoutPopularUserGainsPerMinute.setVisibility(View.VISIBLE);
            // isCallPrivate follows safetyStatus only for POPULAR_COIN_EARNING calls. Any other
            // status leaves it and the badge unchanged.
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
                    onCoinAmountClicked(v);
                }
            });
            setVideoCoinAmount();
        }

        isBeaconConnected = true;
        beaconManager.startMatchHeartbeat(getLifecycle(), 2, otherAgoraUID);

        // The skip timer starts only once. The timed call types run the countdown, while the
        // immediate and popular types cancel any pending skip timers and open the camera straight
        // away.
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

                // isRtcVideoEnabled keeps enableVideo from being called twice. Local video stays
                // off at this point.
                if (!isRtcVideoEnabled) {
                    isRtcVideoEnabled = true;

                    agoraEngineManager.enableVideo();
                    agoraEngineManager.enableLocalVideo(false);
                }
            }
        }
        // A kill video timer left over from an earlier disconnect is cancelled when the remote
        // user is ready.
        if (isKillVideoTimerRunning) {
            killVideoTimer.cancel(null);
            Timber.d("killVideoTimer cancelled from onUserJoined");
        }
        // Auto skip runs only when the call type settings give a duration.
        if (callTypeSpecific != null && callTypeSpecific.autoSkipDuration != null) {
            startAutoSkipCountDownTimer(callTypeSpecific.autoSkipDuration);
        }
        checkVipAnimation();
        initFaceUnity();
    }

    private void goToSearchAfterRemoteLeft() {
        if (!shouldShowInterstitialAd()) {
            goToSearchOrRewardedAdAction();
        } else {
            showInterstitialAd(() -> {
                goToSearchOrRewardedAdAction();
            });
        }
    }

    private void onCoinPurchaseToChatPopularUserResultCode(int fragmentId, int requestCode) {
        Timber.k(requestCode + "");
        isWentToSubscriptionFragment = false;

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        // The purchase result handlers share one order of checks: a remote user who left is
        // handled first, then a kill video timeout, and only then does the call resume.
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
            // A request code of -1 counts as a successful purchase. The popular chat is requested
            // only if the coin balance covers at least one minute at popularCallCostPerMinute.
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

    private void onCoinPurchaseToChatPopularUserResultFlag(boolean isPurchased) {
        Timber.k(isPurchased + "");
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
            // The chat is requested only after a purchase and only when the coin balance is at
            // least the per-minute cost. A null coin info or coin count skips the request.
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

    private Unit onFaceUnityVisibilityChanged(Boolean isVisible) {
        // The face effect settings are saved and non-essential UI is hidden only when the panel
        // closes. Opening the panel changes nothing here.
        if (!isVisible) {
            saveFaceUnityBackup();
            changeVisibilityOfNonEssentialUI(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    private void onPopularUserContinueConversationTimeout() {
        // A leave reason that was already set is kept. Otherwise this timeout is recorded as 15.
        if (leaveReason == null) {
            leaveReason = 15;
        }
        skipUser();
    }

    /**
     * Blur is shown only when it is configured initially, the local and remote frames are not
     * swapped, and safe mode is closed. Forced blur hides the info message button.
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
     * Bitmaps posted to the handler may arrive after the activity is destroyed, so they are
     * dropped at that point.
     */
    private void blurRemoteVideoFrameIfActive(Bitmap bitmap) {
        if (isDestroyed()) {
            return;
        }

        blurRemoteVideoFrame(bitmap);
    }

    private void postRemoteVideoFrameBlur(Bitmap bitmap) {
        // Blurring is posted through mHandler so it runs on that handler's thread rather than the
        // caller's.
        mHandler.post(() -> blurRemoteVideoFrameIfActive(bitmap));
    }

    private void goToSearchAfterKillVideo() {
        goToSearchOrRewardedAdAction();
    }

    private Unit runKillVideoTimerCheck() {
        if (isDestroyed()) {
            return Unit.INSTANCE;
        }
        // The beacon deadline is the last heartbeat time plus killVideoSeconds; with the default
        // of 20, a beacon last seen at 12:00:00 expires after 12:00:20.
        Date lastBeaconDate = new Date(beaconManager.getLastUpdateDate().getTime() + (killVideoSeconds * 1000));
        Date now = new Date();
        // Once the deadline passes, the call is torn down. An earlier leaveReason is kept, so 6
        // applies only when no other reason was set first.
        if (now.after(lastBeaconDate)) {
            if (leaveReason == null) {
                leaveReason = 6;
            }
            // isStopBeaconCalled guards stopBeaconJob so it runs at most once, even if this check
            // fires again before the timer cancel takes effect.
            if (!isStopBeaconCalled) {
                isStopBeaconCalled = true;
                beaconManager.stopBeaconJob();
            }
            killVideoTimer.cancel(null);
            leaveChannel();
            shouldShowUserLeftToast = true;
            binding.buttonSkipvideoTime.setVisibility(View.GONE);
            // killVideoTimeTriggered lets the coin purchase result handlers send the user to
            // search on return instead of resuming the call.
            killVideoTimeTriggered = true;
            // While a purchase screen is open, navigation is deferred to the purchase result
            // handlers, which check killVideoTimeTriggered.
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

    private Unit runPublicCallTimerTick() {
        if (isDestroyed()) {
            return Unit.INSTANCE;
        }
        // callTimeInSeconds counts ticks, so it equals elapsed seconds only if this runs once per
        // second. A monitoring snapshot is requested when the count appears in the timing list.
        callTimeInSeconds++;
        if (callMonitoring != null && callMonitoring.getTiming() != null) {
            if (callMonitoring.getTiming().contains(callTimeInSeconds)) {
                // Direction 1 snapshots the local video; any other value snapshots the remote
                // video.
                VideoType videoType = callMonitoring.getDirection() == 1
                        ? VideoType.LOCAL : VideoType.REMOTE;
                agoraVideoManager.addSnapshotRequest(videoType, VideoSnapshotReason.MONITOR);
            }
        }
        return Unit.INSTANCE;
    }

    private void onGlobalRegionSetup() {
        loadFoundUserBlurredProfilePictureIntoRemoteFrame();
        handleTurningRemoteMicrophoneOnUI();
    }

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
     * These static handlers take a possibly null listener and skip the call when it is null.
     */
    private static void onPaidCallNotEarnedCoinDialogClicked(
            VideoChatActivity.PaidCallNotEarnedCoinDialogListener thisRef, DialogInterface dialog, int which) {
        if (thisRef != null) thisRef.onCloseCallConfirmed();
    }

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
            // The popular user continue prompt is shown again only if the flag asks for it. The
            // coin display is refreshed afterward either way.
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
            setVideoCoinAmount();
        }
    }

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

    private void onSafetyStatusDialogCheck(APIWelcomeSettings welcomeSettings, Boolean shouldShowSafetyStatusDialog) {
        Map<String, String> uiStrings = welcomeSettings.getUiStrings();
        // The safety dialog is built only when the caller reports that it should not be shown
        // otherwise and both title and description strings are present.
        if (!shouldShowSafetyStatusDialog && uiStrings != null) {
            if (uiStrings.containsKey("match_call_safety_dialog_title") && uiStrings.containsKey("match_call_safety_dialog_description")) {
                String title = uiStrings.get("match_call_safety_dialog_title");
                String description = uiStrings.get("match_call_safety_dialog_description");

                safetyStatusDialogFragment = new SafetyStatusDialogFragment();
                safetyStatusDialogFragment.setTitleAndDescription(title, description, true);
                safetyStatusDialogFragment.setDialogFragmentClosedListener(new SafetyStatusDialogFragment.OnDialogFragmentClosed() {
                    @Override
                    public void onClosed() {
                        // The close callback can run after the activity is destroyed, so it
                        // returns early at that point.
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
            tooltip.o();
        }
    }

    private void createReportButtonTooltip(boolean isRemoteSpeaking) {
        final Tooltip tooltip = new Tooltip.Builder(isRemoteSpeaking ? binding.buttonReport : binding.imageviewReport)
                .L(R.string.report_inappropriate_behavior)
                .J(DimensionsUtilKt.dpToPx(8))
                .N(getResources().getColor(R.color.white))
                .K(DimensionsUtilKt.dpToPx(5))
                .H(getResources().getColor(R.color.jazzberry_jam))
                .I(false)
                .O();

        // The report tooltip closes after 3 seconds. The close step checks isDestroyed because the
        // delay can outlast the activity.
        new Handler().postDelayed(() -> dismissReportTooltip(tooltip), 3000);
    }

    private void dismissSafetyStatusTooltip(Tooltip tooltip) {
        if (isDestroyed()) return;
        if (null != tooltip) {
            tooltip.o();
        }
    }

    private void createSafetyStatusPrivateTooltip() {
        if (isDestroyed()) {
            return;
        }
        final Tooltip tooltip = new Tooltip.Builder(binding.textViewSafetyStatusPrivate)
                .L(R.string.private_status_tooltip)
                .J(DimensionsUtilKt.dpToPx(8))
                .N(getResources().getColor(R.color.white))
                .K(DimensionsUtilKt.dpToPx(5))
                .H(getResources().getColor(R.color.jazzberry_jam))
                .I(false)
                .O();

        // The private status tooltip closes after 5 seconds, with the same destroyed check.
        new Handler().postDelayed(() -> dismissSafetyStatusTooltip(tooltip), 5000);

    }

    private void goToSearchAfterSkipUser() {
        if (!shouldShowInterstitialAd()) {
            goToSearchOrRewardedAdAction();
        } else {
            showInterstitialAd(() -> {
                goToSearchOrRewardedAdAction();
            });
        }
    }

    private Unit onCameraAndMicOffInfoTick() {
        if (isDestroyed()) {
            return Unit.INSTANCE;
        }

        // Each tick shows the first pending message. Once the list is empty, the info text is
        // hidden and the timer cancels itself.
        if (!videoCallUserActionMessageTypeList.isEmpty()) {
            showUserActionInfoText(videoCallUserActionMessageTypeList.get(0));
        } else {
            binding.textviewCameraMicOffInfo.setVisibility(View.GONE);
            cameraAndMicOffInfoTimer.cancel(null);
        }
        return Unit.INSTANCE;
    }

    interface UserHasVotedForLikedOrNotListener {
        void onUserHasVotedForLikedOrNot();
    }

    interface PaidCallNotEarnedCoinDialogListener {
        void onCloseCallConfirmed();
    }
}
