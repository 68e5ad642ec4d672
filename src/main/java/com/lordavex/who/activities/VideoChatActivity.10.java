package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.advertisement.HeadlessFullScreenAdActivity;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APIAgoraQuality;
import com.lordavex.who.api.APIAgoraVideoQualityParams;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.MatchCallType;
import com.lordavex.who.model.websocket.NewFavoriteInAppNotificationData;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.rating.RatingData;
import com.lordavex.who.ui.rating.RatingDialogOverlayFragment;
import com.lordavex.who.ui.rating.RatingType;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.CachedAdInfo;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("NotifyDataSetChanged")
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity
        implements VideoProcessListener,
        View.OnClickListener,
        KeyboardHeightObserver,
        MenuOptionSelectListener,
        HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    KeyValueStorage keyValueStorage;

    @Inject
    AgoraEngineManager agoraEngineManager;

    @Inject
    AdMediationManager adManager;


    @Inject BeaconManager beaconManager;


    private KeyboardHeightProvider keyboardHeightProvider;
    private InputMethodManager inputMethodManager;
    private MessageAdapter messageAdapter;
    private int popularCallCostPerMinute;
    private SurfaceView localVideoSurfaceView;
    private SurfaceView remoteVideoSurfaceView;
    private UserHasVotedForLikedOrNotListener userHasVotedForLikedOrNotListener;
    private InterstitialDoneListener interstitialDoneListener;
    private RatingDialogOverlayFragment ratingDialogOverlayFragment;
    private boolean isWentToSubscriptionFragment, chatWarningMessageShown = false, showPopularRating = false,
            isBeaconConnected = false, isLeftToVideoTimerRunning = false;
    private boolean isGoneToAdScreen = false, privatePopupAnimationCleared;
    private boolean isPopularUserContinueConversationTimeoutTimerFinished;
    /**
     * The default gap between interstitials is 60000 ms, which ad settings may override.
     */
    private long interstitialPeriod = 1000 * 60;
    private PopularUserContinueConversationDialogFragment popularUserContinueConversationFragment;
    private PurchaseCoinFragment purchaseCoinFragment;
    private APIAgoraQuality agoraQuality;

    ActivityVideochatBinding binding;

    private boolean isRtcVideoEnabled = false;
    private boolean isKeyboardOpen;
    private boolean shouldShowPopularUserContinueConversationFragment;

    APICallTypeSpecific callTypeSpecific;

    String foundChannelName;
    APIUserProfile foundUser;
    private String callChatWarningText;
    boolean isOnlyVoiceChat, isRemoteVideoEnabled, isStopBeaconCalled;
    Integer leaveReason = null;
    /**
     * This is the countdown start, in seconds, shown by showLeftToVideoView.
     */
    private int leftToVideoSeconds = 30;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    /**
     * This call type applies until it is replaced, and it decides whether setupVideoProfile
     * enables video.
     */
    private MatchCallType callType = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS;
    final private Object messageReceivedLock = new Object();
    private View.OnTouchListener messageRVTouchListener;

    final void setScreenButtonsStatus(Boolean enabled) {
        binding.buttonGift.setEnabled(enabled);
        binding.buttonHamburgerMenu.setEnabled(enabled);
        binding.imageviewReport.setEnabled(enabled);
        binding.buttonOpenChat.setEnabled(enabled);
    }

    private void setTouchListenerToMessageAdapter() {
        binding.recycleviewMessage.setOnTouchListener(messageRVTouchListener);
    }

    private void setVideoCoinAmount() {
        // The lock is on the class object, so it is shared by every instance of this activity, not
        // only this one.
        synchronized (VideoChatActivity.class) {
            if (!isDestroyed()) {
                if (coinInfoManager != null) {
                    // If coin info or its count is missing, the previous text stays on screen.
                    if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoinCount() != null) {
                        // The grouping follows the default locale. For example, 1234567 shows as
                        // "1,234,567" in an English locale and "1.234.567" in a German one.
                        String coinAmountText = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(coinInfoManager.getCoinInfo().getCoinCount());
                        binding.textViewCoinAmount.setText(coinAmountText);
                    }
                }
            }
        }
    }

    private void setupForGlobalRegion() {
        // Set up access to the local video feed.
        setupVideoProfile();
        setupLocalVideo();

        // The UI changes run on the main thread, because this setup may be called from another
        // thread.
        runOnUiThread(this::applyGlobalRegionUi);
        // Assume that the remote video capability is disabled until the remote user joins the call.
        isRemoteVideoEnabled = false;

        // Read the stored camera-off flag and apply it once it is loaded
        keyValueStorage.readField(completion -> keyValueStorage.getUserLeftVideoChatWhileCameraOff(completion), this::onCameraOffFlagLoaded);
    }

    /*
     * Set up an audio-only call for users in the isolated region.
     */
    private void setupForIsolatedRegion() {
        // Video is turned off so the isolated region gets audio only, and the local preview is
        // hidden to match.
        agoraEngineManager.disableVideo();
        binding.imageviewSafeMode.setVisibility(View.GONE);
        binding.localVideoViewContainer.setVisibility(View.INVISIBLE);
        // Show user's profile photo on the remote video section, so it is not all black
        loadFoundUserBlurredProfilePictureIntoRemoteFrame();
        //Open the volume indication
        agoraEngineManager.enableAudioVolumeIndication(true);
        binding.lottieSpeaking.setVisibility(View.VISIBLE);
    }

    private void setupInterstitialAd() {
        if (adManager == null) {
            return;
        }
        // The ad is attempted only when more than interstitialPeriod milliseconds have passed
        // since the stored timestamp. With the default of 60000, a timestamp set 45 seconds ago
        // blocks it and one set 61 seconds ago lets it through. A timestamp of 0, as set in
        // shouldShowInterstitialAd, always passes.
        if (System.currentTimeMillis() - appSessionManager.getTimestamp() > interstitialPeriod) {
            try {
                adManager.showInterstitialAd(this, new AdMediationManager.InterstitialAdListener() {
                    @Override
                    public void onAdLoaded() {
                        Timber.d("Interstitial ad is loaded and ready to be displayed!");
                        CachedAdInfo.Companion.cacheAdInfo("video_chat_ad_info_id", adManager.getAdInfo(), null);
                    }

                    @Override
                    public void onAdFailedToLoad(String message) {
                        Timber.d("Interstitial ad failed to load: " + message);
                        navigateToSearch();
                    }

                    @Override
                    public void onAdFailedToShow(String message) {
                        Timber.d("Interstitial ad failed to load: " + message);
                        navigateToSearch();
                    }

                    @Override
                    public void onAdShown() {
                        Timber.d("Interstitial ad displayed.");
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpressed() {
                    }

                    @Override
                    public void onAdDismissed() {
                        Timber.d("Interstitial ad dismissed.");
                        // The field is copied into a local so that the null check and the destroy
                        // call use the same reference.
                        AdMediationManager admanager = VideoChatActivity.this.adManager;
                        if (admanager != null) {
                            admanager.destroy();
                            Timber.k("Interstitial ad destroy called");
                        }

                        // Go to next activity or handle the action
                        if (interstitialDoneListener != null) {
                            interstitialDoneListener.onInterstitialDone();
                        } else {
                            navigateToSearch();
                        }
                    }
                });
                // Update the timestamp of the last ad display
                appSessionManager.setTimestamp(System.currentTimeMillis());
            } catch (Exception e) {
                Timber.g(e);
            }
        }
    }

    private void setupLocalVideo() {
        try {
            // Enable the local view in SurfaceView.
            localVideoSurfaceView = new SurfaceView(this);
            // The media overlay z-order keeps the local preview drawn above the remote surface.
            localVideoSurfaceView.setZOrderMediaOverlay(true);
            binding.localVideoViewContainer.addView(localVideoSurfaceView);
            // Set up the local video view.
            agoraEngineManager.setupLocalView(localVideoSurfaceView);
        } catch (Exception e) {
            // This guard makes stopBeaconJob run at most once, even if several failure paths reach
            // it.
            if (!isStopBeaconCalled) {
                isStopBeaconCalled = true;
                beaconManager.stopBeaconJob();
            }
            // Only the first leave reason is kept; later failures do not overwrite it.
            if (leaveReason == null) {
                leaveReason = 4;
            }
            ContextExtensionKt.showToast(this, getString(R.string.couldnt_connect_camera), null, 0);
            // A camera setup failure stops the beacon, records reason 4 if none is set, shows a
            // toast and closes with code 17.
            finishWithLog(17);
        }
    }

    /*
     * Set up the remote video.
     */
    final void setupRemoteVideo(int uid) {
        if (!isDestroyed()) {
            // Check whether the remote view exists.
            if (binding.remoteVideoViewContainer.getChildCount() >= 1) {
                return;
            }
            // Enable the remote view in SurfaceView.
            remoteVideoSurfaceView = new SurfaceView(WhoApplication.getInstance());
            binding.remoteVideoViewContainer.addView(remoteVideoSurfaceView);

            // Set up the remote video view.
            agoraEngineManager.setupRemoteView(remoteVideoSurfaceView, uid);
            // The uid is stored on the view so the bound user can be identified later.
            remoteVideoSurfaceView.setTag(uid); // For mark purpose.
        } else {
            // Once the activity is destroyed, a remote join releases resources and finishes
            // instead of adding a view.
            releaseActivity();
            finishWithLog(18);
        }
    }


    /*
     * Set the video profile used during the video chat.
     * isRtcVideoEnabled is assigned a value of true when video is enabled right away for the call type.
     */
    private void setupVideoProfile() {
        APIAgoraVideoQualityParams implementationConfig = null;

        // Without welcome settings, implementationConfig stays null and is passed to
        // setVideoConfig as null.
        if (appSessionManager.getWelcomeSettings() != null) {
            implementationConfig = appSessionManager.getWelcomeSettings().getImplementationConfiguration().getAgoraConfig().getVideoQualityParams();
        }

        // Only these three call types start with video on and set isRtcVideoEnabled. Every other
        // type starts with video disabled and leaves the flag false.
        if (callType == MatchCallType.VIDEO_OPEN_IMMEDIATE || callType == MatchCallType.POPULAR_COIN_EARNING || callType == MatchCallType.POPULAR_COIN_SPENDING) {
            isRtcVideoEnabled = true;
            agoraEngineManager.enableVideo();
        } else {
            agoraEngineManager.disableVideo();
        }
        // The video config is applied whether video was enabled or disabled above.
        agoraEngineManager.setVideoConfig(agoraQuality, implementationConfig);
    }

    /**
     * Determines whether the rating dialog overlay should be displayed based on the `showPopularRating` flag.
     *
     * @return {@code true} if the rating overlay should be shown; {@code false} otherwise.
     */
    private boolean shouldShowConversationLikedOrNot() {
        return showPopularRating;
    }

    /**
     * Determines if an interstitial ad should be displayed based on the app's welcome settings.
     * <p>
     * The logic checks:
     * 1. If there are settings for the action after a public call and the stored action value is 1.
     * 2. Otherwise, if there are settings for ads and if they are enabled.
     * 3. If it's the first time showing the ad in the current app session.
     *
     * @return {@code true} if an interstitial ad should be displayed; {@code false} otherwise.
     */
    private boolean shouldShowInterstitialAd() {
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();

        if (welcomeSettings != null) {

            // When action-after-public-call settings exist, ad settings are never consulted, even
            // if the action value is not 1.
            if (welcomeSettings.getActionAfterPublicCallSettings() != null) {
                int actionValue = appSessionManager.getActionValue();
                // An action value of 1 forces the ad. Zeroing the timestamp makes the elapsed-time
                // check in setupInterstitialAd pass regardless of interstitialPeriod.
                if (actionValue == 1) {
                    appSessionManager.setTimestamp(0);
                    return true;
                }
            } else {
                // Check if ad settings are available and if ads are enabled in the settings
                if (welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().enabled) {
                    // If this is the first time showing the ad in the current app session, don't show it now.
                    // Mark the flag to true and return false to prevent showing the ad.
                    if (!appSessionManager.isFullProfileLoaded()) {
                        appSessionManager.setFullProfileLoaded(true);
                        return false;
                    }

                    // Update interstitial period if specified in the settings
                    if (welcomeSettings.getAdSettings().intervalSeconds != 0) {
                        interstitialPeriod = welcomeSettings.getAdSettings().intervalSeconds * 1000L;
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This method is responsible for displaying the chat warning message.
     * It ensures that the message is only shown once during a video call session.
     * The warning message is inserted as a text message into the chat list.
     */
    final void showChatWarningMessage() {
        // Check if the chat warning message text is null. If so, we won't show anything.
        if (callChatWarningText == null) {
            return;
        }

        // Check if the message has already been shown to prevent duplicate displays.
        if (chatWarningMessageShown) {
            return;
        }
        // The flag is set before the lock is taken, so a second caller returns early even while
        // the first is still adding the message.
        chatWarningMessageShown = true;

        synchronized (messageReceivedLock) { // Synchronized block ensures thread safety when interacting with related UI components.
            // Make the UI components related to chat messages visible.
            binding.framelayoutMessage.setVisibility(View.VISIBLE);
            binding.framelayoutMessage.setAlpha(1);

            // Create a dummy APIConversationTextMessage for the warning message.
            APIConversationTextMessage dummyConversationMessage = new APIConversationTextMessage(null, null, null, APIConversationMessage.TYPE_IMAGE, APIConversationMessage.TYPE_TEXT, null, callChatWarningText, false, null);

            // The first message creates the adapter; later ones append to the existing list.
            if (messageAdapter == null) {
                // If the message adapter is not initialized, create it with the dummy message.
                ArrayList<APIConversationMessage> dummyMessageList = new ArrayList<>();
                dummyMessageList.add(dummyConversationMessage);
                messageAdapter = new MessageAdapter(dummyMessageList, VideoChatActivity.this);

                // Set the adapter to the RecyclerView and set up touch listeners.
                binding.recycleviewMessage.setAdapter(messageAdapter);
                setTouchListenerToMessageAdapter();
            } else {
                // If the message adapter is already initialized, simply add the dummy message.
                messageAdapter.addNewSelfTextMessage(dummyConversationMessage);
                messageAdapter.notifyDataSetChanged();

                // Scroll to the last item to show the new message at the bottom.
                binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * This method is responsible for displaying the coin purchase fragment.
     * It ensures that only one instance of the fragment is added to the fragment manager.
     *
     * @param currentServiceType The type of service for which the purchase is being made.
     */
    private void showCoinPurchaseFragment(int currentServiceType) {
        // Begin a new fragment transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Get the fragment manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Find any existing fragment with the tag "purchaseCoinFragment"
        Fragment purchaseCoinFrag = fragmentManager.findFragmentByTag("purchaseCoinFragment");

        // If an existing fragment is found, remove it from the fragment manager
        if (purchaseCoinFrag != null) {
            fragmentManager.beginTransaction().remove(purchaseCoinFrag).commitAllowingStateLoss();
        }

        // When the coin limit has been reached, the hybrid view replaces the purchase fragment,
        // and purchaseCoinFragment is left unchanged.
        if (NavigationExtensionKt.isCoinLimitReached()) {
            // If coin limit is reached, navigate to a hybrid view
            NavigationExtensionKt.navigateToHybridView(
                    fragmentManager, this,
                    this::onHybridPurchaseResult,
                    null,
                    currentServiceType
            );
        } else {
            // Otherwise, create a new instance of PurchaseCoinFragment
            purchaseCoinFragment = PurchaseCoinFragment.newInstance(currentServiceType);
            purchaseCoinFragment.setOnCloseListener(this::onPurchaseCoinFragmentClosed);

            Bundle bundle = new Bundle();
            bundle.putString("pageMode", "default_gift");
            purchaseCoinFragment.setArguments(bundle);
            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Keyboard height updates are detached while the purchase flow is open.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
        isWentToSubscriptionFragment = true;
    }

    /**
     * Handles conversation's "like or not" mechanism.
     * <p>
     * The method determines the course of action depending on the state
     * of the server connection (Beacon). If the Beacon is connected, it proceeds to
     * release resources and show the rating dialog to the user. If not,
     * it calls the provided callback directly.
     *
     * @param listener An implementation of the UserHasVotedForLikedOrNotListener interface
     *                 that gets called when the user has voted.
     */
    private void showConversationLikedOrNot(UserHasVotedForLikedOrNotListener listener) {
        // Without a beacon connection, no rating is shown and the listener runs immediately.
        if (isBeaconConnected) {
            releaseActivity();
            showRatingDialog(listener);
            // The listener is stored after showRatingDialog has captured it for its close
            // callback.
            userHasVotedForLikedOrNotListener = listener;
            showUserLeftToastIfRequired();
        } else if (listener != null) {
            listener.onUserHasVotedForLikedOrNot();
        }
    }

    /**
     * Display the country and its corresponding flag based on the VIP state.
     * This method toggles visibility between top and bottom linear layouts
     * for the country profile depending on the VIP state.
     *
     * @param vipState The VIP state of the user, determining which layout is shown.
     */
    private void showCountryAndFlag(APIVIPState vipState) {
        if (vipState == APIVIPState.NONE) {
            binding.linearlayoutCountryProfile.setVisibility(View.VISIBLE);
            binding.linearlayoutBottomCountryProfile.setVisibility(View.GONE);
        } else {
            binding.linearlayoutCountryProfile.setVisibility(View.GONE);
            binding.linearlayoutBottomCountryProfile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a dialog fragment with the provided tag.
     * This method removes the existing fragment with that tag if it exists, then
     * adds and displays the new dialog fragment.
     *
     * @param dialogFragment The dialog fragment to show.
     * @param fragmentTag    The tag of the dialog fragment.
     */
    private void showDialogFragment(DialogFragment dialogFragment, String fragmentTag) {
        // Remove an existing dialog fragment with matching tag from the manager, if present.
        removeFragmentIfExists(fragmentTag);

        FragmentManager fragmentManager = getSupportFragmentManager(); // Retrieve the fragment manager.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); // Start a new transaction.

        fragmentTransaction.add(dialogFragment, fragmentTag); // Add the dialog fragment to the transaction with the specified tag.
        fragmentTransaction.commitAllowingStateLoss(); // Commit the transaction, allowing for potential state loss.
    }

    /**
     * Displays information and description views of the video chat.
     * This method manages the visibility and content of the views related to the video chat information.
     *
     * @param videoChatInfo The video chat information to be displayed (optional).
     * @param videoDesc     The video chat description to be displayed (optional).
     */
    private void showFiveSecondInfoView(String videoChatInfo, String videoDesc) {
        // Check if video chat information is not null or empty
        if (!StringExtensionsKt.isNullOrEmpty(videoChatInfo)) {
            binding.constraintlayoutVideoChatInfo.setVisibility(View.VISIBLE);
            binding.textviewVideoChatInfo.setText(videoChatInfo);
        }

        // Set video chat description based on whether it's a voice or video chat
        if (isOnlyVoiceChat) {
            binding.linearlayoutVideoChatDesc.setVisibility(View.GONE);
            binding.textviewVideoChatDesc.setText(R.string.tr_who_vip_match_prefer_video);
        } else if (!StringExtensionsKt.isNullOrEmpty(videoDesc)) {
            binding.linearlayoutVideoChatDesc.setVisibility(View.VISIBLE);
            binding.textviewVideoChatDesc.setText(videoDesc);
        }

    }

    /**
     * Displays the gift view with a fade-in animation,
     * labelled as sent or received depending on the message type.
     *
     * @param gift The gift being shown.
     * @param messageType The type of message associated with the gift.
     */
    private void showGiftSentView(APIGift gift, int messageType) {
        // Load the gift image
        Glide.with(this)
                .load(gift.image)
                .apply(new RequestOptions().X(R.drawable.ic_gift_large))
                .into(binding.imageViewGiftSent); // Load image into the ImageView

        // Based on the message type, set the appropriate message
        if (messageType == APIConversationMessage.TYPE_AUDIO) {
            binding.textViewGiftSent.setText(getString(R.string.gift_sent));
        } else {
            binding.textViewGiftSent.setText(getString(R.string.gift_received));
        }

        // Display the gift sent view with a fade-in animation
        fadeInAnimation(binding.linearlayoutGiftSent);
    }

    /**
     * Shows interstitial ad, or runs the follow-up action right away when no ad is ready.
     *
     * @param listener An optional callback to execute after the ad is done.
     */
    private void showInterstitialAd(InterstitialDoneListener listener) {
        // Resources are released before any ad path only when the beacon is connected.
        if (isBeaconConnected) {
            releaseActivity();
        }

        // The listener is stored and isGoneToAdScreen is set both when an ad is ready and when
        // adManager is null. The ad activity is started only in the ready case; when adManager is
        // null, the stored listener waits here and is not called. Without a ready ad, the
        // follow-up runs immediately instead.
        if (adManager == null || adManager.getAdInfo().isReady()) {
            interstitialDoneListener = listener;

            isGoneToAdScreen = true;
            if (adManager != null && adManager.getAdInfo().isReady()) {
                safeDkStartActivity(this, new Intent(this, HeadlessFullScreenAdActivity.class));
            }
        } else {

            if (listener != null) {
                listener.onInterstitialDone();
            } else {
                navigateToSearch();
            }
        }

    }

    /**
     * Updates the view to display the number of seconds left until the video call begins,
     * and starts a countdown timer if one is not already running.
     */
    private void showLeftToVideoView() {
        // Hide the constraint layout video chat info and show the purple info view
        binding.constraintlayoutVideoChatInfo.setVisibility(View.GONE);
        // The cafe variant never shows the purple info view.
        if (!BuildConfig.Companion.isCafeVariant()) {
            binding.viewPurpleInfo.setVisibility(View.VISIBLE);
        }

        // Update the seconds left counter in the view
        binding.textviewVideoLeftCounter.setText(String.valueOf(leftToVideoSeconds));

        // If the countdown timer is not running, start it
        if (!isLeftToVideoTimerRunning) {
            runLeftToVideoTimer();
        }
    }

    /**
     * Displays a notification when a new favorite user notification
     * data is received. The notification is displayed if the user in the
     * notification data matches the currently found user.
     *
     * @param notificationData The notification data that contains information
     *                         about the user who has been added as a favorite.
     */
    private void showNewFavoriteNotification(NewFavoriteInAppNotificationData notificationData) {
        // Check if the ID of the user in the notification data matches
        // the ID of the currently found user.
        if (notificationData.getUser().getId().equals(foundUser.getUid())) {
            // Display the favorite notification using the in-call notification view.
            binding.inCallNotification.showFavoriteNotification(notificationData);
        }
    }

    /**
     * Show the Popular User Continue Conversation Fragment.
     * This method passes the popular user's details and the call cost to the pop-up and shows it.
     *
     * @param costPerMinute Cost per minute of the call, in coins.
     */
    private void showPopularUserContinueConversationFragment(int costPerMinute) {
        // Hide the message sending UI
        binding.constraintlayoutSendMessage.setVisibility(View.GONE);
        setScreenButtonsStatus(true);

        // Close the keyboard if it's open
        if (isKeyboardOpen && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        setCloseKeyboardProcess();

        // The pending-show flag is cleared before the dialog is built, so a caller checking the
        // flag will not build it again.
        shouldShowPopularUserContinueConversationFragment = false;

        // Remove any previous fragment if it exists
        if (popularUserContinueConversationFragment != null && popularUserContinueConversationFragment.isAdded()) {
            popularUserContinueConversationFragment.dismissAllowingStateLoss();
        }

        popularUserContinueConversationFragment = new PopularUserContinueConversationDialogFragment();
        // The dialog cannot be cancelled, so it closes only through the timeout, continue or close
        // callbacks.
        popularUserContinueConversationFragment.setCancelable(false);
        popularUserContinueConversationFragment.setOnCloseListener(new PopularUserContinueConversationDialogFragment.OnDialogFragmentClosed() {
            @Override
            public void onTimeout() {
                isPopularUserContinueConversationTimeoutTimerFinished = true;
                popularUserContinueConversationTimeoutOccurred();
            }

            @Override
            public void onContinue() {
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoinCount() != null) {
                    int coinCount = coinInfoManager.getCoinInfo().getCoinCount();
                    // The check uses the popularCallCostPerMinute field, not the costPerMinute
                    // argument passed to this method. With 50 coins and a cost of 60, the purchase
                    // flow opens.
                    if (coinCount >= (int) popularCallCostPerMinute) {
                        startRequestPopularUserChat();

                    } else {
                        openCoinPurchaseToChatPopularUser();
                    }
                } else {
                    openCoinPurchaseToChatPopularUser();
                }
            }

            @Override
            public void onClose() {
                // Closing records reason 12 only if no other reason has been set.
                if (leaveReason == null) {
                    leaveReason = 12;
                }
                skipUser();

            }
        });

        // Send bundle that contains popular user informations
        if (foundUser != null) {
            Bundle bundle = new Bundle();
            bundle.putString("popular_user_profile_pic", foundUser.getPpImageUrl());
            bundle.putString("popular_user_profile_pic_thumbnail", foundUser.getPpThumbnailUrl());
            bundle.putString("popular_user_profile_name", foundUser.getName());
            bundle.putInt("popular_user_age", foundUser.getAge());

            if (foundUser.getCountry() != null) {
                bundle.putString("popular_user_country_flag", foundUser.getCountry().getFlag());
                bundle.putString("popular_user_country_name", foundUser.getCountry().getName());
            }

            bundle.putInt("costPerMinute", costPerMinute);

            // Pass the coin request timeout if callTypeSpecific provides one
            if (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout != null) {
                bundle.putInt("coinRequestTimeout", callTypeSpecific.coinRequestTimeout);
            }

            popularUserContinueConversationFragment.setArguments(bundle);
        }

        // Show the fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(popularUserContinueConversationFragment, "continuePopularUserFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showPrivatePopup() {
        if (!isDestroyed()) {
            // The cleared flag is reset before the animations start, so the timeout can tell
            // whether they were cleared in between.
            privatePopupAnimationCleared = false;
            privatePopupShowAnimations();

            // Timer for the duration of the popup
            new Handler().postDelayed(this::onPrivatePopupTimeout, 3133L);

        } else {
            // On a destroyed activity, the animations are cleared instead of shown.
            clearPrivatePopupAnimations();
        }

    }

    /**
     * Shows a rating dialog to the user.
     * <p>
     * The method first checks if popular ratings are enabled ({@code showPopularRating}).
     * If enabled, a full-screen overlay is added to the root view,
     * then the actual rating dialog is displayed.
     * If not enabled, the listener is called directly.
     *
     * @param listener An implementation of the UserHasVotedForLikedOrNotListener interface
     *                 that gets called when the user completes the rating process.
     *                 If null, will not be called.
     */
    private synchronized void showRatingDialog(UserHasVotedForLikedOrNotListener listener) {

        if (showPopularRating) {
            // A non-null fragment means the overlay and dialog already exist. This keeps repeated
            // calls from stacking them, and the method is synchronized to protect that check.
            if (ratingDialogOverlayFragment == null) {
                releaseActivity();
                FrameLayout rootLayout = findViewById(android.R.id.content);

                // Full-screen overlay view behind the rating dialog
                LinearLayout overlayView = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                overlayView.setLayoutParams(layoutParams);
                overlayView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.tyrian_purple, null));


                // Add the overlay view to the root view
                binding.rootView.addView(overlayView);

                // foundUser must be non-null here, because its name and image are read without a
                // check.
                RatingData ratingData = new RatingData(RatingType.PUBLIC_CALL, foundChannelName, foundUser.getName(), foundUser.getPpImageUrl());
                ratingDialogOverlayFragment = RatingDialogOverlayFragment.Companion.newInstance(ratingData);

                // The listener is captured here and runs when the rating dialog closes.
                ratingDialogOverlayFragment.setOnCloseListener(() -> onRatingDialogClosed(listener));

                NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), ratingDialogOverlayFragment, "ratingBottomSheetFragment", false);
            }

        } else if (listener != null) {
            listener.onUserHasVotedForLikedOrNot();
        }
    }

    /**
     * Interface to listen for user's vote on whether they liked the interaction.
     *
     */
    interface UserHasVotedForLikedOrNotListener {
        /**
         * Called when the user has voted on whether they liked the interaction.
         */
        void onUserHasVotedForLikedOrNot();
    }

    /**
     * Interface to listen for the completion of an interstitial action.
     */
    interface InterstitialDoneListener {
        /**
         * Called when the interstitial action is completed.
         */
        void onInterstitialDone();
    }

}
