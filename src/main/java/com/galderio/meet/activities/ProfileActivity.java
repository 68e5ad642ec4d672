/*
 * Shows a user profile in one of two modes chosen in onCreate: another user's profile, loaded with
 * its call cost and offering call, message, favorite and report actions, or the signed-in user's
 * own profile, where video stories and photos can be added, reordered and deleted. Own-profile
 * media moves through capture or pick, then crop or a duration check and possibly repeated
 * compression, then upload, then a profile-media update whose returned profile is drawn again by
 * refreshProfile. StoryAdapter and PhotoAdapter hold the lists. In own mode a null entry at index
 * 0 is the add slot, and during an upload a pending entry sits at index 1. Each adapter's
 * upload-enabled flag gates new media actions, editing and back navigation. Paid calls pass
 * through balance checks, coin purchase screens and a registered call listener before the call
 * screen starts.
 */
package com.galderio.meet.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.h_2;
import com.facebook.R;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.levibostian.shutter_android.b.d_2;
import com.levibostian.shutter_android.b.e_2;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiSuccessResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.CallCostInfo;
import com.galderio.meet.api.CallSession2;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.MatchCandidate;
import com.galderio.meet.api.PaymentErrorResponse;
import com.galderio.meet.api.PenaltyInfo;
import com.galderio.meet.api.ProfileLoadResult;
import com.galderio.meet.api.ProfileMedia;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.SubscriptionRequiredResponse;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.customviews.storyview.data.StoryDataStore;
import com.galderio.meet.fragments.CallPopularUserFragment;
import com.galderio.meet.fragments.MediaUploadSuccessDialog;
import com.galderio.meet.fragments.ReportBottomSheetSupportFragment;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.ListenerRegistry;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private final String logTag = ProfileActivity.class.getSimpleName();
    @BindView
    ImageButton buttonBack;
    @BindView
    ImageButton buttonReport;
    @BindView
    ImageButton imageButtonProfileAdd;
    @BindView
    LinearLayout progressView;
    @BindView
    ImageView profileImageView;
    @BindView
    TextView usernameTextView;
    @BindView
    TextView ageTextView;
    @BindView
    TextView textViewUserFavCount;
    @BindView
    LinearLayout linearLayoutFavCount;
    @BindView
    LinearLayout linearLayoutCountryInfo;
    @BindView
    ImageView imageViewUserCountry;
    @BindView
    TextView textViewUserCountry;
    @BindView
    TextView textViewBio;
    @BindView
    FrameLayout frameLayoutVideoChat;
    @BindView
    LinearLayoutCompat linearLayoutSendMessage;
    @BindView
    LinearLayoutCompat linearLayoutFavorite;
    @BindView
    LinearLayout linearLayoutEditProfile;
    @BindView
    TextView textViewNoStories;
    @BindView
    TextView textViewNoPhotos;
    @BindView
    RecyclerView recycleViewStories;
    @BindView
    RecyclerView recyclerViewPhotos;
    @BindView
    SwipeRefreshLayout swiperefreshlayout;
    @BindView
    ImageView imageViewFavorite;
    @BindView
    ProgressBar progressBarFavoriteProgress;
    @BindView
    LinearLayout linearLayoutFavoriteProgress;
    @BindView
    ImageView verifiedImageView;
    @BindView
    ConstraintLayout linearLayoutOtherProfileButtons;
    /**
     * Profile currently on screen. Own-profile updates replace it with the server's returned
     * profile, and the call, favorite, message and viewer intents read from it.
     */
    private UserProfile userProfile;
    /**
     * Call price and availability for another user's profile. Only loadOtherProfile sets it, so it
     * stays null in own mode, where the call button is hidden anyway.
     */
    private CallCostInfo callCostInfo;
    /**
     * Created by bindProfile or refreshProfile once a profile arrives and null before that, which
     * is why most callers check for null first.
     */
    private StoryAdapter storyAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * One success dialog shared by story and photo uploads. Before adding it, the code checks
     * isAdded so a second upload finishing quickly does not stack another copy.
     */
    private MediaUploadSuccessDialog uploadSuccessDialog;
    /**
     * Weak handle to the running compression task. Its only use is to let the next compressVideo
     * call cancel the previous task before starting its own.
     */
    private WeakReference<VideoCompressTask> compressTask;
    /**
     * Kept so both the dialog's cancel listener and onDestroy can dismiss the same instance.
     */
    private CallPopularUserFragment popularUserFragment;
    /**
     * Uuid taken from the launching intent. It decides own or other mode and is the target of the
     * call, report and cache-clearing requests.
     */
    private String userUuid = "";
    /**
     * Receives the outcome of a call request started by sendCallRequest. It is registered before
     * the request goes out and unregistered on each outcome and in onDestroy, so one registration
     * serves one request.
     */
    private final ApiClient.CallRequestListener callRequestListener = new ApiClient.CallRequestListener() {
        @Override
        public void onCallAccepted(CallSession2 callSession2) {
            if (!isDestroyed()) {
                AppUtils.hideLoading();
                // Only a session with status 2 opens the call screen. Any other accepted status
                // just closes the loading overlay and unregisters.
                if (callSession2.getStatus() == 2) {
                    // The call screen gets the caller-side flag set to false, the remote user's
                    // profile fields and the session's settings. Structured values such as the
                    // video list, monitoring config and blur settings are passed as Gson JSON
                    // strings.
                    Intent privateCallActivityIntent = new Intent(ProfileActivity.this, PrivateCallActivity.class);
                    privateCallActivityIntent.putExtra("isCalledModeActive", false);
                    privateCallActivityIntent.putExtra("sessionId", callSession2.getSessionId());
                    privateCallActivityIntent.putExtra("userUid", callSession2.getUserUid());
                    privateCallActivityIntent.putExtra("userName", userProfile.getDisplayName());
                    privateCallActivityIntent.putExtra("userPicture", userProfile.getPictureUrl());
                    privateCallActivityIntent.putExtra("userAge", userProfile.getAge());
                    // Country extras are added only when a country object exists, so the call
                    // screen has to cope without the flag and name.
                    if (userProfile.getCountry() != null) {
                        privateCallActivityIntent.putExtra("userCountryFlag", userProfile.getCountry().getFlagUrl());
                        privateCallActivityIntent.putExtra("userCountryName", userProfile.getCountry().getCountryName());
                    }
                    privateCallActivityIntent.putExtra("userPopularity", userProfile.getPopularity());
                    privateCallActivityIntent.putExtra("userLikeCount", userProfile.getLikeCount());
                    privateCallActivityIntent.putExtra("userFavoriteCount", userProfile.getFavoriteCount());
                    privateCallActivityIntent.putExtra("userPPVideos", new Gson().toJson(userProfile.getVideoList()));
                    privateCallActivityIntent.putExtra("userIsVerified", userProfile.isVerified());
                    privateCallActivityIntent.putExtra("userIsFavorite", callSession2.isFavorite());
                    privateCallActivityIntent.putExtra("call_monitoring", new Gson().toJson(callSession2.getMonitoringConfig()));
                    privateCallActivityIntent.putExtra("blur_settings", new Gson().toJson(callSession2.getBlurSettings()));
                    privateCallActivityIntent.putExtra("agora_id", callSession2.getAgoraId());
                    privateCallActivityIntent.putExtra("callWarningText", callSession2.getCallWarningText());
                    privateCallActivityIntent.putExtra("shouldDetectFaceDuringCall", callSession2.shouldDetectFace());
                    privateCallActivityIntent.putExtra("callScreenType", callSession2.getCallScreenType());
                    privateCallActivityIntent.putExtra("safetyStatus", callSession2.getSafetyStatus());
                    privateCallActivityIntent.putExtra("coinSpendingInfoText", callSession2.getCoinSpendingInfoText());
                    privateCallActivityIntent.putExtra("hideCallTimer", callSession2.isHideCallTimer());
                    privateCallActivityIntent.putExtra("showCallSafetyDialog", callSession2.shouldShowSafetyDialog());
                    startActivity(privateCallActivityIntent);
                }
                // Unregisters after handling, so a later event for another request does not reach
                // this handler.
                ListenerRegistry.getInstance(ProfileActivity.this).unregister(this);
            }
        }

        @Override
        public void onError(FirebaseFirestoreException e) {
            if (!isDestroyed()) {
                AppUtils.hideLoading();
                AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
            }
            // Here unregistering happens outside the destroyed check. On the accepted path
            // onDestroy covers it instead.
            ListenerRegistry.getInstance(ProfileActivity.this).unregister(this);
        }
    };
    /**
     * Inputs of compression passes whose outputs were still too large and got compressed again.
     * deleteCompressedVideos deletes them all once a pass is small enough or the upload is cleaned
     * up.
     */
    private final ArrayList<String> compressedVideoPaths = new ArrayList<>();
    /**
     * Set on the first own-profile refresh. refreshProfile runs after every update, and this flag
     * makes the dialog requested by intent extras open only once.
     */
    private boolean mediaOptionsShown = false;
    /**
     * True only in own-profile mode. It makes onBackPressed wait for running uploads instead of
     * leaving at once.
     */
    private boolean backPressGuarded = false;
    /**
     * Set when back is pressed during an upload. The completion and cleanup handlers then finish
     * the activity instead of staying on the profile.
     */
    private boolean finishAfterUpload = false;
    /**
     * Most recent capture or picker builder. onActivityResult offers every result to it.
     */
    private d_2 mediaCaptureHandler;
    /**
     * These flags stop a second permission request from starting while one is pending.
     * onRequestPermissionsResult resets them.
     */
    private boolean storagePermissionRequested = false;
    private boolean cameraPermissionRequested = false;

    /**
     * Undoes a failed or abandoned story upload. It drops the pending placeholder, reopens story
     * uploads, deletes the given local files and any intermediate compressions, and ends the
     * screen only when a back press is waiting on the upload. deleteSourceFiles skips null paths.
     */
    private void cleanupAndFinish(String videoFilePath, String currentPhotoPath, String compressedVideoPath) {
        // Adapter work is skipped once destroyed, but file cleanup below still runs so temporary
        // videos and thumbnails are removed either way.
        if (!isDestroyed() && storyAdapter != null) {
            storyAdapter.clearPendingStory();
            storyAdapter.setUploadEnabled(true);
            storyAdapter.notifyDataSetChanged();
        }
        deleteSourceFiles(videoFilePath, currentPhotoPath, compressedVideoPath);
        deleteCompressedVideos();
        if (finishAfterUpload) {
            AppUtils.hideLoading();
            finish();
        }
    }

    /**
     * Applies the favorited look to the button and clears the icon tint, so the drawable shows its
     * own colours; showNotFavorited sets the tint again.
     */
    private void showFavorited() {
        linearLayoutFavorite.setBackgroundResource(2131230967);
        imageViewFavorite.setImageResource(2131231350);
        ImageViewCompat.setImageTintList(imageViewFavorite, null);
    }

    /**
     * Fetches another user's profile and call cost. On success both fields are set before
     * bindProfile reads them. On any error the screen closes, showing the server message when
     * there is one.
     */
    private void loadOtherProfile() {
        ApiClient.getInstance(this).getUserProfile(userUuid, new ApiClient.ProfileLoadCallback() {
            @Override
            public void onSuccess(ProfileLoadResult profileLoadResult) {
                if (!isDestroyed()) {
                    userProfile = profileLoadResult.getProfile();
                    callCostInfo = profileLoadResult.getCallCost();
                    bindProfile();
                }
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                if (apiResponse != null && apiResponse.getMessage() != null && !isDestroyed()) {
                    AppUtils.showMessage(ProfileActivity.this, apiResponse.getMessage(), 1);
                }
                // finish runs even without a message or after destruction, so a failed load never
                // leaves an empty profile open.
                finish();
            }
        });
    }

    /**
     * Fetches the signed-in user's profile and session data. backPressGuarded is set before the
     * request, so back presses are guarded in own mode from the start.
     */
    private void loadOwnProfile() {
        backPressGuarded = true;
        ApiClient.getInstance(this).getOwnProfile(new ApiClient.OwnProfileCallback() {
            @Override
            public void onError(ApiResponse apiResponse) {
                // Analytics failures are swallowed so this error path always reaches hideLoading
                // and finish.
                try {
                    Analytics.getInstance().sendEvent(19, null);
                } catch (Exception ignored) {
                }
                AppUtils.hideLoading();
                if (apiResponse != null && apiResponse.getMessage() != null && !isDestroyed()) {
                    AppUtils.showMessage(ProfileActivity.this, apiResponse.getMessage(), 1);
                }
                finish();
            }

            @Override
            public void onSuccess(UserProfile ownProfile, DeviceInfo deviceInfo, SessionToken sessionToken,
                                  AccessToken accessToken, boolean firstFlag, boolean secondFlag) {
                if (!isDestroyed()) {
                    AppUtils.hideLoading();
                    // The profile is saved and the session singleton updated before
                    // refreshProfile. The call and coin checks elsewhere read the access token
                    // from that singleton.
                    AppUtils.saveUserProfile(ProfileActivity.this, ownProfile);
                    UserSession userSession = UserSession.getInstance();
                    userSession.setDeviceInfo(deviceInfo);
                    userSession.setSessionToken(sessionToken);
                    userSession.setAccessToken(accessToken);
                    userSession.setFirstProfileFlag(firstFlag);
                    userSession.setSecondProfileFlag(secondFlag);
                    userProfile = ownProfile;
                    refreshProfile();
                    AppConfig.applyAccessToken(accessToken, ProfileActivity.this);
                }
            }
        });
    }

    /**
     * Counterpart of showFavorited. It sets the outline look and tints the icon with a fixed
     * colour.
     */
    private void showNotFavorited() {
        linearLayoutFavorite.setBackgroundResource(2131230972);
        imageViewFavorite.setImageResource(2131231362);
        ImageViewCompat.setImageTintList(imageViewFavorite, ColorStateList.valueOf(ContextCompat.getColor(this, 2131099788)));
    }

    /**
     * Shown after a denial when Android reports that no rationale should be shown, which after a
     * denied request means the system will not ask again. The positive button opens this app's
     * details page in system settings so the permission can be granted there. The flag only
     * selects the message.
     */
    private void showPermissionDeniedDialog(boolean isStoragePermission) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886329);
        if (isStoragePermission) {
            builder.setMessage(2131886414);
        } else {
            builder.setMessage(2131886629);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(2131886125, (dialog, id) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton(2131886487, (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Any earlier report sheet with the same tag is removed first, so only one is attached.
     * commitAllowingStateLoss lets this run even after state has been saved.
     */
    private void showReportSheet() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment prev = manager.findFragmentByTag("reportBottomSheetFragment");
        if (prev != null) {
            manager.beginTransaction().remove(prev).commitAllowingStateLoss();
        }

        ReportBottomSheetSupportFragment reportBottomSheetFragment = new ReportBottomSheetSupportFragment();
        // Picking a reason dismisses the sheet and sends the report through reportUser.
        reportBottomSheetFragment.setOnReasonSelectedListener(reason -> reportUser(reportBottomSheetFragment, reason));
        reportBottomSheetFragment.setCancelable(true);
        reportBottomSheetFragment.show(manager, "reportBottomSheetFragment");
    }

    /**
     * Penalty details travel through the static AppUtils.pendingPenalty field rather than the
     * intent, so the field is set before startActivity. This screen then closes.
     */
    private void openPenaltyScreen(PenaltyInfo penaltyInfo) {
        AppUtils.pendingPenalty = penaltyInfo;
        startActivity(new Intent(this, PenaltyActivity.class));
        finish();
    }

    /**
     * Non-cancelable dialog. Its only button clears both cached entries for this uuid and then
     * closes the screen.
     */
    private void showBlockedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886329);
        builder.setMessage(2131886509);
        builder.setCancelable(false);
        builder.setPositiveButton(2131886124, (dialog, id) -> {
            AppUtils.clearCachedUser(userUuid);
            AppUtils.clearCachedProfile(userUuid);
            finish();
        });
        builder.create().show();
    }

    /**
     * Requests a call to userUuid. The listener is registered before the request so an accept
     * event that arrives quickly is not missed. The request callback's onSuccess is empty because
     * the outcome arrives through callRequestListener. Errors are routed to screens by response
     * code.
     */
    private void sendCallRequest() {
        ListenerRegistry.getInstance(this).register(callRequestListener);
        AppUtils.showLoading(this);
        ApiClient.getInstance(this).requestCall(userUuid, null, 4, null, new ApiClient.ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(ApiResponse response) {
                if (!isDestroyed()) {
                    AppUtils.hideLoading();
                    // A failed request never produces a call event, so the listener is removed
                    // here.
                    ListenerRegistry.getInstance(ProfileActivity.this).unregister(callRequestListener);
                    if (response.getCode() == ApiResponse.CODE_SUBSCRIPTION_REQUIRED) {
                        // The plan comes from the response only when it is the subscription
                        // subtype; otherwise the factory receives null.
                        SubscriptionRequiredResponse subscriptionRequiredResponse = response instanceof SubscriptionRequiredResponse ? (SubscriptionRequiredResponse) response : null;
                        Intent subscriptionIntent = SubscriptionIntentFactory.getInstance().createIntent(ProfileActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getSubscriptionPlan() : null);
                        // With a known profile the intent gets source 10 plus the callee's name
                        // and picture; without one it gets source 9 only.
                        if (userProfile != null) {
                            subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 10);
                            subscriptionIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", userProfile.getDisplayName());
                            subscriptionIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", userProfile.getPictureUrl());
                        } else {
                            subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 9);
                        }
                        startActivity(subscriptionIntent);
                    } else if (response.getCode() == ApiResponse.CODE_PAYMENT_ERROR) {
                        // The payment error screen opens only for the matching subtype with
                        // details present; otherwise this code shows nothing.
                        if (response instanceof PaymentErrorResponse) {
                            PaymentErrorResponse paymentErrorResponse = (PaymentErrorResponse) response;
                            if (paymentErrorResponse.getErrorDetails() != null) {
                                Intent paymentErrorIntent = new Intent(ProfileActivity.this, SubscriptionPaymentErrorActivity.class);
                                paymentErrorIntent.putExtra("payment_status", new Gson().toJson(paymentErrorResponse.getErrorDetails()));
                                startActivity(paymentErrorIntent);
                            }
                        }
                    } else if (response.getCode() == ApiResponse.CODE_USER_UNAVAILABLE) {
                        AppUtils.showToast(ProfileActivity.this, 2131886652, Toast.LENGTH_SHORT);
                    } else if (response.getCode() == ApiResponse.CODE_PENALTY && response instanceof PenaltyInfo) {
                        // A penalty code whose response is not a PenaltyInfo skips this branch and
                        // ends in the generic message branch at the bottom.
                        openPenaltyScreen((PenaltyInfo) response);
                    } else if (response.getCode() == ApiResponse.CODE_ERROR_DIALOG) {
                        AppUtils.showErrorDialog(ProfileActivity.this, response.getMessage(), false);
                    } else if (response.getCode() == ApiResponse.CODE_BLOCKED) {
                        showBlockedDialog();
                    } else if (response.getCode() == ApiResponse.CODE_COINS_REQUIRED) {
                        // Before opening the purchase screen, this branch stores the fresh access
                        // token and any plan from the response and applies the token.
                        if (response instanceof ApiSuccessResponse) {
                            UserSession.getInstance().setAccessToken(((ApiSuccessResponse) response).getAccessToken());
                            if (((ApiSuccessResponse) response).getSubscriptionPlan() != null) {
                                UserSession.getInstance().setSubscriptionPlan(((ApiSuccessResponse) response).getSubscriptionPlan());
                            }
                            AppConfig.applyAccessToken(((ApiSuccessResponse) response).getAccessToken(), ProfileActivity.this);
                        }
                        Intent coinIntent = new Intent(ProfileActivity.this, PurchaseCoinActivity.class);
                        if (response instanceof ApiSuccessResponse) {
                            ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) response;
                            // The purchase screen opens only when an error code exists. Code 7
                            // adds pageFrom 9 with the insufficient mode. Codes 9 or 10 add
                            // pageFrom 14 and the code itself. Any other code opens the screen
                            // without extras. An OK result under 3939 sends the call request
                            // again.
                            if (apiSuccessResponse.getErrorCode() != null) {
                                if (apiSuccessResponse.getErrorCode().intValue() == 7) {
                                    coinIntent.putExtra("pageFrom", 9);
                                    coinIntent.putExtra("pageMode", "insufficient");
                                } else if (apiSuccessResponse.getErrorCode().intValue() == 9 || apiSuccessResponse.getErrorCode().intValue() == 10) {
                                    coinIntent.putExtra("pageFrom", 14);
                                    if (apiSuccessResponse.getErrorCode() != null) {
                                        coinIntent.putExtra("pageModeCoinError", apiSuccessResponse.getErrorCode());
                                    }
                                }
                                startActivityForResult(coinIntent, 3939);
                            }
                        }
                    } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                        // Codes not matched above show the server message when it is non-empty;
                        // otherwise nothing is shown.
                        AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                    }
                }
            }
        });
    }

    /**
     * Compares the cached balance with the call price; a missing token or balance counts as 0.
     * Example: balance 30 and cost 50 opens the coin purchase screen under request 77, whose OK
     * result repeats this check in onActivityResult; balance 50 sends the request. Nothing happens
     * when callCostInfo is null.
     */
    private void checkCoinsAndCall() {
        long userCoins = 0;
        if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getBalance() != null) {
            userCoins = UserSession.getInstance().getAccessToken().getBalance();
        }
        if (callCostInfo != null) {
            if (userCoins < callCostInfo.getCallCost()) {
                Intent coinPurchase = new Intent(this, PurchaseCoinActivity.class);
                coinPurchase.putExtra("pageFrom", 22);
                coinPurchase.putExtra("pageMode", "insufficient");
                startActivityForResult(coinPurchase, 77);
            } else {
                sendCallRequest();
            }
        }
    }

    /**
     * Compresses videoFilePath on a background task. While the output is 5,242,880 bytes or larger
     * it compresses again at a lower bitrate, then takes a thumbnail and uploads. From the second
     * pass on, the input is the previous pass's output.
     */
    private void compressVideo(String videoFilePath) {
        String compressedVideoPath = AppUtils.createCompressedVideoPath(this);
        // Without a destination path, the pending story is cleared, the source is deleted and
        // compressTask is reset.
        if (compressedVideoPath == null) {
            AppUtils.logDebug(logTag, "ffmpeg compress video compressedVideoPath null");
            AppUtils.showToast(ProfileActivity.this, 2131886393, Toast.LENGTH_SHORT);
            cleanupAndFinish(videoFilePath, null, null);
            compressTask = null;
            return;
        }
        // Only one compression runs at a time: an earlier task that is still referenced is
        // cancelled before the new one starts.
        if (compressTask != null && compressTask.get() != null) {
            try {
                compressTask.get().cancel(true);
                compressTask = null;
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        // The new task is stored weakly, while the local variable keeps it reachable until it is
        // started below.
        VideoCompressTask task = (compressTask = new WeakReference<>(new VideoCompressTask(this))).get();
        task.setSourcePath(videoFilePath);
        task.setDestinationPath(compressedVideoPath);
        task.setCallback(new VideoCompressCallback() {
            @Override
            public void onStart() {
                AppUtils.logDebug(logTag, "onStart ffmpeg compress video");
            }

            // doInBackground calls this on the worker thread, so the message and cleanup are
            // posted to the UI thread. The compressed output path is deleted along with the
            // source.
            @Override
            public void onError(Exception e) {
                AppUtils.logDebug(logTag, "onError ffmpeg compress video");
                if (!isDestroyed()) {
                    runOnUiThread(() -> {
                        AppUtils.showMessage(ProfileActivity.this, getString(2131886393), 0);
                        cleanupAndFinish(videoFilePath, null, compressedVideoPath);
                    });
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onCompleted() {
                AppUtils.logDebug(logTag, "onSuccess ffmpeg compress video");
                // Example with a 20 MB input: the first pass at bitrate 1,600,000 gives 7 MB,
                // still over the limit, so the bitrate drops to 533,333 and the 7 MB file is
                // compressed again. A third pass, if needed, runs at 177,777.
                File lastCompressedVideoFile = new File(compressedVideoPath);
                if (lastCompressedVideoFile.length() >= 5242880L) {
                    AppUtils.logDebug(logTag, String.format("lastCompressedVideoFile size : %s", lastCompressedVideoFile.length()) + " path: " + compressedVideoPath);
                    // This pass's input is queued for deletion only when it lives under the app's
                    // files directory, so a video outside it is never removed here.
                    if (compressedVideoPaths != null && videoFilePath.startsWith(getFilesDir().getPath())) {
                        compressedVideoPaths.add(videoFilePath);
                    }
                    // compressionBitrate is static and shared by every task. validateVideoFile
                    // resets it to 1,600,000 before each new upload.
                    VideoCompressTask.compressionBitrate = ((int) (VideoCompressTask.compressionBitrate * 0.3333333333333333));
                    compressVideo(compressedVideoPath);
                } else {
                    // Final pass: intermediate files are removed, and this pass's own input is
                    // deleted if it is internal. The final output is kept for the upload, which
                    // deletes it afterwards.
                    deleteCompressedVideos();
                    if (videoFilePath.startsWith(getFilesDir().getPath())) {
                        if (AppUtils.deleteFile(ProfileActivity.this, videoFilePath)) {
                            AppUtils.logDebug(logTag, "source video file deleted : " + videoFilePath);
                        } else {
                            AppUtils.logDebug(logTag, "source video file did not delete : " + videoFilePath);
                        }
                    }
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(compressedVideoPath);
                    // The thumbnail is the frame at time 0 of the compressed file, saved by
                    // saveBitmapToFile. A null path from that method makes uploadVideoAndThumbnail
                    // clean up and show a toast.
                    Bitmap thumbnailBitmap = mediaMetadataRetriever.getFrameAtTime(0);
                    mediaMetadataRetriever.release();
                    String currentPhotoPath = saveBitmapToFile(ProfileActivity.this, thumbnailBitmap);
                    uploadVideoAndThumbnail(compressedVideoPath, currentPhotoPath);
                }
            }
        });
        // Runs on the shared AsyncTask thread pool, so it does not queue behind serial AsyncTasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts one
     * request, code 23 for photos or 24 for videos, and returns false; onRequestPermissionsResult
     * resumes the matching capture after a grant.
     */
    private boolean checkCameraPermission(boolean isThumbnail) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!cameraPermissionRequested) {
                cameraPermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, isThumbnail ? 23 : 24);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a shutter_android recording request whose callbacks handle the outcome. An error
     * shows one of two toasts. A recorded file goes through validateVideoFile. The builder is
     * stored so onActivityResult can pass results to it.
     */
    private void startCameraVideoCapture() {
        com.levibostian.shutter_android.b.b_2 shutterBuilder = com.levibostian.shutter_android.a.b(this).h();
        shutterBuilder.g();
        shutterBuilder.e(15);
        shutterBuilder.f(new com.levibostian.shutter_android.b.c_2() {
            @Override
            public void a(@NonNull String s, @NonNull Throwable throwable) {
                if (!isDestroyed()) {
                    // Cancellation is recognised only by this exact message text; any other error
                    // gets the other toast.
                    if (s.equals("You cancelled recording a video.")) {
                        AppUtils.showToast(ProfileActivity.this, 2131886922, Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showToast(ProfileActivity.this, 2131886393, Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void b(@NonNull com.levibostian.shutter_android.d.a shutterResponse) {
                if (!isDestroyed()) {
                    try {
                        // Validation failures, such as a file the retriever cannot open, end in a
                        // toast instead of escaping the callback.
                        validateVideoFile(shutterResponse.a());
                    } catch (Exception ignored) {
                        AppUtils.showToast(ProfileActivity.this, 2131886393, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        mediaCaptureHandler = shutterBuilder;
    }

    /**
     * Storage counterpart of checkCameraPermission, with request code 82 for photos and 83 for
     * videos; onRequestPermissionsResult resumes the matching action.
     */
    private boolean checkStoragePermission(boolean isThumbnail) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!storagePermissionRequested) {
                storagePermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, isThumbnail ? 82 : 83);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a shutter_android photo request. A taken photo goes to cropImage; a capture error
     * shows a toast, and a crop setup exception is also sent to Crashlytics.
     */
    private void startCameraPhotoCapture() {
        e_2 imageBuilder = com.levibostian.shutter_android.a.b(this).i();
        imageBuilder.f();
        imageBuilder.e(new com.levibostian.shutter_android.b.c_2() {
            @Override
            public void a(@NonNull String s, @NonNull Throwable throwable) {
                AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
            }

            @Override
            public void b(@NonNull com.levibostian.shutter_android.d.a shutterResponse) {
                if (!isDestroyed()) {
                    try {
                        cropImage(shutterResponse.a());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        mediaCaptureHandler = imageBuilder;
    }

    /**
     * Deletes each queued intermediate file, logging the result, then empties the list. An empty
     * list does nothing.
     */
    private void deleteCompressedVideos() {
        if (compressedVideoPaths.size() > 0) {
            for (String currentCompressedPath : compressedVideoPaths) {
                if (AppUtils.deleteFile(ProfileActivity.this, currentCompressedPath)) {
                    AppUtils.logDebug(logTag, "compressed video file deleted : " + currentCompressedPath);
                } else {
                    AppUtils.logDebug(logTag, "compressed video file did not delete : " + currentCompressedPath);
                }
            }
            compressedVideoPaths.clear();
        }
    }

    /**
     * Same callbacks as startCameraPhotoCapture, but built from the library's picker entry point;
     * a chosen image goes to cropImage.
     */
    private void startPhotoPicker() {
        com.levibostian.shutter_android.b.a imageBuilder = com.levibostian.shutter_android.a.b(this).e();
        imageBuilder.f();
        imageBuilder.e(new com.levibostian.shutter_android.b.c_2() {
            @Override
            public void a(@NonNull String s, @NonNull Throwable throwable) {
                AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
            }

            @Override
            public void b(@NonNull com.levibostian.shutter_android.d.a shutterResponse) {
                if (!isDestroyed()) {
                    try {
                        cropImage(shutterResponse.a());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        mediaCaptureHandler = imageBuilder;
    }

    /**
     * Deletes up to three local files, skipping null or empty paths; failed deletions are only
     * logged.
     */
    private void deleteSourceFiles(String videoFilePath, String currentPhotoPath, String compressedVideoPath) {
        if (videoFilePath != null && !AppUtils.isNullOrEmpty(videoFilePath)) {
            if (AppUtils.deleteFile(ProfileActivity.this, videoFilePath)) {
                AppUtils.logDebug(logTag, "source video file deleted : " + videoFilePath);
            } else {
                AppUtils.logDebug(logTag, "source video file did not delete : " + videoFilePath);
            }
        }
        if (currentPhotoPath != null && !AppUtils.isNullOrEmpty(currentPhotoPath)) {
            if (AppUtils.deleteFile(ProfileActivity.this, currentPhotoPath)) {
                AppUtils.logDebug(logTag, "thumbnail image file deleted : " + currentPhotoPath);
            } else {
                AppUtils.logDebug(logTag, "thumbnail image file did not delete : " + currentPhotoPath);
            }
        }
        if (!AppUtils.isNullOrEmpty(compressedVideoPath)) {
            if (AppUtils.deleteFile(ProfileActivity.this, compressedVideoPath)) {
                AppUtils.logDebug(logTag, "destination video file deleted : " + compressedVideoPath);
            } else {
                AppUtils.logDebug(logTag, "destination video file did not delete : " + compressedVideoPath);
            }
        }
    }

    /**
     * After the storage check, opens the file picker under request code 1. The configuration built
     * here goes in the CONFIGS extra, and the chosen file comes back under MEDIA_FILES.
     */
    private void openFilePicker() {
        if (checkStoragePermission(false)) {
            Intent intent = new Intent(this, FilePickerActivity.class);
            Configurations.b_2 builder = new Configurations.b_2();
            builder.w(true);
            builder.v(false);
            builder.y(false);
            builder.z(false);
            builder.A(false);
            builder.B(true);
            builder.x(1);
            intent.putExtra("CONFIGS", builder.u());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Inserts the cropped bitmap as a pending item at index 1, blocks more photo uploads, and
     * starts the upload 100 ms later so the adapter can bind the pending item and capture its
     * progress views. Does nothing when photoAdapter is null.
     */
    private void addPendingPhoto(Bitmap bitmap) {
        if (photoAdapter != null) {
            photoAdapter.addPendingPhoto(bitmap);
            photoAdapter.setUploadEnabled(false);
            new Handler().postDelayed(() -> setProfileImageAsync(bitmap), 100);
        }
    }

    /**
     * Uploads a video and its thumbnail, then sends the new story list. A missing thumbnail or
     * video aborts with cleanup. In that call the video is passed in the compressed-path slot of
     * cleanupAndFinish, so it is deleted too.
     */
    private void uploadVideoAndThumbnail(String videoFilePath, String currentPhotoPath) {
        if (currentPhotoPath == null || !(new File(currentPhotoPath).exists()) || !(new File(videoFilePath).exists())) {
            cleanupAndFinish(null, currentPhotoPath, videoFilePath);
            if (!isDestroyed()) {
                AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
            }
            return;
        }
        ApiClient.getInstance(this).uploadVideo(Uri.fromFile(new File(videoFilePath)), Uri.fromFile(new File(currentPhotoPath)), new ApiClient.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                if (!isDestroyed()) {
                    if (storyAdapter != null) {
                        // getStoryUrls leaves out the pending entry, whose url is null, so the new
                        // URL goes first, ahead of the existing stories.
                        ArrayList<String> list = storyAdapter.getStoryUrls();
                        list.add(0, url);
                        // Starts the short 97-to-100 countdown on the placeholder; the profile
                        // update is delayed 1 s.
                        storyAdapter.startFinalCountdownThread();
                        new Handler().postDelayed(() -> postProfileMediaUpdate(list), 1000);
                    }
                    // The local thumbnail and video are deleted once the upload succeeds, whatever
                    // the later profile update returns.
                    if (currentPhotoPath != null && !AppUtils.isNullOrEmpty(currentPhotoPath)) {
                        if (AppUtils.deleteFile(ProfileActivity.this, currentPhotoPath)) {
                            AppUtils.logDebug(logTag, "thumbnail image file deleted : " + currentPhotoPath);
                        } else {
                            AppUtils.logDebug(logTag, "thumbnail image file did not delete : " + currentPhotoPath);
                        }
                    }
                    if (!AppUtils.isNullOrEmpty(videoFilePath)) {
                        if (AppUtils.deleteFile(ProfileActivity.this, videoFilePath)) {
                            AppUtils.logDebug(logTag, "destination video file deleted : " + videoFilePath);
                        } else {
                            AppUtils.logDebug(logTag, "destination video file did not delete : " + videoFilePath);
                        }
                    }
                }
            }

            // A failed upload cleans up and always closes the screen after any message.
            @Override
            public void onError(ApiResponse response) {
                if (!isDestroyed()) {
                    cleanupAndFinish(null, currentPhotoPath, videoFilePath);
                    if (response != null && !AppUtils.isNullOrEmpty(response.getMessage())) {
                        AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                    } else {
                        AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                    }
                    finish();
                }
            }

            // Makes sure the profile update starts on the UI thread, since its callbacks touch
            // views.
            private void postProfileMediaUpdate(ArrayList<String> list) {
                runOnUiThread(() -> updateProfileStories(list));
            }

            // Sends the new story URL list; the photo list argument is null.
            private void updateProfileStories(ArrayList<String> list) {
                ApiClient.getInstance(ProfileActivity.this).updateProfileMedia(userProfile, null, list, new ApiClient.ApiCallback3() {

                    @Override
                    public void onSuccess(UserProfile apiUserProfile2, String successMessage) {
                        if (!isDestroyed()) {
                            if (storyAdapter != null) {
                                // Story uploads are re-enabled before refreshProfile because
                                // refreshProfile replaces the adapter's list only when uploads are
                                // enabled.
                                storyAdapter.setUploadEnabled(true);
                            }
                            AppUtils.saveUserProfile(ProfileActivity.this, apiUserProfile2);
                            // When the first returned story has type 1, the new profile is shown
                            // and one success dialog is added. Otherwise a waiting back press
                            // finishes the screen unless a photo upload is still running, and if
                            // no back press is waiting the profile is just refreshed.
                            if (apiUserProfile2.getOwnStoryList() != null && apiUserProfile2.getOwnStoryList().size() > 0 && apiUserProfile2.getOwnStoryList().get(0).type == 1) {
                                AppUtils.hideLoading();
                                userProfile = apiUserProfile2;
                                refreshProfile();
                                // The dialog is added only when no earlier instance is attached.
                                if (uploadSuccessDialog == null || !uploadSuccessDialog.isAdded()) {
                                    uploadSuccessDialog = MediaUploadSuccessDialog.newInstance(false);
                                    uploadSuccessDialog.setOnContinueListener(() -> continueFunc());
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.add(uploadSuccessDialog, "profileMediaUploadSuccessfulDialogFragment");
                                    ft.commitAllowingStateLoss();
                                }
                            } else if (finishAfterUpload && (photoAdapter == null || photoAdapter.uploadEnabled)) {
                                AppUtils.hideLoading();
                                finish();
                            } else {
                                userProfile = apiUserProfile2;
                                refreshProfile();
                            }
                            if (!AppUtils.isNullOrEmpty(successMessage)) {
                                AppUtils.showMessage(ProfileActivity.this, successMessage, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        if (!isDestroyed()) {
                            if (response != null && !AppUtils.isNullOrEmpty(response.getMessage())) {
                                AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                            } else {
                                AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                            }
                            finish();
                        }
                    }

                    // Continue closes the dialog and completes a back press that was waiting for
                    // the upload.
                    private void continueFunc() {
                        uploadSuccessDialog.dismissAllowingStateLoss();
                        if (finishAfterUpload) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts the crop screen for the chosen image with a fresh temp output path; the result is
     * read in onActivityResult's 203 branch. If no temp path can be made, a toast is shown and
     * nothing starts. Setup exceptions are reported and shown as a toast.
     */
    private void cropImage(String mediaFilePath) {
        try {
            String destinationPath = AppUtils.createTempImagePath(this);
            if (destinationPath == null) {
                AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
                return;
            }
            CropImage.b_2 cropBuilder = CropImage.a(Uri.fromFile(new File(mediaFilePath)));
            cropBuilder.d(true);
            cropBuilder.e(1, 1);
            cropBuilder.c(false);
            cropBuilder.g(true);
            cropBuilder.h(CropImageView.d_2.ON);
            cropBuilder.j(300, 300);
            cropBuilder.i(0f);
            cropBuilder.f(getString(2131886304));
            cropBuilder.k(Uri.fromFile(new File(destinationPath)));
            cropBuilder.l(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Checks a local video before upload: its duration must lie between 4,500 and 15,500 ms.
     * Example: a 16,000 ms clip and a 4,000 ms clip are each rejected with their own toast. Valid
     * clips get a first-frame placeholder in the story list, then go to compression when the file
     * is 5,242,880 bytes or more, otherwise straight to upload.
     */
    private void validateVideoFile(String videoFilePath) {
        String currentPhotoPath;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoFilePath);
        String durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        // No duration metadata means the file cannot be read as a video.
        if (durationString == null) {
            mediaMetadataRetriever.release();
            AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
            return;
        }

        // The retriever is released on every early return.
        long totalDuration = Long.parseLong(durationString);
        if (totalDuration < 4500L) {
            mediaMetadataRetriever.release();
            AppUtils.showToast(this, 2131886853, Toast.LENGTH_LONG);
            return;
        }
        if (totalDuration > 15500L) {
            mediaMetadataRetriever.release();
            AppUtils.showToast(this, 2131886852, Toast.LENGTH_LONG);
            return;
        }

        try {
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            mediaMetadataRetriever.release();

            if (bitmap != null) {
                if (storyAdapter != null) {
                    storyAdapter.addPendingStory(bitmap);
                    storyAdapter.setUploadEnabled(false);
                }
                // Size is measured on the original file. The bitrate is reset because earlier
                // uploads may have lowered the shared static value.
                if (new File(videoFilePath).length() >= 5242880L) {
                    VideoCompressTask.compressionBitrate = 1600000;
                    compressVideo(videoFilePath);
                } else {
                    // Small files skip compression; the placeholder frame is also written out as
                    // the upload thumbnail.
                    currentPhotoPath = saveBitmapToFile(this, bitmap);
                    uploadVideoAndThumbnail(videoFilePath, currentPhotoPath);
                }
            } else {
                AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
            }
        } catch (RuntimeException ignored) {
            AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
        }
    }

    /**
     * True when the device reports any camera, front or back.
     */
    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Every clickable view shares this activity as listener; onClick tells them apart by identity.
     */
    private void setClickListeners() {
        buttonBack.setOnClickListener(this);
        buttonReport.setOnClickListener(this);
        imageButtonProfileAdd.setOnClickListener(this);
        frameLayoutVideoChat.setOnClickListener(this);
        linearLayoutSendMessage.setOnClickListener(this);
        linearLayoutFavorite.setOnClickListener(this);
        linearLayoutEditProfile.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
    }

    /**
     * Renders another user's profile. The username shows alone unless age is non-zero, the
     * favorite count only when non-zero, the country only when both name and flag URL exist, and
     * the bio is hidden when empty. Stories and photos come from the StoryDataStore builders
     * without an add slot, so tapped indexes go to the viewers unchanged.
     */
    private void bindProfile() {
        h_2<Drawable> pictureUrlImageRequestBuilder = com.bumptech.glide.b_2.x(this).u(userProfile.getPictureUrl()).c();
        pictureUrlImageRequestBuilder.L0(new com.bumptech.glide.load.p.f.c_2().e());
        pictureUrlImageRequestBuilder.u0(profileImageView);
        if (userProfile.getUsername() != null && userProfile.getAge() != 0) {
            usernameTextView.setText(userProfile.getUsername());
            ageTextView.setText(String.format(getString(2131886907), userProfile.getAge()));
            ageTextView.setVisibility(View.VISIBLE);
        } else if (userProfile.getUsername() != null) {
            usernameTextView.setText(userProfile.getUsername());
        }
        verifiedImageView.setVisibility(userProfile.isVerified() ? View.VISIBLE : View.GONE);
        if (userProfile.getFavoriteCount() != 0) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
            // Grouping pattern with the device locale's separators; for example 1234567 becomes
            // 1,234,567 in an English locale.
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###", symbols);
            String favoriteCountString = decimalFormat.format(userProfile.getFavoriteCount());
            textViewUserFavCount.setText(favoriteCountString);
            linearLayoutFavCount.setVisibility(View.VISIBLE);
        }
        if (userProfile.getCountry() != null && !AppUtils.isNullOrEmpty(userProfile.getCountry().getCountryName()) && !AppUtils.isNullOrEmpty(userProfile.getCountry().getFlagUrl())) {
            com.bumptech.glide.b_2.x(this).u(userProfile.getCountry().getFlagUrl()).u0(imageViewUserCountry);
            textViewUserCountry.setText(userProfile.getCountry().getCountryName());
            linearLayoutCountryInfo.setVisibility(View.VISIBLE);
        }
        if (!AppUtils.isNullOrEmpty(userProfile.getBio())) {
            textViewBio.setText(userProfile.getBio());
            textViewBio.setVisibility(View.VISIBLE);
        } else {
            textViewBio.setVisibility(View.GONE);
        }
        if (userProfile.isFavorite()) {
            showFavorited();
        } else {
            showNotFavorited();
        }
        // Other-user mode shows the report, message, favorite and call controls and hides editing
        // and the add button.
        buttonReport.setVisibility(View.VISIBLE);
        linearLayoutOtherProfileButtons.setVisibility(View.VISIBLE);
        frameLayoutVideoChat.setVisibility(View.VISIBLE);
        linearLayoutEditProfile.setVisibility(View.GONE);
        imageButtonProfileAdd.setVisibility(View.GONE);
        if (userProfile.getVideoList() != null && userProfile.getVideoList().size() > 0) {
            ArrayList<ProfileMedia> builtStoriesList = new ArrayList<>(StoryDataStore.StoryBuilder.build(userProfile));
            storyAdapter = new StoryAdapter(this, builtStoriesList);
            storyAdapter.setItemClickListener(this::openStoryViewer);
            recycleViewStories.setAdapter(storyAdapter);
            // Story videos start caching in the background as soon as the list is shown.
            preloadVideos(userProfile.getVideoList());
        } else {
            recycleViewStories.setVisibility(View.GONE);
            textViewNoStories.setVisibility(View.VISIBLE);
        }
        if (userProfile.getPhotoList() != null && userProfile.getPhotoList().size() > 0) {
            ArrayList<ProfileMedia> photoListNew = new ArrayList<>(StoryDataStore.StoryBuilder.buildPhotos(userProfile));
            photoAdapter = new PhotoAdapter(this, photoListNew);
            photoAdapter.setItemClickListener(this::openPhotoViewer);
            recyclerViewPhotos.setAdapter(photoAdapter);
        } else {
            recyclerViewPhotos.setVisibility(View.GONE);
            textViewNoPhotos.setVisibility(View.VISIBLE);
        }
        progressView.setVisibility(View.GONE);
    }

    /**
     * Renders the own profile, rebuilds both media lists with a null add slot at index 0, and
     * opens a media dialog once if the intent asked for one. Because it runs after every
     * own-profile update, it keeps existing adapters and replaces their lists only when no upload
     * is in progress, so a running upload's placeholder stays in place.
     */
    private void refreshProfile() {
        if (!isDestroyed()) {
            h_2<Drawable> pictureUrlImageRequestBuilder = com.bumptech.glide.b_2.x(this).u(userProfile.getPictureUrl()).c();
            pictureUrlImageRequestBuilder.L0(new com.bumptech.glide.load.p.f.c_2().e());
            pictureUrlImageRequestBuilder.u0(profileImageView);
            if (userProfile.getUsername() != null && userProfile.getAge() != 0) {
                usernameTextView.setText(userProfile.getUsername());
                ageTextView.setText(String.format(getString(2131886907), userProfile.getAge()));
                ageTextView.setVisibility(View.VISIBLE);
            } else if (userProfile.getUsername() != null) {
                usernameTextView.setText(userProfile.getUsername());
            }
            verifiedImageView.setVisibility(userProfile.isVerified() ? View.VISIBLE : View.GONE);
            if (userProfile.getFavoriteCount() != 0) {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                DecimalFormat decimalFormat = new DecimalFormat("#,###,###", symbols);
                String favoriteCountString = decimalFormat.format(userProfile.getFavoriteCount());
                textViewUserFavCount.setText(favoriteCountString);
                linearLayoutFavCount.setVisibility(View.VISIBLE);
            }
            if (userProfile.getCountry() != null && !AppUtils.isNullOrEmpty(userProfile.getCountry().getCountryName()) && !AppUtils.isNullOrEmpty(userProfile.getCountry().getFlagUrl())) {
                com.bumptech.glide.b_2.x(this).u(userProfile.getCountry().getFlagUrl()).u0(imageViewUserCountry);
                textViewUserCountry.setText(userProfile.getCountry().getCountryName());
                linearLayoutCountryInfo.setVisibility(View.VISIBLE);
            }
            if (!AppUtils.isNullOrEmpty(userProfile.getBio())) {
                textViewBio.setText(userProfile.getBio());
                textViewBio.setVisibility(View.VISIBLE);
            } else {
                textViewBio.setVisibility(View.GONE);
            }
            buttonReport.setVisibility(View.GONE);
            linearLayoutOtherProfileButtons.setVisibility(View.GONE);
            frameLayoutVideoChat.setVisibility(View.GONE);
            linearLayoutEditProfile.setVisibility(View.VISIBLE);
            ArrayList<ProfileMedia> storyList;
            // The server list itself gets the null slot at index 0, and the profile then gets a
            // copy without it. Example: stories [A, B] become [null, A, B] for the adapter and [A,
            // B] on the profile.
            if (userProfile.getOwnStoryList() == null) {
                storyList = new ArrayList<>();
                storyList.add(null);
            } else {
                storyList = userProfile.getOwnStoryList();
                storyList.add(0, null);
                userProfile.setOwnStoryList(new ArrayList<>(storyList.subList(1, storyList.size())));
            }
            // A new adapter gets own-mode clicks: index 0 adds media, other indexes open the
            // viewer.
            if (storyAdapter == null) {
                storyAdapter = new StoryAdapter(this, storyList);
                storyAdapter.setItemClickListener(this::onStoryItemClick);
                recycleViewStories.setAdapter(storyAdapter);
            } else {
                if (storyAdapter.storyUploadEnabled) {
                    storyAdapter.setStories(storyList);
                    storyAdapter.notifyDataSetChanged();
                }
            }
            ArrayList<ProfileMedia> photoList;
            if (userProfile.getOwnPhotoList() == null) {
                photoList = new ArrayList<>();
                photoList.add(null);
            } else {
                photoList = userProfile.getOwnPhotoList();
                photoList.add(0, null);
                userProfile.setOwnPhotoList(new ArrayList<>(photoList.subList(1, photoList.size())));
            }
            if (photoAdapter == null) {
                photoAdapter = new PhotoAdapter(this, photoList);
                photoAdapter.setItemClickListener(this::onPhotoItemClick);
                recyclerViewPhotos.setAdapter(photoAdapter);
            } else {
                if (photoAdapter.uploadEnabled) {
                    photoAdapter.setPhotos(photoList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
            // The placeholder bitmap is recycled and cleared 100 ms later on the main thread; any
            // failure there is ignored.
            if (ProfileMedia.placeholderBitmap != null) {
                new Handler(getMainLooper()).postDelayed(() -> {
                    try {
                        ProfileMedia.placeholderBitmap.recycle();
                        ProfileMedia.placeholderBitmap = null;
                    } catch (Exception ignored) {
                    }
                }, 100);
            }
            progressView.setVisibility(View.GONE);
            // The intent extras choose one dialog: photo, video, or the combined chooser. Counts
            // are checked first, and a full list gets a toast instead. Example: max_photo_count 6
            // with 7 items (6 photos plus the slot) gives 6 <= 6, so the dialog is skipped.
            if (!mediaOptionsShown) {
                mediaOptionsShown = true;
                if (getIntent().getExtras().containsKey("show_add_photo_options")) {
                    AppConfig appConfig = AppUtils.getAppConfig(this);
                    if (appConfig != null && photoAdapter != null) {
                        // The extras exist here because onCreate already read uuid from them.
                        int photoLimit = (int) appConfig.getLimits().get("max_photo_count");
                        if (photoLimit <= photoAdapter.getItemCount() - 1) {
                            AppUtils.showToast(this, 2131886669, Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    showAddPhotoDialog();
                } else if (getIntent().getExtras().containsKey("show_add_video_options")) {
                    AppConfig appConfig = AppUtils.getAppConfig(this);
                    if (appConfig != null && storyAdapter != null) {
                        int videoLimit = (int) appConfig.getLimits().get("max_video_count");
                        if (videoLimit <= storyAdapter.getItemCount() - 1) {
                            AppUtils.showToast(this, 2131886670, Toast.LENGTH_LONG);
                            return;
                        }
                    }
                    showAddVideoDialog();
                } else if (getIntent().getExtras().containsKey("show_add_media_options")) {
                    showAddMediaDialog();
                }
            }
        }
    }

    /**
     * Opens the story viewer for another user at the tapped index, with source 1 and the profile
     * and call cost as JSON. Its result returns under request 300.
     */
    private void openStoryViewer(int clickedItemIndex) {
        Intent storyViewIntent = new Intent(this, StoryViewActivity.class);
        storyViewIntent.putExtra("source", 1);
        storyViewIntent.putExtra("innerPage", clickedItemIndex);
        storyViewIntent.putExtra("otherApiUserProfile", new Gson().toJson(userProfile));
        storyViewIntent.putExtra("otherProfileCallInfo", new Gson().toJson(callCostInfo));
        storyViewIntent.putExtra("isIntentImage", false);
        startActivityForResult(storyViewIntent, 300);
    }

    /**
     * Photo counterpart of openStoryViewer, with the image flag set and the same request 300.
     */
    private void openPhotoViewer(int clickedPhotoItemIndex) {
        Intent photoViewIntent = new Intent(this, StoryPhotoViewActivity.class);
        photoViewIntent.putExtra("source", 1);
        photoViewIntent.putExtra("innerPage", clickedPhotoItemIndex);
        photoViewIntent.putExtra("otherApiUserProfile", new Gson().toJson(userProfile));
        photoViewIntent.putExtra("otherProfileCallInfo", new Gson().toJson(callCostInfo));
        photoViewIntent.putExtra("isIntentImage", true);
        startActivityForResult(photoViewIntent, 300);
    }

    /**
     * Own-profile story tap. While an upload runs, every tap only shows a toast. Index 0 is the
     * add slot and is checked against max_video_count. Other indexes are reduced by one to skip
     * the slot before the viewer opens in source 2; its result returns under request 301.
     */
    private void onStoryItemClick(int clickedItemIndex) {
        if (storyAdapter == null || storyAdapter.storyUploadEnabled) {
            if (clickedItemIndex == 0) {
                AppConfig appConfig = AppUtils.getAppConfig(this);
                if (appConfig != null && storyAdapter != null) {
                    int videoLimit = (int) appConfig.getLimits().get("max_video_count");
                    if (videoLimit <= storyAdapter.getItemCount() - 1) {
                        AppUtils.showToast(this, 2131886670, Toast.LENGTH_LONG);
                        return;
                    }
                }
                showAddVideoDialog();
            } else {
                Intent storyViewIntent = new Intent(this, StoryViewActivity.class);
                storyViewIntent.putExtra("source", 2);
                storyViewIntent.putExtra("innerPage", clickedItemIndex - 1);
                storyViewIntent.putExtra("ownApiUserProfile", new Gson().toJson(userProfile));
                storyViewIntent.putExtra("isIntentImage", false);
                startActivityForResult(storyViewIntent, 301);
            }
        } else {
            AppUtils.showToast(this, 2131886404, Toast.LENGTH_LONG);
        }
    }

    /**
     * Photo version of onStoryItemClick, checking max_photo_count and opening the photo viewer.
     */
    private void onPhotoItemClick(int clickedItemIndex) {
        if (photoAdapter == null || photoAdapter.uploadEnabled) {
            if (clickedItemIndex == 0) {
                AppConfig appConfig = AppUtils.getAppConfig(this);
                if (appConfig != null && photoAdapter != null) {
                    int photoLimit = (int) appConfig.getLimits().get("max_photo_count");
                    if (photoLimit <= photoAdapter.getItemCount() - 1) {
                        AppUtils.showToast(this, 2131886669, Toast.LENGTH_SHORT);
                        return;
                    }
                }
                showAddPhotoDialog();
            } else {
                Intent storyViewIntent = new Intent(this, StoryPhotoViewActivity.class);
                storyViewIntent.putExtra("source", 2);
                storyViewIntent.putExtra("innerPage", clickedItemIndex - 1);
                storyViewIntent.putExtra("ownApiUserProfile", new Gson().toJson(userProfile));
                storyViewIntent.putExtra("isIntentImage", true);
                startActivityForResult(storyViewIntent, 301);
            }
        } else {
            AppUtils.showToast(this, 2131886404, Toast.LENGTH_LONG);
        }
    }

    /**
     * Logs how much of a video is cached; for example 250,000 of 1,000,000 bytes logs 25.0.
     */
    private void onCacheProgress(long requestLength, long bytesCached, long newBytesCached) {
        double downloadPercentage = bytesCached * 100.0 / requestLength;
        AppUtils.logDebug(logTag + " preLoadVideos", "downloadPercentage: " + downloadPercentage);
    }

    /**
     * Uploads a cropped photo, then sends the photo URL list with the new URL first. The progress
     * bar animates while the server works. On success the pending item gets its URL and finishing
     * timers run; on upload failure the pending item is removed after 100 ms.
     */
    private void uploadPhotoBitmap(Bitmap bitmap) {
        if (photoAdapter != null) {
            photoAdapter.startProgressAnimation();
        }

        ApiClient.getInstance(this).uploadPhoto(bitmap, new ApiClient.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                if (photoAdapter != null) {
                    // getPhotoUrls leaves out the pending entry because its url is still null
                    // here.
                    ArrayList<String> list = photoAdapter.getPhotoUrls();
                    list.add(0, url);
                    ApiClient.getInstance(ProfileActivity.this).updateProfileMedia(userProfile, list, null, new ApiClient.ApiCallback3() {

                        @Override
                        public void onSuccess(UserProfile apiUserProfile2, String successMessage) {
                            if (!isDestroyed()) {
                                // RESULT_OK tells the caller the photos changed.
                                ProfileActivity.this.setResult(RESULT_OK);
                                if (photoAdapter != null) {
                                    photoAdapter.setUploadEnabled(true);
                                }
                                AppUtils.saveUserProfile(ProfileActivity.this, apiUserProfile2);
                                // When the first returned photo has type 1, the success dialog
                                // follows. Otherwise the profile is refreshed unless a back press
                                // is waiting and no story upload is running, in which case the
                                // screen closes.
                                if (apiUserProfile2.getOwnPhotoList() != null && apiUserProfile2.getOwnPhotoList().size() > 0 && apiUserProfile2.getOwnPhotoList().get(0).type == 1) {
                                    AppUtils.hideLoading();
                                    userProfile = apiUserProfile2;
                                    // Sets the URL on index 1 of the current list and starts the
                                    // 100 ms and 2 s timers that complete, then hide, the progress
                                    // overlay.
                                    photoAdapter.setPendingPhotoUrl(url);
                                    refreshProfile();
                                    if (uploadSuccessDialog == null || !uploadSuccessDialog.isAdded()) {
                                        uploadSuccessDialog = MediaUploadSuccessDialog.newInstance(true);
                                        uploadSuccessDialog.setOnContinueListener(() -> continueFunc());
                                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                        ft.add(uploadSuccessDialog, "profileMediaUploadSuccessfulDialogFragment");
                                        ft.commitAllowingStateLoss();
                                    }
                                } else if (!finishAfterUpload || (storyAdapter != null && !storyAdapter.storyUploadEnabled)) {
                                    userProfile = apiUserProfile2;
                                    photoAdapter.setPendingPhotoUrl(url);
                                    refreshProfile();
                                } else {
                                    AppUtils.hideLoading();
                                    finish();
                                }
                                if (!AppUtils.isNullOrEmpty(successMessage)) {
                                    AppUtils.showMessage(ProfileActivity.this, successMessage, 0);
                                }
                            }
                        }

                        @Override
                        public void onError(ApiResponse response) {
                            if (!isDestroyed()) {
                                if (response != null && !AppUtils.isNullOrEmpty(response.getMessage())) {
                                    AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                                } else {
                                    AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                                }
                                // If the profile update fails after a successful upload, the
                                // screen closes.
                                finish();
                            }
                        }

                        private void continueFunc() {
                            uploadSuccessDialog.dismissAllowingStateLoss();
                            if (finishAfterUpload) {
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(ApiResponse response) {
                // Upload failure removes the pending photo through the hide timer, which also
                // re-enables uploads.
                if (photoAdapter != null) {
                    photoAdapter.startHideTimer();
                }
            }
        });
    }

    /**
     * Writes one story video into the app's shared simple cache through ExoPlayer's CacheWriter,
     * blocking its pool thread until done; errors are printed and ignored.
     */
    private void preCacheVideo(MatchCandidate candidate) {
        Uri uri = Uri.parse(candidate.videoUrl);
        DataSpec dataSpec = new DataSpec(uri);
        DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), getString(2131886611)));
        DefaultDataSource upstream = upstreamFactory.createDataSource();
        try {
            CacheDataSource cacheDataSource = new CacheDataSource(PandaApplication.getInstance().getSimpleCache(), upstream);
            CacheWriter.ProgressListener listener = this::onCacheProgress;
            CacheWriter cacheWriter = new CacheWriter(cacheDataSource, dataSpec, true, null, listener);
            cacheWriter.cache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the combined chooser. Item 0 goes to the video dialog and item 1 to the photo
     * dialog, each after its count check; other items do nothing.
     */
    private void showMediaTypeDialog(DialogInterface dialog, int which) {
        if (which == 0) {
            AppConfig appConfig = AppUtils.getAppConfig(this);
            if (appConfig != null && storyAdapter != null) {
                int videoLimit = (int) appConfig.getLimits().get("max_video_count");
                if (videoLimit <= storyAdapter.getItemCount() - 1) {
                    AppUtils.showToast(this, 2131886670, Toast.LENGTH_LONG);
                    return;
                }
            }
            showAddVideoDialog();
        } else if (which == 1) {
            AppConfig appConfig = AppUtils.getAppConfig(this);
            if (appConfig != null && photoAdapter != null) {
                int photoLimit = (int) appConfig.getLimits().get("max_photo_count");
                if (photoLimit <= photoAdapter.getItemCount() - 1) {
                    AppUtils.showToast(this, 2131886669, Toast.LENGTH_SHORT);
                    return;
                }
            }
            showAddPhotoDialog();
        }
    }

    /**
     * Sends the chosen report reason. On success it clears cached data for the user, returns
     * userReported and reportedUid with RESULT_OK, and closes. On failure it stays open and shows
     * a message.
     */
    private void reportUser(ReportBottomSheetSupportFragment fragment, int reason) {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
        AppUtils.showLoading(ProfileActivity.this);
        ApiClient.getInstance(ProfileActivity.this).submitReport(userUuid, reason, null, new ApiClient.ActionCallback() {
            @Override
            public void onSuccess() {
                if (!isDestroyed()) {
                    AppUtils.hideLoading();
                    AppUtils.showToast(ProfileActivity.this, 2131886708, Toast.LENGTH_SHORT);
                    AppUtils.clearCachedUser(userUuid);
                    AppUtils.clearCachedProfile(userUuid);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("userReported", true);
                    returnIntent.putExtra("reportedUid", userUuid);
                    ProfileActivity.this.setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }

            @Override
            public void onError(ApiResponse response) {
                if (!isDestroyed()) {
                    AppUtils.hideLoading();
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                    } else {
                        AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Runs the upload on the UI thread because it starts the adapter's progress animation.
     */
    private void setProfileImageAsync(Bitmap bitmap) {
        runOnUiThread(() -> uploadPhotoBitmap(bitmap));
    }

    /**
     * Caches every story video with at most five downloads at once. shutdown lets queued downloads
     * finish but takes no new tasks.
     */
    private void preloadVideos(ArrayList<MatchCandidate> videoList) {
        ExecutorService pool = Executors.newFixedThreadPool(5);
        for (MatchCandidate matchCandidate : videoList) {
            pool.execute(() -> preCacheVideo(matchCandidate));
        }
        pool.shutdown();
    }

    /**
     * Entry point for the call button. Free calls go straight to sendCallRequest. Paid calls with
     * an active token and enough balance go through checkCoinsAndCall, and all others show the
     * popular-user dialog first. Example: cost 40 and balance 25 opens the dialog, whose continue
     * button leads to the coin purchase screen.
     */
    public void startVideoCall() {
        if (!AppUtils.isCallBusy(this)) {
            if (callCostInfo != null && callCostInfo.isAvailable()) {
                if (callCostInfo.getCallCost() == 0) {
                    sendCallRequest();
                } else {
                    AccessToken accessToken = UserSession.getInstance().getAccessToken();
                    if (accessToken != null && accessToken.isActive() && accessToken.getBalance() != null && accessToken.getBalance() >= callCostInfo.getCallCost()) {
                        checkCoinsAndCall();
                    } else {
                        showPopularUserCallDialog();
                    }
                }
            } else {
                AppUtils.showToast(this, 2131886652, Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(this, 2131886295, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Three-item chooser; showMediaTypeDialog handles only items 0 and 1, so the third just closes
     * the list.
     */
    void showAddMediaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886636)
                .setItems(new String[]{getString(2131886664), getString(2131886663), getString(2131886219)}, (dialog, which) -> showMediaTypeDialog(dialog, which));
        builder.show();
    }

    /**
     * Item 0 takes a photo when the device has a camera and the permission is granted. Item 1
     * opens the photo picker after the storage check. The third item only closes the list. When a
     * permission is missing, the action resumes from onRequestPermissionsResult.
     */
    void showAddPhotoDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886636)
                .setItems(new String[]{getString(2131886610), getString(2131886229), getString(2131886219)}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (hasCamera()) {
                                if (checkCameraPermission(true)) {
                                    startCameraPhotoCapture();
                                }
                            }
                        } else if (which == 1) {
                            if (checkStoragePermission(true)) {
                                startPhotoPicker();
                            }
                        }
                    }
                });
        builder.show();
    }

    /**
     * Video counterpart: camera recording or the file picker, with request codes 24 and 83 when a
     * permission is missing.
     */
    void showAddVideoDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886636)
                .setItems(new String[]{getString(2131886222), getString(2131886229), getString(2131886219)}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (hasCamera()) {
                                if (checkCameraPermission(false)) {
                                    startCameraVideoCapture();
                                }
                            }
                        } else if (which == 1) {
                            if (checkStoragePermission(false)) {
                                openFilePicker();
                            }
                        }
                    }
                });
        builder.show();
    }

    /**
     * Shows the non-cancelable popular-user call dialog with the callee's picture and price,
     * replacing any earlier instance. Continue runs checkCoinsAndCall and tells the dialog it was
     * cancelled; cancel only dismisses it. callCostInfo is read without a null check, and
     * startVideoCall only reaches this after checking it.
     */
    void showPopularUserCallDialog() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment prev = manager.findFragmentByTag("callPopularUserFragment");
        if (prev != null) {
            manager.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        popularUserFragment = new CallPopularUserFragment();
        popularUserFragment.setCancelable(false);
        popularUserFragment.setListener(new CallPopularUserFragment.PopularUserListener() {
            @Override
            public void onCancel() {
                if (!isDestroyed()) {
                    if (popularUserFragment != null) {
                        popularUserFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onContinue() {
                if (!isDestroyed()) {
                    checkCoinsAndCall();
                    if (popularUserFragment != null) {
                        popularUserFragment.notifyCancel();
                    }
                }
            }
        });
        Bundle args = new Bundle();
        args.putString("popular_user_profile_pic", userProfile.getPictureUrl());
        args.putInt("popular_user_calling_cost", callCostInfo.getCallCost());
        popularUserFragment.setArguments(args);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(popularUserFragment, "callPopularUserFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Toggles favorite with an optimistic UI: the button switches look at once, and a progress
     * overlay covers it while the request runs. The overlay's visibility doubles as an in-flight
     * flag, so taps made while it shows are ignored.
     */
    void toggleFavorite() {
        if (userProfile != null && linearLayoutFavoriteProgress.getVisibility() == View.GONE) {
            ApiClient.ActionCallback2 actionCallback = new ApiClient.ActionCallback2() {
                public void onSuccess(boolean isSuccess, String successMessage) {
                    if (!isDestroyed()) {
                        if (!AppUtils.isNullOrEmpty(successMessage)) {
                            AppUtils.showMessage(ProfileActivity.this, successMessage, 0);
                        }
                        if (userProfile != null) {
                            if (isSuccess) {
                                // Counted from the state before the toggle: unfavoriting at 12
                                // gives 11, favoriting at 0 gives 1. The flag is flipped only
                                // afterwards.
                                int change = userProfile.isFavorite() ? -1 : 1;
                                userProfile.setFavoriteCount(userProfile.getFavoriteCount() + change);
                                if (userProfile.getFavoriteCount() > 0) {
                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###", symbols);
                                    String favoriteCountString = decimalFormat.format(userProfile.getFavoriteCount());
                                    textViewUserFavCount.setText(favoriteCountString);
                                    linearLayoutFavCount.setVisibility(View.VISIBLE);
                                } else {
                                    linearLayoutFavCount.setVisibility(View.GONE);
                                }
                                userProfile.setFavorite(!userProfile.isFavorite());
                            } else {
                                // The server reported no change, so the button returns to the look
                                // of the unchanged flag.
                                if (userProfile.isFavorite()) {
                                    showFavorited();
                                } else {
                                    showNotFavorited();
                                }
                            }
                        }
                        linearLayoutFavoriteProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(ApiResponse apiResponse) {
                    if (!isDestroyed()) {
                        if (apiResponse != null && !AppUtils.isNullOrEmpty(apiResponse.getMessage())) {
                            AppUtils.showMessage(ProfileActivity.this, apiResponse.getMessage(), 0);
                        }
                        if (userProfile != null) {
                            if (userProfile.isFavorite()) {
                                showFavorited();
                            } else {
                                showNotFavorited();
                            }
                        }
                        linearLayoutFavoriteProgress.setVisibility(View.GONE);
                    }
                }
            };
            // Spinner and overlay colours swap depending on the current favorite state.
            DrawableCompat.setTint(progressBarFavoriteProgress.getIndeterminateDrawable(), ResourcesCompat.getColor(getResources(), userProfile.isFavorite() ? 2131099788 : 2131100060, null));
            linearLayoutFavoriteProgress.setBackgroundColor(ResourcesCompat.getColor(getResources(), userProfile.isFavorite() ? 2131100060 : 2131099788, null));
            linearLayoutFavoriteProgress.setVisibility(View.VISIBLE);
            if (userProfile.isFavorite()) {
                showNotFavorited();
                ApiClient.getInstance(this).removeFavorite(userProfile.getUuid(), actionCallback);
            } else {
                showFavorited();
                ApiClient.getInstance(this).addFavorite(userProfile.getUuid(), actionCallback);
            }
        }
        // Set on every call, including taps ignored above.
        AppUtils.favoritesChanged = true;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to a new temp path and returns its absolute path.
     * Returns null when no path could be made, compression threw, or closing failed.
     */
    public String saveBitmapToFile(Context context, Bitmap bitmap) {
        String filePath = AppUtils.createTempImagePath(context);
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Opens the full-size profile picture; does nothing before a profile has loaded.
     */
    void openProfileImage() {
        if (userProfile != null) {
            Intent openGenericImage = new Intent(this, GenericImageViewActivity.class);
            openGenericImage.putExtra("imageUrl", userProfile.getPictureUrl());
            startActivity(openGenericImage);
        }
    }

    /**
     * Routes results by request code: 203 crop, 77 and 3939 coin purchases, 300 other-user viewer,
     * 301 own viewer, 32532 profile edit, and 1 file picker. Afterwards every result, handled or
     * not, is offered to the last capture builder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (!isDestroyed() && requestCode == 203) {
            CropImageView.b_2 crop = CropImage.b(data);
            if (resultCode == RESULT_OK) {
                final Uri resultUri = crop.g();
                // 138 dp converted to pixels sets the size of the preview loaded into the profile
                // image.
                final int imageSize = (int) AppUtils.dpToPx(138, this);
                com.bumptech.glide.b_2.x(this).r(resultUri).a(new com.bumptech.glide.p.h_2().T(imageSize, imageSize)).u0(profileImageView);
                if (resultUri != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        // A pending photo is added only in own mode, where photoAdapter exists.
                        if (photoAdapter != null) {
                            addPendingPhoto(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 204) {
                // Crop failure: a toast, and the crop error is sent to Crashlytics.
                AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
                Exception error = crop.c();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        } else if (!isDestroyed() && requestCode == 77 && resultCode == RESULT_OK) {
            // Returning from a coin purchase checks the balance again. Still too few coins reopens
            // the purchase screen under the same code; otherwise the call request goes out.
            long userCoins = 0;
            if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getBalance() != null) {
                userCoins = UserSession.getInstance().getAccessToken().getBalance();
            }
            if (callCostInfo != null) {
                if (userCoins < Integer.valueOf(callCostInfo.getCallCost())) {
                    Intent coinPurchase = new Intent(this, PurchaseCoinActivity.class);
                    coinPurchase.putExtra("pageFrom", 22);
                    coinPurchase.putExtra("pageMode", "insufficient");
                    startActivityForResult(coinPurchase, 77);
                } else {
                    sendCallRequest();
                }
            }
        } else if (!isDestroyed() && requestCode == 3939 && resultCode == RESULT_OK) {
            // Purchase started from a coins-required error: any OK result resends the request
            // without checking the balance.
            sendCallRequest();
        } else if (!isDestroyed() && requestCode == 300 && resultCode == RESULT_OK) {
            // A report made in the viewer ends this screen too, passing userReported and any
            // favorite data back to the caller.
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("reportedUid")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("userReported", true);
                    if (data.getExtras().containsKey("favoriteData")) {
                        Bundle bundle = data.getExtras().getBundle("favoriteData");
                        returnIntent.putExtra("favoriteData", bundle);
                    }
                    this.setResult(RESULT_OK, returnIntent);
                    this.finish();
                } else if (data.getExtras().containsKey("favoriteData")) {
                    // Favorite changes made in the viewer are copied into the profile and the UI
                    // and passed on as this screen's result.
                    Intent returnIntent = new Intent();
                    Bundle bundle = data.getExtras().getBundle("favoriteData");
                    if (bundle != null && userProfile != null) {
                        returnIntent.putExtra("favoriteData", bundle);
                        this.setResult(RESULT_OK, returnIntent);
                        userProfile.setFavorite(bundle.getBoolean("isFavorite"));
                        if (userProfile.isFavorite()) {
                            showFavorited();
                        } else {
                            showNotFavorited();
                        }
                        userProfile.setFavoriteCount(bundle.getInt("favoriteCount"));
                        if (userProfile.getFavoriteCount() > 0) {
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                            DecimalFormat decimalFormat = new DecimalFormat("#,###,###", symbols);
                            String favoriteCountString = decimalFormat.format(userProfile.getFavoriteCount());
                            textViewUserFavCount.setText(favoriteCountString);
                            linearLayoutFavCount.setVisibility(View.VISIBLE);
                        } else {
                            linearLayoutFavCount.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (!isDestroyed() && requestCode == 301 && resultCode == RESULT_OK) {
            if (data != null) {
                // Photo edits from the viewer are applied to the adapter first, then the full URL
                // list is sent to the server, and the returned profile replaces the local one
                // through refreshProfile.
                if (data.getExtras() != null && data.getExtras().containsKey("photoModification")) {
                    if (data.getExtras().containsKey("profilePhotoUrl")) {
                        String profilePhotoUrl = data.getExtras().getString("profilePhotoUrl");
                        int imageSize = (int) AppUtils.dpToPx(138, this);
                        com.bumptech.glide.b_2.x(this).u(profilePhotoUrl).a(new com.bumptech.glide.p.h_2().T(imageSize, imageSize)).u0(profileImageView);
                        if (photoAdapter != null) {
                            photoAdapter.moveProfilePhotoToFront(profilePhotoUrl);
                        }
                    }
                    if (data.getExtras().containsKey("deletedPhotoUrl")) {
                        String deletedPhotoUrl = data.getExtras().getString("deletedPhotoUrl");
                        if (photoAdapter != null) {
                            photoAdapter.removePhoto(deletedPhotoUrl);
                        }
                        // When at least one photo remains after the slot, the one at index 1
                        // becomes the shown profile image.
                        if (photoAdapter != null && photoAdapter.getItemCount() > 1) {
                            int imageSize = (int) AppUtils.dpToPx(138, this);
                            com.bumptech.glide.b_2.x(this).u(photoAdapter.getPendingPhoto().imageUrl).a(new com.bumptech.glide.p.h_2().T(imageSize, imageSize)).u0(profileImageView);
                        }
                    }
                    AppUtils.showLoading(this);
                    if (photoAdapter != null) {
                        ArrayList<String> list = photoAdapter.getPhotoUrls();
                        ApiClient.getInstance(this).updateProfileMedia(userProfile, list, null, new ApiClient.ApiCallback3() {
                            @Override
                            public void onSuccess(UserProfile apiUserProfile2, String successMessage) {
                                if (!isDestroyed()) {
                                    ProfileActivity.this.setResult(RESULT_OK);
                                    AppUtils.saveUserProfile(ProfileActivity.this, apiUserProfile2);
                                    userProfile = apiUserProfile2;
                                    refreshProfile();
                                    AppUtils.hideLoading();
                                    if (!AppUtils.isNullOrEmpty(successMessage)) {
                                        AppUtils.showMessage(ProfileActivity.this, successMessage, 0);
                                    }
                                }
                            }

                            @Override
                            public void onError(ApiResponse response) {
                                if (!isDestroyed()) {
                                    AppUtils.hideLoading();
                                    if (response != null && !AppUtils.isNullOrEmpty(response.getMessage())) {
                                        AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                                    } else {
                                        AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                                    }
                                    finish();
                                }
                            }
                        });
                    }
                } else if (data.getExtras() != null && data.getExtras().containsKey("videoModification")) {
                    // Video edits follow the same pattern with the story list and the story URLs.
                    if (data.getExtras().containsKey("profileVideoUrl")) {
                        String profileVideoUrl = data.getExtras().getString("profileVideoUrl");
                        if (storyAdapter != null) {
                            storyAdapter.moveStoryToFront(profileVideoUrl);
                        }
                    }
                    if (data.getExtras().containsKey("deletedVideoUrl")) {
                        String deletedVideoUrl = data.getExtras().getString("deletedVideoUrl");
                        if (storyAdapter != null) {
                            storyAdapter.removeStory(deletedVideoUrl);
                        }
                    }
                    AppUtils.showLoading(this);
                    if (storyAdapter != null) {
                        ArrayList<String> list = storyAdapter.getStoryUrls();
                        ApiClient.getInstance(this).updateProfileMedia(userProfile, null, list, new ApiClient.ApiCallback3() {

                            @Override
                            public void onSuccess(UserProfile apiUserProfile2, String successMessage) {
                                if (!isDestroyed()) {
                                    ProfileActivity.this.setResult(RESULT_OK);
                                    AppUtils.saveUserProfile(ProfileActivity.this, apiUserProfile2);
                                    userProfile = apiUserProfile2;
                                    refreshProfile();
                                    AppUtils.hideLoading();
                                    if (!AppUtils.isNullOrEmpty(successMessage)) {
                                        AppUtils.showMessage(ProfileActivity.this, successMessage, 0);
                                    }
                                }
                            }

                            @Override
                            public void onError(ApiResponse response) {
                                if (!isDestroyed()) {
                                    AppUtils.hideLoading();
                                    if (response != null && !AppUtils.isNullOrEmpty(response.getMessage())) {
                                        AppUtils.showMessage(ProfileActivity.this, response.getMessage(), 0);
                                    } else {
                                        AppUtils.showToast(ProfileActivity.this, 2131886335, Toast.LENGTH_SHORT);
                                    }
                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        } else if (!isDestroyed() && requestCode == 32532 && resultCode == RESULT_OK) {
            // The profile was edited on another screen, so own data is reloaded and a change is
            // reported to the caller.
            loadOwnProfile();
            this.setResult(RESULT_OK);
        } else if (!isDestroyed() && requestCode == 1) {
            // File picker result. The duration bounds are checked on the media file's value first,
            // then the file is resolved to a local path and passed to validateVideoFile, which
            // checks again.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<MediaFile> result = new ArrayList<>(data.getParcelableArrayListExtra("MEDIA_FILES"));
                if (result.size() > 0 && result.get(0) != null && result.get(0).h() != null) {
                    long videoLength = result.get(0).a();
                    if (videoLength < 4500L) {
                        AppUtils.showToast(this, 2131886853, Toast.LENGTH_LONG);
                        return;
                    }
                    if (videoLength > 15500L) {
                        AppUtils.showToast(this, 2131886852, Toast.LENGTH_LONG);
                        return;
                    }
                    try {
                        validateVideoFile(com.jaiselrahman.filepicker.utils.a.b(this, result.get(0).h()).getPath());
                    } catch (IOException ignored) {
                        AppUtils.showToast(this, 2131886392, Toast.LENGTH_SHORT);
                    }
                }
            } else if (!isDestroyed() && resultCode == RESULT_CANCELED) {
                AppUtils.showToast(this, 2131886921, Toast.LENGTH_SHORT);
            } else {
                AppUtils.showToast(this, 2131886392, Toast.LENGTH_SHORT);
            }
        }
        // Each result goes to the last capture builder, and to super only when the builder returns
        // false; exceptions there become a toast. With no builder set, super is skipped.
        if (mediaCaptureHandler != null) {
            try {
                if (!mediaCaptureHandler.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception ignored) {
                AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Own mode waits for uploads: while a story or photo upload runs, back only sets
     * finishAfterUpload and shows the loading overlay, and the upload handlers finish the screen
     * later. Otherwise, and always in other-user mode, normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (backPressGuarded) {
            if (storyAdapter != null && !storyAdapter.storyUploadEnabled) {
                finishAfterUpload = true;
                if (!AppUtils.isLoading()) {
                    AppUtils.showLoading(ProfileActivity.this);
                }
            } else if (photoAdapter != null && !photoAdapter.uploadEnabled) {
                finishAfterUpload = true;
                if (!AppUtils.isLoading()) {
                    AppUtils.showLoading(ProfileActivity.this);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View v) {
        if (v == buttonBack) {
            onBackPressed();
        } else if (v == buttonReport) {
            showReportSheet();
        } else if (v == imageButtonProfileAdd) {
            // Adding media and editing are refused with a toast while any story or photo upload
            // runs.
            if ((storyAdapter == null || storyAdapter.storyUploadEnabled) && (photoAdapter == null || photoAdapter.uploadEnabled)) {
                showAddMediaDialog();
            } else {
                AppUtils.showToast(this, 2131886404, Toast.LENGTH_SHORT);
            }
        } else if (v == frameLayoutVideoChat) {
            startVideoCall();
        } else if (v == linearLayoutSendMessage) {
            if (userProfile != null) {
                Intent msgIntent = new Intent(this, MessageActivity.class);
                msgIntent.putExtra("uuid", userProfile.getUuid());
                msgIntent.putExtra("user_name", userProfile.getDisplayName());
                msgIntent.putExtra("picture_url", userProfile.getPictureUrl());
                startActivity(msgIntent);
            }
        } else if (v == linearLayoutFavorite) {
            toggleFavorite();
        } else if (v == linearLayoutEditProfile) {
            if ((storyAdapter == null || storyAdapter.storyUploadEnabled) && (photoAdapter == null || photoAdapter.uploadEnabled)) {
                Intent intent = new Intent(this, EditProfileActivity.class);
                startActivityForResult(intent, 32532);
            } else {
                AppUtils.showToast(this, 2131886404, Toast.LENGTH_SHORT);
            }
        } else if (v == profileImageView) {
            openProfileImage();
        }
    }

    /**
     * Sets up the status bar, binds the views, shows the progress view, then chooses own or other
     * mode by comparing the intent's uuid with the session's uuid. A missing uuid closes the
     * screen with a toast before anything loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, 2131100060));

        // Light status bar icons need API 23; older versions get a different status bar colour
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099873));
        }

        setContentView(2131558450);
        ButterKnife.a(this);

        swiperefreshlayout.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);

        setClickListeners();

        if (!getIntent().getExtras().containsKey("uuid")) {
            AppUtils.showToast(this, 2131886335, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        userUuid = getIntent().getExtras().getString("uuid");
        final String currentUserUuid = AppUtils.getUserSession(this).getUuid();
        if (userUuid.equals(currentUserUuid)) {
            loadOwnProfile();
        } else {
            loadOtherProfile();
        }
    }

    /**
     * Dismisses the popular-user dialog and drops the call listener so no call callback reaches a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (popularUserFragment != null) {
            popularUserFragment.dismissAllowingStateLoss();
        }
        ListenerRegistry.getInstance(this).unregister(callRequestListener);
        super.onDestroy();
    }

    /**
     * Resets the pending-request flag, then on a grant resumes the action encoded in the request
     * code. On a denial with no rationale, it points the user to system settings. An empty result
     * array, as from an interrupted request, only resets the flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 23:
            case 24:
                cameraPermissionRequested = false;
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (requestCode == 23) {
                                startCameraPhotoCapture();
                            } else {
                                startCameraVideoCapture();
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                showPermissionDeniedDialog(false);
                            }
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                break;
            case 82:
            case 83:
                storagePermissionRequested = false;
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (requestCode == 82) {
                                startPhotoPicker();
                            } else {
                                openFilePicker();
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showPermissionDeniedDialog(true);
                            }
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Background video compression. onStart fires before the work, onError fires from the worker
     * thread when compression throws, and onCompleted fires on the main thread only when a path
     * came back. Source, destination and callback must be set before executing.
     */
    static class VideoCompressTask extends AsyncTask<String, String, String> {
        /**
         * Static, so the bitrate lowered for one pass carries into the next instance;
         * compressVideo divides it by three after each oversized result.
         */
        private static int compressionBitrate = 1600000;
        private VideoCompressCallback callback;
        private WeakReference<Context> contextRef;
        private String sourcePath;
        private String destinationPath;

        public VideoCompressTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String compressedVideoPath = null;
            try {
                // The silicompressorr call gets the context, both paths, the current bitrate and
                // the fixed value 1152; an exception leaves the result null.
                compressedVideoPath = com.iceteck.silicompressorr.a.e(contextRef.get()).c(sourcePath, destinationPath, compressionBitrate, 1152);
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }
            return compressedVideoPath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // This library call runs after every execution, before the callback check.
            com.iceteck.silicompressorr.a.d();
            // A null result comes from a caught exception already reported through onError, so
            // onCompleted is skipped.
            if (callback != null && compressedFilePath != null) {
                callback.onCompleted();
            }
        }

        public void setDestinationPath(String newDestinationPath) {
            destinationPath = newDestinationPath;
        }

        public void setCallback(VideoCompressCallback aCallback) {
            callback = aCallback;
        }

        public void setSourcePath(String newSourcePath) {
            sourcePath = newSourcePath;
        }
    }

    /**
     * Story list adapter. A null item at position 0 is the add slot. A pending upload is an item
     * with null imageUrl at index 1, drawn from the static placeholder bitmap under a percentage
     * countdown overlay. getStoryUrls, moveStoryToFront and removeStory all skip null entries.
     */
    private static class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Text view of the pending item bound most recently; the countdown threads update it
         * through post.
         */
        TextView countdownText;
        Thread countdownThread;
        private StoryItemClickListener itemClickListener;
        private boolean storyUploadEnabled = true;
        private int TYPE_STORY = 0;
        private int TYPE_ADD_STORY = 1;
        private ArrayList<ProfileMedia> stories;
        private final LayoutInflater inflater;
        /**
         * Counter shared by both countdown threads. Starting either thread interrupts the one
         * before it.
         */
        int countdownSeconds = 1;

        StoryAdapter(Context context, ArrayList<ProfileMedia> stories) {
            this.inflater = LayoutInflater.from(context);
            this.stories = stories;
        }

        /**
         * Slow countdown while the upload waits: it steps from 1 toward 100 every 1.5 s, so
         * reaching 100 takes about 148 s, and interruption ends it.
         */
        private void runCountdown() {
            countdownSeconds = 1;
            while (countdownSeconds < 100) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                if (countdownText != null) {
                    countdownText.post(this::updateCountdownText);
                }
                countdownSeconds++;
            }
        }

        /**
         * Fast finish after the upload: it starts at 97 and steps once per second, reaching 100
         * after about 3 s.
         */
        private void runFinalCountdown() {
            countdownSeconds = 97;
            while (countdownSeconds < 100) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                if (countdownText != null) {
                    countdownText.post(this::updateFinalCountdownText);
                }
                countdownSeconds++;
            }
        }

        /**
         * Returns the non-empty URLs in list order, or null when no list is set; the add slot and
         * the pending item are left out.
         */
        private ArrayList<String> getStoryUrls() {
            if (stories != null) {
                ArrayList<String> list = new ArrayList<>();
                for (ProfileMedia profileMedia : stories) {
                    if (profileMedia != null && !AppUtils.isNullOrEmpty(profileMedia.url)) {
                        list.add(profileMedia.url);
                    }
                }
                return list;
            }
            return null;
        }

        private void updateCountdownText() {
            countdownText.setText(String.format(Locale.getDefault(), countdownText.getContext().getString(2131886680), countdownSeconds));
        }

        private void updateFinalCountdownText() {
            countdownText.setText(String.format(Locale.getDefault(), countdownText.getContext().getString(2131886680), Math.min(countdownSeconds, 100)));
        }

        /**
         * Moves the item whose imageUrl matches to index 1, just after the add slot. If nothing
         * matches, the list is only redrawn.
         */
        public void moveStoryToFront(String moveStoryUrl) {
            int index = -1;
            for (int i = 0; i < stories.size(); i++) {
                ProfileMedia profileMedia = stories.get(i);
                if (profileMedia != null && profileMedia.imageUrl.equals(moveStoryUrl)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                ProfileMedia moveStory = stories.remove(index);
                stories.add(1, moveStory);
            }
            notifyDataSetChanged();
        }

        public void setUploadEnabled(boolean uploadEnabled) {
            this.storyUploadEnabled = uploadEnabled;
        }

        void setItemClickListener(StoryItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setStories(ArrayList<ProfileMedia> stories) {
            this.stories = stories;
        }

        /**
         * Interrupts any running countdown before starting a new one, so at most one updates the
         * shared counter.
         */
        void startCountdownThread() {
            if (countdownThread != null) {
                try {
                    countdownThread.interrupt();
                    countdownThread = null;
                } catch (Exception ignored) {
                }
            }
            countdownThread = new Thread(this::runCountdown);
            countdownThread.start();
        }

        void startFinalCountdownThread() {
            if (countdownThread != null) {
                try {
                    countdownThread.interrupt();
                    countdownThread = null;
                } catch (Exception ignored) {
                }
            }
            countdownThread = new Thread(this::runFinalCountdown);
            countdownThread.start();
        }

        @Override
        public int getItemCount() {
            return stories.size();
        }

        /**
         * The add-slot type is used only when position 0 is null, so lists without a slot, as in
         * other-user mode, hold only story views.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && stories.get(0) == null) {
                return TYPE_ADD_STORY;
            }
            return TYPE_STORY;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StoryViewHolder) {
                ProfileMedia profileMedia = stories.get(position);
                h_2<Drawable> storyImageRequestBuilder = com.bumptech.glide.b_2.v(
                        holder.itemView.getContext()).t(profileMedia.imageUrl == null ? ProfileMedia.placeholderBitmap : profileMedia.imageUrl);
                storyImageRequestBuilder.L0(new com.bumptech.glide.load.p.f.c_2().e());
                StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
                storyImageRequestBuilder.u0(storyViewHolder.imageView);
                // Binding a pending item records its countdown text and restarts the slow
                // countdown, so every rebind starts it again from 1.
                if (profileMedia.imageUrl == null) {
                    storyViewHolder.countdownText.setText(String.format(Locale.getDefault(), holder.itemView.getContext().getString(2131886680), 1));
                    storyViewHolder.countdownOverlay.setVisibility(View.VISIBLE);
                    countdownText = storyViewHolder.countdownText;
                    startCountdownThread();
                } else {
                    storyViewHolder.countdownOverlay.setVisibility(View.GONE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The add slot uses its own layout and holder.
            if (viewType == TYPE_STORY) {
                View view = inflater.inflate(2131558623, parent, false);
                return new StoryViewHolder(view);
            } else {
                View view = inflater.inflate(2131558624, parent, false);
                return new AddStoryViewHolder(view);
            }
        }

        public interface StoryItemClickListener {
            void onItemClick(int clickedItemIndex);
        }

        public class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView card;
            ImageView imageView;
            FrameLayout countdownOverlay;
            TextView countdownText;

            StoryViewHolder(View view) {
                super(view);
                card = view.findViewById(2131362873);
                imageView = view.findViewById(2131363092);
                countdownOverlay = view.findViewById(2131362338);
                countdownText = view.findViewById(2131363135);
                card.setOnClickListener(this);
            }

            /**
             * The raw adapter position is passed on; own-mode handlers subtract one for the slot.
             */
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

        public class AddStoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView addCard;

            AddStoryViewHolder(View view) {
                super(view);
                addCard = view.findViewById(2131362873);
                addCard.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

        /**
         * Inserts a pending item at index 1 and stores the placeholder bitmap statically; while
         * uploads are disabled it only shows a toast.
         */
        public void addPendingStory(Bitmap bitmap) {
            if (storyUploadEnabled) {
                ProfileMedia newProfileMedia = new ProfileMedia(null, null, null, 0);
                ProfileMedia.placeholderBitmap = bitmap;
                stories.add(1, newProfileMedia);
                notifyDataSetChanged();
            } else {
                AppUtils.showToast(inflater.getContext(), 2131886404, Toast.LENGTH_SHORT);
            }
        }

        public void removeStory(String removeStoryUrl) {
            int index = -1;
            for (int i = 0; i < stories.size(); i++) {
                ProfileMedia profileMedia = stories.get(i);
                if (profileMedia != null && profileMedia.imageUrl.equals(removeStoryUrl)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                stories.remove(index);
            }
            notifyDataSetChanged();
        }

        /**
         * Removes index 1 only when it is a pending item, leaving real stories untouched.
         */
        public void clearPendingStory() {
            if (stories != null && stories.size() > 1 && stories.get(1).imageUrl == null) {
                stories.remove(1);
            }
        }
    }

    /**
     * Photo list adapter with the same slot layout as StoryAdapter. During an upload it runs a 60
     * s progress animation on the pending item's views. Timers then either jump to 100% and reset
     * the views, or remove the pending item.
     */
    private static class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_PHOTO = 0;
        private final int TYPE_ADD_PHOTO = 1;
        /**
         * Views of the holder bound for the item with an empty url, captured in onBindViewHolder
         * as animation targets.
         */
        private ProgressBar uploadProgressBar;
        private TextView uploadPercentText;
        private View uploadOverlay;
        private ObjectAnimator progressAnimator;
        private int uploadProgress = 0;
        private PhotoAdapter.StoryItemClickListener itemClickListener;
        private ArrayList<ProfileMedia> photos;
        private final LayoutInflater inflater;
        private boolean uploadEnabled = true;

        public interface StoryItemClickListener {
            void onItemClick(int clickedItemIndex);
        }

        PhotoAdapter(Context context, ArrayList<ProfileMedia> photos) {
            this.inflater = LayoutInflater.from(context);
            this.photos = photos;
        }


        /**
         * Success reset: hides the progress views and re-enables uploads, keeping the pending
         * item, which now has its URL.
         */
        private void resetUploadState() {
            if (uploadProgressBar != null) {
                uploadProgressBar.setVisibility(View.GONE);
                uploadProgressBar.setProgress(0);
            }
            if (uploadOverlay != null) {
                uploadOverlay.setVisibility(View.GONE);
            }
            if (uploadPercentText != null) {
                uploadPercentText.setVisibility(View.GONE);
                uploadPercentText.setText("%" + "0");
            }
            notifyDataSetChanged();
            setUploadEnabled(true);
        }

        /**
         * Failure cleanup: stops the animation, hides the views, removes the item at index 1 and
         * re-enables uploads.
         */
        private void finishUploadState() {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            if (uploadProgressBar != null) {
                uploadProgressBar.setVisibility(View.GONE);
                uploadProgressBar.setProgress(0);
            }
            if (uploadOverlay != null) {
                uploadOverlay.setVisibility(View.GONE);
            }
            if (uploadPercentText != null) {
                uploadPercentText.setVisibility(View.GONE);
                uploadPercentText.setText("%" + "0");
            }
            if (photos != null) {
                photos.remove(1);
            }
            notifyDataSetChanged();
            setUploadEnabled(true);
        }

        /**
         * Copies the animated value into the percent text with a % prefix unless the activity is
         * destroyed; the adapter's context must be an Activity for this cast.
         */
        private void updateUploadProgress(ValueAnimator animation) {
            if (inflater != null && inflater.getContext() != null && !((Activity) inflater.getContext()).isDestroyed()) {
                uploadProgress = (int) animation.getAnimatedValue();
                if (uploadPercentText != null) {
                    uploadPercentText.setText("%" + uploadProgress);
                }
            }
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 && photos.get(0) == null) {
                return TYPE_ADD_PHOTO;
            }
            return TYPE_PHOTO;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PhotoViewHolder) {
                ProfileMedia profileMedia = photos.get(position);
                h_2<Drawable> photoImageRequestBuilder = com.bumptech.glide.b_2.v(
                        holder.itemView.getContext()).t(profileMedia.imageUrl == null ? ProfileMedia.placeholderBitmap : profileMedia.imageUrl);
                photoImageRequestBuilder.L0(new com.bumptech.glide.load.p.f.c_2().e());
                final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                photoImageRequestBuilder.u0(photoViewHolder.imageView);
                // Badge shown for media of type 1.
                photoViewHolder.profileBadge.setVisibility(profileMedia.type == 1 ? View.VISIBLE : View.GONE);

                // A photo without a URL is the pending upload, so its progress views become the
                // animation's targets.
                if (AppUtils.isNullOrEmpty(profileMedia.url)) {
                    uploadProgressBar = photoViewHolder.progressBar;
                    uploadPercentText = photoViewHolder.percentText;
                    uploadOverlay = photoViewHolder.overlayView;
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_PHOTO) {
                View view = inflater.inflate(2131558621, parent, false);
                return new PhotoViewHolder(view);
            }
            View view = inflater.inflate(2131558622, parent, false);
            return new AddPhotoViewHolder(view);
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView card;
            ImageView imageView;
            LinearLayout profileBadge;
            View overlayView;
            ProgressBar progressBar;
            TextView percentText;

            PhotoViewHolder(View view) {
                super(view);
                card = view.findViewById(2131362171);
                imageView = view.findViewById(2131362875);
                profileBadge = view.findViewById(2131362709);
                overlayView = view.findViewById(2131362879);
                progressBar = view.findViewById(R.id.progress_bar);
                percentText = view.findViewById(2131363269);
                card.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

        public class AddPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout addButton;

            AddPhotoViewHolder(View view) {
                super(view);
                addButton = view.findViewById(2131362171);
                addButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

        /**
         * Gives the pending item its uploaded URL, then schedules completion at 100 ms and the
         * reset at 2 s.
         */
        private void setPendingPhotoUrl(String url) {
            photos.get(1).url = url;
            startUploadTimers();
        }

        private ArrayList<String> getPhotoUrls() {
            if (photos != null) {
                ArrayList<String> list = new ArrayList<>();
                for (ProfileMedia profileMedia : photos) {
                    if (profileMedia != null && !AppUtils.isNullOrEmpty(profileMedia.url)) {
                        list.add(profileMedia.url);
                    }
                }
                return list;
            }
            return null;
        }

        /**
         * Moves the photo whose imageUrl matches to index 1, the first position after the slot,
         * and redraws the list.
         */
        public void moveProfilePhotoToFront(String moveStoryUrl) {
            int index = -1;
            for (int i = 0; i < photos.size(); i++) {
                ProfileMedia profileMedia = photos.get(i);
                if (profileMedia != null && profileMedia.imageUrl.equals(moveStoryUrl)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                ProfileMedia moveStory = photos.remove(index);
                photos.add(1, moveStory);
            }
            notifyDataSetChanged();
        }

        /**
         * These three helpers run from Handler timers and hop onto the activity's UI thread before
         * touching views.
         */
        private void hideUploadAsync() {
            if (inflater != null && inflater.getContext() != null) {
                ((Activity) inflater.getContext()).runOnUiThread(this::finishUploadState);
            }
        }

        private void showUploadDoneAsync() {
            if (inflater != null && inflater.getContext() != null) {
                ((Activity) inflater.getContext()).runOnUiThread(this::resetUploadState);
            }
        }

        private void showUploadingAsync() {
            if (inflater != null && inflater.getContext() != null) {
                ((Activity) inflater.getContext()).runOnUiThread(this::completeProgress);
            }
        }

        public void setUploadEnabled(boolean uploadEnabled) {
            this.uploadEnabled = uploadEnabled;
        }

        void setItemClickListener(PhotoAdapter.StoryItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setPhotos(ArrayList<ProfileMedia> photos) {
            this.photos = photos;
        }

        public void addPendingPhoto(Bitmap bitmap) {
            if (uploadEnabled) {
                ProfileMedia newProfileMedia = new ProfileMedia(null, null, null, 0);
                ProfileMedia.placeholderBitmap = bitmap;
                photos.add(1, newProfileMedia);
                notifyDataSetChanged();
            } else {
                AppUtils.showToast(inflater.getContext(), 2131886404, Toast.LENGTH_SHORT);
            }
        }

        public void removePhoto(String removePhotoUrl) {
            int index = -1;
            for (int i = 0; i < photos.size(); i++) {
                ProfileMedia profileMedia = photos.get(i);
                if (profileMedia != null && profileMedia.imageUrl.equals(removePhotoUrl)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                photos.remove(index);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the item at index 1, the first after the slot, or null when only the slot
         * remains.
         */
        public ProfileMedia getPendingPhoto() {
            if (photos != null && photos.size() > 1) {
                return photos.get(1);
            }
            return null;
        }

        /**
         * Runs only if the pending item's views were captured. It animates from 0 to 100 linearly
         * over 60,000 ms, about 1.7% per second, until completeProgress or finishUploadState
         * cancels it.
         */
        private void startProgressAnimation() {
            if (uploadProgressBar != null && uploadPercentText != null && uploadOverlay != null) {
                uploadOverlay.setVisibility(View.VISIBLE);
                uploadProgressBar.setVisibility(View.VISIBLE);
                uploadOverlay.setVisibility(View.VISIBLE);
                uploadPercentText.setVisibility(View.VISIBLE);
                uploadPercentText.setText("%" + "0");
                uploadProgress = 0;
                progressAnimator = ObjectAnimator.ofInt(uploadProgressBar, "progress", 0, 100);
                progressAnimator.setDuration(60000L);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(this::updateUploadProgress);
                progressAnimator.start();
            }
        }

        /**
         * Stops the animation and shows 100% on the bar and the text.
         */
        private void completeProgress() {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            if (uploadProgressBar != null) {
                uploadProgressBar.setProgress(100);
            }
            if (uploadPercentText != null) {
                uploadPercentText.setText("%" + 100);
            }
        }

        /**
         * The first timer shows completion after 100 ms; the second resets the views after 2 s,
         * giving the 100% state time on screen.
         */
        private void startUploadTimers() {
            new Handler().postDelayed(this::showUploadingAsync, 100);
            new Handler().postDelayed(this::showUploadDoneAsync, 2000);
        }

        private void startHideTimer() {
            new Handler().postDelayed(this::hideUploadAsync, 100);
        }
    }

    /**
     * Callbacks from VideoCompressTask; onError may arrive on the background thread, so
     * implementations must hop to the UI thread for views.
     */
    protected interface VideoCompressCallback {
        void onStart();

        void onCompleted();

        void onError(Exception e);
    }
}
