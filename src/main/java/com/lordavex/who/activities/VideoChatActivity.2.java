package com.lordavex.who.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import androidx.lifecycle.Lifecycle;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.videocall.VideoChatViewModel;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APIAgoraQuality;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIHaremMatch;
import com.lordavex.who.api.APIRewardedVideoSettings;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.FlowExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.domain.usecase.report.ReportLocation;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.MatchSafetyStatus;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.ui.report.ReportActionListener;
import com.lordavex.who.ui.search.SearchActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.EventType;
import com.lordavex.who.utilities.VideoCallEvent;
import com.lordavex.who.websocket.WebSocketManager;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;

import javax.inject.Inject;
import kotlinx.coroutines.Job;

import timber.log.Timber;

@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    String askForMatchId;
    ActivityVideochatBinding binding;
    String foundChannelName;
    APIUserProfile foundUser;
    private boolean isBotMatch;
    private Job killVideoTimer;
    private SurfaceView remoteVideoSurfaceView;
    VideoChatViewModel viewModel;
    // Face filter
    private boolean isFaceFilterActive = false;
    private boolean goToSearchOrRewardedAdActionCalled = false;
    private boolean isCallPrivate = false;
    private boolean isPressedSkip = false;
    private boolean isKillVideoTimerRunning = false;
    private APIHaremMatch apiHaremMatch = null;
    Integer leaveReason = null;
    private boolean isEnterConnectionAnalyticsSent = false;
    private APIFaceBlurSettings faceBlurSettings;
    private MatchSafetyStatus safetyStatus;
    private boolean showVipAnimation;
    private APIAgoraQuality agoraQuality;
    private volatile boolean isNonEssentialUIVisible;
    private boolean privatePopupAnimationCleared;
    private boolean vipEnterAnimationCleared;
    private boolean isChatAvailable;

    final void cancelKillVideoTimerIfRunning() {
        // The job is cancelled only while the timer flag is set; a stored job is left alone once
        // the flag is cleared.
        if (isKillVideoTimerRunning) {
            Job killVideoTimer = this.killVideoTimer;
            if (killVideoTimer != null) {
                killVideoTimer.cancel(null);
            }
        }
    }

    private synchronized void changeVisibilityOfNonEssentialUI(Boolean forceShowing) {
        // Unless forced, leave the non-essential UI unchanged while the blur view is visible
        if (!forceShowing && (binding.imageviewBlur.getVisibility() == View.VISIBLE)) {
            return;
        }
        if (!isDestroyed()) {
            // The two branches are not mirror images: textviewVideoSkip is untouched in the cafe
            // variant and buttonGift in the streamer version, and the chat button is shown only
            // when isChatAvailable.
            if (isNonEssentialUIVisible) {
                binding.constraintLayoutCallingUserInfo.setVisibility(View.GONE);
                binding.buttonUserFavorite.setVisibility(View.GONE);
                binding.buttonHamburgerMenu.setVisibility(View.GONE);
                binding.buttonOpenChat.setVisibility(View.GONE);
                if (!BuildConfig.app.isCafeVariant()) {
                    binding.textviewVideoSkip.setVisibility(View.GONE);
                }
                binding.buttonSkipVideo.setVisibility(View.GONE);
                binding.buttonExitVideo.setVisibility(View.GONE);
                if (!BuildConfig.app.isStreamerVersion()) {
                    binding.buttonGift.setVisibility(View.GONE);
                }
                isNonEssentialUIVisible = false;
            } else {
                binding.constraintLayoutCallingUserInfo.setVisibility(View.VISIBLE);
                binding.buttonExitVideo.setVisibility(View.VISIBLE);
                binding.buttonUserFavorite.setVisibility(View.VISIBLE);
                binding.buttonHamburgerMenu.setVisibility(View.VISIBLE);
                binding.buttonOpenChat.setVisibility(isChatAvailable ? View.VISIBLE : View.GONE);
                if (!BuildConfig.app.isCafeVariant()) {
                    binding.textviewVideoSkip.setVisibility(View.VISIBLE);
                }
                binding.buttonSkipVideo.setVisibility(View.VISIBLE);
                if (!BuildConfig.app.isStreamerVersion()) {
                    binding.buttonGift.setVisibility(View.VISIBLE);
                }
                isNonEssentialUIVisible = true;
            }
        }
    }

    private void checkCameraMicTutorials() {
        keyValueStorage.readField(
                continuation -> {
                    return keyValueStorage.isVideoChatCameraTutorialShown(continuation);
                },
                isVideoChatCameraTutorialShown -> handleCameraMicTutorialState(isVideoChatCameraTutorialShown)
        );
    }

    private void checkVipAnimation() {
        // The own profile is checked first, so a VIP local user gets the animation for themselves
        // even when showVipAnimation asks for the found user's animation.
        if (appSessionManager.getUserProfile() != null
                && appSessionManager.getUserProfile().getVipState() != null &&
                appSessionManager.getUserProfile().getVipState().isVip()) {
            vipUserEnterListener(appSessionManager.getUserProfile());
        } else {
            if (showVipAnimation) {
                vipUserEnterListener(foundUser);
            }
        }
    }

    private void clearPrivatePopupAnimations() {
        clearPrivatePopupVisibility();
        privatePopupAnimationCleared = true;
    }

    private void clearPrivatePopupVisibility() {
        binding.layoutPrivatePopup.setVisibility(View.GONE);
        binding.layoutPrivatePopup.setVisibility(View.GONE);
        binding.dimLayout.setVisibility(View.GONE);
    }

    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    WebSocketManager webSocketManager;

    private void clearVipEnteredVisibility() {
        binding.vipUserEnterContainer.livestreamVipUserEnterImage.setVisibility(View.GONE);
        binding.vipUserEnterContainer.livestreamVipUserEnterUsername.setVisibility(View.GONE);
        binding.vipUserEnterContainer.livestreamVipUserEnterAnim.setVisibility(View.GONE);
    }

    private void clearVipUserEnterAnimations() {
        clearVipEnteredVisibility();
        vipEnterAnimationCleared = true;
    }

    private void collectWebSocketEvents() {
        FlowExtensionsKt.collectWithLifecycle(this, webSocketManager.getEvents(), Lifecycle.State.CREATED,
                (event, continuation) -> handleWebSocketEvent(event, continuation));
    }

    /**
     * @return Bundle with the call state used for match call analytics events
     */
    final Bundle createBundleForMatchCallEvent() {
        Bundle b = new Bundle();
        // agoraQuality.name() throws when agoraQuality is null; the catch then returns the bundle
        // with only the keys put before that point, so leave_reason and the found user fields may
        // be missing.
        try {
            b.putBoolean("is_enter_connection_analytics_sent", isEnterConnectionAnalyticsSent);
            b.putBoolean("is_face_filter_active", isFaceFilterActive);
            b.putString("ask_for_match_id", askForMatchId);
            b.putString("found_channel_name", foundChannelName);
            b.putBoolean("is_bot", isBotMatch);
            b.putBoolean("is_harem", apiHaremMatch != null);
            b.putString("agora_quality", agoraQuality.name());
            // leave_reason is omitted rather than stored as a default when no reason has been set.
            if (leaveReason != null) {
                b.putInt("leave_reason", leaveReason);
            }
            if (foundUser != null) {
                b.putString("found_user_id", foundUser.getUid());
                b.putInt("found_user_gender", foundUser.getGender());
            }
        } catch (Exception e) {
            // Ignore
        }
        return b;
    }

    private void destroyFaceUnity() {
        // The face unity view is released only when the face filter was turned on; release errors
        // are swallowed so teardown continues.
        if (!isFaceFilterActive) {
            return;
        }
        try {
            binding.faceUnityView.release();
        } catch (Exception e) {
            // Ignore
        }
    }

    private void disableBlur() {
        // The settings object is changed in place, so later reads of faceBlurSettings see blur as
        // off too.
        faceBlurSettings.blurOn = false;
        removeBlurView();
    }

    private void eventHandler(EventType event) {
        // Checks are independent ifs rather than else-ifs, so an event matching several types
        // would run every matching handler.
        if (event instanceof VideoCallEvent.PublicCallGift) {
            handleGiftData(((VideoCallEvent.PublicCallGift) event).getCoinInfo());
        }
        if (event instanceof VideoCallEvent.SendPublicCallGiftError) {
            VideoCallEvent.SendPublicCallGiftError sendPublicCallGiftError = (VideoCallEvent.SendPublicCallGiftError) event;
            handleSendPublicCallGiftError(sendPublicCallGiftError.getError());
        }
        if (event instanceof VideoCallEvent.DislikeUserError) {
            VideoCallEvent.DislikeUserError dislikeUserError = (VideoCallEvent.DislikeUserError) event;
            // 29 and 28 are passed as they stand to tell the dislike error apart from the like
            // error.
            handleLikeDislikeUserError(dislikeUserError.getError(), 29);
        }
        if (event instanceof VideoCallEvent.LikeUserError) {
            VideoCallEvent.LikeUserError likeUserError = (VideoCallEvent.LikeUserError) event;
            handleLikeDislikeUserError(likeUserError.getError(), 28);
        }
        if (event instanceof VideoCallEvent.ReportUserError) {
            VideoCallEvent.ReportUserError reportUserError = (VideoCallEvent.ReportUserError) event;
            handleReportUserError(reportUserError.getError(), reportUserError.getSuccess());
        }
        if (event instanceof VideoCallEvent.ReportUserSuccess) {
            VideoCallEvent.ReportUserSuccess reportUserSuccess = (VideoCallEvent.ReportUserSuccess) event;
            handleReportUserSuccess(reportUserSuccess.getReported());
        }
        if (event instanceof VideoCallEvent.FollowUser) {
            VideoCallEvent.FollowUser followUser = (VideoCallEvent.FollowUser) event;
            handleFollowUserEvent(followUser.getUserId(), followUser.getFollowing());
        }
        if (event instanceof VideoCallEvent.FollowUserError) {
            VideoCallEvent.FollowUserError followUserError = (VideoCallEvent.FollowUserError) event;
            handleFollowUserError(followUserError.getError());
        }
        if (event instanceof VideoCallEvent.SendVideoCallMessage) {
            VideoCallEvent.SendVideoCallMessage sendPublicCallMessage = (VideoCallEvent.SendVideoCallMessage) event;
            handlePublicCallMessage(sendPublicCallMessage.getSent(), sendPublicCallMessage.getMessage());
        }
        if (event instanceof VideoCallEvent.AcceptCoinEarningPublicCallSuccess) {
            VideoCallEvent.AcceptCoinEarningPublicCallSuccess acceptCoinEarningPublicCall = (VideoCallEvent.AcceptCoinEarningPublicCallSuccess) event;
            handleAcceptCoinEarningPublicCallResponse(acceptCoinEarningPublicCall.getCoinInfo(), acceptCoinEarningPublicCall.getAccepted());
        }
        if (event instanceof VideoCallEvent.AcceptCoinEarningPublicCallError) {
            VideoCallEvent.AcceptCoinEarningPublicCallError acceptCoinEarningPublicCallError = (VideoCallEvent.AcceptCoinEarningPublicCallError) event;
            handleAcceptCoinEarningPublicCallError(acceptCoinEarningPublicCallError.getError());
        }
        if (event instanceof VideoCallEvent.LeaveVideoCallMatch) {
            handleLeaveVideoCallMatchEvent();
        }
    }

    private void fadeInAnimation(View view) {
        android.view.animation.Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        // Alpha is reset to fully opaque before the animation because fadeOutAnimation leaves the
        // view at alpha 0 and INVISIBLE.
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                // The fade in chains into a fade out: 1000 ms in, a 2000 ms hold, then 300 ms out,
                // about 3.3 s in total.
                if (!isDestroyed()) {
                    view.setAlpha(1.0f);
                    view.setVisibility(View.VISIBLE);
                    // The isDestroyed check stops the chain from touching views after the activity
                    // is torn down.
                    fadeOutAnimation(view);
                }
            }

            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    private void fadeOutAnimation(View view) {
        android.view.animation.Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(2000);
        animation.setDuration(300);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(1.0f);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    // Show the status after animation is cleared
                    if (view == binding.linearlayoutCoinConversationRequest
                            && safetyStatus == MatchSafetyStatus.PRIVATE_AFTER_PAID) {
                        showSafetyStatusPrivateDialogIfAnimationCleared();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    private void fadeOutAnimationForChatMessages(View view) {
        android.view.animation.Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        // Chat messages fade faster (150 ms, no delay) and end as GONE, so they stop taking up
        // layout space, unlike the INVISIBLE end of fadeOutAnimation.
        animation.setDuration(150);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                if (!isDestroyed()) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    private void favoriteAction() {
        // The icon and the notification state are flipped before the server replies, and both
        // buttons are disabled until the result comes back to block double taps.
        binding.buttonUserFavorite.setImageResource(foundUser.isFavorite() ? R.drawable.ic_video_non_favorite :  R.drawable.ic_video_favorite);
        binding.buttonUserFavorite.setEnabled(false);

        // Update the in-call notification's favorite state
        binding.inCallNotification.setFavoriteState(!foundUser.isFavorite());
        binding.inCallNotification.setFavoriteButtonEnabled(false);

        // The branch uses the current favorite flag, so the call adds or removes to match the
        // optimistic icon shown above.
        if (foundUser.isFavorite()) {
            viewModel.removeFromFavorites(foundUser.getUid());
        } else {
            viewModel.addToFavorites(foundUser.getUid());
        }

        appSessionManager.setFaceFilterEnabled(true);
    }

    private void finishWithLog(int reason) {
        Timber.d("finish: %d", reason);
        finish();
    }

    private ReportActionListener getReportActionListener(Bitmap screenshot) {
        return new ReportActionListener() {
            @Override
            public void onReportSubmitted(int reasonInt) {
                // Show progress while server processes it
                GenericProgressDialog.instance.show(VideoChatActivity.this);
                // Report the user
                viewModel.reportUser(foundUser.getUid(), reasonInt, screenshot, ReportLocation.PUBLIC_CALL);
            }

            @Override
            public void onDismissed() {
                GenericProgressDialog.instance.dismiss();
            }
        };
    }

    /**
     * Used to find the bitmap of remote video
     *
     * @return Bitmap of the remote image
     */
    private Bitmap getScreenshotOfVideoView() {
        if (remoteVideoSurfaceView != null) {
            final DisplayMetrics dm = new DisplayMetrics();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            defaultDisplay.getMetrics(dm);
            int h = dm.heightPixels;
            // The bitmap uses the full display size, not the surface size; at 1080x2400 ARGB_8888
            // that is about 10 MB.
            Bitmap bmp = Bitmap.createBitmap(dm.widthPixels, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas();
            canvas.setBitmap(bmp);
            Paint paint = new Paint();
            paint.setARGB(255, 40, 40, 40);
            // The canvas is filled with dark grey first, so areas the surface does not draw are
            // not transparent in the screenshot.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
            remoteVideoSurfaceView.draw(canvas);
            return bmp;
        }
        // Null is returned when no remote surface exists yet, so callers must handle a missing
        // screenshot.
        return null;
    }

    private void goToSearchOrRewardedAdAction() {
        // Do it only once
        if (goToSearchOrRewardedAdActionCalled) {
            return;
        }
        goToSearchOrRewardedAdActionCalled = true;
        Intent i;
        int searchAdOrFailureFlag = appSessionManager.getActionValue();
        // Only flags 2, 3 and 4 can lead to a rewarded ad; any other value goes straight to
        // SearchActivity.
        boolean showRewardedAdIfPossible = (searchAdOrFailureFlag == 4
                || searchAdOrFailureFlag == 3
                || searchAdOrFailureFlag == 2);
        if (showRewardedAdIfPossible) {
            i = new Intent(this, SearchActivity.class);
            // Flags 3 and 2 both start from SearchActivity; flag 3 switches to the rewarded ad
            // only when the welcome settings allow it, while flag 2 always switches.
            if (searchAdOrFailureFlag == 3 ||
                    searchAdOrFailureFlag == 2) {
                if (searchAdOrFailureFlag == 3) {
                    // Get the welcome settings
                    APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
                    if (apiWelcomeSettings != null
                            && apiWelcomeSettings.getAdSettings() != null
                            && apiWelcomeSettings.getAdSettings().rewardedVideoSettings != null) {

                        APIRewardedVideoSettings apiRewardedVideoSettings = apiWelcomeSettings.getAdSettings().rewardedVideoSettings;
                        // Check if user can watch rewarded ad
                        if (apiRewardedVideoSettings.canWatchAdAfter == null
                                || !new Date(apiRewardedVideoSettings.canWatchAdAfter).after(new Date())) {
                            i = new Intent(this, ShowRewardedAdActivity.class);
                            i.putExtra("fromPage", 2);
                        }
                    }
                } else {
                    // Show rewarded ad
                    i = new Intent(this, ShowRewardedAdActivity.class);
                    i.putExtra("fromPage", 2);
                }
            }
            if (searchAdOrFailureFlag == 4) {
                // Rewarded ad
                i = new Intent(this, ShowRewardedAdActivity.class);
                i.putExtra("fromPage", 2);
            }
        } else {
            i = new Intent(this, SearchActivity.class);
        }
        // A private call with a verified profile leaves through exitActivity, but only when no
        // rewarded ad path was chosen and the user did not press skip. Every other case resets the
        // engine and opens the chosen screen.
        if (isCallPrivate && appSessionManager.isProfileVerified() && !showRewardedAdIfPossible && !isPressedSkip) {
            exitActivity();
        } else {
            resetAgoraEngine();
            startActivitySafely(this, i);
            finishWithLog(3);
        }
    }
}
