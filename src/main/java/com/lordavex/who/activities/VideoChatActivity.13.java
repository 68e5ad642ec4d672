package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.agora.VideoType;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.DimensionsUtilKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.imagedetection.ImageDetectionType;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.EmptyPresentation;
import com.lordavex.who.utilities.advertisement.CachedAdInfo;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@SuppressLint("ShowToast")
@AndroidEntryPoint
public class VideoChatActivity
        extends Hilt_VideoChatActivity
        implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver,
        MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    ActivityVideochatBinding binding;
    @Inject
    JsonSerializer jsonSerializer;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    BeaconManager beaconManager;
    @Inject
    AgoraEngineManager agoraEngineManager;

    private KeyboardHeightProvider keyboardHeightProvider;

    VideoChatViewModel viewModel;
    boolean isOnlyVoiceChat;
    Integer leaveReason = null;

    private boolean isKeyboardOpen;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    AskForMatchUpdateManager askForMatchUpdateManager;

    volatile boolean isLocalFrameSwitchedToRemoteFrame;

    private MediaRouter mediaRouter;
    private EmptyPresentation emptyPresentation;
    private InputMethodManager inputMethodManager;
    private boolean isStopCalled;

    private AudioManager audioManager;

    @Inject
    KeyValueStorage keyValueStorage;

    private CountDownTimer messageVisibilityCountDownTimer;
    private SurfaceView remoteVideoSurfaceView;

    private SurfaceView localVideoSurfaceView;
    private boolean isSoundMuted;
    private boolean volumeMuted = false;
    private boolean isPressedSkip = false;
    boolean isStopBeaconCalled;
    private long backPressedTime;

    private volatile boolean isSafeModeOpen;
    private boolean isLocalVideoEnabled;

    boolean isRemoteVideoEnabled;
    boolean isRemoteSoundMuted;

    @Inject
    Lazy<MediaPlayerManager> fakeVideoPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> fakeAudioPlayerManager;
    @Inject
    Lazy<MediaPlayerManager> spectrumMediaPlayerManager;


    private APIFaceBlurSettings faceBlurSettings;
    private volatile boolean isFacePresentInRemoteFrame;

    private Boolean isFaceDetectedDuringMatch;
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    private PopularUserContinueConversationDialogFragment popularUserContinueConversationFragment;
    private PurchaseCoinFragment purchaseCoinFragment;
    private Job coinPricedChatTimer;

    private boolean isFaceFilterActive = false;

    private void updatePresentation() {
        // Get the current route and its presentation display.
        MediaRouter.RouteInfo route = mediaRouter != null ? mediaRouter.getSelectedRoute(
                MediaRouter.ROUTE_TYPE_LIVE_VIDEO) : null;
        Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;
        // Dismiss the current presentation if the display has changed.
        if (emptyPresentation != null && emptyPresentation.getDisplay() != presentationDisplay) {
            Timber.d("Dismissing presentation because the current route no longer " + "has a presentation display.");
            emptyPresentation.dismiss();
            emptyPresentation = null;
        }

        // Show a new presentation if needed.
        if (emptyPresentation == null && presentationDisplay != null) {
            Timber.d("Showing presentation on display: " + presentationDisplay);
            emptyPresentation = new EmptyPresentation(this, presentationDisplay);
            emptyPresentation.setOnDismissListener(mOnDismissListener);
            try {
                emptyPresentation.show();
            } catch (Exception ex) {
                // Couldn't show presentation - the display was removed in the meantime.
                Timber.m(ex, "Couldn't show presentation!  " + "Display was removed in " + "the meantime.");
                emptyPresentation = null;
            }
        }
    }

    private final DialogInterface.OnDismissListener mOnDismissListener;

    private boolean coinEarningPublicCallAccepted;
    private boolean vipEnterAnimationCleared;

    private void updateUserCoinAndMatch() {
        coinInfoManager.updateCoinInfo(askForMatchUpdateManager.getCoinInfo(), 90);
        coinInfoManager.updateMatchAllowance(askForMatchUpdateManager.getMatchAllowance());
        Timber.d("connected a fake call getCoinInfo: %s",
                jsonSerializer.toJson(askForMatchUpdateManager.getCoinInfo()));
        Timber.d("connected a fake call matchAllowance: %s",
                jsonSerializer.toJson(askForMatchUpdateManager.getMatchAllowance()));
        askForMatchUpdateManager.setCoinInfo(null);
        askForMatchUpdateManager.setMatchAllowance(null);
        this.setVideoCoinAmount();
    }

    private void vipUserEnterListener(APIUserProfile user) {
        if (vipEnterAnimationCleared) {
            showVipEntered(user);
        }
    }

    // Hides or shows the remote video, depending on which frame currently holds it.
    void activateSafeMode() {
        if (!isLocalFrameSwitchedToRemoteFrame) {
            if (!isSafeModeOpen) {
                if (remoteVideoSurfaceView != null) {
                    remoteVideoSurfaceView.setVisibility(View.GONE);
                }
                binding.remoteVideoViewContainer.setVisibility(View.GONE);
                showSafeMode();
            } else {
                if (remoteVideoSurfaceView != null) {
                    remoteVideoSurfaceView.setVisibility(View.VISIBLE);
                }
                binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
                hideSafeMode();
            }
        } else if (!isSafeModeOpen) {
            if (remoteVideoSurfaceView != null) {
                remoteVideoSurfaceView.setVisibility(View.GONE);
            }
            binding.localVideoViewContainer
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            showSafeMode();
        } else {
            if (remoteVideoSurfaceView != null) {
                remoteVideoSurfaceView.setVisibility(View.VISIBLE);
            }
            hideSafeMode();
        }
    }

    void closeKeyboardChat() {
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            setCloseKeyboardProcess();
        }
    }

    void exitActivity() {
        if (!isStopBeaconCalled) {
            isStopBeaconCalled = true;
            beaconManager.stopBeacon();
        }
        if (leaveReason == null) {
            leaveReason = 2;
        }
        if (shouldShowConversationLikedOrNot()) {
            showConversationLikedOrNot(() -> finishWithLog(1));
        } else if (shouldShowInterstitialAd()) {
            showInterstitialAd(null);
        } else {
            finishWithLog(1);
        }
    }

    void localVideoContainerClicked() {
        if (callType != MatchCallType.POPULAR_COIN_EARNING || binding == null
                || remoteVideoSurfaceView == null || localVideoSurfaceView == null) {
            return;
        }

        resetCameraMicOnOffUi();
        binding.remoteVideoViewContainer.removeAllViews();
        binding.localVideoViewContainer.removeAllViews();

        if (!isSafeModeOpen) {
            remoteVideoSurfaceView.setVisibility(View.VISIBLE);
            localVideoSurfaceView.setVisibility(View.VISIBLE);
        }
        if (isLocalFrameSwitchedToRemoteFrame) {
            localVideoSurfaceView.setZOrderMediaOverlay(true);
            remoteVideoSurfaceView.setZOrderMediaOverlay(false);

            binding.remoteVideoViewContainer.addView(remoteVideoSurfaceView);
            binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
            binding.localVideoViewContainer.addView(localVideoSurfaceView);

            isLocalFrameSwitchedToRemoteFrame = false;
            if (isSoundMuted) {
                handleTurningLocalMicrophoneOffUI();
            } else {
                binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);
            }

            handleTurningLocalCameraOnUI();
            if (isRemoteSoundMuted) {
                runOnUiThread(() -> setRemoteMicrophoneVisibility(true));
            } else {
                runOnUiThread(() -> setRemoteMicrophoneVisibility(false));
            }

            if (isRemoteVideoEnabled) {
                runOnUiThread(this::removeBlurView);
            } else {
                runOnUiThread(this::loadFoundUserBlurredProfilePictureIntoRemoteFrame);
            }
        } else {
            remoteVideoSurfaceView.setZOrderMediaOverlay(true);
            localVideoSurfaceView.setZOrderMediaOverlay(false);
            binding.remoteVideoViewContainer.addView(localVideoSurfaceView);
            binding.remoteVideoViewContainer.setVisibility(View.VISIBLE);
            binding.localVideoViewContainer.addView(remoteVideoSurfaceView);

            if (isSafeModeOpen) {
                binding.localVideoViewContainer
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            }
            isLocalFrameSwitchedToRemoteFrame = true;
            binding.linearlayoutBlurInfoMessage.setVisibility(View.GONE);
            binding.imageviewBlur.setVisibility(View.INVISIBLE);
            binding.imageviewBlur.setImageBitmap(null);
            if (isSoundMuted) {
                handleTurningRemoteMicrophoneOffUI();
            } else {
                setRemoteMicrophoneVisibility(false);
            }

            runOnUiThread(() -> setRemoteMicrophoneVisibility(true));

            if (isRemoteSoundMuted) {
                handleTurningLocalMicrophoneOffUI();
            } else {
                binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);
                if (!isRemoteVideoEnabled) {
                    binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
                }
            }
            if (isRemoteVideoEnabled) {
                handleTurningLocalCameraOnUI();
            } else {
                handleTurningRemoteCameraOffUIWhenLocalAndRemoteFramesAreSwitched();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isDestroyed()) {
            return;
        }
        if (purchaseCoinFragment != null) {
            purchaseCoinFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean handled = super.dispatchKeyEvent(event);
        if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 1) {
            int action = event.getAction();
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (action == KeyEvent.ACTION_DOWN && volumeMuted) {
                        agoraEngineManager.setPlaybackVolume(50);
                        volumeMuted = false;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (action == KeyEvent.ACTION_UP && !volumeMuted) {
                        agoraEngineManager.setPlaybackVolume(0);
                        volumeMuted = true;
                        ContextExtensionKt.showToast(this, null, R.string.muted, 0);
                    }
                    break;
            }
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedForFaceUnity()) {
            return;
        }

        if (binding.buttonSkipvideoTime.getVisibility() == View.VISIBLE) {
            return;
        }
        if (backPressedTime + 3000 > System.currentTimeMillis()) {
            if (shouldShowPaidCallNotEarnedCoinDialog(() -> onBackPressedAction())) {
                return;
            }

            onBackPressedAction();
        } else {
            ContextExtensionKt.showToast(this, null, R.string.press_back_again, 0);
        }
        backPressedTime = System.currentTimeMillis();
    }


    @Override
    public void onClick(View view) {
        if (view == binding.buttonBlurInfoMessage) {
            buttonBlurInfoMessageClicked();
        } else if (view == binding.localVideoViewContainerOuter) {
            localVideoContainerClicked();
        } else if (view == binding.imageviewSafeMode) {
            activateSafeMode();
        } else if (view == binding.buttonOpenChat) {
            openChat();
        } else if (view == binding.imageviewTranslation) {
            translationPressed();
        } else if (view == binding.buttonExitVideo || view == binding.buttonExit) {
            if (shouldShowPaidCallNotEarnedCoinDialog(() -> exitActivity())) {
                return;
            }
            exitActivity();
        } else if (view == binding.buttonSkipVideo || view == binding.buttonSkip
                || view == binding.blurredSkipButton) {
            isPressedSkip = true;
            if (shouldShowPaidCallNotEarnedCoinDialog(() -> skipUser())) {
                return;
            }
            skipUser();
        } else if (view == binding.viewVideo || view == binding.framelayoutMessage
                || view == binding.recycleviewMessage) {
            if (isKeyboardOpen) {
                closeKeyboardChat();
            } else {
                if (coinEarningPublicCallAccepted) {
                    changeVisibilityOfNonEssentialUI(false);
                }
            }
        } else if (view == binding.buttonGift) {
            showGifts();
        } else if (view == binding.buttonSend) {
            sendMessage();
        } else if (view == binding.buttonUserFavorite) {
            favoriteAction();
        }
    }

    private APIUserProfile selfProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFaceFilterActive = appSessionManager.isFaceFilterEnabled();
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_videochat);
        viewModel = new ViewModelProvider(this).get(VideoChatViewModel.class);

        SystemUIExtensionsKt.setLightSystemBars(getWindow().getDecorView(), false);
        final int windowFlags = SystemUIExtensionsKt.getWindowFlags();
        getWindow().addFlags(windowFlags);

        CachedAdInfo.INSTANCE.removeAdInfo("video_chat_ad_info_id");

        spectrumMediaPlayerManager.get().initialize(this, this.getLifecycle());
        fakeAudioPlayerManager.get().initialize(this, this.getLifecycle());
        fakeVideoPlayerManager.get().initialize(this, this.getLifecycle());

        isOnlyVoiceChat = appSessionManager.isOnlyVoiceChat();
        selfProfile = appSessionManager.getSelfProfile();


        audioManager =
                (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        observePrivateCallEvents();
        initActivity();
        if (selfProfile != null && !selfProfile.isPopular()) {
            if (callType != MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS
                    && askForMatchUpdateManager.shouldShowCameraMicTutorials()) {
                checkCameraMicTutorials();
            }
        }
        observeViewModel();
        logMatchCallEvent("init", true, createBundleForMatchCallEvent());
    }

    @Override
    protected void onDestroy() {
        showUserLeftToastIfRequired();
        resetAgoraEngine();

        if (popularUserContinueConversationFragment != null) {
            popularUserContinueConversationFragment.dismissAllowingStateLoss();
        }

        if (!isStopCalled) {
            releaseActivity();
        }
        releaseAllMediaPlayers();

        if (coinPricedChatTimer != null) {
            coinPricedChatTimer.cancel(null);
        }

        try {
            keyboardHeightProvider.close();
        } catch (Exception e) {
            Timber.g(e);
        }

        if (!selfProfile.isPopular()) {
            keyValueStorage.setLocalVideoDisabled(!isLocalVideoEnabled);
        }

        destroyFaceUnity();

        finishWithLog(16);
        super.onDestroy();
    }

    @Override
    public void onImageDetectionFailure(@NonNull VideoType videoType,
            @NonNull ImageDetectionType type) {
        removeBlurView();
    }

    @Override
    public void onImageDetectionSuccess(@NonNull VideoType videoType,
            boolean faceSeen,
            @NonNull ImageDetectionType type) {
        isFacePresentInRemoteFrame = faceSeen;
        if (faceSeen) {
            isFaceDetectedDuringMatch = Boolean.TRUE;

            faceBlurSettings.blurEnabled = false;

            removeBlurView();
        } else if (isFaceDetectedDuringMatch == null) {
            isFaceDetectedDuringMatch = Boolean.FALSE;
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Timber.d("onKeyboardHeightChanged in pixels: " + height + " "
                + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));
        if (binding != null) {
            if (height > 0) {
                isKeyboardOpen = true;
                ConstraintLayout.LayoutParams layoutParams =
                        ((ConstraintLayout.LayoutParams) binding.constraintlayoutSendMessage.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, height);
                binding.constraintlayoutSendMessage.setVisibility(View.VISIBLE);

                final ConstraintSet set = new ConstraintSet();
                set.clone(binding.viewVideo);

                set.connect(R.id.linearlayout_popular_limited_conversation, ConstraintSet.BOTTOM,
                        R.id.constraintlayout_send_message, ConstraintSet.TOP, 0);

                set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                        R.id.linearlayout_popular_limited_conversation, ConstraintSet.TOP, 0);

                set.connect(R.id.linearlayout_coin_conversation_request, ConstraintSet.BOTTOM,
                        R.id.linearlayout_popular_limited_conversation, ConstraintSet.TOP, 0);

                set.connect(R.id.linearlayout_coin_conversation_request, ConstraintSet.TOP,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.TOP, 0);

                set.applyTo(binding.viewVideo);

                ((ConstraintLayout.LayoutParams) binding.linearlayoutPopularLimitedConversation.getLayoutParams()).setMargins(
                        0, 0, 0,
                        DimensionsUtilKt.dpToPx(
                                8));

                if (messageVisibilityCountDownTimer != null) {
                    messageVisibilityCountDownTimer.cancel();
                }
                binding.framelayoutMessage.setVisibility(View.VISIBLE);
                binding.framelayoutMessage.setAlpha(1f);
            } else {
                isKeyboardOpen = false;
                binding.constraintlayoutSendMessage.setVisibility(View.GONE);
                final ConstraintSet set = new ConstraintSet();
                set.clone(binding.viewVideo);
                if (binding.linearlayoutCoinConversationRequest.getVisibility() == View.VISIBLE) {
                    set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                            R.id.linearlayout_coin_conversation_request, ConstraintSet.TOP, 0);
                    set.connect(R.id.linearlayout_coin_conversation_request, ConstraintSet.BOTTOM,
                            R.id.local_video_view_container_outer, ConstraintSet.TOP, 0);
                } else if (binding.linearlayoutPopularLimitedConversation.getVisibility()
                        == View.VISIBLE) {
                    set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                            R.id.linearlayout_popular_limited_conversation, ConstraintSet.TOP, 0);
                    set.connect(R.id.linearlayout_popular_limited_conversation,
                            ConstraintSet.BOTTOM,
                            R.id.local_video_view_container_outer, ConstraintSet.TOP, 0);
                } else {
                    set.connect(R.id.framelayout_message, ConstraintSet.BOTTOM,
                            R.id.local_video_view_container_outer, ConstraintSet.TOP, 0);
                }
                set.applyTo(binding.viewVideo);
            }
        }
    }
}
