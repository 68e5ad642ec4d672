/*
 * Shows a user profile in one of two modes, chosen by matching the "uuid" extra against the
 * signed-in user's uid or shared id. The own profile can add, reorder and delete story videos and
 * photos. Another user's profile offers follow, message, report and private call actions. Loaded
 * data lands in userProfile and is bound by initOwnUserInfo or initOtherProfile. Photos pass
 * through cropping and upload, and videos through duration checks, repeated compression and
 * upload, each followed by updateProfileMedia with the ordered id list. The adapters' ready flags
 * mark a running upload, and results return through onActivityResult by request code.
 */
package com.lordavex.who.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.jaiselrahman.filepicker.utils.FileUtils;
import com.levibostian.shutter_android.Shutter;
import com.levibostian.shutter_android.builder.ShutterResultCallback;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.levibostian.shutter_android.vo.ShutterResult;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.analytics.FailureReason;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIOtherProfile;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserMedia;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIUserVideo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.customviews.storyview.utils.StoryGenerator;
import com.lordavex.who.databinding.ActivityProfileBinding;
import com.lordavex.who.databinding.LayoutProfileFollowSummaryBinding;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.fragments.ProfileMediaUploadSuccessfulDialogFragment;
import com.lordavex.who.fragments.ReportBottomSheetSupportFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModelKt;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.ui.followerlist.FollowActionWatcher;
import com.lordavex.who.ui.followerlist.FollowerListActivity;
import com.lordavex.who.ui.followerlist.FollowerListActivityParams;
import com.lordavex.who.ui.followerlist.FollowerListType;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DecimalNumberFormatter;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Implements the hybrid purchase dialog callbacks and is passed as the dialog host to
 * NavigationExtensionKt.showCoinPurchase. Purchase results shown as dialogs therefore come back
 * through onHybridDialogClosed, which feeds them into the same onActivityResult branches that
 * activity results use.
 */
@AndroidEntryPoint
public class ProfileActivity extends Hilt_ProfileActivity implements View.OnClickListener,
        HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    /**
     * Photo and video variants of each permission request use distinct codes. This lets
     * onRequestPermissionsResult resume the exact action the user picked once access is granted:
     * camera photo or video recording, gallery photo or gallery video.
     */
    private static final int PERMISSION_REQ_ID_CAMERA_FOR_PHOTO = 23;
    private static final int PERMISSION_REQ_ID_CAMERA_FOR_VIDEO = 24;
    private static final int PERMISSION_REQ_ID_READ_EXTERNAL_FOR_PHOTO = 82;
    private static final int PERMISSION_REQ_ID_READ_EXTERNAL_FOR_VIDEO = 83;
    /**
     * Story viewer request codes. 301 is used from the own profile, whose result may carry photo
     * or video edits that must then be saved. 300 is used from another profile, whose result may
     * carry a report or a follow change to pass back to this screen's caller.
     */
    private static final int SELF_PROFILE_STORYVIEW_REQUEST_CODE = 301;
    private static final int OTHER_PROFILE_STORYVIEW_REQUEST_CODE = 300;
    /**
     * Request code for FilePickerActivity, started by takeVideoFromGallery. Its result is read
     * from the "MEDIA_FILES" parcelable list extra.
     */
    private static final int VIDEO_FILE_REQUEST_CODE = 1;
    /**
     * When EditProfileActivity returns OK under this code, the own profile is fetched again and
     * RESULT_OK is passed on to this screen's caller.
     */
    private static final int EDIT_PROFILE_REQUEST_CODE = 32532;
    /**
     * After a purchase under this code the balance is compared with callInfo's cost again before
     * calling. After COIN_PURCHASE_PRIVATE_CALL_REQUEST the call is retried with no local balance
     * check.
     */
    private static final int COIN_PURCHASE_CALL_OTHER_USER_REQUEST_CODE = 77;
    private static final int COIN_PURCHASE_PRIVATE_CALL_REQUEST = 3939;


    /**
     * Passed to the compressor as its last argument, next to the current bitrate, on every
     * compression pass in VideoCompressAsyncTask.doInBackground.
     */
    private static final int VIDEO_BIG_SIDE_RESOLUTION = 1152;
    /**
     * Recording limit handed to the Shutter recorder in startRecordVideo. Accepted durations run
     * from MIN_VIDEO_DURATION to MAX_VIDEO_DURATION, so a 15 s recording that reports 15 200 ms
     * still passes the 15 500 ms ceiling.
     */
    private static final int MAX_VIDEO_DURATION_IN_SEC = 15;
    /**
     * The same bounds are checked twice: against the picker's reported duration in
     * onActivityResult, and against the file's own metadata in handlePickedVideo. A 4 400 ms clip
     * is rejected as too short, and a 16 000 ms clip as too long.
     */
    private static final long MIN_VIDEO_DURATION = 4500; //4500ms = 4.5sec;
    private static final long MAX_VIDEO_DURATION = 15500; //15500ms = 15.5sec;
    /**
     * Not final. setVideoQualityParams rewrites it before each upload, to this 5 242 880-byte
     * value or to POPULAR_USER_MAX_VIDEO_FILE_SIZE. handlePickedVideo and the compression loop
     * both compare file lengths against its current value. Being static, the last value set
     * carries over to later instances of this activity.
     */
    private static long MAX_VIDEO_FILE_SIZE = 5242880; //5MB;
    /**
     * Computed once at class load from the initial value: 5 242 880 × 5 = 26 214 400 bytes. Later
     * writes to MAX_VIDEO_FILE_SIZE do not change it.
     */
    private static final long POPULAR_USER_MAX_VIDEO_FILE_SIZE = MAX_VIDEO_FILE_SIZE * 5;
    /**
     * A video whose first frame is at least 1440 px tall or at least 2560 px wide always gets the
     * regular size limit and bitrate in setVideoQualityParams, even for a popular user.
     */
    private static final int MAX_VIDEO_HEIGHT = 1440;
    private static final int MAX_VIDEO_WIDTH = 2560;

    private ActivityProfileBinding binding;
    @Inject
    SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager;
    final String TAG = ProfileActivity.class.getSimpleName();
    @Inject
    APIABManager apiAbManager;
    /**
     * Null until matching profile data is bound. Clicks, activity results and upload callbacks can
     * arrive before that, or on another user's profile without photos or videos, so most uses
     * check for null first.
     */
    PhotosRecyclerViewAdapter photosRecyclerViewAdapter;
    StoriesRecyclerViewAdapter storiesRecyclerViewAdapter;
    /**
     * The profile currently on screen. It is replaced wholesale whenever a fetch or profile update
     * returns, and it is read by click handlers, call setup and the story viewer intents. It stays
     * null until the first load completes.
     */
    APIUserProfile userProfile;

    @Inject
    AppSessionManager appSessionManager;

    /**
     * Set when a permission request is sent and cleared in onRequestPermissionsResult. Repeated
     * taps while the system dialog is showing therefore do not stack further requests.
     */
    private boolean isExternalStoragePermissionBeingAsked = false;
    private boolean isCameraPermissionBeingAsked = false;

    /**
     * Profile id from the "uuid" extra. It is compared against both the uid and the shared id of
     * the signed-in user to choose own or other profile. It is also the target of calls, reports
     * and the blocked-user cleanup.
     */
    private String uuid = "";
    @Inject
    API repository;

    /**
     * Listener of the most recent Shutter camera or gallery request. onActivityResult offers every
     * result to it and forwards to super only when it does not claim the result.
     */
    private ShutterResultListener shutterResultListener;

    /**
     * Held weakly, so this field alone does not keep the task alive. startCompressing cancels the
     * previous task through it before starting a new pass.
     */
    private WeakReference<VideoCompressAsyncTask> videoCompressAsyncTask;
    @Inject
    AnalyticsEventManager eventManager;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    FirebaseAnalytics firebaseAnalytics;

    /**
     * The other user's call availability and cost, taken from APIOtherProfile. It stays null on
     * the own profile, and privateCallClicked treats null as not callable.
     */
    private APICallInfo callInfo;

    /**
     * Kept so a second upload success does not add another dialog while one is attached, and so
     * its close listener can dismiss it.
     */
    ProfileMediaUploadSuccessfulDialogFragment profileMediaUploadSuccessfulDialogFragment;

    @Inject
    DiagnosticManager diagnosticManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    /**
     * Registered by startCallingUser just before the call request. It is removed on a start error
     * or on the first status change while the activity lives, so each call attempt handles one
     * status update here.
     */
    private final API.PrivateCallListener privateCallListener = new API.PrivateCallListener() {
        @Override
        public void onError(FirebaseFirestoreException exception) {
        }

        @Override
        public void onPrivateCallStatus(APIPrivateCallStatus privateCallStatus) {
            // Updates that arrive after the activity is destroyed are ignored.
            if (!isDestroyed()) {
                Utilities.dismissProgressDialog();
                // Only status 2 opens the call screen. Any other status just closes the progress
                // dialog and unregisters the listener below, ending this attempt.
                if (privateCallStatus.getStatus() == 2) {
                    Intent callIntent = new Intent(ProfileActivity.this, PrivateCallActivity.class);
                    callIntent.putExtra("isCalledModeActive", false);
                    callIntent.putExtra("sessionId", privateCallStatus.getSessionId());
                    callIntent.putExtra("userUid", privateCallStatus.getUserUid());
                    // Caller details come from the profile on screen rather than from the status,
                    // so userProfile has to be loaded before a call starts. privateCallClicked
                    // requires callInfo, which is assigned together with userProfile.
                    callIntent.putExtra("userName", userProfile.getName());
                    callIntent.putExtra("userPicture", userProfile.getPpImageUrl());
                    callIntent.putExtra("userAge", userProfile.getAge());
                    if (userProfile.getCountry() != null) {
                        callIntent.putExtra("userCountryFlag", userProfile.getCountry().getFlag());
                        callIntent.putExtra("userCountryName", userProfile.getCountry().getName());
                    }
                    callIntent.putExtra("userPopularity", userProfile.getPopularity());
                    callIntent.putExtra("userLikeCount", userProfile.getLikeCount());
                    callIntent.putExtra("userFavoriteCount", userProfile.getFavoriteCount());
                    // Lists and nested objects travel as JSON strings, so PrivateCallActivity has
                    // to parse them back into matching types.
                    String userMediaListStr = new Gson().toJson(userProfile.getProfileVideos());
                    callIntent.putExtra("userPPVideos", userMediaListStr);
                    callIntent.putExtra("userIsVerified", userProfile.isVerified());
                    callIntent.putExtra("userIsFavorite", privateCallStatus.isFavorite());
                    callIntent.putExtra("userVipState", userProfile.getVipState());
                    callIntent.putExtra("call_monitoring", new Gson().toJson(privateCallStatus.getCallMonitoring()));
                    // A coin call with a cost passes its amount as the per-minute cost. Otherwise
                    // a call price of 0 passes 0, and in any other case the extra is left out
                    // entirely.
                    if (privateCallStatus.hasCustomPrice() && privateCallStatus.getCallTypeSpecific() != null) {
                        callIntent.putExtra("perMinuteCost", privateCallStatus.getCallTypeSpecific().perMinuteCost);
                    } else if (privateCallStatus.getPerMinuteCost() == 0) {
                        callIntent.putExtra("perMinuteCost", 0);
                    }
                    callIntent.putExtra("blur_settings", new Gson().toJson(privateCallStatus.getBlurSettings()));
                    callIntent.putExtra("agora_id", privateCallStatus.getAgoraId());
                    callIntent.putExtra("callWarningText", privateCallStatus.getCallWarningText());
                    callIntent.putExtra("shouldDetectFaceDuringCall", privateCallStatus.getSendFaceDetected());
                    callIntent.putExtra("callScreenType", privateCallStatus.getCallScreenType());
                    callIntent.putExtra("safetyStatus", privateCallStatus.getSafetyStatus());
                    callIntent.putExtra("safety_status_show_animation", privateCallStatus.getSafetyStatusShowAnimation());
                    callIntent.putExtra("coinSpendingInfoText", privateCallStatus.getCoinSpendingInfoText());
                    callIntent.putExtra("hideCallTimer", privateCallStatus.getHideCallTimer());
                    callIntent.putExtra("showCallSafetyDialog", privateCallStatus.getShowCallSafetyDialog());
                    callIntent.putExtra("showPopularRating", privateCallStatus.getShowPopularRating());
                    callIntent.putExtra("showVipAnimation", privateCallStatus.getShowVipAnimation());
                    // The cast selects the Parcelable overload of putExtra.
                    callIntent.putExtra("agora_quality", (Parcelable) privateCallStatus.getAgoraQuality());

                    // Forwards the value this activity read from its own launch extras in
                    // onCreate.
                    callIntent.putExtra("prevent_destroying_agora", preventDestroyingAgora);

                    startActivity(callIntent);
                }
                // Unregistering here means a later status change for the same call does not reach
                // this activity.
                apiPrivateCallBackgroundListener.removeListener(this);
            }
        }
    };

    @Inject
    APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener;

    /**
     * Returns true only when CAMERA is already granted. Otherwise it sends at most one outstanding
     * request and returns false, and the chosen action resumes in onRequestPermissionsResult,
     * which tells photo from video by the request code.
     */
    private boolean checkCameraPermission(boolean isForPhoto) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (!isCameraPermissionBeingAsked) {
                isCameraPermissionBeingAsked = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        isForPhoto ? PERMISSION_REQ_ID_CAMERA_FOR_PHOTO : PERMISSION_REQ_ID_CAMERA_FOR_VIDEO);
            }
            return false;
        }
        return true;
    }

    /**
     * Storage access is checked and requested through the ContextExtensionKt helpers. It follows
     * the same rule as the camera check: one outstanding request, false until granted, and
     * isForPhoto chooses the request code.
     */
    private boolean checkReadExternalStoragePermission(boolean isForPhoto) {
        if (!ContextExtensionKt.hasStoragePermission(this)) {
            if (!isExternalStoragePermissionBeingAsked) {
                isExternalStoragePermissionBeingAsked = true;
                ContextExtensionKt.requestStoragePermission(this, isForPhoto ? PERMISSION_REQ_ID_READ_EXTERNAL_FOR_PHOTO : PERMISSION_REQ_ID_READ_EXTERNAL_FOR_VIDEO);
            }
            return false;
        }
        return true;
    }

    /**
     * Deletes the intermediate files collected by the compression loop and logs each outcome. The
     * list is emptied afterwards so the same paths are not tried again. It runs when a compression
     * pass ends small enough and from setCompressFailure.
     */
    private void deleteCompressedVideoFiles() {
        if (compressedVideos.size() > 0) {
            for (String filePath : compressedVideos) {
                if (Utilities.deleteFileSafely(ProfileActivity.this, filePath)) {
                    Utilities.logDebugMessage(TAG, "compressed video file deleted : " + filePath);
                } else {
                    Utilities.logDebugMessage(TAG, "compressed video file did not delete : " + filePath);
                }
            }
            compressedVideos.clear();
        }
    }

    /**
     * Deletes each of the three files that is given, except videos outside the app's files
     * directory. Null or empty paths are skipped, so callers
     * pass null for any file they did not create or still need.
     */
    private void deleteSourceAndDestVideoFiles(String sourceVideoPath, String thumbnailImagePath, String destinationVideoPath) {
        if (sourceVideoPath != null && !Utilities.isNullOrEmpty(sourceVideoPath)
                && sourceVideoPath.startsWith(getFilesDir().getPath())) {
            if (Utilities.deleteFileSafely(ProfileActivity.this, sourceVideoPath)) {
                Utilities.logDebugMessage(TAG, "source video file deleted : " + sourceVideoPath);
            } else {
                Utilities.logDebugMessage(TAG, "source video file did not delete : " + sourceVideoPath);
            }
        }

        if (thumbnailImagePath != null && !Utilities.isNullOrEmpty(thumbnailImagePath)) {
            if (Utilities.deleteFileSafely(ProfileActivity.this, thumbnailImagePath)) {
                Utilities.logDebugMessage(TAG, "thumbnail image file deleted : " + thumbnailImagePath);
            } else {
                Utilities.logDebugMessage(TAG, "thumbnail image file did not delete : " + thumbnailImagePath);
            }
        }

        if (!Utilities.isNullOrEmpty(destinationVideoPath)
                && destinationVideoPath.startsWith(getFilesDir().getPath())) {
            if (Utilities.deleteFileSafely(ProfileActivity.this, destinationVideoPath)) {
                Utilities.logDebugMessage(TAG, "destination video file deleted : " + destinationVideoPath);
            } else {
                Utilities.logDebugMessage(TAG, "destination video file did not delete : " + destinationVideoPath);
            }
        }
    }


    /**
     * Starts the cropper on the picked file, writing its output into a new file from
     * Utilities.createCroppedImageFile. The cropped image returns in onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. If no output file can be created, the failure is
     * logged and an error toast shown instead.
     */
    private void handlePickedImage(String filePath) {
        try {
            String croppedStoreFilePath = Utilities.createCroppedImageFile(ProfileActivity.this);
            if (croppedStoreFilePath == null) {
                eventManager.logFailure(
                        AppEvent.UPLOAD_PHOTO,
                        FailureReason.PHOTO_PATH
                );
                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            } else {
                // The output URI points at the file created above, so the crop result is written
                // there. onActivityResult then reads it back through the result URI and uploads
                // it.
                CropImage.activity(Uri.fromFile(new File(filePath)))
                        .d(true)
                        .setAspectRatio(1, 1)
                        .c(false)
                        .g(true)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .j(300, 300)
                        .i(0.0F)
                        .setActivityTitle(getString(R.string.crop))
                        .setOutputUri(Uri.fromFile(new File(croppedStoreFilePath)))
                        .start(ProfileActivity.this);
            }
        } catch (Exception e) {
            // Any exception from file creation or launching the cropper is logged as a crop
            // failure and recorded in Crashlytics. It does not reach the Shutter callback that
            // called this method.
            eventManager.logFailure(
                    AppEvent.UPLOAD_PHOTO,
                    FailureReason.PHOTO_CROP
            );

            // The exception is recorded as non-fatal, so the screen stays open and the user can
            // pick again.
            FirebaseCrashlytics.getInstance().recordException(e);
            Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Validates a local video and starts its upload. It reads the duration and rejects anything
     * outside 4 500–15 500 ms, then grabs the first frame as a thumbnail. It sets the size limit
     * and bitrate from that frame, then either uploads directly or compresses first. Every early
     * exit releases the retriever before returning. For example, a 3 000 ms clip logs
     * VIDEO_DURATION and shows the short-video toast.
     */
    private void handlePickedVideo(String filePath) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(filePath);
        // The duration comes back as a string of milliseconds, or null when the file has no
        // readable duration.
        String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        if (time == null) {
            eventManager.logFailure(
                    AppEvent.UPLOAD_VIDEO,
                    FailureReason.VIDEO_DURATION
            );

            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            return;
        }
        // A non-numeric duration string makes parseLong throw, and that propagates to the caller
        // of this method.
        long timeInMillisec = Long.parseLong(time);
        if (timeInMillisec < MIN_VIDEO_DURATION) {
            eventManager.logFailure(
                    AppEvent.UPLOAD_VIDEO,
                    FailureReason.VIDEO_DURATION
            );

            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Utilities.showToastResource(ProfileActivity.this, R.string.story_video_duration_short, Toast.LENGTH_LONG);
            return;
        }

        if (timeInMillisec > MAX_VIDEO_DURATION) {
            eventManager.logFailure(
                    AppEvent.UPLOAD_VIDEO,
                    FailureReason.VIDEO_DURATION
            );

            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Utilities.showToastResource(ProfileActivity.this, R.string.story_video_duration_long, Toast.LENGTH_LONG);
            return;
        }

        // A RuntimeException from frame extraction, or the IOException from release wrapped in
        // one, is caught below and reported as a thumbnail failure.
        try {
            Bitmap videoThumbnail = mediaMetadataRetriever.getFrameAtTime(0);
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (videoThumbnail != null) {
                // Limits must be set before the size check below reads MAX_VIDEO_FILE_SIZE and
                // before any compression pass reads the bitrate.
                setVideoQualityParams(videoThumbnail.getHeight(), videoThumbnail.getWidth());

                // Adds a placeholder story at position 1 that shows this thumbnail, then marks the
                // adapter busy. This blocks new uploads, profile editing and a plain back press
                // until setReady(true).
                if (storiesRecyclerViewAdapter != null) {
                    storiesRecyclerViewAdapter.addUploadingStory(videoThumbnail);
                    storiesRecyclerViewAdapter.setReady(false);
                }

                File videoFile = new File(filePath);
                // Files at or above the current limit are compressed first. With the regular 5 242
                // 880-byte limit, a 6 MB recording is compressed, while a 4 MB one is uploaded as
                // it is with a JPEG thumbnail written by getThumbnailPath.
                if (videoFile.length() >= MAX_VIDEO_FILE_SIZE) {
                    startCompressing(filePath);
                } else {
                    uploadOwnUserVideoAndGetId(filePath, getThumbnailPath(this, videoThumbnail));
                }


                // The event is logged only if the flag is true at this point. Both add-video entry
                // points shown here set it to false before the picker opens.
                if (sharedPreferencesManager.isVideoUploadPopUpUsed()) {
                    firebaseAnalytics.logEvent("video_upload_pop_up_is_used", null);
                }

            } else {
                eventManager.logFailure(
                        AppEvent.UPLOAD_VIDEO,
                        FailureReason.VIDEO_THUMBNAIL
                );

                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            }

        } catch (RuntimeException re) {
            eventManager.logFailure(
                    AppEvent.UPLOAD_VIDEO,
                    FailureReason.VIDEO_THUMBNAIL
            );

            Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fills the following, follower and post counters from userProfile and wires the first two to
     * the follower list screen. It runs again whenever counts change: after a follow action, a
     * story viewer result or a watcher update.
     */
    private void initFollowingLayout() {
        String followingCount = DecimalNumberFormatter.INSTANCE.format(userProfile.getSelfFavoriteCount());
        // The follower counter shows favoriteCount, the same value that favoriteAction and the
        // story viewer result adjust.
        String followerCount = DecimalNumberFormatter.INSTANCE.format(userProfile.getFavoriteCount());

        LayoutProfileFollowSummaryBinding layoutBinding = binding.layoutProfileFollowSummary;

        layoutBinding.tvFollowingValue.setText(followingCount);
        layoutBinding.tvFollowerValue.setText(followerCount);

        // navigateToFollowListActivity returns early on another user's profile, so these taps open
        // lists only on the own profile.
        layoutBinding.llFollowing.setOnClickListener(v -> navigateToFollowListActivity(FollowerListType.FOLLOWINGS));
        layoutBinding.llFollower.setOnClickListener(v -> navigateToFollowListActivity(FollowerListType.FOLLOWER));

        int postCount = 0;

        // On the own profile posts are counted from userMedias. Otherwise, or when that list is
        // null, they are counted from photos, and with neither list the count stays 0.
        // initOwnUserInfo keeps userProfile's own list free of the add-tile placeholder, so the
        // count is the real number of media.
        if (isSelfProfile && userProfile.getPpImages() != null) {
            postCount = userProfile.getPpImages().size();
        } else if (userProfile.getPpImages() != null) {
            postCount = userProfile.getPpImages().size();
        }

        layoutBinding.tvPostValue.setText(String.valueOf(postCount));
    }


    /**
     * Plain buttons route through this activity's onClick. The video chat and add buttons use
     * setSingleOnClickListener instead.
     */
    private void initOnClicks() {
        binding.buttonBack.setOnClickListener(this);
        binding.buttonReport.setOnClickListener(this);
        binding.buttonSendMessage.setOnClickListener(this);
        binding.buttonFollow.setOnClickListener(this);
        binding.linearlayoutEditProfile.setOnClickListener(this);
        binding.profileImageview.setOnClickListener(this);

        ViewExtensionsKt.setSingleOnClickListener(binding.buttonVideoChat, v -> privateCallClicked());

        ViewExtensionsKt.setSingleOnClickListener(binding.imageButtonProfileAdd, v -> {
            // && binds tighter than ||, so this reads as (stories busy) or (photos busy). A
            // missing adapter counts as idle.
            if (storiesRecyclerViewAdapter != null && !storiesRecyclerViewAdapter.ready
                    || photosRecyclerViewAdapter != null && !photosRecyclerViewAdapter.ready) {
                Utilities.showToastResource(ProfileActivity.this, R.string.file_uploading, Toast.LENGTH_SHORT);
            } else {
                selectMediaSource();
            }
        });
    }

    /**
     * Binds another user's profile into the shared layout: header, counters, country, bio, follow
     * button state and the two media lists. Here the lists hold only real items, with no add-tile
     * placeholder. It shows the actions for other profiles, hides editing, and starts caching the
     * story videos.
     */
    private void initOtherProfile() {
        Glide.with(this).load(userProfile.getPpImageUrl())
                .centerInside()
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.profileImageview);

        binding.profileImageview.setForeground(getResources().getDrawable(R.drawable.foreground_profile_photo));
        binding.swiperefreshlayout.setRefreshing(false);

        // Age is shown only together with a non-null display name and a non-zero age. An age of 0
        // is treated as unknown and leaves the age view as the layout declares it.
        if (userProfile.getName() != null && userProfile.getAge() != 0) {
            binding.usernameTextview.setText(userProfile.getName());
            binding.ageTextview.setText(String.format(getString(R.string.user_age_with_comma),
                    userProfile.getAge()));
            binding.ageTextview.setVisibility(View.VISIBLE);
        } else if (userProfile.getName() != null) {
            binding.usernameTextview.setText(userProfile.getName());
        }

        binding.verifiedImageview.setVisibility(userProfile.isVerified() ? View.VISIBLE : View.GONE);

        initFollowingLayout();

        // The country row appears only when both a name and a flag URL are present.
        if (userProfile.getCountry() != null && !Utilities.isNullOrEmpty(userProfile.getCountry().getName())
                && !Utilities.isNullOrEmpty(userProfile.getCountry().getFlag())) {
            Glide.with(this).load(userProfile.getCountry().getFlag())
                    .into(binding.imageviewUserCountry);
            binding.textviewUserCountry.setText(userProfile.getCountry().getName());
            binding.linearlayoutCountryInfo.setVisibility(View.VISIBLE);
        }

        if (!Utilities.isNullOrEmpty(userProfile.getBio())) {
            binding.textviewBio.setText(userProfile.getBio());
            binding.textviewBio.setVisibility(View.VISIBLE);
        } else {
            binding.textviewBio.setVisibility(View.GONE);
        }

        if (userProfile.isFavorite()) {
            setFavoriteButton();
        } else {
            setUnFavoriteButton();
        }

        binding.buttonReport.setVisibility(View.VISIBLE);
        binding.linearlayoutOtherProfileButtons.setVisibility(View.VISIBLE);
        binding.buttonVideoChat.setVisibility(View.VISIBLE);
        binding.linearlayoutEditProfile.setVisibility(View.GONE);
        binding.imageButtonProfileAdd.setVisibility(View.GONE);

        // Positions handed to the story viewer index straight into the profile videos, because
        // this list has no placeholder at position 0. The own profile subtracts 1 instead.
        if (userProfile.getProfileVideos() != null && userProfile.getProfileVideos().size() > 0) {

            storiesRecyclerViewAdapter = new StoriesRecyclerViewAdapter(this,
                    new ArrayList<>(StoryGenerator.INSTANCE.createVideoMedias(userProfile))
            );
            storiesRecyclerViewAdapter.setClickListener(position -> {
                Intent intent = new Intent(ProfileActivity.this, StoryViewActivity.class);
                intent.putExtra("source", 1);
                intent.putExtra("innerPage", position);
                // The viewer receives the full profile and callInfo as JSON. A report or follow
                // change made there comes back under OTHER_PROFILE_STORYVIEW_REQUEST_CODE.
                intent.putExtra("otherApiUserProfile", new Gson().toJson(userProfile));
                intent.putExtra("otherProfileCallInfo", new Gson().toJson(callInfo));
                intent.putExtra("isIntentImage", false);
                startActivityForResult(intent, OTHER_PROFILE_STORYVIEW_REQUEST_CODE);
            });

            binding.recycleviewStories.setAdapter(storiesRecyclerViewAdapter);
            // Starts background caching of every profile video into simpleVideoCacheManager's
            // cache before the list becomes visible.
            preLoadVideos(userProfile.getProfileVideos());
            binding.recycleviewStories.setVisibility(View.VISIBLE);
            binding.textviewNoStories.setVisibility(View.GONE);
        } else {
            binding.recycleviewStories.setVisibility(View.GONE);
            binding.textviewNoStories.setVisibility(View.VISIBLE);
        }

        // Photos follow the same pattern as the stories: no placeholder, positions passed to
        // StoryPhotoViewActivity as they are, and the empty-state text when there are none.
        if (userProfile.getPpImages() != null && userProfile.getPpImages().size() > 0) {
            photosRecyclerViewAdapter = new PhotosRecyclerViewAdapter(ProfileActivity.this,
                    new ArrayList<>(StoryGenerator.INSTANCE.createPhotoMedias(userProfile))
            );
            photosRecyclerViewAdapter.setClickListener(position -> {
                Intent intent = new Intent(ProfileActivity.this, StoryPhotoViewActivity.class);
                intent.putExtra("source", 1);
                intent.putExtra("innerPage", position);
                intent.putExtra("otherApiUserProfile", new Gson().toJson(userProfile));
                intent.putExtra("otherProfileCallInfo", new Gson().toJson(callInfo));
                intent.putExtra("isIntentImage", true);
                startActivityForResult(intent, OTHER_PROFILE_STORYVIEW_REQUEST_CODE);
            });

            binding.recycleviewPhotos.setAdapter(photosRecyclerViewAdapter);
            binding.recycleviewPhotos.setVisibility(View.VISIBLE);
            binding.textviewNoPhotos.setVisibility(View.GONE);
        } else {
            binding.recycleviewPhotos.setVisibility(View.GONE);
            binding.textviewNoPhotos.setVisibility(View.VISIBLE);
        }

        VipUserExtensionsKt.applyBadge(binding.vipStateBadgeImage, userProfile.getVipState());


        binding.progressView.setVisibility(View.GONE);
    }

    /**
     * Set when back is pressed during an upload. The upload end paths check it to close the screen
     * once the work finishes or fails.
     */
    boolean isBackPressed = false;

    /**
     * Binds the signed-in user's profile: header, shared id, counters and both media lists. Each
     * list gets a null placeholder at position 0 that the adapters render as an add tile. It runs
     * again after each profile fetch or media update, reusing the existing adapters and replacing
     * their data only when no upload is running. On the first run it also honours the show_add_*
     * extras by opening a picker right away.
     */
    final void initOwnUserInfo() {
        if (!isDestroyed()) {
            binding.swiperefreshlayout.setRefreshing(false);

            Glide.with(this).load(userProfile.getPpImageUrl())
                    .centerInside()
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.profileImageview);

            binding.profileImageview.setForeground(getResources().getDrawable(R.drawable.foreground_profile_photo));
            // The id row is filled only when the API returns a shared id, and is otherwise left as
            // the layout declares it.
            if (userProfile.getSharedId() != null) {
                //Set Shared ID if we've got one from API
                String sharedId =
                        getString(R.string.id_text) + ": " + userProfile.getSharedId();
                binding.tvSharedId.setText(sharedId);
            }

            if (userProfile.getName() != null && userProfile.getAge() != 0) {
                binding.usernameTextview.setText(userProfile.getName());
                binding.ageTextview.setText(String.format(getString(R.string.user_age_with_comma),
                        userProfile.getAge()));
                binding.ageTextview.setVisibility(View.VISIBLE);
            } else if (userProfile.getName() != null) {
                binding.usernameTextview.setText(userProfile.getName());
            }

            binding.verifiedImageview.setVisibility(userProfile.isVerified() ? View.VISIBLE : View.GONE);

            initFollowingLayout();

            if (userProfile.getCountry() != null && !Utilities.isNullOrEmpty(userProfile.getCountry().getName())
                    && !Utilities.isNullOrEmpty(userProfile.getCountry().getFlag())) {
                Glide.with(this).load(userProfile.getCountry().getFlag())
                        .into(binding.imageviewUserCountry);
                binding.textviewUserCountry.setText(userProfile.getCountry().getName());
                binding.linearlayoutCountryInfo.setVisibility(View.VISIBLE);
            }

            if (!Utilities.isNullOrEmpty(userProfile.getBio())) {
                binding.textviewBio.setText(userProfile.getBio());
                binding.textviewBio.setVisibility(View.VISIBLE);
            } else {
                binding.textviewBio.setVisibility(View.GONE);
            }

            binding.buttonReport.setVisibility(View.GONE);
            binding.linearlayoutOtherProfileButtons.setVisibility(View.GONE);
            binding.buttonVideoChat.setVisibility(View.GONE);
            binding.linearlayoutEditProfile.setVisibility(View.VISIBLE);
            binding.imageButtonProfileAdd.setVisibility(View.VISIBLE);

            //User Stories
            ArrayList<APIUserMedia> userVideos;
            // Builds the adapter list with a leading null. When the profile already has videos,
            // the null is inserted into that same list, and userProfile then receives a fresh copy
            // without it. The adapter and the profile therefore stop sharing a list: videos [a, b]
            // become adapter items [null, a, b], while userProfile keeps [a, b].
            if (userProfile.getProfileVideos() == null) {
                userVideos = new ArrayList<>();
                //add an empty item to the first position so that the adapter recognizes it as an add button
                userVideos.add(null);
            } else {
                userVideos = userProfile.getProfileVideos();
                userVideos.add(0, null);
                userProfile.setUserVideos(new ArrayList<>(userVideos.subList(1, userVideos.size())));
            }

            // Created once per activity. Later refreshes keep this adapter and its click listener.
            if (storiesRecyclerViewAdapter == null) {
                storiesRecyclerViewAdapter = new StoriesRecyclerViewAdapter(this, userVideos);

                storiesRecyclerViewAdapter.setClickListener(position -> {
                    // Taps while an upload is pending are refused with a toast, so the picker
                    // cannot start a second upload.
                    if (storiesRecyclerViewAdapter != null && !storiesRecyclerViewAdapter.ready) {
                        Utilities.showToastResource(ProfileActivity.this, R.string.file_uploading, Toast.LENGTH_LONG);
                    } else if (position == 0) {
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
                        // Subtracting 1 from the item count discounts the add tile. With
                        // max_video_count 3 and items [null, a, b, c] the count is 4, and 3 ≤ 3
                        // shows the limit toast. With a missing settings object the check is
                        // skipped and the picker opens.
                        if (welcomeSettings != null && storiesRecyclerViewAdapter != null
                                && (Integer) welcomeSettings.getUi().get("max_video_count") <= storiesRecyclerViewAdapter.getItemCount() - 1) {
                            //user has reached max possible # of videos
                            Utilities.showToastResource(ProfileActivity.this, R.string.profile_max_video_count_reached, Toast.LENGTH_LONG);
                        } else {
                            sharedPreferencesManager.setVideoUploadPopUpUsed(false); //reset so that firebase event will be enabled
                            selectVideoSource();
                        }

                    } else {
                        Intent intent = new Intent(ProfileActivity.this, StoryViewActivity.class);
                        intent.putExtra("source", 2);
                        // position − 1 maps the list position back to an index in the videos,
                        // skipping the add tile.
                        intent.putExtra("innerPage", position - 1);
                        intent.putExtra("ownApiUserProfile", new Gson().toJson(userProfile));
                        intent.putExtra("isIntentImage", false);
                        startActivityForResult(intent, SELF_PROFILE_STORYVIEW_REQUEST_CODE);
                    }
                });

                binding.recycleviewStories.setAdapter(storiesRecyclerViewAdapter);
            } else {
                // While an upload is pending the adapter keeps its current list, including the
                // placeholder showing the uploading thumbnail, so a refresh does not drop the item
                // being uploaded.
                if (storiesRecyclerViewAdapter.ready) {
                    storiesRecyclerViewAdapter.setData(userVideos);
                    storiesRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            //User Photos
            ArrayList<APIUserMedia> userMedias;
            // Same placeholder handling as the videos above: the adapter gets [null, …], and
            // userProfile gets a copy without the null.
            if (userProfile.getPpImages() == null) {
                userMedias = new ArrayList<>();
                //add an empty item to the first position so that the adapter recognizes it as an add button
                userMedias.add(null);
            } else {
                userMedias = userProfile.getPpImages();
                userMedias.add(0, null);
                userProfile.setUserMedias(new ArrayList<>(userMedias.subList(1, userMedias.size())));
            }

            if (photosRecyclerViewAdapter == null) {
                photosRecyclerViewAdapter = new PhotosRecyclerViewAdapter(this, userMedias);

                photosRecyclerViewAdapter.setClickListener(position -> {
                    if (photosRecyclerViewAdapter != null && !photosRecyclerViewAdapter.ready) {
                        Utilities.showToastResource(ProfileActivity.this, R.string.file_uploading, Toast.LENGTH_LONG);
                    } else if (position == 0) {
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
                        if (welcomeSettings != null && photosRecyclerViewAdapter != null
                                && (Integer) welcomeSettings.getUi().get("max_photo_count") <= photosRecyclerViewAdapter.getItemCount() - 1) {
                            //user has reached max possible # of photos
                            Utilities.showToastResource(ProfileActivity.this, R.string.profile_max_photo_count_reached, Toast.LENGTH_SHORT);
                        } else {
                            selectPhotoSource();
                        }
                    } else {
                        Intent intent = new Intent(ProfileActivity.this, StoryPhotoViewActivity.class);
                        intent.putExtra("source", 2);
                        intent.putExtra("innerPage", position - 1);
                        intent.putExtra("ownApiUserProfile", new Gson().toJson(userProfile));
                        intent.putExtra("isIntentImage", true);
                        startActivityForResult(intent, SELF_PROFILE_STORYVIEW_REQUEST_CODE);
                    }
                });

                binding.recycleviewPhotos.setAdapter(photosRecyclerViewAdapter);
            } else {
                if (photosRecyclerViewAdapter.ready) {
                    photosRecyclerViewAdapter.setData(userMedias);
                    photosRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            // The static uploadingBitmap is shared by both adapters for their pending
            // placeholders. When no upload is pending, it is recycled and cleared 100 ms later on
            // the main thread rather than during this rebind, and any exception from recycling is
            // ignored.
            if (APIUserMedia.uploadingBitmap != null
                    && (storiesRecyclerViewAdapter == null || storiesRecyclerViewAdapter.ready)
                    && (photosRecyclerViewAdapter == null || photosRecyclerViewAdapter.ready)) {
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = () -> {
                    try {
                        APIUserMedia.uploadingBitmap.recycle();
                        APIUserMedia.uploadingBitmap = null;
                    } catch (Exception ignored) {
                    }
                };
                mainHandler.postDelayed(myRunnable, 100);
            }

            VipUserExtensionsKt.applyBadge(binding.vipStateBadgeImage, userProfile.getVipState());

            binding.progressView.setVisibility(View.GONE);

            // hasInitialized makes the show_add_* extras open a picker only on the first bind, not
            // on every refresh or save.
            if (!hasInitialized) {
                hasInitialized = true;

                // Extras are checked in the order photo, video, media, and only the first key
                // present takes effect. The limit checks match those on the add tiles, and
                // reaching a limit shows the toast and returns before the watcher is set below.
                if (getIntent().getExtras().containsKey("show_add_photo_options")) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
                    if (welcomeSettings != null && photosRecyclerViewAdapter != null
                            && (Integer) welcomeSettings.getUi().get("max_photo_count") <= photosRecyclerViewAdapter.getItemCount() - 1) {
                        //user has reached max possible # of photos
                        Utilities.showToastResource(ProfileActivity.this, R.string.profile_max_photo_count_reached, Toast.LENGTH_SHORT);
                        return;
                    }
                    selectPhotoSource();
                } else if (getIntent().getExtras().containsKey("show_add_video_options")) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
                    if (welcomeSettings != null && storiesRecyclerViewAdapter != null
                            && (Integer) welcomeSettings.getUi().get("max_video_count") <= storiesRecyclerViewAdapter.getItemCount() - 1) {
                        //user has reached max possible # of videos
                        Utilities.showToastResource(ProfileActivity.this, R.string.profile_max_video_count_reached, Toast.LENGTH_LONG);
                        return;
                    }
                    selectVideoSource();

                } else if (getIntent().getExtras().containsKey("show_add_media_options")) {
                    selectMediaSource();
                }
            }

            // Hands the profile to FollowActionWatcher, whose following count
            // observeFollowActionWatcher copies back when a follow change is reported.
            FollowActionWatcher.INSTANCE.setUserProfile(userProfile);
        }
    }

    /**
     * Chooses own or other profile by comparing uuid with the signed-in user's uid and shared id.
     * silentRefresh only matters for another user's profile, where it forces a fetch instead of
     * reading the JSON extra.
     */
    private void initProfileData(boolean silentRefresh) {
        if (uuid.equals(appSessionManager.getUserProfile().getUid()) || uuid.equals(appSessionManager.getUserProfile().getSharedId())) {
            setForOwnProfile();
        } else {
            setForOtherProfile(silentRefresh);
        }
    }

    /**
     * Follower lists open only on the own profile, keyed by the shown profile's uid and the
     * requested list type.
     */
    private void navigateToFollowListActivity(FollowerListType followerListType) {
        if (!isSelfProfile) {
            return;
        }

        FollowerListActivityParams params = new FollowerListActivityParams(
                userProfile.getUid(),
                followerListType
        );

        FollowerListActivity.Companion.start(this, params);
    }

    /**
     * Each call adds an observer tied to this activity's lifecycle. onResume calls it on own
     * profiles, so follow changes made on other screens update the following count here.
     */
    private void observeFollowActionWatcher() {
        FollowActionWatcher watcher = FollowActionWatcher.INSTANCE;
        watcher.getFollowActionData().observe(this, followActionData -> {
            // Only the following count is copied from the watcher; the follower count is left
            // unchanged.
            if (followActionData != null && watcher.getFollowingCount() != null) {
                userProfile.setFollowingCount(watcher.getFollowingCount());
                initFollowingLayout();
            }
        });
    }

    /**
     * Defaults to true and is overridden by the "privateCallAllowed" extra. It is passed on to
     * MessageActivity and checked before any call.
     */
    private boolean privateCallAllowed = true;

    /**
     * Reads the launch extras, gives the status bar a white background with dark icons, inflates
     * the binding and wires clicks. It then loads the profile named by "uuid", or finishes with an
     * error toast when that extra is absent. Pull to refresh re-runs the same load with
     * silentRefresh set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            preventDestroyingAgora = getIntent().getExtras().getBoolean("prevent_destroying_agora", false);
        }

        Window window = getWindow();
        // Translucent status must be cleared and bar backgrounds enabled for setStatusBarColor to
        // take effect. LIGHT_STATUS_BAR then draws dark icons on the white bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Binding runs after setContentView, so the layout already exists. Views in this class are
        // reached through the view binding.
        ButterKnife.bind(this);

        // The progress view stays visible until initOwnUserInfo or initOtherProfile hides it at
        // the end of binding.
        binding.progressView.setVisibility(View.VISIBLE);

        // Only an explicit extra changes the default; without the key, calls stay allowed.
        if (getIntent().getExtras().containsKey("privateCallAllowed")) {
            privateCallAllowed = getIntent().getBooleanExtra("privateCallAllowed", true);
        }

        initOnClicks();

        // Without a uuid there is nothing to load, so the screen closes right away after an error
        // toast.
        if (!getIntent().getExtras().containsKey("uuid")) {
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            finish();
        } else {
            uuid = getIntent().getExtras().getString("uuid");

            initProfileData(false);

            binding.swiperefreshlayout.setEnabled(true);
            binding.swiperefreshlayout.setOnRefreshListener(
                    () -> initProfileData(true)
            );
        }
    }

    /**
     * Stores the error in Utilities.restrictionError, then starts PenaltyActivity and closes this
     * screen.
     */
    private void showRestriction(APIRestrictionError restrictionError) {
        Utilities.restrictionError = restrictionError;
        startActivity(new Intent(ProfileActivity.this, PenaltyActivity.class));
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is Okay. Okay records the uid with
     * Utilities.addPendingError and addPendingDelete and closes the screen.
     */
    private void showUnmatchedBlockedDialog() {
        String message = getString(R.string.message_blocked_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle(R.string.error_cap).setMessage(message).setCancelable(false);
        builder.setPositiveButton(R.string.Okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utilities.addPendingError(uuid);
                Utilities.addPendingDelete(uuid);
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Shown when a permission was denied and no rationale may be shown. Yes opens this app's
     * system settings page in a new task; Later only dismisses.
     */
    private void showPermissionNeverAskDialog(boolean isForGallery) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle(R.string.error_cap);
        if (isForGallery) {
            builder.setMessage(R.string.gallery_permission_rational);
        } else {
            builder.setMessage(R.string.permission_camera_go_to_settings);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Set by setForOwnProfile and never cleared. It gates follower list navigation, the follow
     * watcher, clearing the watcher in onDestroy, the upload-aware back handling and the post
     * count source.
     */
    private boolean isSelfProfile = false;


    /**
     * On the first load the "otherUser" JSON extra is used when present, skipping the fetch.
     * Refreshes, and launches without that extra, fetch the profile by uuid. A deleted account
     * shows the deleted view instead of the profile, and parse failures or fetch errors close the
     * screen.
     */
    private void setForOtherProfile(boolean silentRefresh) {
        // A refresh ignores the extra so the data comes fresh from the repository.
        if (getIntent().getExtras().containsKey("otherUser") && !silentRefresh) {
            try {
                APIOtherProfile otherProfile = new Gson()
                        .fromJson(getIntent().getStringExtra("otherUser"), APIOtherProfile.class);
                if (otherProfile.isDeleted()) {
                    showDeletedProfileView();
                } else {
                    userProfile = otherProfile.getUserProfile();
                    callInfo = otherProfile.getCallInfo();
                    initOtherProfile();
                }
            } catch (Exception e) {
                e.printStackTrace();

                if (!isDestroyed()) {
                    Utilities.showToastResource(ProfileActivity.this, R.string.error_occurred, Toast.LENGTH_LONG);
                }
                finish();
            }
        } else {
            // The listener's results bind only while the activity is alive.
            repository.getOtherUserProfile(uuid,
                    new API.OtherUserProfileListener() {
                        @Override
                        public void onError(APIError error) {
                            if (error != null && error.getMessage() != null) {
                                if (!isDestroyed()) {
                                    Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                            // Any fetch error closes the screen, with a toast only when the error
                            // carries a message.
                            finish();
                        }

                        @Override
                        public void onOtherProfileLoaded(APIOtherProfile otherProfile) {
                            if (!isDestroyed()) {
                                if (otherProfile.isDeleted()) {
                                    showDeletedProfileView();
                                } else {
                                    userProfile = otherProfile.getUserProfile();
                                    callInfo = otherProfile.getCallInfo();
                                    initOtherProfile();
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Shows the account-deleted view in place of the profile.
     */
    private void showDeletedProfileView() {
        binding.swiperefreshlayout.setVisibility(View.GONE);
        binding.tvSharedId.setVisibility(View.GONE);
        binding.lytAccountDeleted.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the screen as the own profile and fetches the signed-in profile. On success it saves
     * the profile through Utilities.saveUserProfile, pushes allowances, coin info and flags into
     * coinInfoManager, then rebinds. On any error it reports to diagnosticManager, shows the
     * message if there is one, and closes the screen. It runs again after an edit returns.
     */
    private void setForOwnProfile() {
        isSelfProfile = true;

        repository.getOwnUserProfile(new API.UserProfileListener() {
            @Override
            public void onError(APIError error) {
                try {
                    // A failure while reporting is ignored, so the error handling below always
                    // runs.
                    diagnosticManager.report(19, null);
                } catch (Exception ignored) {
                }
                Utilities.dismissProgressDialog();
                binding.swiperefreshlayout.setRefreshing(false);
                if (error != null && error.getMessage() != null) {
                    if (!isDestroyed()) {
                        Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
                finish();
            }

            @Override
            public void onOwnProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo,
                           boolean showWizard, boolean hotEnabled, boolean cartSwipeSeen, boolean blurPreference, APIAccountConnections accountConnections) {
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    Utilities.saveUserProfile(ProfileActivity.this, userProfile);
                    coinInfoManager.setMatchAllowance(matchAllowance);
                    coinInfoManager.setMessageAllowance(messageAllowance);
                    coinInfoManager.updateCoinInfo(coinInfo, 37);
                    coinInfoManager.setShowWizard(showWizard);
                    coinInfoManager.setHotEnabled(hotEnabled);
                    coinInfoManager.setCartSwipeSeen(cartSwipeSeen);

                    // The callback parameter shadows the field, hence the qualified assignment
                    // before the rebind reads it.
                    ProfileActivity.this.userProfile = userProfile;
                    initOwnUserInfo();

                    // Coin info is applied after the rebind, from the same response.
                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, ProfileActivity.this);
                }
            }
        });
    }

    /**
     * Registers privateCallListener before asking the repository to start the call, so a status
     * update from the background listener can reach it. The call screen opens from that listener;
     * onSuccess here does nothing. On error the listener is removed, and the error code chooses
     * the follow-up: subscription screen, payment error screen, restriction, dialog, block dialog,
     * coin purchase or a toast.
     */
    private void startCallingUser(boolean call_with_warning_popup) {
        apiPrivateCallBackgroundListener.addListener(privateCallListener);

        Utilities.showProgressDialog(ProfileActivity.this);

        // The callee is identified by uuid. The warning flag comes from the popular-user
        // confirmation dialog and is false on every other path.
        repository.startPrivateCall(uuid, null, 4, null, call_with_warning_popup, null, new API.NoArgumentOnSuccessListener() {
            @Override
            public void onError(APIError error) {
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    apiPrivateCallBackgroundListener.removeListener(privateCallListener);

                    // The branches are mutually exclusive, and an unrecognised code falls to the
                    // last branch, which toasts the error message only when it is not empty.
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        // Offer data is passed only when the error is of the subscription subtype;
                        // otherwise the intent is built with null.
                        APISubscriptionError subscriptionError = error instanceof APISubscriptionError ? (APISubscriptionError) error : null;
                        Intent intent = apiAbManager.createSubscriptionIntent(
                                ProfileActivity.this,
                                subscriptionError != null ? subscriptionError.getOfferData() : null
                        );
                        // With a loaded profile the subscription screen gets source 10 plus the
                        // callee's name and picture. Without one it gets source 9.
                        if (userProfile != null) {
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10);
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", userProfile.getName());
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", userProfile.getPpImageUrl());
                        } else {
                            intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9);
                        }
                        startActivity(intent);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        //payment failed
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subscriptionPaymentError = (APISubscriptionPaymentError) error;
                            if (subscriptionPaymentError.getStatus() != null) {
                                Intent intent = new Intent(ProfileActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subscriptionPaymentError.getStatus()));
                                startActivity(intent);
                            }
                        }

                    } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                        //cant call this person
                        Utilities.showToastResource(ProfileActivity.this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                        showRestriction((APIRestrictionError) error);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                        Utilities.showDialogAndMaybeFinish(ProfileActivity.this, error.getMessage(), false);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        //user needs to purchase coins for this operation
                        if (error instanceof APICoinError) {
                            // Coin errors carry fresh coin info, which is stored and applied
                            // before the purchase screen opens, so that screen starts from the
                            // current balance.
                            APICoinError coinError = (APICoinError) error;
                            coinInfoManager.updateCoinInfo(coinError.getCoinInfo(), 38);
                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), ProfileActivity.this);
                        }
                        // The purchase screen opens only when the error has a type. Types 7, 9 and
                        // 10 add their own arguments, and any other type opens it with empty
                        // arguments.
                        if (error instanceof APICoinError && ((APICoinError) error).getErrorCode() != null) {
                            Bundle args = new Bundle();

                            if (((APICoinError) error).getErrorCode() == 7) {
                                args.putInt("pageFrom", 9);
                                args.putString("pageMode", "insufficient");
                            } else if (((APICoinError) error).getErrorCode() == 9 || ((APICoinError) error).getErrorCode() == 10) {
                                args.putInt("pageFrom", 14);
                                if (((APICoinError) error).getErrorCode() != null) {
                                    args.putInt("pageModeCoinError", ((APICoinError) error).getErrorCode());
                                }
                            }

                            // The result returns under COIN_PURCHASE_PRIVATE_CALL_REQUEST, which
                            // retries the call at once. When the purchase is shown as a hybrid
                            // dialog, the result arrives through onHybridDialogClosed instead.
                            NavigationExtensionKt.navigateToPurchaseActivity(
                                    getSupportFragmentManager(),
                                    ProfileActivity.this,
                                    COIN_PURCHASE_PRIVATE_CALL_REQUEST,
                                    args,
                                    ProfileActivity.this
                            );
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_48) {
                        //user is not accepting call now
                        Utilities.showToastResource(ProfileActivity.this, R.string.user_not_accept_call, Toast.LENGTH_SHORT);
                    } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Does nothing without callInfo. Otherwise it calls when coinInfoManager judges the balance
     * enough for callInfo, and opens the coin purchase screen when it is not; the purchase result
     * checks the balance again in onActivityResult.
     */
    private void startCallingUserOrGoToPurchase() {
        if (callInfo != null) {
            //check coin balance:
            if (!coinInfoManager.hasEnoughCoinsForCall(callInfo)) {
                Bundle args = new Bundle();
                args.putInt("pageFrom", 22);
                args.putString("pageMode", "insufficient");

                NavigationExtensionKt.navigateToPurchaseActivity(
                        getSupportFragmentManager(),
                        ProfileActivity.this,
                        COIN_PURCHASE_CALL_OTHER_USER_REQUEST_CODE,
                        args,
                        ProfileActivity.this
                );
            } else {
                startCallingUser(false);
            }
        }
    }


    /**
     * Routes each returned result by request code while the activity is alive. The branches handle
     * a cropped photo upload, coin purchase retries, story viewer results for other and own
     * profiles, a profile edit and a picked video. After the routing, super is reached only
     * through the Shutter block at the end, and only when a Shutter listener exists and does not
     * claim the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (!isDestroyed()) {
            //photo is picked from gallery/camera and cropped
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // Read before the result code is checked; an error result uses the same object
                    // for its exception.
                    Uri resultUri = result.getUri();
                    //Set Image to view;
                    int size = (int) Utilities.dpToPx(138f, this);
                    // The cropped image shows at once as a 138 dp square, before the upload
                    // finishes.
                    Glide.with(this).load(resultUri).apply(new RequestOptions().override(size, size))
                            .into(binding.profileImageview);
                    //upload image to server.
                    if (resultUri != null) {
                        try {
                            // The bitmap is decoded from the crop output URI. The upload runs only
                            // when the photo list exists, and a decode failure is logged as a path
                            // failure without a toast.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                            if (photosRecyclerViewAdapter != null) {
                                uploadImageAndGetId(bitmap);
                            }
                        } catch (IOException io) {

                            eventManager.logFailure(
                                    AppEvent.UPLOAD_PHOTO,
                                    FailureReason.PHOTO_PATH
                            );

                            io.printStackTrace();
                        }
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                    eventManager.logFailure(
                            AppEvent.UPLOAD_PHOTO,
                            FailureReason.PHOTO_CROP
                    );

                    Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    // The cropper's own exception is recorded in Crashlytics after the toast.
                    Exception error = result.getError();
                    FirebaseCrashlytics.getInstance().recordException(error);
                }

                //user is returning from purchasing coins
            } else if (requestCode == COIN_PURCHASE_CALL_OTHER_USER_REQUEST_CODE && resultCode == RESULT_OK) {
                //check coin balance:
                long userCoins = coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() != null
                        ? coinInfoManager.getCoinInfo().getCoins().longValue() : 0L;
                // A missing coin info or balance counts as 0 coins. With a balance of 40 and a
                // call cost of 50 the purchase screen opens again; with 60 the call starts.
                if (callInfo != null) {
                    if (userCoins < Integer.valueOf(callInfo.getCost())) {
                        Bundle args = new Bundle();
                        args.putInt("pageFrom", 22);
                        args.putString("pageMode", "insufficient");

                        NavigationExtensionKt.navigateToPurchaseActivity(
                                getSupportFragmentManager(),
                                ProfileActivity.this,
                                COIN_PURCHASE_CALL_OTHER_USER_REQUEST_CODE,
                                args,
                                ProfileActivity.this
                        );
                    } else {
                        //user coin balance is enough to start the call!
                        startCallingUser(false);
                    }
                }
            } else if (requestCode == COIN_PURCHASE_PRIVATE_CALL_REQUEST && resultCode == RESULT_OK) {
                startCallingUser(false);
            } else if (requestCode == OTHER_PROFILE_STORYVIEW_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    // A report made in the viewer closes this screen too, returning userReported
                    // and any follow change to this screen's caller.
                    if (data.getExtras().containsKey("reportedUid")) {
                        Intent intent = new Intent();
                        intent.putExtra("userReported", true);

                        if (data.getExtras().containsKey("favoriteData")) {
                            intent.putExtra("favoriteData", data.getExtras().getBundle("favoriteData"));
                        }

                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (data.getExtras().containsKey("favoriteData")) {
                        // A follow change alone is passed on as this screen's result and applied
                        // here: button state first, then the follower count and counters.
                        Intent intent = new Intent();
                        Bundle favBundle = data.getExtras().getBundle("favoriteData");
                        if (favBundle != null && userProfile != null) {
                            intent.putExtra("favoriteData", favBundle);
                            setResult(RESULT_OK, intent);
                            userProfile.setIsFavorite(favBundle.getBoolean("isFavorite"));
                            if (userProfile.isFavorite()) {
                                setFavoriteButton();
                            } else {
                                setUnFavoriteButton();
                            }
                            userProfile.setFavoriteCount(favBundle.getInt("favoriteCount"));
                            initFollowingLayout();
                        }
                    }
                }
            } else if (requestCode == SELF_PROFILE_STORYVIEW_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data != null) {
                    // Own-profile viewer results: the viewer may name a new profile photo or
                    // video, which moves to position 1, and a deleted one. The full ordered id
                    // list is then saved with updateProfileMedia.
                    if (data.getExtras() != null && data.getExtras().containsKey("photoModification")) {
                        if (data.getExtras().containsKey("profilePhotoUrl")) {
                            String imageUrl = data.getExtras().getString("profilePhotoUrl");
                            int size = (int) Utilities.dpToPx(138f, this);
                            Glide.with(this).load(imageUrl)
                                    .apply(new RequestOptions().override(size, size))
                                    .into(binding.profileImageview);
                            if (photosRecyclerViewAdapter != null) {
                                photosRecyclerViewAdapter.setProfilePhoto(imageUrl);
                            }
                        }
                        if (data.getExtras().containsKey("deletedPhotoUrl")) {
                            String imageUrl = data.getExtras().getString("deletedPhotoUrl");
                            if (photosRecyclerViewAdapter != null) {
                                photosRecyclerViewAdapter.removePhoto(imageUrl);
                            }
                            //deleting photo changes profile photo. So do this.
                            if (photosRecyclerViewAdapter != null && photosRecyclerViewAdapter.getItemCount() > 1) {
                                // More than one item means a real photo remains after the add
                                // tile, and the photo now at position 1 becomes the header
                                // picture.
                                int size = (int) Utilities.dpToPx(138f, this);
                                Glide.with(this).load(photosRecyclerViewAdapter.getProfilePhotoMedia().url)
                                        .apply(new RequestOptions().override(size, size))
                                        .into(binding.profileImageview);
                            }
                        }

                        Utilities.showProgressDialog(this);
                        if (photosRecyclerViewAdapter != null) {
                            // getPhotoUrls collects ids in adapter order, skipping the add tile
                            // and any item without an id, so position 1 is sent first.
                            ArrayList<String> stringUrls = photosRecyclerViewAdapter.getPhotoUrls();
                            repository.updateProfileMedia(userProfile, stringUrls, null, new API.UpdateProfileListener() {
                                @Override
                                public void onError(APIError error) {
                                    if (!isDestroyed()) {
                                        Utilities.dismissProgressDialog();
                                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                                            Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                                        } else {
                                            Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                                        }
                                        finish();
                                    }
                                }

                                @Override
                                public void onProfileUpdated(APIUserProfile userProfile, String rewardMessage) {
                                    if (!isDestroyed()) {
                                        // The result is set to OK before rebinding from the
                                        // returned profile, so the caller sees RESULT_OK even if
                                        // the user leaves right after.
                                        setResult(Activity.RESULT_OK);
                                        Utilities.saveUserProfile(ProfileActivity.this, userProfile);
                                        ProfileActivity.this.userProfile = userProfile;
                                        initOwnUserInfo();
                                        Utilities.dismissProgressDialog();
                                        if (!Utilities.isNullOrEmpty(rewardMessage)) {
                                            Utilities.showToast(ProfileActivity.this, rewardMessage, Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            });

                        }
                    } else if (data.getExtras() != null && data.getExtras().containsKey("videoModification")) {
                        if (data.getExtras().containsKey("profileVideoUrl")) {
                            String videoUrl = data.getExtras().getString("profileVideoUrl");
                            if (storiesRecyclerViewAdapter != null) {
                                storiesRecyclerViewAdapter.setProfileVideo(videoUrl);
                            }
                        }
                        if (data.getExtras().containsKey("deletedVideoUrl")) {
                            String videoUrl = data.getExtras().getString("deletedVideoUrl");
                            if (storiesRecyclerViewAdapter != null) {
                                storiesRecyclerViewAdapter.removeStory(videoUrl);
                            }
                        }

                        Utilities.showProgressDialog(this);
                        if (storiesRecyclerViewAdapter != null) {
                            ArrayList<String> stringUrls = storiesRecyclerViewAdapter.getStoryUrls();
                            repository.updateProfileMedia(userProfile, null, stringUrls, new API.UpdateProfileListener() {
                                @Override
                                public void onError(APIError error) {
                                    if (!isDestroyed()) {
                                        Utilities.dismissProgressDialog();
                                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                                            Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                                        } else {
                                            Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                                        }
                                        finish();
                                    }
                                }

                                @Override
                                public void onProfileUpdated(APIUserProfile userProfile, String rewardMessage) {
                                    if (!isDestroyed()) {
                                        setResult(Activity.RESULT_OK);
                                        Utilities.saveUserProfile(ProfileActivity.this, userProfile);
                                        ProfileActivity.this.userProfile = userProfile;
                                        initOwnUserInfo();
                                        Utilities.dismissProgressDialog();
                                        if (!Utilities.isNullOrEmpty(rewardMessage)) {
                                            Utilities.showToast(ProfileActivity.this, rewardMessage, Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            });
                        }


                    }
                }
            } else if (requestCode == EDIT_PROFILE_REQUEST_CODE && resultCode == RESULT_OK) {
                // Fetches the own profile again after editing and passes RESULT_OK on to this
                // screen's caller.
                setForOwnProfile();
                setResult(RESULT_OK);
            } else if (requestCode == VIDEO_FILE_REQUEST_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first picked file is used. Its duration, as reported by the picker,
                    // is checked before any file work; handlePickedVideo later checks it again
                    // from the file's own metadata.
                    ArrayList<MediaFile> files = new ArrayList<>(data.getParcelableArrayListExtra("MEDIA_FILES"));
                    if (files.size() > 0 && files.get(0) != null && files.get(0).getUri() != null) {
                        // The duration returned by the picker is compared with the same 4 500–15
                        // 500 ms bounds.
                        long videoDuration = files.get(0).getDuration();

                        if (videoDuration < MIN_VIDEO_DURATION) {
                            eventManager.logFailure(
                                    AppEvent.UPLOAD_VIDEO,
                                    FailureReason.VIDEO_DURATION
                            );

                            Utilities.showToastResource(ProfileActivity.this, R.string.story_video_duration_short, Toast.LENGTH_LONG);
                            return;
                        }
                        if (videoDuration > MAX_VIDEO_DURATION) {
                            eventManager.logFailure(
                                    AppEvent.UPLOAD_VIDEO,
                                    FailureReason.VIDEO_DURATION
                            );
                            Utilities.showToastResource(ProfileActivity.this, R.string.story_video_duration_long, Toast.LENGTH_LONG);
                            return;
                        }

                        String path;
                        try {
                            // The picked item is resolved to a file path through FileUtils. An
                            // IOException from that step or from handlePickedVideo is logged as a
                            // path failure.
                            path = FileUtils.getFile(this, files.get(0).getUri()).getPath();
                            handlePickedVideo(path);
                        } catch (IOException ioe) {
                            eventManager.logFailure(
                                    AppEvent.UPLOAD_VIDEO,
                                    FailureReason.VIDEO_PATH
                            );

                            Utilities.showToastResource(ProfileActivity.this, R.string.failed_to_pick_video, Toast.LENGTH_SHORT);
                        }
                    }
                } else if (!isDestroyed() && resultCode == RESULT_CANCELED) {
                    Utilities.showToastResource(ProfileActivity.this, R.string.video_picking_cancelled, Toast.LENGTH_SHORT);
                } else {
                    Utilities.showToastResource(ProfileActivity.this, R.string.failed_to_pick_video, Toast.LENGTH_SHORT);
                }
            }
        }

        // Runs even when the activity is destroyed, so a pending Shutter result is still consumed.
        if (shutterResultListener != null) {
            try {
                boolean isShutterRequest = shutterResultListener.onActivityResult(requestCode, resultCode, data);
                if (!isShutterRequest) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            }
        }
    }

    void goToFullScreenImage() {
        if (userProfile != null) {
            Intent intent = new Intent(ProfileActivity.this, GenericImageViewActivity.class);
            intent.putExtra("imageUrl", userProfile.getPpImageUrl());
            startActivity(intent);
        }
    }

    /**
     * Offers story or photo. Each option applies the same maximum-count check as its list's add
     * tile before opening the source dialog. The third item, cancel, matches neither branch and
     * just closes the dialog.
     */
    void selectMediaSource() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle(R.string.please_select).setItems(new String[]{getString(R.string.profile_dialog_add_story),
                getString(R.string.profile_dialog_add_photo),
                getString(R.string.cancel)}, (dialog, which) -> {
            if (which == 0) {
                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(ProfileActivity.this);
                if (welcomeSettings != null && storiesRecyclerViewAdapter != null
                        && (Integer) welcomeSettings.getUi().get("max_video_count") <= storiesRecyclerViewAdapter.getItemCount() - 1) {
                    //user has reached max possible # of videos
                    Utilities.showToastResource(ProfileActivity.this, R.string.profile_max_video_count_reached, Toast.LENGTH_LONG);
                } else {
                    sharedPreferencesManager.setVideoUploadPopUpUsed(false); //reset so that firebase event will be enabled
                    selectVideoSource();
                }

            } else if (which == 1) {
                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(ProfileActivity.this);
                if (welcomeSettings != null && photosRecyclerViewAdapter != null
                        && (Integer) welcomeSettings.getUi().get("max_photo_count") <= photosRecyclerViewAdapter.getItemCount() - 1) {
                    //user has reached max possible # of photos
                    Utilities.showToastResource(ProfileActivity.this, R.string.profile_max_photo_count_reached, Toast.LENGTH_SHORT);
                } else {
                    selectPhotoSource();
                }
            }
        });
        builder.show();
    }

    /**
     * The camera option needs a camera feature and a granted permission. If the permission has to
     * be requested, onRequestPermissionsResult with PERMISSION_REQ_ID_CAMERA_FOR_PHOTO resumes
     * takePictureFromCamera once access is granted.
     */
    void selectPhotoSource() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle(R.string.please_select).setItems(new String[]{getString(R.string.open_camera),
                getString(R.string.choose_from_gallery),
                getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Without any camera the tap does nothing, and no permission is requested.
                    if (hasCamera() && checkCameraPermission(true)) {
                        takePictureFromCamera();
                    }
                } else if (which == 1) {
                    if (checkReadExternalStoragePermission(true)) {
                        takePictureFromGallery();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * FEATURE_CAMERA_ANY accepts a front, back or external camera.
     */
    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }


    /**
     * The video counterpart of selectPhotoSource. The request codes for video make
     * onRequestPermissionsResult resume startRecordVideo or takeVideoFromGallery.
     */
    void selectVideoSource() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle(R.string.please_select).setItems(new String[]{getString(R.string.capture_video),
                getString(R.string.choose_from_gallery),
                getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (hasCamera() && checkCameraPermission(false)) {
                        startRecordVideo();
                    }
                } else if (which == 1) {
                    if (checkReadExternalStoragePermission(false))
                        takeVideoFromGallery();
                }
            }
        });
        builder.show();
    }

    /**
     * Launches video capture through Shutter, limited to MAX_VIDEO_DURATION_IN_SEC, and keeps its
     * listener so onActivityResult can pass the result back. A finished recording goes to
     * handlePickedVideo with the file path from the result.
     */
    private void startRecordVideo() {
        shutterResultListener = Shutter.with(ProfileActivity.this)
                .recordVideo()
                .f()
                .maxDuration(MAX_VIDEO_DURATION_IN_SEC)
                .record(new ShutterResultCallback() {
                    @Override
                    public void onError(String errorMessage, Throwable e) {
                        if (!isDestroyed()) {
                            // User cancellation is detected by comparing the library's exact
                            // message text. Any other message counts as a recording failure and is
                            // logged together with that message.
                            if (errorMessage.equals("You cancelled recording a video.")) {
                                Utilities.showToastResource(ProfileActivity.this, R.string.video_recording_cancelled, Toast.LENGTH_SHORT);
                            } else {
                                eventManager.logFailureWithMessage(
                                        AppEvent.UPLOAD_VIDEO,
                                        FailureReason.VIDEO_RECORD,
                                        errorMessage
                                );

                                Utilities.showToastResource(ProfileActivity.this, R.string.failed_to_record_video, Toast.LENGTH_SHORT);

                            }
                        }
                    }

                    @Override
                    public void onComplete(ShutterResult result) {
                        if (!isDestroyed()) {
                            try {
                                handlePickedVideo(result.getAbsolutePath());
                            } catch (Exception e) {
                                eventManager.logFailure(
                                        AppEvent.UPLOAD_VIDEO,
                                        FailureReason.VIDEO_PATH
                                );

                                Utilities.showToastResource(ProfileActivity.this, R.string.failed_to_record_video, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * Captures a photo through Shutter and passes the resulting path to handlePickedImage for
     * cropping. Errors are logged together with the library's message.
     */
    private void takePictureFromCamera() {
        shutterResultListener = Shutter.with(ProfileActivity.this)
                .takePhoto()
                .e()
                .snap(new ShutterResultCallback() {
                    @Override
                    public void onError(String message, Throwable e) {

                        eventManager.logFailureWithMessage(
                                AppEvent.UPLOAD_PHOTO,
                                FailureReason.PHOTO_CAMERA,
                                message
                        );

                        Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete(ShutterResult result) {
                        if (!isDestroyed()) {
                            try {
                                handlePickedImage(result.getAbsolutePath());
                            } catch (Exception e) {

                                eventManager.logFailure(
                                        AppEvent.UPLOAD_PHOTO,
                                        FailureReason.PHOTO_PATH
                                );

                                FirebaseCrashlytics.getInstance().recordException(e);
                                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * Picks a photo from the gallery through Shutter; the rest matches takePictureFromCamera, with
     * errors logged as gallery failures.
     */
    private void takePictureFromGallery() {
        shutterResultListener = Shutter.with(ProfileActivity.this)
                .getPhotoFromGallery()
                .f()
                .pick(new ShutterResultCallback() {
                    @Override
                    public void onError(String message, Throwable e) {

                        eventManager.logFailureWithMessage(
                                AppEvent.UPLOAD_PHOTO,
                                FailureReason.PHOTO_GALLERY,
                                message
                        );

                        Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete(ShutterResult result) {
                        if (!isDestroyed()) {
                            try {
                                handlePickedImage(result.getAbsolutePath());
                            } catch (Exception e) {

                                eventManager.logFailure(
                                        AppEvent.UPLOAD_PHOTO,
                                        FailureReason.PHOTO_PATH
                                );
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * Opens FilePickerActivity with a Configurations object and waits for VIDEO_FILE_REQUEST_CODE.
     * The permission check repeats the one in selectVideoSource; after a grant in
     * onRequestPermissionsResult it passes at once.
     */
    private void takeVideoFromGallery() {
        if (checkReadExternalStoragePermission(false)) {
            Intent intent = new Intent(ProfileActivity.this, FilePickerActivity.class);
            intent.putExtra("CONFIGS", new Configurations.Builder()
                    .w(true)
                    .v(false)
                    .y(false)
                    .z(false)
                    .A(false)
                    .B(true)
                    .x(1)
                    .build());
            startActivityForResult(intent, VIDEO_FILE_REQUEST_CODE);
        }
    }

    /**
     * Clears the matching in-flight flag. On a grant it resumes the action the request code names.
     * On a denial with no rationale allowed it offers the settings dialog, and an ordinary denial
     * does nothing. Empty result arrays, which Android delivers when a request is interrupted, are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQ_ID_CAMERA_FOR_PHOTO:
            case PERMISSION_REQ_ID_CAMERA_FOR_VIDEO:
                isCameraPermissionBeingAsked = false;
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // A denial with no rationale to show is treated as the "never ask
                            // again" state.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                //user checked "never ask again" option so we will navigate him to settings manually
                                showPermissionNeverAskDialog(false);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (requestCode == PERMISSION_REQ_ID_CAMERA_FOR_PHOTO)
                                takePictureFromCamera();
                            else
                                startRecordVideo();
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                break;
            case PERMISSION_REQ_ID_READ_EXTERNAL_FOR_PHOTO:
            case PERMISSION_REQ_ID_READ_EXTERNAL_FOR_VIDEO:
                isExternalStoragePermissionBeingAsked = false;
                // Storage results follow the same rules as the camera results, with the rationale
                // check done by the ContextExtensionKt helper.
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ContextExtensionKt.shouldShowStoragePermissionRationale(this)) {
                                //user checked "never ask again" option so we will navigate him to settings manually
                                showPermissionNeverAskDialog(true);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (requestCode == PERMISSION_REQ_ID_READ_EXTERNAL_FOR_PHOTO)
                                takePictureFromGallery();
                            else
                                takeVideoFromGallery();
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Views are matched by identity against the binding; the video chat and add buttons are
     * handled by their own listeners set in initOnClicks.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.buttonBack) {
            onBackPressed();
        } else if (v == binding.buttonReport) {
            showReportUserDialog();
        } else if (v == binding.buttonSendMessage) {
            if (userProfile != null) {
                Intent msgIntent = new Intent(ProfileActivity.this, MessageActivity.class);
                msgIntent.putExtra("uuid", userProfile.getUid());
                msgIntent.putExtra("user_name", userProfile.getName());
                msgIntent.putExtra("picture_url", userProfile.getPpImageUrl());
                msgIntent.putExtra("privateCallAllowed", privateCallAllowed);
                startActivity(msgIntent);
            }
        } else if (v == binding.buttonFollow) {
            favoriteAction();
        } else if (v == binding.linearlayoutEditProfile) {
            // Editing is blocked while either list has an upload pending; the edit screen's result
            // reloads the profile.
            if (storiesRecyclerViewAdapter != null && !storiesRecyclerViewAdapter.ready
                    || photosRecyclerViewAdapter != null && !photosRecyclerViewAdapter.ready) {
                Utilities.showToastResource(ProfileActivity.this, R.string.file_uploading, Toast.LENGTH_SHORT);
            } else {
                Intent editIntent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivityForResult(editIntent, EDIT_PROFILE_REQUEST_CODE);
            }
        } else if (v == binding.profileImageview) {
            goToFullScreenImage();
        }
    }

    /**
     * Removes any earlier sheet with the same tag first, so only one sheet is attached. Picking a
     * reason dismisses the sheet and reports uuid. On success the uid is recorded as a pending
     * error and delete, and the screen closes with userReported and reportedUid in its result.
     */
    private void showReportUserDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("reportBottomSheetFragment");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }

        ReportBottomSheetSupportFragment reportBottomSheetFragment = new ReportBottomSheetSupportFragment();
        reportBottomSheetFragment.setReportListener(reason -> {
            if (reportBottomSheetFragment != null) {
                reportBottomSheetFragment.dismissAllowingStateLoss();
            }

            Utilities.showProgressDialog(ProfileActivity.this);
            repository.reportUser(false, uuid, reason, null, new API.NoArgumentOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        Utilities.showToastResource(ProfileActivity.this, R.string.received_report, Toast.LENGTH_SHORT);
                        Utilities.addPendingError(uuid);
                        Utilities.addPendingDelete(uuid);

                        Intent intent = new Intent();
                        intent.putExtra("userReported", true);
                        intent.putExtra("reportedUid", uuid);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        });
        reportBottomSheetFragment.setCancelable(true);
        reportBottomSheetFragment.show(fm, "reportBottomSheetFragment");
    }

    /**
     * Toggles follow optimistically. The button flips at once and a progress overlay blocks repeat
     * taps, since the guard requires the overlay to be hidden; the repository call then confirms.
     * On an error or a false result the button is reset from the unchanged isFavorite. On success
     * the follower count moves by one and isFavorite flips. Utilities.videoEnabled is set true on
     * every call, even when nothing is sent.
     */
    void favoriteAction() {
        if (userProfile != null && binding.layoutFollowProgress.getVisibility() == View.GONE) {
            final API.MessageOnSuccessListener listener = new API.MessageOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (!isDestroyed()) {
                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                        }
                        //show initial view:
                        if (userProfile != null) {
                            if (userProfile.isFavorite()) {
                                setFavoriteButton();
                            } else {
                                setUnFavoriteButton();
                            }
                        }
                        setFollowProgress(false);
                    }
                }

                @Override
                public void onResult(boolean result, String rewardMessage) {
                    boolean newFavStatus = false;
                    if (!isDestroyed()) {
                        if (!Utilities.isNullOrEmpty(rewardMessage)) {
                            Utilities.showToast(ProfileActivity.this, rewardMessage, Toast.LENGTH_SHORT);
                        }
                        if (userProfile != null) {
                            if (result) {
                                // The count changes before the flag flips, so the sign comes from
                                // the old state. Unfollowing a user with 10 followers gives diff
                                // −1 and shows 9.
                                int diff = userProfile.isFavorite() ? -1 : 1;
                                userProfile.setFavoriteCount(userProfile.getFavoriteCount() + diff);
                                initFollowingLayout();
                                userProfile.setIsFavorite(!userProfile.isFavorite());
                            } else {
                                //show initial view
                                if (userProfile.isFavorite()) {
                                    setFavoriteButton();
                                } else {
                                    setUnFavoriteButton();
                                }
                            }
                        }
                        setFollowProgress(false);
                        // Read after any flip above, so watchers get the confirmed state.
                        newFavStatus = userProfile.isFavorite();
                    } else {
                        // When destroyed, the local flag is left alone and the new state is taken
                        // as the opposite of the current one.
                        newFavStatus = !userProfile.isFavorite();
                    }

                    //Notify all listeners of the follow update
                    FollowActionWatcher.INSTANCE.notifyFollowChanged(userProfile.getUid(), newFavStatus);
                }
            };

            //show progress view:
            DrawableCompat.setTint(binding.progressbarFollow.getIndeterminateDrawable(),
                    ResourcesCompat.getColor(getResources(), userProfile.isFavorite()
                            ? R.color.app_primary_color : R.color.white, null));
            // Progress colours follow the state before the toggle: a followed user gets a
            // primary-coloured spinner on white, and an unfollowed one a white spinner on primary.
            // The cafe variant keeps its layout background.
            if (!BuildConfig.APP.isCafeVariant()) {
                binding.layoutFollowProgress.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                        userProfile.isFavorite() ? R.color.white : R.color.app_primary_color, null));
            }
            setFollowProgress(true);

            if (userProfile.isFavorite()) {
                setUnFavoriteButton();
                repository.unfavoriteUser(userProfile.getUid(), listener);
            } else {
                setFavoriteButton();
                repository.favoriteUser(userProfile.getUid(), listener);
            }
        }
        Utilities.videoEnabled = true;
    }

    /**
     * The overlay and the icon swap places; the overlay being visible is what favoriteAction's
     * guard checks.
     */
    private void setFollowProgress(boolean inProgress) {
        if (inProgress) {
            binding.layoutFollowProgress.setVisibility(View.VISIBLE);
            binding.iconFollow.setVisibility(View.GONE);
        } else {
            binding.layoutFollowProgress.setVisibility(View.GONE);
            binding.iconFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cafe variant keeps the existing text colour and label and changes only the background
     * and icon.
     */
    private void setUnFavoriteButton() {
        int color = ResourcesCompat.getColor(getResources(), R.color.razzmatazz, null);
        binding.buttonFollow.setBackgroundResource(R.drawable.background_profile_un_fav_button);
        binding.iconFollow.setImageResource(R.drawable.ic_follow);
        binding.iconFollow.setImageTintList(ColorStateList.valueOf(color));
        if (!BuildConfig.APP.isCafeVariant()) {
            binding.textviewFollow.setTextColor(color);
            binding.textviewFollow.setText(R.string.who_follow);
        }
    }

    private void setFavoriteButton() {
        int color = ResourcesCompat.getColor(getResources(), R.color.white, null);
        binding.buttonFollow.setBackgroundResource(R.drawable.background_profile_fav_button);
        binding.iconFollow.setImageResource(R.drawable.ic_followed);
        binding.iconFollow.setImageTintList(ColorStateList.valueOf(color));
        if (!BuildConfig.APP.isCafeVariant()) {
            binding.textviewFollow.setTextColor(color);
            binding.textviewFollow.setText(R.string.who_followed);
        }
    }


    /**
     * Runs the call preconditions in order. Streamer discover mode 1 ignores the tap silently;
     * then the allowed flag, connectivity and callInfo availability each stop with a toast. A
     * regular user calls free users directly and, for paid ones, sees the cost dialog until coin
     * info says it was seen. A popular user always gets the confirmation dialog, whose choice
     * becomes the warning flag.
     */
    public void privateCallClicked() {
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        if (welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().get("streamer_discover_mode") != null
                && (Integer) welcomeSettings.getUi().get("streamer_discover_mode") == 1) {
            return;
        }

        //user cant be called now by anyone
        if (!privateCallAllowed) {
            Utilities.showToastResource(ProfileActivity.this, R.string.private_call_not_allowed, Toast.LENGTH_SHORT);
            return;
        }
        //internet access in unavailable
        if (Utilities.isOffline(this)) {
            Utilities.showToastResource(this, R.string.connection_failed, Toast.LENGTH_SHORT);
            return;
        }

        //this user is not available for private calls
        if (callInfo == null || !callInfo.isAvailable()) {
            Utilities.showToastResource(ProfileActivity.this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
            return;
        }

        //this user is regular (not a popular user)
        if (!appSessionManager.getUserProfile().isPopularUser()) {
            // A cost of 0 skips both the cost dialog and the balance check.
            if (callInfo.getCost() == 0) {
                //it is free to call this person!
                startCallingUser(false);
            } else { //apply coin limitations
                // Once the spend popup has been seen, paid calls go straight to the balance check.
                APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
                if (coinInfo != null && coinInfo.isCallSpendPopupSeen()) {
                    //user has already seen call spend popup so no need to show:
                    startCallingUserOrGoToPurchase();
                } else {
                    showCallingPopularUserInfoDialog();
                }
            }
        } else { //I am a popular user!
            // The popular-user dialog is built from the profile on screen, converted by
            // PrivateCallOtherUserModelKt.
            PrivateCallOtherUserModel callOtherUserModel = PrivateCallOtherUserModelKt.toPrivateCallOtherUserModel(
                    userProfile
            );
            PopularUserPrivateCallDialogFragment privateCallWarningDialog = PopularUserPrivateCallDialogFragment.Companion.newInstance(
                    callOtherUserModel
            );
            privateCallWarningDialog.setPrivateCallPopularUserFragmentListener(
                    new PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener() {
                        @Override
                        public void onCallConfirmed(boolean callWithoutWarning) {
                            startCallingUser(callWithoutWarning);
                        }

                        @Override
                        public void onClosed() {
                            //do nothing
                        }
                    }
            );
            NavigationExtensionKt.showDialogFragment(
                    getSupportFragmentManager(),
                    privateCallWarningDialog,
                    "PopularUserPrivateCallDialogFragment",
                    false
            );
        }
    }

    /**
     * Read from the launch extra in onCreate and forwarded unchanged to PrivateCallActivity.
     */
    private boolean preventDestroyingAgora = false;

    /**
     * Registering here, rather than in onCreate, adds the watcher observer each time the screen
     * resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSelfProfile) {
            observeFollowActionWatcher();
        }
    }


    /**
     * Dismisses the call cost dialog with state loss allowed, since saved state may already be
     * written. It clears the follow watcher only on the own profile, which is where
     * initOwnUserInfo set it.
     */
    @Override
    protected void onDestroy() {
        if (callPopularUserFragment != null) {
            callPopularUserFragment.dismissAllowingStateLoss();
        }
        if (isSelfProfile) {
            FollowActionWatcher.INSTANCE.clear();
        }
        apiPrivateCallBackgroundListener.removeListener(privateCallListener);
        super.onDestroy();
    }

    private CallPopularUserFragment callPopularUserFragment;

    /**
     * Sets the static size limit and compression bitrate from the first frame's size and the
     * signed-in user's popularity. A frame under 1440 high and 2560 wide from a user with
     * popularity 1 gets 26 214 400 bytes and maxBitrate of 8 000 000; every other case gets 5 242
     * 880 and 1 600 000. A 1280×720 frame qualifies, a 1080×1920 portrait frame does not. Because
     * the compression loop lowers bitrate, this must run before each new video.
     */
    public void setVideoQualityParams(int videoHeight, int videoWidth) {
        if (videoHeight < MAX_VIDEO_HEIGHT && videoWidth < MAX_VIDEO_WIDTH) {
            if (appSessionManager.getUserProfile().getPopularity() == 1) {
                MAX_VIDEO_FILE_SIZE = POPULAR_USER_MAX_VIDEO_FILE_SIZE;
                VideoCompressAsyncTask.bitrate = VideoCompressAsyncTask.maxBitrate;
            } else if (appSessionManager.getUserProfile().getPopularity() != 1) {
                MAX_VIDEO_FILE_SIZE = 5242880;
                VideoCompressAsyncTask.bitrate = 1600000;
            }
        } else {
            MAX_VIDEO_FILE_SIZE = 5242880;
            VideoCompressAsyncTask.bitrate = 1600000;
        }
    }

    /**
     * Shows the non-cancelable call cost dialog with the callee's picture and call cost. Its call
     * button runs startCallingUserOrGoToPurchase and closes the dialog. Any earlier dialog with
     * the same tag is removed first, and the method reads both userProfile and callInfo.
     */
    void showCallingPopularUserInfoDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("callPopularUserFragment");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        callPopularUserFragment = new CallPopularUserFragment();
        callPopularUserFragment.setCancelable(false);
        callPopularUserFragment.setCallPopularUserFragmentListener(new CallPopularUserFragment.CallPopularUserFragmentListener() {
            @Override
            public void onCallClicked() {
                if (!isDestroyed()) {
                    startCallingUserOrGoToPurchase();

                    if (callPopularUserFragment != null)
                        callPopularUserFragment.closeDialog();
                }
            }

            @Override
            public void onClosed() {
                if (!isDestroyed()) {
                    if (callPopularUserFragment != null)
                        callPopularUserFragment.dismissAllowingStateLoss();
                }
            }
        });
        Bundle args = new Bundle();
        args.putString("popular_user_profile_pic", userProfile.getPpImageUrl());
        args.putInt("popular_user_calling_cost", callInfo.getCost());
        callPopularUserFragment.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(callPopularUserFragment, "callPopularUserFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Caches every profile video in the background, one task per video on a new five-thread pool.
     * Each task writes through a CacheDataSource backed by simpleVideoCacheManager's cache.
     * Failures are printed and ignored, and progress is only logged.
     */
    private void preLoadVideos(ArrayList<APIUserVideo> profileStories) {
        ExecutorService executor = Executors.newFixedThreadPool(5);
        for (APIUserVideo userVideo : profileStories) {
            Runnable worker = () -> {
                Uri uri = Uri.parse(userVideo.url);
                DataSpec dataSpec = new DataSpec(uri);
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(
                        getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), getString(R.string.app_name))
                );
                DefaultDataSource dataSource = defaultDataSourceFactory.createDataSource();
                try {
                    final CacheWriter.ProgressListener listener =
                            (requestLength, bytesCached, newBytesCached) -> {
                                // The percentage is bytesCached × 100 / requestLength; 256 000
                                // cached of 1 024 000 bytes logs 25.0.
                                double downloadPercentage = (bytesCached * 100.0
                                        / requestLength);
                                Utilities.logDebugMessage(TAG + " preLoadVideos", "downloadPercentage: " +
                                        downloadPercentage);
                            };

                    CacheDataSource cacheDataSource = new CacheDataSource(
                            simpleVideoCacheManager.getCache(),
                            dataSource);

                    CacheWriter cacheWriter = new CacheWriter(
                            cacheDataSource,
                            dataSpec,
                            null,
                            listener
                    );
                    cacheWriter.cache();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            };
            executor.execute(worker);
        }
        executor.shutdown();
    }

    private boolean hasInitialized = false;

    /**
     * Feeds hybrid purchase dialog results into onActivityResult with null data, so the coin
     * purchase branches run as if an activity had returned.
     */
    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        onActivityResult(requestCode, resultCode, null);
    }

    /**
     * Story video list for both profile modes. On the own profile, position 0 holds null and
     * renders as the add tile. An item with a null url at position 1 marks a pending upload, and
     * ready is false while it runs. That upload's progress is a text ticker on a background thread
     * that posts updates to the bound TextView.
     */
    static class StoriesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final private int storyViewType = 0;
        final private int addViewType = 1;
        private ArrayList items;
        private final LayoutInflater inflater;
        private ItemClickListener clickListener;

        /**
         * Private, but the enclosing activity reads it directly through the nested-class access.
         */
        private boolean ready = true;

        StoriesRecyclerViewAdapter(Context context, ArrayList data) {
            this.inflater = LayoutInflater.from(context);
            this.items = data;
        }

        public class StoryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView profilePictureCardView;
            ImageView storyDisplayProfilePicture;
            FrameLayout frameLayoutProgressBar;
            TextView textViewProgress;

            StoryItemViewHolder(View itemView) {
                super(itemView);

                profilePictureCardView = (CardView) itemView.findViewById(R.id.profile_picture_cardview);
                storyDisplayProfilePicture = (ImageView) itemView.findViewById(com.galderio.meet.R.id.storyDisplayProfilePicture);
                frameLayoutProgressBar = (FrameLayout) itemView.findViewById(R.id.frameLayoutProgressBar);
                textViewProgress = (TextView) itemView.findViewById(R.id.textViewProgress);

                profilePictureCardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
            }
        }

        /**
         * Taps reach the listener through the single-click listener set in the constructor, with
         * the adapter position of this tile.
         */
        public class AddItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView profilePictureCardView;

            AddItemViewHolder(View itemView) {
                super(itemView);

                profilePictureCardView = itemView.findViewById(R.id.profile_picture_cardview);
                ViewExtensionsKt.setSingleOnClickListener(profilePictureCardView, view -> {
                    if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
                });
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
            }
        }

        /**
         * Only position 0 holding null is the add tile. Another user's list has no null, so every
         * row there is a story.
         */
        @Override
        public int getItemViewType(int position) {
            if ((position == 0) && (items.get(0) == null)) {
                return addViewType;
            } else {
                return storyViewType;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == storyViewType) {
                View view = inflater.inflate(R.layout.listitem_profile_story, parent, false);
                return new StoryItemViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.listitem_profile_story_add, parent, false);
                return new AddItemViewHolder(view);
            }
        }

        /**
         * Loads the item's thumbnail, or the shared uploading bitmap when the item has none, as
         * the placeholder does. An item with a null url is an upload in progress: its progress
         * text starts at 1% and the ticker restarts on that view.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StoryItemViewHolder) {
                final APIUserMedia current = (APIUserMedia) items.get(position);

                Glide.with(holder.itemView.getContext())
                        .load(current.thumbnailUrl != null ? current.thumbnailUrl : APIUserMedia.uploadingBitmap)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(((StoryItemViewHolder) holder).
                                storyDisplayProfilePicture);

                /*Handle Progress animation*/
                if (current.url == null) {
                    ((StoryItemViewHolder) holder).textViewProgress.setText(String.format(Locale.getDefault(),
                            holder.itemView.getContext().getString(R.string.progress_percent), 1));

                    ((StoryItemViewHolder) holder).frameLayoutProgressBar.setVisibility(View.VISIBLE);
                    // The ticker writes to whichever view was bound last, so rebinding the
                    // placeholder moves the ticker to the new view.
                    textViewProgress = ((StoryItemViewHolder) holder).textViewProgress;
                    startProgressTicker();
                } else {
                    ((StoryItemViewHolder) holder).frameLayoutProgressBar.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Interrupts any running ticker before starting a new one, so only one thread updates the
         * text. An interrupted ticker returns at its next sleep.
         */
        void startProgressTicker() {
            if (progressThread != null) {
                try {
                    progressThread.interrupt();
                    progressThread = null;
                } catch (Exception ignored) {
                }
            }
            progressThread = new Thread(this::runProgressTicker);
            progressThread.start();
        }

        /**
         * Same replacement rule as startProgressTicker, but with the short finishing count.
         */
        void startFinishingTicker() {
            if (progressThread != null) {
                try {
                    progressThread.interrupt();
                    progressThread = null;
                } catch (Exception ignored) {
                }
            }
            progressThread = new Thread(this::runFinishingTicker);
            progressThread.start();
        }

        /**
         * The view the ticker writes to. It is replaced on each bind of an uploading item and read
         * from the ticker thread.
         */
        TextView textViewProgress;

        /**
         * Counts from 1 to 99, one step every 1.5 s, so the 99 steps take about 148 s. Each update
         * is posted to the view, because the ticker runs on its own thread.
         */
        @SuppressLint("DefaultLocale")
        private void runProgressTicker() {
            progress = 1;

            while (progress < 100) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // a newer ticker replaced this one
                    return;
                }
                if (textViewProgress != null) {
                    textViewProgress.post(this::updateProgressText);
                }
                progress++;
            }
        }

        /**
         * Starts at 97 and steps once a second, finishing after three steps.
         * updateFinalProgressText caps the shown value at 100.
         */
        @SuppressLint("DefaultLocale")
        private void runFinishingTicker() {
            progress = 97;
            while (progress < 100) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // a newer ticker replaced this one
                    return;
                }
                if (textViewProgress != null) {
                    textViewProgress.post(this::updateFinalProgressText);
                }
                progress++;
            }
        }

        Thread progressThread;

        /**
         * Shared by both tickers. The posted text reads it when it runs, not when it was posted.
         */
        int progress = 1;


        @SuppressLint("DefaultLocale")
        private void updateProgressText() {
            textViewProgress.setText(String.format(Locale.getDefault(),
                    textViewProgress.getContext().getString(R.string.progress_percent), progress));
        }

        @SuppressLint("DefaultLocale")
        private void updateFinalProgressText() {
            textViewProgress.setText(String.format(Locale.getDefault(),
                    textViewProgress.getContext().getString(R.string.progress_percent), Math.min(progress, 100)));
        }

        void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        /**
         * Returns the ids of stored stories in list order, skipping the add tile and the pending
         * upload, which has no id yet. It returns null only if the list itself is null.
         */
        final ArrayList getStoryUrls() {
            if (items != null) {
                ArrayList<String> urls = new ArrayList<>();
                for (APIUserMedia userMedia : (ArrayList<APIUserMedia>) items) {
                    //the first item may have null value if it is the add button
                    if (userMedia != null && !Utilities.isNullOrEmpty(userMedia.id))
                        urls.add(userMedia.id);
                }
                return urls;
            } else
                return null;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        /**
         * Inserts the pending placeholder just after the add tile and publishes its thumbnail
         * through the static APIUserMedia.uploadingBitmap. If an upload is already running it only
         * shows a toast. Callers set ready to false afterwards.
         */
        public void addUploadingStory(Bitmap bitmap) {
            if (ready) {
                APIUserMedia media = new APIUserMedia(null, null, null, 0);
                APIUserMedia.uploadingBitmap = bitmap;
                items.add(1, media);
                notifyDataSetChanged();
            } else {
                Utilities.showToastResource(inflater.getContext(), R.string.file_uploading, Toast.LENGTH_SHORT);
            }
        }

        /**
         * Moves the item whose url matches to position 1, the first slot after the add tile. An
         * unmatched url leaves the order unchanged but still refreshes the list.
         */
        public void setProfileVideo(String videoUri) {
            int index = -1;
            APIUserMedia userMedia;
            for (int i = 0; i < items.size(); i++) {
                userMedia = (APIUserMedia) items.get(i);
                if (userMedia != null && userMedia.url.equals(videoUri)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                userMedia = (APIUserMedia) items.remove(index);
                items.add(1, userMedia);
            }
            notifyDataSetChanged();
        }

        /**
         * Removes the first item whose url matches; an unmatched url only refreshes the list.
         */
        public void removeStory(String videoUri) {
            int index = -1;
            APIUserMedia userMedia;
            for (int i = 0; i < items.size(); i++) {
                userMedia = (APIUserMedia) items.get(i);
                if (userMedia != null && userMedia.url.equals(videoUri)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                items.remove(index);
            }
            notifyDataSetChanged();
        }

        /**
         * Removes the item at position 1 only when its url is null, which is a failed upload's
         * placeholder. It does not notify the list, so callers call notifyDataSetChanged
         * afterwards.
         */
        public void removeFailedUpload() {
            if (items != null && items.size() > 1) {
                if (((APIUserMedia) items.get(1)).url == null) {
                    items.remove(1);
                }
            }
        }

        /**
         * Replaces the list without notifying; initOwnUserInfo notifies right after.
         */
        public void setData(ArrayList data) {
            this.items = data;
        }
    }


    /**
     * Photo grid counterpart of the stories adapter, with the same add tile and position-1
     * placeholder. Upload progress is an ObjectAnimator running from 0 to 100 over 60 s on views
     * captured from the bound placeholder. It is finished or removed by handler-delayed steps,
     * which also set ready back to true.
     */
    static class PhotosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final private int storyViewType = 0;
        final private int addViewType = 1;
        private ArrayList items;
        private final LayoutInflater inflater;
        private ItemClickListener clickListener;

        /**
         * Package-private, so the activity reads and sets it directly as well as through setReady.
         */
        boolean ready = true;

        PhotosRecyclerViewAdapter(Context context, ArrayList data) {
            this.inflater = LayoutInflater.from(context);
            this.items = data;
        }

        public class StoryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView profilePictureCardView;
            ImageView storyDisplayProfilePicture;
            LinearLayout linearLayoutStatus;
            View progressBlackOverlayView;
            ProgressBar progressBar;
            TextView textViewPercent;

            StoryItemViewHolder(View itemView) {
                super(itemView);

                profilePictureCardView = (CardView) itemView.findViewById(R.id.containerView);
                storyDisplayProfilePicture = (ImageView) itemView.findViewById(R.id.profile_picture_imageview);
                linearLayoutStatus = itemView.findViewById(R.id.linearlayout_status);
                progressBlackOverlayView = itemView.findViewById(R.id.progressBlackOverlayView);
                progressBar = itemView.findViewById(R.id.progress_bar);
                textViewPercent = itemView.findViewById(R.id.textview_percent);

                profilePictureCardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
            }
        }

        public class AddItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView profilePictureCardView;

            AddItemViewHolder(View itemView) {
                super(itemView);

                profilePictureCardView = itemView.findViewById(R.id.containerView);
                ViewExtensionsKt.setSingleOnClickListener(profilePictureCardView, view -> {
                    if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
                });
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public int getItemViewType(int position) {
            if ((position == 0) && (items.get(0) == null)) {
                return addViewType;
            } else {
                return storyViewType;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == storyViewType) {
                View view = inflater.inflate(R.layout.listitem_profile_photo, parent, false);
                return new StoryItemViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.listitem_profile_photo_add, parent, false);
                return new AddItemViewHolder(view);
            }
        }

        /**
         * Loads the photo url, or the uploading bitmap when there is none. Status 1 shows the
         * status row. An item without an id is the pending upload, and its progress views are kept
         * in fields for startUploadProgress and the later finish or remove steps.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StoryItemViewHolder) {
                final APIUserMedia current = (APIUserMedia) items.get(position);
                Glide.with(holder.itemView.getContext())
                        .load(current.url != null ? current.url : APIUserMedia.uploadingBitmap)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(((StoryItemViewHolder) holder).storyDisplayProfilePicture);

                ((StoryItemViewHolder) holder).linearLayoutStatus.setVisibility(
                        current.status == 1 ? View.VISIBLE : View.GONE
                );

                // Only the last bound item without an id keeps its views; with one upload at a
                // time that is the placeholder.
                if (Utilities.isNullOrEmpty(current.id)) {
                    //means image is still uploading
                    progressBar = ((StoryItemViewHolder) holder).progressBar;
                    percentText = ((StoryItemViewHolder) holder).textViewPercent;
                    progressOverlay = ((StoryItemViewHolder) holder).progressBlackOverlayView;
                }
            }
        }

        void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        /**
         * Removes the first item whose url matches and refreshes the grid.
         */
        public void removePhoto(String photoUri) {
            int index = -1;
            APIUserMedia userMedia;
            for (int i = 0; i < items.size(); i++) {
                userMedia = (APIUserMedia) items.get(i);
                if (userMedia != null && userMedia.url.equals(photoUri)) {
                    index = i;
                    break;
                }
            }
            if (index != -1)
                items.remove(index);

            notifyDataSetChanged();
        }

        /**
         * Position 1 is the first photo after the add tile. With only the add tile, or no list,
         * there is none.
         */
        public APIUserMedia getProfilePhotoMedia() {
            if (items != null && items.size() > 1)
                return (APIUserMedia) items.get(1);
            else
                return null;
        }

        /**
         * Moves the matched photo to position 1, where getProfilePhotoMedia and the ordered id
         * list will find it first.
         */
        public void setProfilePhoto(String photoUri) {
            int index = -1;
            APIUserMedia userMedia;
            for (int i = 0; i < items.size(); i++) {
                userMedia = (APIUserMedia) items.get(i);
                if (userMedia != null && userMedia.url.equals(photoUri)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                userMedia = (APIUserMedia) items.remove(index);
                items.add(1, userMedia);
            }
            notifyDataSetChanged();
        }

        private ProgressBar progressBar;
        private TextView percentText;
        private ObjectAnimator progressAnimator;
        private View progressOverlay;
        private int progressPercent = 0;

        /**
         * Needs the pending item to be bound first. uploadImageAndGetId waits 100 ms after adding
         * it before uploading, and without captured views this method returns silently. Sixty
         * seconds over 100 steps advances about one percent every 600 ms.
         */
        private void startUploadProgress() {
            if (progressBar == null || percentText == null || progressOverlay == null) {
                return;
            }

            progressOverlay.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressOverlay.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            percentText.setText(String.format("%%%s", "0"));

            progressPercent = 0;

            // animate progress 0 → 100
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
            // The linear interpolator keeps the fake progress even over the whole minute.
            progressAnimator.setDuration(60000);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(this::onProgressAnimated);
            progressAnimator.start();
        }

        /**
         * Skips updates once the host activity is destroyed. The inflater was created from the
         * activity, so the cast to Activity holds.
         */
        @SuppressLint("SetTextI18n")
        private void onProgressAnimated(ValueAnimator animation) {
            if (inflater == null || inflater.getContext() == null
                    || ((Activity) inflater.getContext()).isDestroyed()) return;

            int value = (int) animation.getAnimatedValue();
            progressPercent = value;
            if (percentText != null) {
                // %% is a literal percent sign, so a value of 42 is shown as "%42".
                percentText.setText(String.format("%%%s", String.valueOf(value)));
            }
        }

        /**
         * Jumps the bar to 100% after 100 ms. After 2 s it hides the progress views, refreshes the
         * grid and sets ready back to true.
         */
        private void scheduleProgress() {
            new Handler().postDelayed(this::postFinishProgress, 100);
            new Handler().postDelayed(this::postHideProgress, 2000);
        }

        /**
         * Cancelling the animator first keeps it from overwriting the 100% set below.
         */
        private void finishUploadProgress() {
            if (progressAnimator != null) {
                progressAnimator.cancel(); // stop the 60s animator
            }

            if (progressBar != null) {
                progressBar.setProgress(100);
            }

            if (percentText != null) {
                percentText.setText(String.format("%%%s", String.valueOf(100)));
            }
        }

        /**
         * The update runs through the activity's runOnUiThread, so the views are touched on the
         * main thread.
         */
        private void postFinishProgress() {
            if (inflater == null || inflater.getContext() == null) return;


            ((Activity) inflater.getContext()).runOnUiThread(this::finishUploadProgress);
        }

        /**
         * Resets the progress views for reuse and ends the upload state. ready true lets new
         * uploads, editing and back presses through again.
         */
        private void hideUploadProgress() {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }

            if (progressOverlay != null) {
                progressOverlay.setVisibility(View.GONE);
            }

            if (percentText != null) {
                percentText.setVisibility(View.GONE);
                percentText.setText(String.format("%%%s", "0"));
            }

            notifyDataSetChanged();
            setReady(true);
        }

        private void postHideProgress() {
            if (inflater == null || inflater.getContext() == null) return;

            ((Activity) inflater.getContext()).runOnUiThread(this::hideUploadProgress);
        }

        /**
         * Failure path: stops the animation, hides the progress views and drops position 1, the
         * pending placeholder, then marks the list ready.
         */
        private void removeUploadingPhoto() {
            if (progressAnimator != null) {
                progressAnimator.cancel(); // stop the 60s animator
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }

            if (progressOverlay != null) {
                progressOverlay.setVisibility(View.GONE);
            }

            if (percentText != null) {
                percentText.setVisibility(View.GONE);
                percentText.setText(String.format("%%%s", "0"));
            }

            if (items != null) {
                // Removes by position, relying on the placeholder sitting right after the add
                // tile.
                items.remove(1);
            }

            notifyDataSetChanged();
            setReady(true);
        }

        private void postRemoveUploadingPhoto() {
            if (inflater == null || inflater.getContext() == null) return;

            ((Activity) inflater.getContext()).runOnUiThread(this::removeUploadingPhoto);
        }

        /**
         * Same placeholder rule as addUploadingStory: insert at position 1 with the shared bitmap,
         * or show a toast while busy.
         */
        public void addUploadingPhoto(Bitmap bitmap) {
            if (ready) {
                APIUserMedia media = new APIUserMedia(null, null, null, 0);
                APIUserMedia.uploadingBitmap = bitmap;
                items.add(1, media);
                notifyDataSetChanged();
            } else {
                Utilities.showToastResource(inflater.getContext(), R.string.file_uploading, Toast.LENGTH_SHORT);
            }
        }

        /**
         * The removal runs after a 100 ms delay, on the main thread through
         * postRemoveUploadingPhoto.
         */
        private void scheduleRemoveUploading() {
            new Handler().postDelayed(this::postRemoveUploadingPhoto, 100);
        }

        /**
         * Gives the pending placeholder its new id, so it stops counting as uploading and is
         * included by getPhotoUrls. It then schedules the finishing steps.
         */
        private void setUploadedPhoto(String imageUri) {
            APIUserMedia media = (APIUserMedia) items.get(1);
            media.id = imageUri;

            scheduleProgress();
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public void setData(ArrayList data) {
            this.items = data;
        }

        /**
         * Ids in list order, skipping the add tile and any item without an id. This is the list
         * sent to updateProfileMedia.
         */
        private ArrayList getPhotoUrls() {
            if (items != null) {
                ArrayList<String> urls = new ArrayList<>();
                for (Object object : items) {
                    APIUserMedia userMedia = (APIUserMedia) object;

                    if (userMedia != null && !Utilities.isNullOrEmpty(userMedia.id)) {
                        urls.add(userMedia.id);
                    }
                }

                return urls;
            } else
                return null;
        }

    }


    /**
     * Runs one compression pass off the main thread with the current static bitrate, reporting
     * start, completion and errors to its listener. bitrate is shared by all tasks:
     * setVideoQualityParams sets it for each video, and the retry loop in startCompressing lowers
     * it between passes.
     */
    static class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        private WeakReference contextRef;
        private String outputPath;
        private String inputPath;
        /**
         * Static and mutable, so a lowered value stays in effect until setVideoQualityParams runs
         * for the next video.
         */
        private static int bitrate = 1600000;
        /**
         * Fixed at class load from the starting bitrate: 1 600 000 × 5 = 8 000 000.
         */
        private static final int maxBitrate = bitrate * 5;

        private VideoCompressionListener listener;

        public VideoCompressAsyncTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        /**
         * The varargs are ignored; the paths come from the setters, which must be called before
         * execution. On an exception onError runs on this background thread and null is returned,
         * so onPostExecute skips onCompleted.
         */
        @Override
        protected String doInBackground(String... params) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with((Context) contextRef.get()).compressVideo(inputPath,
                        outputPath, bitrate, VIDEO_BIG_SIDE_RESOLUTION);

            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e);
                }
            }
            return filePath;
        }

        /**
         * Runs on the main thread. It calls SiliCompressor.d() after every pass, then reports
         * completion only when a path came back.
         */
        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            SiliCompressor.d();
            if (listener != null && compressedFilePath != null) {
                listener.onCompleted();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStarted();
            }

        }

        public void setOutputPath(String outputPath) {
            this.outputPath = outputPath;
        }

        public void setListener(VideoCompressionListener listener) {
            this.listener = listener;
        }

        public void setInputPath(String inputPath) {
            this.inputPath = inputPath;
        }
    }


    /**
     * onError may be called on the worker thread, and the other two methods on the main thread.
     */
    protected interface VideoCompressionListener {
        void onCompleted();

        void onError(Exception e);

        void onStarted();
    }

    /**
     * Inputs of earlier compression passes that lie inside the app's files directory. They are
     * deleted once a pass is small enough or the upload ends.
     */
    private final ArrayList<String> compressedVideos = new ArrayList<>();

    /**
     * Adds the pending photo placeholder, marks the grid busy and starts the upload 100 ms later
     * on the main thread. This gives the grid time to bind the placeholder, whose views
     * startUploadProgress needs.
     */
    private void uploadImageAndGetId(Bitmap bitmap) {
        if (photosRecyclerViewAdapter != null) {
            photosRecyclerViewAdapter.addUploadingPhoto(bitmap);
            photosRecyclerViewAdapter.setReady(false);
            new Handler().postDelayed(() -> runOnUiThread(() -> uploadPhoto(bitmap)), 100);
        }
    }

    /**
     * Uploads the bitmap, then saves the new photo id first in the ordered id list through
     * updateProfileMedia. An upload failure removes the placeholder after 100 ms. After the save,
     * a first photo with status 1 opens the success dialog. Otherwise a pending back press closes
     * the screen if no video upload is running, or the grid is rebound.
     */
    private void uploadPhoto(Bitmap bitmap) {
        if (photosRecyclerViewAdapter != null) {
            photosRecyclerViewAdapter.startUploadProgress();
        }
        repository.uploadProfilePhoto(bitmap, new API.UploadMediaOwnProfileListener() {
            @Override
            public void onError(APIError error) {
                eventManager.logFailureWithMessage(
                        AppEvent.UPLOAD_PHOTO,
                        FailureReason.API_ERROR,
                        error.getMessage()
                );
                if (photosRecyclerViewAdapter != null) {
                    photosRecyclerViewAdapter.scheduleRemoveUploading();
                }
            }

            @Override
            public void onSuccess(String photoId) {
                eventManager.logSuccess(AppEvent.UPLOAD_PHOTO);
                if (photosRecyclerViewAdapter != null) {
                    ArrayList<String> photoIds = photosRecyclerViewAdapter.getPhotoUrls();
                    // The new id goes first. The placeholder has no id yet, so getPhotoUrls left
                    // it out and the id is not sent twice.
                    photoIds.add(0, photoId);
                    repository.updateProfileMedia(userProfile, photoIds, null, new API.UpdateProfileListener() {
                        // Closing the success dialog finishes the screen if back was pressed
                        // during the upload.
                        private void onUploadSuccessfulDialogClosed() {
                            profileMediaUploadSuccessfulDialogFragment.dismissAllowingStateLoss();
                            if (isBackPressed) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(APIError error) {
                            if (!isDestroyed()) {
                                if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                                    Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                                } else {
                                    Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                                }
                                finish();
                            }
                        }

                        @Override
                        public void onProfileUpdated(APIUserProfile profile, String rewardMessage) {
                            if (!isDestroyed()) {
                                setResult(RESULT_OK);
                                if (photosRecyclerViewAdapter != null) {
                                    photosRecyclerViewAdapter.setReady(true);
                                }
                                Utilities.saveUserProfile(ProfileActivity.this, profile);
                                //if user uploaded this photo for the first time (didn't have any medias before)
                                if (profile.getPpImages() != null && profile.getPpImages().size() > 0
                                        && ((APIUserMedia) profile.getPpImages().get(0)).status == 1) {
                                    // Progress dialog shown by a pending back press is closed
                                    // before the success dialog appears.
                                    Utilities.dismissProgressDialog();
                                    userProfile = profile;
                                    photosRecyclerViewAdapter.setUploadedPhoto(photoId);
                                    initOwnUserInfo();
                                    // A new dialog is added only when none is currently attached.
                                    if (profileMediaUploadSuccessfulDialogFragment == null
                                            || !profileMediaUploadSuccessfulDialogFragment.isAdded()) {
                                        profileMediaUploadSuccessfulDialogFragment = ProfileMediaUploadSuccessfulDialogFragment.newInstance(true);
                                        profileMediaUploadSuccessfulDialogFragment.setDialogFragmentClosedListener(() -> onUploadSuccessfulDialogClosed());
                                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                        ft.add(profileMediaUploadSuccessfulDialogFragment, "profileMediaUploadSuccessfulDialogFragment");
                                        ft.commitAllowingStateLoss();
                                    }
                                } else if (isBackPressed
                                        && (storiesRecyclerViewAdapter == null || storiesRecyclerViewAdapter.ready)) {
                                    Utilities.dismissProgressDialog();
                                    finish();
                                } else {
                                    userProfile = profile;
                                    photosRecyclerViewAdapter.setUploadedPhoto(photoId);
                                    initOwnUserInfo();
                                }
                                if (!Utilities.isNullOrEmpty(rewardMessage)) {
                                    Utilities.showToast(ProfileActivity.this, rewardMessage, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads a video and its thumbnail, then saves the new id first in the story id list. Every
     * outcome ends in setCompressFailure with null as the source. That removes any leftover
     * placeholder, deletes the thumbnail, the uploaded video when it lies in the app's files
     * directory, and the intermediate files, and
     * finishes the screen when back was pressed.
     */
    private void uploadOwnUserVideoAndGetId(String videoPath, String uploadThumbnailImagePath) {
        File thumbnailFile = new File(uploadThumbnailImagePath);
        File videoFile = new File(videoPath);
        // Both files must exist before the upload starts; if either is missing, the upload is
        // abandoned with the same cleanup as a failure.
        if (!thumbnailFile.exists() || !videoFile.exists()) {
            eventManager.logFailure(
                    AppEvent.UPLOAD_VIDEO,
                    FailureReason.VIDEO_PATH
            );
            setCompressFailure(null, uploadThumbnailImagePath, videoPath);

            if (!isDestroyed()) {
                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            }
            return;
        }

        Uri uploadVideoUri = Uri.fromFile(videoFile);
        Uri uploadThumbnailImageUri = Uri.fromFile(thumbnailFile);

        repository.uploadProfileVideo(uploadVideoUri, uploadThumbnailImageUri,
                new API.UploadMediaOwnProfileListener() {
                    @Override
                    public void onError(APIError error) {

                        eventManager.logFailureWithMessage(
                                AppEvent.UPLOAD_VIDEO,
                                FailureReason.API_ERROR,
                                error.getMessage()
                        );

                        if (!isDestroyed()) {
                            //reset UI
                            if (storiesRecyclerViewAdapter != null) {
                                storiesRecyclerViewAdapter.removeFailedUpload();
                                storiesRecyclerViewAdapter.setReady(true);
                                storiesRecyclerViewAdapter.notifyDataSetChanged();
                            }
                            if (!Utilities.isNullOrEmpty(error.getMessage())) {
                                Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            } else {
                                Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_LONG);
                            }
                        }
                        setCompressFailure(null, uploadThumbnailImagePath, videoPath);
                    }

                    @Override
                    public void onSuccess(String videoId) {
                        eventManager.logSuccess(AppEvent.UPLOAD_VIDEO);

                        if (storiesRecyclerViewAdapter != null) {
                            ArrayList<String> videoIds = storiesRecyclerViewAdapter.getStoryUrls();
                            videoIds.add(0, videoId);
                            repository.updateProfileMedia(userProfile, null, videoIds,
                                    new API.UpdateProfileListener() {
                                        @Override
                                        public void onError(APIError error) {
                                            if (!isDestroyed()) {
                                                //reset ui
                                                if (storiesRecyclerViewAdapter != null) {
                                                    storiesRecyclerViewAdapter.removeFailedUpload();
                                                    storiesRecyclerViewAdapter.setReady(true);
                                                    storiesRecyclerViewAdapter.notifyDataSetChanged();
                                                }
                                                if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                                                    Utilities.showToast(ProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                                } else {
                                                    Utilities.showToastResource(ProfileActivity.this, R.string.error_warning, Toast.LENGTH_LONG);
                                                }
                                            }
                                            setCompressFailure(null, uploadThumbnailImagePath, videoPath);
                                        }

                                        @Override
                                        public void onProfileUpdated(APIUserProfile userProfile, String rewardMessage) {

                                            // Cleanup runs before the destroyed check, so the
                                            // files are removed even if the screen is gone.
                                            setCompressFailure(null, uploadThumbnailImagePath, videoPath);

                                            if (!isDestroyed()) {
                                                setResult(RESULT_OK);

                                                if (storiesRecyclerViewAdapter != null)
                                                    storiesRecyclerViewAdapter.setReady(true);
                                                Utilities.saveUserProfile(ProfileActivity.this, userProfile);
                                                //if user uploaded these files for the first time (don't have any medias before)
                                                if (userProfile.getProfileVideos() != null && userProfile.getProfileVideos().size() > 0
                                                        && ((APIUserMedia) userProfile.getProfileVideos().get(0)).status == 1) {
                                                    // Progress dialog from a pending back press is
                                                    // closed first; the success dialog's close listener
                                                    // then finishes the screen.
                                                    Utilities.dismissProgressDialog();
                                                    ProfileActivity.this.userProfile = userProfile;
                                                    storiesRecyclerViewAdapter.setProfileVideo(videoId);

                                                    initOwnUserInfo();

                                                    if (profileMediaUploadSuccessfulDialogFragment == null
                                                            || !profileMediaUploadSuccessfulDialogFragment.isAdded()) {
                                                        //make profile successful dialog
                                                        profileMediaUploadSuccessfulDialogFragment = ProfileMediaUploadSuccessfulDialogFragment.newInstance(false);
                                                        profileMediaUploadSuccessfulDialogFragment.setDialogFragmentClosedListener(() -> {
                                                            profileMediaUploadSuccessfulDialogFragment.dismissAllowingStateLoss();
                                                            if (isBackPressed) {
                                                                finish();
                                                            }
                                                        });
                                                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                                        ft.add(profileMediaUploadSuccessfulDialogFragment, "profileMediaUploadSuccessfulDialogFragment");
                                                        ft.commitAllowingStateLoss();
                                                    }


                                                } else {
                                                    // With back pressed the screen closes without
                                                    // rebinding. ready was set true just above, so the
                                                    // stories check passes.
                                                    if (isBackPressed) {
                                                        if (storiesRecyclerViewAdapter == null || storiesRecyclerViewAdapter.ready) {
                                                            Utilities.dismissProgressDialog();
                                                            finish();
                                                        }
                                                    } else {
                                                        ProfileActivity.this.userProfile = userProfile;
                                                        storiesRecyclerViewAdapter.setProfileVideo(videoId);
                                                        initOwnUserInfo();
                                                    }
                                                }

                                                if (!Utilities.isNullOrEmpty(rewardMessage)) {
                                                    Utilities.showToast(ProfileActivity.this, rewardMessage, Toast.LENGTH_SHORT);
                                                }
                                            }
                                        }
                                    });
                        }
                    }

                });

    }

    /**
     * Compresses sourceVideoPath into a new file. If the result is still at or above
     * MAX_VIDEO_FILE_SIZE, the source is recorded when it lies in the app's files directory, the
     * bitrate is cut to a third, and the result is compressed again. A small enough result has its
     * first frame saved as a thumbnail and is uploaded. With the regular limit: pass 1 at 1 600
     * 000 yields 6 MB, pass 2 runs at 533 333, and a 3 MB result is uploaded.
     */
    private void startCompressing(String sourceVideoPath) {
        String destinationVideoPath = Utilities.createVideoFile(ProfileActivity.this);
        if (destinationVideoPath == null) {
            eventManager.logFailure(
                    AppEvent.UPLOAD_VIDEO,
                    FailureReason.VIDEO_COMPRESSION
            );

            Utilities.logDebugMessage(TAG, "ffmpeg compress video compressedVideoPath null");
            Utilities.showToastResource(ProfileActivity.this, R.string.failed_to_record_video, Toast.LENGTH_SHORT);
            setCompressFailure(sourceVideoPath, null, destinationVideoPath);
            // Without an output file nothing is compressed; the source is deleted if it lies in
            // the app's files directory, and the field is cleared.
            videoCompressAsyncTask = null;
        } else {
            // A running earlier pass is cancelled before the next one starts. If the weak
            // reference is already cleared, nothing is cancelled.
            if (videoCompressAsyncTask != null && videoCompressAsyncTask.get() != null) {
                try {
                    videoCompressAsyncTask.get().cancel(true);
                    videoCompressAsyncTask = null;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

            videoCompressAsyncTask = new WeakReference<>(new VideoCompressAsyncTask(ProfileActivity.this));

            VideoCompressAsyncTask videoCompressAsyncTask = this.videoCompressAsyncTask.get();

            final String videoPath = sourceVideoPath;
            final String compressedVideoPath = destinationVideoPath;

            videoCompressAsyncTask.setInputPath(sourceVideoPath);
            videoCompressAsyncTask.setOutputPath(destinationVideoPath);
            videoCompressAsyncTask.setListener(new VideoCompressionListener() {
                @Override
                public void onStarted() {
                    Utilities.logDebugMessage(TAG, "onStart ffmpeg compress video");
                }


                // Posted to the main thread by onError below, since it shows a toast and updates
                // the list.
                private void handleCompressFailure(String sourceVideoPath, String destinationVideoPath) {
                    Utilities.showToast(
                            ProfileActivity.this,
                            getString(R.string.failed_to_record_video),
                            Toast.LENGTH_SHORT
                    );

                    setCompressFailure(sourceVideoPath, null, destinationVideoPath);
                }


                // Runs from onPostExecute on the main thread after each pass that returned a path.
                @Override
                public void onCompleted() {

                    Utilities.logDebugMessage(TAG, "onSuccess ffmpeg compress video");


                    File lastCompressedVideoFile = new File(compressedVideoPath);
                    if (lastCompressedVideoFile.length() >= MAX_VIDEO_FILE_SIZE) {
                        Utilities.logDebugMessage(
                                TAG,
                                String.format("lastCompressedVideoFile size : %s", lastCompressedVideoFile.length() + "") +
                                        " path: " + compressedVideoPath
                        );


                        // Only sources inside getFilesDir are queued for deletion, so a file
                        // picked from outside the app is not added to this list.
                        if (compressedVideos != null && videoPath.startsWith(getFilesDir().getPath())) {
                            compressedVideos.add(videoPath);
                        }
                        // The compound assignment truncates back to int. 1 600 000 × 1/3 gives 533
                        // 333, and the next pass gives 177 777.
                        VideoCompressAsyncTask.bitrate *= 0.3333333333333333;
                        // Recurses with the last output as the new input and a new destination
                        // file, replacing the task reference.
                        startCompressing(compressedVideoPath);
                    } else {

                        // Earlier intermediates are removed; the current compressed file is kept
                        // for the upload.
                        deleteCompressedVideoFiles();
                        //delete the original video if it's file is in app media directory
                        if (videoPath.startsWith(getFilesDir().getPath())) {
                            if (Utilities.deleteFileSafely(ProfileActivity.this, videoPath)) {
                                Utilities.logDebugMessage(TAG, "source video file deleted : " + videoPath);
                            } else {
                                Utilities.logDebugMessage(TAG, "source video file did not delete : " + videoPath);
                            }
                        }
                        //extract thumbnail image from compressed video
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(compressedVideoPath);
                        Bitmap videoThumbnail = mediaMetadataRetriever.getFrameAtTime(0);
                        try {
                            mediaMetadataRetriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The thumbnail is taken from the compressed file, not from the original.
                        String thumbnailImagePath = ProfileActivity.this.getThumbnailPath(ProfileActivity.this, videoThumbnail);
                        uploadOwnUserVideoAndGetId(compressedVideoPath, thumbnailImagePath);
                    }
                }

                // Called from doInBackground on the worker thread, so the UI cleanup is posted
                // with runOnUiThread, which also deletes the source and output files that lie in
                // the app's files directory.
                @Override
                public void onError(Exception e) {
                    Utilities.logDebugMessage(TAG, "onError ffmpeg compress video");
                    eventManager.logFailure(
                            AppEvent.UPLOAD_VIDEO,
                            FailureReason.VIDEO_COMPRESSION
                    );

                    if (!isDestroyed()) {
                        runOnUiThread(
                                () -> handleCompressFailure(videoPath, compressedVideoPath)
                        );

                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception x) {

                        }
                    }
                }
            });

            // Runs on the shared thread pool executor instead of the default serial one.
            videoCompressAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Cleanup that video upload paths share, called on success as well as failure. While the
     * activity lives it removes a leftover placeholder and marks the story list ready. It deletes
     * whichever of the three files are given, skipping videos outside the app's files directory,
     * plus any intermediates, and finishes the screen when
     * back was pressed during the upload.
     */
    final void setCompressFailure(String sourceVideoPath, String
            destinationImagePath, String destinationVideoPath) {
        if (!isDestroyed()) {
            if (storiesRecyclerViewAdapter != null) {
                storiesRecyclerViewAdapter.removeFailedUpload();
                storiesRecyclerViewAdapter.setReady(true);
                storiesRecyclerViewAdapter.notifyDataSetChanged();
            }
        }


        deleteSourceAndDestVideoFiles(sourceVideoPath, destinationImagePath, destinationVideoPath);

        deleteCompressedVideoFiles();

        if (isBackPressed) {
            Utilities.dismissProgressDialog();
            finish();
        }
    }

    /**
     * On the own profile, a pending story or photo upload turns back into a wait: isBackPressed is
     * set, a progress dialog is shown, and the upload's end paths close the screen. On another
     * user's profile, or with both lists idle, back works normally.
     */
    @Override
    public void onBackPressed() {
        if (isSelfProfile) {
            if (storiesRecyclerViewAdapter != null && !storiesRecyclerViewAdapter.ready) {
                isBackPressed = true;
                if (!Utilities.isProgressDialogShowing()) {
                    Utilities.showProgressDialog(ProfileActivity.this);
                }
            } else if (photosRecyclerViewAdapter != null && !photosRecyclerViewAdapter.ready) {
                isBackPressed = true;
                if (!Utilities.isProgressDialogShowing()) {
                    Utilities.showProgressDialog(ProfileActivity.this);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into a new file from
     * Utilities.createCroppedImageFile and returns its absolute path. It returns null when writing
     * or closing the stream fails.
     */
    public String getThumbnailPath(Context context, Bitmap bitmap) {
        File thumbnailFile = new File(Utilities.createCroppedImageFile(context));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(thumbnailFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return thumbnailFile.getAbsolutePath();
    }
}
