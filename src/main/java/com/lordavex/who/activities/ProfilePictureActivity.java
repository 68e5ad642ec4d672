/*
 * Runs the screen where a user picks, crops and uploads a profile picture, or skips that step, and
 * then moves on to the bio screen or the main screen. Picking starts with a source dialog and a
 * permission check, then a camera or gallery capture whose file path is sent into the crop
 * activity. The crop's output URI is kept in newProfileImageURI and shown as a preview. Pressing
 * add first fetches the current profile into userProfile and caches allowance and coin data, and
 * only then uploads the profile with the decoded bitmap. The upload result, skip and back each set
 * picture and bio flags in SharedPreferencesManager, using the cached welcome settings'
 * getBioScreenMode() value to decide whether the bio step is still needed.
 */
package com.lordavex.who.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.levibostian.shutter_android.Shutter;
import com.levibostian.shutter_android.builder.ShutterResultCallback;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.levibostian.shutter_android.vo.ShutterResult;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

@AndroidEntryPoint
public class ProfilePictureActivity extends Hilt_ProfilePictureActivity implements View.OnClickListener {

    @BindView(R.id.textViewSkip)
    TextView textViewSkip;

    @BindView(R.id.button_select_profile_picture)
    ImageButton buttonSelectProfilePicture;
    @BindView(R.id.card_view_profile_picture)
    CardView cardViewProfilePicture;
    @BindView(R.id.imageview_profile_picture)
    ImageView imageViewProfilePicture;

    @BindView(R.id.button_add_profile_picture)
    Button buttonAddProfilePicture;

    @BindView(R.id.linearlayoutSignUpProgress)
    LinearLayout linearLayoutSignUpProgress;

    @Inject
    API repository;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    DiagnosticManager diagnosticManager;
    /**
     * Filled only by the fetch in addProfilePicture. updateUserProfilePicture sends it and the
     * success path reads its bio, so the upload must only start after that fetch succeeds.
     */
    private APIUserProfile userProfile;

    /**
     * Set to the cropped image's URI when the crop returns RESULT_OK, and cleared when the server
     * answers the upload with a message. addProfilePicture refuses to upload while it is null.
     */
    private Uri newProfileImageURI = null;

    /**
     * When true, the skip control is hidden, a successful upload simply finishes back to the
     * caller, and back press flags the picture as shown.
     */
    private boolean isComingFromMainActivity;
    /**
     * Defaults to true when the extra is absent, so the sign-up progress bar appears only if the
     * launcher passes false. The value is forwarded unchanged to ProfileBioActivity.
     */
    private boolean isExistingUser;

    /**
     * These request codes route onRequestPermissionsResult to the matching capture, so they only
     * need to differ from each other.
     */
    private static final int PERMISSION_REQ_ID_CAMERA = 23;
    private static final int PERMISSION_REQ_ID_READ_EXTERNAL = 82;

    /**
     * Holds the listener from the latest camera or gallery request. onActivityResult forwards
     * every non-crop result to it, so it must be assigned before the capture activity returns.
     */
    private ShutterResultListener shutterResultListener;

    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts the
     * asynchronous request and returns false, and the capture resumes in
     * onRequestPermissionsResult if the user grants it.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQ_ID_CAMERA);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same contract as checkCameraPermission, but through the storage extension helpers and
     * request code 82.
     */
    private boolean checkReadExternalStoragePermission() {
        if (!ContextExtensionKt.hasStoragePermission(this)) {
            ContextExtensionKt.requestStoragePermission(this, PERMISSION_REQ_ID_READ_EXTERNAL);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates the crop output file first; if that returns null, no crop starts and a generic error
     * toast is shown. Otherwise the picked file opens in the crop activity with guidelines on and
     * its output URI pointing at the new file. The result returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE. Any exception while building or launching the crop is
     * recorded to Crashlytics and shown as the same toast.
     */
    private void handlePickedImage(String imagePath) {
        try {
            String cropedImagePath = Utilities.createCroppedImageFile(this);
            if (cropedImagePath == null) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            } else {
                CropImage.activity(Uri.fromFile(new File(imagePath)))
                        .d(true)
                        .setAspectRatio(1, 1)
                        .c(false)
                        .g(true)
                        .setGuidelines(CropImageView.Guidelines.ON).j(300, 300)
                        .i(0)
                        .setActivityTitle(getString(R.string.crop))
                        .setOutputUri(Uri.fromFile(new File(cropedImagePath)))
                        .start(this);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * All three views share this activity as listener, and onClick tells them apart by identity.
     */
    private void initOnClicks() {
        buttonSelectProfilePicture.setOnClickListener(this);
        textViewSkip.setOnClickListener(this);
        buttonAddProfilePicture.setOnClickListener(this);
    }

    /**
     * Shown after a denial when the system would no longer show a rationale. The flag only picks
     * the message text.
     */
    private void showPermissionNeverAskDialog(boolean isGalleryPermission) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.error_cap);
        if (isGalleryPermission) {
            alertDialog.setMessage(R.string.gallery_permission_rational);
        } else {
            alertDialog.setMessage(R.string.permission_camera_go_to_settings);
        }
        // Not cancellable, so the user must choose either the settings shortcut or later.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(R.string.Yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A package URI for this app opens its own details page in system
                        // settings, where the denied permission can be granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton(R.string.later,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.create().show();
    }

    /**
     * The item index decides the action: 0 is camera and 1 is gallery. Index 2, cancel, matches
     * neither check and only closes the list.
     */
    private void showSourceOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select)
                .setItems(new String[]{
                        getString(R.string.open_camera),
                        getString(R.string.choose_from_gallery),
                        getString(R.string.cancel)
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // On a device with no camera the choice is ignored silently. When the
                            // permission is still missing, the capture is deferred to the
                            // permission callback.
                            if (hasCamera()) {
                                if (checkCameraPermission()) {
                                    takePictureFromCamera();
                                }
                            }
                        } else if (which == 1) {
                            if (checkReadExternalStoragePermission()) {
                                takePictureFromGallery();
                            }
                        }
                    }
                });
        builder.show();
    }

    /**
     * Stores the returned listener so onActivityResult can forward the capture result to it.
     * onComplete passes the result's path to handlePickedImage only while the activity is alive,
     * turning any exception into a toast; onError only shows a generic error toast.
     */
    private void takePictureFromCamera() {
        shutterResultListener = Shutter.with(this)
                .takePhoto()
                .e()
                .snap(new ShutterResultCallback() {
                    @Override
                    public void onComplete(ShutterResult shutterResult) {
                        // The callback can arrive after the activity is torn down; this guard
                        // keeps it from launching a crop then.
                        if (!isDestroyed()) {
                            try {
                                String imagePath = shutterResult.getAbsolutePath();
                                handlePickedImage(imagePath);
                            } catch (Exception ex) {
                                Utilities.showToastResource(ProfilePictureActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onError(@Nullable String s, @Nullable Throwable throwable) {
                        Utilities.showToastResource(ProfilePictureActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Follows the same flow as takePictureFromCamera through a different builder chain. Both
     * replace shutterResultListener, so only the latest request receives forwarded results.
     */
    private void takePictureFromGallery() {
        shutterResultListener = Shutter.with(this)
                .getPhotoFromGallery()
                .f()
                .pick(new ShutterResultCallback() {
                    @Override
                    public void onComplete(ShutterResult shutterResult) {
                        if (!isDestroyed()) {
                            try {
                                String imagePath = shutterResult.getAbsolutePath();
                                handlePickedImage(imagePath);
                            } catch (Exception ex) {
                                Utilities.showToastResource(ProfilePictureActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onError(@Nullable String s, @Nullable Throwable throwable) {
                        Utilities.showToastResource(ProfilePictureActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Decodes the cropped image from newProfileImageURI and sends it with userProfile in one
     * update call, so userProfile must already be filled. The progress dialog opened here is
     * closed in whichever callback runs.
     */
    private void updateUserProfilePicture() {
        Utilities.showProgressDialog(this);

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), newProfileImageURI);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            Utilities.dismissProgressDialog();
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            return;
        }

        repository.updateUserProfile(userProfile, bitmap, new API.UpdateProfileListener() {
            @Override
            public void onProfileUpdated(@NonNull APIUserProfile updatedprofile, String warningMessage) {

                // When the activity is already destroyed, none of the UI, preference or navigation
                // work below runs.
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();

                    Utilities.saveUserProfile(ProfilePictureActivity.this, updatedprofile);

                    // An empty warningMessage is treated as the real success. A non-empty one is
                    // handled in the else branch as a refusal: the selection and preview are
                    // discarded and the message is shown.
                    if (Utilities.isNullOrEmpty(warningMessage)) {

                        // Profile picture submitted. No need to ask again
                        sharedPreferencesManager.setUserPictureSet(true);
                        sharedPreferencesManager.setUserPictureShowMain(true);

                        // Get welcome settings
                        com.lordavex.who.api.APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(ProfilePictureActivity.this);
                        // With getBioScreenMode() equal to 0, the bio step is marked done here,
                        // before any routing happens.
                        if (welcomeSettings != null) {

                            // We can skip bio, if there is no need
                            if (welcomeSettings.getBioScreenMode() == 0) {
                                sharedPreferencesManager.setUserBioSet(true);
                                sharedPreferencesManager.setUserBioShowMain(true);
                            }
                        }

                        if (isComingFromMainActivity) {
                            finish();
                        } else {

                            // We can skip bio, if there is no need
                            if (!Utilities.isNullOrEmpty(userProfile.getBio()) || welcomeSettings == null || welcomeSettings.getBioScreenMode() != 1) {
                                Utilities.showProgressDialog(ProfilePictureActivity.this);
                                // Welcome settings are fetched again before leaving, so the saved
                                // copy and the coin info are current when MainActivity starts.
                                repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                    @Override
                                    public void onError(APIError error) {
                                        Utilities.dismissProgressDialog();
                                        if (error != null) {
                                            if (error.getMessage() != null) {
                                                if (!isDestroyed()) {
                                                    Utilities.showToast(ProfilePictureActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onWelcomeSettings(@Nullable APIWelcomeSettings welcomeSettings) {
                                        Utilities.dismissProgressDialog();

                                        // Save it locally
                                        Utilities.saveWelcomeSettings(ProfilePictureActivity.this, welcomeSettings);
                                        // A null response is still passed to saveWelcomeSettings;
                                        // only the coin info update is skipped for it.
                                        if (welcomeSettings != null) {
                                            if (welcomeSettings.getCoinInfo() != null) {
                                                coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 43);
                                            }
                                        }

                                        // Don't ask about bio anymore
                                        sharedPreferencesManager.setUserBioSet(true);
                                        sharedPreferencesManager.setUserBioShowMain(true);

                                        Intent intent = new Intent(ProfilePictureActivity.this, MainActivity.class);
                                        // NEW_TASK with CLEAR_TASK drops the earlier activities
                                        // from the back stack, so back from MainActivity cannot
                                        // return to this flow.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                // Passes on the same isExistingUser flag this screen received.
                                Intent intent = new Intent(ProfilePictureActivity.this, ProfileBioActivity.class);
                                intent.putExtra("isExistingUser", isExistingUser);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        // Empty all references to selected uri and any old bitmap
                        // of newProfileImageURI
                        newProfileImageURI = null;
                        // Reset the image bitmap
                        imageViewProfilePicture.setImageBitmap(null);
                        // Hide the container
                        cardViewProfilePicture.setVisibility(View.GONE);
                        // Show the button
                        buttonSelectProfilePicture.setVisibility(View.VISIBLE);

                        // Show the warning text
                        Utilities.showDialogAndMaybeFinish(ProfilePictureActivity.this, warningMessage, false);
                    }
                }
            }

            @Override
            public void onError(@Nullable APIError error) {
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    // A missing or empty error message closes the dialog without any toast.
                    if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(ProfilePictureActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    /**
     * Intent extras are read after bind because they change the visibility of bound views.
     * INVISIBLE keeps the skip control's space in the layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (BuildConfig.APP.shouldSetStatusBarColorWhite()) {
            SystemUIExtensionsKt.applyStatusBar(this, getWindow(), R.color.white);
        }

        setContentView(R.layout.activity_profile_picture);

        ButterKnife.bind(this);

        initOnClicks();

        isComingFromMainActivity = getIntent().getBooleanExtra("isComingFromMainActivity", false);
        if (isComingFromMainActivity) {
            textViewSkip.setVisibility(View.INVISIBLE);
        }
        isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if (!isExistingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }
    }

    void selectPicture() {
        showSourceOptions();
    }

    /**
     * Marks the picture as not set but already shown, then routes by the cached
     * getBioScreenMode() value. A value of 0 marks the bio done and restarts at MainActivity with
     * a cleared task. Any other value, or no cached settings, opens ProfileBioActivity. Every
     * branch ends by finishing this screen.
     */
    void skipProfilePicture() {
        sharedPreferencesManager.setUserPictureSet(false);
        sharedPreferencesManager.setUserPictureShowMain(true);

        // Get welcome settings.
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        if (welcomeSettings != null) {

            // We can skip bio, if there is no need
            if (welcomeSettings.getBioScreenMode() == 0) {
                sharedPreferencesManager.setUserBioSet(true);
                sharedPreferencesManager.setUserBioShowMain(true);

                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(ProfilePictureActivity.this, ProfileBioActivity.class);
                intent.putExtra("isExistingUser", isExistingUser);
                startActivity(intent);
            }
        } else {

            Intent intent = new Intent(ProfilePictureActivity.this, ProfileBioActivity.class);
            intent.putExtra("isExistingUser", isExistingUser);
            startActivity(intent);
        }

        finish();
    }

    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Uploads only after a crop has produced newProfileImageURI. It first fetches the current
     * profile so the update sends up-to-date data, then caches the allowances and coin info from
     * the same response. Only then does it chain into updateUserProfilePicture, which shows its
     * own progress dialog.
     */
    void addProfilePicture() {

        if (newProfileImageURI != null) {

            Utilities.showProgressDialog(this);

            repository.getSelfProfile(new API.UserProfileListener() {
                @Override
                public void onProfileLoaded(@NonNull APIUserProfile userProfile,
                                      @NonNull APIMatchAllowance matchAllowance,
                                      @NonNull APIMessageAllowance messageAllowance,
                                      @NonNull APICoinInfo coinInfo,
                                      boolean isPremiumMatch,
                                      boolean isPremiumMessage,
                                      boolean isPremiumVoiceCall,
                                      boolean isRvsUser,
                                      @Nullable APIAccountConnections accountConnections) {
                    if (!isDestroyed()) {
                        ProfilePictureActivity.this.userProfile = userProfile;

                        // Save them locally
                        coinInfoManager.setMatchAllowance(matchAllowance);
                        coinInfoManager.setMessageAllowance(messageAllowance);
                        coinInfoManager.setCoinInfo(coinInfo, 42);
                        coinInfoManager.setHideProfileMatchButtons(isPremiumMatch);
                        coinInfoManager.setBlockNotifications(isPremiumMessage);
                        coinInfoManager.setMatchDeniedBecauseNoFilters(isPremiumVoiceCall);
                        com.lordavex.who.api.APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, ProfilePictureActivity.this);

                        updateUserProfilePicture();
                    }
                }

                @Override
                public void onError(@Nullable APIError error) {
                    try {
                        HashMap<String, String> extra = null;
                        if (error != null) {
                            extra = new HashMap<>();
                            extra.put("desc", error.getMessage());
                        }
                        // Logging has its own try block, so a failure there cannot stop the dialog
                        // from closing. extra stays null when no error object arrived.
                        diagnosticManager.logDiagnostic(6, extra);
                    } catch (Exception ignored) {
                    }
                    Utilities.dismissProgressDialog();
                    if (error != null) {
                        if (error.getMessage() != null) {
                            if (!isDestroyed()) {
                                Utilities.showToast(ProfilePictureActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                }
            });
        } else {
            Utilities.showToastResource(this, R.string.try_again_selecting_profile_picture, Toast.LENGTH_LONG);
        }
    }

    /**
     * Crop results are handled here. Every other request code goes to the latest capture listener,
     * and reaches super only when that listener reports it did not consume the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop matches neither branch, so any earlier selection and preview stay
            // in place.
            if (resultCode == RESULT_OK) {
                // Handle the success
                Uri resultUri = result.getUri();

                // Assign it for further updates
                newProfileImageURI = resultUri;

                // Glide decodes the preview at 120dp square in pixels instead of at the image's
                // full size.
                int profileImageSize = (int) Utilities.dpToPx(120, this);

                RequestOptions options = new RequestOptions().override(profileImageSize, profileImageSize);

                Glide.with(this).load(resultUri).apply(options).into(imageViewProfilePicture);
                // Swaps the select button for the preview card. The refusal path in
                // updateUserProfilePicture reverses this swap.
                cardViewProfilePicture.setVisibility(View.VISIBLE);
                buttonSelectProfilePicture.setVisibility(View.GONE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                Exception error = result.getError();

                FirebaseCrashlytics.getInstance().recordException(error);
                return;
            }
        } else {
            if (shutterResultListener != null) {
                try {
                    if (!shutterResultListener.onActivityResult(requestCode, resultCode, data)) {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception ex) {
                    Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * An empty grantResults, which happens when a request is interrupted, changes nothing. A
     * denial with no rationale to show means the system will not ask again, and only then does the
     * settings dialog appear. A grant resumes the capture that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case PERMISSION_REQ_ID_CAMERA: {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                showPermissionNeverAskDialog(false);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            takePictureFromCamera();
                        }
                    }
                    break;
                }
                case PERMISSION_REQ_ID_READ_EXTERNAL: {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ContextExtensionKt.shouldShowStoragePermissionRationale(this)) {
                                showPermissionNeverAskDialog(true);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            takePictureFromGallery();
                        }
                    }
                    break;
                }
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Views are compared by identity with the bound fields, so only the three registered in
     * initOnClicks trigger actions.
     */
    @Override
    public void onClick(View view) {

        if (view == buttonSelectProfilePicture) {

            selectPicture();

        } else if (view == textViewSkip) {

            skipProfilePicture();

        } else if (view == buttonAddProfilePicture) {

            addProfilePicture();

        }

    }

    /**
     * Back press never marks the picture as set. It only flags the picture as shown when reached
     * from the main screen, and marks the bio done when the cached getBioScreenMode() is 0. The
     * default back handling then runs.
     */
    @Override
    public void onBackPressed() {
        if (isComingFromMainActivity)
            sharedPreferencesManager.setUserPictureShowMain(true);

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        if (welcomeSettings != null) {

            // We can skip bio, if there is no need
            if (welcomeSettings.getBioScreenMode() == 0) {
                sharedPreferencesManager.setUserBioSet(true);
                sharedPreferencesManager.setUserBioShowMain(true);
            }
        }

        super.onBackPressed();
    }
}
