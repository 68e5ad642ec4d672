package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import com.airbnb.lottie.LottieDrawable;
import com.garreza.lib_face_unity.view.FaceUnityView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.FlowExtensionsKt;
import com.lordavex.who.core.extension.ImageExtensionsKt;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.call.privatecall.PrivateCallEvent;
import com.lordavex.who.domain.call.privatecall.PrivateCallEventHolder;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.fragments.SafetyStatusDialogFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.document.PrivateCallDocumentEvent;
import com.lordavex.who.model.match.UpdateMatchData;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;
import com.lordavex.who.ui.optionbottomsheet.CallMenuOptionParameters;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionBottomSheet;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.optionbottomsheet.VideoChatMenuOptionItem;
import com.lordavex.who.ui.search.SearchActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.EventObserver;
import com.lordavex.who.utilities.GlideApp;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import timber.log.Timber;

/**
 * Video chat screen for a found match. It drives the call UI, its timers, the popups and the
 * navigation away when the match ends, the remote user leaves or a private call takes over.
 */
@SuppressLint({})
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity
        implements VideoProcessListener,
            View.OnClickListener,
            KeyboardHeightObserver,
            MenuOptionSelectListener,
            HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    private static final int MATCH_LONG_WAIT_LIMIT_IN_SECONDS = 10;


    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    BeaconManager beaconManager;
    @Inject
    AnalyticsEventManager eventManager;
    @Inject
    Lazy<PrivateCallManager> privateCallManager;
    @Inject
    AppSessionManager appSessionManager;

    ActivityVideochatBinding binding;

    boolean isOnlyVoiceChat;

    private boolean isSoundMuted;
    private boolean isLocalVideoEnabled;
    private boolean isFaceFilterActive = false;

    private PurchaseCoinFragment purchaseCoinFragment;
    GiftSelectionBottomSheet giftSelectionBottomSheet;

    @Inject
    AgoraEngineManager agoraEngineManager;

    // remote user
    APIUserProfile foundUser;
    boolean isRemoteUserJoined;
    boolean isRemoteUserLeft;

    double receivedMatchTime;

    private boolean isVideoFake;


    @Inject
    Lazy<MediaPlayerManager> fakeVideoPlayerManager;

    Integer leaveReason = null;
    private String fakeVideoUrl;
    private String fakeAudioUrl;
    private boolean isBeaconConnected = false;
    boolean shouldShowUserLeftToast = false;

    VideoChatViewModel viewModel;

    private InputMethodManager inputMethodManager;
    private KeyboardHeightProvider keyboardHeightProvider;
    private PopularUserContinueConversationDialogFragment popularUserContinueConversationFragment;

    private boolean killVideoTimeTriggered;
    private boolean isWentToSubscriptionFragment;

    private Job killVideoTimer;

    private boolean isStartRequestPopularUserChatOngoing;

    private SafetyStatusDialogFragment safetyStatusDialogFragment;

    /**
     * Advances the conversation time by one second and displays it.
     * @param time elapsed conversation time in seconds
     * @return Unit
     */
    private Unit updateCoinPricedChatTimer(AtomicInteger time) {

        // Returns before incrementing, so the counter does not advance once the activity is gone.
        if (this.isDestroyed())
            return Unit.INSTANCE;

        time.getAndIncrement();
        // Converts the counted seconds to milliseconds for the formatter. For example, 75 ticks
        // gives 75000 ms, which is shown as "01:15".
        long elapsedMillis = time.get() * 1000;

        // Minutes are not wrapped into hours, so 3725 seconds shows as "62:05". The seconds part
        // is what is left after whole minutes are taken out.
        String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                                                                TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),
                                                                TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                                                                elapsedMillis)));
        // Voice-only calls use a different time label than video calls. Only the label for the
        // current mode is updated.
        if (isOnlyVoiceChat) {
            binding.textviewConversationTimeIsolatedRegion.setText(timeString);
            binding.textviewConversationTimeIsolatedRegion.bringToFront();
        }
        else {
            binding.textviewConversationTime.setText(timeString);
            binding.textviewConversationTime.bringToFront();
        }

        return Unit.INSTANCE;
    }

    private void onFakeVideoPurchaseClicked(View view) {

        showCoinPurchaseFragment(24);
    }

    private String callWarningText;

    // Reads the field once into a local, so the null check and the toast use the same value.
    private void showCallWarning() {
        String callWarningText = this.callWarningText;
        if (callWarningText != null) {
            ContextExtensionKt.showToast(this, callWarningText, null, 0);
        }
    }

    private void showCallWarningOnUiThread () {
        runOnUiThread(this::showCallWarning);
    }

    // Handle leaving a channel SDK
    final void leaveChannel() {
        Timber.d("leaveChannel is called");
        agoraEngineManager.leaveChannel();
    }

    final void loadFoundUserBlurredProfilePictureIntoRemoteFrame() {
        binding.imageviewBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageExtensionsKt.loadBlurredPicture(
                binding.imageviewBlur, foundUser.getPpImageUrl(),
                R.color.black_overlay);
        binding.imageviewBlur.setVisibility(View.VISIBLE);
    }

    private void logIfLongWaitOccurred() {

        // Any exception is swallowed, so diagnostics can never interrupt the call flow.
        try {
            /* log if the beacon has not connected long after the match was received */
            double now = System.currentTimeMillis();
            // For example, a match received 12000 ms ago gives 12 seconds. That is at least 10, so
            // the event is logged if the beacon is still not connected.
            double secondsSinceMatch = (now - receivedMatchTime) / 1000;
            if (secondsSinceMatch >= MATCH_LONG_WAIT_LIMIT_IN_SECONDS && !isBeaconConnected) {

                HashMap<String, Object> informationMap = new HashMap<>();
                informationMap.put("time", secondsSinceMatch);
                // Missing URLs are recorded as the text "null" so the map holds no null values.
                informationMap.put("audioUrl", fakeAudioUrl == null ? "null" : fakeAudioUrl);
                informationMap.put("videoUrl", fakeVideoUrl == null ? "null" : fakeVideoUrl);
                diagnosticManager.logDiagnosticEvent(36, informationMap);
            }
        }
        catch (Exception ignored) {

        }
    }

    final void logMatchCallEvent (String selectedLanguage,
                                  boolean isVoiceChatHidden,
                                  Bundle bundle) {
        eventManager.logAppEventFull(AppEvent.MATCH_CALL, bundle, isVoiceChatHidden, selectedLanguage);
    }

    final SpannableStringBuilder makeSectionOfTextColoredAndBold (String wholeText, String stringToColor, String stringToBold) {

        SpannableStringBuilder resultString = new SpannableStringBuilder();

        // If the colour or bold text is empty or only whitespace, the whole text is returned
        // without styling.
        if (stringToColor.length() <= 0 || stringToColor.trim().equals("") ||
            stringToBold.length() <= 0 || stringToBold.trim().equals(""))
            return resultString.append(wholeText);

        // Matching ignores case. The indices found in the lowercased text are then applied to the
        // original text, which assumes lowercasing does not change its length.
        String finalWholeText = wholeText.toLowerCase(Locale.getDefault());
        String finalStringToColor = stringToColor.toLowerCase(Locale.getDefault());
        String finalStringToBold = stringToBold.toLowerCase(Locale.getDefault());

        // Only the first occurrence is styled.
        int startIndexOfStringToColor = finalWholeText.indexOf(finalStringToColor);
        int endIndexOfStringToColor = startIndexOfStringToColor + finalStringToColor.length();

        int startIndexOfStringToBold = finalWholeText.indexOf(finalStringToBold);
        int endIndexOfStringToBold = startIndexOfStringToBold + finalStringToBold.length();

        // If either substring is not found, the plain text is returned with no spans.
        if (startIndexOfStringToColor < 0  || endIndexOfStringToColor < 0 ||
            startIndexOfStringToBold < 0 || endIndexOfStringToBold < 0)
            return resultString.append(wholeText);

        // Every index is non-negative at this point, so spans are always applied here.
        if (startIndexOfStringToColor >= 0 && endIndexOfStringToColor >= 0 &&
            startIndexOfStringToBold >= 0 && endIndexOfStringToBold >= 0) {
            resultString.append(wholeText);
            resultString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.flamingo_light)),
                    startIndexOfStringToColor,
                    endIndexOfStringToColor,
                    0);
            resultString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    startIndexOfStringToBold,
                    endIndexOfStringToBold,
                    0);
        }
        return resultString;
    }

    private Unit matchStatusListener(UpdateMatchData updateMatchData) {

        if (isDestroyed()) {
            return Unit.INSTANCE;
        }

        if (updateMatchData.isDeclinedOrSkipped()) {
            // Keeps the first recorded leave reason. A later end path never overwrites it.
            if (leaveReason == null) {
                leaveReason = 14;
            }
            // The flag makes sure the beacon job is stopped only once, whichever end path gets
            // here first.
            if (!isStopBeaconCalled) {
                isStopBeaconCalled = true;
                beaconManager.stopBeaconJob();
            }

            // The kill timer is cancelled before leaving the channel, so it cannot fire again for
            // a match that has already ended.
            killVideoTimer.cancel(null);
            leaveChannel();
            shouldShowUserLeftToast = true;
            // View changes are posted to the UI thread because this listener may be called from
            // elsewhere.
            runOnUiThread(this::onMatchEndedOnUiThread);
            // Recorded as triggered even when the coin purchase flow is open.
            killVideoTimeTriggered = true;
            // While the purchase flow is open, nothing here navigates. That flow decides what
            // comes next.
            if (isWentToSubscriptionFragment) {
            }
            else if (shouldShowInterstitialAd()) {
                showInterstitialAd(this::onInterstitialDoneAfterMatchEnd);
            }
            else {
                goToSearchOrRewardedAdAction();
            }
        }
        return Unit.INSTANCE;
    }


    private void navigateToSearch() {

        resetAgoraEngine();
        Intent intent = new Intent(VideoChatActivity.this, SearchActivity.class);
        startActivityViaSafeDk(this, intent);
        finishWithLog(12);
    }

    private void observePrivateCallEvents () {

        FlowExtensionsKt.collectWithLifecycle(this, privateCallManager.get().getSharedFlow(), Lifecycle.State.CREATED,
                (event, continuation) -> this.handlePrivateCallEvent(event, continuation));
    }

    private void observeViewModel() {

        viewModel.getApiEventResponse().observe(this, this::onApiEventResponse);
        viewModel.getEvent().observe(this, new EventObserver<>(this::onViewModelEvent));
    }

    private void onBackPressedAction() {

        if (!shouldShowConversationLikedOrNot()) {
            if (!shouldShowInterstitialAd()) {
                finishWithLog(14);
            }
            else {
                // navigate to final action with ads.
                showInterstitialAd(this::finish);
            }
        }
        else {
            // show conv liked or not dialog which executes given action upon user vote.
            showConversationLikedOrNot(this::onBackPressedLikedOrNotVoted);
        }
    }

    private boolean onBackPressedForFaceUnity() {

        FaceUnityView faceUnityView = binding.faceUnityView;
        // The back press goes to the face filter only when the filter is active and one of its
        // views is open.
        if (isFaceFilterActive && faceUnityView.hasActivatedView()) {
            return faceUnityView.backView();
        }

        return false;
    }

    private void onBeforeNavigatingToPrivateCall() {

        // Only the first caller sets the reason and tears down. Later calls do nothing because the
        // reason is already set.
        if (leaveReason == null) {
            leaveReason = 18;
            resetAgoraEngine();
            releaseActivity();
            finishWithLog(6);
        }
    }

    private void onHamburgerMenuClicked(Boolean showUserData) {
        if (isDestroyed()) {
            return;
        }

        // The face filter option only counts as active once the remote user has joined.
        CallMenuOptionParameters parameters = new CallMenuOptionParameters(
                isSoundMuted,
                isLocalVideoEnabled,
                isFaceFilterActive && isRemoteUserJoined,
                appSessionManager.isVipEnabled(),
                appSessionManager.isProfileVerified()
        );
        List<VideoChatMenuOptionItem> list = VideoChatMenuOptionItem.Companion.createOptions(parameters);
        MenuOptionBottomSheet.Companion.show(getSupportFragmentManager(), this, list, showUserData);
    }

    private void onIncomingCallDialogShowed(PrivateCallEventHolder eventHolder) {

        try {

            PrivateCallDocumentEvent latestEvent = eventHolder.getLatestEvent();
            if (latestEvent != null) {

                String sessionId = latestEvent.getSessionId();
                String otherUid = latestEvent.getOtherId();
                if (otherUid == null && latestEvent.getOtherProfile() != null) {

                    otherUid = latestEvent.getOtherProfile().getUid();
                }

                // Track: private call UI shown.
                if (sessionId != null && otherUid != null) {

                    viewModel.privateCallUIShown(sessionId, otherUid);
                }
                else {

                    Timber.f("VideoChatActivity::onIncomingCallDialogShowed other uid or sessionId null.");
                }
            }
            else {

                Timber.k("VideoChatActivity::onIncomingCallDialogShowed call event null.");
            }
        }
        catch (Exception e) {

        }
    }

    private void onNewFavoriteEvent(WebSocketEvent.NewFavoriteInAppNotification event) {

        showNewFavoriteNotification(event.getData());
    }

    private void onPrivateCallEvents(PrivateCallEvent event) {

        if (event instanceof PrivateCallScreenEvent.BeforeNavigatingToPrivateCall) {

            VideoChatActivity.this.onBeforeNavigatingToPrivateCall();
        }
        else if (event instanceof PrivateCallScreenEvent.ShowIncomingCallDialog) {

            onIncomingCallDialogShowed(event.getEventHolder());
        }
    }

    final void onRemoteUserIsReady() {

        if (isDestroyed()) return;
        runOnUiThread(this::handleRemoteUserIsReady);
    }

    final void onRemoteUserLeft() {

        binding.edittextMessage.clearFocus();
        // The keyboard is toggled only when it is known to be open, because toggling would
        // otherwise show it.
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        isRemoteUserLeft = true;
        // Removes the remote video surface now that the remote user has gone.
        binding.remoteVideoViewContainer.removeAllViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shouldShowUserLeftToast = true;

        // While the purchase flow is open, popups stay up and no navigation happens.
        if (isWentToSubscriptionFragment) {
        }
        else {
            // close safety popup if it is opened or will open.
            if (safetyStatusDialogFragment != null) {
                // This is dismissed without checking isAdded, because the dialog may not be shown
                // yet.
                safetyStatusDialogFragment.dismissAllowingStateLoss();
            }
            // close popular user continue_chat popup if it is opened or will open.
            if (popularUserContinueConversationFragment != null
                    && popularUserContinueConversationFragment.isAdded()) {
                popularUserContinueConversationFragment.dismissAllowingStateLoss();
            }
            // close gift selection bottom sheet if it is opened.
            if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                giftSelectionBottomSheet.dismissAllowingStateLoss();
            }
            // show conv liked or not dialog if needed, which executes given action upon user vote.
            if (!shouldShowConversationLikedOrNot()) {
                if (!shouldShowInterstitialAd()) {
                    goToSearchOrRewardedAdAction();
                }
                else {
                    showInterstitialAd(this::goToSearchOrRewardedAdAction);
                }
            }
            else {
                showConversationLikedOrNot(this::goToSearchAfterRemoteUserLeft);
            }
        }
    }

    private void onSoundVideoClicked(boolean isEnabled) {
        if (isDestroyed()) {
            return;
        }

        // For a fake video, only the player volume changes. The engine audio and the microphone UI
        // are left untouched.
        if (isVideoFake) {
            if (isSoundMuted) {
                fakeVideoPlayerManager.get().setVolume(1.0f);
            } else {
                fakeVideoPlayerManager.get().setVolume(0.0f);
            }
        } else {
            // This branches on the previous mute state. A muted call is being unmuted here.
            if (isSoundMuted) {
                if (!isOnlyVoiceChat) {
                    // The microphone indicator to update depends on whether the local and remote
                    // frames have been swapped.
                    if (!isLocalFrameSwitchedToRemoteFrame) {
                        binding.imageViewLocalMicrophoneOff.setVisibility(View.GONE);
                        if (!isLocalVideoEnabled) {
                            binding.lottieSpeakingLocal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setRemoteMicrophoneVisibility(false);
                        // While the local camera is off, the speaking animation stands in for the
                        // video.
                        if (!isLocalVideoEnabled) { // when local microphone on -> change visibility of lottie speaking remote view to visible
                            binding.lottieSpeakingRemote.setVisibility(View.VISIBLE);
                        }
                    }
                }
                agoraEngineManager.muteLocalAudio(false);
                agoraEngineManager.muteRecordingSignal(false);
            } else {
                if (!isOnlyVoiceChat) {
                    if (!isLocalFrameSwitchedToRemoteFrame) {
                        handleTurningLocalMicrophoneOffUI();
                    } else {
                        handleTurningRemoteMicrophoneOffUI();
                    }
                }
                agoraEngineManager.muteLocalAudio(true);
                agoraEngineManager.muteRecordingSignal(true);
            }
        }
        // The stored state comes from the argument, not from flipping the previous value.
        isSoundMuted = !isEnabled;
    }

    private void openCoinPurchaseToChatPopularUser() {
        // Any open purchase sheet is dismissed first, so only one is ever shown.
        if (purchaseCoinFragment != null && purchaseCoinFragment.isAdded()) {
            purchaseCoinFragment.dismissAllowingStateLoss();
        }

        // When the coin limit is reached, the hybrid view is shown instead of the purchase
        // fragment.
        if (NavigationExtensionKt.isCoinLimitReached()) {
            NavigationExtensionKt.navigateToHybridView(getSupportFragmentManager(), this, this::onCoinPurchaseHybridResult,
                    null, 7);
        }
        else {
            purchaseCoinFragment = PurchaseCoinFragment.newInstance(7);
            purchaseCoinFragment.setOnCloseListener(this::onPurchaseCoinFragmentClosed);

            Bundle bundle = new Bundle();
            bundle.putString("pageMode", "insufficient");
            purchaseCoinFragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction =  fragmentManager.beginTransaction();
            // Added by tag with state loss allowed, so this works even after the state has been
            // saved.
            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Stops keyboard height updates while the purchase flow is open. The flag below then
        // suppresses the automatic end-of-call navigation.
        if (keyboardHeightProvider != null) keyboardHeightProvider.setKeyboardHeightObserver(null);
        isWentToSubscriptionFragment = true;
    }

    private void openFaceUnity() {

        eventManager.logAppEventWithCallback(AppEvent.FACE_FILTER, null,
                "video_chat show", null);
        changeVisibilityOfNonEssentialUI(false);
        binding.faceUnityView.showBottomSheetFilter(this::onFaceUnityFilterSelected);
    }

    private boolean isKeyboardOpen;
    volatile boolean isLocalFrameSwitchedToRemoteFrame;
    boolean isStopBeaconCalled;

    private void playScreenshotEffect () {
        binding.pnlFlash.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(50L);
        fadeOutAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                binding.pnlFlash.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }
        });
        // A short 50 ms fade of the flash panel. The panel is hidden again when the fade ends.
        binding.pnlFlash.startAnimation(fadeOutAnimation);
    }

    private void popularUserContinueConversationTimeoutOccurred() {

        // A timeout is ignored while a request to continue the chat is still in flight.
        if (isStartRequestPopularUserChatOngoing) return;
        if (popularUserContinueConversationFragment != null)
            popularUserContinueConversationFragment.dismissAllowingStateLoss();
        runOnUiThread(this::handlePopularUserTimeout);
    }

    private void prepareGiftImageForChat(APIGift gift, final int finalRandomPositionForAnimation) {

        GlideApp.with(VideoChatActivity.this)
                .l()
                .load(gift.image)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .k(com.lordavex.who.R.drawable.ic_gift_message)
                .n0(new RequestListener<Drawable>() {
                    // Returning true stops the result from being delivered to a target. The gift
                    // is added to the chat whether the image loads or not.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        addGiftItemToChat(gift, finalRandomPositionForAnimation);
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        addGiftItemToChat(gift, finalRandomPositionForAnimation);
                        return true;
                    }
                })
                .L0();

    }

    private boolean privatePopupAnimationCleared;

    private void privatePopupHideAnimations() {

        // Guarded so the hide and clear run only once and never after the activity is destroyed.
        if (!isDestroyed() && !privatePopupAnimationCleared) {

            ViewExtensionsKt.hide(binding.privatePopupAnim);
            binding.privatePopupAnim.cancelAnimation();
            ViewExtensionsKt.hide(binding.layoutPrivatePopup);
            ViewExtensionsKt.hide(binding.dimLayout);
            clearPrivatePopupAnimations();
        }
    }

    private void privatePopupListener() {

        // show popup if live animation has been finished.
        if (privatePopupAnimationCleared) {

            showPrivatePopup();
        }
    }

    private void privatePopupShowAnimations() {

        if (!isDestroyed()) {

            ViewExtensionsKt.show(binding.dimLayout);
            binding.dimLayout.setVisibility(View.VISIBLE);
            binding.dimLayout.bringToFront();

            ViewExtensionsKt.show(binding.privatePopupAnim);
            // Clears any previous view animation before the Lottie animation restarts.
            binding.privatePopupAnim.clearAnimation();
            binding.privatePopupAnim.setVisibility(View.VISIBLE);
            binding.privatePopupAnim.bringToFront();

            // RESTART mode makes each repeat begin again from the first frame.
            binding.privatePopupAnim.setRepeatMode(LottieDrawable.RESTART);
            binding.privatePopupAnim.playAnimation();

            ViewExtensionsKt.show(binding.layoutPrivatePopup);
            binding.layoutPrivatePopup.setVisibility(View.VISIBLE);
            binding.layoutPrivatePopup.bringToFront();
        }
    }

}
