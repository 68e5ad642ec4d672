package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.agora.VideoType;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.DialogExtensionKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.ui.dialog.giftselection.GiftBottomSheetHost;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionItem;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.optionbottomsheet.VideoChatMenuOptionItem;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.EmptyPresentation;
import com.lordavex.who.utilities.VideoCallUserActionMessageType;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("SourceLockedOrientationActivity")
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener,
        View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener,
        HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    ActivityVideochatBinding binding;
    String foundChannelName;
    String askForMatchId;
    APIUserProfile foundUser;
    @Inject
    AgoraEngineManager agoraEngineManager;

    private InputMethodManager inputMethodManager;
    private PurchaseCoinFragment purchaseCoinFragment;
    private boolean isChatAvailable;
    private APIConversationTextMessage newTextMessageToSent;
    private ArrayList<APIConversationMessage> sendingMessageTextList;
    private KeyboardHeightProvider keyboardHeightProvider;
    private MessageAdapter messageAdapter;
    private boolean isTranslationButtonEnabled;
    private boolean isSuitableForTranslation;
    private int popularCallCostPerMinute;
    private boolean shouldShowPopularUserContinueConversationFragment;
    private boolean isWentToSubscriptionFragment;
    volatile boolean isLocalFrameSwitchedToRemoteFrame;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    BeaconManager beaconManager;
    VideoChatViewModel viewModel;
    long callStartTime = 0;
    private APIFaceBlurSettings faceBlurSettings;
    private MediaRouter mediaRouter;
    private final MediaRouter.SimpleCallback mediaRouterCallback;
    private boolean isStopCalled;
    private EmptyPresentation emptyPresentation;
    private boolean isGoneToAdScreen = false;
    Integer leaveReason = null;
    boolean isStopBeaconCalled;
    private boolean shouldShowPaidCallNotEarnedCoinDialogAfterSwitch;
    double receivedMatchTime;
    private boolean killVideoTimeTriggered;
    int mRemoteUid;
    private boolean isLocalVideoEnabled;
    private ArrayList<VideoCallUserActionMessageType> videoCallUserActionMessageTypeList;
    GiftSelectionBottomSheet giftSelectionBottomSheet;
    private boolean isUserSkipped;
    private boolean isKeyboardOpen;
    boolean isOnlyVoiceChat;
    boolean isRemoteUserLeft;
    private volatile boolean isSafeModeOpen;

    // Runs the remote frame processing off the main thread
    private final ThreadPoolExecutor glideThreadPoolExecutor;

    @Override
    protected void onResume() {
        super.onResume();

        initKeyboardProvider();

        // The observer is attached on every resume and cleared in onPause.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
        }

        // This callback is added here and removed in onPause, so route changes are observed only
        // while the activity is in the foreground.
        if (mediaRouter != null) {
            mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO,
                    mediaRouterCallback);
        }

        updatePresentation();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the state is saved, pending input events are cancelled so that none are delivered
        // to the saved view tree.
        binding.rootView.cancelPendingInputEvents();
    }

    @Override
    protected void onStop() {
        // This runs first, before the stop flags and the leave reason change.
        logIfLongWaitOccurred();
        // This is set before super.onStop() so that anything running during the stop already sees
        // the activity as stopped.
        isStopCalled = true;

        super.onStop();

        // Dismiss the presentation when the activity is not visible.
        if (emptyPresentation != null) {
            // The field is cleared so later checks see no presentation is showing.
            Timber.d("Dismissing presentation because the activity is no longer visible.");
            emptyPresentation.dismiss();
            emptyPresentation = null;
        }

        WhoApplication whoApplication = WhoApplication.getInstance();
        // A leave reason of 3 is recorded only when the app has gone to the background and no
        // earlier reason was set. The first reason recorded is never overwritten.
        if (whoApplication != null && !whoApplication.isAppOnForeground && leaveReason == null) {
            leaveReason = 3;
        }

        // releaseActivity runs after the leave reason is settled, and before finishing.
        releaseActivity();

        // The activity finishes on every stop except when both isGoneToAdScreen and
        // isWentToSubscriptionFragment are true. Leaving for a purchase screen alone still
        // finishes it.
        if (!(isGoneToAdScreen && isWentToSubscriptionFragment)) {
            finishWithLog(13);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
        if (mediaRouter != null) {
            mediaRouter.removeCallback(mediaRouterCallback);
        }
    }

    @Override
    public void onMenuOptionSelected(@NonNull MenuOptionItem menuOptionItem) {
        // Menu callbacks can arrive after destruction. Acting then would touch released views and
        // the engine.
        if (isDestroyed()) {
            return;
        }

        if (MenuOptionItem.SwitchCamera.INSTANCE.equals(menuOptionItem)) {
            onSwitchCameraClicked();
        } else if (MenuOptionItem.SwitchSound.class.equals(menuOptionItem.getClass())) {
            MenuOptionItem.SwitchSound switchSound = (MenuOptionItem.SwitchSound) menuOptionItem;
            // The item carries the current mute state, so a muted item means sound is being turned
            // back on. MIC_OFF is queued only when sound is being turned off.
            boolean enableSound = switchSound.isMuted();
            if (!enableSound) {
                videoCallUserActionMessageTypeList.add(VideoCallUserActionMessageType.MIC_OFF);
                startCameraAndMicOffInfoTimer();
            }
            onSoundVideoClicked(enableSound);
        } else if (VideoChatMenuOptionItem.ToggleCamera.class.equals(menuOptionItem.getClass())) {
            // Checked before toggleLocalVideo(). CAMERA_OFF is queued only when the camera is
            // currently on and is about to be turned off.
            if (isLocalVideoEnabled) {
                videoCallUserActionMessageTypeList.add(VideoCallUserActionMessageType.CAMERA_OFF);
                startCameraAndMicOffInfoTimer();
            }
            toggleLocalVideo();
        } else if (MenuOptionItem.Filters.INSTANCE.equals(menuOptionItem)) {
            openFaceUnity();
        }
    }

    /**
     * This is synchronized so concurrent switch requests reach the engine one at a time. It does
     * nothing once the activity is destroyed.
     */
    public synchronized void onSwitchCameraClicked() {
        if (!isDestroyed()) {
            agoraEngineManager.switchCamera();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.c(this).s(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI state is reapplied whenever focus returns, for example after a dialog or
        // the keyboard closes.
        if (hasFocus) {
            SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        }
    }

    void openChat() {
        binding.constraintlayoutSendMessage.setVisibility(View.INVISIBLE);
        binding.edittextMessage.getText().clear();
        binding.edittextMessage.requestFocus();
        // The manager is kept in a field so skipUser can close the keyboard later.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // This flag tells skipUser that the keyboard needs toggling closed.
        isKeyboardOpen = true;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
    }

    @Override
    public void processRemoteVideoFrameBitmap(@NonNull final Bitmap videoFrameBitmap) {
        final VideoChatActivity activity = this;

        // Safe mode visibility is refreshed on the UI thread for every remote frame. This happens
        // before the destroyed and executor checks, so it also runs for frames that are then
        // dropped.
        runOnUiThread(() -> activity.updateSafeModeVisibility());

        // These checks skip frames once the executor is shutting down. The executor can still shut
        // down between the check and execute(). In that case the RejectedExecutionException is
        // logged and the frame is dropped instead of crashing the video callback.
        if (!isDestroyed()
                && !glideThreadPoolExecutor.isShutdown()
                && !glideThreadPoolExecutor.isTerminated()
                && !glideThreadPoolExecutor.isTerminating()) {
            try {
                glideThreadPoolExecutor.execute(() -> activity.processRemoteFrameBitmap(videoFrameBitmap));
            } catch (final RejectedExecutionException exception) {
                Timber.l(exception);
            }
        }
    }

    void reportUser(final View view) {
        if (isOnlyVoiceChat) {
            reportUserInIsolatedRegion();
        } else {
            reportUserInGlobalRegion(view);
        }
    }

    void sendMessage() {
        String throwMessage = binding.edittextMessage.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and ignored, so the message area stays
        // unchanged.
        if (throwMessage.isEmpty()) {
            return;
        } else {
            binding.framelayoutMessage.setAlpha(1.0f);
            binding.framelayoutMessage.setVisibility(View.VISIBLE);
        }
        String messageId = UUID.randomUUID().toString();
        // Server translation is requested only when chat is available, the pair is suitable, and
        // the user has the translate button on. The same flag goes into the local message and the
        // server request.
        boolean useServerTranslation = isChatAvailable && isSuitableForTranslation && isTranslationButtonEnabled;
        newTextMessageToSent = new APIConversationTextMessage(
                null,
                messageId,
                null,
                APIConversationMessage.TYPE_AUDIO,
                APIConversationMessage.TYPE_TEXT,
                null,
                throwMessage,
                useServerTranslation,
                null);
        // The first message creates the adapter around sendingMessageTextList. Later messages are
        // appended and the list scrolls to the last index. For example, with 3 items it scrolls to
        // position 2.
        if (messageAdapter == null) {
            if (sendingMessageTextList == null) {
                sendingMessageTextList = new ArrayList<>();
            }
            sendingMessageTextList.add(newTextMessageToSent);
            messageAdapter = new MessageAdapter(sendingMessageTextList, this);
            binding.recycleviewMessage.setAdapter(messageAdapter);
            setTouchListenerToMessageAdapter();
        } else {
            messageAdapter.addNewSelfTextMessage(newTextMessageToSent);
            messageAdapter.notifyDataSetChanged();
            binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        binding.edittextMessage.getText().clear();

        // The message is always shown locally, but it is sent only when a matched user is known.
        if (foundUser != null) {
            viewModel.sendPublicCallMessage(
                    foundUser.getUid(),
                    receivedMatchTime,
                    callStartTime,
                    askForMatchId,
                    foundChannelName,
                    messageId,
                    throwMessage,
                    useServerTranslation
            );
        }
    }

    @Override
    public boolean shouldDetectImage(@NonNull VideoType videoType) {
        // Detection runs only on remote frames, and only once a remote uid is known (nonzero). It
        // also needs blur to be on, the views not swapped, and safe mode closed. faceBlurSettings
        // must already be set when a remote frame arrives.
        final boolean shouldDetectImage = videoType == VideoType.REMOTE &&
                mRemoteUid != 0 &&
                faceBlurSettings.blurOn
                && !isLocalFrameSwitchedToRemoteFrame
                && !isSafeModeOpen;

        return shouldDetectImage;
    }

    interface PaidCallNotEarnedCoinDialogListener {
        void onCloseCallConfirmed();
    }

    @Override
    public boolean shouldProcessVideoFrame(@NonNull final VideoType videoType) {
        // In voice-only calls no video frames are processed at all.
        return !isDestroyed() && !isOnlyVoiceChat;
    }

    @Override
    public boolean shouldProcessRemoteVideoFrameBitmap() {
        // This uses the same swap and safe-mode conditions as shouldDetectImage, so bitmaps are
        // not produced for frames that would not be blurred.
        return isFaceBlurActive() && !isLocalFrameSwitchedToRemoteFrame && !isSafeModeOpen;
    }

    boolean shouldShowPaidCallNotEarnedCoinDialog(PaidCallNotEarnedCoinDialogListener listener) {
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        // The dialog appears only when the switch flag is set, the ui setting equals 1, and all
        // three strings exist. It returns true only when the dialog was shown, so callers can wait
        // for the listener instead of closing the call themselves.
        if (!shouldShowPaidCallNotEarnedCoinDialogAfterSwitch ||
                welcomeSettings == null ||
                welcomeSettings.getUi() == null ||
                welcomeSettings.getUi().get("shouldShowPaidCallNotEarnedDialog") == null ||
                ((Integer) welcomeSettings.getUi().get("shouldShowPaidCallNotEarnedDialog")).intValue() != 1 ||
                welcomeSettings.getUiStrings() == null ||
                welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_desc") == null ||
                welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_close_call_button")
                        == null ||
                welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_close_dialog_button")
                        == null) {
            return false;
        } else {
            DialogExtensionKt.showConfirmDialog(this,
                    (String) welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_desc"),
                    null,
                    (String) welcomeSettings.getUiStrings()
                            .get("paid_call_not_earned_dialog_close_call_button"),
                    (dialog, button) -> onPaidCallNotEarnedCloseCallClicked(listener, dialog, button),
                    (String) welcomeSettings.getUiStrings().get("paid_call_not_earned_dialog_close_dialog_button"),
                    null);
            return true;
        }
    }

    void showGifts() {
        GiftSelectionListener giftSelectionListener = new GiftSelectionListener() {
            @Override
            public void onGiftSelected(@NonNull APIGift gift) {
                // A gift is sent directly only when the balance covers its cost. Missing coin info
                // counts as an insufficient balance and opens the purchase flow.
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoinBalance() >= gift.cost) {
                    setScreenButtonsStatus(true);
                    sendPublicCallGift(gift);
                    if (giftSelectionBottomSheet != null) {
                        giftSelectionBottomSheet.dismissAllowingStateLoss();
                    }
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    FragmentManager manager = getSupportFragmentManager();
                    Fragment prev = manager.findFragmentByTag("purchaseCoinFragment");
                    // Any earlier purchase fragment with the same tag is removed first, so only
                    // one is attached.
                    if (prev != null) {
                        manager.beginTransaction().remove(prev).commitAllowingStateLoss();
                    }

                    // When the coin limit is reached, the hybrid purchase view is opened instead
                    // of the native fragment. Both are given the request code 11.
                    if (NavigationExtensionKt.isCoinLimitReached()) {
                        NavigationExtensionKt.navigateToHybridView(manager, VideoChatActivity.this, (requestCode, resultCode) ->
                                        onGiftSelectionResult(gift, requestCode, resultCode),
                                null,
                                11);
                    } else {
                        purchaseCoinFragment = PurchaseCoinFragment.newInstance(11);
                        purchaseCoinFragment.setOnCloseListener((isCoinPurchaseHappened) -> {
                            onGiftPurchaseClosed(gift, isCoinPurchaseHappened);
                        });
                        Bundle purchaseBundle = new Bundle();
                        purchaseBundle.putString("pageMode", "insufficient");
                        purchaseCoinFragment.setArguments(purchaseBundle);
                        transaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                        transaction.commitAllowingStateLoss();
                    }

                    // The keyboard observer is detached while the purchase screen is up. Every
                    // purchase callback reattaches it.
                    if (keyboardHeightProvider != null) {
                        keyboardHeightProvider.setKeyboardHeightObserver(null);
                    }
                    // This flag marks the purchase screen as open. Each close callback resets it
                    // to false.
                    isWentToSubscriptionFragment = true;
                }
            }

            @Override
            public void onDismiss() {
                setScreenButtonsStatus(true);
            }

            private void onGiftPurchaseClosed(@NonNull APIGift selectedGift, boolean isCoinPurchaseHappened) {
                SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                Timber.k("" + isCoinPurchaseHappened);
                setScreenButtonsStatus(true);
                isWentToSubscriptionFragment = false;

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
                }

                // After a purchase screen closes, a remote leave takes priority, then the kill
                // timer. The gift is retried only if the call is still going.
                if (isRemoteUserLeft) {
                    onRemoteUserLeft();
                } else if (killVideoTimeTriggered) {
                    if (shouldShowInterstitialAd()) {
                        showInterstitialAd(VideoChatActivity.this::goToSearchOrRewardedAdAction);
                    } else {
                        goToSearchOrRewardedAdAction();
                    }
                } else {
                    // The gift is resent only after a real purchase that now covers its cost.
                    // Otherwise the user just returns to the call.
                    if (isCoinPurchaseHappened &&
                            coinInfoManager.getCoinInfo() != null &&
                            coinInfoManager.getCoinInfo().getCoinBalance() >= selectedGift.cost) {
                        sendPublicCallGift(selectedGift);
                    }

                    // The popular-user prompt that was deferred by the purchase screen is shown
                    // now, using the stored per-minute cost.
                    if (shouldShowPopularUserContinueConversationFragment) {
                        showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                    }
                }
            }

            @Override
            public void onCoinPurchase(boolean isCoinPurchaseHappened) {
                setScreenButtonsStatus(true);
                isWentToSubscriptionFragment = false;

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
                }

                if (isRemoteUserLeft) {
                    onRemoteUserLeft();
                } else if (killVideoTimeTriggered) {
                    if (shouldShowInterstitialAd()) {
                        showInterstitialAd(VideoChatActivity.this::goToSearchOrRewardedAdAction);
                    } else {
                        goToSearchOrRewardedAdAction();
                    }
                } else {
                    if (shouldShowPopularUserContinueConversationFragment) {
                        showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                    }
                    // Only this callback refreshes the shown coin amount after the purchase.
                    setVideoCoinAmount();
                }
            }

            private void onGiftSelectionResult(@NonNull APIGift selectedGift, int requestCode, int resultCode) {
                SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
                Timber.k("" + resultCode);
                setScreenButtonsStatus(true);
                isWentToSubscriptionFragment = false;

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(VideoChatActivity.this);
                }

                if (isRemoteUserLeft) {
                    onRemoteUserLeft();
                } else if (killVideoTimeTriggered) {
                    if (shouldShowInterstitialAd()) {
                        showInterstitialAd(VideoChatActivity.this::goToSearchOrRewardedAdAction);
                    } else {
                        goToSearchOrRewardedAdAction();
                    }
                } else {
                    // For the hybrid flow, RESULT_OK plays the role of the purchase flag, and the
                    // balance is checked again.
                    if (resultCode == RESULT_OK &&
                            coinInfoManager.getCoinInfo() != null &&
                            coinInfoManager.getCoinInfo().getCoinBalance() >= selectedGift.cost) {
                        sendPublicCallGift(selectedGift);
                    }

                    if (shouldShowPopularUserContinueConversationFragment) {
                        showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                    }
                }
            }

            @Override
            public void onBeforePurchase() {
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                }
                isWentToSubscriptionFragment = true;
            }
        };
        giftSelectionBottomSheet = GiftSelectionBottomSheet.Companion.newInstance(GiftBottomSheetHost.PUBLIC_CALL, giftSelectionListener, 0);
        // Screen buttons stay disabled while the sheet is open. They are re-enabled on dismiss or
        // when a gift is sent.
        setScreenButtonsStatus(false);
        NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), giftSelectionBottomSheet, "GiftSelectionBottomSheet", false);
    }

    void skipUser() {
        // The flag makes sure the beacon job is stopped only once, even if skip runs repeatedly.
        if (!isStopBeaconCalled) {
            isStopBeaconCalled = true;
            beaconManager.stopBeaconJob();
        }

        binding.edittextMessage.clearFocus();

        // The keyboard is toggled only when it was opened through openChat, which is what sets
        // inputMethodManager.
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        isUserSkipped = true;

        // An earlier leave reason is kept. A skip sets 1 only if none was recorded.
        if (leaveReason == null) {
            leaveReason = 1;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The like/dislike prompt comes first, then an interstitial, and otherwise the app goes
        // straight on. Only one of these paths runs.
        if (shouldShowConversationLikedOrNot()) {
            showConversationLikedOrNot(this::goToSearchAfterSkipTasks);
        } else if (shouldShowInterstitialAd()) {
            showInterstitialAd(this::goToSearchOrRewardedAdAction);
        } else {
            goToSearchOrRewardedAdAction();
        }
    }

    void translationPressed() {
        // Each press flips the flag and the icon together, so the icon always reflects whether
        // translation will be requested.
        if (isTranslationButtonEnabled) {
            isTranslationButtonEnabled = false;
            binding.imageviewTranslation.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_google_translate_disabled));
        } else {
            isTranslationButtonEnabled = true;
            binding.imageviewTranslation.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_google_translate));
        }
    }
}
