/*
 * Lets the user edit their profile: on start it fetches the profile from the server and fills the
 * form, and pressing back compares each field with the loaded UserProfile and uploads any change
 * before closing. A new picture comes from a picker request held in pendingPicker. Its file path
 * is cropped through CropImage, and the output Uri waits in pictureUri until back is pressed.
 * Permission checks ask once and resume the pick from onRequestPermissionsResult when access is
 * granted. The profile field stays null until the fetch succeeds, so the back-press diff depends
 * on that load finishing first.
 */
package com.galderio.meet.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class EditProfileActivity extends Activity implements View.OnClickListener {
    final static String TAG = EditProfileActivity.class.getSimpleName();
    @BindView(R.id.editTextBio)
    EditText editTextBio;
    @BindView(R.id.textViewBioRemaining)
    TextView textViewBioRemaining;

    /**
     * Set while a storage request is outstanding, so hasStoragePermission asks only once;
     * onRequestPermissionsResult clears it for code 82.
     */
    private boolean storagePermissionRequested = false;
    /**
     * Same guard for the camera request, cleared for code 23.
     */
    private boolean cameraPermissionRequested = false;

    /**
     * Output Uri of the last successful crop; when non-null, onBackPressed uploads a picture even
     * if no text field changed.
     */
    private Uri pictureUri = null;
    /**
     * True only after dateSetListener stores a date; until then onBackPressed never touches the
     * birthday.
     */
    private boolean birthdayChanged = false;

    /**
     * True after an upload fails, so the next back press uploads the already edited profile again.
     */
    private boolean profileUpdatePending = false;

    /**
     * Created afresh in showDatePicker and written by dateSetListener; null until the picker is
     * first opened.
     */
    private Calendar birthdayCalendar;

    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextWorkTitle)
    EditText editTextWorkTitle;
    @BindView(R.id.editTextWorkCompany)
    EditText editTextWorkCompany;
    @BindView(R.id.editTextEducation)
    EditText editTextEducation;

    @BindView(R.id.editTextBirthday)
    EditText editTextBirthday;


    @BindView(R.id.editTextCopyID)
    EditText editTextCopyID;

    @BindView(R.id.profilePictureImageView)
    ImageView profilePictureImageView;

    @BindView(R.id.textViewCopyID)
    TextView textViewCopyID;
    @BindView(R.id.profilePictureContainer)
    CardView profilePictureContainer;

    /**
     * Null until loadProfile's success callback assigns it; onBackPressed skips every field update
     * while it is null.
     */
    private UserProfile profile;

    /**
     * Last picker request started; onActivityResult hands it every non-crop result. Both request
     * types assigned here are d_2 subtypes.
     */
    private d_2 pendingPicker;

    /**
     * Returns true only if CAMERA is already granted. Otherwise it sends request 23 (unless one is
     * pending) and returns false so the caller stops. A later grant starts pickFromCamera from
     * onRequestPermissionsResult.
     */
    private boolean hasCameraPermission() {
        boolean result = true;

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if (cameraPermissionRequested == false) {
                cameraPermissionRequested = true;

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 23);
            }

            result = false;
        }

        return result;
    }

    /**
     * Same pattern as hasCameraPermission for READ_EXTERNAL_STORAGE with request code 82; a grant
     * resumes with pickFromGallery.
     */
    private boolean hasStoragePermission() {
        boolean result = true;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (storagePermissionRequested == false) {
                storagePermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 82);
            }
            result = false;
        }

        return result;
    }

    /**
     * Takes a file path, not a Uri string, and wraps it with Uri.fromFile. It launches the crop
     * screen, writing to a path from AppUtils.createCropOutputPath, and the result returns to
     * onActivityResult as request 203.
     */
    private void startCrop(String imageUri) {
        try {
            String outputFilePath = AppUtils.createCropOutputPath(this);
            // Without an output path there is nowhere to write the crop, so only a toast is shown.
            if (outputFilePath == null) {
                AppUtils.showToast(this, R.string.unexpected_error, Toast.LENGTH_SHORT);
            } else {
                CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(imageUri)));

                builder.d(true);
                builder.e(1, 1);
                builder.c(false);
                builder.g(true);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.j(300, 300);
                builder.i(0.0f);
                builder.f(getString(R.string.text_filter));
                builder.setOutputUri(Uri.fromFile(new File(outputFilePath)));
                builder.start(this);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            AppUtils.showToast(this, R.string.unexpected_error, Toast.LENGTH_SHORT);
        }
    }

    private boolean hasCamera() {
        // FEATURE_CAMERA_ANY accepts any camera, so a device with only a front camera still
        // passes.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Only these three views respond to taps; onClick tells them apart by reference.
     */
    private void setClickListeners() {
        editTextCopyID.setOnClickListener(this);
        profilePictureContainer.setOnClickListener(this);
        editTextBirthday.setOnClickListener(this);
    }

    private void populateFields() {
        // Registered before the bio text is set below, so the counter also updates for the loaded
        // bio; e.g. a 120-character bio shows 380.
        editTextBio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textViewBioRemaining.setText(String.valueOf(500 - editable.length()));
            }
        });

        editTextName.setText(profile.getName());
        editTextBio.setText(profile.getBio());
        editTextWorkTitle.setText(profile.getWorkTitle());
        editTextWorkCompany.setText(profile.getWorkCompany());
        editTextEducation.setText(profile.getEducation());

        // An age of 0 leaves the birthday field empty; otherwise the field shows the age number
        // until a date is picked.
        if (profile.getAge() != 0) {
            editTextBirthday.setText(String.valueOf(profile.getAge()));
        }

        if (AppUtils.isNullOrEmpty(profile.getPictureUrl()) == false) {
            // 120 dp converted to pixels for the screen density; Glide loads the picture at that
            // square size.
            int profilePhotoSize = (int) AppUtils.dpToPx(120, this);
            Glide.with(this)
                    .load(profile.getPictureUrl())
                    .apply(new RequestOptions().override(profilePhotoSize, profilePhotoSize))
                    .into(profilePictureImageView);
            profilePictureImageView.setVisibility(View.VISIBLE);
        }

        // The copy id row stays hidden unless the profile has one, and the id is shown as a hint
        // rather than as editable text.
        if (profile.getCopyId() != null) {
            editTextCopyID.setHint(String.valueOf(profile.getCopyId()));
            textViewCopyID.setVisibility(View.VISIBLE);
            editTextCopyID.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a progress dialog and fetches the profile asynchronously. Each callback dismisses the
     * dialog, except a success that arrives after the activity is destroyed.
     */
    private void loadProfile() {
        AppUtils.showProgressDialog(this);

        ApiClient.getInstance(this).fetchProfile(new ApiClient.ProfileCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                try {
                    // Analytics errors are swallowed so they cannot skip the dialog dismissal
                    // below.
                    Analytics.getInstance()
                            .logEvent(19, null);
                } catch (Exception e) {

                }

                AppUtils.dismissProgressDialog();

                // The screen closes only when there is a message to show; a failure without one
                // leaves it open with profile still null.
                if (response != null && response.getMessage() != null && isDestroyed() == false) {
                    AppUtils.showToastMessage(EditProfileActivity.this, response.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean forceGdpr, boolean consent) {
                // After destruction the whole success path is skipped, so nothing is saved if the
                // user left during the fetch.
                if (isDestroyed() == false) {
                    AppUtils.dismissProgressDialog();

                    AppUtils.saveUserProfile(EditProfileActivity.this, userProfile);

                    // Refreshes the shared session singleton with the values returned alongside
                    // the profile.
                    UserSession userSession = UserSession.getInstance();
                    userSession.setSessionToken(sessionToken);
                    userSession.setDeviceInfo(deviceInfo);
                    userSession.setAccessToken(accessToken);
                    userSession.setForceGdpr(forceGdpr);
                    userSession.setConsent(consent);

                    // Must be assigned before populateFields, which reads every value from it.
                    profile = userProfile;

                    populateFields();

                    AppConfig.applyAccessToken(accessToken, EditProfileActivity.this);
                }
            }
        });
    }

    /**
     * Called only after a denial in which the system will no longer show its own prompt; true
     * picks the storage message, false the camera one.
     */
    private void showPermissionDeniedDialog(boolean storagePermission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.text_error);
        if (storagePermission) {
            builder.setMessage(R.string.message_editor_access_sd_card_required);
        } else {
            builder.setMessage(R.string.message_camera_permission_required);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.text_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Opens this app's system settings page so the user can grant the permission by
                // hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.text_not_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Starts the request from a.a(this).i(). On success the returned value's a() goes to startCrop
     * as a file path; on error a toast is shown.
     */
    private void pickFromCamera() {
        e_2 cameraRequest = a.a(this).i();
        cameraRequest.f();
        cameraRequest.e(new c_2() {
            @Override
            public void a(String s, Throwable throwable) {
                AppUtils.showToast(EditProfileActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
            }

            @Override
            public void b(com.levibostian.shutter_android.d.a aVar) {
                // The callback can arrive after the screen is gone, and then no crop is started.
                if (isDestroyed() == false) {
                    try {
                        startCrop(aVar.a());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToast(EditProfileActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        // Kept so onActivityResult can pass the picker its result; it replaces any earlier
        // request.
        pendingPicker = cameraRequest;
    }

    /**
     * Same flow as pickFromCamera, starting from a.a(this).e().
     */
    private void pickFromGallery() {
        com.levibostian.shutter_android.b.a galleryRequest = a.a(this).e();
        galleryRequest.f();
        galleryRequest.e(new c_2() {
            @Override
            public void a(String s, Throwable throwable) {
                AppUtils.showToast(EditProfileActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
            }

            @Override
            public void b(com.levibostian.shutter_android.d.a aVar) {
                if (isDestroyed() == false) {
                    try {
                        startCrop(aVar.a());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToast(EditProfileActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        pendingPicker = galleryRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the window paint its own status bar background in the swipe0 color.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.swipe0));

        // From API 23 the light status bar flag makes the icons dark; older versions lack it, so
        // the bar is recolored to windowBackground instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.windowBackground));
        }

        setContentView(R.layout.activity_edit_profile);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The fetch is asynchronous, so the listeners set next are live before profile is loaded.
        loadProfile();
        setClickListeners();
    }

    /**
     * Back press doubles as save. Each field is compared with the loaded profile, and only a
     * change starts an upload; with no change the screen closes normally.
     */
    @Override
    public void onBackPressed() {
        boolean updateRequired = false;

        String newUserName = editTextName.getText().toString();
        // An emptied name becomes null and is never sent, so the name cannot be cleared from here.
        if (newUserName.isEmpty()) {
            newUserName = null;
        }

        // The comparison uses the untrimmed text, but the trimmed text is stored; e.g. stored
        // "Ann" and typed " Ann " count as a change and save "Ann".
        if (profile != null && newUserName != null && !Objects.equals(profile.getName(), newUserName)) {
            updateRequired = true;
            profile.setName(editTextName.getText().toString().trim());
        }


        // For the remaining text fields an emptied box compares as null, so it counts as a change
        // only if the profile held a non-null value.
        String newBio = editTextBio.getText().toString();
        if (newBio.isEmpty()) {
            newBio = null;
        }

        if (profile != null && !Objects.equals(profile.getBio(), newBio)) {
            updateRequired = true;
            profile.setBio(editTextBio.getText().toString().trim());
            AppPreferences.getInstance(this).setBioEdited(true);
        }

        String newWorkTitle = editTextWorkTitle.getText().toString();
        if (newWorkTitle.isEmpty()) {
            newWorkTitle = null;
        }

        if (profile != null && !Objects.equals(profile.getWorkTitle(), newWorkTitle)) {
            updateRequired = true;
            profile.setWorkTitle(editTextWorkTitle.getText().toString().trim());
        }

        String newWorkCompany = editTextWorkCompany.getText().toString();
        if (newWorkCompany.isEmpty()) {
            newWorkCompany = null;
        }

        if (profile != null && !Objects.equals(profile.getWorkCompany(), newWorkCompany)) {
            updateRequired = true;
            profile.setWorkCompany(editTextWorkCompany.getText().toString().trim());
        }

        String newEducation = editTextEducation.getText().toString();
        if (newEducation.isEmpty()) {
            newEducation = null;
        }

        if (profile != null && !Objects.equals(profile.getEducation(), newEducation)) {
            updateRequired = true;
            profile.setEducation(editTextEducation.getText().toString().trim());
        }

        // Compared only if the user picked a date during this visit.
        if (birthdayChanged) {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // Minute precision in UTC. The picked day is sent at midnight UTC, so the date part
            // matches the day chosen in the picker.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
            df.setTimeZone(tz);

            String newBirthday = null;
            if (birthdayCalendar != null) {
                Calendar utcBirthday = Calendar.getInstance(tz);
                utcBirthday.clear();
                utcBirthday.set(birthdayCalendar.get(Calendar.YEAR), birthdayCalendar.get(Calendar.MONTH),
                        birthdayCalendar.get(Calendar.DAY_OF_MONTH));
                newBirthday = df.format(utcBirthday.getTime());
                AppUtils.logDebug(TAG, "birthday: " + newBirthday);
            }

            if (profile != null && !Objects.equals(profile.getBirthday(), newBirthday)) {
                updateRequired = true;

                profile.setBirthday(newBirthday);
            }
        }

        // A new cropped picture or an earlier failed upload alone is enough to need an upload.
        if (updateRequired == false && (pictureUri != null || profileUpdatePending)) {
            updateRequired = true;
        }

        if (updateRequired) {
            AppUtils.showProgressDialog(this);

            // If the bitmap cannot be read, profilePic stays null and the text changes are still
            // sent without it.
            Bitmap profilePic = null;
            try {
                if (pictureUri != null) {
                    profilePic = MediaStore.Images.Media.getBitmap(getContentResolver(), pictureUri);
                    // Set as soon as the bitmap is read, before the upload result is known.
                    AppPreferences.getInstance(this).setProfilePictureEdited(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            ApiClient.getInstance(this).updateProfile(profile, profilePic, new ApiClient.ProfileUpdateCallback() {
                @Override
                public void onFailure(ApiResponse response) {
                    // On failure the screen stays open, and pressing back again retries the
                    // upload.
                    profileUpdatePending = true;
                    if (isDestroyed() == false) {
                        AppUtils.dismissProgressDialog();

                        if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                            AppUtils.showToastMessage(EditProfileActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onSuccess(UserProfile userProfile, String pictureUrl) {
                    profileUpdatePending = false;
                    if (isDestroyed() == false) {
                        AppUtils.dismissProgressDialog();

                        AppUtils.saveUserProfile(EditProfileActivity.this, userProfile);

                        // A non-empty pictureUrl is shown in a message dialog and the screen stays
                        // open; only an empty one returns RESULT_OK to the caller and finishes.
                        if (!AppUtils.isNullOrEmpty(pictureUrl)) {
                            AppUtils.showMessageDialog(EditProfileActivity.this, pictureUrl, false);
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                }
            });
        } else {
            // With no change, ordinary back handling closes the screen without setting a result.
            super.onBackPressed();
        }
    }

    /**
     * Offers the copy id as plain text through the system share chooser, but only when
     * getShareableId is non-null.
     */
    void shareCopyId() {
        if (profile.getShareableId() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(profile.getCopyId()));
            startActivity(Intent.createChooser(intent, getString(R.string.text_share_remote_user)));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == editTextCopyID) {
            shareCopyId();
        } else if (view == profilePictureContainer) {
            showPictureOptions();
        } else if (view == editTextBirthday) {
            showDatePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // The codes match those passed to requestPermissions by hasCameraPermission (23) and
        // hasStoragePermission (82).
        switch (requestCode) {
            // camera permission request
            case 23: {
                // Cleared first, so a later tap can ask again whatever the outcome.
                cameraPermissionRequested = false;

                // An interrupted request delivers empty arrays, and then nothing happens.
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // A false rationale after a denial means the system will not prompt
                            // again, so the settings dialog is offered instead.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                                showPermissionDeniedDialog(false);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Resumes the pick that hasCameraPermission blocked.
                            pickFromCamera();
                        }
                    } catch (IndexOutOfBoundsException ie) {

                    }
                }
            }
            break;

            // storage permission request
            case 82: {
                storagePermissionRequested = false;

                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Resumes the pick that hasStoragePermission blocked.
                            pickFromGallery();
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showPermissionDeniedDialog(true);
                            }
                        }
                    } catch (IndexOutOfBoundsException ie) {

                    }
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the crop activity
        if (requestCode == 203) {
            // Read before resultCode is checked, so the error branch can take its exception from
            // the same result.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // result.g() is taken as the crop output. It is stored for onBackPressed and
                // previewed at the same 120 dp size as the loaded picture.
                Uri resultUri = result.g();

                pictureUri = resultUri;

                int profilePhotoSize = (int) AppUtils.dpToPx(120, this);
                Glide.with(this)
                        .load(resultUri)
                        .apply(new RequestOptions().override(profilePhotoSize, profilePhotoSize))
                        .into(profilePictureImageView);
                profilePictureImageView.setVisibility(View.VISIBLE);
            } else if (resultCode == 204) {
                AppUtils.showToast(this, R.string.unexpected_error, Toast.LENGTH_SHORT);

                Exception error = result.c();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        } else {
            // Non-crop results go to the picker. Super sees them only when the picker returns
            // false, and never when no picker was started.
            if (pendingPicker != null) {
                try {
                    boolean result = pendingPicker.onActivityResult(requestCode, resultCode, data);
                    if (!result) {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception e) {
                    AppUtils.showToast(this, R.string.unexpected_error, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Writes the chosen day into birthdayCalendar, keeping its time of day, and shows it by
     * passing an MM/dd/yyyy string through AppUtils.formatDateForDisplay.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // showDatePicker always sets the calendar before this dialog opens.
            if (birthdayCalendar != null) {
                birthdayCalendar.set(Calendar.YEAR, year);
                birthdayCalendar.set(Calendar.MONTH, monthOfYear);
                birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                String dateOfBirth = sdf.format(birthdayCalendar.getTime());
                dateOfBirth = AppUtils.formatDateForDisplay(dateOfBirth);

                editTextBirthday.setText(dateOfBirth);
                birthdayChanged = true;
            }
        }
    };

    /**
     * Each opening resets the calendar to today minus 18 years, so an earlier pick is not
     * restored. That date is both the initial selection and the latest date allowed.
     */
    void showDatePicker() {
        birthdayCalendar = Calendar.getInstance();
        if (birthdayCalendar != null) {
            birthdayCalendar.add(Calendar.YEAR, -18);
            DatePickerDialog dialog = new DatePickerDialog(EditProfileActivity.this, 2131951862, dateSetListener,
                    birthdayCalendar.get(Calendar.YEAR), birthdayCalendar.get(Calendar.MONTH),
                    birthdayCalendar.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMaxDate(birthdayCalendar.getTimeInMillis());
            dialog.getDatePicker().setCalendarViewShown(false);
            dialog.show();
        }
    }

    /**
     * Item indices 0, 1 and 2 match the three labels in order; index 2 only closes the list.
     */
    void showPictureOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_profile_picture)
                .setItems(new String[]{
                        getString(R.string.text_camera), getString(R.string.text_choose_picture), getString(R.string.text_cancel)
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selected) {
                        if (selected == 0) {
                            // Without a camera the choice is silently ignored and no permission is
                            // requested. If permission is missing, the request is sent and the
                            // pick resumes from onRequestPermissionsResult on grant.
                            if (hasCamera() == true && hasCameraPermission() == true) {
                                pickFromCamera();
                            }
                        } else if (selected == 1) {
                            if (hasStoragePermission() == true) {
                                pickFromGallery();
                            }
                        }
                    }
                });
        builder.show();
    }
}
