package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.lordavex.who.R;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIEvent;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APILiveChatTextMessage;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.core.model.APIGiftOwnerType;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment;
import com.lordavex.who.fragments.PurchaseCoinFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.CoinFunctionError;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.stream.model.APIGiftType;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint({})
@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    @Inject
    BeaconManager beaconManager;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;

    ActivityVideochatBinding binding;
    APIUserProfile foundUser;
    GiftSelectionBottomSheet giftSelectionBottomSheet;
    volatile boolean isLocalFrameSwitchedToRemoteFrame;
    Long otherAgoraUID;
    APICallTypeSpecific callTypeSpecific;
    Integer leaveReason = null;
    private boolean isStartRequestPopularUserChatOngoing;
    private MessageAdapter messageAdapter;
    private APIConversationTextMessage newTextMessageToSent;
    private final Object messageReceivedLock;
    private boolean isBotMatch;
    private boolean isCallPrivate = false;
    private boolean isPressedSkip = false;
    private boolean showPopularRating = false;
    private boolean isKeyboardOpen;
    private int showCoinInfo;
    private MatchSafetyStatus safetyStatus;
    private boolean isFromWeb;
    private boolean coinEarningPublicCallAccepted;
    boolean isRemoteUserLeft;
    private boolean isUserSkipped;
    private boolean shouldShowPaidCallNotEarnedCoinDialogAfterSwitch;
    private boolean isWentToSubscriptionFragment;
    private boolean shouldShowPopularUserContinueConversationFragment;
    private int popularCallCostPerMinute;
    private PopularUserContinueConversationDialogFragment popularUserContinueConversationFragment;
    private boolean isPopularUserContinueConversationTimeoutTimerFinished;
    private PurchaseCoinFragment purchaseCoinFragment;
    private KeyboardHeightProvider keyboardHeightProvider;

    // Dispatches each server event by its numeric type; events whose data is null are skipped
    // entirely, and unknown types fall through to the default case and do nothing.
    private void handleAPIEvents(ArrayList<APIEvent> responses) {
        for (APIEvent eventData : responses) {
            if (eventData.getData() != null) {
                switch (eventData.getType()) {
                    case 1:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 83);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                            if (eventData.getData().getCoinInfo() != null) {
                                int consumedCoin = eventData.getData().getCoinInfo().getCoins();
                                giftSelectionBottomSheet.setMyCoinsText(consumedCoin);
                            }
                        }
                        setVideoCoinAmount();
                        break;
                    case 2:
                        if (eventData.getData().getAmount() > 0) {
                            // The banner text and the countdown are started only when the banner
                            // is not already visible, so a repeated accept event does not restart
                            // the countdown.
                            if (binding.linearlayoutCoinConversationRequest.getVisibility() != View.VISIBLE) {
                                binding.linearlayoutCoinConversationRequest.setVisibility(View.VISIBLE);
                                binding.textviewCoinConversationRequestTitle.setText(
                                        SpannableModifiersKt.colorMatch(
                                                getString(R.string.coin_conversation_accepted),
                                                this,
                                                getString(R.string.coin_conversation_part_text),
                                                R.color.flamingo_light
                                        )
                                );
                                binding.textviewCoinConversationRequestDesc.setText(
                                        getString(R.string.coin_conversation_start_to_gain)
                                );
                                VideoChatActivity activity = this;
                                Handler handler = new Handler();
                                // The countdown starts half a second after the banner is made
                                // visible.
                                handler.postDelayed(() -> activity.startCoinConversationCountdown(), 500);
                            }
                            runOnUiThread(() -> showCoinConversationAccepted(eventData));
                            // A coin-earning accept means the "paid call but no coin earned"
                            // dialog is no longer due.
                            shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = false;
                        }
                        break;
                    case 3:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 84);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        VideoChatActivity activity = this;
                        Handler handler = new Handler();
                        // The delay comes from the event in seconds and is converted to
                        // milliseconds; for example a duration of 5 posts the callback 5000 ms
                        // later. The handler is not cancelled, so the callback can still run after
                        // the activity is gone.
                        handler.postDelayed(() -> activity.onCoinPricedEventDelayed(eventData), eventData.getData().getDurationSeconds() * 1000);
                        setVideoCoinAmount();
                        break;
                    case 4:
                        VideoChatActivity activity1 = this;
                        Handler handler1 = new Handler();
                        // Same seconds-to-milliseconds delay as the coin-priced event; the
                        // callback is never cancelled here.
                        handler1.postDelayed(() -> activity1.onPopularCallDelayed(), eventData.getData().getDurationSeconds() * 1000);
                        break;
                    case 5:
                        APIGift gift = eventData.getData().getGift();
                        if (null != gift) {
                            if (eventData.getData().getAmount() > 0) {
                                // The received-gift animation only plays for gifts that carry a
                                // positive amount; the gift itself is still queued or shown either
                                // way.
                                runOnUiThread(() -> showGiftOnUi(eventData));
                            }
                            handleGiftItem(gift, APIConversationMessage.TYPE_VIDEO);
                        }
                        break;
                    case 6:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 82);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        popularCallCostPerMinute = eventData.getData().getCostPerMinute();
                        // Recorded before the early return below, so the flag stays set even when
                        // the dialog is not shown for this event.
                        shouldShowPopularUserContinueConversationFragment = true;
                        if (isRemoteUserLeft || isUserSkipped) {
                            // Returning here, rather than breaking, abandons every event still
                            // left in the list, not just this one, once the remote user has left
                            // or this user skipped.
                            return;
                        }
                        // The continue-conversation dialog is shown unless the user already went
                        // to the coin purchase screen; a coin request timeout on the call type
                        // overrides that and shows it anyway.
                        if (!isWentToSubscriptionFragment || (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout != null)) {
                            // Open gift and report sheets are dismissed first so they do not stay
                            // stacked over the continue-conversation dialog.
                            if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                                giftSelectionBottomSheet.dismissAllowingStateLoss();
                                setScreenButtonsStatus(true);
                            }
                            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("reportBottomSheetFragment");
                            if (currentFragment instanceof ReportUserBottomSheetFragment && currentFragment.isAdded()) {
                                ((ReportUserBottomSheetFragment) currentFragment).dismissAllowingStateLoss();
                            }
                            showPopularUserContinueConversationFragment(popularCallCostPerMinute);
                        }
                        setVideoCoinAmount();
                        break;
                    case 7:
                        // The limited-conversation banner slides out only for calls with a coin
                        // request timeout; the listener hides it when the animation ends.
                        if (callTypeSpecific != null && callTypeSpecific.coinRequestTimeout != null) {
                            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
                            binding.linearlayoutPopularLimitedConversation.startAnimation(anim);
                            isFromWeb = eventData.getData().isFromWebSource();
                            // Safety status is only read from web-sourced events; otherwise the
                            // value already held in safetyStatus is used by the check below.
                            if (isFromWeb) {
                                int safetyStatusValue = eventData.getData().getSafetyStatusValue();
                                safetyStatus = MatchSafetyStatus.Companion.fromValue(safetyStatusValue);
                                privatePopupListener();
                            }
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    // The animation can end after the activity is destroyed, so
                                    // the binding is not touched then.
                                    if (!isDestroyed()) {
                                        binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        APIVIPState vipState = foundUser.getVipState();
                        VipUserExtensionsKt.applyBadge(binding.bottomViewVipStateBadgeImage, vipState);
                        VipUserExtensionsKt.applyBackgroundBorder(binding.remoteVideoViewContainerOuter, vipState);
                        setProfileLayout(vipState);
                        // Heartbeat type 3 is used for this event, while type 4 is used for the
                        // accepted popular call paths.
                        beaconManager.startMatchHeartbeat(getLifecycle(), 3, otherAgoraUID);
                        startCoinPricedChatTimer();
                        // For a call that turns private after payment, the dialog is shown right
                        // away only when nothing was earned (amount 0); a positive amount clears
                        // the pending dialog flag again just below.
                        if (safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
                            showSafetyStatusBadge(true);
                            isCallPrivate = true;
                            if (eventData.getData().getAmount() == 0) {
                                showSafetyStatusPrivateDialogIfAnimationCleared();
                            }
                            shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = true;
                        }
                        // When coins were earned, the earned banner is hidden 500 ms after the
                        // animation starts.
                        if (eventData.getData().getAmount() > 0) {
                            runOnUiThread(() -> showCoinEarnedAnimation(eventData));
                            VideoChatActivity activity2 = this;
                            Handler handler2 = new Handler();
                            handler2.postDelayed(() -> activity2.hideCoinEarnedBanner(), 500);
                            shouldShowPaidCallNotEarnedCoinDialogAfterSwitch = false;
                        }
                        break;
                    case 8:
                        showChatWarningMessage();
                        // Incoming live chat messages are added under messageReceivedLock so the
                        // adapter is created once and appended to in order.
                        synchronized (messageReceivedLock) {
                            APILiveChatTextMessage data = eventData.getData().getLiveChatMessage();
                            if (data != null) {
                                Timber.d(String.format("APILiveChatTextMessage: %s %s %s",
                                        data.getOwner(), data.getText(), data.getLanguage()));

                                binding.framelayoutMessage.setVisibility(View.VISIBLE);
                                binding.framelayoutMessage.setAlpha(1f);
                                // The message panel fades out on a timer only while the keyboard
                                // is closed; with the keyboard open it stays visible.
                                if (!isKeyboardOpen) {
                                    startDisappearAnimationCountDownTimer();
                                }

                                APIConversationTextMessage convMessage = new APIConversationTextMessage(null,
                                        data.getOwner(), null, APIConversationMessage.TYPE_VIDEO, APIConversationMessage.TYPE_TEXT,
                                        null, data.getText(), false, data.getLanguage());

                                // The first message creates the adapter and attaches the touch
                                // listener; later ones are appended and the list scrolls to the
                                // newest item.
                                if (messageAdapter == null) {
                                    ArrayList<APIConversationMessage> messages = new ArrayList<>();
                                    messages.add(convMessage);

                                    messageAdapter = new MessageAdapter(messages, this);
                                    binding.recycleviewMessage.setAdapter(messageAdapter);
                                    setTouchListenerToMessageAdapter();
                                } else {
                                    messageAdapter.addNewSelfTextMessage(convMessage);
                                    messageAdapter.notifyDataSetChanged();
                                    binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
                                }
                            }
                        }
                        break;
                    case 9:
                        coinInfoManager.setCoinInfo(eventData.getData().getCoinInfo(), 85);
                        APIWelcomeSettings.applyCoinInfoToSettings(eventData.getData().getCoinInfo(), this);
                        showPopularRating = eventData.getData().isShowPopularRating();
                        if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
                            if (eventData.getData().getCoinInfo() != null) {
                                int consumedCoin = eventData.getData().getCoinInfo().getCoins();
                                giftSelectionBottomSheet.setMyCoinsText(consumedCoin);
                            }
                        }
                        beaconManager.startMatchHeartbeat(getLifecycle(), 4, otherAgoraUID);
                        // showCoinInfo of 0 starts the priced chat timer; any other value shows
                        // the coin amount view instead.
                        if (showCoinInfo == 0) {
                            startCoinPricedChatTimer();
                        } else {
                            binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                            binding.relativelayoutCoinAmount.setOnClickListener((coinAmountView) -> onCoinAmountClicked(coinAmountView));
                            setVideoCoinAmount();
                        }
                        break;
                    case 10:
                        // Remote-leave is simulated only for bot matches; for other matches this
                        // event is ignored.
                        if (isBotMatch) {
                            onRemoteUserLeft();
                        }
                        break;
                    default:
                }
            }
        }
    }

    // Failure path of accepting a coin-earning public call; the in-flight flag is cleared first so
    // another request can be made even if the activity is destroyed.
    private void handleAcceptCoinEarningPublicCallError(FunctionError e) {
        isStartRequestPopularUserChatOngoing = false;
        if (!isDestroyed()) {
            GenericProgressDialog.instance.dismiss();
            // A finished timeout takes priority over the error, so no coin screen is opened after
            // the dialog has expired.
            if (isPopularUserContinueConversationTimeoutTimerFinished) {
                popularUserContinueConversationTimeoutOccurred();
            } else if (e != null) {
                // Only coin errors that arrive as CoinFunctionError open a purchase screen; other
                // coin error codes do nothing, and other errors show their message if it is
                // non-empty.
                if (e.getApiErrorCode() == APIError.COIN_ERROR || e.getApiErrorCode() == APIError.ERROR_CODE_51_B) {
                    if (e instanceof CoinFunctionError) {
                        updateCoinInfoFromErrorAndShowToastIfNecessary((CoinFunctionError) e);
                        // check insufficient coin dialog, remove
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // An existing purchase fragment is removed before another is added, so
                        // only one stays on screen.
                        Fragment currentCoinFrag = fragmentManager.findFragmentByTag("purchaseCoinFragment");
                        if (currentCoinFrag != null) {
                            fragmentManager.beginTransaction().remove(currentCoinFrag).commitAllowingStateLoss();
                        }
                        // With the coin limit reached, the hybrid purchase view is used instead of
                        // the insufficient-coin fragment.
                        if (NavigationExtensionKt.isCoinLimitReached()) {
                            VideoChatActivity activity = this;
                            NavigationExtensionKt.navigateToHybridView(getSupportFragmentManager(), this, (purchaseManagerResult, coinPriceAmount) -> activity.onPurchaseCoinsResult(purchaseManagerResult, coinPriceAmount), null, 7);
                        } else {
                            VideoChatActivity activity = this;
                            purchaseCoinFragment = PurchaseCoinFragment.newInstance(7);
                            purchaseCoinFragment.setOnCloseListener((closeEnable) -> activity.onPurchaseCoinsClosed(closeEnable));
                            Bundle args = new Bundle();
                            args.putString("pageMode", "insufficient");
                            purchaseCoinFragment.setArguments(args);
                            fragmentTransaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        if (keyboardHeightProvider != null) {
                            // Keyboard height updates are turned off while the purchase screen is
                            // open.
                            keyboardHeightProvider.setKeyboardHeightObserver(null);
                        }
                        // Marks that the user went to purchase, which keeps later popular-call
                        // events (type 6) from reopening the continue dialog unless a coin request
                        // timeout is set.
                        isWentToSubscriptionFragment = true;
                        setVideoCoinAmount();
                    }
                } else if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                    ContextExtensionKt.showToast(this, e.getMessage(), null, 0);
                }
            }
        }
    }

    // Success path of accepting a coin-earning public call; it mirrors the type 9 event but uses a
    // different click handler for the coin amount view.
    private void handleAcceptCoinEarningPublicCallResponse(APICoinInfo coinInfo, Boolean showPopularRating) {
        isStartRequestPopularUserChatOngoing = false;
        if (!isDestroyed()) {
            GenericProgressDialog.instance.dismiss();
            if (popularUserContinueConversationFragment != null) {
                popularUserContinueConversationFragment.dismissAllowingStateLoss();
            }
            coinInfoManager.setCoinInfo(coinInfo, 88);
            APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this);
            this.showPopularRating = showPopularRating;
            coinEarningPublicCallAccepted = true;
            beaconManager.startMatchHeartbeat(getLifecycle(), 4, otherAgoraUID);
            if (showCoinInfo == 0) {
                startCoinPricedChatTimer();
            } else {
                binding.relativelayoutCoinAmount.setVisibility(View.VISIBLE);
                binding.relativelayoutCoinAmount.setOnClickListener((coinAmountView) -> onCoinEarningAcceptedClicked(coinAmountView));
                setVideoCoinAmount();
            }
        }
    }

    private void handleFollowUserError(FunctionError e) {
        if (!isDestroyed()) {
            if (e != null && !StringExtensionsKt.isNullOrEmpty(e.getMessage())) {
                ContextExtensionKt.showToast(this, e.getMessage(), null, 0);
            }
            if (foundUser != null) {
                binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                binding.inCallNotification.setFavoriteState(foundUser.isFavorite());
            }
            binding.buttonUserFavorite.setEnabled(true);
            binding.inCallNotification.setFavoriteButtonEnabled(true);
        }
    }

    // When show is true only the stored favorite state is flipped; the button image is refreshed
    // only when show is false. Unboxing show throws if it is null.
    private void handleFollowUserEvent(String code, Boolean show) {
        if (!isDestroyed()) {
            if (!StringExtensionsKt.isNullOrEmpty(code)) {
                ContextExtensionKt.showToast(this, code, null, 0);
            }
            if (foundUser != null) {
                // The favorite buttons are enabled again in both branches, after the request that
                // disabled them has finished.
                if (show)
                    foundUser.setIsFavorite(!foundUser.isFavorite());
                else {
                    binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_favorite : R.drawable.ic_video_non_favorite);
                    binding.inCallNotification.setFavoriteState(foundUser.isFavorite());
                }
            }
            binding.buttonUserFavorite.setEnabled(true);
            binding.inCallNotification.setFavoriteButtonEnabled(true);
        }
    }

    private void handleGiftData(APICoinInfo coinInfo) {
        coinInfoManager.setCoinInfo(coinInfo, 86);
        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, this);
        setVideoCoinAmount();
        if (giftSelectionBottomSheet != null && giftSelectionBottomSheet.isAdded()) {
            giftSelectionBottomSheet.dismissAllowingStateLoss();
        }
    }

    private void handleGiftItem(APIGift gift, int messageType) {
        // Audio-type messages are treated as gifts this user sent; all other types count as gifts
        // from the other user.
        if (messageType == APIConversationMessage.TYPE_AUDIO) {
            gift.ownerType = APIGiftOwnerType.OWNER_SELF;
        } else {
            gift.ownerType = APIGiftOwnerType.OWNER_OTHER;
        }
        APIGiftType giftType = gift.giftType;
        // Video, Lottie and PNG gifts play through the big-gift queue one after another; other
        // types use the small sent-gift view.
        if (giftType == APIGiftType.VIDEO_GIFT || giftType == APIGiftType.LOTTIE || giftType == APIGiftType.PNG) {
            binding.bigGiftView.addBigGiftToQueue(gift);
        } else {
            showGiftSentView(gift, messageType);
        }
        prepareGiftImageForChat(gift, messageType);
    }

    private void handleLeaveVideoCallMatchEvent() {
        ContextExtensionKt.showToast(this, null, R.string.user_left_call, 0);
        isPressedSkip = true;
        // If the paid-call dialog is shown, it takes skipUser as its callback and the skip is
        // deferred until then; otherwise the skip happens right away.
        if (!shouldShowPaidCallNotEarnedCoinDialog(this::skipUser)) {
            skipUser();
        }
    }

    // Failures while logging diagnostics are swallowed so error reporting can never throw out of
    // this handler.
    private void handleLikeDislikeUserError(FunctionError e, Integer type) {
        try {
            HashMap<String, String> errors = null;
            if (e != null) {
                errors = new HashMap<>();
                errors.put("desc", e.getMessage());
            }
            diagnosticManager.logError(type, errors);
        } catch (Exception exception) {
        }
    }

    private void handlePublicCallMessage(Boolean showPopularRating, APILiveChatTextMessage liveChatTextMessage) {
        if (!isDestroyed()) {
            // The pending self message is replaced with the server's copy only when rating is
            // shown and an adapter exists; otherwise the pending message is just removed.
            if (showPopularRating && liveChatTextMessage != null && messageAdapter != null) {
                Timber.d(String.format("APILiveChatTextMessage: %s %s %s",
                        liveChatTextMessage.getOwner(), liveChatTextMessage.getText(), liveChatTextMessage.getLanguage()));

                APIConversationTextMessage convMessage = new APIConversationTextMessage(null,
                        liveChatTextMessage.getOwner(), null, APIConversationMessage.TYPE_AUDIO, APIConversationMessage.TYPE_TEXT,
                        null, liveChatTextMessage.getText(), false, liveChatTextMessage.getLanguage());

                ArrayList<APIConversationMessage> messages = new ArrayList<>();
                messages.add(convMessage);

                if (messageAdapter == null) {
                    messageAdapter = new MessageAdapter(messages, this);
                    binding.recycleviewMessage.setAdapter(messageAdapter);
                    setTouchListenerToMessageAdapter();
                } else {
                    messageAdapter.removeSelfTextMessage(newTextMessageToSent);
                    messageAdapter.appendMessages(messages);
                }
            } else if (messageAdapter != null) {
                messageAdapter.removeSelfTextMessage(newTextMessageToSent);
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handleRemoteCameraOnUiForHaremUsers() {
        // Camera-off indicators are cleared only while the frames have not been swapped, because
        // after a swap those views describe the local side.
        if (!isLocalFrameSwitchedToRemoteFrame) {
            binding.textviewRemoteCameraOff.setVisibility(View.GONE);
            binding.lottieSpeakingRemote.setVisibility(View.GONE);
            binding.imageviewRemoteCameraOff.setVisibility(View.GONE);
        }
    }

    private void handleReportUserError(FunctionError e, Boolean isTargetBlocked) {
        GenericProgressDialog.instance.dismiss();
    }

    private void handleReportUserSuccess(Boolean isTargetBlocked) {
        if (!isDestroyed()) {
            GenericProgressDialog.instance.dismiss();
            ContextExtensionKt.showToast(this, null, R.string.received_report, 0);
            // A leave reason already set is kept; 9 is only a default for a report that closes the
            // call.
            if (leaveReason == null) {
                leaveReason = 9;
            }
            finishWithLog(7);
        }
    }

}
