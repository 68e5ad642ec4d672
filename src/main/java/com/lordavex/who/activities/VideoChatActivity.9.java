package com.lordavex.who.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.agora.VideoSnapshotReason;
import com.lordavex.who.agora.VideoType;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.core.extension.CoroutineExtensionKt;
import com.lordavex.who.core.extension.DimensionsUtilKt;
import com.lordavex.who.core.extension.ImageExtensionsKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    AgoraEngineManager agoraEngineManager;
    private String agoraEngineSessionId;
    Integer agoraErrorCode;
    @Inject
    AgoraVideoManager agoraVideoManager;
    String askForMatchId;
    @Inject
    AskForMatchUpdateManager askForMatchUpdateManager;
    private CountDownTimer autoSkipCountDownTimer;
    @Inject
    BeaconManager beaconManager;

    ActivityVideochatBinding binding;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    Lazy<MediaPlayerManager> fakeAudioPlayerManager;
    private String fakeAudioUrl;
    @Inject
    Lazy<MediaPlayerManager> fakeVideoPlayerManager;

    String foundChannelName;
    APIUserProfile foundUser;
    boolean isOnlyVoiceChat;
    @Inject
    KeyValueStorage keyValueStorage;
    private Job killVideoTimer;

    private CountDownTimer leftToVideoCountDownTimer;

    CountDownTimer limitedConversationCountDownTimer;


    private MessageAdapter messageAdapter;
    private CountDownTimer messageVisibilityCountDownTimer;
    CountDownTimer popularUserContinueConversationTimeoutTimer;
    @Inject
    Lazy<PrivateCallManager> privateCallManager;
    private Job publicCallTimer;
    double receivedMatchTime;
    private CountDownTimer remoteVideoBlockCountDownTimer;
    private CountDownTimer safeModeVisibilityCountDownTimer;
    private APIUserProfile selfProfile;
    private boolean shouldIncludeFrameForPublicReport;
    private CountDownTimer skipEnabledCountDownTimer;
    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;
    private CountDownTimer timeoutSkipEnabledCountDownTimer;
    VideoChatViewModel viewModel;
    private boolean isAgoraEngineReset = false;
    private boolean isFaceFilterActive = false;
    private boolean isLocalVideoEnabled;
    private Boolean isFaceDetectedDuringMatch;
    private int callTimeInSeconds = 0;
    long callStartTime = 0;
    private int skipEnabledSeconds = 10;
    private boolean isSkipEnabledTimerRunning = false;
    private int leftToVideoSeconds = 30;
    private boolean isLeftToVideoTimerRunning = false;
    private boolean isKillVideoTimerRunning = false;
    private int remoteVideoBlockSeconds = 3;
    private boolean isRemoteVideoBlockTimerRunning = false;
    Integer leaveReason = null;
    private boolean releaseActivityFunctionCalled = false;
    private boolean isRtcVideoEnabled = false;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    private boolean isKeyboardOpen;
    boolean isStopBeaconCalled;
    APIPublicCallMonitoring callMonitoring;
    boolean isPublicCallTimerRunning;

    private final ThreadPoolExecutor glideThreadPoolExecutor;
    private final IRtcEngineEventHandler agoraEventHandler;

    //region Private methods

    private void releaseActivity() {
        Timber.d("releaseActivity");
        // Returning here on a destroyed activity means none of the cleanup below runs, including
        // the once-only guard.
        if (isDestroyed()) {
            return;
        }
        destroyFaceUnity();
        ((PrivateCallManager) this.privateCallManager.get()).onVideoActivitiesClosed();
        // The face filter teardown and the private call notification above run on every call, but
        // everything below runs at most once per activity, guarded by this flag.
        if (releaseActivityFunctionCalled) {
            return;
        }
        this.releaseActivityFunctionCalled = true;
        // The beacon job is stopped at most once even if other paths also set isStopBeaconCalled.
        if (!this.isStopBeaconCalled) {
            this.isStopBeaconCalled = true;
            this.beaconManager.stopBeaconJob();
        }
        // A missing leave reason is reported as 0 so the analytics event always carries a value;
        // it must be set before sendLeaveMatchToTheAnalytics reads it.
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
        // Executor shutdown, Glide clearing and listener removal may fail late in teardown; any
        // exception is swallowed so the release still completes.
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
     * finish and release are both called, in that order, on the lazily provided player; calling
     * get creates the player if it was never used.
     */
    private void releaseMediaPlayer(Lazy<MediaPlayerManager> lazy) {
        lazy.get().finish();
        lazy.get().release();
    }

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
            // State loss is allowed so removal also works after onSaveInstanceState.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void removeTouchListenerFromMessageAdapter() {
        this.binding.recycleviewMessage.setOnTouchListener(null);
    }

    private void reportUserInGlobalRegion(View anchorView) {
        // A captured frame goes with the report only when the feature flag is on and the tap came
        // from the report image view; every other case opens the report without an image.
        if (!this.shouldIncludeFrameForPublicReport || anchorView.getId() != R.id.imageview_report) {
            showReportFragment(null);
        } else {
            playScreenshotEffect();
            // The report opens later, when the requested remote snapshot arrives.
            this.agoraVideoManager.addSnapshotRequest(VideoType.REMOTE, VideoSnapshotReason.REPORT);
        }
    }

    private void reportUserInIsolatedRegion() {
        Glide.with(this).asBitmap().load(this.foundUser.getPpImageUrl()).into(new CustomTarget<Bitmap>() {

            private void dismissProgressAndShowReport(Bitmap userImage) {
                GenericProgressDialog.instance.dismiss();
                VideoChatActivity.this.showReportFragment(userImage);
            }

            @Override
            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                // A bitmap arriving after destruction is ignored, so the progress dialog is not
                // dismissed on that path.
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

    private void resetAgoraEngine() {
        // Reset runs only once; after it the event handler, the detection frame observer and the
        // engine session are no longer attached to this activity.
        if (this.isAgoraEngineReset) {
            return;
        }
        // The channel is left before the handler is removed, so callbacks from leaving can still
        // reach this activity.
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

    private void runKillVideoTimer() {
        this.isKillVideoTimerRunning = true;
        this.killVideoTimer = CoroutineExtensionKt.scheduleEverySecond(this, () -> onKillVideoTimerTick());
    }

    private void runLeftToVideoTimer() {
        this.isLeftToVideoTimerRunning = true;
        // The stored value is bumped by one before it becomes the countdown length, so 30 gives a
        // 31000 ms timer and the first tick shows 30 rather than 29; each later call adds one more
        // second.
        this.leftToVideoSeconds++;
        this.leftToVideoCountDownTimer = new CountDownTimer(this.leftToVideoSeconds * 1000, 1000) {

            public void onFinish() {
                if (VideoChatActivity.this.isDestroyed()) {
                    return;
                }
                VideoChatActivity.this.leftToVideoCountDownTimer.cancel();
                // When a fake audio URL is set, reaching zero releases only the fake audio player
                // and skips the user instead of revealing video.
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
                // Video is enabled once, when three or fewer whole seconds remain; with a 31000 ms
                // timer that is the tick where millisUntilFinished / 1000 reaches 3. The
                // isRtcVideoEnabled flag keeps later ticks from repeating the engine calls.
                if (!VideoChatActivity.this.isRtcVideoEnabled && (millisUntilFinished / 1000) - 3 <= 0) {
                    VideoChatActivity.this.isRtcVideoEnabled = true;
                    // Voice-only matches still set isRtcVideoEnabled but never turn the engine's
                    // video on; the local stream is unmuted regardless.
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

    final void runPublicCallTimer() {
        this.callTimeInSeconds = 0;
        this.isPublicCallTimerRunning = true;
        this.publicCallTimer = CoroutineExtensionKt.scheduleEverySecond(this, () -> onPublicCallTimerTick());
    }

    private void runRemoteVideoBlockTimer() {
        this.isRemoteVideoBlockTimerRunning = true;
        // Like the other countdowns, the seconds value is incremented first, so the default 3
        // gives a 4000 ms timer starting at display 4; repeated calls lengthen it further.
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
                // Text updates are posted to the UI thread; onFinish does not check isDestroyed,
                // so startOpeningCameraProcess runs even after destruction.
                VideoChatActivity.this.runOnUiThread(() -> showRemainingSeconds(millisUntilFinished));
            }
        }.start();
    }

    /**
     * The right-side buttons stay hidden for the whole skip countdown and reappear only in
     * onFinish.
     */
    private void runSkipEnabledSecondsTimer() {
        this.binding.viewRightbuttons.setVisibility(View.GONE);
        if (this.timeoutSkipEnabledCountDownTimer != null) {
            this.timeoutSkipEnabledCountDownTimer.cancel();
        }
        // The default 10 becomes an 11000 ms countdown; every call adds another second.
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
                // After the skip countdown, VIDEO_OPEN_AFTER_35_SECONDS starts the separate
                // left-to-video countdown, while VIDEO_OPEN_AFTER_5_SECONDS reveals the remote
                // video directly; other call types change nothing here.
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
                // Only VIDEO_OPEN_AFTER_5_SECONDS enables video early, within the last three
                // seconds of the skip countdown, so the stream is ready when onFinish reveals it.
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

    private void saveFaceUnityBackup() {
        // Backup data is saved only while the face filter is active, and a null backup leaves any
        // earlier stored value untouched.
        if (!this.isFaceFilterActive) {
            return;
        }
        String backupData = this.binding.faceUnityView.getBackupData();
        if (backupData != null) {
            this.keyValueStorage.setUserStringN2(backupData);
        }
    }

    private void sendLeaveMatchToTheAnalytics() {
        // The leave event is sent only when the user id, match id and channel name are all known.
        if (this.foundUser.getUid() != null && this.askForMatchId != null && this.foundChannelName != null) {
            // Both durations are in seconds; for example a match received 12500 ms ago gives 12.5.
            float oneChat = (float) (System.currentTimeMillis() - this.receivedMatchTime) / 1000.0F;
            // spendTime stays null when the call never started, meaning callStartTime is still 0,
            // so analytics can tell a connected call from an unconnected one.
            Float spendTime = this.callStartTime != 0 ? Float.valueOf((System.currentTimeMillis() - this.callStartTime) / 1000.0F) : null;
            this.viewModel.leaveMatch(this.foundUser.getUid(), oneChat, spendTime, this.askForMatchId, this.foundChannelName, this.leaveReason, this.agoraErrorCode, this.isFaceDetectedDuringMatch);
            // The error code is cleared after sending so it is not attached to a later leave
            // event.
            this.agoraErrorCode = null;
        }
    }

    private void sendPublicCallGift(APIGift gift) {
        Float spendTime = this.callStartTime != 0 ? Float.valueOf((System.currentTimeMillis() - this.callStartTime) / 1000.0F) : null;
        float oneChat = (float) (System.currentTimeMillis() - this.receivedMatchTime) / 1000.0F;
        handleGiftItem(gift, APIConversationMessage.TYPE_PUBLIC_CALL_GIFT);
        // Coins are deducted locally before the server request, and each gift gets a fresh random
        // UUID.
        this.coinInfoManager.spendCoins(gift.cost);
        this.viewModel.sendPublicCallGift(this.foundUser.getUid(), gift.id, this.foundChannelName, this.askForMatchId, spendTime, oneChat, UUID.randomUUID().toString(), gift);
    }

    private void sendSnapshotToServer(Bitmap bitmap, int reason) {
        // Snapshots are dropped if the activity is gone, the bitmap is null, no monitoring config
        // exists, or Base64 encoding returns null.
        if (isDestroyed() || bitmap == null || this.callMonitoring == null) {
            return;
        }
        String frame = ImageExtensionsKt.bitmapToBase64(bitmap);
        if (frame == null) {
            return;
        }
        this.viewModel.sendMonitorCapturedData(frame, this.callMonitoring.getType(), this.callMonitoring.getDirection(), reason, this.foundUser.getUid(), this.foundChannelName, false);
    }

    private void setCloseKeyboardProcess() {
        this.binding.constraintlayoutSendMessage.setVisibility(View.GONE);
        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        if (this.messageAdapter != null) {
            // Scrolls to the last message; with an empty adapter the position is -1.
            this.binding.recycleviewMessage.scrollToPosition(this.messageAdapter.getItemCount() - 1);
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(this.binding.viewVideo);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) this.binding.framelayoutMessage.getLayoutParams();
        // ConstraintSet side constants: 3 is top, 4 bottom, 6 start, 7 end; parent id 0 centres
        // the coin request view in the layout.
        set.connect(R.id.linearlayout_popular_limited_conversation, 4, R.id.local_video_view_container_outer, 3, 0);
        set.connect(R.id.framelayout_message, 4, R.id.linearlayout_popular_limited_conversation, 3, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 3, 0, 3, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 4, 0, 4, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 6, 0, 6, 0);
        set.connect(R.id.linearlayout_coin_conversation_request, 7, 0, 7, 0);
        set.applyTo(this.binding.viewVideo);
        // Margins are zeroed on the existing params object after applyTo, so the change shows on
        // the next layout pass.
        param.setMargins(0, 0, 0, 0);
        this.isKeyboardOpen = false;
        startDisappearAnimationCountDownTimer();
    }

    private void setMarginToTheReportIcon() {
        // The extra 8dp left margin on the report button applies only when popularity equals 1.
        if (this.foundUser.getPopularity() != 1) {
            return;
        }
        int marginInPixels = DimensionsUtilKt.dpToPx(8);
        LinearLayout.LayoutParams lpParams = (LinearLayout.LayoutParams) this.binding.buttonReport.getLayoutParams();
        lpParams.setMargins(marginInPixels, 0, 0, 0);
    }

    private void setProfileLayout(final APIVIPState vipState) {
        VipUserExtensionsKt.applyBadge(this.binding.vipStateBadgeImage, vipState);
        VipUserExtensionsKt.applyProfileOverlay(this.binding.profileLayout, vipState);

        int defaultMargin = Math.round(getResources().getDimension(R.dimen.vip_profile_default_overlay_margin));
        int noMargin = Math.round(getResources().getDimension(R.dimen.no_margin));

        // VIP tiers put the default overlay margin on the report icon's first margin argument;
        // every other state moves it to the second.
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
}
