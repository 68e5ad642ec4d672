/*
 * Runs the profile picture step: the user picks an image from the camera or gallery through the
 * shutter_android picker, crops it to a square, previews it, and then either uploads it or skips
 * the step. Picking first checks the runtime permission; when it is missing, the request goes out
 * with code 23 or 82, and onRequestPermissionsResult restarts the pick once it is granted. Picker
 * results come back through onActivityResult, which forwards them to pickerHandler, while the crop
 * screen's result (code 203) sets selectedPictureUri. Submitting refreshes the user session, then
 * uploads, then sets progress flags in AppPreferences and routes to ProfileBioActivity,
 * MainActivity or back, depending on comingFromMain and the app config's profile bio mode.
 */
package com.galderio.meet.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.levibostian.shutter_android.a;
import com.levibostian.shutter_android.b.c_2;
import com.levibostian.shutter_android.b.d_2;
import com.levibostian.shutter_android.b.e_2;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galderio.meet.R;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.DeviceInfo;
import com.galderio.meet.data.SessionToken;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Acts as the click listener for all three clickable views and tells them apart by view identity
 * in onClick.
 */
public class ProfilePictureActivity extends Activity implements View.OnClickListener {
    /**
     * The six view fields below are filled by ButterKnife.bind in onCreate and stay null until
     * then.
     */
    @BindView(R.id.imageViewProfilePicture)
    ImageView imageViewProfilePicture;
    @BindView(R.id.buttonSelectProfilePicture)
    ImageButton buttonSelectProfilePicture;
    @BindView(R.id.textViewSkip)
    TextView textViewSkip;
    @BindView(R.id.cardViewProfilePicture)
    CardView cardViewProfilePicture;
    @BindView(R.id.linearLayoutSignUpProgress)
    LinearLayout linearLayoutSignUpProgress;
    @BindView(R.id.buttonAddProfilePicture)
    Button buttonAddProfilePicture;

    /**
     * Set only from the user session returned in submitProfilePicture, so uploadPicture and its
     * bio check depend on that call having run first.
     */
    private UserProfile currentUser;
    /**
     * Uri of the cropped image: non-null only after a successful crop, cleared again when the
     * server rejects the picture, and required by submitProfilePicture.
     */
    private Uri selectedPictureUri = null;

    /**
     * The picker most recently started by pickFromCamera or pickFromGallery; onActivityResult
     * passes every non-crop result to it.
     */
    private d_2 pickerHandler;

    /**
     * True when opened with isComingFromMainActivity; it hides the skip link and makes a
     * successful upload simply finish instead of routing onward.
     */
    private boolean comingFromMain;
    /**
     * Read from isExistingUser, defaulting to true; false shows the sign-up progress bar, and the
     * value is passed on to ProfileBioActivity.
     */
    private boolean existingUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops translucency and lets the window draw the status bar background, so the colour set
        // below is the one shown.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Light status bar icons need API 23, so only there does the bar turn white with dark
        // icons; older versions, which cannot darken the icons, get a dark colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhiteBg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorYellowDark3));
        }

        setContentView(R.layout.activity_profile_picture);
        // bind view
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, which itself needs the layout set above; before binding
        // the view fields are null and setOnClickListener would throw.
        setupClickListeners();

        // A missing extra counts as false, so the skip link shows by default; INVISIBLE keeps its
        // space in the layout.
        comingFromMain = getIntent().getBooleanExtra("isComingFromMainActivity", false);
        if (comingFromMain) {
            textViewSkip.setVisibility(View.INVISIBLE);
        }

        // The default here is true, unlike the extra above, so only an explicit false marks a new
        // sign-up.
        existingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if (!existingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns true only when CAMERA is already granted; otherwise it asks for it with request code
     * 23 and returns false, and onRequestPermissionsResult starts the camera pick after a grant.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Request permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    23);

            return false;
        }

        return true;
    }

    /**
     * Same pattern as checkCameraPermission, for READ_EXTERNAL_STORAGE with request code 82; a
     * later grant starts the gallery pick.
     */
    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    82);

            return false;
        }

        return true;
    }

    /**
     * Opens the crop screen for the local file at imagePath, also giving the builder a uri for the
     * path from AppUtils.getCroppedImagePath; onActivityResult handles the outcome under code 203.
     */
    private void startCrop(String imagePath) {
        try {
            String profilePicturePath = AppUtils.getCroppedImagePath(this);
            // With no path, the crop is never started and the user only sees the generic error
            // toast.
            if (profilePicturePath == null) {
                AppUtils.showToast(this,
                        R.string.message_error_unknown,
                        Toast.LENGTH_SHORT);

                return;
            }
            // Both uris are file uris built from plain paths; every builder setting is applied
            // before l(this), the final call, which receives this activity.
            CropImage.b_2 cropBuilder = CropImage.a(Uri.fromFile(new File(imagePath)));
            cropBuilder.d(true);
            cropBuilder.e(1, 1);
            cropBuilder.c(false);
            cropBuilder.g(true);
            cropBuilder.h(CropImageView.d_2.ON);
            cropBuilder.j(300, 300);
            cropBuilder.i(0.0f);
            cropBuilder.f(getString(R.string.button_label_done));
            cropBuilder.k(Uri.fromFile(new File(profilePicturePath)));
            cropBuilder.l(this);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            AppUtils.showToast(this,
                    R.string.message_error_unknown,
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Accepts any camera, front or back; without one, choosing the camera option in
     * showPictureSourceDialog does nothing.
     */
    private boolean hasCameraFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private void setupClickListeners() {
        buttonSelectProfilePicture.setOnClickListener(this);
        textViewSkip.setOnClickListener(this);
        buttonAddProfilePicture.setOnClickListener(this);
    }

    /**
     * Shown after a denial that allows no rationale. It is not cancelable, so the user must choose
     * OK, which opens this app's settings page, or Not now, which only dismisses it.
     */
    private void showPermissionDeniedDialog(boolean isStoragePermission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.label_permission_required);

        if (isStoragePermission) {
            builder.setMessage(R.string.message_storage_permission_not_granted);
        } else {
            builder.setMessage(R.string.message_camera_permission_not_granted);
        }

        builder.setCancelable(false);

        builder.setPositiveButton(R.string.button_label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Take user to settings page
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                // NEW_TASK starts the system settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(R.string.button_label_not_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Item indexes follow the array order: 0 camera, 1 gallery, 2 cancel; cancel has no branch and
     * only closes the list.
     */
    private void showPictureSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.label_select_picture_mode)
                .setItems(new String[]{getString(R.string.label_picture_options_camera), getString(R.string.label_picture_options_gallery), getString(R.string.label_picture_options_cancel)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    // A permission check happens only when a camera exists; a
                                    // missing permission defers the pick to
                                    // onRequestPermissionsResult.
                                    if (hasCameraFeature()) {
                                        if (checkCameraPermission()) {
                                            pickFromCamera();
                                        }
                                    }
                                } else if (which == 1) {
                                    if (checkStoragePermission()) {
                                        pickFromGallery();
                                    }
                                }
                            }
                        });
        builder.show();
    }

    /**
     * Builds a request with a.a(this).i(), registers a callback on it and keeps it in
     * pickerHandler so onActivityResult can forward results. The callback's a shows the generic
     * error, and its b passes shutterResult.a() to startCrop as the image path.
     */
    private void pickFromCamera() {
        e_2 cameraRequest = a.a(this).i();
        cameraRequest.f();
        cameraRequest.e(new c_2() {
            @Override
            public void a(String message, Throwable exception) {
                AppUtils.showToast(ProfilePictureActivity.this,
                        R.string.message_error_unknown,
                        Toast.LENGTH_SHORT);
            }

            @Override
            public void b(com.levibostian.shutter_android.d.a shutterResult) {
                // The result can arrive after the activity is gone, so the crop starts only while
                // the activity still exists.
                if (!isDestroyed()) {
                    try {
                        startCrop(shutterResult.a());
                    } catch (Exception ex) {
                        AppUtils.showToast(ProfilePictureActivity.this, R.string.message_error_unknown, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        // Stored after the callback is set; a later pick replaces it, so only the newest picker
        // receives forwarded results.
        pickerHandler = cameraRequest;
    }

    /**
     * Same flow as pickFromCamera, but the request comes from a.a(this).e().
     */
    private void pickFromGallery() {
        com.levibostian.shutter_android.b.a galleryRequest = a.a(this).e();
        galleryRequest.f();
        galleryRequest.e(new c_2() {
            @Override
            public void a(String message, Throwable exception) {
                AppUtils.showToast(ProfilePictureActivity.this,
                        R.string.message_error_unknown,
                        Toast.LENGTH_SHORT);
            }

            @Override
            public void b(com.levibostian.shutter_android.d.a shutterResult) {
                if (!isDestroyed()) {
                    try {
                        startCrop(shutterResult.a());
                    } catch (Exception ex) {
                        AppUtils.showToast(ProfilePictureActivity.this, R.string.message_error_unknown, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        pickerHandler = galleryRequest;
    }

    /**
     * Decodes the cropped image behind selectedPictureUri and uploads it for currentUser; the
     * progress dialog shown here stays up until a callback hides it.
     */
    private void uploadPicture() {
        AppUtils.showProgressDialog(this);

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedPictureUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every UI step in these callbacks is guarded by isDestroyed, because the upload can
        // finish after the screen has closed.
        ApiClient.getInstance(this).uploadProfilePicture(currentUser, bitmap, new ApiClient.ProfilePictureUploadCallback() {
            @Override
            public void onError(ApiResponse response) {
                // Error
                if (!isDestroyed()) {
                    AppUtils.hideProgressDialog();

                    // Only a non-empty server message is shown; otherwise the error is silent once
                    // the dialog is hidden.
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showToastMessage(ProfilePictureActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile user, String errorMessage) {
                // Success
                if (!isDestroyed()) {
                    AppUtils.hideProgressDialog();

                    // update local user profile
                    AppUtils.saveUserProfile(ProfilePictureActivity.this, user);

                    // a non-empty message means the picture was not accepted
                    if (!AppUtils.isNullOrEmpty(errorMessage)) {
                        // could be an error. If the server has a message,
                        // show it to user
                        // Clear the selected picture
                        selectedPictureUri = null;
                        // Undoes the preview set up after cropping (empty image, hidden card,
                        // select button back), so the user must pick again before submitting.
                        imageViewProfilePicture.setImageBitmap(null);
                        cardViewProfilePicture.setVisibility(View.GONE);
                        buttonSelectProfilePicture.setVisibility(View.VISIBLE);

                        AppUtils.showMessageDialog(ProfilePictureActivity.this, errorMessage, false);
                        // Returning here skips every flag and navigation step below and leaves the
                        // user on this screen.
                        return;
                    } else {
                        // update app preference to reflect profile picture is
                        // set
                        AppPreferences.getInstance(ProfilePictureActivity.this).setProfilePictureAdded(true);
                        // Both picture flags are set only for an accepted picture.
                        AppPreferences.getInstance(ProfilePictureActivity.this).setProfilePictureStepCompleted(true);
                    }

                    AppConfig appConfig = AppUtils.getAppConfig(ProfilePictureActivity.this);

                    if (appConfig != null) {
                        // Bio mode 0 counts the bio step as done right away, which also completes
                        // sign-up; other modes, or a missing config, leave those flags alone here.
                        if (appConfig.getProfileBioMode() == 0) {
                            AppPreferences.getInstance(ProfilePictureActivity.this).setProfileBioStepCompleted(true);
                            AppPreferences.getInstance(ProfilePictureActivity.this).setSignUpFlowCompleted(true);
                        }
                    }

                    // From the main screen the step ends here. Otherwise the bio decides: mode 1
                    // with an empty bio goes to ProfileBioActivity, and anything else refetches
                    // the config and opens MainActivity. For example, mode 2 with an empty bio and
                    // mode 1 with a bio both take the refetch path.
                    if (comingFromMain) {
                        finish();
                    } else {
                        // currentUser is the session user loaded before the upload, not the user
                        // returned by it.
                        if (AppUtils.isNullOrEmpty(currentUser.getBio()) && appConfig != null) {
                            if (appConfig.getProfileBioMode() == 1) {
                                Intent intent = new Intent(ProfilePictureActivity.this, ProfileBioActivity.class);
                                intent.putExtra("isExistingUser", existingUser);
                                startActivity(intent);
                                finish();
                                return;
                            }
                        }

                        // If not coming from main activity then
                        // get the app config and go back to
                        // main activity
                        AppUtils.showProgressDialog(ProfilePictureActivity.this);

                        // The fetched config is saved and, when it carries a session config,
                        // pushed into UserSession before MainActivity starts.
                        ApiClient.getInstance(ProfilePictureActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                            @Override
                            public void onError(ApiResponse response) {
                                AppUtils.hideProgressDialog();

                                // Only the toast is guarded by isDestroyed; the dialog is hidden
                                // in either case.
                                if (response != null && response.getMessage() != null && !isDestroyed()) {
                                    AppUtils.showToastMessage(ProfilePictureActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                                }
                            }

                            @Override
                            public void onSuccess(AppConfig appConfig) {
                                AppUtils.hideProgressDialog();

                                // update app config
                                AppUtils.saveAppConfig(ProfilePictureActivity.this, appConfig);

                                if (appConfig != null && appConfig.getSessionConfig() != null) {
                                    UserSession.getInstance().setSessionConfig(appConfig.getSessionConfig());
                                }

                                // Reaching MainActivity this way always marks bio and sign-up
                                // complete, whatever the bio mode.
                                AppPreferences.getInstance(ProfilePictureActivity.this).setProfileBioStepCompleted(true);
                                AppPreferences.getInstance(ProfilePictureActivity.this).setSignUpFlowCompleted(true);

                                Intent intent = new Intent(ProfilePictureActivity.this, MainActivity.class);
                                // flags below clears the back stack and puts main on it
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Package-private entry points that onClick calls for each button.
     */
    void openPictureOptions() {
        showPictureSourceDialog();
    }

    /**
     * Marks the picture step complete without a picture, then moves on. Bio mode 0 finishes
     * sign-up and opens MainActivity on a fresh task, while a missing config or any other mode
     * opens ProfileBioActivity.
     */
    void skipProfilePicture() {
        // Save new user profile
        AppPreferences.getInstance(this).setProfilePictureAdded(false);
        AppPreferences.getInstance(this).setProfilePictureStepCompleted(true);

        AppConfig appConfig = AppUtils.getAppConfig(this);

        if (appConfig != null) {
            if (appConfig.getProfileBioMode() == 0) {
                AppPreferences.getInstance(this).setProfileBioStepCompleted(true);
                AppPreferences.getInstance(this).setSignUpFlowCompleted(true);

                Intent intent = new Intent(this, MainActivity.class);
                // flags below clears the back stack and puts main on it
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                finish();
                return;
            }
        }

        Intent intent = new Intent(this, ProfileBioActivity.class);
        intent.putExtra("isExistingUser", existingUser);
        startActivity(intent);
        finish();
    }

    /**
     * Requires a cropped picture. It refreshes the user session first, stores its tokens in
     * UserSession and persists the access token, and only then calls uploadPicture, which reads
     * the currentUser set in that callback.
     */
    void submitProfilePicture() {
        if (selectedPictureUri != null) {
            AppUtils.showProgressDialog(this);

            ApiClient.getInstance(this).fetchUserSession(new ApiClient.UserSessionCallback() {
                @Override
                public void onError(ApiResponse response) {
                    // Error
                    try {
                        // param stays null when there is no response, so the event is then logged
                        // without a description.
                        HashMap<String, Object> param = null;
                        if (response != null) {
                            param = new HashMap<>();
                            param.put("desc", response.getMessage());
                        }
                        // Analytics failures are swallowed so they cannot stop the progress dialog
                        // below from being hidden.
                        Analytics.getInstance().logEvent(6, param);
                    } catch (Exception ignored) {
                    }

                    AppUtils.hideProgressDialog();

                    if (response != null && response.getMessage() != null && !isDestroyed()) {
                        AppUtils.showToastMessage(ProfilePictureActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onSuccess(UserProfile user, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean isPushDisplay, boolean isPushNotch) {
                    // Success
                    if (!isDestroyed()) {
                        currentUser = user;

                        UserSession userSession = UserSession.getInstance();
                        userSession.setSessionToken(sessionToken);
                        userSession.setDeviceInfo(deviceInfo);
                        userSession.setAccessToken(accessToken);
                        userSession.setPushDisplay(isPushDisplay);
                        userSession.setPushNotch(isPushNotch);

                        // Persisted in addition to the in-memory copy held by UserSession.
                        AppConfig.saveAccessToken(accessToken, ProfilePictureActivity.this);

                        uploadPicture();
                    }
                }
            });
        } else {
            // No picture has been cropped yet, so nothing is sent and no dialog is shown.
            AppUtils.showToast(this, R.string.validation_error_profile_picture_mandatory, Toast.LENGTH_LONG);
        }
    }

    /**
     * Results come from two sources: the crop screen (code 203), handled completely here, and
     * everything else, which is forwarded to pickerHandler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the crop screen
        if (requestCode == 203) {
            // Parsed before resultCode is checked, because both the success and the error branch
            // read it.
            CropImageView.b_2 result = CropImage.b(data);

            if (resultCode == RESULT_OK) {
                selectedPictureUri = result.g();
                // 120dp converted to pixels and used for both sides, so Glide loads a square
                // preview.
                int width = (int) AppUtils.dpToPx(120.0f, this);
                Glide.with(this)
                        .load(selectedPictureUri)
                        .apply(new RequestOptions().override(width, width)).into(imageViewProfilePicture);

                // The rejection path in uploadPicture reverses exactly this swap.
                cardViewProfilePicture.setVisibility(View.VISIBLE);
                buttonSelectProfilePicture.setVisibility(View.GONE);
            } else if (resultCode == 204) {
                AppUtils.showToast(this, R.string.message_error_unknown, Toast.LENGTH_SHORT);

                Exception error = result.c();
                FirebaseCrashlytics.getInstance().recordException(error);
            }

            // Returning here keeps crop results away from pickerHandler.
            return;
        }
        if (pickerHandler != null) {
            try {
                // The picker reports whether it used the result, and unused results go to super;
                // exceptions from the picker become the generic error toast.
                if (!pickerHandler.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception ex) {
                AppUtils.showToast(this, R.string.message_error_unknown, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The codes match checkCameraPermission (23) and checkStoragePermission (82); an empty
        // grantResults array means the request was cancelled, and nothing happens.
        switch (requestCode) {
            case 23: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // When Android says no rationale should be shown after a denial,
                            // further requests will not prompt, so the dialog points the user to
                            // settings; otherwise the denial passes silently.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                showPermissionDeniedDialog(false);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // A grant resumes the pick the user originally chose.
                            pickFromCamera();
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }

                return;
            }
            case 82: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showPermissionDeniedDialog(true);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            pickFromGallery();
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }

                return;
            }
        }

        // Only request codes not handled above reach super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs before the default back action closes the screen. Coming from the main screen marks the
     * picture step done, and bio mode 0 completes bio and sign-up in every case.
     */
    @Override
    public void onBackPressed() {
        if (comingFromMain) {
            AppPreferences.getInstance(this).setProfilePictureStepCompleted(true);
        }

        AppConfig appConfig = AppUtils.getAppConfig(this);

        if (appConfig != null) {
            if (appConfig.getProfileBioMode() == 0) {
                AppPreferences.getInstance(this).setProfileBioStepCompleted(true);
                AppPreferences.getInstance(this).setSignUpFlowCompleted(true);
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so only the three views registered in setupClickListeners
        // trigger an action.
        if (view == buttonSelectProfilePicture) {
            openPictureOptions();
        } else if (view == textViewSkip) {
            skipProfilePicture();
        } else if (view == buttonAddProfilePicture) {
            submitProfilePicture();
        }
    }
}
