package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.VideoFrameBitmapListener;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType;
import com.lordavex.who.domain.mediaplayer.player.VideoScalingMode;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.imagedetection.ImageDetectionSettingsKt;
import com.lordavex.who.model.CoinFunctionError;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.errors.FreeCoinUsageErrorHandler;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint({})
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener,
                                                               KeyboardHeightObserver,
                                                               MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    // Default timings in seconds. initTimings overrides each of them with the server
    // welcome-settings "timing" value when it is present and non-zero.
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_SKIP_ENABLE_TIMING = 10;
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_LEFT_TO_VIDEO_TIMING = 30;
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_REMOTE_VIDEO_BLOCK_WAIT = 3;
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_KILL_VIDEO_TIMING = 20;
    // Only used from initTimings. blurSkipWaitSeconds has no field initializer, so it stays 0
    // until initTimings finds both settings and a timing map.
    private static final int WELCOME_SETTINGS_STATUS_DEFAULT_BLUR_SKIP_WAIT = 5;
    private static final String PURCHASE_COIN_FRAGMENT_TAG = "purchaseCoinFragment";

    @Inject
    AgoraEngineManager agoraEngineManager;

    @Inject
    AgoraVideoManager agoraVideoManager;

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    @Inject
    KeyValueStorage keyValueStorage;

    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;

    VideoChatViewModel viewModel;

    private KeyboardHeightProvider keyboardHeightProvider;

    private MessageAdapter messageAdapter;

    private MediaRouter mediaRouter;

    private boolean isFaceFilterActive = false;
    private CountDownTimer safeModeVisibilityCountDownTimer;
    private PurchaseCoinFragment purchaseCoinFragment;
    private APIFaceBlurSettings faceBlurSettings;
    private int skipEnabledSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_SKIP_ENABLE_TIMING;
    private int leftToVideoSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_LEFT_TO_VIDEO_TIMING;
    private int killVideoSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_KILL_VIDEO_TIMING;
    private int remoteVideoBlockSeconds = WELCOME_SETTINGS_STATUS_DEFAULT_REMOTE_VIDEO_BLOCK_WAIT;
    // Unlike the other timings this starts at 0. It is only set to a default inside initTimings.
    private int blurSkipWaitSeconds;

    boolean isOnlyVoiceChat;
    boolean isRemoteVideoEnabled;
    boolean isRemoteSoundMuted;
    ActivityVideochatBinding binding;
    // Volatile because these flags are also read through the video process and bitmap listeners,
    // not only from UI handlers.
    volatile boolean isLocalFrameSwitchedToRemoteFrame;
    private volatile boolean isSafeModeOpen;
    private boolean isWentToSubscriptionFragment;

    private final VideoFrameBitmapListener videoFrameBitmapListener;

    // Handles a failed gift send. It returns at once if the activity is destroyed, so no dialog or
    // fragment work touches a dead window. The progress dialog is dismissed even when error is
    // null.
    private void handleSendPublicCallGiftError(FunctionError error) {
        if (isDestroyed()) {
            return;
        }
        GenericProgressDialog.instance.dismiss();
        if (error == null) {
            return;
        }
        // A COIN_ERROR that is not a CoinFunctionError carries no coin info, so nothing further
        // happens for it.
        if (error.getApiErrorCode() == APIError.COIN_ERROR) {
            if (error instanceof CoinFunctionError) {
                CoinFunctionError errorCoinFunction = (CoinFunctionError) error;
                coinInfoManager.setCoinInfo(errorCoinFunction.getCoinInfo(), 87);
                APIWelcomeSettings.applyCoinInfoToSettings(errorCoinFunction.getCoinInfo(), this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Any purchase fragment still attached under the tag is removed first, so a
                // repeated coin error never stacks two copies.
                Fragment fragment = fragmentManager.findFragmentByTag(PURCHASE_COIN_FRAGMENT_TAG);
                if (fragment != null) {
                    // commitAllowingStateLoss lets this run after onSaveInstanceState without
                    // throwing. The cost is that the change may be lost on restore.
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                // When the coin limit is reached, the hybrid view replaces the purchase fragment.
                // The transaction opened above is then left uncommitted.
                if (NavigationExtensionKt.isCoinLimitReached()) {
                    NavigationExtensionKt.navigateToHybridView(fragmentManager, this,
                            (i, i1) -> onHybridViewResult(i, i1), null, 11);
                } else {
                    purchaseCoinFragment = PurchaseCoinFragment.newInstance(11);
                    purchaseCoinFragment.setOnCloseListener(fromTopUpButton -> onPurchaseCoinFragmentClosed(fromTopUpButton));

                    Bundle bundle = new Bundle();
                    bundle.putString("pageMode", "insufficient");
                    purchaseCoinFragment.setArguments(bundle);

                    transaction.add(purchaseCoinFragment, PURCHASE_COIN_FRAGMENT_TAG);
                    transaction.commitAllowingStateLoss();
                }
                // The keyboard observer is detached while the purchase UI covers the screen.
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                }
                // Records that the user was sent to the purchase flow, then refreshes the shown
                // video coin amount from the coin info just applied.
                isWentToSubscriptionFragment = true;
                setVideoCoinAmount();
            }
        } else if (error.getApiErrorCode() == APIError.ERROR_CODE_51_A && viewModel.getGiftToSend() != null) {
            if (messageAdapter != null) {
                messageAdapter.removeLastGiftMessage(viewModel.getGiftToSend());
            }
            FreeCoinUsageErrorHandler.instance.handleCoinLimitError(this, viewModel.getGiftToSend().price,
                    coinInfoManager, error.getMessage(), integer -> onFreeCoinLimitErrorResult(integer));
        } else if (error.getApiErrorCode() == APIError.ERROR_CODE_53) {
            if (messageAdapter != null) {
                messageAdapter.removeLastGiftMessage(viewModel.getGiftToSend());
            }
            ContextExtensionKt.showToast(this, null, R.string.unavailable_gift, 0);
        } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
            ContextExtensionKt.showToast(this, error.getMessage(), null, 0);
        }
    }

    // UI changes are posted to the main thread, but audio volume indication is enabled right away
    // on the calling thread. This keeps speaking feedback working while video is off.
    private void handleTurningLocalCameraOffUI() {
        runOnUiThread(() -> updateLocalCameraOffViews());
        agoraEngineManager.enableAudioVolumeIndication(true);
    }

    final void handleTurningLocalCameraOnUI() {
        runOnUiThread(() -> updateLocalCameraOnViews());
    }

    final void handleTurningLocalMicrophoneOffUI() {
        runOnUiThread(() -> updateLocalMicrophoneOffViews());
    }

    final void handleTurningRemoteCameraOffUIWhenLocalAndRemoteFramesAreSwitched() {
        runOnUiThread(() -> updateRemoteCameraOffViewsWhenFramesSwitched());
        agoraEngineManager.enableAudioVolumeIndication(true);
    }

    // Touches views directly with no runOnUiThread, so callers must already be on the main thread.
    // The camera-off placeholder shows only when remote video is disabled and the frames are not
    // switched.
    final void handleTurningRemoteCameraOnUI() {
        int visibility = !isRemoteVideoEnabled && !isLocalFrameSwitchedToRemoteFrame ? View.VISIBLE : View.GONE;
        binding.textviewRemoteCameraOff.setVisibility(visibility);
        binding.lottieSpeakingRemote.setVisibility(View.GONE);
        binding.imageviewRemoteCameraOff.setVisibility(visibility);
    }

    private void handleTurningRemoteMicrophoneOffUI() {
        runOnUiThread(() -> updateRemoteMicrophoneOffViews());
    }

    // Must be called on the main thread. The speaking animation is shown only while the remote
    // sound is not muted.
    final void handleTurningRemoteMicrophoneOnUI() {
        binding.imageviewRemoteCameraOff.setVisibility(View.VISIBLE);
        binding.textviewRemoteCameraOff.setVisibility(View.VISIBLE);
        if (!isRemoteSoundMuted) {
            binding.lottieSpeakingRemote.setVisibility(View.VISIBLE);
        }
        agoraEngineManager.enableAudioVolumeIndication(true);
    }

    // The destroyed check runs before posting. A check done only inside the posted block could run
    // after teardown.
    private void hideLeftToVideoView() {
        if (isDestroyed()) {
            return;
        }
        runOnUiThread(() -> applyHideLeftToVideoView());
    }

    // The countdown timer is cancelled so that a pending tick cannot reopen or re-hide safe mode
    // after this. The blur hint comes back only when remote video is on and face blur is active.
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

    // Needs binding and faceBlurSettings to be set beforehand. initOnClicks runs before initUI so
    // that every control is wired before the UI state is applied.
    private void initActivity() {
        if (isOnlyVoiceChat) {
            binding.buttonHamburgerMenu.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaker_on));
        }
        initOnClicks();
        mediaRouter = (MediaRouter) getSystemService(MEDIA_ROUTER_SERVICE);
        initUI();
        collectWebSocketEvents();
        // Detection settings are pushed only when blur is on. Otherwise the video manager keeps
        // whatever settings it already had.
        if (faceBlurSettings.blurOn) {
            agoraVideoManager.setDetectionSettings(ImageDetectionSettingsKt.faceBlurToDetectionSettings(faceBlurSettings));
        }
        // The lifecycle scope is set before the listeners, so any coroutine work the manager
        // starts for them is cancelled with this activity.
        agoraVideoManager.setLifecycleScope(LifecycleOwnerKt.getLifecycleScope(this));
        agoraVideoManager.setProcessListener(this);
        agoraVideoManager.setBitmapListener(videoFrameBitmapListener);
        Timber.d("faceBlurSettings.detectionFrameLimitRemote: %s", faceBlurSettings.detectionFrameLimitRemote);
        Timber.d("faceBlurSettings.faceRationToFrame: %s", faceBlurSettings.faceRatioToFrame);
    }

    // Voice-only chats take the isolated-region setup, and all other chats take the global one.
    private void initAgoraEngine() {
        initializeAgoraEngine();
        if (isOnlyVoiceChat) {
            setupForIsolatedRegion();
        } else {
            setupForGlobalRegion();
        }
    }

    private void initAgoraEngineAndJoinChannel() {
        initAgoraEngine();
        joinChannel();
    }

    // Only initializes the engine. Joining the channel is left to initAgoraEngineAndJoinChannel.
    private void initAgoraEngineAndStartPreview() {
        initAgoraEngine();
    }

    // No-op unless the face filter is active. The backup data is read asynchronously and delivered
    // to onFaceUnityDataLoaded.
    private void initFaceUnity() {
        if (!isFaceFilterActive) {
            return;
        }
        keyValueStorage.readField(
                keyValueStorage::getFaceUnityBackupData,
                faceData -> onFaceUnityDataLoaded(faceData)
        );
    }

    // No-op before binding exists. Attaching the observer is posted to the root view's queue, so
    // it runs after the view is attached and laid out instead of during creation.
    private void initKeyboardProvider() {
        if (binding == null) {
            return;
        }
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        binding.rootView.post(() -> attachKeyboardHeightObserver());
    }

    // The spectrum clip is loaded paused and set to loop. Playback starts elsewhere when needed.
    // The Lazy manager is first created here on get().
    private void initLocalVideo() {
        MediaPlayerItem mediaPlayerItem = new MediaPlayerItem(String.valueOf(R.raw.spectrum), MediaItemSource.RAW, MediaPlayerType.VIDEO);
        mediaPlayerItem.setPlayWhenReady(false);
        mediaPlayerItem.setRepeatEnabled(true);
        mediaPlayerItem.setScalingMode(VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        binding.viewSoundVideo.setMediaPlayer(spectrumMediaPlayerManager.get().getMediaPlayer());
        spectrumMediaPlayerManager.get().loadMedia(this, mediaPlayerItem);
    }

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
        ViewExtensionsKt.setClickListener(binding.buttonHamburgerMenu, v -> onHamburgerMenuClicked(v));
        ViewExtensionsKt.setClickListener(binding.buttonReport, v -> onReportButtonClicked(v));
        ViewExtensionsKt.setClickListener(binding.imageviewReport, v -> onReportImageClicked(v));
    }

    private void initTimings() {
        APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
        if (apiWelcomeSettings != null) {
            Map<String, Integer> timings = apiWelcomeSettings.getTiming();
            if (timings == null) {
                // With no timing map the fields keep their initial values. The first four keep
                // their defaults, but blurSkipWaitSeconds stays 0 rather than 5.
                return;
            }
            // A missing or zero timing falls back to its default
            Integer skipEnabledSeconds = timings.get("skipWait");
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
}
