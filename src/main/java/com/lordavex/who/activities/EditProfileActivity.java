/*
 * Lets the user view and edit their profile. onCreate binds the views, fetches the profile through
 * the injected API, and fills the form and photo from the callback. A new photo comes from the
 * camera or gallery after a runtime permission check, goes through a crop screen, and the cropped
 * URI is kept in newProfileImageURI. The birthday comes from a date dialog capped at 18 years
 * before today. Nothing is sent until back is pressed: onBackPressed compares each field with the
 * loaded profile, and it uploads the profile and photo only when something changed.
 */
package com.lordavex.who.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.lordavex.who.R;
import com.lordavex.who.api.API;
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
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

@AndroidEntryPoint
public class EditProfileActivity extends Hilt_EditProfileActivity {
    final static String TAG = EditProfileActivity.class.getSimpleName();

    @Inject API repository;
    @Inject SharedPreferencesManager sharedPreferencesManager;
    @Inject DiagnosticManager diagnosticManager;
    @Inject CoinLimitInfoManager coinLimitInfoManager;

    // Permission
    private boolean isExternalStoragePermissionBeingAsked = false;
    private boolean isCameraPermissionBeingAsked = false;
    /**
     * The request codes route results in onRequestPermissionsResult; any other code falls through
     * to super.
     */
    private static final int PERMISSION_REQ_ID_READ_EXTERNAL = 82;
    private static final int PERMISSION_REQ_ID_CAMERA = 23;

    @BindView(R.id.editTextBio)
    EditText editTextBio;
    @BindView(R.id.textViewBioRemaining)
    TextView textViewBioRemaining;
    @BindView(R.id.editTextWorkTitle)
    EditText editTextWorkTitle;
    @BindView(R.id.editTextWorkCompany)
    EditText editTextWorkCompany;
    @BindView(R.id.editTextEducation)
    EditText editTextEducation;
    @BindView(R.id.textViewCopyID)
    TextView textViewCopyID;
    @BindView(R.id.editTextCopyID)
    EditText editTextCopyID;

    @BindView(R.id.button_back)
    AppCompatImageView buttonBack;

    /**
     * Used only for the remaining-count label; nothing here cuts the input, so a 520-character bio
     * shows -20.
     */
    final int maxCharForBio = 500;
    /**
     * Stays null until the profile request succeeds; onBackPressed checks for null before writing
     * edits into it.
     */
    private APIUserProfile userProfile;
    /**
     * Set only by a successful crop in onActivityResult; when it is non-null, back triggers an
     * upload even if no text changed.
     */
    private Uri newProfileImageURI = null;
    /**
     * Replaced on every camera or gallery pick, and kept so onActivityResult can pass non-crop
     * results to it.
     */
    private ShutterResultListener shutterResultListener;

    @BindView(R.id.profilePicture)
    ImageView profilePictureImageView;
    @BindView(R.id.profilePictureContainer)
    CardView profilePictureContainer;
    @BindView(R.id.editTextBirthday)
    EditText editTextBirthday;
    @BindView(R.id.editTextName)
    EditText editTextName;

    /**
     * Created by selectBirthday, updated by the date listener, and formatted for upload in
     * onBackPressed.
     */
    private Calendar calendar;
    /**
     * Set only after a date is actually picked, so an untouched birthday is never sent.
     */
    private boolean isBirthdaySelected = false;
    /**
     * Set when an upload fails, so the next back press uploads the already edited profile again.
     */
    private boolean profileUpdatePending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Turns off the translucent status bar and paints it white with dark icons, so the icons
        // stay readable on the white bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_editprofile);

        // Must follow setContentView, so the @BindView fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);

        // The request is asynchronous; the form is filled later, from its success callback.
        loadUserInfo();
        initOnClicks();
    }


    //region PERMISSION
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        switch (requestCode) {
            case PERMISSION_REQ_ID_CAMERA:
                // The request has finished, so the flag is cleared to allow a new one.
                isCameraPermissionBeingAsked = false;
                if (grantResults.length > 0) {
                    try {
                        // When permission is granted, the action the user chose continues from
                        // here, because the check method returned false and did nothing else. A
                        // denial with no rationale to show means the system will not ask again, so
                        // the dialog points the user to Settings. A denial that still has a
                        // rationale shows nothing.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            takePictureFromCamera();
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showPermissionNeverAskDialog(false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                break;
            case PERMISSION_REQ_ID_READ_EXTERNAL:
                // Same flow as the camera case, using the storage helpers for the rationale check.
                isExternalStoragePermissionBeingAsked = false;
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            takePictureFromGallery();
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ContextExtensionKt.shouldShowStoragePermissionRationale(this)) {
                            showPermissionNeverAskDialog(true);
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts one request
     * and returns false, and onRequestPermissionsResult opens the camera if the user grants it.
     */
    private boolean checkCameraPermission() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!isCameraPermissionBeingAsked){
                isCameraPermissionBeingAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQ_ID_CAMERA);
            }
            return false;
        } else
            return true;
    }

    /**
     * Mirrors checkCameraPermission for storage, using the ContextExtensionKt helpers for the
     * check and the request.
     */
    private boolean checkReadExternalStoragePermission(){
        // check read external storage
        if(!ContextExtensionKt.hasStoragePermission(this))
        {
            if (!isExternalStoragePermissionBeingAsked) {
                isExternalStoragePermissionBeingAsked = true;
                ContextExtensionKt.requestStoragePermission(this,PERMISSION_REQ_ID_READ_EXTERNAL);
            }
        } else
            return true;
        return false;
    }

    private boolean hasCamera() {
        // The "any" feature counts front, back and external cameras; without one, the camera
        // choice in selectPicture does nothing.
        return this.getPackageManager().hasSystemFeature("android.hardware.camera.any");
    }

    //endregion

    //region INIT
    private void initOnClicks(){

        // The card and the image inside it both open the same source picker.
        ViewExtensionsKt.setSingleOnClickListener(profilePictureContainer, v -> {
           selectPicture();
        });
        ViewExtensionsKt.setSingleOnClickListener(editTextCopyID, v -> {
            copyUserID();
        });

        ViewExtensionsKt.setSingleOnClickListener(editTextBirthday, v -> {
            selectBirthday();
        });

        ViewExtensionsKt.setSingleOnClickListener(profilePictureImageView, v -> {
            selectPicture();
        });

        ViewExtensionsKt.setSingleOnClickListener(buttonBack, v -> {
            onBackPressed();
        });
    }

    private void initUserInfo() {

        // The watcher is added before the setText calls below, so the label is already correct
        // when the stored bio is first shown. For example, a 120-character bio shows 380.
        editTextBio.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                textViewBioRemaining.setText( String.valueOf(maxCharForBio - s.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        editTextName.setText(userProfile.getName());
        editTextBio.setText(userProfile.getBio());
        editTextWorkTitle.setText(userProfile.getWorkTitle());
        editTextWorkCompany.setText(userProfile.getWorkCompany());
        editTextEducation.setText(userProfile.getEducation());
        // An age of 0 is treated as unset and leaves the field empty. Otherwise the birthday field
        // shows the age number, not a date.
        if(userProfile.getAge() != 0)
            editTextBirthday.setText(String.valueOf(userProfile.getAge()));


        // The saved photo is loaded only when a URL exists. It is decoded at a 120dp square so
        // Glide does not keep a full-size bitmap.
        if (!Utilities.isNullOrEmpty(userProfile.getPpImageUrl())) {
            int requiredSideSize = (int) Utilities.dpToPx(120, this);
            Glide.with(this)
                    .load(userProfile.getPpImageUrl())
                    .apply(new RequestOptions()
                            .override(requiredSideSize,
                                    requiredSideSize))
                    .into(profilePictureImageView);
            profilePictureImageView.setVisibility(View.VISIBLE);
        }

        // The overlay drawable is applied whether or not a photo was loaded.
        profilePictureImageView.setForeground(getResources().getDrawable(R.drawable.foreground_profile_photo));

        // The copy ID row shows only when the profile has one, with the value shown as the hint.
        if (userProfile.getSharedId() != null) {
            editTextCopyID.setHint(String.valueOf(userProfile.getSharedId()));

            textViewCopyID.setVisibility(View.VISIBLE);
            editTextCopyID.setVisibility(View.VISIBLE);
        }

    }
    private void loadUserInfo() {
        // The progress dialog is dismissed in both callbacks below.
        Utilities.showProgressDialog(this);
        repository.getSelfProfile(new API.UserProfileListener() {
            @Override
            public void onError(APIError error) {
                try {
                    // A failure is reported to diagnosticManager. Any exception from that call is
                    // swallowed so the dialog is still dismissed.
                    diagnosticManager.logDiagnostic(19, null);
                }catch (Exception ignored){ }
                Utilities.dismissProgressDialog();
                // The screen closes only when there is a message to show; an error with no message
                // leaves it open with empty fields.
                if (error != null && error.getMessage() != null && !isDestroyed()) {
                    Utilities.showToast(EditProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onProfileLoaded(final APIUserProfile user,
                          APIMatchAllowance matchAllowance,
                          APIMessageAllowance messageAllowance,
                          APICoinInfo coinInfo,
                          boolean isSoldCoins,
                          boolean isGoodAndInactive,
                          boolean isPurchased,
                          boolean isEthereumBased,
                          APIAccountConnections account_connections) {

                // Returns early when the activity is gone, so no views or dialogs are touched
                // after destroy.
                if (isDestroyed())
                    return;
                Utilities.dismissProgressDialog();

                // The fresh profile and allowance and coin state are cached before the form is
                // filled.
                Utilities.saveUserProfile(EditProfileActivity.this, user);
                coinLimitInfoManager.setMatchAllowance(matchAllowance);
                coinLimitInfoManager.setMessageAllowance(messageAllowance);
                coinLimitInfoManager.setCoinInfo(coinInfo, 1);
                coinLimitInfoManager.setSoldCoins(isSoldCoins);
                coinLimitInfoManager.setGoodAndInactive(isGoodAndInactive);
                coinLimitInfoManager.setPurchased(isPurchased);

                // Must be assigned before initUserInfo, which reads it.
                EditProfileActivity.this.userProfile = user;

                initUserInfo();

                APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, EditProfileActivity.this);
            }
        });
    }

    //endregion

    //region INPUT SECTION

    private void showAlertDialog(String text) {

        // The dialog's only button has no listener, so tapping it just closes the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(text);
        dialogBuilder.setNeutralButton(getResources().getString(R.string.confirm), null);

        Utilities.logDebugMessage(TAG, "Showing alert dialog: " + text);
        dialogBuilder.create().show();
    }

    /**
     * Shown after a permanent denial; isGalleryPermission chooses between the storage and camera
     * messages.
     */
    private void showPermissionNeverAskDialog(boolean isGalleryPermission) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.error_cap);
        if (isGalleryPermission)
            alertDialogBuilder.setMessage(R.string.gallery_permission_rational);
        else
            alertDialogBuilder.setMessage(R.string.permission_camera_go_to_settings);

        // Not cancelable, so the user must pick Settings or later.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens this app's details screen in system Settings, where permissions can be
                // changed by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Takes the path of the captured or chosen image and launches the crop screen. The source is
     * wrapped as croppedFileUri, and the output goes to a new file from createCroppedImageFile. If
     * that file cannot be made, it shows a toast and no crop starts. The crop result comes back
     * through onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void handlePickedImage(String imagePath) {
        try{
            String croppedImagePath = Utilities.createCroppedImageFile(this);
            if (croppedImagePath == null)
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            else{
                File croppedFile = new File(imagePath);
                Uri croppedFileUri = Uri.fromFile(croppedFile);
                Uri outputFileUri = Uri.fromFile(new File(croppedImagePath));
                // Launched from this activity, so the result returns to this activity's
                // onActivityResult.
                CropImage.activity(croppedFileUri)
                        .d(true)
                        .setAspectRatio(1, 1)
                        .c(false)
                        .g(true)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .j(300, 300)
                        .i(0f)
                        .setActivityTitle(getString(R.string.crop))
                        .setOutputUri(outputFileUri)
                        .start(this);
            }
        } catch (Exception e) {
            // Any failure while preparing the crop is logged to Crashlytics and shown as a generic
            // error toast.
            FirebaseCrashlytics.getInstance().recordException(e);
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    }

    private void takePictureFromCamera() {

        // Stores the returned listener so onActivityResult can forward the capture result to it.
        // onError shows an error toast. onComplete passes the result's string to
        // handlePickedImage as the image path, but only while the activity is alive.
        shutterResultListener = Shutter.with(this)
                .takePhoto()
                .e()
                .snap(new ShutterResultCallback() {
                    @Override
                    public void onError(String from, Throwable error) {
                        Utilities.showToastResource(EditProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete(ShutterResult shutterResult) {
                        if (!isDestroyed()) {
                            try {
                                handlePickedImage(shutterResult.getAbsolutePath());
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Utilities.showToastResource(EditProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    private void takePictureFromGallery() {
        // Same as the camera flow, but builds a gallery request; the result callbacks behave the
        // same way.
        shutterResultListener = Shutter.with(this)
                .getPhotoFromGallery()
                .f()
                .pick(new ShutterResultCallback() {
                    @Override
                    public void onError(String from, Throwable error) {
                        Utilities.showToastResource(EditProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete(ShutterResult shutterResult) {
                        if (!isDestroyed()) {
                            try {
                                handlePickedImage(shutterResult.getAbsolutePath());
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Utilities.showToastResource(EditProfileActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });

    }

    /**
     * Shares the copy ID as plain text through the system chooser. Nothing happens when the
     * profile has no user ID.
     */
    void copyUserID() {
        if (userProfile.getUid() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(userProfile.getSharedId()));
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
        }
    }

    void selectPicture() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Item 0 is the camera and item 1 is the gallery; item 2, cancel, has no branch and just
        // closes the list. When a permission is missing, the check starts a request, and the pick
        // then continues from onRequestPermissionsResult.
        builder.setTitle(R.string.please_select)
                .setItems(new String[]{getString(R.string.open_camera), getString(R.string.choose_from_gallery), getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) { // Open Camera
                                    if (hasCamera() && checkCameraPermission())
                                        takePictureFromCamera();
                                }
                                else if (which == 1){ // Open Gallery
                                    if (checkReadExternalStoragePermission())
                                        takePictureFromGallery();
                                }
                            }
                        });
        builder.show();
    }


    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The date is written into the calendar from selectBirthday, so onBackPressed can
            // format it later.
            if(calendar != null){
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The date is formatted in US locale for calculateAge, and the field shows
                // whatever that returns. For example, picking the 15th day of month index 2 in
                // 2000 passes "03/15/2000", because monthOfYear starts at 0.
                String myFormat = "MM/dd/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                String birthday =  Utilities.calculateAge(sdf.format(calendar.getTime()));
                editTextBirthday.setText(birthday);
                isBirthdaySelected = true;
            }
        }

    };

     void selectBirthday() {
        // A popular user's birthday is locked: no dialog opens.
        if(userProfile == null || userProfile.isPopular())
            return;
        // The calendar starts at now minus 18 years. That point is both the first date shown and
        // the latest date allowed, so a user can only pick a date at least 18 years ago. The
        // current time of day stays in the calendar but is dropped at upload.
        this.calendar = Calendar.getInstance();
        if(calendar != null) {
            calendar.add(Calendar.YEAR, -18);
            DatePickerDialog pd = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme,date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            pd.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            // Asks for the spinner layout instead of the calendar grid.
            pd.getDatePicker().setCalendarViewShown(false);
            pd.show();
        }
    }

    //endregion

    //region ACTIVITY RESULTS

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop results are handled first; every other request code goes to the Shutter listener.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The value from the crop result is kept for upload and previewed at the same
                // 120dp square size as the saved photo.
                newProfileImageURI = result.getUri();

                int requiredSideSize = (int) Utilities.dpToPx(120, this);
                Glide.with(this)
                        .load(newProfileImageURI)
                        .apply(new RequestOptions()
                                .override(requiredSideSize, requiredSideSize))
                        .into(profilePictureImageView);
                profilePictureImageView.setVisibility(View.VISIBLE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                Exception error = result.getError();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        } else if (shutterResultListener != null) {
            try {
                if (!shutterResultListener.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception ignored) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            }
        }
    }
    //endregion

    @Override
    public void onBackPressed() {
        // Each text field is compared with the loaded profile. An empty field is turned into null,
        // so a cleared field matches a stored null.
        boolean didUserChangedProfile = false;
        String editTextNameString = editTextName.getText().toString();
        if(editTextNameString.isEmpty()) editTextNameString = null;
        // The name is also skipped when empty, so a blank name never replaces the stored one.
        if( (userProfile != null) &&
                (editTextNameString != null) &&
                (!Objects.equals(userProfile.getName(), editTextNameString)) ) {

            // The trimmed text is what gets stored in the profile.
            userProfile.setName(editTextName.getText().toString().trim());
            didUserChangedProfile = true;
        }

        String editTextBioString = editTextBio.getText().toString();
        if(editTextBioString.isEmpty()) editTextBioString = null;
        // Unlike the name, a cleared bio counts as a change. For example, with a stored "hi" and
        // an empty field, null differs from "hi", so setBio("") runs.
        if ((userProfile != null) &&
                (!Objects.equals(userProfile.getBio(), editTextBioString)) ) {
            userProfile.setBio(editTextBio.getText().toString().trim());
            // The bio-set flag is raised whenever the bio differs, even when it was cleared.
            sharedPreferencesManager.setUserBioSet(true);
            didUserChangedProfile = true;
        }

        String editTextWorkTitleString = editTextWorkTitle.getText().toString();
        if(editTextWorkTitleString.isEmpty()) editTextWorkTitleString = null;

        if ((userProfile != null) &&
                (!Objects.equals(userProfile.getWorkTitle(), editTextWorkTitleString)) ) {
            userProfile.setWorkTitle(editTextWorkTitle.getText().toString().trim());
            didUserChangedProfile = true;
        }

        String editTextWorkCompanyString = editTextWorkCompany.getText().toString();
        if(editTextWorkCompanyString.isEmpty()) editTextWorkCompanyString = null;

        if ((userProfile != null) &&
                (!Objects.equals(userProfile.getWorkCompany(), editTextWorkCompanyString)) ) {
            userProfile.setWorkCompany(editTextWorkCompany.getText().toString().trim());
            didUserChangedProfile = true;
        }

        String editTextEducationString = editTextEducation.getText().toString();
        if(editTextEducationString.isEmpty()) editTextEducationString = null;

        if ((userProfile != null) &&
                (!Objects.equals(userProfile.getEducation(), editTextEducationString)) ) {
            userProfile.setEducation(editTextEducation.getText().toString().trim());
            didUserChangedProfile = true;
        }

        if (isBirthdaySelected) {
            // The picked day is sent as midnight UTC on that same date, so the local zone cannot
            // shift it.
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
            myFormat.setTimeZone(tz);
            String dateString = null;
            if (calendar != null) {
                Calendar utcDay = Calendar.getInstance(tz);
                utcDay.clear();
                utcDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dateString = myFormat.format(utcDay.getTime());
                Utilities.logDebugMessage(TAG, "birthday: "+ dateString);
            }

            // The birthday is sent only when the new string differs from the stored value.
            if ((userProfile != null) &&
                    !Objects.equals(userProfile.getBirthday(), dateString)) {

                userProfile.setBirthday(dateString);
                didUserChangedProfile = true;
            }
        }

        // Uploads when any field changed, a new photo was cropped or an earlier upload failed;
        // otherwise back behaves as usual.
        if (didUserChangedProfile || newProfileImageURI != null || profileUpdatePending) {
            Utilities.showProgressDialog(this);

            Bitmap bitmap = null;
            try {
                if(newProfileImageURI != null) {
                    // The cropped image is decoded into a bitmap. On an IOException the bitmap
                    // stays null, the profile is sent without a photo, and the picture-set flag is
                    // not raised.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), newProfileImageURI);
                    sharedPreferencesManager.setUserPictureSet(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            }

            // Sends the same profile object that was changed above, along with the bitmap.
            repository.updateUserProfile(userProfile, bitmap, new API.UpdateProfileListener() {
                @Override
                public void onError(APIError error) {
                    profileUpdatePending = true;
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        // With no message to show, the error leaves the screen open and silent, so
                        // the user can press back to retry.
                        if (error != null && error.getMessage() != null && !error.getMessage().isEmpty())
                            Utilities.showToast(EditProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onProfileUpdated(final APIUserProfile user, final String infoText) {
                    profileUpdatePending = false;
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();

                        // The server's copy of the profile is cached. An info text is shown
                        // through a dialog; otherwise the screen returns RESULT_OK and closes.
                        Utilities.saveUserProfile(EditProfileActivity.this, user);
                        if(!Utilities.isNullOrEmpty(infoText)){
                            Utilities.showDialogAndMaybeFinish(EditProfileActivity.this, infoText, false);
                        }else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            });
        } else {
            super.onBackPressed();
        }

    }
}
