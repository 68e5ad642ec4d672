package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.agora.VideoSnapshotReason;
import com.lordavex.who.agora.VideoType;
import com.lordavex.who.api.APIEvent;
import com.lordavex.who.api.APIEventResponse;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.ImageExtensionsKt;
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.call.privatecall.PrivateCallEvent;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.EventType;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import timber.log.Timber;

@SuppressLint("")
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener,
        View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener,
        HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    private int callTimeInSeconds = 0;

    APIUserProfile foundUser;
    private APIUserProfile selfProfile;

    boolean isRemoteUserLeft;
    Integer leaveReason = null;

    boolean isRemoteVideoEnabled;
    boolean isRemoteSoundMuted;
    private boolean isSoundMuted;
    private boolean killVideoTimeTriggered;

    private boolean shouldShowPopularUserContinueConversationFragment;

    private boolean isWentToSubscriptionFragment;

    private int popularCallCostPerMinute;


    private void showCoinGainFromEventFirst(APIEvent event) {
        binding.textviewCoinAmountGainSum.setText(FormatExtensionsKt.formatNumber(event.getData().getCoinGainSum()));
        binding.linearlayoutCoinGainsPerMinute.setVisibility(View.VISIBLE);
    }

    private void showCoinGainFromEventSecond(APIEvent event) {
        binding.textviewCoinAmountGainSum.setText(FormatExtensionsKt.formatNumber(event.getData().getCoinGainSum()));
        binding.linearlayoutCoinGainsPerMinute.setVisibility(View.VISIBLE);
    }

    private void openSearchFromEvent(APIEvent event) {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("pageFrom", 13);
        bundle1.putString("pageMode", "default");
        bundle1.putBoolean("continueSearch", event.getData() != null &&
                event.getData().getContinueSearch());
        NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, null,
                bundle1, null);

        finishWithLog(4);
    }
    /**
     * Runs only while the activity is alive. leaveReason is set to 5 only if nothing set it first,
     * so the earliest leave reason wins. Both branches open the purchase screen with the event's
     * continueSearch flag, which is false when the event has no data. The liked prompt path
     * finishes with code 4 and the direct path with code 5.
     */
    private void handleEventLeaveWithLikedCheck(APIEvent event) {
        if (!isDestroyed()) {
            if (leaveReason == null) {
                leaveReason = 5;
            }
            if (shouldShowConversationLikedOrNot()) {
                showConversationLikedOrNot(() -> openSearchFromEvent(event));
            } else {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pageFrom", 13);
                bundle1.putString("pageMode", "default");
                bundle1.putBoolean("continueSearch", event.getData() != null &&
                        event.getData().getContinueSearch());
                NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, null,
                        bundle1, null);
                finishWithLog(5);
            }
        }
    }

    /**
     * Event callbacks may arrive off the main thread, so the leave handling is posted to the UI
     * thread.
     */
    private void postEventLeaveOnUi(APIEvent event) {
        runOnUiThread(() -> handleEventLeaveWithLikedCheck(event));
    }

    /**
     * Keeps any leave reason set earlier and only falls back to 13 before skipping. Does nothing
     * once the activity is destroyed.
     */
    private void skipUserIfAlive() {
        if (!isDestroyed()) {
            if (leaveReason == null) {
                leaveReason = 13;
            }
            skipUser();
        }
    }

    private void postSkipUserOnUi() {
        runOnUiThread(this::skipUserIfAlive);
    }

    private void onCoinPurchaseClickedFromEvent(View view) {
        showCoinPurchaseFragment(24);
    }

    private void showCoinConversationRequestAccepted(APIEvent event) {
        binding.textviewCoinAmountGainSum.setText(FormatExtensionsKt.formatNumber(event.getData().getCoinGainSum()));
        binding.linearlayoutCoinGainsPerMinute.setVisibility(View.VISIBLE);
        binding.linearlayoutCoinConversationRequest.setVisibility(View.VISIBLE);
        binding.textviewCoinConversationRequestTitle.setText(SpannableModifiersKt.colorMatch(
                getString(R.string.coin_conversation_accepted),
                this, getString(R.string.coin_conversation_part_text),
                R.color.flamingo_light));
        binding.textviewCoinConversationRequestDesc.setText(
                getString(R.string.coin_conversation_start_to_gain));
    }

    private void goToSearchAfterInterstitial() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Shared return path after the coin earning screen closes. The keyboard observer is reattached
     * to this activity first. A remote leave takes priority over an expired video time, which
     * takes priority over restarting the popular user chat. The chat restarts only when coin info
     * is known and the balance covers one minute at popularCallCostPerMinute, for example a
     * balance of 30 against a cost of 30.
     */
    private void handleAcceptCoinEarningResult(int requestKey, int resultCode) {
        Timber.k("" + resultCode);
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitial);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (coinInfoManager.getCoinInfo() != null &&
                    coinInfoManager.getCoinInfo().getCoinBalance() >= popularCallCostPerMinute) {
                startRequestPopularUserChat();
            }
        }
    }

    private void goToSearchAfterInterstitialFromCoin() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * Same order as handleAcceptCoinEarningResult, driven by a boolean result. The result is only
     * logged and does not gate the chat restart.
     */
    private void handleAcceptCoinEarningBooleanResult(boolean result) {
        Timber.k("" + result);
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitialFromCoin);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (coinInfoManager.getCoinInfo() != null &&
                    coinInfoManager.getCoinInfo().getCoinBalance() >= popularCallCostPerMinute) {
                startRequestPopularUserChat();
            }
        }
    }

    private void onCoinPurchaseFromAcceptClicked(View view) {
        showCoinPurchaseFragment(24);
    }

    private void goToSearchAfterInterstitialFromGift() {
        goToSearchOrRewardedAdAction();
    }

    /**
     * After the gift purchase flow, the pending gift is sent only on result -1, with coin info
     * known, a gift still pending and a balance at least its price. The continue conversation
     * prompt is shown afterwards whether or not the gift was sent. A remote leave or expired time
     * skips both.
     */
    private void handleSendPublicCallGiftResult(int requestKey, int resultCode) {
        Timber.k(resultCode+"");
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitialFromGift);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (resultCode == -1 && coinInfoManager.getCoinInfo() != null &&
                    viewModel.getGiftToSend() != null &&
                    coinInfoManager.getCoinInfo().getCoinBalance() >= viewModel.getGiftToSend().price) {
                sendPublicCallGift(viewModel.getGiftToSend());
            }
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
        }
    }

    private void goToSearchAfterInterstitialFromGiftBool() {
        goToSearchOrRewardedAdAction();
    }


    /**
     * Boolean variant of handleSendPublicCallGiftResult, where isSuccess takes the place of the -1
     * result code.
     */
    private void handleSendPublicCallGiftBooleanResult(boolean isSuccess) {
        Timber.k(isSuccess+"");
        isWentToSubscriptionFragment = false;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        if (isRemoteUserLeft) {
            onRemoteUserLeft();
        } else if (killVideoTimeTriggered) {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::goToSearchAfterInterstitialFromGiftBool);
            } else {
                goToSearchOrRewardedAdAction();
            }
        } else {
            if (isSuccess && coinInfoManager.getCoinInfo() != null &&
                    viewModel.getGiftToSend() != null &&
                    coinInfoManager.getCoinInfo().getCoinBalance() >= viewModel.getGiftToSend().price) {
                sendPublicCallGift(viewModel.getGiftToSend());
            }
            if (shouldShowPopularUserContinueConversationFragment) {
                showPopularUserContinueConversationFragment(popularCallCostPerMinute);
            }
        }
    }

    boolean isOnlyVoiceChat;

    private InputMethodManager inputMethodManager;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Returns null rather than Unit.INSTANCE. Callers must not rely on the returned value.
     */
    private Unit showCoinPurchaseFragmentFromGift(Integer amount) {
        showCoinPurchaseFragment(amount);
        return null;
    }

    /**
     * Depends on selfProfile being set. The speaking animation appears only while local sound is
     * not muted.
     */
    private void showLocalCameraOffUi() {
        binding.imageViewLocalCameraOff.setVisibility(View.VISIBLE);
        ImageExtensionsKt.loadBlurredPicture(binding.imageviewBlurLocal,
                selfProfile.getPpImageUrl(), R.color.black_overlay);
        binding.localVideoViewContainer.setVisibility(View.GONE);
        binding.imageviewBlurLocal.setVisibility(View.VISIBLE);
        binding.circularProfilePictureLocal.loadImage(selfProfile.getPpImageUrl());
        binding.circularProfilePictureLocal.setVisibility(View.VISIBLE);
        if (!isSoundMuted) {
            binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the local video container.
     * Hides circular profile picture local.
     */
    private void showLocalCameraOnUi() {
        binding.imageViewLocalCameraOff.setVisibility(View.GONE);
        binding.imageviewBlurLocal.setVisibility(View.GONE);
        binding.localVideoViewContainer.setVisibility(View.VISIBLE);
        binding.circularProfilePictureLocal.setVisibility(View.GONE);
        binding.lottieSpeakingLocal.setVisibility(View.GONE);
    }

    private void showLocalMicrophoneOffUi() {
        binding.lottieSpeakingLocal.setVisibility(View.GONE);
        binding.imageViewLocalMicrophoneOff.setVisibility(View.VISIBLE);
    }

    /**
     * Uses foundUser's picture in the local slot, so it applies when the local and remote views
     * are swapped. The speaking animation follows the remote mute state.
     */
    private void showRemoteCameraOffUiWhenSwitched() {
        binding.imageViewLocalCameraOff.setVisibility(View.VISIBLE);
        ImageExtensionsKt.loadBlurredPicture(binding.imageviewBlurLocal,
                foundUser.getPpImageUrl(), R.color.black_overlay);
        binding.localVideoViewContainer.setVisibility(View.GONE);
        binding.imageviewBlurLocal.setVisibility(View.VISIBLE);
        binding.circularProfilePictureLocal.loadImage(foundUser.getPpImageUrl());
        binding.circularProfilePictureLocal.setVisibility(View.VISIBLE);

        if (!isRemoteSoundMuted) {
            binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
        }

    }

    private void showRemoteMicrophoneOffUi() {
        setRemoteMicrophoneVisibility(true);
        binding.lottieSpeakingRemote.setVisibility(View.GONE);
    }

    private void hideViewPurpleInfo() {
        binding.viewPurpleInfo.setVisibility(View.GONE);
    }

    /**
     * Skipped after destroy so the engine and view are not set up for a dead activity.
     * initFaceUnity runs before the factory is read.
     */
    private void applyFaceUnityMakeup(String filePath) {
        if (isDestroyed()) {
            return;
        }
        agoraEngineManager.initFaceUnity();
        binding.faceUnityView.setMakeupFactory(agoraEngineManager.getFaceUnityFactory(),
                getSupportFragmentManager(), filePath);
    }

    /**
     * Start failures are logged and ignored so that keyboard tracking problems never crash the
     * call screen.
     */
    private void startKeyboardHeightProvider() {
        if (!isDestroyed()){
            try {
                keyboardHeightProvider.start();
            }catch (Exception e){
                Timber.g(e);
            }
        }
    }

    /**
     * In voice only mode this button toggles sound and its icon follows isSoundMuted after the
     * toggle. Otherwise it opens the hamburger menu.
     */
    private void onHamburgerOrSoundClicked(View view) {
        if(isOnlyVoiceChat){
            onSoundVideoClicked(isSoundMuted);
            if(isSoundMuted){
                binding.buttonHamburgerMenu.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_speaker_off));
            }else{
                binding.buttonHamburgerMenu.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_speaker_on));
            }
        }else{
            onHamburgerMenuClicked(false);
        }
    }

    private void onReportButtonClicked(View view) {

        reportUser(view);
    }

    private void onReportViewClicked(View view) {
        reportUser(view);
    }

    private void showRemoteCameraAndMicOn() {
        handleTurningRemoteCameraOnUI();
        setRemoteMicrophoneVisibility(true);
    }

    /**
     * Also hide mic.
     * Show mic if camera is off.
     */
    private void hideRemoteMicAndMaybeShowMic() {
        setRemoteMicrophoneVisibility(false);
        if (!isRemoteVideoEnabled) {
            handleTurningRemoteMicrophoneOnUI();
        }
    }

    private void showBlurredSkipButton() {
        if (!isDestroyed()){
            binding.blurredSkipButton.setVisibility(View.VISIBLE);
        }
    }

    private void postShowBlurredSkipButton() {
        runOnUiThread(this::showBlurredSkipButton);
    }

    /**
     * When back is pressed, runs the close-keyboard process.
     */
    private void handleKeyBackForKeyboard(int keyCode, KeyEvent event) {
        // Checks the event's own key code, not the keyCode parameter.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            setCloseKeyboardProcess();
        }
    }

    /**
     * Only an ENTER key down is consumed, so the key up and other keys pass through.
     * toggleSoftInput is used to hide the open keyboard, and the close keyboard process runs even
     * when no input manager is set.
     */
    private boolean onEnterKeyPressed(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
            //hide keyboard
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            setCloseKeyboardProcess();
            return true;
        }
        return false;
    }

    private void onRemoteUserIsReadyCoinPurchase(View view) {
        showCoinPurchaseFragment(24);
    }

    private void showRemoteCameraAndHideBlur() {
        handleTurningRemoteCameraOnUI();
        binding.imageviewBlur.setVisibility(View.GONE);
    }

    private void showRemoteCameraAndHideBlurFromLocal() {
        handleTurningRemoteCameraOnUI();
        binding.imageviewBlur.setVisibility(View.GONE);
    }

    private void hideBuddySkipVideoButton() {
        binding.buttonSkipvideoTime.setVisibility(View.GONE);
    }

    private void goToSearchFromMatchStatus() {
        goToSearchOrRewardedAdAction();
    }

    private void onFavoriteClicked(View view) {
        favoriteAction();
    }

    /**
     * REPORT snapshots open the report screen. MONITOR snapshots are uploaded with the current
     * call time in seconds. Other reasons are ignored.
     */
    private void onVideoSnapshotTaken(VideoSnapshotReason reason, VideoType videoType,
                                      Bitmap bitmap){
        switch (reason){
            case REPORT:
                showReportFragment(bitmap);
                break;
            case MONITOR:
                sendSnapshotToServer(bitmap, callTimeInSeconds);
                break;
            default:
                break;
        }
    }

    /**
     * Collector callback that must return Unit.INSTANCE to satisfy the suspend signature.
     */
    private Object onPrivateCallEventObserved(PrivateCallEvent privateCallEvent, Continuation continuation) {
        Timber.d("PrivateCallEvent " + privateCallEvent.toString());
        onPrivateCallEvents(privateCallEvent);
        return Unit.INSTANCE;
    }

    VideoChatViewModel viewModel;
    @Inject AgoraEngineManager agoraEngineManager;
    @Inject CoinLimitInfoManager coinInfoManager;
    ActivityVideochatBinding binding;

    private final ArrayList<Integer> handledAPIEvents;



    /**
     * Drops the response once the activity is destroyed, so no late server events touch views or
     * navigate. Null, missing or empty event lists do nothing.
     */
    private void handleEventResponse(APIEventResponse eventResponse) {
        if (isDestroyed()) {
            return;
        }
        if (eventResponse != null && eventResponse.getEvents() != null &&
                eventResponse.getEvents().size() > 0) {
            ArrayList<APIEvent> events = new ArrayList<>();
            // Collect events until the first one that was already handled
            for (APIEvent event: eventResponse.getEvents()) {
                if (handledAPIEvents.contains(event.getEventId())) {
                    break;
                }
                // Ids are recorded before dispatch, so an event is never handled twice even if the
                // same response arrives again. The list only grows while the activity lives.
                handledAPIEvents.add(event.getEventId());
                events.add(event);
            }
            if (events.size() > 0) {
                // The collected run is reversed before dispatch, so [9, 8] is handled as 8 then 9,
                // the reverse of the received order.
                Collections.reverse(events);
                handleAPIEvents(events);
            }
        }
    }

    private Unit handleEventType(EventType it) {
        eventHandler(it);
        return Unit.INSTANCE;
    }


    /**
     * With no interstitial, finishes with code 15. With one, finish runs after the ad, without a
     * leave code.
     */
    private void onBackPressedCloseOrInterstitial() {
        if (!shouldShowInterstitialAd()) {
            finishWithLog(15);
        } else {
            showInterstitialAd(this::finish);
        }
    }
}
